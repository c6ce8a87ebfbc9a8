/*
 * Runs the sign-in flow for a new session. A terms fragment is pushed on each resume and on each
 * tap of the container. Accepting the terms starts phone verification for a result, and a
 * successful result yields an ID token that is posted to create an account. Each later step starts
 * only from the previous step's success callback: store the returned access token, load the user,
 * record privacy acceptance if the stored user lacks it, fetch configuration, load avatar items,
 * then open treasures or signup. A null response body or a transport failure ends the chain, in
 * most cases with an error dialog. The steps share state through the application singleton (login
 * token, user data, config) and the avatar helper.
 */
package co.uk.cyvenor.snatch.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.RelativeLayout;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.base.RetrofitActivity;
import co.uk.cyvenor.snatch.api.BaseRetrofit;
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager;
import co.uk.cyvenor.snatch.model.api.AuthSignUpData;
import co.uk.cyvenor.snatch.model.api.ResponseConfiguration;
import co.uk.cyvenor.snatch.model.api.ResponseCreateAccountData;
import co.uk.cyvenor.snatch.model.api.ResponseError;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseUser;
import co.uk.cyvenor.snatch.service.MyFirebaseInstanceIDService;
import co.uk.cyvenor.snatch.util.Utils;

import com.facebook.appevents.AppEventsLogger;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.belletix.modules.signup.view.SignupActivity;
import com.belletix.modules.termsconditions.PrivacyPolicyCallbacks;
import com.belletix.modules.termsconditions.view.TermsConditionsFragment;
import com.belletix.modules.treasures.view.TreasuresActivity;
import com.belletix.services.AvatarService;
import com.belletix.services.user.UserService;
import com.belletix.services.user.model.PrivacyAcceptedDto;
import com.belletix.utils.FirebaseAuthBuilder;
import com.belletix.utils.avatar.UserAvatarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Receives the terms fragment's accept and reject callbacks. The layout, view-lookup and setup
 * hooks are overrides of RetrofitActivity, which also supplies getRetrofitService and the progress
 * and error dialogs used below.
 */
public class GetStartedActivity extends RetrofitActivity implements PrivacyPolicyCallbacks {

    private static final long PERIOD_DELAY_MS = 2000L;
    private static final String TAG = GetStartedActivity.class.getSimpleName();
    private RelativeLayout containerRL;
    /**
     * Holds only the avatar subscription. onDestroy clears it, which disposes a pending avatar
     * request.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * NEW_TASK together with CLEAR_TASK starts this activity as the only entry of a fresh task, so
     * pressing back here leaves the app instead of returning to an earlier screen.
     */
    public static Intent getNewIntent(Context context) {
        Intent intent = new Intent(context, GetStartedActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // setVolumeControlStream makes the hardware volume keys adjust the music stream while this
        // activity is in front, which suits the background music started in onResume.
        AppEventsLogger.activateApp(getApplication());
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the avatar subscription, so its success handler cannot start TreasuresActivity
        // or SignupActivity after this activity is destroyed.
        compositeDisposable.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both lines run on every resume, including the return from the phone-verification
        // activity. The terms fragment is only pushed when it is not already present.
        SnatchApplication.getInstance().getBackgroundMusic().playMusic();

        // Show terms
        if (getSupportFragmentManager().findFragmentByTag(TermsConditionsFragment.class.getSimpleName()) == null) {
            showPopupWindow();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_get_started;
    }

    @Override
    protected void setViewReferences() {

        // setListeners dereferences containerRL, so this lookup must have run before it.
        containerRL = (RelativeLayout) findViewById(R.id.gsa_rl_container);

    }

    @Override
    protected void setupActivity(Bundle savedInstanceState) {

        setListeners();

    }

    private void setListeners() {

        // Show terms
        containerRL.setOnClickListener(v -> showPopupWindow());
    }

    /**
     * Follows the same token-to-header path as the phone sign-in success handler. A non-empty
     * token is stored under the digits_auth_key header name and passed to createAccount; an empty
     * token only raises a toast.
     */
    private void handleTokenInput(EditText input, DialogInterface dialog, int which) {
        String token = input.getText().toString();
        if(!TextUtils.isEmpty(token)) {

            // Put the token in the headers
            Map<String, String> headers = new HashMap<>();
            headers.put(getString(R.string.digits_auth_key), token);

            // Create a new account with the token
            createAccount(headers);

        } else {
            // With an empty token no account request is made and no progress dialog is shown.
            ToastsManager.INSTANCE.toast(R.string.no_token_returned,this);
        }
    }

    /**
     * The parameter list fits DialogInterface.OnClickListener, so a method reference to this
     * method can serve as a dialog button handler that reopens the terms.
     */
    private void showTermsDialogAgain(DialogInterface dialog, int which) {
        showTermsDialog();
    }

    private void showPopupWindow() {

        // Always show dialog
        showTermsDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 43 opens signup without looking at resultCode or data. Request code 100 is
        // the one onAcceptedPrivacyPolicy uses for phone verification.
        if(requestCode == 43) {
            // Launch signup activity
            startActivity(SignupActivity.getNewIntent(getBaseContext()));
        } else if (requestCode == 100) {
            handlePhoneSignInResponse(resultCode, data);
        }
    }



    private void showTermsDialog() {
        Timber.i("Showing terms dialog");
        // Add the terms as a fragment
        TermsConditionsFragment termsConditionsFragment = new TermsConditionsFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.gsa_fl_container,  termsConditionsFragment,  termsConditionsFragment.getClass().getSimpleName());
        fragmentTransaction.addToBackStack( termsConditionsFragment.getClass().getSimpleName());
        // Lets the fragment manager collapse redundant operations when it executes this
        // transaction together with others.
        fragmentTransaction.setAllowOptimization(true);
        fragmentTransaction.commit();
    }

    /*******
        Accepted the Privacy Acceptance
     *******/
    @Override
    public void onAcceptedPrivacyPolicy() {
        // The verification result comes back to onActivityResult with request code 100, which
        // routes it to handlePhoneSignInResponse.
        Intent firPhoneIntent = FirebaseAuthBuilder.getInstance().buildVerifyIntent();
        startActivityForResult(firPhoneIntent, 100);
    }

    /*******
        Rejected the Privacy Acceptance
     *******/
    @Override
    public void onRejectedPrivacyPolicy() {
        // Privacy policy rejected, remove the terms fragment
        Fragment fr = getSupportFragmentManager().findFragmentById(R.id.gsa_fl_container);
        // findFragmentById returns whatever fragment is currently in the terms container; a null
        // result means there is nothing to remove. The removal is committed without a back-stack
        // entry.
        if (fr != null) {
            getSupportFragmentManager().beginTransaction().remove(fr).commit();
        }
    }


    /**
     * Handle the result of the phone sign-in flow
     */
    @MainThread
    private void handlePhoneSignInResponse(int resultCode, Intent data) {
        // Parsed before branching because the non-OK branch needs it: a null response is reported
        // as a cancelled sign-in.
        IdpResponse response = IdpResponse.fromResultIntent(data);

        // This default message is kept for a non-OK result whose response is non-null and whose
        // error code is neither 10 nor 20. For example, error code 30 leaves
        // unknown_sign_in_response as the toast.
        int toastString = R.string.unknown_sign_in_response;

        // Successfully signed in
        if (resultCode == RESULT_OK) {
            // getIdToken(true) asks Firebase for a freshly issued ID token instead of a cached
            // one. Task listeners added this way run on the main thread, so createAccount can show
            // dialogs directly.
            FirebaseAuth.getInstance().getCurrentUser().getIdToken(true)
                    .addOnSuccessListener(getTokenResult -> {
                        // Get Token
                        String token = getTokenResult.getToken();
                        if(!TextUtils.isEmpty(token)) {

                            // Put the token in the headers
                            Map<String, String> headers = new HashMap<>();
                            headers.put(getString(R.string.digits_auth_key), token);

                            // Create a new account with the token
                            createAccount(headers);


                        } else {
                            // An empty token and a failure to fetch the token both end with the
                            // same no_token_returned toast, and neither sends an account request.
                            ToastsManager.INSTANCE.toast(R.string.no_token_returned,this);
                        }
                    }).addOnFailureListener(e -> {
                // Not succesful
                ToastsManager.INSTANCE.toast(R.string.no_token_returned,this);
            });

        } else {

            if (response == null) {
                // Sign in cancelled
                toastString = R.string.sign_in_cancelled;

            } else if (response.getErrorCode() == 10) {
                // Error code 10 maps to the no-network message and 20 to the generic unknown
                // error. A non-null response with any other code keeps the default message set
                // above.
                toastString = R.string.error_no_network_msg;

            } else if (response.getErrorCode() == 20) {
                toastString = R.string.unknown_error;
            }

            ToastsManager.INSTANCE.toast(toastString, this);
        }
    }


    /*******
        Create a new authorisation for user
     *******/
    private void createAccount(final Map<String, String> headers) {

        final AuthSignUpData authSignUpData = new AuthSignUpData(this);
        // Only the token value goes into the request body. The headers map serves only to carry
        // the value under digits_auth_key, so any other entries in it are not read.
        authSignUpData.authorization = headers.get(getString(R.string.digits_auth_key));

        // Show progress dialog
        showProgressDialog("Creating account...");

        // enqueue runs the request off the main thread. On Android, Retrofit delivers the
        // callbacks on the main thread, which is why they can dismiss and show dialogs directly.
        Call<ResponseGenericSingleData<ResponseCreateAccountData>> call = getRetrofitService().postCreateAccount(authSignUpData);

        call.enqueue(new retrofit2.Callback<ResponseGenericSingleData<ResponseCreateAccountData>>() {

            /*******
                Create account response
             *******/
            @Override
            public void onResponse(Call<ResponseGenericSingleData<ResponseCreateAccountData>> call, Response<ResponseGenericSingleData<ResponseCreateAccountData>> response) {
                // Dismissed at the start of both callbacks so that no path leaves this spinner up;
                // loadUser then shows its own spinner.
                dismissProgressDialog();

                // A null body means the call did not succeed. The error body is then parsed into
                // ResponseError for its message, and the generic dialog is shown when parsing
                // returns null.
                if(response.body() != null) {
                    Log.d(TAG, "Created account successfully: " + String.valueOf(response.body()));

                    // The remaining steps run in this order only on a successful body: store the
                    // access token, run the instance ID check, then loadUser. Any other outcome
                    // stops the chain here.
                    Log.i(TAG, "Token received");

                    // Now use this token to set the LoginManager Auth token
                    SnatchApplication.getInstance().getLoginManager().setAuthToken(response.body().data.access_token);

                    // Now that we have an access token, check the instance ID token
                    MyFirebaseInstanceIDService.getInstance().checkToken();

                    // Load the user's details
                    loadUser();
                }
                else {
                    Log.d(TAG, "Create account failed: " + response.message());
                    try {
                        // If reading the error body throws IOException, only the stack trace is
                        // printed and no dialog appears.
                        ResponseError responseError = Utils.extractResponseError(response.errorBody());
                        if(responseError != null) {
                            showErrorDialog(responseError.error.message);
                        } else {
                            showErrorDialog();

                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            /*******
                Failure
             *******/
            @Override
            public void onFailure(Call<ResponseGenericSingleData<ResponseCreateAccountData>> call, Throwable t) {
                dismissProgressDialog();
                showErrorDialog(t);

                Log.d(TAG, "Create account failed: " + t);
            }
        });

    }


    private void loadUser() {

        // The service's toString() serves as the log tag for this request's messages instead of
        // TAG.
        String tag = getRetrofitService().toString();
        Call<ResponseGenericSingleData<ResponseUser>> call = getRetrofitService().getUser();

        // Show progress dialog
        showProgressDialog("Checking your details...");

        call.enqueue(new retrofit2.Callback<ResponseGenericSingleData<ResponseUser>>() {

            /*******
                On response of grabbing user
             *******/
            @Override
            public void onResponse(Call<ResponseGenericSingleData<ResponseUser>> call, Response<ResponseGenericSingleData<ResponseUser>> response) {
                dismissProgressDialog();

                // With a body present, the user is stored first and then checked with
                // acceptedPrivacyPolicy. Both branches reach getConfigurationValues; the privacy
                // branch gets there only after the server update succeeds.
                if(response.body() != null) {

                    // Set the users's data
                    SnatchApplication.getInstance().getUser_2().setUserData(response.body().data);

                    if(!SnatchApplication.getInstance().getUser_2().acceptedPrivacyPolicy()){
                        //user has not agreed to privacy policy
                        acceptPrivacyPolicy();
                    } else {
                        getConfigurationValues();
                    }

                }
                else {
                    // This branch mirrors the one in createAccount: show the parsed error message
                    // if there is one, otherwise the generic dialog. An IOException while parsing
                    // only prints its stack trace.
                    Log.d(tag, "Response null");
                    try {
                        ResponseError responseError = Utils.extractResponseError(response.errorBody());
                        if(responseError != null) {
                            showErrorDialog(responseError.error.message);
                        } else {
                            showErrorDialog();

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            /*******
                On Failure of grab user
             *******/
            @Override
            public void onFailure(Call<ResponseGenericSingleData<ResponseUser>> call, Throwable t) {
                dismissProgressDialog();

                // Show error
                showErrorDialog("Could not retrieve your details at this time. Try again later.");

                Log.d(tag, "Couldnt get this user: " + t);
            }
        });

    }


    private void acceptPrivacyPolicy() {
        // A new BaseRetrofit with its Rx adapter creates UserService for this one request. The
        // work runs on the io scheduler and results are observed on the main thread, so the error
        // dialog and the configuration request start from the UI thread.
        new BaseRetrofit().getRxRetrofit().create(UserService.class).updatePrivacyAccepted(new PrivacyAcceptedDto(true))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    response -> {
                                        // Any successful emission moves on to configuration; the
                                        // response content is not inspected.
                                        getConfigurationValues();
                                    },
                                    throwable -> {
                                        throwable.printStackTrace();
                                        showErrorDialog();
                                    }
                            );
    }

    /*******
        Once user has been retrieved, get the configuration values
     *******/
    private void getConfigurationValues() {
        // No progress dialog is shown for this request. The one from loadUser was already
        // dismissed when its response arrived.
        Call<ResponseGenericSingleData<ResponseConfiguration>> call = getRetrofitService().getConfiguration();

        call.enqueue(new retrofit2.Callback<ResponseGenericSingleData<ResponseConfiguration>>() {

            /*******
                Response
             *******/
            @Override
            public void onResponse(Call<ResponseGenericSingleData<ResponseConfiguration>> call, Response<ResponseGenericSingleData<ResponseConfiguration>> response) {
                if(response.body() != null) {

                    // Set the configuration manager
                    SnatchApplication.getInstance().getConfigManager().setConfigValues(response.body().data);

                    loadAvatarItems();

                    Timber.i("Configurations values retrieved");

                }
                else {
                    Timber.i("Couldnt get config");
                    try {
                        ResponseError responseError = Utils.extractResponseError(response.errorBody());
                        if(responseError != null) {
                            showErrorDialog(responseError.error.message);
                        } else {
                            showErrorDialog();

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Call<ResponseGenericSingleData<ResponseConfiguration>> call, Throwable t) {
                Timber.e(t, "Couldnt get config");
                dismissProgressDialog();
                showErrorDialog("Could not retrieve your details at this time. Try again later.");
            }
        });
    }

    private void loadAvatarItems() {
        // A new Rx-enabled Retrofit and AvatarService are built on each call. The resulting
        // subscription goes into compositeDisposable so that onDestroy can dispose it.
        BaseRetrofit mBaseRetrofit = new BaseRetrofit();
        Retrofit retrofit = mBaseRetrofit.getRxRetrofit();
        AvatarService mAvatarService = retrofit.create(AvatarService.class);
        compositeDisposable.add(mAvatarService
                .getCurrentAvatar()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // A null data field counts as a failure even when the request itself
                            // succeeded, and it shows the same message as a transport error.
                            if(response.data != null){
                                // Set the users's Avatar
                                UserAvatarHelper.getInstance().setThisUsersAvatarItems(response.data.avatarItems);
                                // hasCompletedSignup on the user stored by loadUser picks the
                                // destination: treasures when it is true, signup otherwise. No
                                // flags are added here, so this activity stays on the back stack.
                                if(SnatchApplication.getInstance().getUser_2().hasCompletedSignup()) {
                                    // Go to TREASURES
                                    startActivity(TreasuresActivity.Companion.getNewIntent(getBaseContext()));
                                } else {
                                    // Launch signup activity
                                    startActivity(SignupActivity.getNewIntent(getBaseContext()));
                                }
                            } else {
                                // Show error
                                showErrorDialog("Could not retrieve your details at this time. Try again later.");
                            }
                        },
                        throwable -> {
                            // Show error
                            Log.d(TAG, "Couldn't get this user's avatar: " + throwable);
                            showErrorDialog("Could not retrieve your details at this time. Try again later.");
                        }
                )
        );
    }

}
