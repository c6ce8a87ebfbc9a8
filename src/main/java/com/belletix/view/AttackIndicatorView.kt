/*
 * Shows a clickable banner with a bold name, tinted and worded by whether the attack is incoming
 * or outgoing, and runs slide animations to expand or collapse it. Construction inflates the
 * layout into this view, after which the bound child views resolve. prepareAttackerIndicator sets
 * the text, and setExpandAttackIndicator runs the animations and tracks whether the banner is out.
 * A tap on the container opens the defensive tools list only while the activity's attacks view
 * model holds an incoming attack.
 */
package com.belletix.view

import android.content.Context
import android.graphics.Typeface
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.transition.TransitionInflater
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.util.satellite.AnimationSatellite
import co.uk.cyvenor.snatch.view.fontview.FontTextView

import com.belletix.data.model.attack.Attack
import com.belletix.modules.tools.defensivetools.view.DefensiveToolsListFragment

import kotterknife.bindView

@Suppress("UNUSED")
class AttackIndicatorView @JvmOverloads constructor(
        context: Context,
        attrs  : AttributeSet? = null
)
    : ConstraintLayout(context, attrs)
{
    /**
     * bindView delegates look up their ids lazily on first access, so they only work after
     * setupView has added the inflated layout.
     */
    private val containerCL         : ConstraintLayout by bindView(R.id.ail_cl_container)
    private val textFtv             : FontTextView     by bindView(R.id.ail_ftv_text)
    private val viewPlaceHolder     : View             by bindView(R.id.ail_v_placeholder)

    /**
     * True once an expand has run, so that a repeated expand does not replay the slide-in
     * animation.
     */
    private var ongoingAttack       : Boolean = false

    //----------------------------------------------------------------------------------------------
    //Construct
    //----------------------------------------------------------------------------------------------
    init
    {
        this.setupView()
    }

    //----------------------------------------------------------------------------------------------
    //Setup
    //----------------------------------------------------------------------------------------------
    private fun setupView()
    {
        // Inflated with no parent and then added, so the layout's root becomes a single child of
        // this ConstraintLayout.
        val view =
                View.inflate(this.context, R.layout.layout_attack_indicator, null)
        this.addView(view)

        //----------------------------------------------------------------------------------------------
        //Listeners
        //----------------------------------------------------------------------------------------------
        this.containerCL.setOnClickListener { this.openDefensiveToolsFragment() }
    }

    //----------------------------------------------------------------------------------------------
    //Logic
    //----------------------------------------------------------------------------------------------
    fun prepareAttackerIndicator(name: String, incomingAttack: Boolean)
    {

        //----------------------------------------------------------------------------------------------
        //Name, convert to spannable string to apply bold text
        //----------------------------------------------------------------------------------------------
        val nameSpanned  = SpannableString(name)
        // The bold span covers the whole name, from 0 to its length; EXCLUSIVE_EXCLUSIVE keeps
        // text appended after the name from turning bold.
        nameSpanned .setSpan(StyleSpan(Typeface.BOLD), 0, nameSpanned.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        this.context?.let {
            when
            {
                // Incoming: alert color, with the bold name first and the plain snatched-by text
                // appended after it.
                incomingAttack ->
                {
                    this.textFtv.setTextColor(ContextCompat.getColor(it,R.color.snatch_3_primary_alert))

                    this.textFtv.setText(nameSpanned, TextView.BufferType.SPANNABLE)

                    this.textFtv.append(it.resources.getString(R.string.attack_snatched_by))
                }

                // Outgoing: snatch color, with the snatching-from text first and the bold name
                // appended at the end.
                incomingAttack.not() ->
                {
                    this.textFtv.setTextColor(ContextCompat.getColor(it,R.color.snatch_3_primary_snatch))

                    // setText replaces any earlier content, so repeated calls never stack old
                    // names or spans.
                    this.textFtv.setText(it.resources.getString(R.string.attack_snatching_from))

                    this.textFtv.append(nameSpanned)

                }
            }
        }
    }

    fun setExpandAttackIndicator(expandView: Boolean)
    {
        // The when result becomes the new ongoingAttack. Example: starting from false,
        // expand(true) runs slideRightToLeft and stores true; a second expand(true) skips the
        // animation; expand(false) always runs slideLeftToRight, even when the banner is already
        // collapsed, and stores false.
        this.ongoingAttack = when(expandView)
        {
            true  ->
            {
                if (!this.ongoingAttack) AnimationSatellite.slideRightToLeft(
                        this.containerCL,
                        this.viewPlaceHolder,
                        this.textFtv
                )
                true
            }

            false ->
            {
                AnimationSatellite.slideLeftToRight(
                        this.containerCL,
                        this.viewPlaceHolder,
                        this.textFtv
                )
                false
            }
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it only to the container, not
     * to this whole view.
     */
    fun setAttackIndicatorBackgroundVisibility(visibility: Int)
    {
        this.containerCL.visibility = visibility
    }
    //----------------------------------------------------------------------------------------------
    //Open Fragment
    //----------------------------------------------------------------------------------------------
    private fun openDefensiveToolsFragment()
    {
        (this.context as? MainActivity)?.let {
            //--------------------------------------------------------------------------------------
            //If there is an incoming attack, open the defensive tools fragment
            //--------------------------------------------------------------------------------------
            if ((it.attacksViewModel?.getIncomingAttack()?.value as Attack?) != null)
            {
                // Reached only when the incoming attack value is non-null; a missing view model or
                // value, or a context that is not a MainActivity, makes the tap do nothing.
                val defensiveToolsListFragment = DefensiveToolsListFragment()
                // The list slides in using the platform's slide_top transition.
                defensiveToolsListFragment.enterTransition = TransitionInflater.from(it).inflateTransition(android.R.transition.slide_top)
                it.fragmentManagerUtil.openCloseFragment(defensiveToolsListFragment)
            }
        }
    }
}
