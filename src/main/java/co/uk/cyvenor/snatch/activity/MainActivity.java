/*
 * Runs the game's map screen. It binds the map and overlay views, wires the bottom buttons and
 * tutorial tips, and forwards each lifecycle call to the MapView. On every resume it opens a
 * loading fragment once and calls checkState, which pulls the user, XP, tools and deployed tools;
 * after the first full success it refreshes at most once a minute. On every resume it also
 * registers a local broadcast receiver for game events and starts a 12-second timer that reloads
 * nearby parcels, safehouses and snatchers, and onPause removes both. A location stream sets the
 * user position, uploads it when needed, moves the map marker and checks whether the user has left
 * the current safehouse. The attack, parcel and money view models drive music, the parcel view,
 * the defender screen and the counters, while tool deployments update the shared deployedToolsList
 * that the pulse colour, battery check and stacked notifications read.
 */
package co.uk.cyvenor.snatch.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.PointF;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.transition.TransitionInflater;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.activity.base.RetrofitActivity;
import co.uk.cyvenor.snatch.api.RetrofitService;
import co.uk.cyvenor.snatch.controller.SettingsManager;
import co.uk.cyvenor.snatch.controller.SfxManager;
import co.uk.cyvenor.snatch.controller.User;
import co.uk.cyvenor.snatch.controller.alerts.GeneralToastsManagerInterface;
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager;
import co.uk.cyvenor.snatch.fragment.AugmentedRealityFragment;
import co.uk.cyvenor.snatch.fragment.InfoDialogFragment;
import co.uk.cyvenor.snatch.fragment.RateAppDialogFragment;
import co.uk.cyvenor.snatch.fragment.SnatchSuccessfulFragment;
import co.uk.cyvenor.snatch.interfaces.ToolAnimationState;
import co.uk.cyvenor.snatch.model.api.DeployedTool;
import co.uk.cyvenor.snatch.model.api.ResponseError;
import co.uk.cyvenor.snatch.model.api.ResponseGenericSingleData;
import co.uk.cyvenor.snatch.model.api.ResponseParcel;
import co.uk.cyvenor.snatch.model.api.ResponseSafehouses;
import co.uk.cyvenor.snatch.model.api.ResponseSnatcher;
import co.uk.cyvenor.snatch.model.api.ResponseStatus;
import co.uk.cyvenor.snatch.model.api.ResponseUser;
import co.uk.cyvenor.snatch.model.api.Safehouse;
import co.uk.cyvenor.snatch.model.api.Shop;
import co.uk.cyvenor.snatch.model.api.Tool;
import co.uk.cyvenor.snatch.service.LocationService;
import co.uk.cyvenor.snatch.service.MyFirebaseInstanceIDService;
import co.uk.cyvenor.snatch.util.Constants;
import co.uk.cyvenor.snatch.util.HelpshiftCampaigns;
import co.uk.cyvenor.snatch.util.MapUtils;
import co.uk.cyvenor.snatch.util.NetworkErrorsHandler;
import co.uk.cyvenor.snatch.util.PermissionChecker;
import co.uk.cyvenor.snatch.util.TimeManager;
import co.uk.cyvenor.snatch.util.Utils;
import co.uk.cyvenor.snatch.util.satellite.AnimationSatellite;
import co.uk.cyvenor.snatch.util.satellite.CheckSatellite;
import co.uk.cyvenor.snatch.util.satellite.ParcelSatellite;
import co.uk.cyvenor.snatch.util.satellite.SafehouseSatellite;
import co.uk.cyvenor.snatch.util.satellite.SnatcherSatellite;
import co.uk.cyvenor.snatch.util.satellite.ToolSatellite;
import co.uk.cyvenor.snatch.view.fontview.FontTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.MapView;
import com.belletix.data.manager.stackednotifications.StackedNotificationsManager;
import com.belletix.data.manager.stackednotifications.StackedNotificationsManagerImp;
import com.belletix.data.manager.streaknotifications.RewardStreakNotificationJobService;
import com.belletix.data.model.reward.Reward;
import com.belletix.data.model.stackednotifications.StackedNotificationType;
import com.belletix.data.viewmodel.MoneyViewModel;
import com.belletix.data.viewmodel.attacks.AttacksViewModel;
import com.belletix.data.viewmodel.attacks.AttacksViewModelFactory;
import com.belletix.data.viewmodel.parcel.ParcelViewModel;
import com.belletix.data.viewmodel.parcel.ParcelViewModelFactory;
import com.belletix.modules.dialogs.basedialog.BaseAlertDialog;
import com.belletix.modules.inventory.ParcelAddressesCache;
import com.belletix.modules.inventory.view.helpers.InventoryFragment;
import com.belletix.modules.loading.view.LoadingFragment;
import com.belletix.modules.map.interactor.GameCurveManager;
import com.belletix.modules.map.utils.DateTimeHelper;
import com.belletix.modules.map.view.MapViewController;
import com.belletix.modules.menu.view.MenuFragment;
import com.belletix.modules.mydetails.view.MyDetailsFragment;
import com.belletix.modules.profile.entity.Experience;
import com.belletix.modules.referral.view.ReferralFragment;
import com.belletix.modules.shop.view.ShopFragment;
import com.belletix.modules.snatchers.entity.Snatcher;
import com.belletix.modules.snatchers.view.NearbySnatchersFragment;
import com.belletix.modules.snatchinginprogress.view.SnatchingInProgressFragment;
import com.belletix.modules.stackednotifications.view.StackedNotificationFragment;
import com.belletix.modules.tools.list.view.ToolsListFragment;
import com.belletix.modules.treasures.view.TreasuresFragment;
import com.belletix.modules.winnings.view.WinningsFragment;
import com.belletix.services.InventoryServices;
import com.belletix.services.common.model.CheckStateOfSnatcherAndXpUserAndToolsAndDeployedToolsDto;
import com.belletix.services.friends.FriendRepository;
import com.belletix.services.offers.OffersServices;
import com.belletix.services.parcel.ParcelService;
import com.belletix.services.parcel.model.CollectedParcelDto;
import com.belletix.services.parcel.model.ParcelDto;
import com.belletix.services.profiledetails.ProfileDetailsService;
import com.belletix.services.profiledetails.mapper.ExperienceDtoToExperienceMapper;
import com.belletix.services.rewards.RewardsService;
import com.belletix.services.rewards.mapper.RewardDtoToRewardMapper;
import com.belletix.services.tools.ToolsService;
import com.belletix.services.tools.mapper.DeployedToolDtoToDeployedToolMapper;
import com.belletix.services.tools.mapper.ToolDtoToToolsMapper;
import com.belletix.services.tools.mapper.ToolIdDtoToLocalToolIdMapper;
import com.belletix.services.tools.model.CheckStateOfToolsAndDeployedToolsDto;
import com.belletix.services.tools.model.DeployedToolDto;
import com.belletix.services.tools.model.ToolDto;
import com.belletix.services.user.UserService;
import com.belletix.services.user.model.LocationDataDto;
import com.belletix.statistic.AnalyticsEvents;
import com.belletix.statistic.AnalyticsParameters;
import com.belletix.statistic.AnalyticsValues;
import com.belletix.unity.config.UnityJSONResponse;
import com.belletix.utils.FragmentManagerUtils;
import com.belletix.utils.MapMarkerManager;
import com.belletix.utils.OnBackPressedConsumer;
import com.belletix.utils.UserReferralUtil;
import com.belletix.utils.avatar.AvatarChangedListener;
import com.belletix.utils.avatar.UserAvatarHelper;
import com.belletix.utils.tutorial.Gravity;
import com.belletix.utils.tutorial.Tip;
import com.belletix.utils.tutorial.TutorialTipsManager;
import com.belletix.view.AttackIndicatorView;
import com.belletix.view.ParcelView;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

/**
 * MainActivity is the game's main activity responsible for holding the game's world map and its gamified
 * features such as parcels to snatch, coins to earn and tools to deploy.
 */

public class MainActivity extends RetrofitActivity implements
        HasSupportFragmentInjector,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ToolAnimationState,
        StackedNotificationsManagerImp.ToolExpiredListener {

    /**
     * Request code matched in onActivityResult together with RESULT_OPEN_WINNINGS_AFTER_REVEAL;
     * only that pair re-checks parcels, opens the winnings screen and removes the parcel-to-reveal
     * notification.
     */
    public static final int REVEAL_ACTIVITY_REQUEST_CODE = 100;
    /**
     * Custom result code that differs from RESULT_OK (-1) and RESULT_CANCELED (0), so the reveal
     * screen can ask for winnings to open without clashing with the platform's own result codes.
     */
    public static final int RESULT_OPEN_WINNINGS_AFTER_REVEAL = 80;
    /**
     * Extra key under which onActivityResult reads the clicked parcel back from the AR result
     * intent with Parcels.unwrap; its id goes into analytics and the parcel itself into
     * parcelFromAR.
     */
    public static final String CLICKED_PARCEL = "clicked_parcel";

    /**
     * Serves two purposes: shouldCheckState allows a new full refresh only after this many
     * milliseconds once data has loaded, and onFailedToGetData waits this long before retrying
     * silently.
     */
    private static final long MIN_TIME_BETWEEN_CHECK_STATES = 60_000; // 1 minute
    /**
     * Minimum latency for the reward-streak job. Because the job is always scheduled with ID 0,
     * each resume replaces the pending job, so it runs only after 48 hours pass without a resume.
     */
    private static final long REWARD_NOTIFICATION_TIMER = 172_800_000; // 24 hours * 2 days, using MILLISECONDS
    /**
     * Serves as both the delay before a double-tapped animation is cancelled and the length of the
     * sound fade, so the picture stops about 500 ms after the tap while the sound fades over
     * another 500 ms.
     */
    private static final int LOTTIE_ANIMATION_FADE_OUT_DURATION = 500;
    /**
     * Intent extra set by getNewIntent(Context, String) and read by checkDeepLink, which runs only
     * once finishMapLoading has marked the map as loaded.
     */
    private static final String DEEP_LINK_KEY = "deeplink";
    private static final String FIRST_OPEN_KEY = "firstOpen";
    /**
     * Timezone argument passed to every daily rewards request; it is always zero here.
     */
    private static final int DEFAULT_TIMEZONE = 0;
    /**
     * Fragment tag shared by showErrorCheckingState and dismissErrorCheckingStateDialogFragment,
     * so each new checkState can find and close a retry dialog that is still open.
     */
    private static final String ERROR_CHECKING_STATE_DIALOG_TAG = "ERROR_CHECKING_STATE_DIALOG_TAG";

    //region fields that are VERY much dependent on lifecycle. Consider refactoring
    public List<DeployedTool> deployedToolsList;
    /**
     * A MapView has to receive the host's lifecycle calls; this class forwards onCreate, onStart,
     * onResume, onPause, onStop, onDestroy, onSaveInstanceState and onLowMemory to it.
     */
    public MapView mapView;
    /**
     * Controller for what is drawn on the map: the glow colour, the user marker and avatar, and
     * the tent and safehouse circles. Most callbacks here call it without a null check.
     */
    public MapViewController mapViewController;
    /**
     * Set to true only once, by finishMapLoading. Until then canShowTip returns false, so no
     * tutorial tip appears over the loading screen.
     */
    public boolean mMapLoaded = false;
    /**
     * Its size sets the number on the nearby snatchers button and is passed to the
     * collection-limit notification check.
     */
    public List<Snatcher> mNearbySnatchers = new ArrayList<>();
    public List<Shop> mShopBundles = new ArrayList<>();
    /**
     * thereAreParcelsNearby reads only element 0 of this list, and checkMarkers requests nearby
     * parcels whenever it is empty.
     */
    public List<ResponseParcel> mMapParcels = new ArrayList<>();
    /**
     * Set by enterSafehouse and cleared by exitSafehouse. While it is non-null,
     * checkNearbySafehouses returns early and checkSafehouseExiting measures the user's distance
     * from it.
     */
    public Safehouse mCurrentSafehouse;
    /**
     * Starts true in init. onConnected and onDisconnected change it only on an actual transition,
     * so the pulse colour is recomputed once per change and not on every callback.
     */
    public boolean mConnected;
    /**
     * True from onSafehouseEntered until exitSafehouse. It turns the pulse blue and enables the
     * distance checks in checkSafehouseExiting.
     */
    public boolean mUserCheckedIn;
    /**
     * Counts consecutive location fixes outside the safehouse radius. A fix inside resets it to 0,
     * and exitSafehouse resets it as well; checkout is requested once the count passes 2.
     */
    public int mSafehouseWarningNumber;
    /**
     * True until the first updateUserData, which copies username, email and birth date into the
     * user and then clears it, so later updates skip those fields.
     */
    private boolean mFirstUserUpdate;
    /**
     * Half the display height in pixels, read once in init. dropFirstParcel uses it to centre the
     * free parcel image vertically.
     */
    private double mCenterY;
    /**
     * Free parcel overlay image. A non-null value means it has already been added, which stops
     * dropFirstParcel from adding a second one. postedFreeParcel removes the view from the layout.
     */
    private ImageView mFreeParcelIV;
    private RelativeLayout mOverlayRelativeLayout;
    /**
     * Always replaced as a whole through setToolList. It is read by updateCollectionRadius, the
     * tent lookup and the coins notification check.
     */
    private List<Tool> toolsList = new ArrayList<>();
    //endregion

    //region injected fields
    @Inject
    protected ParcelService parcelService;
    @Inject
    protected RewardsService rewardsService;
    @Inject
    protected ToolsService toolsService;
    @Inject
    protected ParcelViewModelFactory parcelViewModelFactory;
    @Inject
    protected AttacksViewModelFactory attacksViewModelFactory;
    @Inject
    protected InventoryServices inventoryServices;
    @Inject
    protected ProfileDetailsService profileDetailsService;
    @Inject
    protected SfxManager sfxManager;
    @Inject
    protected UserService userService;
    /**
     * Used only by checkRewards to turn the user's position into a place name for the daily
     * rewards request.
     */
    @Inject
    protected Geocoder geocoder;
    @Inject
    protected StackedNotificationsManager stackedNotificationsManager;
    @Inject
    protected FragmentManagerUtils fragmentManagerUtils;
    /**
     * Returned by supportFragmentInjector so Dagger can inject fragments hosted by this activity.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;
    //endregion

    //region lifecycle aware fields these should remain onStart, onResume, onPause, and onStop
    private RelativeLayout mUnavailableFrameLayout;
    private Button mUnavailableButton;
    private LottieAnimationView mLottieAnimationView;
    private ImageButton nearbySnatchersImageBtn;
    private FontTextView nearbySnatchersCountTV;
    private ImageButton menuImageBtn;
    private ImageButton toolsImageBtn;
    private AttackIndicatorView attackIndicatorView;
    private ParcelView parcelView;
    private LottieComposition lottieComposition;
    /**
     * Starts true. checkGpsEnabled stores the last seen GPS provider state here so it can detect
     * GPS coming back on. While it is false, onBackPressed does nothing.
     */
    private boolean mGpsEnabled = true;
    private MoneyViewModel moneyViewModel;
    private ParcelViewModel parcelViewModel;
    private AttacksViewModel attacksViewModel;
    /**
     * Looked up by id in onCreate. It is told to hide all its notifications on pause, whenever any
     * fragment attaches, and when the map is touched.
     */
    private StackedNotificationFragment stackedNotificationFragment;
    /**
     * Non-null while the defender's screen is open. The incoming-attack observer checks it so the
     * screen opens only once per attack and is popped when the attack ends.
     */
    private SnatchingInProgressFragment snatchingInProgressFragment;
    /**
     * Holds every Rx subscription this activity starts. onPause removes only the refresh timer;
     * everything else stays until onDestroy.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final TutorialTipsManager tutorialTipsManager = new TutorialTipsManager();
    /**
     * Created once and reused. subscribeLocationObservable builds a new one only when there is no
     * live subscription.
     */
    private ResourceObserver<Location> mLocationSubscriber;
    private Disposable mLocationObserver;
    /**
     * The current 12-second interval subscription. onResume adds a new one and onPause removes it,
     * and removing it from the composite also disposes it.
     */
    private Disposable refreshTimer;
    private GeneralToastsManagerInterface toastsManagerInterface = ToastsManager.INSTANCE;
    /**
     * Registered in onResume for each action in Constants.REGISTERED_EVENTS and unregistered in
     * onPause, so events sent while the screen is paused are not handled here. Each action plays a
     * sound, shows a toast or refreshes the matching state; any action not listed just toasts the
     * intent's "message" extra.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // received a broadcast
            String message = intent.getStringExtra("message");
            Timber.d("BroadcastReceiver message: %s", message);
            String action = intent.getAction();
            // An intent without an action is dropped here, because a switch on a null String
            // throws NullPointerException.
            if (action == null) {
                return;
            }
            switch (action) {
                // The attacks view model re-check feeds the incoming-attack observer set up in
                // onCreate, which starts music, vibrates and opens the defender screen.
                case "event-under-attack":
                    sfxManager.playSfxSomeoneIsTryingToSnatch();
                    attacksViewModel.checkIncomingAttacks();
                    break;
                case "event-parcel-lost":
                    sfxManager.playSfxSomeoneHasSnatchedYourParcel();
                    ToastsManager.INSTANCE.toast(getString(R.string.user_lost_parcel));
                    // refreshAttacksViewModel recolours the pulse and re-checks both incoming and
                    // outgoing attacks.
                    refreshAttacksViewModel();
                    break;
                case "event-snatch-successful":
                    // The "golden" extra defaults to false when the sender leaves it out.
                    attacksViewModel.outgoingAttackFinishedSuccessfully(intent.getBooleanExtra("golden", false));
                    break;
                case "event-snatch-unsuccessful":
                    sfxManager.playSfxSomeoneHasDefendedYourAttack();
                    attacksViewModel.outgoingAttackFinishedUnsuccessfully();
                    break;
                case "event-check-out":
                    sfxManager.playSfxSafehouseCheckOut();
                    // Re-queries safehouse status after a checkout event, so the local check-in
                    // state can follow the server's.
                    SafehouseSatellite.getSafehouseStatus(getRetrofitService(), MainActivity.this);
                    break;
                case "event-reveal":
                    hideTip();
                    // The tip is hidden first so it does not float over the inventory that opens.
                    fragmentManagerUtils.openCloseFragmentWithFade(new InventoryFragment());
                    break;
                case "event-offer":
                    sfxManager.playSfxGeneralNewsBroadcast();
                    // Clearing the once-daily flag makes checkOffers fetch again, even if offers
                    // were already shown today.
                    DateTimeHelper.setHasSeenToday(DateTimeHelper.OnceDailyKey.OFFERS, false);
                    checkOffers();
                    break;
                case "event-parcel-stolen":
                    sfxManager.playSfxSomeonesBlackHole();
                    // Black-hole events change the parcel count locally by one instead of
                    // re-fetching the user; incrementParcelCount also updates the view model and
                    // the collection-limit notification.
                    incrementParcelCount(-1);
                    toastsManagerInterface.toast(message, getApplicationContext());
                    break;
                case "event-parcel-acquired":
                    sfxManager.playSfxYourBlackHoleSnatched();
                    incrementParcelCount(1);
                    toastsManagerInterface.toast(message, getApplicationContext());
                    break;
                case "event-code-redeem":
                    toastsManagerInterface.toast(message, getApplicationContext());

                    // Re-fetches the user after a code redeem so the redeemed amounts reach the
                    // counters.
                    SnatcherSatellite.getMyUser(getRetrofitService(), MainActivity.this);
                    break;
                case "event-parcel-locked":
                    // A locked parcel leaves the active count at once, then checkParcels asks the
                    // view model for the real totals.
                    incrementParcelCount(-1);
                    parcelViewModel.checkParcels();
                    break;
                case "event-tent-message":
                    sfxManager.playSfxYouAreOnTheEdgeTent();
                    toastsManagerInterface.toast(message, getApplicationContext());
                    break;
                case "event-exiting-tent":
                    toastsManagerInterface.toast(message, getApplicationContext());
                    // Leaving a tent changes which tools are active, so the deployed tools are
                    // re-fetched from the server and the collection radius, notifications, pulse
                    // colour, battery check and tent circle are all recomputed from the new list.
                    compositeDisposable.add(
                            toolsService.getDeployedTools()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(response -> {
                                                if (response.isSuccessful() && response.body() != null && response.body().data != null) {

                                                    // The list is cleared and refilled in place, which
                                                    // keeps the same list object that other methods in
                                                    // this class read.
                                                    deployedToolsList.clear();
                                                    for (DeployedToolDto deployedToolDto : response.body().data) {
                                                        deployedToolsList.add(DeployedToolDtoToDeployedToolMapper.INSTANCE.transformDeployedToolDtoToDeployedTool(deployedToolDto));
                                                    }

                                                    ToolSatellite.updateCollectionRadius(deployedToolsList, toolsList, getParent());
                                                    refreshDeployedTools();
                                                    if (mapViewController != null) {
                                                        mapViewController.updateTentCircleOnMap();
                                                    }
                                                    refreshPulseColor();
                                                    checkBattery();
                                                    mapViewController.updateTentCircleOnMap();
                                                } else {
                                                    Timber.e(response.errorBody().string());
                                                }
                                            }
                                    ));
                    break;
                case "event-snatch-expired":
                    refreshAttacksViewModel();
                    break;
                case "event-snatch-passively-defended":
                    sfxManager.playSfxSavedYourParcel();
                    ToastsManager.INSTANCE.toast(getString(R.string.user_defended_parcel));
                    refreshAttacksViewModel();
                    break;
                // getMyXp reloads experience, which can change the collection distance and show a
                // level-up notification.
                case "event-levelled-up":
                    getMyXp();
                    break;
                default:
                    toastsManagerInterface.toast(message, MainActivity.this);
                    break;
            }
        }
    };
    //endregion

    //region fields _not_ dependent on lifecycle
    private long mTimeStamp = 0; //when was the last map marker refresh?
    /**
     * Time of the last checkState run. It is set when the requests start, not when they finish, so
     * a failed check still counts towards the 60-second throttle.
     */
    private long lastCheckStateTimeStamp = 0;
    /**
     * Becomes true only after a checkState in which all required responses succeed. Until then,
     * every checkState refreshes and shows the progress dialog, and a failure shows the blocking
     * retry dialog instead of scheduling a silent retry.
     */
    private boolean checkStateHasProvidedData = false;
    /**
     * Reset in setupActivity, so onResume opens the LoadingFragment only on the first resume after
     * setup; later resumes skip it.
     */
    private boolean showedLoadingFragment = false;
    //endregion

    //region getNewIntent
    public static Intent getNewIntent(Context context, boolean firstTimeOpening) {
        // NEW_TASK together with CLEAR_TASK starts this activity as the root of a fresh task and
        // removes any activities already in it; CLEAR_TOP adds nothing more once the task is
        // cleared. The flag value goes under FIRST_OPEN_KEY.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(FIRST_OPEN_KEY, firstTimeOpening);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent getNewIntent(Context context, String deepLink) {
        // Same task flags as the other factory, plus NO_ANIMATION. The page name goes under
        // DEEP_LINK_KEY; for example "shop" makes deepRoute open ShopFragment once the map has
        // loaded, and an unknown name opens nothing.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(DEEP_LINK_KEY, deepLink);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
    //endregion

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    /**
     * Overriding this method so no super is called.
     *
     * @param actionBar
     */
    @Override
    protected void setupActionBar(ActionBar actionBar) {
    }

    @Override
    protected void setViewReferences() {
        // The three tips are registered in the order menu, snatchers, tools. dropFirstParcel later
        // inserts the free parcel tip at index 0 so that it is shown before these.
        mapViewController = findViewById(R.id.main_map_viewcontainer);
        mapView = findViewById(R.id.main_map_view);
        attackIndicatorView = findViewById(R.id.am_aiv_attack_indicator_view);
        parcelView = findViewById(R.id.am_pv_parcel_view);
        mOverlayRelativeLayout = findViewById(R.id.main_map_overlay_relative_layout);

        nearbySnatchersImageBtn = findViewById(R.id.am_ib_nearby_snatchers);
        nearbySnatchersCountTV = findViewById(R.id.am_ftv_nearby_snatchers_count);
        menuImageBtn = findViewById(R.id.am_ib_menu);
        toolsImageBtn = findViewById(R.id.am_ib_tools);

        mLottieAnimationView = findViewById(R.id.main_lottie_animation_view);

        mUnavailableFrameLayout = findViewById(R.id.map_unavailable_button_frame_layout);
        mUnavailableButton = findViewById(R.id.map_unavailable_button);

        // Position the tutorial tips
        getTutorialTips().addTip(new Tip(menuImageBtn, Gravity.Top, R.string.inventory_tip));
        getTutorialTips().addTip(new Tip(nearbySnatchersImageBtn, Gravity.Top, R.string.snatchers_tip));
        getTutorialTips().addTip(new Tip(toolsImageBtn, Gravity.Top, R.string.tools_tip));
    }

    @Override
    protected void setupActivity(Bundle savedInstanceState) {
        // init must run first: it creates deployedToolsList and reads the display size, and later
        // methods iterate that list without a null check.
        init();
        // Reset here so the next onResume opens the loading fragment for this setup.
        showedLoadingFragment = false;
        setButtonListeners();
        blockUserInteractionWithMapFromOtherFragments();
        setupLottieAnimationView();
    }

    //region setupLottieAnimationView
    private void setupLottieAnimationView() {
        // onTouch always returns true, so the animation view consumes every touch that reaches it,
        // even when nothing is animating. The gesture detector only reacts to a double tap that
        // lands while an animation is running.
        mLottieAnimationView.setOnTouchListener(new View.OnTouchListener() {
            // touch listener to cancel animation with double tap
            private GestureDetector gestureDetector = new GestureDetector(MainActivity.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (mLottieAnimationView.isAnimating()) {
                        cancelLottieAnimationWithFadeOut();
                    }
                    return super.onDoubleTap(e);
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    private void cancelLottieAnimationWithFadeOut() {
        // The cancel runs after the delay, so isAnimating is checked again; if the animation ended
        // during the 500 ms, neither the cancel nor the sound fade happens.
        new Handler().postDelayed(() -> {
            if (mLottieAnimationView.isAnimating()) {
                mLottieAnimationView.cancelAnimation();
                sfxManager.fadeOutMainActivityLottieAnimationSound(LOTTIE_ANIMATION_FADE_OUT_DURATION);
            }
        }, LOTTIE_ANIMATION_FADE_OUT_DURATION);
    }
    //endregion

    //region Interact Map Touch
    /**
     * Consumes touches on the fragment containers while they hold any children, so the map underneath doesn't get them
     */
    private void blockUserInteractionWithMapFromOtherFragments() {

        // A container with at least one child view consumes the touch, so the views underneath
        // receive nothing. An empty container returns false and the touch passes through.
        View.OnTouchListener onTouchListener = (view, motionEvent) -> {
            if (((FrameLayout) view).getChildCount() > 0)
                return true;
            else
                return false;
        };

        // The generic fragment container and the AR container share the same listener.
        findViewById(R.id.am_fl_generic_fragment_container).setOnTouchListener(onTouchListener);
        findViewById(R.id.am_fl_ar_fragment_container).setOnTouchListener(onTouchListener);
    }
    //endregion

    //region onActivityResult
    /**
     * Used to receive feedback from child activities upon close.
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Called first so the base activity still gets its own result handling before the
        // request-specific branches below.
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 12345 carries the AR result. The "jsonResult" extra is parsed for an
        // outcome and one END_AR analytics event is logged with parcel id, scene, result and
        // duration. If the extra is missing, nothing at all happens.
        if (requestCode == 12345) {
            if (data != null && data.hasExtra("jsonResult")) {
                try {
                    UnityJSONResponse jsonResponse = UnityJSONResponse.Parse(data.getStringExtra("jsonResult"));
                    ResponseParcel responseParcel = Parcels.unwrap(data.getParcelableExtra(CLICKED_PARCEL));

                    HashMap<String, String> analyticsParams = new HashMap<>();
                    analyticsParams.put(AnalyticsParameters.INSTANCE.getPARCEL_ID(), responseParcel.id);

                    // The parcel checks run in the order safe, marmite, rp1 and the first match
                    // wins, so a parcel matching two checks is reported under the earlier one.
                    // Anything else counts as radar.
                    String arMode = AnalyticsValues.INSTANCE.getRADAR();

                    if (responseParcel.isSafeParcel()) {
                        analyticsParams.put(AnalyticsParameters.INSTANCE.getSCENE_ID(), AnalyticsValues.INSTANCE.getSAFE());
                        arMode = AnalyticsValues.INSTANCE.getSAFE();
                    } else if (responseParcel.isMarmiteParcel()) {
                        analyticsParams.put(AnalyticsParameters.INSTANCE.getSCENE_ID(), AnalyticsValues.INSTANCE.getMARMITE());
                        arMode = AnalyticsValues.INSTANCE.getMARMITE();
                    } else if (responseParcel.isRp1Parcel()) {
                        analyticsParams.put(AnalyticsParameters.INSTANCE.getSCENE_ID(), AnalyticsValues.INSTANCE.getRP1());
                        arMode = AnalyticsValues.INSTANCE.getRP1();
                    } else {
                        analyticsParams.put(AnalyticsParameters.INSTANCE.getSCENE_ID(), AnalyticsValues.INSTANCE.getRADAR());
                        arMode = AnalyticsValues.INSTANCE.getRADAR();
                    }

                    if (resultCode == RESULT_OK) {
                        int outcome = jsonResponse.getOutcome();
                        // Only outcome 1 collects the parcel through parcelFromAR. Outcome 0 is
                        // logged as failed, and any other value as cancelled.
                        if (outcome == 1) {
                            analyticsParams.put(AnalyticsParameters.INSTANCE.getRESULT(), AnalyticsValues.INSTANCE.getOUTCOME_SUCCEDED());
                            parcelFromAR(responseParcel, arMode); // Unity Result was successful
                        } else if (outcome == 0) {
                            analyticsParams.put(AnalyticsParameters.INSTANCE.getRESULT(), AnalyticsValues.INSTANCE.getOUTCOME_FAILED());
                        } else { // if outcome is anything else then the AR was cancelled
                            analyticsParams.put(AnalyticsParameters.INSTANCE.getRESULT(), AnalyticsValues.INSTANCE.getOUTCOME_CANCELLED());
                        }
                    } else {
                        // A result code other than RESULT_OK counts as cancelled whatever the JSON
                        // outcome says, and no parcel is collected.
                        analyticsParams.put(AnalyticsParameters.INSTANCE.getRESULT(), AnalyticsValues.INSTANCE.getOUTCOME_CANCELLED());
                    }

                    // Seconds since the analytics timestamp was saved; for example, a timestamp
                    // saved 12,500 ms ago gives "12.5". The timestamp is saved again right after
                    // logging, so the next measurement starts from now.
                    float duration = (System.currentTimeMillis() - SnatchApplication.getInstance().getAnalytics().getSavedTimestamp()) / 1000.0f;
                    analyticsParams.put(AnalyticsParameters.INSTANCE.getDURATION(), String.valueOf(duration));
                    SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getEND_AR(), analyticsParams);
                    SnatchApplication.getInstance().getAnalytics().saveCurrentTimestamp();

                } catch (JSONException e) {
                    // On a parse error the whole block is skipped: no analytics event is logged
                    // and no parcel is collected.
                    Timber.e(e);
                }
            }
        } else {
            // Results for any other request are first passed on to a ShopFragment found by its
            // class-name tag, if there is one, and then checked against the reveal request.
            FragmentManager manager = getSupportFragmentManager();
            Fragment fragment = manager.findFragmentByTag(ShopFragment.class.getSimpleName());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }

            // The reveal screen asked for winnings: parcels are re-checked, the winnings fragment
            // opens after its 500 ms delay, and the reveal notification is removed.
            if (requestCode == REVEAL_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OPEN_WINNINGS_AFTER_REVEAL) {
                parcelViewModel.checkParcels();
                openWinningsFragment();
                getStackedNotificationsManager().remove(new StackedNotificationType.ParcelToReveal());
            }
        }
    }
    //endregion

    //region getMyXp
    public void getMyXp() {
        // Does nothing unless a user with an id above 0 is present; checkState uses the same guard
        // before its four-request branch.
        User user = SnatchApplication.getInstance().getUser_2();
        if (user == null || user.getUserID() <= 0) {
            return;
        }

        long userId = user.getUserID();

        compositeDisposable.add(
                profileDetailsService.getXP(userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseGenericSingleDataResponse -> {
                                    if (responseGenericSingleDataResponse.isSuccessful() &&
                                            responseGenericSingleDataResponse.body() != null &&
                                            responseGenericSingleDataResponse.body().data != null) {
                                        try {

                                            Experience experience = ExperienceDtoToExperienceMapper
                                                    .INSTANCE
                                                    .transformExperienceDtoToExperience(responseGenericSingleDataResponse.body().data);

                                            // The experience is written onto the user object held
                                            // by the application, which is what the rest of the
                                            // app reads.
                                            SnatchApplication.getInstance().getUser_2().setExperience(experience);

                                            HelpshiftCampaigns.INSTANCE.onUserLevelUp(experience.getXpLevel());

                                            // With a deployed-tools list, updateCollectionRadius
                                            // takes tools into account. Without one, the distance
                                            // comes straight from the XP curve, capped by the
                                            // configured maximum.
                                            if (deployedToolsList != null) {
                                                ToolSatellite.updateCollectionRadius(deployedToolsList, toolsList, MainActivity.this);
                                            } else {
                                                int maxCollectDistance = SnatchApplication.getInstance().getConfigManager().getMaxCollectDistance();
                                                int collectDistance = GameCurveManager.INSTANCE.pickupDistance(experience.getXpLevel(), maxCollectDistance);

                                                user.setCurrentCollectDistance(collectDistance);
                                            }

                                            // The level-up notification is checked only while a
                                            // config manager exists and the level does not exceed
                                            // the configured maximum level.
                                            if (SnatchApplication.getInstance().getConfigManager() != null &&
                                                    user.getXpLevel() <= SnatchApplication.getInstance().getConfigManager().getMaxXpLevel()) {
                                                stackedNotificationsManager.checkIfShowLevelUpStackedNotification(user.getXpLevel());
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                },
                                throwable -> Timber.d("getXP call completed")
                        )
        );
    }
    //endregion

    //region deepRoute, firebase
    private void deepRoute(String deepLinkPage) {

        // The tip is hidden first so it does not overlay the screen being opened. Pages that are
        // not listed below are ignored.
        hideTip();

        Timber.i("Deep routing to %s", deepLinkPage);

        switch (deepLinkPage) {
            case "promotion":
                fragmentManagerUtils.openCloseFragmentWithFade(new ReferralFragment());
                break;
            case "shop":
                fragmentManagerUtils.openCloseFragmentWithFade(new ShopFragment());
                break;
            case "winnings":
                fragmentManagerUtils.openCloseFragmentWithFade(new WinningsFragment());
                break;
            case "treasures":
                fragmentManagerUtils.openCloseFragmentWithFade(new TreasuresFragment());
                break;
            case "details":
                fragmentManagerUtils.openCloseFragmentWithFade(new MyDetailsFragment());
                break;
            case "nearby":
                fragmentManagerUtils.openCloseFragmentWithFade(new NearbySnatchersFragment());
                break;
            case "tools":
                fragmentManagerUtils.openCloseFragmentWithFade(new ToolsListFragment());
                break;
        }
    }

    private void firebase() {
        try {
            // Asks the instance-ID service to refresh its token. If reaching the shared instance
            // throws, a new instance is created and asked instead.
            MyFirebaseInstanceIDService.getInstance().onTokenRefresh();
        } catch (Exception e) {
            Timber.e(e);
            MyFirebaseInstanceIDService temp = new MyFirebaseInstanceIDService();
            temp.onTokenRefresh();
        }
    }
    //endregion

    private void setButtonListeners() {

        // The unavailable banner's button only explains why there are no parcels; it does not
        // change any state.
        mUnavailableButton.setOnClickListener(view ->
                showAlertDialog(getString(R.string.unavailable_title), getString(R.string.unavailable_body)));

        // Each bottom button marks its own tip as tapped, plays the same press sound and opens its
        // fragment with a slide-from-bottom enter transition.
        nearbySnatchersImageBtn.setOnClickListener(view -> {
            getTutorialTips().onTappedTip(R.string.snatchers_tip);
            sfxManager.playSfxPressSnatchEnemyButton();
            NearbySnatchersFragment nearbySnatchersFragment = new NearbySnatchersFragment();
            nearbySnatchersFragment.setEnterTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.slide_bottom));

            fragmentManagerUtils.openFragment(nearbySnatchersFragment);
        });

        menuImageBtn.setOnClickListener(view -> {
            getTutorialTips().onTappedTip(R.string.inventory_tip);
            sfxManager.playSfxPressSnatchEnemyButton();
            MenuFragment menuFragment = new MenuFragment();
            menuFragment.setEnterTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.slide_bottom));
            fragmentManagerUtils.openFragment(menuFragment);
            // Only the menu button also hides the tutorial tip after opening its fragment.
            tutorialTipsManager.hideTip();
        });

        toolsImageBtn.setOnClickListener(view -> {
            getTutorialTips().onTappedTip(R.string.tools_tip);
            sfxManager.playSfxPressSnatchEnemyButton();
            ToolsListFragment toolsListFragment = new ToolsListFragment();
            toolsListFragment.setEnterTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.slide_bottom));
            fragmentManagerUtils.openFragment(toolsListFragment);
        });

        // After every back stack change, the tip update runs 300 ms later. By then the activity
        // may already be destroyed, hence the isDestroyed check. When a MenuFragment fills the
        // generic container, it shows its own next tip; otherwise the activity's tip manager does.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                if (!isDestroyed()) {
                    if (canShowTip()) {
                        // Checks for a MenuFragment
                        Fragment menuFrag = getSupportFragmentManager().findFragmentById(R.id.am_fl_generic_fragment_container);
                        //	If there's a menu fragment present, call its show tutorial tips method
                        if ((menuFrag != null) && (menuFrag instanceof MenuFragment)) {
                            ((MenuFragment) menuFrag).showNextTutorialTip();
                        } else {
                            getTutorialTips().showNextTip();
                        }
                    } else {
                        hideTip();
                    }
                }
            }, 300);
        });
    }

    //region init
    private void init() {

        mFirstUserUpdate = true;

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Integer half of the display height; for example, 1920 px gives 960.
        mCenterY = size.y / 2;

        mConnected = true;

        mSafehouseWarningNumber = 0;

        // Creates the empty deployedToolsList and passes it to the stacked notifications. From
        // here on the list is never null, and checkBattery and refreshPulseColor iterate it
        // directly.
        populateDeployedWeaponsListView();

        firebase();

        // Queued during setup, so the snatch-purpose notification check runs before the first
        // checkState.
        stackedNotificationsManager.checkIfShowSnatchPurposeNotification();
    }
    //endregion

    public boolean canShowTip() {
        // Tips are allowed only when the generic container is empty or holds a MenuFragment, the
        // AR container is empty, and the map has finished loading.
        Fragment frag1 = getSupportFragmentManager().findFragmentById(R.id.am_fl_generic_fragment_container);
        Fragment frag2 = getSupportFragmentManager().findFragmentById(R.id.am_fl_ar_fragment_container);

        return ((frag1 == null || frag1 instanceof MenuFragment) && frag2 == null && mMapLoaded);
    }

    //region /*------ Start of Lifecycle of an Activity ------*/ onCreate, onStart, onResume, etc...
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // Injection happens before super.onCreate, so the @Inject fields are already set when the
        // base class and setup methods use them.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);

        // Without the required permissions the splash screen is started and this activity is
        // finished.
        PermissionChecker permissionChecker = new PermissionChecker(this, Constants.APP_PERMISSIONS);
        if (!permissionChecker.arePermissionsApproved()) {
            startActivity(new Intent(this, SplashScreenActivity.class));
            finish();
        }

        mapView.onCreate(savedInstanceState);

        // Checks if you have the play services on your device
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);

        if (result != ConnectionResult.SUCCESS) {
            Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, result, 0, null);
            dialog.show();
        }

        // Each avatar change emitted on the shared subject redraws the user's marker on the main
        // thread.
        compositeDisposable.add(AvatarChangedListener.INSTANCE
                .getAvatarChangedSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> mapViewController.updateUserAvatar()));

        trackFragmentCallbacks();

        // The volume keys control the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Background music is stopped on entering the map; the attack observers below start it and
        // stop it again.
        SnatchApplication.getInstance().getBackgroundMusic().stopMusic();

        // Stacked notifications fragment
        stackedNotificationFragment = (StackedNotificationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.main_map_stacked_notifications_fragment);

        // Reset so the first checkState after creation always refreshes and shows the progress
        // dialog.
        lastCheckStateTimeStamp = 0;
        checkStateHasProvidedData = false;

        attacksViewModel = ViewModelProviders.of(this, attacksViewModelFactory)
                .get(AttacksViewModel.class);

        // When an outgoing attack starts, music plays, the parcel view is armed and the user is
        // re-fetched. When it ends, music and the parcel view are reset only if no incoming attack
        // is still running, so one attack ending does not silence the other.
        attacksViewModel.getOutgoingAttack().observe(this, outgoingAttack -> {
            if (outgoingAttack != null) {
                SnatchApplication.getInstance().getBackgroundMusic().playMusic();
                parcelView.prepareAttack();
                SnatcherSatellite.getMyUser(getRetrofitService(), this);
            } else if (attacksViewModel.getIncomingAttack().getValue() == null) {
                parcelView.stopAttack();
                SnatchApplication.getInstance().getBackgroundMusic().stopMusic();
                SnatcherSatellite.getMyUser(getRetrofitService(), this);
            }

            refreshPulseColor();
        });

        // Same handling as the outgoing case, plus a vibration when an attack arrives.
        attacksViewModel.getIncomingAttack().observe(this, incomingAttack -> {
            if (incomingAttack != null) {
                SnatchApplication.getInstance().getBackgroundMusic().playMusic();
                vibrate();
                parcelView.prepareAttack();
            } else if (attacksViewModel.getOutgoingAttack().getValue() == null) {
                parcelView.stopAttack();
                SnatchApplication.getInstance().getBackgroundMusic().stopMusic();
                SnatcherSatellite.getMyUser(getRetrofitService(), this);
            }
            // The defender's screen (Defend, Surrender) stays up while the attack lasts.
            if (incomingAttack != null && snatchingInProgressFragment == null && fragmentManagerUtils.getCanPerformFragmentTransactions()) {
                // The defender screen is opened only while fragment transactions are allowed,
                // which is between onResume and onPause.
                snatchingInProgressFragment = SnatchingInProgressFragment.Companion.createInstance(incomingAttack.getAttacker().getUsername(), false);
                fragmentManagerUtils.openFragment(snatchingInProgressFragment);
            } else if (incomingAttack == null && snatchingInProgressFragment != null && fragmentManagerUtils.getCanPerformFragmentTransactions()) {
                // The reference is cleared first, then the back stack is popped down to and
                // including the entry named after the class.
                snatchingInProgressFragment = null;
                getSupportFragmentManager().popBackStack(SnatchingInProgressFragment.class.getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }

            refreshPulseColor();
        });

        // A finished attack is handled once: success goes to onSnatchSuccessful with the golden
        // flag, defender and parcel, and failure shows a toast. clearFinishedAttack then resets
        // the value, and attacks are re-checked.
        attacksViewModel.getFinishedAttack().observe(this, attackFinished -> {
            if (attackFinished != null) {
                if (attackFinished.getSuccessful()) {
                    SnatchApplication.getInstance().getBackgroundMusic().stopMusic();
                    onSnatchSuccessful(attackFinished.getAttack().getGoldenParcel(), attackFinished.getAttack().getDefender(), attackFinished.getParcelDto());
                } else {
                    SnatchApplication.getInstance().getBackgroundMusic().stopMusic();
                    if (attackFinished.getAttack().getAttacker() != null) {
                        ToastsManager.INSTANCE.toast(getString(R.string.x_defended_your_attack, attackFinished.getAttack().getDefender().getUsername()));
                    } else {
                        ToastsManager.INSTANCE.toast(getString(R.string.x_defended_your_attack, getString(R.string.this_user)));
                    }
                }
                parcelView.stopAttack();
                attacksViewModel.clearFinishedAttack();
                refreshAttacksViewModel();
            }

            refreshPulseColor();
        });

        // A surrender costs one parcel locally, then the user is re-fetched so the counters match
        // the server.
        attacksViewModel.getSurrenderAttack().observe(this, attackSurrender -> {
            parcelView.stopAttack();
            incrementParcelCount(-1);
            SnatcherSatellite.getMyUser(getRetrofitService(), this);
            refreshPulseColor();
        });

        attacksViewModel.getAttackError().observe(this, attackError -> {
            // Codes 12601, 1, 2 and 0 each show a toast; any other code is ignored.
            switch (attackError.getCode()) {
                case 12601:
                    hideTip();
                    ToastsManager.INSTANCE.toast(R.string.not_enough_coins_to_snatch);
                    break;
                case 1:
                    ToastsManager.INSTANCE.toast(getString(R.string.this_user_does_not_have_parcels, attackError.getSnatcher().getUsername()), this);
                    break;
                case 2:
                    ToastsManager.INSTANCE.toast(R.string.could_not_surrender, SnatchApplication.getInstance());
                    break;
                case 0:
                    ToastsManager.INSTANCE.toast(attackError.getMessage());
                    break;
            }
        });

        parcelViewModel = ViewModelProviders.of(this, parcelViewModelFactory).get(ParcelViewModel.class);

        // The active count is written onto the user object; the parcel view model is the source
        // here.
        parcelViewModel.getActiveParcels().observe(this, activeParcels -> {
            updateNumberOfActiveParcels(activeParcels);
        });

        parcelViewModel.getSecuredParcels().observe(this, securedParcels -> {
            // Counts of zero or less never trigger the reveal notification.
            if (securedParcels > 0) {
                stackedNotificationsManager.checkIfShowRevealStackedNotification(securedParcels);
            }
        });

        parcelView.prepareView();

        // Created without a factory and seeded from the user's coins and diamonds.
        // incrementCoinCount and incrementDiamondCount keep it updated after that.
        moneyViewModel = ViewModelProviders.of(this).get(MoneyViewModel.class);
        moneyViewModel.setNumberOfCoins(SnatchApplication.getInstance().getUser_2().getCoins());
        moneyViewModel.setNumberOfDiamonds(SnatchApplication.getInstance().getUser_2().getDiamonds());
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();

        // Runs after mapView.onStart so the watermark view can be looked up inside the map.
        moveGoogleLogo();

        // Connected on both start and resume, and disconnected only in onPause.
        SnatchApplication.getInstance().getLocationServiceManager().connect();
        // Safe to call on every start: it subscribes only when no location subscription is live.
        subscribeLocationObservable();
    }

    private void moveGoogleLogo() {
        // re-position google watermark
        View googleLogo = mapView.findViewWithTag("GoogleWatermark");
        if (googleLogo != null) {
            RelativeLayout.LayoutParams gLLayout = (RelativeLayout.LayoutParams) googleLogo.getLayoutParams();
            gLLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            gLLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            gLLayout.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
            gLLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            gLLayout.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            googleLogo.setLayoutParams(gLLayout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        mapView.onResume();
        // Fragment transactions are allowed from here until onPause; popFragment and the defender
        // screen check this flag.
        fragmentManagerUtils.setCanPerformFragmentTransactions(true);

        // The first resume after setup covers the map with a loading fragment; finishMapLoading
        // pops it once a location and a ready map exist.
        if (!showedLoadingFragment) {
            hideTip();
            fragmentManagerUtils.openCloseFragmentWithFade(new LoadingFragment());
            showedLoadingFragment = true;
        }

        // Called on every resume; shouldCheckState inside decides whether a full refresh actually
        // runs.
        checkState();

        checkGpsEnabled();

        // broadcast network receivers

        IntentFilter eventIntentFilter = new IntentFilter();

        for (String action : Constants.REGISTERED_EVENTS) {
            eventIntentFilter.addAction(action);
        }

        SnatchApplication.getInstance().getLocationServiceManager().connect();

        LocalBroadcastManager.getInstance(this).
                registerReceiver(mMessageReceiver, eventIntentFilter);

        // The first tick fires 12 s after resume. Since 12 s is more than the 10 s throttle in
        // refreshLocationChangeData, a tick normally fetches, but a fetch started by a location
        // fix 7 s earlier makes the tick skip.
        compositeDisposable.add(refreshTimer = Observable.interval(12, 12, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {

                    if (mapViewController.getMap() != null && SnatchApplication.getInstance()
                            .getLocationServiceManager()
                            .getLastKnownLocation() != null) {
                        refreshLocationChangeData(getRetrofitService(), this);
                    }
                }));

        // Clears every notification this app has posted once the map is in front.
        clearAllNotifications();
        // Re-scheduled on each resume, so the streak job stays 48 hours away while the user keeps
        // coming back.
        scheduleRewardStreakNotificationJobService();
    }

    @Override
    public void onPause() {
        // Stacked notifications are hidden before the pause goes further.
        if (stackedNotificationFragment != null) {
            stackedNotificationFragment.hideAllStackedNotifications();
        }

        super.onPause();

        mapView.onPause();

        // Location updates stop while paused, so no fixes arrive until the next onStart or
        // onResume connects again.
        SnatchApplication.getInstance().getLocationServiceManager().disconnect();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

        // CompositeDisposable.remove disposes the timer as well as dropping it, so no ticks arrive
        // while paused.
        if (refreshTimer != null) {
            compositeDisposable.remove(refreshTimer);
        }

        // From here on, fragment work guarded by this flag is skipped until the next onResume.
        fragmentManagerUtils.setCanPerformFragmentTransactions(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Closes any progress dialog still open, for example from a pending check or deployment.
        dismissProgressDialog();

        // clear() disposes every subscription, including the location observer and the 12 s
        // interval. Each onResume adds a new interval and onPause removes it, so only one runs at
        // a time.
        compositeDisposable.clear(); // clears all subscribers
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // The map is told about low memory, the user sees a toast, the map view is redrawn and the
        // cached marker bitmaps are dropped.
        mapView.onLowMemory();
        toastsManagerInterface.toast(R.string.map_low_memory, getApplicationContext());
        mapView.invalidate();

        MapMarkerManager.INSTANCE.clearCache();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored entirely while GPS is off, which keeps the loading fragment and the GPS
        // dialog up.
        if (mGpsEnabled) {

            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.am_fl_generic_fragment_container);

            if (fragment == null) {
                fragment = getSupportFragmentManager().findFragmentById(R.id.am_fl_generic_fragment_container);
            }

            // A visible OnBackPressedConsumer gets the first chance. If it returns false, default
            // back handling runs; if it returns true, it has handled the press.
            if ((fragment instanceof OnBackPressedConsumer) && fragment.isVisible()) {
                OnBackPressedConsumer onBackPressedConsumer = ((OnBackPressedConsumer) fragment);

                if (!onBackPressedConsumer.onBackPressed()) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }
    //endregion

    public void hideTip() {
        // Thin pass-through so fragments and broadcasts can hide the current tip.
        getTutorialTips().hideTip();
    }

    //region RX Location
    private void subscribeLocationObservable() {
        // Both steps share the same condition, so a new observer is created exactly when a new
        // subscription is made; a ResourceObserver can be subscribed only once.
        if (mLocationObserver == null || mLocationObserver.isDisposed()) {
            mLocationSubscriber = new ResourceObserver<Location>() {
                @Override
                public void onNext(Location location) {
                    if (location != null) {
                        Timber.d("locationObserver: Location Changed -> %s", location);

                        // Inaccurate fixes are ignored once the user already has a location
                        if (!(SnatchApplication.getInstance().getUser_2().hasUserLocation() && location.getAccuracy() > 200)) {

                            // An accepted fix becomes the user's position before anything else, so
                            // finishMapLoading can see that a location now exists.
                            SnatchApplication.getInstance().getUser_2().setLatLng(location.getLatitude(), location.getLongitude());

                            finishMapLoading();

                            if (mapViewController.getMap() != null) {

                                // Uploading is decided by LocationService.shouldUpdateLocation,
                                // comparing against the previous location that putLocation stores
                                // after a successful upload.
                                if (shouldPutLocation(location)) {
                                    putLocation(location, true);
                                }

                                // Nearby data reloads only in the foreground and is still limited
                                // by the 10 s throttle.
                                if (shouldRefreshMap(location)) {
                                    refreshLocationChangeData(getRetrofitService(), MainActivity.this);
                                }

                                mapViewController.setUserLocation(location);
                                // Runs for every fix once the map exists, including the ones
                                // skipped as too inaccurate.
                                checkSafehouseExiting();
                            }

                        } else { // Location was too jumpy
                            // For example, a 350 m accuracy fix after a location is already known
                            // leaves the position unchanged, but the safehouse distance is still
                            // checked against the last stored position.
                            if (mapViewController.getMap() != null) {
                                checkSafehouseExiting();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // Errors are only printed; after an error the subscription is terminated, and
                    // the next onStart subscribes a new observer.
                    t.printStackTrace();
                }

                @Override
                public void onComplete() {
                    Timber.d("RX location onComplete");
                }
            };

            compositeDisposable.add(mLocationSubscriber);
        }

        if (mLocationObserver == null || mLocationObserver.isDisposed()) {
            mLocationObserver = (Disposable) SnatchApplication.getInstance()
                    .getLocationServiceManager()
                    .getLocationEmitter()
                    .subscribeWith(mLocationSubscriber);

            compositeDisposable.add(mLocationObserver);
        }
    }

    private void checkGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; other location providers do not count here.
        boolean gpsIsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gpsIsEnabled) {
            // 0,0 serves as "no location": shouldPutLocation and putLocation both reject it, so
            // nothing is uploaded while GPS is off.
            SnatchApplication.getInstance().getUser_2().setLatLng(0.0, 0.0);

            hideTip();
            // The map is covered by the loading fragment and the NO_GPS dialog is shown, tagged
            // with its type name so it can be found later.
            fragmentManagerUtils.openCloseFragmentWithFade(new LoadingFragment());
            InfoDialogFragment dialog = InfoDialogFragment.create(InfoDialogFragment.MessageType.NO_GPS);
            dialog.show(getSupportFragmentManager(), InfoDialogFragment.MessageType.NO_GPS.name());

        } else if (!mGpsEnabled) {
            popFragment();

            Fragment dialog = getSupportFragmentManager().findFragmentByTag(InfoDialogFragment.MessageType.NO_GPS.name());
            if (dialog != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(dialog);
                ft.commit();
            }
        }

        // Saved last so the next call can tell a switch back on from GPS that was never off.
        mGpsEnabled = gpsIsEnabled;
    }
    //endregion

    public void refreshLocationChangeData(RetrofitService retrofitService, MainActivity mainActivity) {
        // For example, with mTimeStamp at 100,000 a call at 108,000 is 8,000 ms later and is
        // skipped, while one at 111,000 is 11,000 ms later and fetches. A zero mTimeStamp means
        // nothing has been fetched yet.
        final long timeStamp = new Date().getTime();
        final long timeBetweenCalls = (timeStamp - mTimeStamp);

        // Checks to make sure the time between calls is greater than 10 seconds
        if (mTimeStamp == 0 || timeBetweenCalls > 10_000) {
            ParcelSatellite.getNearbyParcels(retrofitService, mainActivity);
            SafehouseSatellite.getNearbySafehouses(retrofitService, mainActivity);
            SnatcherSatellite.getNearbySnatchers(retrofitService, mainActivity);
            // The timestamp is taken when the three requests are sent, not when they complete.
            mTimeStamp = timeStamp;
        }
    }

    public boolean shouldPutLocation(Location currentLocation) {
        // A null location or one at exactly 0,0, the marker used when GPS is off, is never
        // uploaded.
        if (currentLocation == null || (currentLocation.getLatitude() == 0 && currentLocation.getLongitude() == 0))
            return false;

        return LocationService.shouldUpdateLocation(SnatchApplication.isInBackground(), SnatchApplication.getInstance().getUser_2().getPreviousLocation(), currentLocation);
    }

    public boolean shouldRefreshMap(Location loc) {
        // The location argument is not used; only the foreground state decides.
        return !SnatchApplication.isInBackground();
    }

    private void scheduleRewardStreakNotificationJobService() {
        ComponentName serviceComponent = new ComponentName(this, RewardStreakNotificationJobService.class);
        // Job ID 0 is fixed, so scheduling again replaces the pending reward-streak job instead of
        // adding another one.
        JobInfo.Builder builder = new JobInfo.Builder(0, serviceComponent);
        builder.setRequiresCharging(false);
        builder.setMinimumLatency(REWARD_NOTIFICATION_TIMER);
        // A persisted job is kept by JobScheduler across device reboots.
        builder.setPersisted(true);

        JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }

    private void checkFriendsRequests() {
        // Checked once a day. The flag is set only when there are pending requests, so with zero
        // pending the next checkState asks again.
        if (!DateTimeHelper.hasBeenSeenToday(DateTimeHelper.OnceDailyKey.FRIENDS_REQUESTS)) {
            compositeDisposable.add(
                    FriendRepository.INSTANCE.getRequestCountFriendSubject()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                        if (response != null && response.data != null) {

                                            int friendRequest = response.data.pending;

                                            if (friendRequest > 0) {
                                                DateTimeHelper.setHasSeenToday(DateTimeHelper.OnceDailyKey.FRIENDS_REQUESTS, true);
                                                stackedNotificationsManager.checkIfShowFriendRequestStackedNotification(friendRequest);
                                            } else {
                                                DateTimeHelper.setHasSeenToday(DateTimeHelper.OnceDailyKey.FRIENDS_REQUESTS, false);
                                            }
                                        }
                                    },
                                    Timber::e));

            // The fetch starts after the subscription above exists, so its result reaches that
            // subscriber.
            FriendRepository.INSTANCE.getFriendRequestCount();
        }
    }

    private void clearAllNotifications() {
        NotificationManager mgr = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        // Clears all of this app's posted notifications, not only the ones raised by game events.
        mgr.cancelAll();
    }

    /**
     * Replaces the contents under the activity's lock. getToolList returns this same list object,
     * not a copy.
     */
    public synchronized void setToolList(List<Tool> list) {
        toolsList.clear();
        toolsList.addAll(list);
    }

    public synchronized List<Tool> getToolList() {
        return toolsList;
    }

    public synchronized void updateNumberOfActiveParcels(int activeParcels) {
        // The active-parcel count from the view model is stored on the user object held by the
        // application.
        SnatchApplication.getInstance().getUser_2().setParcels(activeParcels);
    }

    public synchronized void updateNumberOfSecuredParcels(int securedParcels) {
        // Only forwards the secured count to the reveal notification; no local state changes.
        stackedNotificationsManager.checkIfUpdateRevealStackedNotification(securedParcels);
    }

    //region checkState
    private boolean shouldCheckState() {
        // For example, if data has loaded and the last check was 30 s ago, this returns false; at
        // 61 s it returns true. Before the first success it is always true.
        return !checkStateHasProvidedData || ((System.currentTimeMillis() - lastCheckStateTimeStamp) >= MIN_TIME_BETWEEN_CHECK_STATES);
    }

    private void checkState() {

        // Any retry dialog still open is closed first, so a new check does not stack a second one
        // on top.
        dismissErrorCheckingStateDialogFragment();

        // Attacks are checked on every call, even when the throttle below skips the rest.
        checkForIncomingAndOutgoingAttacks();

        if (shouldCheckState()) {
            Timber.i("checkState() called -> checking because enough time has passed");

            // Set before the requests, so the 60 s retry delay in onFailedToGetData always gets
            // past the throttle.
            lastCheckStateTimeStamp = System.currentTimeMillis();

            if (!checkStateHasProvidedData) {
                // The blocking progress dialog appears only until the first successful load; later
                // refreshes run in the background.
                showProgressDialog(R.string.loading);
            }

            // Yellow while loading; refreshPulseColor sets the real colour once the tool responses
            // arrive.
            mapViewController.changeGlowColor(AnimationSatellite.PulseColor.YELLOW);

            SnatcherSatellite.getMyUser(getRetrofitService(), this);

            User user = SnatchApplication.getInstance().getUser_2();
            // With a logged-in user, four requests are zipped together; otherwise only tools and
            // deployed tools are loaded.
            if (user != null && user.getUserID() > 0) {

                long userId = user.getUserID();

                // Single.zip waits for all four responses. If any one of them errors, the
                // throwable branch runs instead and none of the other results are applied.
                compositeDisposable.add(
                        Single.zip(
                                profileDetailsService.getSnatcher(userId),
                                profileDetailsService.getXP(userId),
                                toolsService.getTools(),
                                toolsService.getDeployedTools(),
                                CheckStateOfSnatcherAndXpUserAndToolsAndDeployedToolsDto::new)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response -> {

                                            // Only XP, tools or deployed tools failing marks the
                                            // check as failed; a failed snatcher response is
                                            // tolerated.
                                            boolean responseSuccessful = true;

                                            if (response.getSnatcherResponse().isSuccessful() && response.getSnatcherResponse().body() != null &&
                                                    response.getSnatcherResponse().body().data != null) {

                                                ResponseSnatcher responseSnatcher = response.getSnatcherResponse().body().data;
                                                if (responseSnatcher != null) {
                                                    SnatchApplication.getInstance().getUser_2().setSnatched(responseSnatcher.snatched);
                                                }
                                            }

                                            if (response.getXpUser().isSuccessful() && response.getXpUser().body() != null &&
                                                    response.getXpUser().body().data != null) {
                                                Experience experience = ExperienceDtoToExperienceMapper
                                                        .INSTANCE
                                                        .transformExperienceDtoToExperience(response.getXpUser().body().data);

                                                user.setExperience(experience);

                                                // Distance comes from the XP level curve with the
                                                // configured maximum. updateCollectionRadius below
                                                // may change it again when the deployed tools load.
                                                int collectDistance = GameCurveManager.INSTANCE.pickupDistance(
                                                        experience.getXpLevel(),
                                                        SnatchApplication.getInstance().getConfigManager().getMaxCollectDistance());

                                                user.setCurrentCollectDistance(collectDistance);
                                            } else {
                                                responseSuccessful = false;
                                                if (response.getXpUser().errorBody() != null) {
                                                    Timber.e(response.getXpUser().errorBody().string());
                                                }
                                            }

                                            if (response.getToolsResponse().isSuccessful() &&
                                                    response.getToolsResponse().body() != null &&
                                                    response.getToolsResponse().body().data != null) {
                                                // create new list instead of adding directly in the global toolList to prevent a case when we can get wrong list order in the app
                                                List<Tool> tempToolsList = new ArrayList<>(response.getToolsResponse().body().data.size());

                                                for (ToolDto toolDto : response.getToolsResponse().body().data) {
                                                    tempToolsList.add(ToolDtoToToolsMapper.INSTANCE.transformToolDtoToTools(toolDto));
                                                }

                                                setToolList(tempToolsList);
                                            } else {
                                                responseSuccessful = false;
                                                if (response.getToolsResponse().errorBody() != null) {
                                                    Timber.e(response.getToolsResponse().errorBody().string());
                                                }
                                            }

                                            if (response.getDeployedToolsResponse().isSuccessful() &&
                                                    response.getDeployedToolsResponse().body() != null &&
                                                    response.getDeployedToolsResponse().body().data != null) {

                                                // Cleared and refilled in place, replacing any
                                                // entries added locally by onToolDeploymentSuccess
                                                // with the server's list.
                                                deployedToolsList.clear();

                                                for (DeployedToolDto deployedToolDto : response.getDeployedToolsResponse().body().data) {
                                                    deployedToolsList.add(DeployedToolDtoToDeployedToolMapper.INSTANCE.transformDeployedToolDtoToDeployedTool(deployedToolDto));
                                                }

                                                ToolSatellite.updateCollectionRadius(deployedToolsList, toolsList, MainActivity.this);
                                                // When a tent is deployed, the tent tool definition
                                                // and its deployed entry are looked up so the tent
                                                // manager gets the deployed position and the tent
                                                // circle can be redrawn.
                                                if (ToolSatellite.isToolDeployed(deployedToolsList, Tool.Identifier.TENT)) {
                                                    Tool tent = null;
                                                    DeployedTool deployedTent = null;

                                                    for (Tool tool : toolsList) {
                                                        if (tool.getId() == Tool.Identifier.TENT) {
                                                            tent = tool;
                                                            break;
                                                        }
                                                    }

                                                    for (DeployedTool deployedTool : deployedToolsList) {
                                                        if (ToolIdDtoToLocalToolIdMapper.INSTANCE.transformToolIdDtoToLocalToolId(deployedTool.tool) == Tool.Identifier.TENT) {
                                                            deployedTent = deployedTool;
                                                            break;
                                                        }
                                                    }

                                                    SnatchApplication.getInstance().getTentManager().setCurrentTent(deployedTent.lat, deployedTent.lng, tent);
                                                    mapViewController.updateTentCircleOnMap();
                                                }

                                                // Notifications, pulse colour and battery state are
                                                // all recomputed from the fresh lists.
                                                refreshDeployedTools();
                                                refreshPulseColor();
                                                checkBattery();
                                                stackedNotificationsManager.checkIfShowCoinsNotification(toolsList, SnatchApplication.getInstance().getUser_2());
                                            } else {
                                                if (response.getDeployedToolsResponse().errorBody() != null) {
                                                    Timber.e(response.getDeployedToolsResponse().errorBody().string());
                                                }
                                                responseSuccessful = false;
                                            }

                                            // Success sets the flag that relaxes the throttle and
                                            // closes the progress dialog; any failure goes to
                                            // onFailedToGetData.
                                            if (responseSuccessful) {
                                                checkStateHasProvidedData = true;
                                                dismissProgressDialog();
                                            } else {
                                                onFailedToGetData();
                                            }
                                        },
                                        throwable -> {
                                            Timber.e(throwable);
                                            onFailedToGetData();
                                        }
                                ));
            } else {
                // Without a user id only tools are loaded. The tent is not restored here, and XP
                // stays as it was.
                compositeDisposable.add(
                        Single.zip(
                                toolsService.getTools(),
                                toolsService.getDeployedTools(),
                                CheckStateOfToolsAndDeployedToolsDto::new)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response -> {

                                            boolean responseSuccessful = true;

                                            if (response.getToolsResponse().isSuccessful() &&
                                                    response.getToolsResponse().body() != null &&
                                                    response.getToolsResponse().body().data != null) {
                                                List<Tool> tempToolsList = new ArrayList<>(response.getToolsResponse().body().data.size());

                                                for (ToolDto toolDto : response.getToolsResponse().body().data) {
                                                    tempToolsList.add(ToolDtoToToolsMapper.INSTANCE.transformToolDtoToTools(toolDto));
                                                }

                                                setToolList(tempToolsList);
                                            } else {
                                                responseSuccessful = false;
                                                if (response.getToolsResponse().errorBody() != null) {
                                                    Timber.e(response.getToolsResponse().errorBody().string());
                                                }
                                            }

                                            if (response.getDeployedToolsResponse().isSuccessful() &&
                                                    response.getDeployedToolsResponse().body() != null &&
                                                    response.getDeployedToolsResponse().body().data != null) {

                                                deployedToolsList.clear();

                                                for (DeployedToolDto deployedToolDto : response.getDeployedToolsResponse().body().data) {
                                                    deployedToolsList.add(DeployedToolDtoToDeployedToolMapper.INSTANCE.transformDeployedToolDtoToDeployedTool(deployedToolDto));
                                                }

                                                ToolSatellite.updateCollectionRadius(deployedToolsList, toolsList, MainActivity.this);
                                                refreshDeployedTools();
                                                refreshPulseColor();
                                                checkBattery();
                                                stackedNotificationsManager.checkIfShowCoinsNotification(toolsList, SnatchApplication.getInstance().getUser_2());
                                            } else {
                                                responseSuccessful = false;
                                                if (response.getDeployedToolsResponse().errorBody() != null) {
                                                    Timber.e(response.getDeployedToolsResponse().errorBody().string());
                                                }
                                            }

                                            if (responseSuccessful) {
                                                checkStateHasProvidedData = true;
                                                dismissProgressDialog();
                                            } else {
                                                onFailedToGetData();
                                            }
                                        },
                                        throwable -> {
                                            Timber.e(throwable);
                                            onFailedToGetData();
                                        }
                                )
                );
            }

            // These calls run straight away, without waiting for the zipped responses.
            checkMarkers();
            checkRewards();
            checkOffers();
            parcelViewModel.checkParcels();
            checkFriendsRequests();
            UserAvatarHelper.getInstance().checkIfCurrentUserAvatarNeedsUpdate();
            UserReferralUtil.redeem(getRetrofitService(), MainActivity.this);

        } else {
            Timber.i("checkState() called -> not checking because not enough time has passed");
        }
    }

    private void checkOffers() {
        // Checked once a day. take(1) handles only the first emission and then disposes, and
        // refreshOffers is triggered after subscribing so that emission reaches the handler.
        if (!DateTimeHelper.hasBeenSeenToday(DateTimeHelper.OnceDailyKey.OFFERS)) {
            Timber.i("checking if there are any offers to show...");
            compositeDisposable.add(OffersServices.INSTANCE
                    .getOffersSubject()
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(1)
                    .subscribe(products -> {
                        // The flag is set only once offers actually arrive, so a failed refresh
                        // allows another try on the next check.
                        DateTimeHelper.setHasSeenToday(DateTimeHelper.OnceDailyKey.OFFERS, true);
                        stackedNotificationsManager.checkIfShowOffersStackedNotification(products);
                        Timber.i("received offers -> size = %s", products.size());
                    }));
            OffersServices.INSTANCE.refreshOffers();
        }
    }

    private void dismissErrorCheckingStateDialogFragment() {
        // dismissAllowingStateLoss still works after the activity state has been saved, which can
        // happen if checkState runs around a pause.
        Fragment errorCheckingStateDialogFragment = getSupportFragmentManager().findFragmentByTag(ERROR_CHECKING_STATE_DIALOG_TAG);
        if (errorCheckingStateDialogFragment != null && errorCheckingStateDialogFragment instanceof DialogFragment) {
            ((DialogFragment) errorCheckingStateDialogFragment).dismissAllowingStateLoss();
        }
    }

    /**
     * A failure before any data has loaded shows the blocking retry dialog. Once data has loaded,
     * the check is retried silently after 60 s instead.
     */
    private void onFailedToGetData() {
        Timber.e("Error getting data when checking state");
        dismissProgressDialog();

        if (!checkStateHasProvidedData) {
            showErrorCheckingState();
        } else {
            new Handler().postDelayed(this::checkState, MIN_TIME_BETWEEN_CHECK_STATES);
        }
    }

    private void showErrorCheckingState() {
        // The dialog cannot be cancelled, so the user has to press retry. Retry calls checkState,
        // which closes this dialog through its tag first.
        BaseAlertDialog baseAlertDialog = new BaseAlertDialog(
                getString(R.string.error_generic_title),
                getString(R.string.check_internet_and_try_again),
                getString(R.string.retry),
                null,
                () -> {
                    checkState();
                    return Unit.INSTANCE;
                },
                null
        );

        baseAlertDialog.setCancelable(false);

        baseAlertDialog.show(getSupportFragmentManager(), ERROR_CHECKING_STATE_DIALOG_TAG);
    }
    //endregion

    private void checkDeepLink() {
        // The extra is read again on every call; once the map has loaded, finishMapLoading makes
        // sure this runs only once.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(DEEP_LINK_KEY))) {
            deepRoute(getIntent().getStringExtra(DEEP_LINK_KEY));
        }
    }

    private void checkRewards() {
        // The place name is taken, in order, from the sub-locality, the locality or the country
        // name, and falls back to the default_geocode string when the geocoder is missing, there
        // is no location, no address, none of those fields is set, or the lookup fails.
        if (!DateTimeHelper.hasBeenSeenToday(DateTimeHelper.OnceDailyKey.DAILY_REWARDS)) {

            if (android.location.Geocoder.isPresent() && SnatchApplication.getInstance().getUser_2().hasUserLocation()) {
                try {
                    // geocoder.getFromLocation is deferred with fromCallable, so subscribeOn(io)
                    // runs the lookup off the main thread.
                    Single.fromCallable(() -> geocoder.getFromLocation(
                            SnatchApplication.getInstance().getUser_2().getLatLng().latitude,
                            SnatchApplication.getInstance().getUser_2().getLatLng().longitude,
                            1))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    addresses -> {
                                        // At most one address is requested, and only the first is
                                        // used.
                                        if (addresses != null && addresses.size() != 0) {

                                            Address address = addresses.get(0);

                                            if (address.getSubLocality() != null) {
                                                getDailyRewards(address.getSubLocality());
                                            } else if (address.getLocality() != null) {
                                                getDailyRewards(address.getLocality());
                                            } else if (address.getCountryName() != null) {
                                                getDailyRewards(address.getCountryName());
                                            } else {
                                                getDailyRewards(getString(R.string.default_geocode));
                                            }
                                        } else {
                                            getDailyRewards(getString(R.string.default_geocode));
                                        }
                                    },
                                    throwable -> {
                                        Timber.e(throwable);
                                        getDailyRewards(getString(R.string.default_geocode));
                                    }
                            );
                } catch (Exception e) {
                    Timber.e(e);
                }
            } else {
                getDailyRewards(getString(R.string.default_geocode));
            }
        }
    }

    private void getDailyRewards(String location) {

        rewardsService.getDailyRewards(location, DEFAULT_TIMEZONE)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .retryWhen(errors -> {

                    // The range pairs each error with a retry number 1 or 2. The first error, if
                    // it is an HTTP error other than 400, waits 4^1 = 4 s and resubscribes; the
                    // second error gets retry number 2 and is passed on, so there is at most one
                    // retry.
                    Observable<Integer> observable = Observable.range(1, 2);
                    Observable<Observable<Long>> observable1 = errors
                            .zipWith(observable, (e, retryNumber) -> {

                                // A 400 response, or an error that is not an HTTP error, fails
                                // immediately without a retry.
                                if (retryNumber < 2 && (e instanceof HttpException) && (((HttpException) e).code() != 400)) {
                                    return Observable.timer((long) Math.pow(4, retryNumber), TimeUnit.SECONDS); // retry once after 4 sec
                                } else {
                                    return Observable.error(e);
                                }
                            });

                    // merge flattens the timer or error Observables returned by the zip into the
                    // signal retryWhen needs.
                    return Observable.merge(observable1);
                })
                .singleOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                            if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                                Reward reward = RewardDtoToRewardMapper.INSTANCE.transformRewardDtoToReward(response.body().data);

                                // Any non-zero amount of coins, diamonds or parcels is added as a
                                // stacked notification.
                                if (reward.getCoins() != 0 || reward.getDiamonds() != 0 || reward.getParcels() != 0) {
                                    stackedNotificationsManager.addDailyRewards(reward);
                                } else {
                                    // An all-zero reward with a day count above 2 clears the
                                    // once-daily flag, so the next checkState asks again.
                                    if (reward.getDays() > 2) {
                                        DateTimeHelper.setHasSeenToday(DateTimeHelper.OnceDailyKey.DAILY_REWARDS, false);
                                    }
                                }
                            } else {
                                // A non-success response is logged, clears the daily flag and
                                // shows either the server's error through NetworkErrorsHandler or
                                // a generic dialog.
                                ResponseBody error = response.errorBody();
                                Timber.e(error.string());

                                DateTimeHelper.setHasSeenToday(DateTimeHelper.OnceDailyKey.DAILY_REWARDS, false);

                                ResponseError responseError = Utils.extractResponseError(error);
                                if (responseError != null) {
                                    NetworkErrorsHandler.handleError(responseError.error, this);
                                } else {
                                    showErrorDialog();
                                }
                            }
                        },
                        throwable -> Timber.e(throwable));
    }

    public void showRateAppDialog() {
        // RateAppDialogFragment.canShow decides whether the rating prompt appears.
        if (RateAppDialogFragment.canShow(this))
            RateAppDialogFragment.showRateDialog(MainActivity.this);
    }

    private void checkMarkers() {
        // Nearby parcels are requested here only when none are known; the regular timer and
        // location refreshes fetch them otherwise.
        if (mMapParcels.size() < 1) {
            ParcelSatellite.getNearbyParcels(getRetrofitService(), this);
        }
    }

    public void dropFirstParcel() {
        // For example, with mCenterY 960 and a 50 dp size that converts to 150 px, the image is
        // placed at y = 960 - 75 = 885, centred horizontally. It is added only for a user without
        // a free parcel and only once.
        if (!SnatchApplication.getInstance().getUser_2().getFreeParcel() && mFreeParcelIV == null) {
            int imageSize = (int) Utils.convertDpToPixel(50, this);
            RelativeLayout.LayoutParams rLParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
            rLParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mFreeParcelIV = new ImageView(this);
            mFreeParcelIV.setLayoutParams(rLParams);
            mFreeParcelIV.setY((float) mCenterY - (imageSize / 2));
            mFreeParcelIV.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The bitmap comes from the marker cache, using the parcel marker type at 100x100.
            mFreeParcelIV.setImageBitmap(MapMarkerManager.INSTANCE.getCachedBitmap(MapViewController.MarkerType.PARCEL, new PointF(100, 100)));
            mOverlayRelativeLayout.addView(mFreeParcelIV);

            // The free parcel tip is inserted first and shown at once, ahead of the button tips.
            getTutorialTips().addTip(0, new Tip(mFreeParcelIV, Gravity.Bottom, R.string.free_parcel_tip));
            getTutorialTips().showNextTip();

            // A tap builds a parcel with an empty id at the user's position and opens the AR
            // fragment in the AR container; the AR flow handles the actual collection.
            mFreeParcelIV.setOnClickListener(view -> {
                ResponseParcel parcel = new ResponseParcel(
                        "",
                        SnatchApplication.getInstance().getUser_2().getLatLng().latitude,
                        SnatchApplication.getInstance().getUser_2().getLatLng().longitude,
                        false);
                fragmentManagerUtils.openCloseFragmentWithContainer(AugmentedRealityFragment.getNewFragment(parcel), R.id.am_fl_ar_fragment_container);
                getTutorialTips().onTappedTip(R.string.free_parcel_tip);
            });
        }
    }

    public void updateUserData(ResponseUser responseUser) {

        // Counters change by the difference from the server; for example, server coins 120 against
        // local 100 gives incrementCoinCount(20), which also updates the money view model and the
        // coins notification.
        if (responseUser.coins != SnatchApplication.getInstance().getUser_2().getCoins()) {
            incrementCoinCount(responseUser.coins - SnatchApplication.getInstance().getUser_2().getCoins());
        }

        if (responseUser.parcels != SnatchApplication.getInstance().getUser_2().getParcels()) {
            incrementParcelCount(responseUser.parcels - SnatchApplication.getInstance().getUser_2().getParcels());
        }

        if (responseUser.diamonds != SnatchApplication.getInstance().getUser_2().getDiamonds()) {
            incrementDiamondCount(responseUser.diamonds - SnatchApplication.getInstance().getUser_2().getDiamonds());
        }

        // The full server data overwrites the user only after the deltas have been applied, so
        // those deltas are measured against the old values.
        SnatchApplication.getInstance().getUser_2().setUserData(responseUser);

        // hidden is compared against the synchronized time divided by 1000, the same scale
        // refreshPulseColor uses with hidden * 1000. A future value turns the glow blue and
        // queries safehouse status.
        if (responseUser.hidden > (TimeManager.INSTANCE.getCurrentSynchronizedTime() / 1000)) {
            mapViewController.changeGlowColor(AnimationSatellite.PulseColor.BLUE);
            SafehouseSatellite.getSafehouseStatus(getRetrofitService(), this);
        }

        // Called on every update; dropFirstParcel returns early once the free parcel is taken or
        // already shown.
        dropFirstParcel();

        if (mFirstUserUpdate) {
            SnatchApplication.getInstance().getUser_2().setUserName(responseUser.username);
            SnatchApplication.getInstance().getUser_2().setEmail(responseUser.email);
            SnatchApplication.getInstance().getUser_2().setBirthDay(responseUser.dob);
            mFirstUserUpdate = false;
        }

        stackedNotificationsManager.checkIfShowCoinsNotification(toolsList, SnatchApplication.getInstance().getUser_2());
    }

    /**
     * A 0,0 location is never uploaded. A successful upload stores the position and the Location
     * object that shouldPutLocation compares against; a failure marks the activity disconnected.
     */
    private void putLocation(final Location location, final boolean shouldRefreshMap) {

        final double lat = location.getLatitude();
        final double lng = location.getLongitude();

        if (lat == 0 && lng == 0) {
            Timber.d("Location was 0,0");
            return;
        }

        compositeDisposable.add(userService
                .putLocation(new LocationDataDto(lat, lng, location.getAccuracy()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> {
                            Timber.d("User location updated successfully. Lat: " + lat + " Lng: " + lng);
                            SnatchApplication.getInstance().getUser_2().setLatLng(lat, lng);
                            SnatchApplication.getInstance().getUser_2().setPreviousLocation(location);

                            if (shouldRefreshMap) {
                                // The first upload triggers the first nearby fetch in the
                                // foreground, which happens only while mTimeStamp is still 0.
                                if (!SnatchApplication.isInBackground() && mTimeStamp == 0) {
                                    refreshLocationChangeData(getRetrofitService(), this);
                                }
                            }
                        },
                        throwable -> {
                            Timber.d("User location not updated");
                            onDisconnected();
                        }
                )
        );
    }

    public void finishMapLoading() {
        // Runs once: it needs a ready map, a known location and the foreground. It then pops the
        // loading fragment and handles any deep link.
        if (mapViewController.getMapIsReady() && SnatchApplication.getInstance().getUser_2().hasUserLocation() && !SnatchApplication.isInBackground() && !mMapLoaded) {
            mMapLoaded = true;

            popFragment();
            checkDeepLink();
        }
    }

    public void checkAvailability() {
        // If parcels are near, the banner is hidden at once. Otherwise the check runs again 10 s
        // later, and the banner fades in only if it is still hidden and there are still no parcels
        // near.
        if (!thereAreParcelsNearby()) {
            new Handler().postDelayed(() -> {
                if (thereAreParcelsNearby()) {
                    mUnavailableFrameLayout.setVisibility(View.GONE);
                } else {
                    if (mUnavailableFrameLayout.getVisibility() == View.GONE) {
                        AnimationSatellite.startAnimation(mUnavailableFrameLayout, AnimationSatellite.getFadeInAnimation(300, 0));
                        mUnavailableFrameLayout.setVisibility(View.VISIBLE);
                    }
                }
            }, 10_000);
        } else {
            mUnavailableFrameLayout.setVisibility(View.GONE);
        }
    }

    private boolean thereAreParcelsNearby() {

        // Only the first parcel in the list is measured; it counts as near when
        // MapUtils.distanceTo returns less than 5000.
        if (mMapParcels.size() > 0 && MapUtils.distanceTo(
                SnatchApplication.getInstance().getUser_2().getLatLng().latitude,
                SnatchApplication.getInstance().getUser_2().getLatLng().longitude,
                mMapParcels.get(0).lat,
                mMapParcels.get(0).lng) < 5000) {
            return true;
        } else {
            return false;
        }
    }

    public void checkBattery() {

        // Registering a null receiver for the sticky battery broadcast returns the latest battery
        // intent without subscribing to it.
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            if (level == -1 || scale == -1) {
                return;
            }

            // Integer percentage against 14; for example, level 13 with scale 100 gives 13 and
            // triggers, level 14 does not, and level 27 with scale 200 gives 13 and triggers.
            boolean lessThan15Percent = ((level * 100) / scale) < 14;

            boolean userHasAlredyDeployedBattery = false;

            // A deployed tool whose lower-cased name matches the BATTERY identifier suppresses the
            // low-battery notification.
            for (DeployedTool deployment : deployedToolsList) {
                if (deployment.tool.toLowerCase().matches(Tool.Identifier.BATTERY.toString().toLowerCase())) {
                    userHasAlredyDeployedBattery = true;
                    break;
                }
            }

            if (lessThan15Percent && !userHasAlredyDeployedBattery) {

                // Posted to the UI thread; an IllegalStateException from showing the notification,
                // for example after the state has been saved, is logged instead of crashing.
                runOnUiThread(() -> {
                    try {
                        stackedNotificationsManager.checkIfShowLowBatteryStackedNotification();
                    } catch (IllegalStateException ex) {
                        Timber.e(ex, "Exception when launching InfoDialogFragment for low battery");
                    }
                });
            }
        }
    }

    private void trackFragmentCallbacks() {
        // Every fragment attach hides the stacked notifications. The false flag limits this to
        // fragments of this manager, not fragments nested inside them.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                if (stackedNotificationFragment != null) {
                    stackedNotificationFragment.hideAllStackedNotifications();
                }
            }
        }, false);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentDispatchingAndroidInjector;
    }

    public void rotateUsingTouch() {
        // Passes false to both the camera-position and sensor-orientation setters of the map
        // controller when the user rotates the map by touch.
        mapViewController.setMapCameraPosition(false);
        mapViewController.setSensorOrientation(false);
    }

    public void onMapTouched() {
        // Any map touch hides every stacked notification.
        stackedNotificationFragment.hideAllStackedNotifications();
    }

    //region incrementParcelCount, incrementCoinCount, incrementDiamondCount, enterSafehouse, onSafehouseEntered, exitSafehouse, checkSafehouseExiting
    public void incrementParcelCount(int incrementValue) {
        // The user's count changes first, then the parcel view model and the collection-limit
        // notification read the new value; for example, -1 on 5 parcels shows 4.
        SnatchApplication.getInstance().getUser_2().incrementParcelCount(incrementValue);
        parcelViewModel.setActiveParcels(SnatchApplication.getInstance().getUser_2().getParcels());

        stackedNotificationsManager.checkIfShowCollectionLimitStackedNotification(
                SnatchApplication.getInstance().getUser_2().getParcels(),
                CheckSatellite.getXPParcelCount(),
                SnatchApplication.getInstance().getUser_2().getSnatched(),
                mNearbySnatchers.size());
    }

    public void incrementCoinCount(int incrementValue) {
        SnatchApplication.getInstance().getUser_2().incrementCoins(incrementValue);

        // The view model is fed from the user's total after the change, not from the increment.
        moneyViewModel.setNumberOfCoins(SnatchApplication.getInstance().getUser_2().getCoins());

        stackedNotificationsManager.checkIfShowCoinsNotification(toolsList, SnatchApplication.getInstance().getUser_2());
    }

    public void incrementDiamondCount(int inc) {
        SnatchApplication.getInstance().getUser_2().incrementDiamonds(inc);
        moneyViewModel.setNumberOfDiamonds(SnatchApplication.getInstance().getUser_2().getDiamonds());
    }

    public void enterSafehouse(Safehouse safeat) {
        // The safehouse is stored before onSafehouseEntered, which reads its name for the toast
        // and draws its circle.
        mCurrentSafehouse = safeat;
        onSafehouseEntered();
    }

    public void enterSafehouse(ResponseSafehouses safehouse) {
        // Converts the server response to a Safehouse and takes the same path.
        enterSafehouse(SafehouseSatellite.responseToSafehouse(safehouse));
    }

    public void onSafehouseEntered() {
        mUserCheckedIn = true;

        String message;

        // When no safehouse object is set, the toast uses a generic "a safehouse" text.
        if (mCurrentSafehouse != null) {
            message = mCurrentSafehouse.getName();
        } else {
            message = getString(R.string.a_safehouse);
        }

        toastsManagerInterface.toast(getString(R.string.checked_in_at_this_safehouse, message), getApplicationContext());
        refreshPulseColor();
        mapViewController.updateSafeHouseCircleOnMap();
    }

    public void exitSafehouse() {
        String message = mCurrentSafehouse != null ?
                getString(R.string.exited_safehouse_at, mCurrentSafehouse.getName()) :
                getString(R.string.exited_safehouse);

        toastsManagerInterface.toast(message, getApplicationContext());

        // All safehouse state is reset before the pulse is recomputed, so the colour no longer
        // counts the check-in.
        mUserCheckedIn = false;
        mCurrentSafehouse = null;
        mSafehouseWarningNumber = 0;
        refreshPulseColor();

        mapViewController.updateSafeHouseCircleOnMap();
    }

    public void checkSafehouseExiting() {

        // Checks only while checked in with a known safehouse.
        if (!(mUserCheckedIn && mCurrentSafehouse != null)) {return;}

        if (MapUtils.distanceTo(
                mCurrentSafehouse.getLat(),
                mCurrentSafehouse.getLng(),
                SnatchApplication.getInstance().getUser_2().getLatLng().latitude,
                SnatchApplication.getInstance().getUser_2().getLatLng().longitude) > mCurrentSafehouse.getRadius()) {

            // Each fix outside the radius adds a warning and plays a sound. The counter goes 0 to
            // 1, 1 to 2 and 2 to 3, and the fourth consecutive fix outside requests a checkout.
            // One fix inside resets the count.
            if (mSafehouseWarningNumber > 2) {
                SafehouseSatellite.checkOut(getRetrofitService(), mCurrentSafehouse.getId(), this);
            } else {
                mSafehouseWarningNumber++;
                sfxManager.playSfxYouAreOnTheEdgeSafehouse();
            }
        } else {
            mSafehouseWarningNumber = 0;
        }

        // The edge toast shows once the distance is more than the radius minus 10; for example,
        // with radius 100 a distance of 95 shows it and 85 does not. Fixes outside the radius show
        // it as well.
        if (MapUtils.distanceTo(
                mCurrentSafehouse.getLat(),
                mCurrentSafehouse.getLng(),
                SnatchApplication.getInstance().getUser_2().getLatLng().latitude,
                SnatchApplication.getInstance().getUser_2().getLatLng().longitude) > ((mCurrentSafehouse.getRadius() - 10))) {

            toastsManagerInterface.toast(R.string.notif_edge_safe_house, getApplicationContext());
        }
    }
    //endregion

    //region refreshPulseColor, cacheToolAnimation, deployTool, onToolDeploymentSuccess, onStartToolAnimation, onFinishedToolAnimation, deployPreemptiveTool, deployDefensiveTool, parcelFromAR
    public void refreshPulseColor() {
        // Colours are chosen in priority order: white when offline, red for an incoming attack,
        // purple for an outgoing one, blue when hidden, checked in or under a hiding tool, and
        // yellow otherwise.
        AnimationSatellite.PulseColor color = AnimationSatellite.PulseColor.YELLOW;

        if (!isNetworkConnectionUp()) {
            color = AnimationSatellite.PulseColor.WHITE;
        } else if (attacksViewModel.getIncomingAttack().getValue() != null) {
            color = AnimationSatellite.PulseColor.RED;
        } else if (attacksViewModel.getOutgoingAttack().getValue() != null) {
            color = AnimationSatellite.PulseColor.PURPLE;
        } else if (SnatchApplication.getInstance().getUser_2().getHidden() * 1000L > TimeManager.INSTANCE.getCurrentSynchronizedTime() || mUserCheckedIn) {
            color = AnimationSatellite.PulseColor.BLUE;
        } else if (ToolSatellite.isHidden(deployedToolsList)) {
            color = AnimationSatellite.PulseColor.BLUE;
        }

        mapViewController.changeGlowColor(color);
    }

    /**
     * Preloads the Lottie composition of the given tool's animation.
     *
     * @param tool
     */
    public void cacheToolAnimation(Tool tool) {
        // Cleared first so a previous tool's composition is never reused. Loading is asynchronous,
        // so an animation started before it completes receives null.
        lottieComposition = null;

        if (tool == null) {return;}

        String jsonFileName = AnimationSatellite.getAnimationForTool(tool.getId());
        // Tools without an animation file leave the composition null.
        if (jsonFileName == null || jsonFileName.isEmpty()) {return;}

        LottieComposition.Factory.fromAssetFileName(this, jsonFileName, composition -> {
            lottieComposition = composition;
        });
    }

    /**
     * Deploys the given tool, as a defence for defensive tools and preemptively otherwise.
     *
     * @param tool The tool to be deployed
     */
    public void deployTool(Tool tool) {
        // Defensive tools go through the defend endpoint and need an incoming attack; all others
        // use the preemptive endpoint.
        if (tool.isDefensive()) {
            deployDefensiveTool(tool);
        } else {
            deployPreemptiveTool(tool);
        }
    }

    /**
     * Called after a tool deployment has been registered by the API. Closes open fragments, starts the tool's
     * animation, sets the pulse color and deducts the tool's coins and diamonds.
     *
     * @param tool
     */
    public void onToolDeploymentSuccess(Tool tool) {
        final boolean animationsEnabled = SnatchApplication.getInstance()
                .getSettingsManager()
                .getAnimationStatus() == SettingsManager.AnimationSetting.ENABLED;

        // Every open fragment is closed first so the tool animation plays over the bare map.
        fragmentManagerUtils.closeAllFragments();

        AnimationSatellite.PulseColor pulseColor = AnimationSatellite.PulseColor.YELLOW;

        // Each case starts the tool's animation when animations are on and picks the glow colour.
        // The vest and smoke screen log a defend event during an incoming attack, the tent records
        // its position and geofence, the battery removes the low-battery notice and the radar sets
        // the collect distance.
        switch (tool.getId()) {
            case SNATCH_PROOF_VEST:
                if (animationsEnabled) {
                    AnimationSatellite.startLottieToolAnimation(this, mLottieAnimationView, tool, lottieComposition, this);
                }
                pulseColor = (AnimationSatellite.PulseColor.YELLOW);

                if (attacksViewModel.getIncomingAttack().getValue() != null) {
                    HashMap<String, String> analyticsParams = new HashMap<>();
                    analyticsParams.put(AnalyticsParameters.INSTANCE.getATTACK_ID(), String.valueOf(attacksViewModel.getIncomingAttack().getValue().getId()));
                    analyticsParams.put(AnalyticsParameters.INSTANCE.getATTACKER_ID(), String.valueOf(attacksViewModel.getIncomingAttack().getValue().getAttacker().getId()));
                    analyticsParams.put(AnalyticsParameters.INSTANCE.getTOOL_ID(), String.valueOf(tool.getId()));
                    SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getDEFEND(), analyticsParams);
                }

                refreshAttacksViewModel();

                break;
            case SMOKE_SCREEN:
                if (animationsEnabled) {
                    AnimationSatellite.startLottieToolAnimation(this, mLottieAnimationView, tool, lottieComposition, this);
                }
                pulseColor = (AnimationSatellite.PulseColor.BLUE);

                if (attacksViewModel.getIncomingAttack().getValue() != null) {
                    HashMap<String, String> analyticsParams = new HashMap<>();
                    analyticsParams.put(AnalyticsParameters.INSTANCE.getATTACK_ID(), String.valueOf(attacksViewModel.getIncomingAttack().getValue().getId()));
                    analyticsParams.put(AnalyticsParameters.INSTANCE.getATTACKER_ID(), String.valueOf(attacksViewModel.getIncomingAttack().getValue().getAttacker().getId()));
                    analyticsParams.put(AnalyticsParameters.INSTANCE.getTOOL_ID(), String.valueOf(tool.getId()));
                    SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getDEFEND(), analyticsParams);
                }

                refreshAttacksViewModel();
                break;
            case CLOAK:
                if (animationsEnabled) {
                    AnimationSatellite.startLottieToolAnimation(this, mLottieAnimationView, tool, lottieComposition, this);
                }
                pulseColor = (AnimationSatellite.PulseColor.BLUE);
                break;
            case TENT:
                if (animationsEnabled) {
                    AnimationSatellite.startLottieToolAnimation(this, mLottieAnimationView, tool, lottieComposition, this);
                }
                // The tent is placed at the map controller's user position, and both the current
                // tent and its geofence use that same point.
                SnatchApplication.getInstance().getTentManager().setCurrentTent(
                        mapViewController.getUserLatLng().latitude,
                        mapViewController.getUserLatLng().longitude,
                        tool
                );
                SnatchApplication.getInstance().getTentManager().setGeofenceForTent(
                        mapViewController.getUserLatLng().latitude,
                        mapViewController.getUserLatLng().longitude,
                        tool
                );
                pulseColor = (AnimationSatellite.PulseColor.BLUE);
                if (mapViewController != null) {
                    mapViewController.updateTentCircleOnMap();
                }
                break;
            case BATTERY:
                if (animationsEnabled) {
                    AnimationSatellite.startLottieToolAnimation(this, mLottieAnimationView, tool, lottieComposition, this);
                }
                pulseColor = (AnimationSatellite.PulseColor.BLUE);
                getStackedNotificationsManager().remove(new StackedNotificationType.LowBattery());
                break;
            case RADAR:
                if (animationsEnabled) {
                    AnimationSatellite.startLottieToolAnimation(this, mLottieAnimationView, tool, lottieComposition, this);
                }
                int updatedCollectDistance;

                // For example, with a current distance of 300, a radar radius of 200 sets 500 and
                // a radius of 800 sets 800.
                if (tool.getRadius() < SnatchApplication.getInstance().getUser_2().getCurrentCollectDistance()) {
                    updatedCollectDistance = 500;
                } else {
                    updatedCollectDistance = tool.getRadius();
                }

                SnatchApplication.getInstance().getUser_2().setCurrentCollectDistance(updatedCollectDistance);
                pulseColor = (AnimationSatellite.PulseColor.YELLOW);
                getStackedNotificationsManager().remove(new StackedNotificationType.PromptSnachatron());
                break;
            case BLACK_HOLE:
                fragmentManagerUtils.closeFragment(R.id.am_fl_generic_fragment_container);
                if (animationsEnabled) {
                    AnimationSatellite.startLottieToolAnimation(this, mLottieAnimationView, tool, lottieComposition, this);
                }
                pulseColor = (AnimationSatellite.PulseColor.YELLOW);
                break;
            case TORNADO:
                fragmentManagerUtils.closeFragment(R.id.am_fl_generic_fragment_container);
                if (animationsEnabled) {
                    AnimationSatellite.startLottieToolAnimation(this, mLottieAnimationView, tool, lottieComposition, this);
                }
                pulseColor = (AnimationSatellite.PulseColor.YELLOW);
                break;
            case STRONGBOX:
                fragmentManagerUtils.closeFragment(R.id.am_fl_generic_fragment_container);
                if (animationsEnabled) {
                    AnimationSatellite.startLottieToolAnimation(this, mLottieAnimationView, tool, lottieComposition, this);
                }
                pulseColor = (AnimationSatellite.PulseColor.YELLOW);
                break;
        }

        // A colour picked here may be replaced after one second, when refreshPulseColor runs with
        // the server's tool list.
        mapViewController.changeGlowColor(pulseColor);

        // Tools with a duration are added to the list at once, so notifications and colour react
        // before the server list arrives.
        if (tool.getDuration() > 0) {
            DeployedTool deployedTool = ToolSatellite.toolToDeployedTool(tool,
                    SnatchApplication.getInstance().getUser_2().getLatLng().latitude,
                    SnatchApplication.getInstance().getUser_2().getLatLng().longitude);
            deployedToolsList.add(deployedTool);
        }

        // The tool's costs are subtracted locally, which also updates the money view model and the
        // coins notification.
        if (tool.getDiamonds() != 0) {
            incrementDiamondCount(-tool.getDiamonds());
        }
        if (tool.getCoins() != 0) {
            incrementCoinCount(-tool.getCoins());
        }

        // One second later the server's deployed tools replace the list, including the entry added
        // above, and radius, notifications, colour and battery are recomputed.
        new Handler().postDelayed(() ->
                compositeDisposable.add(
                        toolsService.getDeployedTools()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response -> {
                                            if (response.isSuccessful() && response.body() != null && response.body().data != null) {

                                                deployedToolsList.clear();
                                                for (DeployedToolDto deployedToolDto : response.body().data) {
                                                    deployedToolsList.add(DeployedToolDtoToDeployedToolMapper.INSTANCE.transformDeployedToolDtoToDeployedTool(deployedToolDto));
                                                }


                                                ToolSatellite.updateCollectionRadius(deployedToolsList, toolsList, MainActivity.this);
                                                refreshDeployedTools();
                                                refreshPulseColor();
                                                checkBattery();
                                            } else {
                                                Timber.e(response.errorBody().string());
                                            }
                                        }
                                )), 1000);
    }

    @Override
    public void onStartToolAnimation(Tool tool) {
        // Plays each tool's deploy sound when its animation starts; a tool with no case stays
        // silent.
        switch (tool.getId()) {
            case SNATCH_PROOF_VEST:
                sfxManager.playSfxDeploySnatchVest();
                break;
            case SMOKE_SCREEN:
                sfxManager.playSfxDeploySmokeScreen();
                break;
            case CLOAK:
                sfxManager.playSfxDeployInvisibilityCloak();
                break;
            case TENT:
                sfxManager.playSfxDeployTent();
                break;
            case BATTERY:
                sfxManager.playSfxDeployEmergencyBattery();
                break;
            case RADAR:
                sfxManager.playSfxDeployRadar();
                break;
            case BLACK_HOLE:
                sfxManager.playSfxDeployBlackHole();
                break;
            case TORNADO:
                sfxManager.playSfxDeployTornado();
                break;
            case STRONGBOX:
                sfxManager.playSfxDeployStrongbox();
                break;
        }
    }

    @Override
    public void onFinishedToolAnimation(Tool tool) {
        // Vest and smoke screen re-check attacks when the animation ends; the other tools show a
        // toast with duration, radius or title. BATTERY has no case, so it shows no toast.
        switch (tool.getId()) {
            case SNATCH_PROOF_VEST:
                refreshAttacksViewModel();
                break;
            case SMOKE_SCREEN:
                refreshAttacksViewModel();
                break;
            case CLOAK:
                toastsManagerInterface.toast(getString(R.string.mapmessage_tool_time, tool.getDuration()), getApplicationContext());
                break;
            case TENT:
                toastsManagerInterface.toast(getString(R.string.mapmessage_tool_time, tool.getDuration()), getApplicationContext());
                break;
            case RADAR:
                toastsManagerInterface.toast(getString(R.string.tool_deployed_radar, tool.getRadius(), tool.getDuration()), getApplicationContext());
                break;
            case BLACK_HOLE:
                toastsManagerInterface.toast(getString(R.string.mapmessage_tool_deployed, tool.getTitle()), getApplicationContext());
                break;
            case TORNADO:
                toastsManagerInterface.toast(getString(R.string.mapmessage_tool_deployed, tool.getTitle()), getApplicationContext());
                break;
            case STRONGBOX:
                toastsManagerInterface.toast(getString(R.string.mapmessage_tool_deployed, tool.getTitle()), getApplicationContext());
                break;
        }
    }

    public void deployPreemptiveTool(final Tool tool) {
        // The generic container is closed before the request. The tool id is sent lower-cased. A
        // true status runs onToolDeploymentSuccess, a false one shows an error toast, and a
        // missing body shows the server's error or a generic one. Network failures are only
        // logged.
        fragmentManagerUtils.closeFragment(R.id.am_fl_generic_fragment_container);
        Call<ResponseGenericSingleData<ResponseStatus>> deployToolCall = getRetrofitService().getDeployTool(tool.getId().toString().toLowerCase());
        deployToolCall.enqueue(new Callback<ResponseGenericSingleData<ResponseStatus>>() {
            @Override
            public void onResponse(Call<ResponseGenericSingleData<ResponseStatus>> call, Response<ResponseGenericSingleData<ResponseStatus>> response) {
                if (response.body() != null) {
                    if (response.body().status) {
                        onToolDeploymentSuccess(tool);
                    } else
                        toastsManagerInterface.toast(getString(R.string.mapmessage_tool_error, tool.getTitle()), getApplicationContext());
                } else {
                    Timber.d("Preemptive tool deployment failed: %s", response.message());
                    try {
                        ResponseError errorResponse = Utils.extractResponseError(response.errorBody());
                        if (errorResponse != null) {
                            // Error code 12552 also plays a sound before the error dialog.
                            if (errorResponse.error.code == 12552) {
                                sfxManager.playSfxMainMenuTutorialDone();
                            }
                            showErrorDialog(errorResponse.error.message);
                        } else
                            showErrorDialog();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseGenericSingleData<ResponseStatus>> call, Throwable t) {
                Timber.d("Couldnt deploy: " + t);
            }
        });
    }

    public void deployDefensiveTool(final Tool tool) {
        fragmentManagerUtils.closeFragment(R.id.am_fl_generic_fragment_container);

        // Needs a current incoming attack whose id is above 1. Without an incoming attack, nothing
        // more happens after the container is closed.
        if (attacksViewModel.getIncomingAttack().getValue() != null) {
            long currentlyBeingAttackedEventId = attacksViewModel.getIncomingAttack().getValue().getId();
            if (currentlyBeingAttackedEventId > 1) {
                Call<ResponseGenericSingleData<ResponseStatus>> deployToolCall = getRetrofitService().getDefend(currentlyBeingAttackedEventId, tool.getId().toString().toLowerCase());
                showProgressDialog(R.string.deploying_tool);
                deployToolCall.enqueue(new Callback<ResponseGenericSingleData<ResponseStatus>>() {
                    @Override
                    public void onResponse(Call<ResponseGenericSingleData<ResponseStatus>> call, Response<ResponseGenericSingleData<ResponseStatus>> response) {
                        // The progress dialog is closed on every outcome, and every response
                        // except a failed error read re-checks attacks.
                        dismissProgressDialog();
                        if (response.body() != null) {
                            if (response.body().status) {
                                onToolDeploymentSuccess(tool);
                                refreshAttacksViewModel();
                            } else {
                                toastsManagerInterface.toast(getString(R.string.mapmessage_tool_error, tool.getTitle()), getApplicationContext());
                                refreshAttacksViewModel();
                            }
                        } else {
                            Timber.d("Response null - Error using " + tool.getTitle());
                            try {
                                ResponseError errorResponse = Utils.extractResponseError(response.errorBody());
                                if (errorResponse != null) {
                                    showErrorDialog(errorResponse.error.message);
                                } else {
                                    showErrorDialog();
                                }

                                refreshAttacksViewModel();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseGenericSingleData<ResponseStatus>> call, Throwable t) {
                        dismissProgressDialog();
                        String MESSAGE = "Couldn't defend";
                        Timber.d(t, MESSAGE);
                    }
                });
            } else {
                // An attack with an id of 1 or less only shows this toast and re-checks attacks.
                toastsManagerInterface.toast("Nothing to defend", this);
                refreshAttacksViewModel();
            }
        }
    }

    /**
     * Called after the user collected a parcel in AR.
     *
     * @param collectedParcel The parcel the user collected.
     * @param analyticsArMode The AR mode reported to analytics.
     */
    public void parcelFromAR(ResponseParcel collectedParcel, final String analyticsArMode) {
        // A user without a free parcel goes through postFreeParcel. Otherwise a non-null parcel is
        // collected, and a null parcel only shows an error toast.
        if (!SnatchApplication.getInstance().getUser_2().getFreeParcel()) {
            ResponseParcel freeParcel = new ResponseParcel(
                    "",
                    SnatchApplication.getInstance().getUser_2().getLatLng().latitude,
                    SnatchApplication.getInstance().getUser_2().getLatLng().longitude,
                    false);
            Timber.d("free parcel from ar -> parcel = %s", freeParcel);
            ParcelSatellite.postFreeParcel(getRetrofitService(), this, analyticsArMode, collectedParcel);
        } else if (collectedParcel != null) {
            Timber.d("parcel from ar -> parcel = %s", collectedParcel);

            showProgressDialog(R.string.parcel_collecting);

            Timber.d("Collecting");

            // The parcel's address is prefetched into the cache without waiting; this subscription
            // is not added to the composite.
            ParcelAddressesCache.INSTANCE.getAddressForParcel(collectedParcel)
                    .subscribeOn(Schedulers.io())
                    .subscribe();

            Location lastKnownLocation = SnatchApplication.getInstance().getLocationServiceManager().getLastKnownLocation();
            // With a known location, the position is uploaded first and the collect request runs
            // only after the upload completes, through andThen. Without one, the parcel is
            // collected directly.
            if (lastKnownLocation != null) {
                compositeDisposable.add(
                        userService.putLocation(
                                new LocationDataDto(
                                        lastKnownLocation.getLatitude(),
                                        lastKnownLocation.getLongitude(),
                                        lastKnownLocation.getAccuracy()))
                                .subscribeOn(Schedulers.io())
                                .andThen(parcelService.getCollectParcel(collectedParcel.id))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response -> proceedGetParcelCollectResponse(response, collectedParcel, analyticsArMode),
                                        throwable -> {
                                            dismissProgressDialog();
                                            showErrorDialog(throwable);
                                            Timber.e(throwable);
                                        }));

            } else {
                compositeDisposable.add(
                        parcelService.getCollectParcel(collectedParcel.id)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(response -> proceedGetParcelCollectResponse(response, collectedParcel, analyticsArMode),
                                        throwable -> {
                                            dismissProgressDialog();
                                            showErrorDialog(throwable);
                                            Timber.e(throwable);
                                        }));
            }
        } else {
            toastsManagerInterface.toast(R.string.mapmessage_parcel_pickup_error, this);
        }
    }

    private void proceedGetParcelCollectResponse(Response<ResponseGenericSingleData<CollectedParcelDto>> response, ResponseParcel collectedParcel, String analyticsArMode) {
        // The progress dialog and the generic container are closed before the response is checked,
        // so they go away on both success and error.
        dismissProgressDialog();

        fragmentManagerUtils.closeFragment(R.id.am_fl_generic_fragment_container);
        fragmentManagerUtils.closeFragment(R.id.am_fl_generic_fragment_container);

        // An error response plays the too-far sound and shows the server's message when one can be
        // read; otherwise a generic dialog is shown.
        if (response == null || !response.isSuccessful() || response.body() == null || response.body().data == null) {
            try {
                ResponseError errorResponse = Utils.extractResponseError(response.errorBody());
                if (errorResponse != null) {
                    sfxManager.playSfxParcelTooFarAway();
                    showErrorDialog(errorResponse.error.message);
                } else
                    showErrorDialog();
            } catch (IOException e) {
                Timber.e(e);
            }

            return;
        }

        if (response.body().status) {
            Timber.d("Collect response: %s", response.body().toString());
            // The count is synced to the server's total; for example, server 6 against local 5
            // gives incrementParcelCount(1).
            incrementParcelCount(response.body().data.getUser().getParcels() - SnatchApplication.getInstance().getUser_2().getParcels());

            // A golden parcel plays its announcement and animation; other parcels trigger the
            // ordinary extra-parcel campaign hook.
            if (response.body().data.getParcel().getGolden()) {
                sfxManager.playSfxGoldenParcelAnnouncement();
                AnimationSatellite.startGoldenParcelAnimation(mLottieAnimationView);
                HelpshiftCampaigns.INSTANCE.onGoldenParcelPickup();
            } else {
                HelpshiftCampaigns.INSTANCE.onUserGotAdditionalParcel();
            }

            // The collected parcel is removed from the map by the controller.
            mapViewController.onParcelPickedUp(collectedParcel);

            HashMap<String, String> analyticsParams = new HashMap<>();
            analyticsParams.put(AnalyticsParameters.INSTANCE.getPARCEL_ID(), collectedParcel.id);
            analyticsParams.put(AnalyticsParameters.INSTANCE.getAR_MODE(), analyticsArMode);
            analyticsParams.put(AnalyticsParameters.INSTANCE.getBOX_IMAGE(), collectedParcel.getBoxImage());
            // Parcels collected through this path are always reported as not free.
            analyticsParams.put(AnalyticsParameters.INSTANCE.getFREE(), Boolean.toString(false));
            analyticsParams.put(AnalyticsParameters.INSTANCE.getGOLDEN(), Boolean.toString(collectedParcel.isGolden));
            SnatchApplication.getInstance().getAnalytics().logEvent(AnalyticsEvents.INSTANCE.getCOLLECT_PARCEL(), analyticsParams);
        }
    }
    //endregion

    public void postedFreeParcel() {
        // Marks the free parcel as taken, so dropFirstParcel and parcelFromAR stop offering it.
        // The overlay and its tip are removed if they exist, and the parcel count goes up by one.
        SnatchApplication.getInstance().getUser_2().setFreeParcel(true);
        if (mFreeParcelIV != null && mOverlayRelativeLayout != null) {
            getTutorialTips().onTappedTip(R.string.free_parcel_tip);
            mFreeParcelIV.setVisibility(View.GONE);
            mOverlayRelativeLayout.removeView(mFreeParcelIV);
        }

        stackedNotificationsManager.checkIfShowFreeParcelOrSnatchatronStackedNotification();
        HelpshiftCampaigns.INSTANCE.onUserGotFreeParcel();
        incrementParcelCount(1);
    }

    private void populateDeployedWeaponsListView() {
        // Starts with an empty list and tells the stacked notifications about it; checkState and
        // deployments fill it later.
        deployedToolsList = new ArrayList<>();
        refreshDeployedTools();
    }

    //region Tutorial tip fields
    public TutorialTipsManager getTutorialTips() {
        return tutorialTipsManager;
    }
    //endregion

    public StackedNotificationsManager getStackedNotificationsManager() {
        return stackedNotificationsManager;
    }

    public MoneyViewModel getMoneyViewModel() {
        return moneyViewModel;
    }

    public ParcelViewModel getParcelViewModel() {
        return parcelViewModel;
    }

    public FragmentManagerUtils getFragmentManagerUtil() {
        return fragmentManagerUtils;
    }

    public SfxManager getSfxManager() {
        return sfxManager;
    }

    public AttacksViewModel getAttacksViewModel() {
        return attacksViewModel;
    }

    //region checkNearbySafehouses, checkNearbySnatchers
    public void checkNearbySafehouses(ArrayList<Safehouse> safehouses) {
        // Nothing happens while checked in, while a safehouse is set, or for an empty or null
        // list.
        if (mUserCheckedIn || mCurrentSafehouse != null || safehouses == null || safehouses.isEmpty()) {return;}

        final double userLat = SnatchApplication.getInstance().getUser_2().getLatLng().latitude;
        final double userLon = SnatchApplication.getInstance().getUser_2().getLatLng().longitude;
        double minDistance = Double.MAX_VALUE;
        Safehouse nearestSafeHouse = null;

        for (Safehouse safehouse : safehouses) {
            double currentDistance = MapUtils.distanceTo(safehouse.getLat(), safehouse.getLng(), userLat, userLon);
            // Uses <=, so when two safehouses are equally near, the later one in the list is
            // picked.
            if (currentDistance <= minDistance) {
                minDistance = currentDistance;
                nearestSafeHouse = safehouse;
            }
        }

        getStackedNotificationsManager().checkIfShowSafehouseStackedNotification(
                SnatchApplication.getInstance().getUser_2().getParcels(),
                nearestSafeHouse);
    }

    public void checkNearbySnatchers() {
        // The nearby button shows the current list size, and the same size goes to the
        // collection-limit check.
        int numberOfSnatchersNearby = mNearbySnatchers.size();

        nearbySnatchersCountTV.setText(String.valueOf(numberOfSnatchersNearby));

        getStackedNotificationsManager().checkIfShowCollectionLimitStackedNotification(
                SnatchApplication.getInstance().getUser_2().getParcels(),
                CheckSatellite.getXPParcelCount(),
                SnatchApplication.getInstance().getUser_2().getSnatched(),
                mNearbySnatchers.size());
    }

    private void checkForIncomingAndOutgoingAttacks() {
        // Both directions are checked; the LiveData observers in onCreate react to the results.
        attacksViewModel.checkIncomingAttacks();
        attacksViewModel.checkOutgoingAttacks();
    }
    //endregion

    //region GoogleApiClient
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // Connecting to the API client can finish map loading if the map is ready.
        if (mapViewController.getMapIsReady()) {
            finishMapLoading();
        }

        // Calls the no-argument onConnected below, which recomputes the pulse only when the state
        // actually changes.
        onConnected();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Both suspension and failure go through onDisconnected, which turns the pulse white once.
        onDisconnected();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        onDisconnected();
    }
    //endregion

    //region onDisconnected, onConnected, popFragment, openWinningsFragment
    public void onDisconnected() {
        // Acts only on a change from connected to disconnected; repeated calls do nothing.
        if (mConnected) {
            mConnected = false;
            refreshPulseColor();
        }
    }

    public void onConnected() {
        if (!mConnected) {
            mConnected = true;
            refreshPulseColor();
        }
    }

    private void popFragment() {
        // Pops the top back stack entry only in the foreground and while transactions are allowed,
        // otherwise does nothing.
        if (!SnatchApplication.isInBackground() && fragmentManagerUtils.getCanPerformFragmentTransactions()) {
            getSupportFragmentManager().popBackStack();
        }
    }

    public void openWinningsFragment() {
        // Waits 500 ms on the io scheduler, then hides the tip and opens the winnings fragment on
        // the main thread.
        compositeDisposable.add(Observable.just(true).delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe((o) -> {
                    hideTip();
                    fragmentManagerUtils.openFragmentWithFade(new WinningsFragment());
                }
        ));
    }
    //endregion

    /**
     * Passes the list of currently deployed tools to the stacked notifications manager.
     */
    private void refreshDeployedTools() {
        // Passes the shared list only when it exists, which is from init onwards.
        if (deployedToolsList != null) {
            stackedNotificationsManager.refreshTools(deployedToolsList, this);
        }
    }

    //region onToolExpired, onSnatchSuccessful, prepareAttackerIndicator, setExpandAttackIndicator, setAttackIndicatorBackgroundVisibility
    @Override
    public void onToolExpired(@NotNull DeployedTool tool) {
        // Removes the expired entry by equality. An expired radar resets the collect distance to
        // the XP-curve value, and the pulse is recomputed.
        deployedToolsList.remove(tool);

        String toolName = ToolSatellite.getToolName(tool.tool, this);

        toastsManagerInterface.toast(toolName + " finished", this);

        switch (ToolIdDtoToLocalToolIdMapper.INSTANCE.transformToolIdDtoToLocalToolId(tool.tool)) {
            case RADAR:
                int currentXpLevel = SnatchApplication.getInstance().getUser_2().getXpLevel();
                int maxCollectDist = SnatchApplication.getInstance().getConfigManager().getMaxCollectDistance();
                int xpCollectDist = GameCurveManager.INSTANCE.pickupDistance(currentXpLevel, maxCollectDist);
                SnatchApplication.getInstance().getUser_2().setCurrentCollectDistance(xpCollectDist);
                break;
        }

        refreshPulseColor();
    }

    private void refreshAttacksViewModel() {
        // The pulse is recomputed before the attack checks, which update it again through their
        // observers.
        refreshPulseColor();
        attacksViewModel.checkIncomingAttacks();
        attacksViewModel.checkOutgoingAttacks();
    }

    private void vibrate() {
        SettingsManager settingsManager = SnatchApplication.getInstance().getSettingsManager();

        // Vibrates for 500 ms only if the setting is on, using VibrationEffect on API 26 and above
        // and the older duration call below that.
        if (settingsManager.getVibrateOnAttack() == SettingsManager.VibrateOnAttack.ENABLED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getVibratorService().vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                getVibratorService().vibrate(500);
            }
        }
    }

    private Vibrator getVibratorService() {
        return (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void showSurrenderDialog() {
        // The positive button surrenders through the attacks view model, whose surrender observer
        // then lowers the parcel count. The negative button has no action.
        BaseAlertDialog baseAlertDialog = new BaseAlertDialog(
                getString(R.string.dialog_surrender_parcel_title),
                getString(R.string.dialog_surrender_parcel_message),
                getString(R.string.dialog_surrender_parcel_positive_button),
                getString(R.string.dialog_surrender_parcel_negative_button),
                () -> {
                    attacksViewModel.surrender();
                    return Unit.INSTANCE;
                },
                null
        );

        baseAlertDialog.show(getSupportFragmentManager(), BaseAlertDialog.Companion.getBASE_ALERT_DIALOG_FRAGMENT());
    }

    private void onSnatchSuccessful(boolean golden, Snatcher receivedFromSnatcher, ParcelDto parcel) {
        // The parcel is counted at once. A golden parcel closes the generic container and plays
        // the golden animation; any other parcel opens the success fragment for that defender and
        // parcel.
        incrementParcelCount(1);
        refreshPulseColor();

        if (golden) {
            fragmentManagerUtils.closeFragment(R.id.am_fl_generic_fragment_container);
            sfxManager.playSfxGoldenParcelAnnouncement();
            AnimationSatellite.startGoldenParcelAnimation(mLottieAnimationView);
        } else {
            hideTip();
            sfxManager.playSfxYouSnatchedSomeonesParcel();
            SnatchSuccessfulFragment snatchSuccessfulFragment = SnatchSuccessfulFragment.createNewInstance(receivedFromSnatcher, parcel);
            fragmentManagerUtils.openCloseFragmentWithFade(snatchSuccessfulFragment);
        }
    }

    public void prepareAttackerIndicator(String attackerName, boolean isIncomingAttack) {
        attackIndicatorView.prepareAttackerIndicator(attackerName, isIncomingAttack);
    }

    public void setExpandAttackIndicator(boolean expandView) {
        attackIndicatorView.setExpandAttackIndicator(expandView);
    }

    public void setAttackIndicatorBackgroundVisibility(int visible) {
        attackIndicatorView.setAttackIndicatorBackgroundVisibility(visible);
    }
    //endregion
}
