/*
 * Connects the redeem dialog's OK and Cancel buttons to onOkClicked and onCancelClicked through
 * DebouncingOnClickListener, which suppresses rapid repeat clicks. Construction looks up both
 * buttons in source and throws if either is missing. unbind releases them and may run only once.
 */
package com.belletix.modules.referral.view

import android.support.annotation.UiThread
import android.view.View
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import co.uk.cyvenor.snatch.R

// Named with '$' so ButterKnife finds it by the nested class's binary name
class `ReferralFragment$RedeemCodeDialogFragment_ViewBinding` @UiThread constructor(target: ReferralFragment.RedeemCodeDialogFragment, source: View) : Unbinder {
    /**
     * Nullable so that unbind can mark the bindings as cleared.
     */
    private var target: ReferralFragment.RedeemCodeDialogFragment? = null
    private var view2131297065: View? = null
    private var view2131297066: View? = null

    init {
        this.target = target

        var view: View
        // The string is the description ButterKnife puts in the exception when the view is absent.
        view = Utils.findRequiredView(source, R.id.redeem_code_dialog_negative_button, "method 'onCancelClicked\$app_productionRelease'")
        view2131297065 = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(clickedView: View) {
                target.onCancelClicked()
            }
        })
        view = Utils.findRequiredView(source, R.id.redeem_code_dialog_positive_button, "method 'onOkClicked\$app_productionRelease'")
        view2131297066 = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(clickedView: View) {
                target.onOkClicked()
            }
        })
    }

    override fun unbind() {
        // A second unbind throws because target is already null.
        if (target == null) throw IllegalStateException("Bindings already cleared.")
        target = null

        // Removing the listeners stops the buttons from keeping the dialog reachable.
        view2131297065?.setOnClickListener(null)
        view2131297065 = null
        view2131297066?.setOnClickListener(null)
        view2131297066 = null
    }
}
