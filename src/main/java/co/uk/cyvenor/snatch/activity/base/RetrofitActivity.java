/*
 * Extends the base activity with a Retrofit service built in the initBaseValues hook during
 * onCreate, so subclasses can call getRetrofitService from setupActivity onward. It maps failures
 * to alert dialogs and cancels outstanding HTTP calls when the activity stops.
 */
package co.uk.cyvenor.snatch.activity.base;

import android.support.annotation.Nullable;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.api.BaseRetrofit;
import co.uk.cyvenor.snatch.api.RetrofitService;

import java.io.IOException;

import retrofit2.Retrofit;

public abstract class RetrofitActivity extends BaseActivity {

    private RetrofitService mRetrofitService;
    private BaseRetrofit mBaseRetrofit;

    @Override
    protected void initBaseValues() {
        super.initBaseValues();
        mBaseRetrofit = new BaseRetrofit();
        Retrofit mRetrofit = mBaseRetrofit.getRetrofit();
        mRetrofitService = mRetrofit.create(RetrofitService.class);
    }


    public RetrofitService getRetrofitService() {
        return mRetrofitService;
    }

    public void showErrorDialog(String error) {
        showAlertDialog(getString(R.string.general_error_title), error);
    }

    public void showErrorDialog() {
        showErrorDialog((Throwable) null);
    }

    /**
     * Picks the text by cause: an IOException means no network; a cause whose message is exactly
     * "401 Unauthorized" means unauthorized; anything else, including null, gets the generic error
     * text.
     */
    public void showErrorDialog(@Nullable Throwable throwable) {
        String title;
        String message;

        if (throwable != null && throwable instanceof IOException) {
            title = getString(R.string.error_no_network_title);
            message = getString(R.string.error_no_network_msg);
        } else if (throwable != null
                && throwable.getCause() != null
                && throwable.getCause().getMessage() != null
                && throwable.getCause().getMessage().equals("401 Unauthorized")) {
            title = getString(R.string.unauthorized);
            message = getString(R.string.give_it_another_go);
        } else {
            title = getString(R.string.error_generic_title);
            message = getString(R.string.error_generic_msg);
        }

        showAlertDialog(title, message);
    }

    @Override
    protected void onStop() {

        // Cancels every queued and running call on the OkHttp client's dispatcher; this step is
        // skipped when the client is null.
        if( mBaseRetrofit.getOkHttpClient() != null) {

            mBaseRetrofit.getOkHttpClient()
                    .dispatcher()
                    .cancelAll();
        }

        super.onStop();
    }
}
