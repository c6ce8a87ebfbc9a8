/*
 * Hosts the reveal screen and forwards its events to the presenter. onCreate unwraps the Winning
 * list from the intent and hands it to the presenter, which starts the Lottie parcel animation and
 * fills the pager. A listener reports the end of that animation, and the pager and buttons then
 * scale and fade in. Tapping the winnings button runs the presenter's click path, which ends with
 * the router finishing this activity.
 */
package com.belletix.modules.reveal.view

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.support.constraint.ConstraintLayout
import butterknife.BindString
import butterknife.OnClick
import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager
import co.uk.cyvenor.snatch.util.satellite.AnimationSatellite
import com.airbnb.lottie.LottieAnimationView
import com.github.jinatonic.confetti.ConfettiView
import com.alnenex.moviper.base.view.activity.autoinject.butterknife.ViperButterKnifeActivity
import com.belletix.data.model.redeemable.Product
import com.belletix.modules.reveal.RevealContracts
import com.belletix.modules.reveal.presenter.RevealPresenter
import com.belletix.modules.winnings.entity.Winning
import com.belletix.view.Confetti
import com.belletix.view.viewpager.SnatchViewPager
import com.belletix.viper.common.Layout
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotterknife.bindView
import org.parceler.Parcels

/**
 * Reads the winnings passed in the extras, plays the parcel reveal animation
 * and shows the revealed products once the animation ends.
 */
@Layout(id = R.layout.activity_reveal)
class RevealActivity : ViperButterKnifeActivity<RevealContracts.ViewInterface, RevealContracts.PresenterViewInterface>(),
        RevealContracts.ViewInterface {

    /**
     * Modules View Models
     */
    @Inject
    lateinit var revealViewModel: RevealContracts.ViewModel

    /**
     * Views
     */
    private val buttonsLinearLayout by bindView<LinearLayout>(R.id.reveal_buttons_linear_layout)
    private val winningsSnatchViewPager by bindView<SnatchViewPager>(R.id.ar_svp_winnings)
    private val myWinningsBtn by bindView<Button>(R.id.reveal_winnings_button)
    private val revealLottieAnimationView by bindView<LottieAnimationView>(R.id.ar_lav_reveal)
    private val containerConstraintLayout by bindView<ConstraintLayout>(R.id.ar_cl_container)
    private val confettiView by bindView<ConfettiView>(R.id.ar_cv_particle_system)

    /**
     * Animations
     */
    private val SNAPPY_RECYCLER_VIEW_ANIMATION_DURATION = 400L
    /**
     * With the duration above, the pager's overshoot scale lasts 400 ms after a 200 ms delay; the
     * pager and buttons also fade in over 900 ms with a start offset of 0.
     */
    private val SNAPPY_RECYCLER_VIEW_ANIMATION_DELAY = 200L
    private val FADE_IN_ANIMATION_DURATION = 900
    private var FADE_IN_ANIMATION_START_OFFSET: Int = 0


    /**
     * Strings
     */
    @BindString(R.string.reveal_error_msg)
    lateinit var revealErrorMsg: String

    /**
     * Extras
     */
    companion object {
        /**
         * Key under which callers put the Parcels-wrapped winnings list; the private setter lets
         * other classes read it but not reassign it.
         */
        var revealProductsKey = "revealproducts"
            private set
    }


    /**
     * Other
     */
    private lateinit var revealProductsAdapter: RevealProductsAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because createPresenter reads the lateinit revealViewModel, which
        // would throw if the presenter were built before it is set.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        if (intent.extras != null) {
            val revealProducts = Parcels.unwrap<ArrayList<Winning>>(intent.getParcelableExtra(revealProductsKey))
            // saveProductList must come before presenter.onCreate so that prepareList receives the
            // filled product list rather than null.
            presenter.saveProductList(revealProducts)
            presenter.onCreate()
        } else {
            ToastsManager.toast(revealErrorMsg, applicationContext)
        }

        revealLottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
                //NoOP
            }

            override fun onAnimationCancel(p0: Animator?) {
                //NoOP
            }

            override fun onAnimationStart(p0: Animator?) {
                //NoOP
            }

            // Only the end callback is used; it lets the presenter record the finished animation
            // and switch to the revealed products.
            override fun onAnimationEnd(p0: Animator?) {
                presenter.animationFinished()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the confetti starts again each time the activity comes back to
        // the foreground.
        Confetti.startParticleSystem(confettiView, containerConstraintLayout)
    }

    override fun createPresenter(): RevealContracts.PresenterViewInterface = RevealPresenter(revealViewModel)

    override fun getLayoutId(): Int = R.layout.activity_reveal

    /**
     * View Interface
     */
    override fun showParcelOpeningAnimation() {
        revealLottieAnimationView.visibility = View.VISIBLE
        revealLottieAnimationView.playAnimation()
    }

    override fun hideParcelOpeningAnimation() {
        revealLottieAnimationView.visibility = View.GONE
        revealLottieAnimationView.cancelAnimation()
    }

    override fun showViewsAfterAnimation() {
        // Scales the pager to full size with an overshoot after the delay, then starts fade-ins on
        // the pager and the button row and makes each visible.
        winningsSnatchViewPager.animate().scaleX(1f).scaleY(1f)
                .setDuration(SNAPPY_RECYCLER_VIEW_ANIMATION_DURATION)
                .setInterpolator(OvershootInterpolator())
                .setStartDelay(SNAPPY_RECYCLER_VIEW_ANIMATION_DELAY)
                .start()
        AnimationSatellite.startAnimation(winningsSnatchViewPager, AnimationSatellite.getFadeInAnimation(FADE_IN_ANIMATION_DURATION, FADE_IN_ANIMATION_START_OFFSET))
        winningsSnatchViewPager.visibility = View.VISIBLE

        AnimationSatellite.startAnimation(buttonsLinearLayout, AnimationSatellite.getFadeInAnimation(FADE_IN_ANIMATION_DURATION, FADE_IN_ANIMATION_START_OFFSET))
        buttonsLinearLayout.visibility = View.VISIBLE
    }


    override fun prepareList(revealProducts: ArrayList<Product>?) {
        // Creates a fresh adapter on the support fragment manager and attaches it; the products
        // are passed through as given, null included.
        revealProductsAdapter = RevealProductsAdapter(supportFragmentManager)
        winningsSnatchViewPager.setPageTransformer(true, RevealProductPageTransformer())
        winningsSnatchViewPager.adapter = revealProductsAdapter
        revealProductsAdapter.setProducts(revealProducts)
    }

    override fun prepareTransitionsForShowingWinnings() {
        overridePendingTransition(android.R.transition.fade, android.R.transition.fade)
    }

    /**
     * Needs prepareList to have run first, since revealProductsAdapter is lateinit and would throw
     * if still unset.
     */
    override fun updateWinningsData(winnings: List<Product>?) {
        revealProductsAdapter.setProducts(winnings)
    }

    override fun showWinningButton() {
        myWinningsBtn.visibility = View.VISIBLE
    }

    /**
     * Starts the winnings exit: the presenter sets the fade transition here, then the router sets
     * result code 80 and finishes.
     */
    @OnClick(R.id.reveal_winnings_button) fun onRevealWinningsButtonClick() {
        presenter.onWinningsClick()
    }
}
