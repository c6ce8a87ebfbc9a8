package com.belletix.modules.dialogs.basedialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import butterknife.ButterKnife

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.util.Utils

import kotterknife.bindView

/**
 * [DialogFragment] with a title, a text and two buttons.
 * @param title Default: "".
 * @param text Default: "".
 * @param positiveButtonText Default: "". This shouldn't be null, positive button will always be visible.
 * @param negativeButtonText Default: `null`. If this is `null` the negative button will be non-visible.
 * @param positiveButtonOnClickListener Default: `null`.
 * @param negativeButtonOnClickListener Default: `null`.
 */
class BaseAlertDialog(
        private val title: String = "",
        private val text: String = "",
        private val positiveButtonText: String = "",
        private val negativeButtonText: String? = null,
        private val positiveButtonOnClickListener: (() -> Unit)? = null,
        private val negativeButtonOnClickListener: (() -> Unit)? = null
) : AppCompatDialogFragment() {

    private val titleTextView: TextView by bindView(R.id.base_alert_dialog_title)
    private val textTextView: TextView by bindView(R.id.base_alert_dialog_text)
    private val positiveButton: Button by bindView(R.id.base_alert_dialog_positive_button)
    private val negativeButton: Button by bindView(R.id.base_alert_dialog_negative_button)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.base_alert_dialog_fragment, container, false)
        // Binds with ButterKnife as well as the kotterknife delegates; the bindView fields resolve
        // lazily, so they must not be read before onCreateView returns a view.
        view?.let { ButterKnife.bind(this, it) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleTextView.text = title
        textTextView.text = text
        positiveButton.text = positiveButtonText

        // A null negative text hides the button; an empty string still shows it, just blank.
        if (negativeButtonText == null) {
            negativeButton.visibility = View.GONE
        } else {
            negativeButton.visibility = View.VISIBLE
            negativeButton.text = negativeButtonText
        }

        // Without a listener the button still closes the dialog; with one, the listener runs first
        // and the dialog is dismissed afterwards.
        if (negativeButtonOnClickListener != null) {
            negativeButton.setOnClickListener {
                negativeButtonOnClickListener.invoke()
                dismiss()
            }
        } else {
            negativeButton.setOnClickListener { dismiss() }
        }

        if (positiveButtonOnClickListener != null) {
            positiveButton.setOnClickListener {
                positiveButtonOnClickListener.invoke()
                dismiss()
            }
        } else {
            positiveButton.setOnClickListener { dismiss() }
        }

        // If both button click listeners are not null make panel wider
        // If one of the buttons is not there or it is not clickable it doesn't make layout wider

        if (positiveButtonOnClickListener != null && negativeButtonOnClickListener != null) {
            // The 300dp minimum width only applies when both listeners are set, even if the
            // negative text is null and that button is hidden.
            val buttonsHolderLinearLayout = view.findViewById<View>(R.id.base_alert_dialog_buttons_holder_linear_layout)
            buttonsHolderLinearLayout.minimumWidth = Utils.convertDpToPixel(300f, context).toInt()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Removes the platform title bar, since the layout draws its own title.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog)

        // The texts and click listeners are held only by this instance and cannot be restored,
        // so a recreated dialog is closed instead of being shown with default contents.
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    /**
     * Adds dialog to the given fragment manager with the given tag, allowing state loss.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Uses commitAllowingStateLoss so showing after onSaveInstanceState does not throw; the
        // dialog may then be lost if the activity is recreated.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    /**
     * Executes `dismissAllowingStateLoss()` on this dialog.
     */
    override fun dismiss() {
        // Every dismiss path, including the button clicks, goes through state-loss-tolerant
        // dismissal, so tapping a button after state is saved does not throw.
        dismissAllowingStateLoss()
    }

    companion object {

        /**
         * Tag callers can pass to show so the dialog can be found again in the fragment manager.
         */
        val BASE_ALERT_DIALOG_FRAGMENT = "BASE_ALERT_DIALOG_FRAGMENT"

        fun newInstance(title: String, text: String, positiveButtonText: String, negativeButtonText: String?,
                        positiveButtonOnClickListener: (() -> Unit)?, negativeButtonOnClickListener: (() -> Unit)?) =
                BaseAlertDialog(title, text, positiveButtonText, negativeButtonText, positiveButtonOnClickListener, negativeButtonOnClickListener)
    }
}
