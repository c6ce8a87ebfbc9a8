/*
 * Carries out the search-username screen's navigation and keyboard actions against the related
 * MainActivity, and reshapes search results for the presenter. Every method that needs the
 * Activity does nothing when relatedContext is null. Closing hides the keyboard first and then
 * pops the fragment back stack. The other methods turn search DTOs into Snatcher objects, pull out
 * their ids, and index avatar items by snatcher id.
 */
package com.belletix.modules.searchusername.router

import android.app.Activity
import android.view.inputmethod.InputMethodManager

import co.uk.cyvenor.snatch.activity.MainActivity

import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.modules.searchusername.SearchUsernameContracts
import com.belletix.modules.searchusername.entity.mapper.SearchSnatcherDtoToSnatcher
import com.belletix.modules.snatchers.entity.AvatarItem
import com.belletix.modules.snatchers.entity.AvatarItemsForSnatcher
import com.belletix.modules.snatchers.entity.Snatcher
import com.belletix.services.friends.model.SearchSnatcherDto

import java.util.HashMap

class SearchUsernameRouter : BaseRxRouting<MainActivity>(),
        SearchUsernameContracts.PresenterRoutingInterface {

    override fun closeSearchUsernameFragment() {
        with(relatedContext) {
            this?.let {
                hideSoftKeyboard()
                it.supportFragmentManager.popBackStack()
            }
        }
    }

    override fun hideSoftKeyboard() {
        with(relatedContext) {
            this?.let {
                val imm = (it.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                val view = it.getCurrentFocus()
                // With no focused view there is no window token to pass, so the keyboard is left
                // as it is.
                if (view != null) imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    override fun showSoftKeyboard() {
        with(relatedContext) {
            this?.let {
                val imm = (it.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                // toggleSoftInput flips the keyboard state, so calling this while the keyboard is
                // already showing hides it.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        }
    }

    override fun convertDataToSnatcher(searchSnatcherDtoList: List<SearchSnatcherDto>): List<Snatcher> {
        return searchSnatcherDtoList.map({SearchSnatcherDtoToSnatcher.transformSearchSnatcherDtoToSearchSnatcher(it)})
    }

    //collects the ids of the given snatchers
    override fun getListOfSnatcherIds(searchUsers: List<Snatcher>): List<Long> {
        return searchUsers.map {
            it.id
        }
    }

    //maps each snatcher id to its avatar items
    override fun getAvatarItemsAsMap(avatarItems: List<AvatarItemsForSnatcher>):
            Map<Long, List<AvatarItem>> {
        // A repeated snatcherId keeps only the last entry: items [a] then [b] for id 7 give 7 ->
        // [b]. An empty input list gives an empty map.
        val hashMap = HashMap<Long, List<AvatarItem>>()
       for(x in avatarItems){
           hashMap[x.snatcherId] = x.avatarItems
       }
        return hashMap
    }
}
