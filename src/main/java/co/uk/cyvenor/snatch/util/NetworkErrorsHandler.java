/*
 * Sends connectivity checks and error messages to the UI. The BaseActivity check shows a
 * no-connection alert when offline. The fragment check reuses it when the host is a BaseActivity
 * and otherwise checks silently against the host or the application context. The fragment alert
 * helpers act only on an attached fragment hosted by a BaseActivity, and fill an empty title or
 * subtitle with generic strings. handleError shows a dialog for a FragmentActivity when error info
 * is present, and otherwise a toast.
 */
package co.uk.cyvenor.snatch.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.base.BaseActivity;
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager;
import co.uk.cyvenor.snatch.model.api.ResponseError;

import com.belletix.modules.dialogs.basedialog.BaseAlertDialog;

public class NetworkErrorsHandler {

    public static boolean checkNetworkConnectivity(BaseActivity activity) {
        boolean networkAvailable = Utils.isNetworkConnectionAvailable(activity);
        if (!networkAvailable) {
            activity.showAlertDialog(R.string.error_generic_title, R.string.error_no_connection_subtitle);
        }
        return networkAvailable;
    }

    public static boolean checkNetworkConnectivity(Fragment fragment) {
        // A null or detached fragment falls back to the application context, with no alert shown.
        if (fragment != null && fragment.getActivity() != null) {
            if (fragment.getActivity() instanceof BaseActivity) {
                return checkNetworkConnectivity((BaseActivity) fragment.getActivity());
            } else {
                // A host that is not a BaseActivity cannot show the alert, so only the result is
                // returned.
                return Utils.isNetworkConnectionAvailable(fragment.getActivity());
            }
        } else {
            return Utils.isNetworkConnectionAvailable(SnatchApplication.getInstance());
        }
    }

    public static void showErrorAlert(Fragment fragment, int title, int subtitle) {
        // getString needs the fragment attached to its activity, so the resource ids are resolved
        // only past this check.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            showErrorAlert(fragment, fragment.getString(title), fragment.getString(subtitle));
        }
    }

    public static void showNetworkErrorAlert(Fragment fragment) {
        showErrorAlert(fragment, R.string.error_generic_title, R.string.error_no_connection_subtitle);
    }

    public static void showErrorAlert(Fragment fragment, String title, String subtitle) {
        if (fragment != null && fragment.isAdded() && fragment.getActivity() != null) {
            // If the host is not a BaseActivity, nothing is shown.
            if (fragment.getActivity() instanceof BaseActivity) {
                if (title == null || title.isEmpty()) {
                    title = fragment.getString(R.string.error_generic_title);
                }

                if (subtitle == null || subtitle.isEmpty()) {
                    // Any empty subtitle becomes the no-connection message, so the alert then
                    // reads as a connectivity error.
                    subtitle = fragment.getString(R.string.error_no_connection_subtitle);
                }

                ((BaseActivity) fragment.getActivity()).showAlertDialog(title, subtitle);
            }
        }
    }

    public static void handleError(ResponseError.Error error, Context context) {
        // error must be non-null since error.info is read here; when the context is not a
        // FragmentActivity or info is null, error.message is shown as a toast instead.
        if (context != null && context instanceof FragmentActivity && error.info != null) {
            String alertDialogText;
            // Title first, then address, then a generic message; an empty title with an address
            // set shows the address.
            if (!TextUtils.isEmpty(error.info.title))
                alertDialogText = error.info.title;
            else if (!TextUtils.isEmpty(error.info.address))
                alertDialogText = error.info.address;
            else
                alertDialogText = context.getString(R.string.error_generic_msg);

            // error.message becomes the dialog title, and only a positive button label is
            // supplied.
            BaseAlertDialog baseAlertDialog = new BaseAlertDialog(error.message, alertDialogText, context.getResources().getString(R.string.positive_button_label), null, null, null);
            baseAlertDialog.show(((FragmentActivity) context).getSupportFragmentManager(), BaseAlertDialog.Companion.getBASE_ALERT_DIALOG_FRAGMENT());
        } else {
            ToastsManager.INSTANCE.toast(error.message, context);
        }
    }
}
