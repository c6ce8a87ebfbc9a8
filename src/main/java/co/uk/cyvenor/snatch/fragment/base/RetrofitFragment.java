/*
 * Base fragment for screens that must run inside a RetrofitActivity. In onAttach it checks the
 * host type and caches the activity's RetrofitService, then hands that service to subclasses
 * through getRetrofitService. Its error helpers delegate to the host activity and do nothing while
 * the fragment is detached.
 */
package co.uk.cyvenor.snatch.fragment.base;

import android.app.Activity;
import android.support.annotation.Nullable;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.activity.base.BaseActivity;
import co.uk.cyvenor.snatch.activity.base.RetrofitActivity;
import co.uk.cyvenor.snatch.api.RetrofitService;

import com.belletix.modules.dialogs.basedialog.BaseAlertDialog;

public abstract class RetrofitFragment extends BaseFragment {

    private RetrofitService mRetrofitService;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host of the wrong type fails right at attach, rather than with a later cast error at
        // an unrelated call.
        if (!(activity instanceof RetrofitActivity)) {
            throw new ClassCastException(activity.toString()
                    + " must be a " + RetrofitActivity.class.getSimpleName());
        }

        // A service that is already cached is kept across re-attachment.
        if (mRetrofitService == null) {
            mRetrofitService = ((RetrofitActivity) activity).getRetrofitService();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    protected RetrofitService getRetrofitService() {
        // If the service was never cached, it is fetched on demand; this cast assumes the fragment
        // is attached to a RetrofitActivity.
        if (mRetrofitService == null) {
            mRetrofitService = ((RetrofitActivity) getActivity()).getRetrofitService();
        }
        return mRetrofitService;
    }

    @Nullable
    protected RetrofitActivity getRetrofitActivity() {
        // This returns null while the fragment is detached, which is why every caller below checks
        // the result.
        return ((RetrofitActivity) getActivity());
    }

    /**
     * Prompts the user with a clickable alert dialog displaying the message within the error
     *
     * @param throwable - the error which holds the related message
     */
    public void showErrorDialog(Throwable throwable) {
        if(getRetrofitActivity() != null){
            getRetrofitActivity().showErrorDialog(throwable);
        }
    }

    /**
     * Prompts the user with a clickable alert dialog displaying the String given
     *
     * @param error - the string which hold the related message
     */
    public void showErrorDialog(String error) {
        if(getRetrofitActivity() != null){
            getRetrofitActivity().showAlertDialog(getString(R.string.general_error_title), error);
        }

    }
    public void showGenericErrorDialog(){
        // RetrofitActivity is assignable to BaseActivity, which provides the fragment manager used
        // to show the dialog.
        BaseActivity activity = getRetrofitActivity();
        // isAdded is checked because getString and the activity's fragment manager need the
        // fragment to be attached.
        if(isAdded() && activity != null) {
            BaseAlertDialog baseAlertDialog = new BaseAlertDialog(
                    getString(R.string.error_generic_title),
                    getString(R.string.error_generic_msg),
                    getString(android.R.string.ok),
                    null,
                    null,
                    null
            );
            baseAlertDialog.show(activity.getSupportFragmentManager(), BaseAlertDialog.Companion.getBASE_ALERT_DIALOG_FRAGMENT());
        }
    }
}
