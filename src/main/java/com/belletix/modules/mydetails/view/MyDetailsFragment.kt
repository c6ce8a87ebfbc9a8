/*
 * Shows a form for the user's name, email, address, gender preference and marketing opt-in, and
 * passes every load, validation, save and redeem action to a presenter. The presenter answers
 * through the view-interface methods, which only change widget text, errors and visibility.
 * Dependencies are injected in onAttach and handed to the presenter in onViewCreated, before
 * onResume asks it to refresh. Every value sent to the presenter is the field text trimmed of
 * surrounding whitespace. When the target fragment is a RedeemFragment, the save button is
 * replaced by a redeem button that sends the same values plus that target.
 */
package com.belletix.modules.mydetails.view

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import butterknife.OnClick

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.controller.User

import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment
import com.belletix.modules.mydetails.MyDetailsContracts
import com.belletix.modules.mydetails.entity.MyDetailsUser
import com.belletix.modules.mydetails.presenter.MyDetailsPresenter
import com.belletix.modules.redeem.view.RedeemFragment
import com.belletix.services.user.UserService
import com.belletix.viper.common.Layout

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Scheduler

import javax.inject.Inject
import javax.inject.Named

import kotterknife.bindView

@Layout(id = R.layout.fragment_my_details)
class MyDetailsFragment : ViperButterKnifeFragment<MyDetailsContracts.ViewInterface, MyDetailsContracts.PresenterViewInterface>(),
        MyDetailsContracts.ViewInterface {

    /**
     * Delegates to the public setMarketingOptInVisible, so the presenter callback and any direct
     * caller share one code path.
     */
    override fun updateMarketingOptInVisibility(visible: Boolean) {
        setMarketingOptInVisible(visible)
    }

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach so the lateinit fields are set before any later
        // lifecycle step reads them; onViewCreated reads all four that go to the presenter, and
        // reading one unset would throw UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Non-null only when the target fragment is a RedeemFragment; any other target, or none,
     * leaves it null and keeps the plain save button.
     */
    private var redeemFragment: RedeemFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The target must already be set on this fragment by its creator when onCreate runs,
        // because it is read only here.
        targetFragment?.let {
            if (it is RedeemFragment)
                redeemFragment = it
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the data is requested again each time the
        // screen returns to the foreground.
        presenter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated always runs before onResume, so the presenter has its services and
        // schedulers before the first refresh call.
        presenter.passInjections(userService, jobScheduler, uiScheduler, user)
        setEditTextFocusChangeListeners()
        // Only the presence of the stored target matters here; the value itself is not used.
        redeemFragment?.let { showRedeemBtn() }
    }

    /**
     * The presenter receives the arguments bundle written by createInstance, which holds the two
     * visibility flags.
     */
    override fun createPresenter(): MyDetailsContracts.PresenterViewInterface = MyDetailsPresenter(arguments)

    override fun getLayoutId() = R.layout.fragment_my_details

    override fun updateView(myDetailsUser: MyDetailsUser) {
        // Hides the error panel, so a successful load after a failed one brings the form back.
        llErrorMsgView.visibility = View.GONE
        llEditFieldsView.visibility = View.VISIBLE
        rlButtonsView.visibility = View.VISIBLE

        etFirstName.setText(myDetailsUser.firstName)
        etLastName.setText(myDetailsUser.lastName)
        etEmail.setText(myDetailsUser.email)
        etAddressLine1.setText(myDetailsUser.addressLine1)
        etAddressLine2.setText(myDetailsUser.addressLine2)
        etCity.setText(myDetailsUser.city)
        etCounty.setText(myDetailsUser.county)
        etPostCode.setText(myDetailsUser.postCode)
        etCountry.setText(myDetailsUser.country)
        // Only the male and female values change the radio buttons. Any other value leaves them in
        // whatever state they already have.
        when (myDetailsUser.gender) {
            MyDetailsUser.GENDER_MALE -> {
                rbMale.isChecked = true
                rbFemale.isChecked = false
            }
            MyDetailsUser.GENDER_FEMALE -> {
                rbMale.isChecked = false
                rbFemale.isChecked = true
            }
        }

        // Unlike gender, the opt-in box is always overwritten, both when the value is true and
        // when it is false.
        cbMarketingOptIn.isChecked = myDetailsUser.marketingOptIn
    }

    /**
     * Redeem and save are kept mutually exclusive, so exactly one of them sends the form.
     */
    override fun showRedeemBtn() {
        btnRedeem.visibility = View.VISIBLE
        btnSave.visibility = View.GONE
    }

    override fun showFirstNameEmptyErrorMsg() {
        // Each show method sets the message and enables the error on that field's TextInputLayout.
        // Its matching clear method below undoes both.
        etFirstNameWrapper.error = resources.getText(R.string.mydetails_fragment_error_msg_empty_field)
        etFirstNameWrapper.isErrorEnabled = true
    }

    override fun showLastNameEmptyErrorMsg() {
        etLastNameWrapper.error = resources.getText(R.string.mydetails_fragment_error_msg_empty_field)
        etLastNameWrapper.isErrorEnabled = true
    }

    override fun showEmailEmptyErrorMsg() {
        etEmailWrapper.error = resources.getText(R.string.mydetails_fragment_error_msg_empty_field)
        etEmailWrapper.isErrorEnabled = true
    }

    override fun showEmailIncorrectFormatErrorMsg() {
        etEmailWrapper.error = resources.getText(R.string.mydetails_fragment_error_msg_incorrect_email)
        etEmailWrapper.isErrorEnabled = true
    }

    override fun showAddressLine1EmptyErrorMsg() {
        etAddressLine1Wrapper.error = resources.getText(R.string.mydetails_fragment_error_msg_empty_field)
        etAddressLine1Wrapper.isErrorEnabled = true
    }

    override fun showCityEmptyErrorMsg() {
        etCityWrapper.error = resources.getText(R.string.mydetails_fragment_error_msg_empty_field)
        etCityWrapper.isErrorEnabled = true
    }

    override fun showPostCodeEmptyErrorMsg() {
        etPostCodeWrapper.error = resources.getText(R.string.mydetails_fragment_error_msg_empty_field)
        etPostCodeWrapper.isErrorEnabled = true
    }

    override fun clearFirstNameErrorMsg() {
        // Setting the error to null and disabling it removes the message and the space reserved
        // for it under the field.
        etFirstNameWrapper.error = null
        etFirstNameWrapper.isErrorEnabled = false
    }

    override fun clearLastNameErrorMsg() {
        etLastNameWrapper.error = null
        etLastNameWrapper.isErrorEnabled = false
    }

    override fun clearEmailErrorMsg() {
        etEmailWrapper.error = null
        etEmailWrapper.isErrorEnabled = false
    }

    override fun clearAddressLine1ErrorMsg() {
        etAddressLine1Wrapper.error = null
        etAddressLine1Wrapper.isErrorEnabled = false
    }

    override fun clearCityErrorMsg() {
        etCityWrapper.error = null
        etCityWrapper.isErrorEnabled = false
    }

    override fun clearCountyErrorMsg() {
        etCountyWrapper.error = null
        etCountyWrapper.isErrorEnabled = false
    }

    override fun clearPostCodeErrorMsg() {
        etPostCodeWrapper.error = null
        etPostCodeWrapper.isErrorEnabled = false
    }

    override fun showErrorMsgDuringRefresh() {
        // A failed load hides the form and its buttons, because there is no data to edit. Only the
        // retry button that reloads is shown.
        llErrorMsgView.visibility = View.VISIBLE
        btnRetryErrorGet.visibility = View.VISIBLE
        btnRetryErrorPut.visibility = View.GONE
        errorMsgTextView.text = resources.getText(R.string.mydetails_fragment_error_get_data)

        llEditFieldsView.visibility = View.GONE
        rlButtonsView.visibility = View.GONE
    }

    override fun showErrorMsgDuringSaving() {
        // A failed save keeps the form and buttons visible, so the user's edits stay on screen.
        // Only the retry button that saves again is shown.
        llErrorMsgView.visibility = View.VISIBLE
        btnRetryErrorGet.visibility = View.GONE
        btnRetryErrorPut.visibility = View.VISIBLE
        errorMsgTextView.text = resources.getText(R.string.mydetails_fragment_error_put_data)

        llEditFieldsView.visibility = View.VISIBLE
        rlButtonsView.visibility = View.VISIBLE
    }

    override fun playMaleFemaleSound() {
        // Called by the presenter, not by the click handlers, so the presenter decides when the
        // sound plays.
        sfxManager.playSfxAvatarSelectMaleFemale()
    }

    fun setMarketingOptInVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the layout closes up the space the checkbox would take.
        cbMarketingOptIn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun updateGenderVisibility(visible: Boolean) {
        // The section header and its radio group are always hidden or shown together.
        val v = if (visible) View.VISIBLE else View.GONE
        prizePreferenceHeader.visibility = v
        prizePreferenceRG.visibility = v
    }

    /**
     * Two Scheduler bindings of the same type are told apart by their names. Both go to the
     * presenter in onViewCreated.
     */
    @Inject @field:Named("JobScheduler") lateinit var jobScheduler: Scheduler
    @Inject @field:Named("UIScheduler") lateinit var uiScheduler: Scheduler
    @Inject lateinit var userService: UserService
    @Inject lateinit var user: User

    @Inject lateinit var sfxManager: SfxManager

    @SuppressWarnings("unused")
    @OnClick(R.id.mdf_retry_get_button)
    fun onRetryGetButtonClick() {
        // Repeats the same refresh that onResume performs.
        presenter.refresh()
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.mdf_retry_put_button)
    fun onRetryPutButtonClick() {
        // Reuses the save path, so it re-reads the current fields and includes any edits made
        // after the failure.
        onSaveButtonClick()
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.mdf_save_button)
    fun onSaveButtonClick() {
        // Gender is female only when the female button is checked. Any other state, including
        // neither button checked, sends male: an unset pair after a load with an unknown gender
        // becomes male.
        presenter.saveMyDetails(etFirstName.text.toString().trim(),
                etLastName.text.toString().trim(),
                etEmail.text.toString().trim(),
                etAddressLine1.text.toString().trim(),
                etAddressLine2.text.toString().trim(),
                etCity.text.toString().trim(),
                etCounty.text.toString().trim(),
                etPostCode.text.toString().trim(),
                etCountry.text.toString().trim(),
                if (rbFemale.isChecked) MyDetailsUser.GENDER_FEMALE else MyDetailsUser.GENDER_MALE,
                cbMarketingOptIn.isChecked)
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.mdf_rb_female)
    fun onSelectFemaleRadioButton() {
        // Only tells the presenter which option was chosen. Any sound comes back through
        // playMaleFemaleSound.
        presenter.femaleTabWasSelected()
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.mdf_rb_male)
    fun onSelectMaleRadioButton() {
        presenter.maleTabWasSelected()
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.mdf_redeem_button)
    fun onRedeemButtonClick() {
        // The cast relies on this button being visible only when onCreate found a RedeemFragment
        // target. The field values are gathered exactly as in onSaveButtonClick.
        presenter.onRedeemClick(targetFragment as RedeemFragment,
                etFirstName.text.toString().trim(),
                etLastName.text.toString().trim(),
                etEmail.text.toString().trim(),
                etAddressLine1.text.toString().trim(),
                etAddressLine2.text.toString().trim(),
                etCity.text.toString().trim(),
                etCounty.text.toString().trim(),
                etPostCode.text.toString().trim(),
                etCountry.text.toString().trim(),
                if (rbFemale.isChecked) MyDetailsUser.GENDER_FEMALE else MyDetailsUser.GENDER_MALE,
                cbMarketingOptIn.isChecked)
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.mdf_back_button)
    fun onBackButtonClick() {
        presenter.onBackButtonClick()
    }

    // Validates each required field as soon as it loses focus.
    private fun setEditTextFocusChangeListeners() {
        etFirstName.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus)
                    presenter.validateFirstName(etFirstName.text.toString().trim(), true)
            }
        }
        etLastName.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus)
                    presenter.validateLastName(etLastName.text.toString().trim(), true)
            }
        }
        etEmail.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus)
                    presenter.validateEmail(etEmail.text.toString().trim(), true)
            }
        }
        etAddressLine1.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus)
                    presenter.validateAddressLine1(etAddressLine1.text.toString().trim(), true)
            }
        }
        etCity.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus)
                    presenter.validateCity(etCity.text.toString().trim(), true)
            }
        }
        etPostCode.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus)
                    presenter.validatePostCode(etPostCode.text.toString().trim(), true)
            }
        }
    }

    /**
     * kotterknife resolves these lazily from the fragment's view on first access, so they may only
     * be used once the view exists, as they are from onViewCreated onward.
     */
    private val llErrorMsgView: View by bindView(R.id.mdf_ll_error_msg)
    private val llEditFieldsView: View by bindView(R.id.mdf_ll_edit_fields)
    private val rlButtonsView: View by bindView(R.id.mdf_rl_butons)
    private val errorMsgTextView: TextView by bindView(R.id.mdf_error_msg_text_view)
    private val btnRetryErrorPut: Button by bindView(R.id.mdf_retry_put_button)
    private val btnRetryErrorGet: Button by bindView(R.id.mdf_retry_get_button)
    private val rbFemale: RadioButton by bindView(R.id.mdf_rb_female)
    private val rbMale: RadioButton by bindView(R.id.mdf_rb_male)
    private val btnSave: Button by bindView(R.id.mdf_save_button)
    private val btnRedeem: Button by bindView(R.id.mdf_redeem_button)
    private val etFirstName: EditText by bindView(R.id.mdf_et_first_name)
    private val etFirstNameWrapper: TextInputLayout by bindView(R.id.mdf_et_first_name_wrapper)
    private val etLastName: EditText by bindView(R.id.mdf_et_last_name)
    private val etLastNameWrapper: TextInputLayout by bindView(R.id.mdf_et_last_name_wrapper)
    private val etEmail: EditText by bindView(R.id.mdf_et_email)
    private val etEmailWrapper: TextInputLayout by bindView(R.id.mdf_et_email_wrapper)
    private val etAddressLine1: EditText by bindView(R.id.mdf_et_address_line1)
    private val etAddressLine1Wrapper: TextInputLayout by bindView(R.id.mdf_et_address_line1_wrapper)
    private val etAddressLine2: EditText by bindView(R.id.mdf_et_address_line2)
    private val etCity: EditText by bindView(R.id.mdf_et_city)
    private val etCityWrapper: TextInputLayout by bindView(R.id.mdf_et_city_wrapper)
    private val etCounty: EditText by bindView(R.id.mdf_et_county)
    private val etCountyWrapper: TextInputLayout by bindView(R.id.mdf_et_county_wrapper)
    private val etPostCode: EditText by bindView(R.id.mdf_et_post_code)
    private val etPostCodeWrapper: TextInputLayout by bindView(R.id.mdf_et_post_code_wrapper)
    private val etCountry: EditText by bindView(R.id.mdf_et_country)
    private val cbMarketingOptIn: CheckBox by bindView(R.id.mdf_cb_marketing_opt_in)
    private val prizePreferenceRG: RadioGroup by bindView(R.id.mdf_rg_prize_preference)
    private val prizePreferenceHeader: TextView by bindView(R.id.mdf_section_prize_preference)

    companion object {
        // Keys under which createInstance stores the two flags in the arguments bundle.
        val SHOW_MARKETING_OPT_IN = "show_marketing_opt_in"
        val SHOW_GENDER = "show_gender"

        // Builds the fragment with both flags in its arguments, so they survive the framework
        // re-creating the fragment and reach the presenter through createPresenter.
        fun createInstance(showMarketingOptIn: Boolean, showGender: Boolean): MyDetailsFragment {
            return MyDetailsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(SHOW_MARKETING_OPT_IN, showMarketingOptIn)
                    putBoolean(SHOW_GENDER, showGender)
                }
            }
        }
    }
}
