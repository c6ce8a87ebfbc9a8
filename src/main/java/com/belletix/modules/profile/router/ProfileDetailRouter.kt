/*
 * Navigates for the profile-detail screen on the activity it is bound to. It opens the avatar
 * editor or the details screen through the injected FragmentManagerUtils, refreshes a collection
 * radius, and closes the screen by popping the back stack. passInjection must come before the two
 * open methods, because the helper is lateinit. The last two methods do nothing while no activity
 * is bound.
 */
package com.belletix.modules.profile.router

import android.content.Context
import android.support.v7.app.AppCompatActivity

import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.util.satellite.ToolSatellite

import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.modules.avatar.view.AvatarEditorFragment
import com.belletix.modules.mydetails.view.MyDetailsFragment
import com.belletix.modules.profile.ProfileDetailContracts
import com.belletix.utils.FragmentManagerUtils

class ProfileDetailRouter : BaseRxRouting<AppCompatActivity>(), ProfileDetailContracts.PresenterRoutingInterface {
    private lateinit var fragmentManagerUtils: FragmentManagerUtils

    override fun passInjection(fragmentManagerUtils: FragmentManagerUtils) {
        this.fragmentManagerUtils = fragmentManagerUtils
    }

    override fun showAvatarEditor() {
        fragmentManagerUtils.openFragmentWithFade(AvatarEditorFragment())
    }

    override fun showMyDetails() {
        fragmentManagerUtils.openFragmentWithFade(MyDetailsFragment())
    }

    override fun updateCollectionRadius() {
        // relatedContext is null when no activity is bound, and then nothing runs.
        relatedContext?.let { activity ->
            if (activity is MainActivity) {
                ToolSatellite.updateCollectionRadius(activity.deployedToolsList, activity.toolList, activity as Context)
            }
        }
    }

    override fun closeProfileDetail() {
        // Pops the most recent entry of the activity's fragment back stack; an empty stack leaves
        // things unchanged.
        relatedContext?.supportFragmentManager?.popBackStack()
    }
}
