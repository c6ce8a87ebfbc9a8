/*
 * Shows one snatch between two players, driven by a SnatchingPresenter. createInstance packs the
 * other player's name and the side flag into the arguments bundle, and createPresenter hands that
 * whole bundle to the presenter. Once the views exist, the fragment sets the answer buttons and
 * then starts the presenter. From then on the presenter pushes name, percentage, hand offset, hand
 * colour and the keep-awake request through the view methods, and button taps go straight back to
 * it. On teardown the fragment undoes the keep-awake flag and asks the presenter to refresh the
 * map pulse colour.
 */
package com.belletix.modules.snatchinginprogress.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import co.uk.cyvenor.snatch.R

import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment
import com.belletix.modules.snatchinginprogress.SnatchingContracts
import com.belletix.modules.snatchinginprogress.presenter.SnatchingPresenter

import kotterknife.bindView

/**
 * Progress of a snatch, for either side: the attacker watches it fill; the player being robbed
 * sees who it is and can defend with a tool or surrender.
 */
class SnatchingInProgressFragment : ViperButterKnifeFragment<SnatchingContracts.ViewInterface, SnatchingContracts.PresenterViewInterface>(),
        SnatchingContracts.ViewInterface {

    companion object {
        /**
         * Keys of the arguments bundle. The bundle goes whole to SnatchingPresenter, so a renamed
         * key must also change wherever that bundle is read.
         */
        const val USER_NAME = "user_name"
        const val IS_ATTACKING = "is_attacking"

        /**
         * @param username the other player
         * @param isAttacking true on the attacker's side
         */
        fun createInstance(username: String, isAttacking: Boolean): SnatchingInProgressFragment {
            // Data travels in arguments rather than fields, so the system restores it when it
            // recreates the fragment. A fragment built without createInstance hands null arguments
            // to the presenter.
            return SnatchingInProgressFragment().apply {
                arguments = Bundle().apply {
                    putString(USER_NAME, username)
                    putBoolean(IS_ATTACKING, isAttacking)
                }
            }
        }
    }

    /**
     * Bound lazily by id, so these are only usable once the layout is inflated, from onViewCreated
     * onward.
     */
    private val handImageView: ImageView by bindView(R.id.sipf_iv_hand)
    private val handContainer: View by bindView(R.id.sipf_fl_hand_container)
    private val usernameTextView: TextView by bindView(R.id.sipf_tv_username)
    private val percentageTextView: TextView by bindView(R.id.sipf_tv_percentage)
    private val surrenderButton: View by bindView(R.id.snatching_in_progress_fragment_surrender_btn)
    private val defendButton: View by bindView(R.id.snatching_in_progress_fragment_defend_btn)

    override fun getLayoutId() = R.layout.fragment_snatching_in_progress

    /**
     * Receives the bundle written by createInstance.
     */
    override fun createPresenter(): SnatchingContracts.PresenterViewInterface = SnatchingPresenter(arguments)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the player being robbed can answer.
        val answerVisibility = if (presenter.isAttacking()) View.GONE else View.VISIBLE
        // GONE also frees the buttons' layout space on the snatching side.
        surrenderButton.visibility = answerVisibility
        defendButton.visibility = answerVisibility

        // Runs last, so anything the presenter pushes finds the views bound and the buttons
        // already in their final state.
        presenter.onViewCreated()
    }

    override fun onDestroyView() {
        // Undoes preventPhoneFromSleeping. With no activity attached the call is skipped.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Runs before super.onDestroyView, while the presenter is still reachable.
        presenter.refreshMapPulseColor()
        super.onDestroyView()
    }

    @OnClick(R.id.snatching_in_progress_fragment_surrender_btn)
    fun onSurrenderClicked() {
        presenter.onSurrenderClicked()
    }

    @OnClick(R.id.snatching_in_progress_fragment_defend_btn)
    fun onDefendClicked() {
        presenter.onDefendClicked()
    }

    //  View
    override fun updateHandColor() {
        // isAttacking picks the snatch colour; the robbed side gets the alert colour.
        val colorRes = if (presenter.isAttacking()) R.color.snatch_3_primary_snatch else R.color.snatch_3_primary_alert
        // SRC_IN keeps the icon's shape but replaces all its colours with the chosen one.
        handImageView.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
    }

    override fun preventPhoneFromSleeping() {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun setHandContainerXOffset(xOffset: Int) {
        // Absolute pixel offset from the laid-out position, not added to the previous one; for
        // example, 40 places the hand 40 px right.
        handContainer.translationX = xOffset.toFloat()
    }

    override fun setUsername(username: String) {
        usernameTextView.text = username
    }

    override fun setPercentage(percentage: Int) {
        // No clamping or rounding here; 42 shows "42%", and any out-of-range value is shown as
        // given.
        percentageTextView.text = "$percentage%"
    }

    override fun setUserNameViewVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so hiding the name also frees its space.
        usernameTextView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
