/*
 * Runs the launch screen's start-up chain and then opens the right next screen. Branch is
 * initialised in onStart, while onResume drives a sequence of steps: permissions, then GPS, then
 * the forced-update check, then the auth token, configuration, user, privacy policy, XP, avatar
 * and finally route choice. Each step starts the next only from its success callback, so a failure
 * anywhere stops the chain at a dialog, a toast or the get-started screen. The Branch result and
 * the end of the check chain can arrive in either order, so both set a flag and call
 * canStartMainActivity, and the main screen opens only once both flags are set. Every navigation
 * goes through startDelayed, which mAllow can block for good once a forced update is required.
 */
package co.uk.cyvenor.snatch.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.base.BaseActivity;
import co.uk.cyvenor.snatch.activity.base.RetrofitActivity;
import co.uk.cyvenor.snatch.api.BaseRetrofit;
import co.uk.cyvenor.snatch.controller.LoginManager;
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager;
import co.uk.cyvenor.snatch.fragment.InfoDialogFragment;
import co.uk.cyvenor.snatch.model.ReferralData;
import co.uk.cyvenor.snatch.model.api.ResponseConfiguration;
import co.uk.cyvenor.snatch.model.api.ResponseError;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseUser;
import co.uk.cyvenor.snatch.service.MyFirebaseInstanceIDService;
import co.uk.cyvenor.snatch.util.Constants;
import co.uk.cyvenor.snatch.util.PermissionChecker;
import co.uk.cyvenor.snatch.util.Utils;
import co.uk.cyvenor.snatch.view.fontview.FontTextView;

import com.google.gson.Gson;
import com.belletix.modules.dialogs.basedialog.BaseAlertDialog;
import com.belletix.modules.map.interactor.GameCurveManager;
import com.belletix.modules.map.utils.DateTimeHelper;
import com.belletix.modules.profile.entity.Experience;
import com.belletix.modules.signup.view.SignupActivity;
import com.belletix.modules.termsconditions.PrivacyPolicyCallbacks;
import com.belletix.modules.termsconditions.view.TermsConditionsFragment;
import com.belletix.modules.treasures.entity.Treasure;
import com.belletix.modules.treasures.view.TreasuresActivity;
import com.belletix.services.AvatarService;
import com.belletix.services.profiledetails.ProfileDetailsService;
import com.belletix.services.profiledetails.mapper.ExperienceDtoToExperienceMapper;
import com.belletix.services.treasure.TreasuresServices;
import com.belletix.services.user.UserService;
import com.belletix.services.user.model.PrivacyAcceptedDto;
import com.belletix.utils.UserReferralUtil;
import com.belletix.utils.avatar.UserAvatarHelper;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import kotlin.Unit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Also acts as the privacy-policy callback target for the TermsConditionsFragment that
 * showPrivacyPolicy adds, so accept and reject decisions come back here.
 */
public class SplashScreenActivity extends RetrofitActivity implements PrivacyPolicyCallbacks {

    private static final String TAG = SplashScreenActivity.class.getSimpleName();

    private FontTextView mVersionTextView;

    /**
     * Kept from the user request so chooseUserRoute can reapply it after the XP and avatar calls
     * finish; if it is still null at that point, the user is fetched again.
     */
    private ResponseUser mResponseUser;
    /**
     * Server timestamp from the user response, later passed to isFirstLoginToday to decide whether
     * the treasure check runs.
     */
    private float mResponseTimestamp;
    /**
     * Reset to false on every onStart and set to true when the Branch callback finishes, even on
     * error, so a Branch failure never blocks the main screen.
     */
    private boolean mBranchIsChecked;
    /**
     * Set once route choice has finished without diverting to another screen. checkGPS also tests
     * it, so later resumes do not rerun the whole chain.
     */
    private boolean mChecksAreDone;
    private ReferralData mReferralData;
    private String mDeepLinkIdentifier;

    /**
     * Holds every Rx subscription made here so onDestroy can drop them and no callback navigates
     * from a destroyed activity.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Cleared only when a forced update is required; startDelayed then drops every pending and
     * future navigation, which leaves the update dialog in place.
     */
    private boolean mAllow = true;

    /**
     * Set when the permission prompt comes back denied and consumed by the next onResume, which
     * shows the missing-permissions dialog once instead of prompting again.
     */
    private boolean mPermissionsNotGranted = false;

    private PermissionChecker mPermissionsChecker = new PermissionChecker(this, Constants.APP_PERMISSIONS);

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash_screen;
    }

    @Override
    protected void setViewReferences() {
        mVersionTextView = findViewById(R.id.ssa_ftv_version);
    }

    @Override
    protected void setupActivity(Bundle savedInstanceState) {
        // The version shown here is a literal, separate from the one checkForcedToUpdate compares,
        // so both must be changed together when the version changes.
        mVersionTextView.setText(getString(R.string.version_name, "2.6.0.137"));
    }

    /**
     * Entry point of the check chain, called from each onResume. If the missing-permissions dialog
     * is already attached (found by its enum-name tag, the same tag showInfoDialog uses), it does
     * not prompt again, which stops a prompt from stacking over the dialog.
     */
    private void checkForPermissions() {
        if (mPermissionsChecker.arePermissionsApproved()) {
            checkGPS();
        } else if (getSupportFragmentManager().findFragmentByTag(InfoDialogFragment.MessageType.MISSING_PERMISSIONS.name()) == null) {
            mPermissionsChecker.check();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When approved, onResume runs next and continues the check chain from there.
        if (!mPermissionsChecker.arePermissionsApproved()) {
            mPermissionsNotGranted = true;
            Timber.d("onRequestPermissionsResult() permissions have not been granted");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkIfShouldResetHasSeenOffersFlag();
        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * The offers trigger can arrive either as the intent action or as an "action" extra, for
     * example from a notification payload. Either one equal to "event-offer" clears today's seen
     * flag for offers. Because the literal is the receiver of equals, a null action or a missing
     * extra just fails the match.
     */
    private void checkIfShouldResetHasSeenOffersFlag() {
        String intentAction = getIntent().getAction();
        Bundle bundle = getIntent().getExtras();
        String actionValue = "";
        if (bundle != null) {
            actionValue = bundle.getString("action");
        }
        if ("event-offer".equals(intentAction) || "event-offer".equals(actionValue)) {
            DateTimeHelper.setHasSeenToday(DateTimeHelper.OnceDailyKey.OFFERS, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending Rx work. The Retrofit enqueue callbacks are not part of this
        // container.
        compositeDisposable.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a denial, this resume shows the dialog and resets the flag, so the following
        // resume goes back to checkForPermissions and prompts again.
        if (mPermissionsNotGranted) {
            Timber.d("onResume() permissions have not been granted");
            showInfoDialog(InfoDialogFragment.MessageType.MISSING_PERMISSIONS);
            mPermissionsNotGranted = false;
        } else {
            checkForPermissions();
        }
    }

    private void showInfoDialog(InfoDialogFragment.MessageType messageType) {
        InfoDialogFragment fragment = InfoDialogFragment.create(messageType);
        // State loss is allowed because network callbacks can call this after the activity has
        // saved its state, and a plain commit would throw there.
        getSupportFragmentManager().beginTransaction()
                .add(fragment, messageType.name())
                .commitAllowingStateLoss();
    }

    private void checkGPS() {
        // Runs only while checks are unfinished and both location permissions are granted.
        // Otherwise it does nothing and the chain waits for a later resume.
        if (!mChecksAreDone &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;

            // An exception from the provider query is logged and treated as GPS being off, so the
            // user sees the no-GPS dialog instead of a crash.
            try {
                gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
                Timber.e(ex, "checkGPS() isProviderEnabled() triggered exception");
            }

            if (!gps_enabled) {
                // notify user
                showInfoDialog(InfoDialogFragment.MessageType.NO_GPS);
            } else {
                checkForcedToUpdate();
            }
        }

    }

    /**
     * An empty or null token sends the user to the get-started screen. With a token, the chain
     * continues with the server configuration, which must be loaded before getUserXP reads the max
     * collect distance from it.
     */
    private void checkUser() {
        // If no auth token, forward to GetStartedActivity.
        if (TextUtils.isEmpty(SnatchApplication.getInstance().getLoginManager().getAuthToken())) {
            startDelayed(GetStartedActivity.getNewIntent(this));
        }
        // Else, get client config
        else {
            retrieveConfigurationValues();
        }
    }

    private void retrieveConfigurationValues() {
        Call<ResponseGenericSingleData<ResponseConfiguration>> call = getRetrofitService().getConfiguration();

        call.enqueue(new retrofit2.Callback<ResponseGenericSingleData<ResponseConfiguration>>() {
            @Override
            public void onResponse(Call<ResponseGenericSingleData<ResponseConfiguration>> call, Response<ResponseGenericSingleData<ResponseConfiguration>> response) {
                // On success the config is stored and the user load starts. Without a body, the
                // error body is parsed. A parsed error goes through the shared error handler and a
                // dialog with its message, and an unparseable one gets a generic dialog. If
                // reading the error body throws IOException, it is only printed and the chain
                // stops without any dialog.
                if (response.body() != null) {
                    SnatchApplication.getInstance().getConfigManager().setConfigValues(response.body().data);
                    checkReferral();
                    Timber.i("Configurations values retrieved");
                } else {
                    Timber.i("Couldnt get config");
                    try {
                        ResponseError responseError = Utils.extractResponseError(response.errorBody());

                        if (responseError != null) {
                            BaseActivity.handleError(responseError.error, SplashScreenActivity.this);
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
                // An IOException is taken to mean no connection, so the user sees a retry dialog.
                // Any other failure is taken as a session problem and returns the user to the
                // get-started screen.
                if (t instanceof IOException) {
                    onNoInternetError();
                } else {
                    ToastsManager.INSTANCE.toast("Error, please log in again", getApplicationContext());
                    startDelayed(GetStartedActivity.getNewIntent(SplashScreenActivity.this));
                }
            }
        });
    }

    private void checkReferral() {
        loadUserInfo();
    }

    /**
     * The Firebase token check is started here and not awaited. A 401 clears login data, Firebase
     * state and cached user data before sending the user to get-started. A body is cached both in
     * the application-wide user and in this activity, and then decides whether the privacy policy
     * must be shown first. A non-IO failure only shows a toast, which leaves the user on this
     * screen.
     */
    private void loadUserInfo() {
        Timber.d("Token present: %b", !TextUtils.isEmpty(SnatchApplication.getInstance().getLoginManager().getAuthToken()));

        // Refresh firebase token
        MyFirebaseInstanceIDService.getInstance().checkToken();
        Call<ResponseGenericSingleData<ResponseUser>> call = getRetrofitService().getUser();

        call.enqueue(new retrofit2.Callback<ResponseGenericSingleData<ResponseUser>>() {
            @Override
            public void onResponse(Call<ResponseGenericSingleData<ResponseUser>> call, Response<ResponseGenericSingleData<ResponseUser>> response) {
                if (response.code() == 401) {
                    SnatchApplication.getInstance().getLoginManager().clearLoginData();
                    SnatchApplication.getInstance().getLoginManager().resetFirebase();
                    SnatchApplication.getInstance().getUser_2().clearUserData();
                    startDelayed(GetStartedActivity.getNewIntent(SplashScreenActivity.this));
                } else if (response.body() != null) {
                    SnatchApplication.getInstance().getUser_2().setUserData(response.body().data);
                    mResponseUser = response.body().data;
                    mResponseTimestamp = response.body().timestamp;

                    if (!SnatchApplication.getInstance().getUser_2().acceptedPrivacyPolicy()) {
                        showPrivacyPolicy();
                    } else {
                        getUserXP();
                    }
                } else {
                    Timber.d("Response null");
                    startDelayed(GetStartedActivity.getNewIntent(SplashScreenActivity.this));
                }
            }

            @Override
            public void onFailure(Call<ResponseGenericSingleData<ResponseUser>> call, Throwable t) {
                if (t instanceof IOException) {
                    onNoInternetError();
                } else {
                    Timber.d(t, "Couldn't get this user");
                    ToastsManager.INSTANCE.toast("Could not get user, please try again", getApplicationContext());
                }
            }
        });
    }

    /**
     * Adds the policy fragment into the container and onto the back stack. Each failed accept,
     * cancelled rejection or failed deletion calls this again, which adds another instance.
     */
    private void showPrivacyPolicy() {
        Timber.i("User did not previously accept privacy policy -> showing privacy policy");
        TermsConditionsFragment fragment = TermsConditionsFragment.Companion.getInstance(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.asc_fl_container, fragment, fragment.getClass().getSimpleName());
        transaction.addToBackStack(fragment.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * Sends an acceptance of true. Any non-null response updates the local flag and resumes the
     * chain at getUserXP. A null response or an error shows a toast and re-shows the policy, so
     * the user cannot get past it without a recorded acceptance.
     */
    @Override
    public void onAcceptedPrivacyPolicy() {
        compositeDisposable.add(new BaseRetrofit().getRxRetrofit().create(UserService.class)
                .updatePrivacyAccepted(new PrivacyAcceptedDto(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null) {
                        SnatchApplication.getInstance().getUser_2().setPrivacyAccepted(true);
                        getUserXP();
                    } else {
                        onFailedToAcceptPrivacyPolicy();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    onFailedToAcceptPrivacyPolicy();
                }));
    }

    private void onFailedToAcceptPrivacyPolicy() {
        ToastsManager.INSTANCE.toast(R.string.asc_accepting_privacy_policy_failed);
        showPrivacyPolicy();
    }

    /**
     * The confirmation dialog cannot be cancelled, so the user must pick one of the two buttons.
     * OK deletes the account, and cancel reopens the policy.
     */
    @Override
    public void onRejectedPrivacyPolicy() {
        Timber.i("privacy policy rejected");
        BaseAlertDialog dialog = new BaseAlertDialog(
                getString(R.string.asc_confirm_delete_account_title),
                getString(R.string.asc_confirm_delete_account_body),
                getString(R.string.asc_ok),
                getString(R.string.asc_cancel),
                () -> {
                    deleteAccount();
                    return Unit.INSTANCE;
                },
                () -> {
                    showPrivacyPolicy();
                    return Unit.INSTANCE;
                }
        );
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), BaseAlertDialog.class.getSimpleName());
    }

    /**
     * Sends an acceptance of false and treats any successful response as the account being
     * deleted. Local login, Firebase and user data are then cleared, as on a 401, and the user
     * goes to get-started. An error puts the policy back up.
     */
    private void deleteAccount() {
        Retrofit retrofit = new BaseRetrofit().getRxRetrofit();

        compositeDisposable.add(retrofit.create(UserService.class)
                .updatePrivacyAccepted(new PrivacyAcceptedDto(false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ToastsManager.INSTANCE.toast(R.string.asc_account_deleted);
                    SnatchApplication.getInstance().getLoginManager().clearLoginData();
                    SnatchApplication.getInstance().getLoginManager().resetFirebase();
                    SnatchApplication.getInstance().getUser_2().clearUserData();
                    startDelayed(GetStartedActivity.getNewIntent(SplashScreenActivity.this));
                }, throwable -> {
                    throwable.printStackTrace();
                    onFailedToDeleteAccount();
                }));
    }

    private void onFailedToDeleteAccount() {
        showPrivacyPolicy();
    }

    /**
     * Requires a successful response with data. The mapped experience is stored, and its level
     * together with the configured maximum gives the pickup distance through the game curve. Only
     * after that does the chain go on to load the avatar. An exception while mapping or computing
     * shows both the no-connection dialog and a toast. A response that is unsuccessful or empty
     * shows only a toast and stops the chain.
     */
    private void getUserXP() {
        BaseRetrofit mBaseRetrofit = new BaseRetrofit();
        Retrofit retrofit = mBaseRetrofit.getRxRetrofit();
        ProfileDetailsService service = retrofit.create(ProfileDetailsService.class);
        compositeDisposable.add(service.getXP(SnatchApplication.getInstance().getUser_2().getUserID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()
                            && response.body() != null
                            && response.body().data != null) {

                        try {
                            Experience experience = ExperienceDtoToExperienceMapper.INSTANCE
                                    .transformExperienceDtoToExperience(response.body().data);

                            SnatchApplication.getInstance().getUser_2().setExperience(experience);
                            int maxCollectDistance = SnatchApplication.getInstance().getConfigManager().getMaxCollectDistance();
                            int collectDistance = GameCurveManager.INSTANCE.pickupDistance(
                                    experience.getXpLevel(),
                                    maxCollectDistance
                            );
                            SnatchApplication.getInstance().getUser_2().setCurrentCollectDistance(collectDistance);
                            loadAvatarItems();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            onNoInternetError();
                            ToastsManager.INSTANCE.toast("Could not get user, please try again", getApplicationContext());
                        }
                    } else {
                        ToastsManager.INSTANCE.toast("Could not get user, please try again", getApplicationContext());
                    }
                }, throwable -> {
                    if (throwable instanceof IOException) {
                        onNoInternetError();
                    } else {
                        Timber.d(throwable, "Couldn't get this user's xp");
                        ToastsManager.INSTANCE.toast("Could not get user, please try again", getApplicationContext());
                    }
                }));
    }

    /**
     * Stores the current avatar items and then hands over to route choice. Null data or a non-IO
     * error only shows a toast, and an IOException shows the connection dialog.
     */
    private void loadAvatarItems() {
        BaseRetrofit mBaseRetrofit = new BaseRetrofit();
        Retrofit retrofit = mBaseRetrofit.getRxRetrofit();
        AvatarService mAvatarService = retrofit.create(AvatarService.class);
        compositeDisposable.add(mAvatarService.getCurrentAvatar()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.data != null) {
                        UserAvatarHelper.getInstance().setThisUsersAvatarItems(response.data.avatarItems);
                        chooseUserRoute();
                    } else {
                        ToastsManager.INSTANCE.toast("Could not get user, please try again", getApplicationContext());
                    }
                }, throwable -> {
                    if (throwable instanceof IOException) {
                        onNoInternetError();
                    } else {
                        Timber.d(throwable, "Couldn't get this user's avatar");
                        ToastsManager.INSTANCE.toast("Could not get user, please try again", getApplicationContext());
                    }
                }));
    }

    private void onNoInternetError() {
        showInfoDialog(InfoDialogFragment.MessageType.NO_CONNECTION);
    }

    /**
     * Reapplies the cached user response before reading signup state, because the application-wide
     * user may have changed since loadUserInfo. If no response was cached, the user fetch starts
     * again.
     */
    private void chooseUserRoute() {
        Timber.i("Choosing user route with verified: %b", mResponseUser != null && mResponseUser.verified);

        if (mResponseUser != null) {
            SnatchApplication.getInstance().getUser_2().setUserData(mResponseUser);
            // If the user has not completed signup, send them to signup
            if (!SnatchApplication.getInstance().getUser_2().hasCompletedSignup()) {
                startDelayed(SignupActivity.getNewIntent(this));
            }
            else {
                LoginManager loginManager = SnatchApplication.getInstance().getLoginManager();

                // The treasure check runs only on the first login of the day, judged from the
                // server timestamp. On later logins, route choice finishes at once.
                if (loginManager.isFirstLoginToday(mResponseTimestamp)) {
                    // Listen to error before treasure success collector
                    compositeDisposable.add(TreasuresServices.INSTANCE.getTreasuresErrorSubject()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(throwable -> {
                                // Any emission on the error subject, and any error from it, counts
                                // as the treasure check being finished, so a failed treasure load
                                // still lets the main screen open.
                                throwable.printStackTrace();
                                mChecksAreDone = true;
                                canStartMainActivity();
                            }, throwable -> {
                                throwable.printStackTrace();
                                mChecksAreDone = true;
                                canStartMainActivity();
                            }));

                    compositeDisposable.add(TreasuresServices.INSTANCE.getTreasuresSubject()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(treasures -> {
                                // check for treasures that do not have a like or not and send to treasure activity if any exist
                                for (Treasure t : treasures) {
                                    // A treasure whose liked state is null has not been rated yet,
                                    // so the first such treasure sends the user to the treasures
                                    // screen. mChecksAreDone stays false on this path, so a later
                                    // Branch callback cannot also open the main screen.
                                    if (t.isLiked() == null) {
                                        startDelayed(TreasuresActivity.Companion.getNewIntent(this));
                                        return;
                                    }
                                }
                                Timber.i("No new treasures -> starting MainActivity");
                                mChecksAreDone = true;
                                canStartMainActivity();
                            }, throwable -> {
                                throwable.printStackTrace();
                                mChecksAreDone = true;
                                canStartMainActivity();
                            }));
                } else {
                    // The user has already logged in today
                    mChecksAreDone = true;
                    canStartMainActivity();
                }
            }
        }
        else {
            loadUserInfo();
        }
    }

    private boolean unityTest = false;

    /**
     * Called both at the end of the check chain and from the Branch callback, so whichever
     * finishes last opens the main screen with any deep link Branch found. Permissions are checked
     * again here because the Branch callback can arrive before they are granted. When unityTest is
     * true, this opens the Unity screen at once and skips all three conditions.
     */
    private void canStartMainActivity() {
        if (unityTest) {
            Timber.i("Starting UnityActivity");
            Intent newIntent = new Intent(this, UnityBaseActivity.class);
            startDelayed(newIntent);
        } else if (mBranchIsChecked && mChecksAreDone && permissionsAreApproved()) {
            Timber.i("Starting MainActivity with deepLink: %s", mDeepLinkIdentifier);
            Intent newIntent = MainActivity.getNewIntent(getBaseContext(), mDeepLinkIdentifier);
            startDelayed(newIntent);
        }
    }

    private boolean permissionsAreApproved() {
        return mPermissionsChecker.arePermissionsApproved();
    }

    /**
     * Every navigation waits 1.5 seconds on a handler created on the calling thread. mAllow is
     * read when the delay ends rather than when the navigation is posted, so a forced update found
     * in the meantime still cancels it.
     */
    private void startDelayed(final Intent intent) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (mAllow) {
                    startActivity(intent);
                    overridePendingTransition(0,0);
                }
            }
        }, 1500L);
    }

    /**
     * A missing or empty minimum version from remote config skips the update check. Otherwise
     * compareVersion compares the literal "2.6.0" with that minimum, and a negative result counts
     * as an update being required. In that case all navigation is blocked and the update dialog is
     * shown instead of continuing to checkUser.
     */
    public void checkForcedToUpdate() {
        String forceUpdateVersion = SnatchApplication.getInstance().getRemoteConfigManager().getForceUpdateVersion();

        if (forceUpdateVersion == null || forceUpdateVersion.length() == 0)
            checkUser();
        else {
            // Check for a update
            boolean mustUpdate = Utils.compareVersion("2.6.0", forceUpdateVersion) < 0;

            if (mustUpdate) {
                mAllow = false;
                showInfoDialog(InfoDialogFragment.MessageType.UPDATE);
            } else {
                checkUser();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so returning to this screen reinitialises Branch and resets its
        // flag before canStartMainActivity can run again.
        checkBranch();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the intent lets the next onStart pass the new link data to Branch, and lets
        // the offers check read the new action.
        setIntent(intent);
        checkIfShouldResetHasSeenOffersFlag();
    }

    /**
     * Passes the launching intent's data so Branch can resolve a link that opened the app. The
     * callback parses the referring parameters into ReferralData with Gson and saves the referral
     * code only when it is not empty. It also reads the deep link under the key from resources,
     * and optString's fallback leaves the link null when that key is absent.
     */
    private void checkBranch() {
        // Branch init
        mBranchIsChecked = false;

        Branch branch = Branch.getInstance();
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    Timber.i(TAG, "BranchIo received " + referringParams);

                    Gson gson = new Gson();
                    mReferralData = gson.fromJson(referringParams.toString(), ReferralData.class);
                    if (!TextUtils.isEmpty(mReferralData.referralCode)) {
                        UserReferralUtil.setLinkedPromoCode(mReferralData.referralCode);
                    }

                    mDeepLinkIdentifier = referringParams.optString(getString(R.string.branch_io_link_key), null);
                } else {
                    Timber.e("Referral error: %s", error.getMessage());
                }

                // Set on both success and error so the main screen is never waiting on Branch. The
                // call right after it covers the case where the check chain finished first.
                mBranchIsChecked = true;
                canStartMainActivity();
            }
        }, this.getIntent().getData(), this);
    }
}
