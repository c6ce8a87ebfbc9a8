/*
 * Routes navigation requests from the my-details screen to its host activity. It hides the soft
 * keyboard and closes the screen by popping the fragment back stack.
 */
package com.belletix.modules.mydetails.router

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.view.inputmethod.InputMethodManager

import co.uk.cyvenor.snatch.activity.MainActivity

import com.alnenex.moviper.base.routing.BaseRxRouting
import com.belletix.modules.mydetails.MyDetailsContracts

class MyDetailsRouter: BaseRxRouting<AppCompatActivity>(), MyDetailsContracts.PresenterRoutingInterface {

    override fun hideSoftKeyboard() {
        // Both calls quietly do nothing when the related context is not a MainActivity. Hiding
        // also stops early when no view has focus, since there is then no window token.
        val context: MainActivity = relatedContext as? MainActivity ?: return
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(context.currentFocus?.windowToken ?: return, 0)
    }

    override fun dismiss() {
        (relatedContext as? MainActivity)?.supportFragmentManager?.popBackStack()
    }
}
