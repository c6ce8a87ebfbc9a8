/*
 * Shows the referral screen: a title and description built from the presenter's free coin count,
 * the user's own code, and a link that opens a dialog for redeeming someone else's code. Clicks go
 * to the presenter, which calls back through the view interface to show loading, errors, the
 * user's code and the invite button state. The redeem dialog returns its text by calling this
 * fragment's onActivityResult. That stores the text in enteredCode before the presenter gets it,
 * so the Retry button of a redeem error can send it again. Only one loading dialog and one error
 * dialog are tracked, and showing either one first dismisses the previous one.
 */
package com.belletix.modules.referral.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.fragment.ProgressDialogFragment
import com.alnenex.moviper.base.view.fragment.ViperFragment
import com.belletix.modules.dialogs.basedialog.BaseAlertDialog
import com.belletix.modules.referral.ReferralContracts
import com.belletix.modules.referral.presenter.ReferralPresenter
import kotterknife.bindView

class ReferralFragment : ViperFragment<ReferralContracts.ViewInterface, ReferralContracts.PresenterViewInterface>(), ReferralContracts.ViewInterface {
    override fun createPresenter(): ReferralContracts.PresenterViewInterface = ReferralPresenter()

    private val redeemCodeTV : TextView by bindView(R.id.referral_redeem_code_text)
    private val descriptionTV : TextView by bindView(R.id.referral_description)
    private val titleTV : TextView by bindView(R.id.referral_title_text)
    private val userCodeTV : TextView by bindView(R.id.referral_code_tv)
    private val inviteBT : Button by bindView(R.id.referral_invite_button)
    // The code the player entered last; Retry sends it again.
    private var enteredCode = ""

    private var errorDialog : BaseAlertDialog? = null
    private var loadingDialogFragment : ProgressDialogFragment? = null

    companion object {
        /**
         * Request code the redeem dialog reports with; onActivityResult accepts a result only when
         * this code and RESULT_OK both match.
         */
        private val REDEEM_FRAGMENT = 1
        /**
         * Intent extra key shared by the redeem dialog and onActivityResult.
         */
        private val CODE = "code"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        val view = inflater.inflate(R.layout.fragment_referral,container,false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, so the free coins notification is cleared whenever
        // this screen opens.
        this.presenter.removeFreCoinsStackedNotification()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The fade plays when this fragment leaves; below Lollipop the transition framework is
            // absent, so it is skipped.
            exitTransition = TransitionInflater.from(activity).inflateTransition(android.R.transition.fade)
        }

        // Connects the @OnClick handlers; the bindView fields resolve lazily on first access,
        // which setupViews triggers.
        ButterKnife.bind(this,view)
        setupViews()
    }

    private fun setupViews() {
        this.setupDescription()
        this.titleTV.text = getString(R.string.referral_free_coins,presenter.getNumberOfFreeCoins())
        this.setupRedeemCodeView()
    }

    private fun setupRedeemCodeView() {
        // An empty end string leaves a trailing space, and only the action text is coloured.
        val span = this.colorSpanString(getString(R.string.referral_redeem_code_start),getString(R.string.referral_redeem_code_action),"",R.color.color_primary_yellow)
        this.redeemCodeTV.text = span
    }

    private fun setupDescription() {
        val referalCoins: Int = presenter.getNumberOfFreeCoins()
        val span = colorSpanString(getString(R.string.referral_header_title_start),
                this.getString(R.string.referral_free_coins, referalCoins),
                this.getString(R.string.referral_header_title_end), R.color.color_secondary_yellow)

        this.descriptionTV.text = span
    }

    /**
     * Joins the three strings with single spaces and colours just the highlight. For example, with
     * start "abc" and highlight "de", the text is "abc de " plus the end string, and the span
     * covers indices 4 to 6, which is "de".
     */
    private fun colorSpanString(startString: String, highlightString: String, endString: String, highlightColorId: Int): SpannableString {
        val totalString = "$startString $highlightString $endString"
        val spanText = SpannableString(totalString)
        // The +1 skips the space between the start string and the highlight.
        val start = startString.length+1
        val end = start + highlightString.length
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the highlight does not
        // take the colour.
        spanText.setSpan(ForegroundColorSpan(ContextCompat.getColor(this.context, highlightColorId)),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanText
    }

    override fun showLoading() {
        // Dismissing first keeps two progress dialogs from stacking; with no fragmentManager,
        // nothing is shown and the field stays null.
        this.dismissLoading()
        fragmentManager?.let { loadingDialogFragment = ProgressDialogFragment.createAndShow(it,null) }
    }

    override fun dismissLoading() {
        loadingDialogFragment?.run {
            dismiss()
        }
        // Clearing the field makes later dismissLoading calls do nothing.
        loadingDialogFragment = null
    }

    override fun showErrorGettingUserCode(msg: String?) {
        // Retry asks the presenter to fetch the user's code again, and Cancel closes the whole
        // referral screen. Both buttons dismiss before calling the presenter, so a new error
        // dialog the presenter opens is not dismissed straight away.
        this.dismissError()
        activity?.let { fragmentActivity ->
            this.errorDialog = BaseAlertDialog(SnatchApplication.getInstance().getString(R.string.error_generic_title),msg?:"",
                    fragmentActivity.getString(R.string.retry),fragmentActivity.getString(R.string.cancel),
                    { dismissError(); presenter.retryGettingCode() },
                    { dismissError(); presenter.closeFragment() })
            fragmentManager?.let { errorDialog?.show(it, BaseAlertDialog.BASE_ALERT_DIALOG_FRAGMENT) }
        }
    }

    override fun showErrorRedeemingCode(msg: String?) {
        this.dismissError()
        if (activity != null) {
            // Retry sends the last entered code again, while Cancel only dismisses and leaves the
            // screen open; a null message shows as empty text.
            this.errorDialog = BaseAlertDialog(SnatchApplication.getInstance().getString(R.string.error_generic_title),msg?:"",
                    context.getString(R.string.retry),context.getString(R.string.cancel),
                    { dismissError(); presenter.onEnteredCode(enteredCode) },
                    { dismissError() })
            fragmentManager?.let { errorDialog?.show(it, BaseAlertDialog.BASE_ALERT_DIALOG_FRAGMENT) }
        }
    }

    override fun dismissError() {
        errorDialog?.run {
            dismiss()
        }
        errorDialog = null
    }

    override fun setInviteButtonEnabled(enabled: Boolean) {
        inviteBT.isEnabled = enabled
    }

    override fun displayUserReferralCode(code: String) {
        userCodeTV.text = code
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode== REDEEM_FRAGMENT && resultCode==Activity.RESULT_OK) {
            // A missing extra is ignored. The text is neither trimmed nor checked here, so empty
            // input reaches the presenter as "".
            data?.getStringExtra(CODE)?.let { enteredCode = it; presenter.onEnteredCode(it) }
        }
    }

    @OnClick(R.id.referral_close)
    fun onCloseClicked() {
        presenter.closeFragment()
    }

    @OnClick(R.id.referral_invite_button)
    fun onInviteClicked() {
        presenter.invitePeople()
    }

    @OnClick(R.id.referral_redeem_code_text)
    fun onRedeemCodeClicked() {
        // Shown on childFragmentManager so that the dialog's parentFragment is this fragment,
        // which onOkClicked needs to deliver the code.
        RedeemCodeDialogFragment().show(childFragmentManager,RedeemCodeDialogFragment::class.java.simpleName)
    }

    @OnClick(R.id.referral_info_button)
    fun onInfoClicked() {
        activity?.let { activity ->
            val numberOfCoins = presenter.getNumberOfFreeCoins()
            // The coin count fills two placeholders in the body string.
            presenter.showInfoDialog(activity.getString(R.string.how_invites_work_title),activity.getString(R.string.how_invites_work_body,numberOfCoins,numberOfCoins))
        }
    }

    @OnClick(R.id.referral_copy_button)
    fun onNetworkClicked() {
        // Copies whatever userCodeTV shows now, which is the text displayUserReferralCode last set
        // or the layout's initial text.
        presenter.copyUserCodeToClipboard(userCodeTV.text.toString(),context)
    }

    /**
     * A cancelable, untitled dialog with one input field. OK passes the text to the parent
     * fragment, and Cancel only dismisses.
     */
    class RedeemCodeDialogFragment : DialogFragment() {
        private val inputET : EditText by bindView(R.id.redeem_code_dialog_input_text)

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStyle(STYLE_NO_TITLE, co.uk.cyvenor.snatch.R.style.CustomDialog)
            isCancelable = true
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val view = inflater.inflate(R.layout.redeem_code_dialog_fragment, container, false)
            // The button clicks are connected through the matching ViewBinding class, while
            // inputET resolves lazily when OK reads it.
            ButterKnife.bind(this,view)

            return view
        }

        @OnClick(R.id.redeem_code_dialog_negative_button)
        internal fun onCancelClicked() {
            dismiss()
        }

        @OnClick(R.id.redeem_code_dialog_positive_button)
        internal fun onOkClicked() {
            dismiss()

            val intent = Intent()
            intent.putExtra(CODE, inputET.text.toString())
            // With no parent fragment, the entered code is dropped without notice.
            this.parentFragment?.onActivityResult(REDEEM_FRAGMENT, Activity.RESULT_OK, intent)
        }
    }
}
