/*
 * Shows a low battery dialog with an underlined title and a close button, whose clicks reach the
 * two @OnClick handlers through the ButterKnife binding made in onCreateView. Clicking the title
 * opens the tools list scrolled to the battery tool. Clicking close plays a sound, dismisses the
 * dialog and then notifies onCloseCallback, which the caller sets.
 */
package com.belletix.modules.dialogs.lowbattery

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AppCompatDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.model.api.Tool

import com.belletix.modules.tools.list.view.ToolsListFragment

import kotterknife.bindView

/**
 * Low battery [DialogFragment] with a title (which if clicked opens tool list) and close button (which dismisses dialog and notifies callback).
 */
class LowBatteryDialog : AppCompatDialogFragment() {

    private val titleTextView: TextView by bindView(R.id.dialog_low_battery_title_text)

    /**
     * When this is null, the close button only dismisses the dialog.
     */
    var onCloseCallback: CloseDialogCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_fragment_low_battery, container, false)
        // Without this binding, neither @OnClick handler below would be wired to its view.
        view?.let { ButterKnife.bind(this, it) }
        return view

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Make text "clickable"
        titleTextView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        val window = d.window
        // Asks the window for no title, in addition to the STYLE_NO_TITLE set in onCreate.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        return d
    }

    @OnClick(R.id.dialog_low_battery_title_text)
    internal fun onLowBatteryDialogButtonClick(view: View) {

        // Does nothing if the host is not a MainActivity.
        val mainActivity = activity as? MainActivity ?: return

        // Search tools list for battery tool
        val toolList = mainActivity.toolList
        // Only the first tool with the BATTERY id opens the list; if there is none, the click does
        // nothing.
        for (tool in toolList) {
            if (tool.id != Tool.Identifier.BATTERY) {
                continue
            }

            // Use an instance that scrolls directly to the battery tool

            mainActivity.fragmentManagerUtil.openCloseFragmentWithFade(ToolsListFragment.createInstanceThatScrollsToTool(tool))
            break
        }
    }

    @OnClick(R.id.dialog_low_battery_cancel)
    internal fun onLowBatteryDialogCloseButtonClick(view: View) {
        val activity = activity as? MainActivity
        activity?.let { it.sfxManager.playSfxXButton() }
        dismiss()
        // The callback runs after dismiss has been requested.
        onCloseCallback?.onDialogDismissed()
    }

    interface CloseDialogCallback {
        fun onDialogDismissed()
    }
}
