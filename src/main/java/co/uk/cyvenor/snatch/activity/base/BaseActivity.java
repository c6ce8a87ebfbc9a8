/*
 * Provides a template for the app's activities. onCreate inflates the subclass layout and then
 * calls the hooks in a fixed order: initialise base values, wire an optional toolbar, then let the
 * subclass find its views and set itself up. It keeps at most one tracked progress dialog and
 * closes it whenever the activity pauses. It shows OK-only alert dialogs that are found again by a
 * fixed fragment tag. A static handler turns API errors into a toast, a dialog or a jump to the
 * get-started screen.
 */
package co.uk.cyvenor.snatch.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.GetStartedActivity;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager;
import co.uk.cyvenor.snatch.fragment.ProgressDialogFragment;
import co.uk.cyvenor.snatch.model.api.ResponseError;
import co.uk.cyvenor.snatch.util.Utils;

import com.belletix.modules.dialogs.basedialog.BaseAlertDialog;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {

    private static String TAG = BaseActivity.class.getSimpleName();

    private Toolbar mToolbar;
    private ProgressDialogFragment mProgressDialogFragment;

    /**
     * The home arrow simply finishes this activity; any other item falls through to the framework.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must exist before the toolbar lookup, and initBaseValues runs
        // before setupActivity so that fields it creates, such as the Retrofit service in
        // subclasses, are ready during setup.
        setContentView(getLayoutResource());
        initBaseValues();
        setupToolbar();
        setViewReferences();
        setupActivity(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // Dismissing here keeps a progress dialog from outliving the visible activity.
        dismissProgressDialog();
        super.onPause();
    }

    /**
     * Hook called from onCreate right after the layout is set and before the toolbar and subclass
     * setup.
     */
    protected void initBaseValues() {
        // By default do nothing
    }

    protected abstract int getLayoutResource();

    protected abstract void setViewReferences();

    protected abstract void setupActivity(Bundle savedInstanceState);

    protected Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Called only when the layout contains a toolbar; override it to change the default Up arrow
     * setup.
     */
    protected void setupActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    /**
     * Returns false and shows a no-network toast when Utils reports no connection; callers should
     * skip their request in that case.
     */
    protected boolean isNetworkConnectionUp() {
        boolean result = true;

        if (!Utils.isNetworkConnectionAvailable(getBaseContext())) {
            ToastsManager.INSTANCE.toast(R.string.error_no_network_msg,this);
            result = false;
        }

        return result;
    }

    /**
     * A layout without a view with id toolbar gets no support action bar and no title from here.
     */
    private void setupToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            setupActionBar(getSupportActionBar());
            setupTitle();
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title, or an activity without a support action bar, is ignored; otherwise the
        // text is styled with the primary font from the app's font manager.
        if (title != null && getSupportActionBar() != null) {

            getSupportActionBar().setTitle(SnatchApplication.getInstance().getFontManager()
                    .getFontSpannableString(R.string.font_primary_vertigo,
                            title.toString()));
        }
    }

    /**
     * Reads the activity's label resource from the manifest; if it cannot be found, both
     * exceptions are swallowed and the null title leaves the bar unchanged.
     */
    private void setupTitle() {
        String title = null;
        try {
            title = getString(
                    getPackageManager().getActivityInfo(getComponentName(), 0).labelRes);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
        }
        setTitle(title);
    }

    //*********************************************************
    //      Dialogs
    //*********************************************************/

    /**
     * Show a progress dialog fragment with a spinner and a message
     *
     * @param msgStringResource The message that will be shown beneath the spinner
     */
    protected void showProgressDialog(int msgStringResource) {
        showProgressDialog(getString(msgStringResource));
    }

    /**
     * Closes any dialog this activity already tracks before showing the new one, so only one is
     * referenced at a time.
     */
    public void showProgressDialog(String msg) {
        dismissProgressDialog();
        mProgressDialogFragment = ProgressDialogFragment.createAndShow(getSupportFragmentManager(), msg);
    }

    public void dismissProgressDialog() {
        if (mProgressDialogFragment != null) {
            mProgressDialogFragment.dismiss();
            mProgressDialogFragment = null;
        }
    }

    /**
     * A resource id of 0 means no title or no message, and that part is passed on as null.
     */
    public void showAlertDialog(int titleStringResource, int msgStringResource) {
        String title;
        String msg;

        if (titleStringResource == 0) {
            title = null;
        } else {
            title = getString(titleStringResource);
        }

        if (msgStringResource == 0) {
            msg = null;
        } else {
            msg = getString(msgStringResource);
        }

        showAlertDialog(title, msg);
    }

    /**
     * Any existing alert under the same tag is closed first, so alerts do not stack.
     */
    public void showAlertDialog(String title, String msg) {
        dismissAlertDialog();
        Timber.tag(TAG).i("Showing alert dialog with Title: " + title + " and message: " + msg);
        BaseAlertDialog baseAlertDialog = new BaseAlertDialog(title, msg, getResources().getString(android.R.string.ok), null, null, null);
        baseAlertDialog.show(getSupportFragmentManager(), BaseAlertDialog.Companion.getBASE_ALERT_DIALOG_FRAGMENT());
    }

    public void dismissAlertDialog() {
        Fragment f = getSupportFragmentManager().findFragmentByTag(BaseAlertDialog.Companion.getBASE_ALERT_DIALOG_FRAGMENT());

        if (f != null && f instanceof BaseAlertDialog) {
            ((BaseAlertDialog) f).dismiss();
        }
    }

    /**
     * Codes 401 and 10401 show the message and start the get-started screen; NEW_TASK is added
     * because context need not be an activity. For other codes, MainActivity gets a toast and
     * other contexts get a dialog, with a toast as fallback if the dialog throws
     * IllegalStateException.
     */
    public static void handleError(ResponseError.Error error, Context context) {
        switch (error.code) {
            case 401:
            case 10401:
                ToastsManager.INSTANCE.toast(error.message,context);
                Intent i = GetStartedActivity.getNewIntent(context);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                break;
            default:
                if (context instanceof MainActivity) {
                    ToastsManager.INSTANCE.toast(error.message,context);
                } else {
                    try {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                                .setPositiveButton(R.string.positive_button_label, null);
                        dialogBuilder.setTitle(R.string.error_generic_title)
                                .setMessage(error.message);
                        dialogBuilder.show();
                    } catch (IllegalStateException e) {
                        ToastsManager.INSTANCE.toast(error.message,context);
                    }
                }
                break;
        }
    }
}
