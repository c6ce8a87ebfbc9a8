/*
 * Builds this app's object graph with Dagger. A root component holds application-wide providers:
 * the network chain that ends in Retrofit, analytics, the sound manager, the user and remote
 * config. It hands out one subcomponent per injected activity, and under MainActivity one per
 * injected fragment, through dispatching injectors keyed by class. Each subcomponent is a
 * non-static inner class, so it reads the providers of every enclosing component directly. Each
 * provider wrapped in DoubleCheck builds its object once for the component object that owns it, so
 * objects are shared within one application, one MainActivity or one fragment. Control starts at
 * builder(), whose build requires the SnatchApplication and creates default modules; the
 * constructor then wires every root provider.
 */
package com.belletix.di.components;

import android.location.Geocoder;

import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.SnatchApplication_MembersInjector;
import co.uk.cyvenor.snatch.activity.MainActivity;
import co.uk.cyvenor.snatch.activity.MainActivity_MembersInjector;
import co.uk.cyvenor.snatch.controller.ConfigManager;
import co.uk.cyvenor.snatch.controller.RemoteConfigManager;
import co.uk.cyvenor.snatch.controller.SfxManager;
import co.uk.cyvenor.snatch.controller.User;
import co.uk.cyvenor.snatch.fragment.NoCoinsFragment;
import co.uk.cyvenor.snatch.fragment.NoCoinsFragment_MembersInjector;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.helpshift.support.ApiConfig;
import com.belletix.data.manager.billing.BillingManager;
import com.belletix.data.manager.stackednotifications.StackedNotificationsManager;
import com.belletix.data.viewmodel.attacks.AttacksViewModel;
import com.belletix.data.viewmodel.attacks.AttacksViewModelFactory;
import com.belletix.data.viewmodel.parcel.ParcelViewModel;
import com.belletix.data.viewmodel.parcel.ParcelViewModelFactory;
import com.belletix.di.modules.ApplicationModule;
import com.belletix.di.modules.ApplicationModule_ProvideAnalyticsFactory;
import com.belletix.di.modules.ApplicationModule_ProvideFirebaseAnalyticsFactory;
import com.belletix.di.modules.ApplicationModule_ProvideRemoteConfigManagerFactory;
import com.belletix.di.modules.ApplicationModule_ProvideSfxManagerFactory;
import com.belletix.di.modules.ApplicationModule_ProvideUserFactory;
import com.belletix.di.modules.DefensiveToolsListFragmentModule;
import com.belletix.di.modules.DefensiveToolsListFragmentModule_ProvideJobScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.DefensiveToolsListFragmentModule_ProvideUIScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.HistoryFragmentModule;
import com.belletix.di.modules.HistoryFragmentModule_ProvideJobScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.HistoryFragmentModule_ProvideUIScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.MainActivityModule;
import com.belletix.di.modules.MainActivityModule_ProvideAttackService$app_productionReleaseFactory;
import com.belletix.di.modules.MainActivityModule_ProvideAttacksViewModel$app_productionReleaseFactory;
import com.belletix.di.modules.MainActivityModule_ProvideAttacksViewModelFactory$app_productionReleaseFactory;
import com.belletix.di.modules.MainActivityModule_ProvideConfigManager$app_productionReleaseFactory;
import com.belletix.di.modules.MainActivityModule_ProvideFragmentManagerUtils$app_productionReleaseFactory;
import com.belletix.di.modules.MainActivityModule_ProvideGeocoder$app_productionReleaseFactory;
import com.belletix.di.modules.MainActivityModule_ProvideInventoryService$app_productionReleaseFactory;
import com.belletix.di.modules.MainActivityModule_ProvideParcelService$app_productionReleaseFactory;
import com.belletix.di.modules.MainActivityModule_ProvideParcelViewModel$app_productionReleaseFactory;
import com.belletix.di.modules.MainActivityModule_ProvideParcelViewModelFactory$app_productionReleaseFactory;
import com.belletix.di.modules.MainActivityModule_ProvideProfileDetailsService$app_productionReleaseFactory;
import com.belletix.di.modules.MainActivityModule_ProvideRewardsService$app_productionReleaseFactory;
import com.belletix.di.modules.MainActivityModule_ProvideSnatchersServices$app_productionReleaseFactory;
import com.belletix.di.modules.MainActivityModule_ProvideStackedNotificationsManager$app_productionReleaseFactory;
import com.belletix.di.modules.MainActivityModule_ProvideToolsService$app_productionReleaseFactory;
import com.belletix.di.modules.MainActivityModule_ProvideUserService$app_productionReleaseFactory;
import com.belletix.di.modules.MenuFragmentModule;
import com.belletix.di.modules.MenuFragmentModule_ProvideHelpshiftConfig$app_productionReleaseFactory;
import com.belletix.di.modules.MenuFragmentModule_ProvideJobScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.MenuFragmentModule_ProvideUIScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.MyDetailsFragmentModule;
import com.belletix.di.modules.MyDetailsFragmentModule_ProvideJobScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.MyDetailsFragmentModule_ProvideUIScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.NearbySnatchersFragmentModule;
import com.belletix.di.modules.NearbySnatchersFragmentModule_ProvideJobScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.NearbySnatchersFragmentModule_ProvideUIScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.NetModule;
import com.belletix.di.modules.NetModule_ProvideAuthorizationIntercepter$app_productionReleaseFactory;
import com.belletix.di.modules.NetModule_ProvideCertificatePinner$app_productionReleaseFactory;
import com.belletix.di.modules.NetModule_ProvideGson$app_productionReleaseFactory;
import com.belletix.di.modules.NetModule_ProvideLoggingIntercepter$app_productionReleaseFactory;
import com.belletix.di.modules.NetModule_ProvideOkHttpClient$app_productionReleaseFactory;
import com.belletix.di.modules.NetModule_ProvideRetrofit$app_productionReleaseFactory;
import com.belletix.di.modules.NetModule_ProvideTimeSynchronizerInterceptor$app_productionReleaseFactory;
import com.belletix.di.modules.ProfileDetailFragmentModule;
import com.belletix.di.modules.ProfileDetailFragmentModule_ProvideJobScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.ProfileDetailFragmentModule_ProvideUIScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.RevealActivityModule;
import com.belletix.di.modules.RevealActivityModule_ProvideRevealViewModel$app_productionReleaseFactory;
import com.belletix.di.modules.SafehouseFragmentModule;
import com.belletix.di.modules.SafehouseFragmentModule_ProvideJobScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.SafehouseFragmentModule_ProvideSafehouseServiceFactory;
import com.belletix.di.modules.SafehouseFragmentModule_ProvideUIScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.SearchUsernameFragmentModule;
import com.belletix.di.modules.SearchUsernameFragmentModule_ProvideJobScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.SearchUsernameFragmentModule_ProvideUIScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.ShopFragmentModule;
import com.belletix.di.modules.ShopFragmentModule_ProvideBillingManager$app_productionReleaseFactory;
import com.belletix.di.modules.ShopFragmentModule_ProvideJobScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.ShopFragmentModule_ProvideShopServiceFactory;
import com.belletix.di.modules.ShopFragmentModule_ProvideUIScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.SignupActivityModule;
import com.belletix.di.modules.SignupActivityModule_ProvideJobScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.SignupActivityModule_ProvideSingupService$app_productionReleaseFactory;
import com.belletix.di.modules.SignupActivityModule_ProvideUIScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.StackedNotificationsFragmentModule;
import com.belletix.di.modules.StackedNotificationsFragmentModule_ProvideJobScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.StackedNotificationsFragmentModule_ProvideUIScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.ToolsListFragmentModule;
import com.belletix.di.modules.ToolsListFragmentModule_ProvideJobScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.ToolsListFragmentModule_ProvideUIScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.TreasuresActivityModule;
import com.belletix.di.modules.TreasuresActivityModule_ProvideJobScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.TreasuresActivityModule_ProvideUIScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.TreasuresFragmentModule;
import com.belletix.di.modules.TreasuresFragmentModule_ProvideJobScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.TreasuresFragmentModule_ProvideUIScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.VideoPlayerActivityModule;
import com.belletix.di.modules.VideoPlayerActivityModule_ProvideBandwidthMeter$app_productionReleaseFactory;
import com.belletix.di.modules.VideoPlayerActivityModule_ProvideDataSourceFactory$app_productionReleaseFactory;
import com.belletix.di.modules.VideoPlayerActivityModule_ProvideExtractorsFactory$app_productionReleaseFactory;
import com.belletix.di.modules.VideoPlayerActivityModule_ProvideLoadControl$app_productionReleaseFactory;
import com.belletix.di.modules.VideoPlayerActivityModule_ProvideSimpleExoPlayer$app_productionReleaseFactory;
import com.belletix.di.modules.VideoPlayerActivityModule_ProvideTrackSelectionFactory$app_productionReleaseFactory;
import com.belletix.di.modules.VideoPlayerActivityModule_ProvideTrackSelector$app_productionReleaseFactory;
import com.belletix.di.modules.VideoPlayerActivityModule_ProvideVideoPlayerImp$app_productionReleaseFactory;
import com.belletix.di.modules.WinningsFragmentModule;
import com.belletix.di.modules.WinningsFragmentModule_ProvideJobScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.WinningsFragmentModule_ProvideUIScheduler$app_productionReleaseFactory;
import com.belletix.di.modules.WinningsFragmentModule_ProvideWinningsServiceFactory;
import com.belletix.modules.history.view.HistoryFragment;
import com.belletix.modules.history.view.HistoryFragment_MembersInjector;
import com.belletix.modules.inventory.view.helpers.InventoryFragment;
import com.belletix.modules.inventory.view.helpers.InventoryFragment_MembersInjector;
import com.belletix.modules.levelledup.view.LevelledUpFragment;
import com.belletix.modules.levelledup.view.LevelledUpFragment_MembersInjector;
import com.belletix.modules.menu.view.MenuFragment;
import com.belletix.modules.menu.view.MenuFragment_MembersInjector;
import com.belletix.modules.mydetails.view.MyDetailsFragment;
import com.belletix.modules.mydetails.view.MyDetailsFragment_MembersInjector;
import com.belletix.modules.profile.view.ProfileDetailFragment;
import com.belletix.modules.profile.view.ProfileDetailFragment_MembersInjector;
import com.belletix.modules.redeem.view.RedeemFragment;
import com.belletix.modules.redeem.view.RedeemFragment_MembersInjector;
import com.belletix.modules.reveal.RevealContracts;
import com.belletix.modules.reveal.view.RevealActivity;
import com.belletix.modules.reveal.view.RevealActivity_MembersInjector;
import com.belletix.modules.safehouse.view.SafeHouseFragment;
import com.belletix.modules.safehouse.view.SafeHouseFragment_MembersInjector;
import com.belletix.modules.searchusername.view.SearchUsernameFragment;
import com.belletix.modules.searchusername.view.SearchUsernameFragment_MembersInjector;
import com.belletix.modules.settings.view.SettingsFragment;
import com.belletix.modules.settings.view.SettingsFragment_MembersInjector;
import com.belletix.modules.shop.view.ShopFragment;
import com.belletix.modules.shop.view.ShopFragment_MembersInjector;
import com.belletix.modules.signup.view.SignupActivity;
import com.belletix.modules.signup.view.SignupActivity_MembersInjector;
import com.belletix.modules.snatchers.view.NearbySnatchersFragment;
import com.belletix.modules.snatchers.view.NearbySnatchersFragment_MembersInjector;
import com.belletix.modules.stackednotifications.view.StackedNotificationFragment;
import com.belletix.modules.stackednotifications.view.StackedNotificationFragment_MembersInjector;
import com.belletix.modules.tools.defensivetools.view.DefensiveToolsListFragment;
import com.belletix.modules.tools.details.view.ToolDetailsFragment;
import com.belletix.modules.tools.details.view.ToolDetailsFragment_MembersInjector;
import com.belletix.modules.tools.list.view.ToolsListFragment;
import com.belletix.modules.tools.list.view.ToolsListFragment_MembersInjector;
import com.belletix.modules.treasures.view.TreasuresActivity;
import com.belletix.modules.treasures.view.TreasuresActivity_MembersInjector;
import com.belletix.modules.treasures.view.TreasuresFragment;
import com.belletix.modules.treasures.view.TreasuresFragment_MembersInjector;
import com.belletix.modules.video.VideoPlayerActivity;
import com.belletix.modules.video.VideoPlayerActivity_MembersInjector;
import com.belletix.modules.winnings.view.WinningsFragment;
import com.belletix.modules.winnings.view.WinningsFragment_MembersInjector;
import com.belletix.services.InventoryServices;
import com.belletix.services.SafehouseService;
import com.belletix.services.SignupService;
import com.belletix.services.SnatchersServices;
import com.belletix.services.WinningsService;
import com.belletix.services.attack.AttackService;
import com.belletix.services.parcel.ParcelService;
import com.belletix.services.profiledetails.ProfileDetailsService;
import com.belletix.services.rewards.RewardsService;
import com.belletix.services.shop.ShopService;
import com.belletix.services.tools.ToolsService;
import com.belletix.services.user.UserService;
import com.belletix.statistic.Analytics;
import com.belletix.utils.FragmentManagerUtils;
import com.belletix.utils.video.VideoPlayer;

import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component. It keeps the application-level providers as fields. These stay null until
 * initialize, called from the constructor, assigns them, so nothing may read them before
 * construction ends. The constructor is private, so instances come only from Builder.build.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The three interceptors and the certificate pinner are consumed only by the OkHttpClient
   * factory below. They are memoized, so one of each exists per root component, whichever request
   * path uses them.
   */
  private Provider<Interceptor> provideAuthorizationIntercepter$app_productionReleaseProvider;

  private Provider<Interceptor> provideLoggingIntercepter$app_productionReleaseProvider;

  private Provider<Interceptor> provideTimeSynchronizerInterceptor$app_productionReleaseProvider;

  private Provider<CertificatePinner> provideCertificatePinner$app_productionReleaseProvider;

  /**
   * This client is passed only to the Retrofit factory. Services reach the network through
   * Retrofit, never through this field directly.
   */
  private Provider<OkHttpClient> provideOkHttpClient$app_productionReleaseProvider;

  private Provider<Gson> provideGson$app_productionReleaseProvider;

  /**
   * The signup, main activity, winnings, safehouse and shop subcomponents capture this same field.
   * Every service they build therefore sits on one Retrofit, one client and one set of
   * interceptors per root component.
   */
  private Provider<Retrofit> provideRetrofit$app_productionReleaseProvider;

  /**
   * Wraps the object passed to Builder.snatchApplication. It feeds the sound, Firebase,
   * authorization, pinner, Retrofit and user factories, as well as the video player subcomponent.
   */
  private Provider<SnatchApplication> snatchApplicationProvider;

  private Provider<RemoteConfigManager> provideRemoteConfigManagerProvider;

  private Provider<SfxManager> provideSfxManagerProvider;

  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  /**
   * Analytics is built from the memoized FirebaseAnalytics, so both exist once per root component.
   * Most fragment subcomponents read this field directly through the enclosing instance.
   */
  private Provider<Analytics> provideAnalyticsProvider;

  /**
   * Memoized User built from the application. Fragments read it, and the menu fragment's Helpshift
   * config factory captures it, so all of them see one User object.
   */
  private Provider<User> provideUserProvider;

  /**
   * The five activity builder providers are not memoized. Every get returns a new builder, so each
   * activity injection starts with empty seed and module state. These five become the values of
   * the map injected into the application.
   */
  private Provider<SignupActivitySubcomponent.Builder> signupActivitySubcomponentBuilderProvider;

  private Provider<MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  private Provider<RevealActivitySubcomponent.Builder> revealActivitySubcomponentBuilderProvider;

  private Provider<VideoPlayerActivitySubcomponent.Builder>
      videoPlayerActivitySubcomponentBuilderProvider;

  private Provider<TreasuresActivitySubcomponent.Builder>
      treasuresActivitySubcomponentBuilderProvider;

  /**
   * Reached only from Builder.build, after build has filled in default modules and checked that an
   * application was set. initialize can therefore read the builder fields without its own null
   * checks.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The returned builder must receive snatchApplication before build is called, otherwise build
   * throws IllegalStateException. Module setters are not offered.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters wherever a factory takes another provider as an argument, because create stores
   * the field value it sees at that moment. A dependency assigned later would be stored as null.
   * So the application provider comes before its six readers, FirebaseAnalytics before Analytics,
   * the interceptors and pinner before the client, and Gson and the client before Retrofit.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous provider builds a new inner builder on get. The builder being an inner class
    // means the subcomponent it produces can read this root's fields. The dispatching injector
    // seeds the builder with one activity and builds it, so no builder is ever reused across
    // activities.
    this.signupActivitySubcomponentBuilderProvider =
        new Provider<SignupActivitySubcomponent.Builder>() {
          @Override
          public SignupActivitySubcomponent.Builder get() {
            return new SignupActivitySubcomponentBuilder();
          }
        };
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<MainActivitySubcomponent.Builder>() {
          @Override
          public MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.revealActivitySubcomponentBuilderProvider =
        new Provider<RevealActivitySubcomponent.Builder>() {
          @Override
          public RevealActivitySubcomponent.Builder get() {
            return new RevealActivitySubcomponentBuilder();
          }
        };
    this.videoPlayerActivitySubcomponentBuilderProvider =
        new Provider<VideoPlayerActivitySubcomponent.Builder>() {
          @Override
          public VideoPlayerActivitySubcomponent.Builder get() {
            return new VideoPlayerActivitySubcomponentBuilder();
          }
        };
    this.treasuresActivitySubcomponentBuilderProvider =
        new Provider<TreasuresActivitySubcomponent.Builder>() {
          @Override
          public TreasuresActivitySubcomponent.Builder get() {
            return new TreasuresActivitySubcomponentBuilder();
          }
        };
    // DoubleCheck memoizes with double-checked locking, so the module's provide method runs at
    // most once per root component, even with concurrent gets. This provider depends only on the
    // module, which is why it may come before the application provider.
    this.provideRemoteConfigManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRemoteConfigManagerFactory.create(
                builder.applicationModule));
    // InstanceFactory returns the very same application object from every get. Every later factory
    // in this method that needs the application stores this field, so it has to be assigned here,
    // ahead of them.
    this.snatchApplicationProvider =
        InstanceFactory.create(builder.snatchApplication);
    // One SfxManager per root component. It is injected into the application, the activities and
    // twelve of the nineteen fragment kinds, so any state it keeps is seen by all of them.
    this.provideSfxManagerProvider = DoubleCheck.provider(
        ApplicationModule_ProvideSfxManagerFactory.create(builder.applicationModule, snatchApplicationProvider)
    );
    // Built from the application; it must be assigned before the Analytics factory below, which
    // stores this provider.
    this.provideFirebaseAnalyticsProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFirebaseAnalyticsFactory.create(
                builder.applicationModule, snatchApplicationProvider));
    // The first get on this provider calls the Firebase provider through the factory, so
    // FirebaseAnalytics is created lazily at that point, once.
    this.provideAnalyticsProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAnalyticsFactory.create(
                builder.applicationModule, provideFirebaseAnalyticsProvider));
    // Gson is needed only by Retrofit, and takes nothing but the net module.
    this.provideGson$app_productionReleaseProvider =
        DoubleCheck.provider(
            NetModule_ProvideGson$app_productionReleaseFactory.create(
                builder.netModule));
    // The authorization interceptor needs the application, while the logging and time-synchronizer
    // interceptors below are built from the module alone.
    this.provideAuthorizationIntercepter$app_productionReleaseProvider =
        DoubleCheck.provider(
            NetModule_ProvideAuthorizationIntercepter$app_productionReleaseFactory.create(
                builder.netModule, snatchApplicationProvider));
    this.provideLoggingIntercepter$app_productionReleaseProvider =
        DoubleCheck.provider(
            NetModule_ProvideLoggingIntercepter$app_productionReleaseFactory.create(
                builder.netModule));
    this.provideTimeSynchronizerInterceptor$app_productionReleaseProvider =
        DoubleCheck.provider(
            NetModule_ProvideTimeSynchronizerInterceptor$app_productionReleaseFactory.create(
                builder.netModule));
    // The pinner is also built from the application, then passed to the client factory as its
    // fourth dependency.
    this.provideCertificatePinner$app_productionReleaseProvider =
        DoubleCheck.provider(
            NetModule_ProvideCertificatePinner$app_productionReleaseFactory.create(
                builder.netModule, snatchApplicationProvider));
    // Stores four providers, all assigned above. On the first get the client and, through their
    // DoubleChecks, each interceptor and the pinner are created once and then reused.
    this.provideOkHttpClient$app_productionReleaseProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpClient$app_productionReleaseFactory.create(
                builder.netModule,
                provideAuthorizationIntercepter$app_productionReleaseProvider,
                provideLoggingIntercepter$app_productionReleaseProvider,
                provideTimeSynchronizerInterceptor$app_productionReleaseProvider,
                provideCertificatePinner$app_productionReleaseProvider));
    // Last link of the network chain. The first get builds Gson, the interceptors, the pinner, the
    // client and then Retrofit, each at most once. Subcomponents store this field when they are
    // built, which always happens after this constructor has returned.
    this.provideRetrofit$app_productionReleaseProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofit$app_productionReleaseFactory.create(
                builder.netModule,
                snatchApplicationProvider,
                provideGson$app_productionReleaseProvider,
                provideOkHttpClient$app_productionReleaseProvider));
    // Assigned last, and nothing in this method stores it. The menu fragment's config factory and
    // the fragment injectors read it only later, from subcomponents.
    this.provideUserProvider = DoubleCheck.provider(
        ApplicationModule_ProvideUserFactory.create(builder.applicationModule, snatchApplicationProvider)
    );
  }

  /**
   * The helper's return value is dropped because injection changes the application object in
   * place.
   */
  @Override
  public void inject(SnatchApplication snatchApplication) {
    injectSnatchApplication(snatchApplication);
  }

  /**
   * Sets four members on the application. A new dispatching injector is created on each call, but
   * the three managers come from DoubleCheck providers, so a repeated call passes the same manager
   * objects again.
   */
  private SnatchApplication injectSnatchApplication(SnatchApplication instance) {
    // Keys are activity classes and values are the unscoped builder providers. When an activity is
    // injected through it, the injector finds that activity's class, takes a new builder, seeds
    // and builds it, and calls the subcomponent's inject. An activity class without an entry here
    // cannot be injected this way. The size hint 5 equals the entry count. The raw Map cast lets
    // the specific builder providers pass where the injector expects a wider generic type.
    SnatchApplication_MembersInjector.injectDispatchingAndroidInjector(
        instance,
        DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            (Map) MapBuilder.newMapBuilder(5)
                    .put(SignupActivity.class, signupActivitySubcomponentBuilderProvider)
                    .put(MainActivity.class, mainActivitySubcomponentBuilderProvider)
                    .put(RevealActivity.class, revealActivitySubcomponentBuilderProvider)
                    .put(VideoPlayerActivity.class, videoPlayerActivitySubcomponentBuilderProvider)
                    .put(TreasuresActivity.class, treasuresActivitySubcomponentBuilderProvider)
                    .build()));
    // The first get creates the RemoteConfigManager. The search-username and tool-details fragment
    // subcomponents later receive the same object.
    SnatchApplication_MembersInjector.injectRcManager(instance, provideRemoteConfigManagerProvider.get());
    SnatchApplication_MembersInjector.injectSfxManager(instance, provideSfxManagerProvider.get());
    // If no earlier reader has done so, this get creates FirebaseAnalytics and then Analytics.
    // Later fragment injections reuse both.
    SnatchApplication_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  /**
   * One subcomponent per injected SignupActivity. Its service provider stores the root Retrofit
   * provider via DaggerApplicationComponent.this, and its three providers are memoized only within
   * this subcomponent.
   */
  private final class SignupActivitySubcomponentImpl implements SignupActivitySubcomponent {
    private Provider<SignupService> provideSingupService$app_productionReleaseProvider;

    private Provider<Scheduler> provideUIScheduler$app_productionReleaseProvider;

    private Provider<Scheduler> provideJobScheduler$app_productionReleaseProvider;

    private SignupActivitySubcomponentImpl(SignupActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SignupActivitySubcomponentBuilder builder) {
      // The service is made from the shared Retrofit, so signup calls use the same client,
      // interceptors and pinner as every other service in the graph.
      this.provideSingupService$app_productionReleaseProvider =
          DoubleCheck.provider(
              SignupActivityModule_ProvideSingupService$app_productionReleaseFactory.create(
                  builder.signupActivityModule,
                  DaggerApplicationComponent.this.provideRetrofit$app_productionReleaseProvider));
      // The two schedulers depend only on the signup module. Each new subcomponent memoizes its
      // own pair, while whether the module returns new scheduler objects depends on the module
      // itself.
      this.provideUIScheduler$app_productionReleaseProvider =
          DoubleCheck.provider(
              SignupActivityModule_ProvideUIScheduler$app_productionReleaseFactory.create(
                  builder.signupActivityModule));
      this.provideJobScheduler$app_productionReleaseProvider =
          DoubleCheck.provider(
              SignupActivityModule_ProvideJobScheduler$app_productionReleaseFactory.create(
                  builder.signupActivityModule));
    }

    @Override
    public void inject(SignupActivity instance) {
      injectSignupActivity(instance);
    }

    /**
     * Each get creates its object on first use and returns the memoized one afterwards, so a
     * repeated inject on this subcomponent sets the same three objects.
     */
    private SignupActivity injectSignupActivity(SignupActivity instance) {
      SignupActivity_MembersInjector.injectSignupService(instance, provideSingupService$app_productionReleaseProvider.get());
      SignupActivity_MembersInjector.injectUiScheduler(instance, provideUIScheduler$app_productionReleaseProvider.get());
      SignupActivity_MembersInjector.injectJobScheduler(instance, provideJobScheduler$app_productionReleaseProvider.get());
      return instance;
    }
  }

  /**
   * One subcomponent per injected MainActivity. It holds the services, view models and helpers
   * that the activity and its fragments share, plus unscoped builders for nineteen fragment
   * subcomponents. Those are inner classes of this one, so all fragments under one activity read
   * the same memoized objects here and the root's objects above.
   */
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    /**
     * Each service here is made from the root Retrofit and memoized per activity subcomponent. A
     * new MainActivity injection therefore gets new service objects, while the Retrofit beneath
     * them stays the root's. The tools service also reaches both tools-list fragments.
     */
    private Provider<ToolsService> provideToolsService$app_productionReleaseProvider;

    /**
     * The profile-details service reaches MainActivity and the profile-detail fragment; the
     * rewards service reaches only MainActivity.
     */
    private Provider<ProfileDetailsService> provideProfileDetailsService$app_productionReleaseProvider;

    private Provider<RewardsService> provideRewardsService$app_productionReleaseProvider;

    /**
     * The parcel service is injected into MainActivity and also stored by both attacks providers.
     */
    private Provider<ParcelService> provideParcelService$app_productionReleaseProvider;

    /**
     * The inventory service goes to MainActivity and the stacked-notification and menu fragments.
     * Both parcel providers also store it, so all of these share one object per activity.
     */
    private Provider<InventoryServices> provideInventoryService$app_productionReleaseProvider;

    /**
     * The user service reaches MainActivity and the my-details, safehouse and settings fragments.
     */
    private Provider<UserService> provideUserService$app_productionReleaseProvider;

    /**
     * Wraps the activity passed to the builder's seedInstance. The fragment-manager utilities and
     * the geocoder are built from it, so both are tied to this particular activity object.
     */
    private Provider<MainActivity> seedInstanceProvider;

    private Provider<FragmentManagerUtils> provideFragmentManagerUtils$app_productionReleaseProvider;

    private Provider<Geocoder> provideGeocoder$app_productionReleaseProvider;

    private Provider<StackedNotificationsManager> provideStackedNotificationsManager$app_productionReleaseProvider;

    private Provider<AttackService> provideAttackService$app_productionReleaseProvider;

    /**
     * Each view model factory has a matching view model provider. The attacks pair stores the
     * attack and parcel service providers, and the parcel pair stores the inventory provider, so
     * each pair works on the same service objects.
     */
    private Provider<AttacksViewModelFactory> provideAttacksViewModelFactory$app_productionReleaseProvider;

    private Provider<ParcelViewModelFactory> provideParcelViewModelFactory$app_productionReleaseProvider;

    /**
     * Not injected into MainActivity itself. The nearby-snatchers fragment reads the snatchers
     * services and attacks view model, the level-up fragment reads the config manager, and the
     * menu and inventory fragments read the parcel view model.
     */
    private Provider<SnatchersServices> provideSnatchersServices$app_productionReleaseProvider;

    private Provider<AttacksViewModel> provideAttacksViewModel$app_productionReleaseProvider;

    private Provider<ConfigManager> provideConfigManager$app_productionReleaseProvider;

    private Provider<ParcelViewModel> provideParcelViewModel$app_productionReleaseProvider;

    /**
     * Like the root's activity builder providers, these return a new fragment builder on every
     * get. They become the values of the nineteen-entry map injected into MainActivity.
     */
    private Provider<StackedNotificationsFragmentSubcomponent.Builder> stackedNotificationsFragmentSubcomponentBuilderProvider;

    private Provider<ToolsListFragmentSubcomponent.Builder> toolsListFragmentSubcomponentBuilderProvider;

    private Provider<DefensiveToolsListFragmentSubcomponent.Builder> defensiveToolsListFragmentSubcomponentBuilderProvider;

    private Provider<ProfileDetailFragmentSubcomponent.Builder> profileDetailFragmentSubcomponentBuilderProvider;

    private Provider<MyDetailsFragmentSubcomponent.Builder> myDetailsFragmentSubcomponentBuilderProvider;

    private Provider<WinningsFragmentSubcomponent.Builder> winningsFragmentSubcomponentBuilderProvider;

    private Provider<SafehouseFragmentSubcomponent.Builder> safehouseFragmentSubcomponentBuilderProvider;

    private Provider<ShopFragmentSubcomponent.Builder> shopFragmentSubcomponentBuilderProvider;

    private Provider<SearchUsernameFragmentSubcomponent.Builder> searchUsernameFragmentSubcomponentBuilderProvider;

    private Provider<NearbySnatchersFragmentSubcomponent.Builder> nearbySnatchersFragmentSubcomponentBuilderProvider;

    private Provider<TreasuresFragmentSubcomponent.Builder> treasuresFragmentSubcomponentBuilderProvider;

    private Provider<ToolDetailsFragmentSubcomponent.Builder> toolDetailsFragmentSubcomponentBuilderProvider;

    private Provider<LevelledUpFragmentSubcomponent.Builder> levelledUpFragmentSubcomponentBuilderProvider;

    private Provider<MenuFragmentSubcomponent.Builder> menuFragmentSubcomponentBuilderProvider;

    private Provider<NoCoinsFragmentSubcomponent.Builder> noCoinsFragmentSubcomponentBuilderProvider;

    private Provider<InventoryFragmentSubcomponent.Builder> inventoryFragmentSubcomponentBuilderProvider;

    private Provider<SettingsFragmentSubcomponent.Builder> settingsFragmentSubcomponentBuilderProvider;

    private Provider<RedeemFragmentSubcomponent.Builder> redeemFragmentSubcomponentBuilderProvider;

    private Provider<HistoryFragmentSubcomponent.Builder> historyFragmentSubcomponentBuilderProvider;

    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * The builder providers take no dependencies, so they come first. After them, every provider
     * that takes another comes later than it. Retrofit-based services precede the attacks and
     * parcel providers, and seedInstanceProvider precedes the fragment-manager utilities and the
     * geocoder.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      // Each builder is an inner class of this subcomponent. The fragment subcomponent it builds
      // therefore reads this activity's providers, never another MainActivity's.
      this.stackedNotificationsFragmentSubcomponentBuilderProvider =
          new Provider<StackedNotificationsFragmentSubcomponent.Builder>() {
            @Override
            public StackedNotificationsFragmentSubcomponent.Builder get() {
              return new StackedNotificationsFragmentSubcomponentBuilder();
            }
          };
      this.toolsListFragmentSubcomponentBuilderProvider =
          new Provider<ToolsListFragmentSubcomponent.Builder>() {
            @Override
            public ToolsListFragmentSubcomponent.Builder get() {
              return new ToolsListFragmentSubcomponentBuilder();
            }
          };
      this.defensiveToolsListFragmentSubcomponentBuilderProvider =
          new Provider<DefensiveToolsListFragmentSubcomponent.Builder>() {
            @Override
            public DefensiveToolsListFragmentSubcomponent.Builder get() {
              return new DefensiveToolsListFragmentSubcomponentBuilder();
            }
          };
      this.profileDetailFragmentSubcomponentBuilderProvider =
          new Provider<ProfileDetailFragmentSubcomponent.Builder>() {
            @Override
            public ProfileDetailFragmentSubcomponent.Builder get() {
              return new ProfileDetailFragmentSubcomponentBuilder();
            }
          };
      this.myDetailsFragmentSubcomponentBuilderProvider =
          new Provider<MyDetailsFragmentSubcomponent.Builder>() {
            @Override
            public MyDetailsFragmentSubcomponent.Builder get() {
              return new MyDetailsFragmentSubcomponentBuilder();
            }
          };
      this.winningsFragmentSubcomponentBuilderProvider =
          new Provider<WinningsFragmentSubcomponent.Builder>() {
            @Override
            public WinningsFragmentSubcomponent.Builder get() {
              return new WinningsFragmentSubcomponentBuilder();
            }
          };
      this.safehouseFragmentSubcomponentBuilderProvider =
          new Provider<SafehouseFragmentSubcomponent.Builder>() {
            @Override
            public SafehouseFragmentSubcomponent.Builder get() {
              return new SafehouseFragmentSubcomponentBuilder();
            }
          };
      this.shopFragmentSubcomponentBuilderProvider =
          new Provider<ShopFragmentSubcomponent.Builder>() {
            @Override
            public ShopFragmentSubcomponent.Builder get() {
              return new ShopFragmentSubcomponentBuilder();
            }
          };
      this.searchUsernameFragmentSubcomponentBuilderProvider =
          new Provider<SearchUsernameFragmentSubcomponent.Builder>() {
            @Override
            public SearchUsernameFragmentSubcomponent.Builder get() {
              return new SearchUsernameFragmentSubcomponentBuilder();
            }
          };
      this.nearbySnatchersFragmentSubcomponentBuilderProvider =
          new Provider<NearbySnatchersFragmentSubcomponent.Builder>() {
            @Override
            public NearbySnatchersFragmentSubcomponent.Builder get() {
              return new NearbySnatchersFragmentSubcomponentBuilder();
            }
          };
      this.treasuresFragmentSubcomponentBuilderProvider =
          new Provider<TreasuresFragmentSubcomponent.Builder>() {
            @Override
            public TreasuresFragmentSubcomponent.Builder get() {
              return new TreasuresFragmentSubcomponentBuilder();
            }
          };
      this.toolDetailsFragmentSubcomponentBuilderProvider =
          new Provider<ToolDetailsFragmentSubcomponent.Builder>() {
            @Override
            public ToolDetailsFragmentSubcomponent.Builder get() {
              return new ToolDetailsFragmentSubcomponentBuilder();
            }
          };
      this.levelledUpFragmentSubcomponentBuilderProvider =
          new Provider<LevelledUpFragmentSubcomponent.Builder>() {
            @Override
            public LevelledUpFragmentSubcomponent.Builder get() {
              return new LevelledUpFragmentSubcomponentBuilder();
            }
          };
      this.menuFragmentSubcomponentBuilderProvider =
          new Provider<MenuFragmentSubcomponent.Builder>() {
            @Override
            public MenuFragmentSubcomponent.Builder get() {
              return new MenuFragmentSubcomponentBuilder();
            }
          };
      this.noCoinsFragmentSubcomponentBuilderProvider =
          new Provider<NoCoinsFragmentSubcomponent.Builder>() {
            @Override
            public NoCoinsFragmentSubcomponent.Builder get() {
              return new NoCoinsFragmentSubcomponentBuilder();
            }
          };
      this.inventoryFragmentSubcomponentBuilderProvider =
          new Provider<InventoryFragmentSubcomponent.Builder>() {
            @Override
            public InventoryFragmentSubcomponent.Builder get() {
              return new InventoryFragmentSubcomponentBuilder();
            }
          };
      this.settingsFragmentSubcomponentBuilderProvider =
          new Provider<SettingsFragmentSubcomponent.Builder>() {
            @Override
            public SettingsFragmentSubcomponent.Builder get() {
              return new SettingsFragmentSubcomponentBuilder();
            }
          };
      this.redeemFragmentSubcomponentBuilderProvider =
          new Provider<RedeemFragmentSubcomponent.Builder>() {
            @Override
            public RedeemFragmentSubcomponent.Builder get() {
              return new RedeemFragmentSubcomponentBuilder();
            }
          };
      this.historyFragmentSubcomponentBuilderProvider =
          new Provider<HistoryFragmentSubcomponent.Builder>() {
            @Override
            public HistoryFragmentSubcomponent.Builder get() {
              return new HistoryFragmentSubcomponentBuilder();
            }
          };
      // The unqualified provideRetrofit name resolves to the root field, because this class
      // declares no field of that name.
      this.provideToolsService$app_productionReleaseProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideToolsService$app_productionReleaseFactory.create(
                  builder.mainActivityModule, provideRetrofit$app_productionReleaseProvider));
      this.provideProfileDetailsService$app_productionReleaseProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideProfileDetailsService$app_productionReleaseFactory.create(
                  builder.mainActivityModule, provideRetrofit$app_productionReleaseProvider));
      this.provideRewardsService$app_productionReleaseProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideRewardsService$app_productionReleaseFactory.create(
                  builder.mainActivityModule, provideRetrofit$app_productionReleaseProvider));
      this.provideParcelService$app_productionReleaseProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideParcelService$app_productionReleaseFactory.create(
                  builder.mainActivityModule, provideRetrofit$app_productionReleaseProvider));
      this.provideInventoryService$app_productionReleaseProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideInventoryService$app_productionReleaseFactory.create(
                  builder.mainActivityModule, provideRetrofit$app_productionReleaseProvider));
      this.provideUserService$app_productionReleaseProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideUserService$app_productionReleaseFactory.create(
                  builder.mainActivityModule, provideRetrofit$app_productionReleaseProvider));
      // Wraps the activity taken from the builder. Builder.build has already thrown if no activity
      // was seeded.
      this.seedInstanceProvider =
          InstanceFactory.create(builder.seedInstance);
      // One FragmentManagerUtils per activity subcomponent. MainActivity and nine of its fragment
      // kinds receive this same object.
      this.provideFragmentManagerUtils$app_productionReleaseProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideFragmentManagerUtils$app_productionReleaseFactory.create(
                  builder.mainActivityModule, seedInstanceProvider));
      // Built from the activity rather than the application, and injected only into MainActivity.
      this.provideGeocoder$app_productionReleaseProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideGeocoder$app_productionReleaseFactory.create(
                  builder.mainActivityModule, seedInstanceProvider));
      // Depends only on the module. One per activity, shared by MainActivity, the
      // stacked-notification fragment and the safehouse fragment.
      this.provideStackedNotificationsManager$app_productionReleaseProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideStackedNotificationsManager$app_productionReleaseFactory.create(
                  builder.mainActivityModule));
      // The attack service is not injected into MainActivity. Both attacks providers below store
      // this provider, so it must be assigned before them.
      this.provideAttackService$app_productionReleaseProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideAttackService$app_productionReleaseFactory.create(
                  builder.mainActivityModule, provideRetrofit$app_productionReleaseProvider));
      // Stores the attack and parcel service providers, both assigned above. When it is first
      // read, it receives the same memoized services that the attacks view model provider uses.
      this.provideAttacksViewModelFactory$app_productionReleaseProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideAttacksViewModelFactory$app_productionReleaseFactory.create(
                  builder.mainActivityModule,
                  provideAttackService$app_productionReleaseProvider,
                  provideParcelService$app_productionReleaseProvider));
      // Built over the inventory service. The parcel view model below uses the same inventory
      // service object.
      this.provideParcelViewModelFactory$app_productionReleaseProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideParcelViewModelFactory$app_productionReleaseFactory.create(
                  builder.mainActivityModule, provideInventoryService$app_productionReleaseProvider));
      this.provideSnatchersServices$app_productionReleaseProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideSnatchersServices$app_productionReleaseFactory.create(
                  builder.mainActivityModule, provideRetrofit$app_productionReleaseProvider));
      // Memoized in the activity subcomponent, not the fragment one. Every nearby-snatchers
      // fragment injected under one MainActivity gets the same AttacksViewModel.
      this.provideAttacksViewModel$app_productionReleaseProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideAttacksViewModel$app_productionReleaseFactory.create(
                  builder.mainActivityModule,
                  provideAttackService$app_productionReleaseProvider,
                  provideParcelService$app_productionReleaseProvider));
      // Depends only on the module, and the level-up fragment is its only reader in this
      // component.
      this.provideConfigManager$app_productionReleaseProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideConfigManager$app_productionReleaseFactory.create(
                  builder.mainActivityModule));
      // One ParcelViewModel per activity, so the menu and inventory fragments of one MainActivity
      // share it.
      this.provideParcelViewModel$app_productionReleaseProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideParcelViewModel$app_productionReleaseFactory.create(
                  builder.mainActivityModule, provideInventoryService$app_productionReleaseProvider));
    }

    @Override
    public void inject(MainActivity instance) {
      injectMainActivity(instance);
    }

    /**
     * Sets thirteen members: the fragment dispatching injector, six services, the fragment-manager
     * utilities, the root SfxManager, the geocoder, the notifications manager and both view model
     * factories.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // A new dispatching injector is created on each call, as at the root. A fragment injected
      // through it is found by its own class, so DefensiveToolsListFragment matches its own entry,
      // not ToolsListFragment's. The size hint 19 equals the entry count, and a fragment class
      // left out of the map cannot be injected this way.
      MainActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(
          instance,
          DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
              (Map) MapBuilder.newMapBuilder(19)
                      .put(
                          StackedNotificationFragment.class,
                          stackedNotificationsFragmentSubcomponentBuilderProvider)
                      .put(ToolsListFragment.class, toolsListFragmentSubcomponentBuilderProvider)
                      .put(
                          DefensiveToolsListFragment.class,
                          defensiveToolsListFragmentSubcomponentBuilderProvider)
                      .put(
                          ProfileDetailFragment.class,
                          profileDetailFragmentSubcomponentBuilderProvider)
                      .put(MyDetailsFragment.class, myDetailsFragmentSubcomponentBuilderProvider)
                      .put(WinningsFragment.class, winningsFragmentSubcomponentBuilderProvider)
                      .put(SafeHouseFragment.class, safehouseFragmentSubcomponentBuilderProvider)
                      .put(ShopFragment.class, shopFragmentSubcomponentBuilderProvider)
                      .put(
                          SearchUsernameFragment.class,
                          searchUsernameFragmentSubcomponentBuilderProvider)
                      .put(
                          NearbySnatchersFragment.class,
                          nearbySnatchersFragmentSubcomponentBuilderProvider)
                      .put(TreasuresFragment.class, treasuresFragmentSubcomponentBuilderProvider)
                      .put(ToolDetailsFragment.class, toolDetailsFragmentSubcomponentBuilderProvider)
                      .put(LevelledUpFragment.class, levelledUpFragmentSubcomponentBuilderProvider)
                      .put(MenuFragment.class, menuFragmentSubcomponentBuilderProvider)
                      .put(NoCoinsFragment.class, noCoinsFragmentSubcomponentBuilderProvider)
                      .put(InventoryFragment.class, inventoryFragmentSubcomponentBuilderProvider)
                      .put(SettingsFragment.class, settingsFragmentSubcomponentBuilderProvider)
                      .put(RedeemFragment.class, redeemFragmentSubcomponentBuilderProvider)
                      .put(HistoryFragment.class, historyFragmentSubcomponentBuilderProvider)
                      .build()));
      MainActivity_MembersInjector.injectToolsService(instance, provideToolsService$app_productionReleaseProvider.get());
      MainActivity_MembersInjector.injectProfileDetailsService(instance, provideProfileDetailsService$app_productionReleaseProvider.get());
      MainActivity_MembersInjector.injectRewardsService(instance, provideRewardsService$app_productionReleaseProvider.get());
      MainActivity_MembersInjector.injectParcelService(instance, provideParcelService$app_productionReleaseProvider.get());
      MainActivity_MembersInjector.injectInventoryServices(instance, provideInventoryService$app_productionReleaseProvider.get());
      MainActivity_MembersInjector.injectUserService(instance, provideUserService$app_productionReleaseProvider.get());
      MainActivity_MembersInjector.injectFragmentManagerUtils(instance, provideFragmentManagerUtils$app_productionReleaseProvider.get());
      // This SfxManager is the root's, so the activity shares it with the application object.
      MainActivity_MembersInjector.injectSfxManager(instance, provideSfxManagerProvider.get());
      MainActivity_MembersInjector.injectGeocoder(instance, provideGeocoder$app_productionReleaseProvider.get());
      MainActivity_MembersInjector.injectStackedNotificationsManager(instance, provideStackedNotificationsManager$app_productionReleaseProvider.get());
      MainActivity_MembersInjector.injectAttacksViewModelFactory(instance, provideAttacksViewModelFactory$app_productionReleaseProvider.get());
      MainActivity_MembersInjector.injectParcelViewModelFactory(instance, provideParcelViewModelFactory$app_productionReleaseProvider.get());
      return instance;
    }

    /**
     * Fragment builders follow one pattern. seedInstance rejects null through checkNotNull. build
     * creates a default module if none is set, then throws IllegalStateException when no fragment
     * was seeded. The dispatching injector calls seedInstance before build, so that exception
     * appears only when build is called some other way. No module setter exists, so build always
     * creates the module.
     */
    private final class StackedNotificationsFragmentSubcomponentBuilder extends StackedNotificationsFragmentSubcomponent.Builder {
      private StackedNotificationsFragmentModule stackedNotificationsFragmentModule;

      private StackedNotificationFragment seedInstance;

      @Override
      public StackedNotificationsFragmentSubcomponent build() {
        if (stackedNotificationsFragmentModule == null) {
          this.stackedNotificationsFragmentModule = new StackedNotificationsFragmentModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(StackedNotificationFragment.class.getCanonicalName() + " must be set");
      }
        return new StackedNotificationsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(StackedNotificationFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Owns only the two schedulers. The notifications manager, inventory service and
     * fragment-manager utilities come from the enclosing activity subcomponent, and SfxManager
     * from the root.
     */
    private final class StackedNotificationsFragmentSubcomponentImpl implements StackedNotificationsFragmentSubcomponent {
      private StackedNotificationsFragmentSubcomponentImpl(StackedNotificationsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final StackedNotificationsFragmentSubcomponentBuilder builder) {
        this.provideJobScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                StackedNotificationsFragmentModule_ProvideJobScheduler$app_productionReleaseFactory
                    .create(builder.stackedNotificationsFragmentModule));
        this.provideUIScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                StackedNotificationsFragmentModule_ProvideUIScheduler$app_productionReleaseFactory
                    .create(builder.stackedNotificationsFragmentModule));
      }

      /**
       * These fields sit below initialize but have no initializers. Java runs any field
       * initializers before the constructor body anyway, so their textual position does not change
       * what initialize leaves in them.
       */
      private Provider<Scheduler> provideUIScheduler$app_productionReleaseProvider;

      private Provider<Scheduler> provideJobScheduler$app_productionReleaseProvider;

      @Override
      public void inject(StackedNotificationFragment instance) {
        injectStackedNotificationFragment(instance);
      }

      /**
       * A second StackedNotificationFragment gets a new subcomponent and new scheduler providers,
       * while the manager, the inventory service and the utilities stay the activity's shared
       * objects.
       */
      private StackedNotificationFragment injectStackedNotificationFragment(StackedNotificationFragment instance) {
        StackedNotificationFragment_MembersInjector.injectJobScheduler(instance, provideJobScheduler$app_productionReleaseProvider.get());
        StackedNotificationFragment_MembersInjector.injectUiScheduler(instance, provideUIScheduler$app_productionReleaseProvider.get());
        StackedNotificationFragment_MembersInjector.injectSfxManager(instance, provideSfxManagerProvider.get());
        StackedNotificationFragment_MembersInjector.injectStackedNotificationManager(instance, provideStackedNotificationsManager$app_productionReleaseProvider.get());
        StackedNotificationFragment_MembersInjector.injectInventoryServices(instance, provideInventoryService$app_productionReleaseProvider.get());
        StackedNotificationFragment_MembersInjector.injectFragmentManagerUtils(instance, provideFragmentManagerUtils$app_productionReleaseProvider.get());
        return instance;
      }
    }

    /**
     * Same pattern as the stacked-notification builder, with ToolsListFragmentModule as its
     * default module.
     */
    private final class ToolsListFragmentSubcomponentBuilder extends ToolsListFragmentSubcomponent.Builder {
      private ToolsListFragmentModule toolsListFragmentModule;

      private ToolsListFragment seedInstance;

      @Override
      public ToolsListFragmentSubcomponent build() {
        if (toolsListFragmentModule == null) {
          this.toolsListFragmentModule = new ToolsListFragmentModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(ToolsListFragment.class.getCanonicalName() + " must be set");
      }
        return new ToolsListFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ToolsListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Two schedulers of its own; the tools service is the activity's, and SfxManager, Analytics
     * and User are the root's.
     */
    private final class ToolsListFragmentSubcomponentImpl implements ToolsListFragmentSubcomponent {
      private ToolsListFragmentSubcomponentImpl(ToolsListFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ToolsListFragmentSubcomponentBuilder builder) {
        this.provideJobScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                ToolsListFragmentModule_ProvideJobScheduler$app_productionReleaseFactory
                    .create(builder.toolsListFragmentModule));
        this.provideUIScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                ToolsListFragmentModule_ProvideUIScheduler$app_productionReleaseFactory
                    .create(builder.toolsListFragmentModule));
      }

      private Provider<Scheduler> provideUIScheduler$app_productionReleaseProvider;

      private Provider<Scheduler> provideJobScheduler$app_productionReleaseProvider;

      @Override
      public void inject(ToolsListFragment instance) {
        injectToolsListFragment(instance);
      }

      /**
       * Sets six members. The defensive tools-list subcomponent below sets the same six through
       * these same member injectors.
       */
      private ToolsListFragment injectToolsListFragment(ToolsListFragment instance) {
        ToolsListFragment_MembersInjector.injectToolsService(instance, provideToolsService$app_productionReleaseProvider.get());
        ToolsListFragment_MembersInjector.injectJobScheduler(instance, provideJobScheduler$app_productionReleaseProvider.get());
        ToolsListFragment_MembersInjector.injectUiScheduler(instance, provideUIScheduler$app_productionReleaseProvider.get());
        ToolsListFragment_MembersInjector.injectSfxManager(instance, provideSfxManagerProvider.get());
        ToolsListFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        ToolsListFragment_MembersInjector.injectUser(instance, provideUserProvider.get());
        return instance;
      }
    }

    /**
     * Same pattern, but the default module is DefensiveToolsListFragmentModule, so the defensive
     * list's schedulers come from a different module than the plain list's.
     */
    private final class DefensiveToolsListFragmentSubcomponentBuilder extends DefensiveToolsListFragmentSubcomponent.Builder {
      private DefensiveToolsListFragmentModule defensiveToolsListFragmentModule;

      private DefensiveToolsListFragment seedInstance;

      @Override
      public DefensiveToolsListFragmentSubcomponent build() {
        if (defensiveToolsListFragmentModule == null) {
          this.defensiveToolsListFragmentModule = new DefensiveToolsListFragmentModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(DefensiveToolsListFragment.class.getCanonicalName() + " must be set");
      }
        return new DefensiveToolsListFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(DefensiveToolsListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Its provider set matches the plain tools-list subcomponent, but it is built from its own
     * module. The two fragments never share scheduler providers.
     */
    private final class DefensiveToolsListFragmentSubcomponentImpl implements DefensiveToolsListFragmentSubcomponent {
      private DefensiveToolsListFragmentSubcomponentImpl(DefensiveToolsListFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DefensiveToolsListFragmentSubcomponentBuilder builder) {
        this.provideJobScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                DefensiveToolsListFragmentModule_ProvideJobScheduler$app_productionReleaseFactory
                    .create(builder.defensiveToolsListFragmentModule));
        this.provideUIScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                DefensiveToolsListFragmentModule_ProvideUIScheduler$app_productionReleaseFactory
                    .create(builder.defensiveToolsListFragmentModule));
      }

      private Provider<Scheduler> provideUIScheduler$app_productionReleaseProvider;

      private Provider<Scheduler> provideJobScheduler$app_productionReleaseProvider;

      @Override
      public void inject(DefensiveToolsListFragment instance) {
        injectDefensiveToolsListFragment(instance);
      }

      /**
       * Passes a DefensiveToolsListFragment to ToolsListFragment's member injectors, so it
       * receives those six members. The two schedulers still come from this subcomponent's
       * defensive module.
       */
      private DefensiveToolsListFragment injectDefensiveToolsListFragment(DefensiveToolsListFragment instance) {
        ToolsListFragment_MembersInjector.injectToolsService(instance, provideToolsService$app_productionReleaseProvider.get());
        ToolsListFragment_MembersInjector.injectJobScheduler(instance, provideJobScheduler$app_productionReleaseProvider.get());
        ToolsListFragment_MembersInjector.injectUiScheduler(instance, provideUIScheduler$app_productionReleaseProvider.get());
        ToolsListFragment_MembersInjector.injectSfxManager(instance, provideSfxManagerProvider.get());
        ToolsListFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        ToolsListFragment_MembersInjector.injectUser(instance, provideUserProvider.get());
        return instance;
      }
    }

    /**
     * Same pattern, with ProfileDetailFragmentModule as the default module.
     */
    private final class ProfileDetailFragmentSubcomponentBuilder extends ProfileDetailFragmentSubcomponent.Builder {
      private ProfileDetailFragmentModule profileDetailFragmentModule;

      private ProfileDetailFragment seedInstance;

      @Override
      public ProfileDetailFragmentSubcomponent build() {
        if (profileDetailFragmentModule == null) {
          this.profileDetailFragmentModule = new ProfileDetailFragmentModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(ProfileDetailFragment.class.getCanonicalName() + " must be set");
      }
        return new ProfileDetailFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ProfileDetailFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Owns only its two schedulers. The service and utilities are read from the activity
     * subcomponent.
     */
    private final class ProfileDetailFragmentSubcomponentImpl implements ProfileDetailFragmentSubcomponent {
      private ProfileDetailFragmentSubcomponentImpl(ProfileDetailFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ProfileDetailFragmentSubcomponentBuilder builder) {
        this.provideJobScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                ProfileDetailFragmentModule_ProvideJobScheduler$app_productionReleaseFactory
                    .create(builder.profileDetailFragmentModule));
        this.provideUIScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                ProfileDetailFragmentModule_ProvideUIScheduler$app_productionReleaseFactory
                    .create(builder.profileDetailFragmentModule));
      }

      private Provider<Scheduler> provideUIScheduler$app_productionReleaseProvider;

      private Provider<Scheduler> provideJobScheduler$app_productionReleaseProvider;

      @Override
      public void inject(ProfileDetailFragment instance) {
        injectProfileDetailFragment(instance);
      }

      /**
       * Seven members: its own schedulers, the activity's profile-details service and
       * fragment-manager utilities, and the root's analytics, sound manager and user.
       */
      private ProfileDetailFragment injectProfileDetailFragment(ProfileDetailFragment instance) {
        ProfileDetailFragment_MembersInjector.injectProfileDetailsService(instance, provideProfileDetailsService$app_productionReleaseProvider.get());
        ProfileDetailFragment_MembersInjector.injectJobScheduler(instance, provideJobScheduler$app_productionReleaseProvider.get());
        ProfileDetailFragment_MembersInjector.injectUiScheduler(instance, provideUIScheduler$app_productionReleaseProvider.get());
        ProfileDetailFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        ProfileDetailFragment_MembersInjector.injectSfxManager(instance, provideSfxManagerProvider.get());
        ProfileDetailFragment_MembersInjector.injectUser(instance, provideUserProvider.get());
        ProfileDetailFragment_MembersInjector.injectFragmentManagerUtils(instance, provideFragmentManagerUtils$app_productionReleaseProvider.get());
        return instance;
      }
    }

    /**
     * Same pattern, with MyDetailsFragmentModule as the default module.
     */
    private final class MyDetailsFragmentSubcomponentBuilder extends MyDetailsFragmentSubcomponent.Builder {
      private MyDetailsFragmentModule myDetailsFragmentModule;

      private MyDetailsFragment seedInstance;

      @Override
      public MyDetailsFragmentSubcomponent build() {
        if (myDetailsFragmentModule == null) {
          this.myDetailsFragmentModule = new MyDetailsFragmentModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(MyDetailsFragment.class.getCanonicalName() + " must be set");
      }
        return new MyDetailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MyDetailsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Owns its two schedulers; the user service is read from the activity subcomponent.
     */
    private final class MyDetailsFragmentSubcomponentImpl implements MyDetailsFragmentSubcomponent {
      private MyDetailsFragmentSubcomponentImpl(MyDetailsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final MyDetailsFragmentSubcomponentBuilder builder) {
        this.provideJobScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                MyDetailsFragmentModule_ProvideJobScheduler$app_productionReleaseFactory.create(
                    builder.myDetailsFragmentModule));
        this.provideUIScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                MyDetailsFragmentModule_ProvideUIScheduler$app_productionReleaseFactory.create(
                    builder.myDetailsFragmentModule));
      }

      private Provider<Scheduler> provideUIScheduler$app_productionReleaseProvider;

      private Provider<Scheduler> provideJobScheduler$app_productionReleaseProvider;

      @Override
      public void inject(MyDetailsFragment instance) {
        injectMyDetailsFragment(instance);
      }

      /**
       * Only the user service is activity-level here. The schedulers are this fragment's own, and
       * SfxManager and User are the root's.
       */
      private MyDetailsFragment injectMyDetailsFragment(MyDetailsFragment instance) {
        MyDetailsFragment_MembersInjector.injectUserService(instance, provideUserService$app_productionReleaseProvider.get());
        MyDetailsFragment_MembersInjector.injectJobScheduler(instance, provideJobScheduler$app_productionReleaseProvider.get());
        MyDetailsFragment_MembersInjector.injectUiScheduler(instance, provideUIScheduler$app_productionReleaseProvider.get());
        MyDetailsFragment_MembersInjector.injectSfxManager(instance, provideSfxManagerProvider.get());
        MyDetailsFragment_MembersInjector.injectUser(instance, provideUserProvider.get());
        return instance;
      }
    }

    /**
     * Same pattern, with WinningsFragmentModule as the default module.
     */
    private final class WinningsFragmentSubcomponentBuilder extends WinningsFragmentSubcomponent.Builder {
      private WinningsFragmentModule winningsFragmentModule;

      private WinningsFragment seedInstance;

      @Override
      public WinningsFragmentSubcomponent build() {
        if (winningsFragmentModule == null) {
          this.winningsFragmentModule = new WinningsFragmentModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(WinningsFragment.class.getCanonicalName() + " must be set");
      }
        return new WinningsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(WinningsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Unlike most fragment subcomponents, this one owns a service. The winnings service is
     * memoized per fragment subcomponent, so each injected WinningsFragment gets its own, built
     * over the root Retrofit.
     */
    private final class WinningsFragmentSubcomponentImpl implements WinningsFragmentSubcomponent {
      private Provider<WinningsService> provideWinningsService$app_productionReleaseProvider;

      private WinningsFragmentSubcomponentImpl(WinningsFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final WinningsFragmentSubcomponentBuilder builder) {
        // Qualified with DaggerApplicationComponent.this, yet the bare name would reach the same
        // root field, since neither this class nor MainActivitySubcomponentImpl declares a
        // Retrofit provider.
        this.provideWinningsService$app_productionReleaseProvider =
            DoubleCheck.provider(
                WinningsFragmentModule_ProvideWinningsServiceFactory.create(
                    builder.winningsFragmentModule,
                    DaggerApplicationComponent.this.provideRetrofit$app_productionReleaseProvider));
        this.provideJobScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                WinningsFragmentModule_ProvideJobScheduler$app_productionReleaseFactory.create(
                    builder.winningsFragmentModule));
        this.provideUIScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                WinningsFragmentModule_ProvideUIScheduler$app_productionReleaseFactory.create(
                    builder.winningsFragmentModule));
      }

      private Provider<Scheduler> provideJobScheduler$app_productionReleaseProvider;

      private Provider<Scheduler> provideUIScheduler$app_productionReleaseProvider;

      @Override
      public void inject(WinningsFragment instance) {
        injectWinningsFragment(instance);
      }

      /**
       * Five members. The service and schedulers are this fragment's own, analytics is the root's,
       * and the utilities are the activity's.
       */
      private WinningsFragment injectWinningsFragment(WinningsFragment instance) {
        WinningsFragment_MembersInjector.injectWinningsService(instance, provideWinningsService$app_productionReleaseProvider.get());
        WinningsFragment_MembersInjector.injectJobScheduler(instance, provideJobScheduler$app_productionReleaseProvider.get());
        WinningsFragment_MembersInjector.injectUiScheduler(instance, provideUIScheduler$app_productionReleaseProvider.get());
        WinningsFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        WinningsFragment_MembersInjector.injectFragmentManagerUtils(instance, provideFragmentManagerUtils$app_productionReleaseProvider.get());
        return instance;
      }
    }

    /**
     * Same pattern, with SafehouseFragmentModule as the default module.
     */
    private final class SafehouseFragmentSubcomponentBuilder extends SafehouseFragmentSubcomponent.Builder {
      private SafehouseFragmentModule safehouseFragmentModule;

      private SafeHouseFragment seedInstance;

      @Override
      public SafehouseFragmentSubcomponent build() {
        if (safehouseFragmentModule == null) {
          this.safehouseFragmentModule = new SafehouseFragmentModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(SafeHouseFragment.class.getCanonicalName() + " must be set");
      }
        return new SafehouseFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SafeHouseFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Owns the safehouse service and its schedulers. The user service and notifications manager
     * are shared across the enclosing activity.
     */
    private final class SafehouseFragmentSubcomponentImpl implements SafehouseFragmentSubcomponent {
      private Provider<SafehouseService> provideSafehouseService$app_productionReleaseProvider;

      private SafehouseFragmentSubcomponentImpl(SafehouseFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SafehouseFragmentSubcomponentBuilder builder) {
        this.provideSafehouseService$app_productionReleaseProvider =
            DoubleCheck.provider(
                SafehouseFragmentModule_ProvideSafehouseServiceFactory.create(
                    builder.safehouseFragmentModule,
                    DaggerApplicationComponent.this.provideRetrofit$app_productionReleaseProvider));
        this.provideJobScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                SafehouseFragmentModule_ProvideJobScheduler$app_productionReleaseFactory.create(
                    builder.safehouseFragmentModule));
        this.provideUIScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                SafehouseFragmentModule_ProvideUIScheduler$app_productionReleaseFactory.create(
                    builder.safehouseFragmentModule));
      }

      private Provider<Scheduler> provideJobScheduler$app_productionReleaseProvider;

      private Provider<Scheduler> provideUIScheduler$app_productionReleaseProvider;

      @Override
      public void inject(SafeHouseFragment instance) {
        injectSafeHouseFragment(instance);
      }

      /**
       * The notifications manager set here is the same object that MainActivity and the
       * stacked-notification fragment receive.
       */
      private SafeHouseFragment injectSafeHouseFragment(SafeHouseFragment instance) {
        SafeHouseFragment_MembersInjector.injectSafehouseService(instance, provideSafehouseService$app_productionReleaseProvider.get());
        SafeHouseFragment_MembersInjector.injectUserService(instance, provideUserService$app_productionReleaseProvider.get());
        SafeHouseFragment_MembersInjector.injectStackedNotificationsManager(instance, provideStackedNotificationsManager$app_productionReleaseProvider.get());
        SafeHouseFragment_MembersInjector.injectJobScheduler(instance, provideJobScheduler$app_productionReleaseProvider.get());
        SafeHouseFragment_MembersInjector.injectUiScheduler(instance, provideUIScheduler$app_productionReleaseProvider.get());
        SafeHouseFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        return instance;
      }
    }

    /**
     * Same pattern, with ShopFragmentModule as the default module.
     */
    private final class ShopFragmentSubcomponentBuilder extends ShopFragmentSubcomponent.Builder {
      private ShopFragmentModule shopFragmentModule;

      private ShopFragment seedInstance;

      @Override
      public ShopFragmentSubcomponent build() {
        if (shopFragmentModule == null) {
          this.shopFragmentModule = new ShopFragmentModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(ShopFragment.class.getCanonicalName() + " must be set");
      }
        return new ShopFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ShopFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Together with the menu subcomponent, this is one of only two fragment subcomponents that
     * wrap their seed fragment in a provider. The billing manager is built from that fragment, so
     * each ShopFragment gets a BillingManager made for itself.
     */
    private final class ShopFragmentSubcomponentImpl implements ShopFragmentSubcomponent {
      private Provider<ShopService> provideShopServiceProvider;

      private ShopFragmentSubcomponentImpl(ShopFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ShopFragmentSubcomponentBuilder builder) {
        this.provideJobScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                ShopFragmentModule_ProvideJobScheduler$app_productionReleaseFactory.create(
                    builder.shopFragmentModule));
        this.provideUIScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                ShopFragmentModule_ProvideUIScheduler$app_productionReleaseFactory.create(
                    builder.shopFragmentModule));
        // Must come before the billing manager assignment, whose factory stores this provider at
        // create time.
        this.seedInstanceProvider =
            InstanceFactory.create(builder.seedInstance);
        this.provideBillingManager$app_productionReleaseProvider =
            DoubleCheck.provider(
                ShopFragmentModule_ProvideBillingManager$app_productionReleaseFactory.create(
                    builder.shopFragmentModule, seedInstanceProvider));
        // The shop service is memoized per fragment subcomponent and built over the root Retrofit.
        this.provideShopServiceProvider =
            DoubleCheck.provider(
                ShopFragmentModule_ProvideShopServiceFactory.create(
                    builder.shopFragmentModule,
                    DaggerApplicationComponent.this.provideRetrofit$app_productionReleaseProvider));
      }

      private Provider<Scheduler> provideJobScheduler$app_productionReleaseProvider;

      private Provider<Scheduler> provideUIScheduler$app_productionReleaseProvider;

      private Provider<ShopFragment> seedInstanceProvider;

      private Provider<BillingManager> provideBillingManager$app_productionReleaseProvider;

      @Override
      public void inject(ShopFragment instance) {
        injectShopFragment(instance);
      }

      /**
       * Five members. The schedulers, billing manager and shop service are this fragment's own,
       * and the user is the root's.
       */
      private ShopFragment injectShopFragment(ShopFragment instance) {
        ShopFragment_MembersInjector.injectJobScheduler(instance, provideJobScheduler$app_productionReleaseProvider.get());
        ShopFragment_MembersInjector.injectUiScheduler(instance, provideUIScheduler$app_productionReleaseProvider.get());
        ShopFragment_MembersInjector.injectBillingManager(instance, provideBillingManager$app_productionReleaseProvider.get());
        ShopFragment_MembersInjector.injectShopService(instance, provideShopServiceProvider.get());
        ShopFragment_MembersInjector.injectUser(instance, provideUserProvider.get());
        return instance;
      }
    }

    /**
     * Same pattern, with SearchUsernameFragmentModule as the default module.
     */
    private final class SearchUsernameFragmentSubcomponentBuilder extends SearchUsernameFragmentSubcomponent.Builder {
      private SearchUsernameFragmentModule searchUsernameFragmentModule;

      private SearchUsernameFragment seedInstance;

      @Override
      public SearchUsernameFragmentSubcomponent build() {
        if (searchUsernameFragmentModule == null) {
          this.searchUsernameFragmentModule = new SearchUsernameFragmentModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(SearchUsernameFragment.class.getCanonicalName() + " must be set");
      }
        return new SearchUsernameFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SearchUsernameFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Besides its own schedulers it reads only root providers. No activity-level member is used.
     */
    private final class SearchUsernameFragmentSubcomponentImpl implements SearchUsernameFragmentSubcomponent {
      private SearchUsernameFragmentSubcomponentImpl(SearchUsernameFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SearchUsernameFragmentSubcomponentBuilder builder) {
        this.provideJobScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                SearchUsernameFragmentModule_ProvideJobScheduler$app_productionReleaseFactory
                    .create(builder.searchUsernameFragmentModule));
        this.provideUIScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                SearchUsernameFragmentModule_ProvideUIScheduler$app_productionReleaseFactory
                    .create(builder.searchUsernameFragmentModule));
      }

      private Provider<Scheduler> provideJobScheduler$app_productionReleaseProvider;

      private Provider<Scheduler> provideUIScheduler$app_productionReleaseProvider;

      @Override
      public void inject(SearchUsernameFragment instance) {
        injectSearchUsernameFragment(instance);
      }

      /**
       * The RemoteConfigManager is the root's, the same object the application received.
       */
      private SearchUsernameFragment injectSearchUsernameFragment(SearchUsernameFragment instance) {
        SearchUsernameFragment_MembersInjector.injectJobScheduler(instance, provideJobScheduler$app_productionReleaseProvider.get());
        SearchUsernameFragment_MembersInjector.injectUiScheduler(instance, provideUIScheduler$app_productionReleaseProvider.get());
        SearchUsernameFragment_MembersInjector.injectRemoteConfigManager(instance, provideRemoteConfigManagerProvider.get());
        SearchUsernameFragment_MembersInjector.injectSfxManager(instance, provideSfxManagerProvider.get());
        return instance;
      }
    }

    /**
     * Same pattern, with NearbySnatchersFragmentModule as the default module.
     */
    private final class NearbySnatchersFragmentSubcomponentBuilder extends NearbySnatchersFragmentSubcomponent.Builder {
      private NearbySnatchersFragmentModule nearbySnatchersFragmentModule;

      private NearbySnatchersFragment seedInstance;

      @Override
      public NearbySnatchersFragmentSubcomponent build() {
        if (nearbySnatchersFragmentModule == null) {
          this.nearbySnatchersFragmentModule = new NearbySnatchersFragmentModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(NearbySnatchersFragment.class.getCanonicalName() + " must be set");
      }
        return new NearbySnatchersFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NearbySnatchersFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Owns only its schedulers. The snatchers services, attacks view model and utilities come from
     * the activity subcomponent.
     */
    private final class NearbySnatchersFragmentSubcomponentImpl implements NearbySnatchersFragmentSubcomponent {
      private NearbySnatchersFragmentSubcomponentImpl(NearbySnatchersFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final NearbySnatchersFragmentSubcomponentBuilder builder) {
        this.provideJobScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                NearbySnatchersFragmentModule_ProvideJobScheduler$app_productionReleaseFactory.create(
                    builder.nearbySnatchersFragmentModule));
        this.provideUIScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                NearbySnatchersFragmentModule_ProvideUIScheduler$app_productionReleaseFactory.create(
                    builder.nearbySnatchersFragmentModule));
      }

      private Provider<Scheduler> provideJobScheduler$app_productionReleaseProvider;

      private Provider<Scheduler> provideUIScheduler$app_productionReleaseProvider;

      @Override
      public void inject(NearbySnatchersFragment instance) {
        injectNearbySnatchersFragment(instance);
      }

      private NearbySnatchersFragment injectNearbySnatchersFragment(NearbySnatchersFragment instance) {
        NearbySnatchersFragment_MembersInjector.injectSnatchersServices(instance, provideSnatchersServices$app_productionReleaseProvider.get());
        NearbySnatchersFragment_MembersInjector.injectJobScheduler(instance, provideJobScheduler$app_productionReleaseProvider.get());
        NearbySnatchersFragment_MembersInjector.injectUiScheduler(instance, provideUIScheduler$app_productionReleaseProvider.get());
        // The AttacksViewModel is the activity's memoized one. A nearby-snatchers fragment created
        // again under the same MainActivity sees the same object and whatever state it holds.
        NearbySnatchersFragment_MembersInjector.injectAttacksViewModel(instance, provideAttacksViewModel$app_productionReleaseProvider.get());
        NearbySnatchersFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        NearbySnatchersFragment_MembersInjector.injectUser(instance, provideUserProvider.get());
        NearbySnatchersFragment_MembersInjector.injectFragmentManagerUtils(instance, provideFragmentManagerUtils$app_productionReleaseProvider.get());
        return instance;
      }
    }

    /**
     * Same pattern, with TreasuresFragmentModule as the default module.
     */
    private final class TreasuresFragmentSubcomponentBuilder extends TreasuresFragmentSubcomponent.Builder {
      private TreasuresFragmentModule treasuresFragmentModule;

      private TreasuresFragment seedInstance;

      @Override
      public TreasuresFragmentSubcomponent build() {
        if (treasuresFragmentModule == null) {
          this.treasuresFragmentModule = new TreasuresFragmentModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(TreasuresFragment.class.getCanonicalName() + " must be set");
      }
        return new TreasuresFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TreasuresFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Here the fields are declared before the constructor, unlike several siblings. As with them,
     * initialize assigns every field.
     */
    private final class TreasuresFragmentSubcomponentImpl implements TreasuresFragmentSubcomponent {
      private Provider<Scheduler> provideJobScheduler$app_productionReleaseProvider;

      private Provider<Scheduler> provideUIScheduler$app_productionReleaseProvider;

      private TreasuresFragmentSubcomponentImpl(TreasuresFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final TreasuresFragmentSubcomponentBuilder builder) {
        this.provideJobScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                TreasuresFragmentModule_ProvideJobScheduler$app_productionReleaseFactory.create(
                    builder.treasuresFragmentModule));
        this.provideUIScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                TreasuresFragmentModule_ProvideUIScheduler$app_productionReleaseFactory.create(
                    builder.treasuresFragmentModule));
      }

      @Override
      public void inject(TreasuresFragment instance) {
        injectTreasuresFragment(instance);
      }

      /**
       * Four members: its own schedulers plus the root's analytics and sound manager.
       */
      private TreasuresFragment injectTreasuresFragment(TreasuresFragment instance) {
        TreasuresFragment_MembersInjector.injectJobScheduler(instance, provideJobScheduler$app_productionReleaseProvider.get());
        TreasuresFragment_MembersInjector.injectUiScheduler(instance, provideUIScheduler$app_productionReleaseProvider.get());
        TreasuresFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        TreasuresFragment_MembersInjector.injectSfxManager(instance, provideSfxManagerProvider.get());
        return instance;
      }
    }

    /**
     * No module field. build only checks that a fragment was seeded, and seedInstance rejects
     * null.
     */
    private final class ToolDetailsFragmentSubcomponentBuilder extends ToolDetailsFragmentSubcomponent.Builder {
      private ToolDetailsFragment seedInstance;

      @Override
      public ToolDetailsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ToolDetailsFragment.class.getCanonicalName() + " must be set");
      }
        return new ToolDetailsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ToolDetailsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Owns no providers, so its constructor has nothing to set up. Every member comes from an
     * enclosing component's memoized provider.
     */
    private final class ToolDetailsFragmentSubcomponentImpl implements ToolDetailsFragmentSubcomponent {
      private ToolDetailsFragmentSubcomponentImpl(ToolDetailsFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(ToolDetailsFragment instance) {
        injectToolDetailsFragment(instance);
      }

      /**
       * Five members: SfxManager, analytics, user and remote config from the root, and the
       * fragment-manager utilities from the activity.
       */
      private ToolDetailsFragment injectToolDetailsFragment(ToolDetailsFragment instance) {
        ToolDetailsFragment_MembersInjector.injectSfxManager(instance, provideSfxManagerProvider.get());
        ToolDetailsFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        ToolDetailsFragment_MembersInjector.injectUser(instance, provideUserProvider.get());
        ToolDetailsFragment_MembersInjector.injectRemoteConfigManager(instance, provideRemoteConfigManagerProvider.get());
        ToolDetailsFragment_MembersInjector.injectFragmentManagerUtils(instance, provideFragmentManagerUtils$app_productionReleaseProvider.get());
        return instance;
      }
    }

    /**
     * No module field. build only checks the seed.
     */
    private final class LevelledUpFragmentSubcomponentBuilder extends LevelledUpFragmentSubcomponent.Builder {
      private LevelledUpFragment seedInstance;

      @Override
      public LevelledUpFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LevelledUpFragment.class.getCanonicalName() + " must be set");
      }
        return new LevelledUpFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LevelledUpFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * No providers of its own. Both members come from enclosing components.
     */
    private final class LevelledUpFragmentSubcomponentImpl implements LevelledUpFragmentSubcomponent {
      private LevelledUpFragmentSubcomponentImpl(LevelledUpFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(LevelledUpFragment instance) {
        injectLevelledUpFragment(instance);
      }

      private LevelledUpFragment injectLevelledUpFragment(LevelledUpFragment instance) {
        LevelledUpFragment_MembersInjector.injectUser(instance, provideUserProvider.get());
        // The ConfigManager is the activity's memoized one, so repeated level-up fragments under
        // one MainActivity share it.
        LevelledUpFragment_MembersInjector.injectConfigManager(instance, provideConfigManager$app_productionReleaseProvider.get());
        return instance;
      }
    }

    /**
     * Same pattern, with MenuFragmentModule as the default module.
     */
    private final class MenuFragmentSubcomponentBuilder extends MenuFragmentSubcomponent.Builder {
      private MenuFragmentModule menuFragmentModule;

      private MenuFragment seedInstance;

      @Override
      public MenuFragmentSubcomponent build() {
        if (menuFragmentModule == null) {
          this.menuFragmentModule = new MenuFragmentModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(MenuFragment.class.getCanonicalName() + " must be set");
      }
        return new MenuFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MenuFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Wraps its seed fragment so that the Helpshift ApiConfig can be built from it together with
     * the root User provider. The config is memoized per menu fragment.
     */
    private final class MenuFragmentSubcomponentImpl implements MenuFragmentSubcomponent {
      private Provider<MenuFragment> seedInstanceProvider;

      private Provider<ApiConfig> provideHelpshiftConfig$app_productionReleaseProvider;

      private Provider<Scheduler> provideJobScheduler$app_productionReleaseProvider;

      private Provider<Scheduler> provideUIScheduler$app_productionReleaseProvider;

      private MenuFragmentSubcomponentImpl(MenuFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final MenuFragmentSubcomponentBuilder builder) {
        // Assigned first because the Helpshift config factory stores this provider and
        // provideUserProvider at create time. The latter is the root field, already set when the
        // root constructor finished.
        this.seedInstanceProvider =
            InstanceFactory.create(builder.seedInstance);
        this.provideHelpshiftConfig$app_productionReleaseProvider =
            DoubleCheck.provider(
                MenuFragmentModule_ProvideHelpshiftConfig$app_productionReleaseFactory.create(
                    builder.menuFragmentModule, seedInstanceProvider, provideUserProvider));
        this.provideJobScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                MenuFragmentModule_ProvideJobScheduler$app_productionReleaseFactory.create(
                    builder.menuFragmentModule));
        this.provideUIScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                MenuFragmentModule_ProvideUIScheduler$app_productionReleaseFactory.create(
                    builder.menuFragmentModule));
      }

      @Override
      public void inject(MenuFragment instance) {
        injectMenuFragment(instance);
      }

      /**
       * Nine members, the most of any fragment here. Its own config and schedulers, the activity's
       * inventory service, utilities and parcel view model, and the root's user, sound manager and
       * analytics.
       */
      private MenuFragment injectMenuFragment(MenuFragment instance) {
        MenuFragment_MembersInjector.injectUser(instance, provideUserProvider.get());
        MenuFragment_MembersInjector.injectHelpshiftConfig(instance, provideHelpshiftConfig$app_productionReleaseProvider.get());
        MenuFragment_MembersInjector.injectSfxManager(instance, provideSfxManagerProvider.get());
        MenuFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        MenuFragment_MembersInjector.injectInventoryService(instance, provideInventoryService$app_productionReleaseProvider.get());
        MenuFragment_MembersInjector.injectJobScheduler(instance, provideJobScheduler$app_productionReleaseProvider.get());
        MenuFragment_MembersInjector.injectUiScheduler(instance, provideUIScheduler$app_productionReleaseProvider.get());
        MenuFragment_MembersInjector.injectFragmentManagerUtils(instance, provideFragmentManagerUtils$app_productionReleaseProvider.get());
        MenuFragment_MembersInjector.injectParcelViewModel(instance, provideParcelViewModel$app_productionReleaseProvider.get());
        return instance;
      }
    }

    /**
     * No module field. build only checks the seed.
     */
    private final class NoCoinsFragmentSubcomponentBuilder extends NoCoinsFragmentSubcomponent.Builder {
      private NoCoinsFragment seedInstance;

      @Override
      public NoCoinsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(NoCoinsFragment.class.getCanonicalName() + " must be set");
      }
        return new NoCoinsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NoCoinsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * No providers of its own. Its members come from enclosing components.
     */
    private final class NoCoinsFragmentSubcomponentImpl implements NoCoinsFragmentSubcomponent {
      private NoCoinsFragmentSubcomponentImpl(NoCoinsFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(NoCoinsFragment instance) {
        injectNoCoinsFragment(instance);
      }

      /**
       * Sets the activity's utilities and the root's sound manager and user.
       */
      private NoCoinsFragment injectNoCoinsFragment(NoCoinsFragment instance) {
        NoCoinsFragment_MembersInjector.injectFragmentManagerUtils(instance, provideFragmentManagerUtils$app_productionReleaseProvider.get());
        NoCoinsFragment_MembersInjector.injectSfxManager(instance, provideSfxManagerProvider.get());
        NoCoinsFragment_MembersInjector.injectUser(instance, provideUserProvider.get());
        return instance;
      }
    }

    /**
     * No module field. build only checks the seed.
     */
    private final class InventoryFragmentSubcomponentBuilder extends InventoryFragmentSubcomponent.Builder {
      private InventoryFragment seedInstance;

      @Override
      public InventoryFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(InventoryFragment.class.getCanonicalName() + " must be set");
      }
        return new InventoryFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(InventoryFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * No providers of its own. Its members come from enclosing components.
     */
    private final class InventoryFragmentSubcomponentImpl implements InventoryFragmentSubcomponent {
      private InventoryFragmentSubcomponentImpl(InventoryFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(InventoryFragment instance) {
        injectInventoryFragment(instance);
      }

      /**
       * Receives the same ParcelViewModel object as the menu fragment hosted by the same activity.
       */
      private InventoryFragment injectInventoryFragment(InventoryFragment instance) {
        InventoryFragment_MembersInjector.injectFragmentManagerUtils(instance, provideFragmentManagerUtils$app_productionReleaseProvider.get());
        InventoryFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        InventoryFragment_MembersInjector.injectParcelViewModel(instance, provideParcelViewModel$app_productionReleaseProvider.get());
        return instance;
      }
    }

    /**
     * No module field. build only checks the seed.
     */
    private final class SettingsFragmentSubcomponentBuilder extends SettingsFragmentSubcomponent.Builder {
      private SettingsFragment seedInstance;

      @Override
      public SettingsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsFragment.class.getCanonicalName() + " must be set");
      }
        return new SettingsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SettingsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * No providers of its own. Its members come from enclosing components.
     */
    private final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
      private SettingsFragmentSubcomponentImpl(SettingsFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(SettingsFragment instance) {
        injectSettingsFragment(instance);
      }

      /**
       * Sets the root sound manager and the activity's user service.
       */
      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectSfxManager(instance, provideSfxManagerProvider.get());
        SettingsFragment_MembersInjector.injectUserService(instance, provideUserService$app_productionReleaseProvider.get());
        return instance;
      }
    }

    /**
     * No module field. build only checks the seed.
     */
    private final class RedeemFragmentSubcomponentBuilder extends RedeemFragmentSubcomponent.Builder {
      private RedeemFragment seedInstance;

      @Override
      public RedeemFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(RedeemFragment.class.getCanonicalName() + " must be set");
      }
        return new RedeemFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(RedeemFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * No providers of its own. Its member comes from the enclosing activity.
     */
    private final class RedeemFragmentSubcomponentImpl implements RedeemFragmentSubcomponent {
      private RedeemFragmentSubcomponentImpl(RedeemFragmentSubcomponentBuilder builder) {
      }

      @Override
      public void inject(RedeemFragment instance) {
        injectRedeemFragment(instance);
      }

      /**
       * Sets a single member: the activity's fragment-manager utilities.
       */
      private RedeemFragment injectRedeemFragment(RedeemFragment instance) {
        RedeemFragment_MembersInjector.injectFragmentManagerUtils(instance, provideFragmentManagerUtils$app_productionReleaseProvider.get());
        return instance;
      }
    }

    /**
     * Same pattern, with HistoryFragmentModule as the default module.
     */
    private final class HistoryFragmentSubcomponentBuilder extends HistoryFragmentSubcomponent.Builder {
      private HistoryFragmentModule historyFragmentModule;

      private HistoryFragment seedInstance;

      @Override
      public HistoryFragmentSubcomponent build() {
        if (historyFragmentModule == null) {
          this.historyFragmentModule = new HistoryFragmentModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(HistoryFragment.class.getCanonicalName() + " must be set");
      }
        return new HistoryFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(HistoryFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Owns only its two schedulers, built from the history module.
     */
    private final class HistoryFragmentSubcomponentImpl implements HistoryFragmentSubcomponent {
      private Provider<Scheduler> provideJobScheduler$app_productionReleaseProvider;

      private Provider<Scheduler> provideUIScheduler$app_productionReleaseProvider;

      private HistoryFragmentSubcomponentImpl(HistoryFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final HistoryFragmentSubcomponentBuilder builder) {
        this.provideJobScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                HistoryFragmentModule_ProvideJobScheduler$app_productionReleaseFactory.create(
                    builder.historyFragmentModule));
        this.provideUIScheduler$app_productionReleaseProvider =
            DoubleCheck.provider(
                HistoryFragmentModule_ProvideUIScheduler$app_productionReleaseFactory.create(
                    builder.historyFragmentModule));
      }

      @Override
      public void inject(HistoryFragment instance) {
        injectHistoryFragment(instance);
      }

      /**
       * Three members: its own schedulers and the root sound manager.
       */
      private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
        HistoryFragment_MembersInjector.injectJobScheduler(instance, provideJobScheduler$app_productionReleaseProvider.get());
        HistoryFragment_MembersInjector.injectUiScheduler(instance, provideUIScheduler$app_productionReleaseProvider.get());
        HistoryFragment_MembersInjector.injectSfxManager(instance, provideSfxManagerProvider.get());
        return instance;
      }
    }
  }

  /**
   * Root activity builders follow the fragment pattern: a default module in build, then a seed
   * check. The application's dispatching injector obtains a new one of these for each
   * SignupActivity it injects.
   */
  private final class SignupActivitySubcomponentBuilder extends SignupActivitySubcomponent.Builder {
    private SignupActivityModule signupActivityModule;

    private SignupActivity seedInstance;

    @Override
    public SignupActivitySubcomponent build() {
        if (signupActivityModule == null) {
          this.signupActivityModule = new SignupActivityModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(SignupActivity.class.getCanonicalName() + " must be set");
      }
      return new SignupActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SignupActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * build creates the MainActivityModule, whose provide methods back every activity-level
   * provider. The impl reads the module and the seeded activity during its initialize.
   */
  private final class MainActivitySubcomponentBuilder extends MainActivitySubcomponent.Builder {
    private MainActivityModule mainActivityModule;

    private MainActivity seedInstance;

    @Override
    public MainActivitySubcomponent build() {
        if (mainActivityModule == null) {
          this.mainActivityModule = new MainActivityModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same pattern, with RevealActivityModule as the default module.
   */
  private final class RevealActivitySubcomponentBuilder extends RevealActivitySubcomponent.Builder {
    private RevealActivityModule revealActivityModule;

    private RevealActivity seedInstance;

    @Override
    public RevealActivitySubcomponent build() {
        if (revealActivityModule == null) {
          this.revealActivityModule = new RevealActivityModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(RevealActivity.class.getCanonicalName() + " must be set");
      }
      return new RevealActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(RevealActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds one memoized view model built from the module alone, and reads no root provider.
   */
  private final class RevealActivitySubcomponentImpl implements RevealActivitySubcomponent {
    private Provider<RevealContracts.ViewModel> provideRevealViewModel$app_productionReleaseProvider;

    private RevealActivitySubcomponentImpl(RevealActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RevealActivitySubcomponentBuilder builder) {
      this.provideRevealViewModel$app_productionReleaseProvider =
          DoubleCheck.provider(
              RevealActivityModule_ProvideRevealViewModel$app_productionReleaseFactory.create(
                  builder.revealActivityModule));
    }

    @Override
    public void inject(RevealActivity instance) {
      injectRevealActivity(instance);
    }

    private RevealActivity injectRevealActivity(RevealActivity instance) {
      RevealActivity_MembersInjector.injectRevealViewModel(instance, provideRevealViewModel$app_productionReleaseProvider.get());
      return instance;
    }
  }

  /**
   * Same pattern, with VideoPlayerActivityModule as the default module.
   */
  private final class VideoPlayerActivitySubcomponentBuilder extends VideoPlayerActivitySubcomponent.Builder {
    private VideoPlayerActivityModule videoPlayerActivityModule;

    private VideoPlayerActivity seedInstance;

    @Override
    public VideoPlayerActivitySubcomponent build() {
        if (videoPlayerActivityModule == null) {
          this.videoPlayerActivityModule = new VideoPlayerActivityModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(VideoPlayerActivity.class.getCanonicalName() + " must be set");
      }
      return new VideoPlayerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VideoPlayerActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Assembles an ExoPlayer stack for each injected activity. The bandwidth meter, the track
   * selection factory and the track selector feed the player together with a load control and the
   * application, and the player is wrapped as the VideoPlayer the activity receives.
   */
  private final class VideoPlayerActivitySubcomponentImpl implements VideoPlayerActivitySubcomponent {
    private Provider<BandwidthMeter> provideBandwidthMeter$app_productionReleaseProvider;

    private Provider<TrackSelection.Factory> provideTrackSelectionFactory$app_productionReleaseProvider;

    private Provider<TrackSelector> provideTrackSelector$app_productionReleaseProvider;

    private Provider<LoadControl> provideLoadControl$app_productionReleaseProvider;

    private Provider<SimpleExoPlayer> provideSimpleExoPlayer$app_productionReleaseProvider;

    private Provider<VideoPlayer> provideVideoPlayerImp$app_productionReleaseProvider;

    private Provider<DataSource.Factory> provideDataSourceFactory$app_productionReleaseProvider;

    private Provider<ExtractorsFactory> provideExtractorsFactory$app_productionReleaseProvider;

    private VideoPlayerActivitySubcomponentImpl(VideoPlayerActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * Follows the chain order. The bandwidth meter precedes the selection factory, which precedes
     * the selector. The selector and load control precede the player, and the player precedes its
     * wrapper, because each create stores the providers it is given.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final VideoPlayerActivitySubcomponentBuilder builder) {
      this.provideBandwidthMeter$app_productionReleaseProvider =
          DoubleCheck.provider(
              VideoPlayerActivityModule_ProvideBandwidthMeter$app_productionReleaseFactory.create(
                  builder.videoPlayerActivityModule));
      // Stores the bandwidth meter provider, so the selection factory and the selector built from
      // it share one meter per subcomponent.
      this.provideTrackSelectionFactory$app_productionReleaseProvider =
          DoubleCheck.provider(
              VideoPlayerActivityModule_ProvideTrackSelectionFactory$app_productionReleaseFactory.create(
                  builder.videoPlayerActivityModule, provideBandwidthMeter$app_productionReleaseProvider));
      this.provideTrackSelector$app_productionReleaseProvider =
          DoubleCheck.provider(
              VideoPlayerActivityModule_ProvideTrackSelector$app_productionReleaseFactory.create(
                  builder.videoPlayerActivityModule,
                  provideTrackSelectionFactory$app_productionReleaseProvider));
      this.provideLoadControl$app_productionReleaseProvider =
          DoubleCheck.provider(
              VideoPlayerActivityModule_ProvideLoadControl$app_productionReleaseFactory.create(
                  builder.videoPlayerActivityModule));
      // Needs the application, the track selector and the load control, all assigned above. The
      // player is memoized, so its wrapper and any later get share one SimpleExoPlayer per
      // subcomponent.
      this.provideSimpleExoPlayer$app_productionReleaseProvider =
          DoubleCheck.provider(
              VideoPlayerActivityModule_ProvideSimpleExoPlayer$app_productionReleaseFactory.create(
                  builder.videoPlayerActivityModule,
                  DaggerApplicationComponent.this.snatchApplicationProvider,
                  provideTrackSelector$app_productionReleaseProvider,
                  provideLoadControl$app_productionReleaseProvider));
      this.provideVideoPlayerImp$app_productionReleaseProvider =
          DoubleCheck.provider(
              VideoPlayerActivityModule_ProvideVideoPlayerImp$app_productionReleaseFactory.create(
                  builder.videoPlayerActivityModule, provideSimpleExoPlayer$app_productionReleaseProvider));
      // The bare snatchApplicationProvider name resolves to the root field, the same one the
      // player factory names explicitly.
      this.provideDataSourceFactory$app_productionReleaseProvider =
          DoubleCheck.provider(
              VideoPlayerActivityModule_ProvideDataSourceFactory$app_productionReleaseFactory.create(
                  builder.videoPlayerActivityModule, snatchApplicationProvider));
      this.provideExtractorsFactory$app_productionReleaseProvider =
          DoubleCheck.provider(
              VideoPlayerActivityModule_ProvideExtractorsFactory$app_productionReleaseFactory.create(
                  builder.videoPlayerActivityModule));
    }

    @Override
    public void inject(VideoPlayerActivity instance) {
      injectVideoPlayerActivity(instance);
    }

    /**
     * Three members. The data source and extractors factories sit outside the player chain, and no
     * other provider here stores them.
     */
    private VideoPlayerActivity injectVideoPlayerActivity(VideoPlayerActivity instance) {
      VideoPlayerActivity_MembersInjector.injectVideoPlayer(instance, provideVideoPlayerImp$app_productionReleaseProvider.get());
      VideoPlayerActivity_MembersInjector.injectDataSourceFactory(instance, provideDataSourceFactory$app_productionReleaseProvider.get());
      VideoPlayerActivity_MembersInjector.injectExtractorsFactory(instance, provideExtractorsFactory$app_productionReleaseProvider.get());
      return instance;
    }
  }

  /**
   * Same pattern, with TreasuresActivityModule as the default module.
   */
  private final class TreasuresActivitySubcomponentBuilder extends TreasuresActivitySubcomponent.Builder {
    private TreasuresActivityModule treasuresActivityModule;

    private TreasuresActivity seedInstance;

    @Override
    public TreasuresActivitySubcomponent build() {
        if (treasuresActivityModule == null) {
          this.treasuresActivityModule = new TreasuresActivityModule();
        }
      if (seedInstance == null) {
        throw new IllegalStateException(TreasuresActivity.class.getCanonicalName() + " must be set");
      }
      return new TreasuresActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TreasuresActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Owns its two schedulers; analytics and the sound manager are read from the root.
   */
  private final class TreasuresActivitySubcomponentImpl implements TreasuresActivitySubcomponent {
    private Provider<Scheduler> provideJobScheduler$app_productionReleaseProvider;

    private Provider<Scheduler> provideUIScheduler$app_productionReleaseProvider;

    private TreasuresActivitySubcomponentImpl(TreasuresActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TreasuresActivitySubcomponentBuilder builder) {
      this.provideJobScheduler$app_productionReleaseProvider =
          DoubleCheck.provider(
              TreasuresActivityModule_ProvideJobScheduler$app_productionReleaseFactory.create(
                  builder.treasuresActivityModule));
      this.provideUIScheduler$app_productionReleaseProvider =
          DoubleCheck.provider(
              TreasuresActivityModule_ProvideUIScheduler$app_productionReleaseFactory.create(
                  builder.treasuresActivityModule));
    }

    @Override
    public void inject(TreasuresActivity instance) {
      injectTreasuresActivity(instance);
    }

    /**
     * Same member set as the treasures fragment: its own schedulers plus the root's analytics and
     * sound manager.
     */
    private TreasuresActivity injectTreasuresActivity(TreasuresActivity instance) {
      TreasuresActivity_MembersInjector.injectJobScheduler(instance, provideJobScheduler$app_productionReleaseProvider.get());
      TreasuresActivity_MembersInjector.injectUiScheduler(instance, provideUIScheduler$app_productionReleaseProvider.get());
      TreasuresActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      TreasuresActivity_MembersInjector.injectSfxManager(instance, provideSfxManagerProvider.get());
      return instance;
    }
  }

  /**
   * Collects the inputs for the root component. No setter exists for either module, so build
   * always creates both; only the application has to be supplied.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private NetModule netModule;

    private ApplicationModule applicationModule;

    private SnatchApplication snatchApplication;

    private Builder() {
    }

    /**
     * Default modules are created first, then the application check runs. Without an application,
     * build throws IllegalStateException naming the SnatchApplication class.
     */
    @Override
    public ApplicationComponent build() {
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (snatchApplication == null) {
        throw new IllegalStateException(SnatchApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException at once, so a null application fails here rather
     * than later in build. The method returns this so calls can chain.
     */
    @Override
    public Builder snatchApplication(SnatchApplication snatchApplication) {
      this.snatchApplication = Preconditions.checkNotNull(snatchApplication);
      return this;
    }
  }
}
