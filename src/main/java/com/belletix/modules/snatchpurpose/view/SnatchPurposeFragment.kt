/*
 * Shows a one-shot Lottie animation about the purpose of snatching, then closes itself by popping
 * the activity's back stack. It closes either when the animation finishes or when the skip text is
 * tapped. Opening it also clears the login manager's just-created-account flag. The fragment is
 * its own animator listener, and only the end callback acts.
 */
package com.belletix.modules.snatchpurpose.view

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.activity.MainActivity
import com.airbnb.lottie.LottieAnimationView
import kotterknife.bindView

class SnatchPurposeFragment : Fragment(), Animator.AnimatorListener {

    private val animationView:LottieAnimationView by bindView(R.id.snatch_purpose_lottie_view)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_snatch_purpose, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds the @OnClick skip handler, while the Lottie view itself is bound lazily by
        // kotterknife.
        ButterKnife.bind(this, view)
        val app:SnatchApplication = SnatchApplication.getInstance()
        app.loginManager.setHasJustCreatedAccount(false)
        startAnimation()
    }

    private fun startAnimation() {
        animationView.addAnimatorListener(this)
        animationView.useHardwareAcceleration(true)
        animationView.enableMergePathsForKitKatAndAbove(true)
        // Loaded from the assets JSON with no caching.
        animationView.setAnimation("purpose_anim.json", LottieAnimationView.CacheStrategy.None)
        // Plays once so that onAnimationEnd fires and closes the screen.
        animationView.loop(false)
        animationView.playAnimation()
    }

    override fun onAnimationRepeat(animation: Animator?) {}

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {
        animationView.cancelAnimation()
        onSkipClicked()
    }

    @OnClick(R.id.snatch_purpose_text_view_skip)
    fun onSkipClicked() {
        // If the context is not a MainActivity, or is null after detaching, nothing is popped.
        val activity: MainActivity? = context as? MainActivity
        activity?.supportFragmentManager?.popBackStack()
    }

}
