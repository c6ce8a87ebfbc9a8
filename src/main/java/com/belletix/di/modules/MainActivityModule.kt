/*
 * Builds the activity-scoped Dagger graph for MainActivity: Retrofit service proxies, the attacks
 * and parcel view models with their factories, a Geocoder, a fragment-manager helper, the config
 * manager and a stacked-notifications manager. Every provider is @ActivityScope, so each object is
 * built at most once per activity component and then shared by all its injection sites. The
 * Retrofit instance and MainActivity itself are parameters here, so other parts of the graph must
 * bind them. The fragment subcomponents declared on the module are children of this graph, so
 * their fragments can inject any of these objects.
 */
package com.belletix.di.modules

import android.location.Geocoder

import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.controller.ConfigManager

import com.belletix.data.manager.stackednotifications.StackedNotificationsManager
import com.belletix.data.manager.stackednotifications.StackedNotificationsManagerImp
import com.belletix.data.viewmodel.attacks.AttacksViewModel
import com.belletix.data.viewmodel.attacks.AttacksViewModelFactory
import com.belletix.data.viewmodel.parcel.ParcelViewModel
import com.belletix.data.viewmodel.parcel.ParcelViewModelFactory
import com.belletix.di.components.DefensiveToolsListFragmentSubcomponent
import com.belletix.di.components.HistoryFragmentSubcomponent
import com.belletix.di.components.InventoryFragmentSubcomponent
import com.belletix.di.components.LevelledUpFragmentSubcomponent
import com.belletix.di.components.MenuFragmentSubcomponent
import com.belletix.di.components.MyDetailsFragmentSubcomponent
import com.belletix.di.components.NearbySnatchersFragmentSubcomponent
import com.belletix.di.components.NoCoinsFragmentSubcomponent
import com.belletix.di.components.ProfileDetailFragmentSubcomponent
import com.belletix.di.components.RedeemFragmentSubcomponent
import com.belletix.di.components.SafehouseFragmentSubcomponent
import com.belletix.di.components.SearchUsernameFragmentSubcomponent
import com.belletix.di.components.SettingsFragmentSubcomponent
import com.belletix.di.components.ShopFragmentSubcomponent
import com.belletix.di.components.StackedNotificationsFragmentSubcomponent
import com.belletix.di.components.ToolDetailsFragmentSubcomponent
import com.belletix.di.components.ToolsListFragmentSubcomponent
import com.belletix.di.components.TreasuresFragmentSubcomponent
import com.belletix.di.components.WinningsFragmentSubcomponent
import com.belletix.di.scopes.ActivityScope
import com.belletix.services.InventoryServices
import com.belletix.services.SnatchersServices
import com.belletix.services.attack.AttackService
import com.belletix.services.parcel.ParcelService
import com.belletix.services.profiledetails.ProfileDetailsService
import com.belletix.services.rewards.RewardsService
import com.belletix.services.tools.ToolsService
import com.belletix.services.user.UserService
import com.belletix.utils.FragmentManagerUtils

import dagger.Module
import dagger.Provides

import io.reactivex.subjects.BehaviorSubject

import retrofit2.Retrofit

/**
 * Declaring the subcomponents here lets Dagger generate them inside the activity component, and
 * each child can then use this module's bindings along with its own.
 */
@Module(subcomponents = arrayOf(
       StackedNotificationsFragmentSubcomponent::class,
       ToolsListFragmentSubcomponent::class,
       ToolDetailsFragmentSubcomponent::class,
       DefensiveToolsListFragmentSubcomponent::class,
       ProfileDetailFragmentSubcomponent::class,
       MyDetailsFragmentSubcomponent::class,
       WinningsFragmentSubcomponent::class,
       SafehouseFragmentSubcomponent::class,
       ShopFragmentSubcomponent::class,
       SearchUsernameFragmentSubcomponent::class,
       HistoryFragmentSubcomponent::class,
       NearbySnatchersFragmentSubcomponent::class,
       TreasuresFragmentSubcomponent::class,
       LevelledUpFragmentSubcomponent::class,
       MenuFragmentSubcomponent::class,
       InventoryFragmentSubcomponent::class,
       NoCoinsFragmentSubcomponent::class,
       InventoryFragmentSubcomponent::class,
       SettingsFragmentSubcomponent::class,
       RedeemFragmentSubcomponent::class))
class MainActivityModule {

    @ActivityScope
    @Provides
    internal fun provideToolsService(retrofit: Retrofit): ToolsService{
        // Retrofit generates an implementation of the interface at runtime; because of the scope,
        // every caller within one activity shares this single proxy.
        return retrofit.create(ToolsService::class.java)
    }

    @ActivityScope
    @Provides
    internal fun provideProfileDetailsService(retrofit: Retrofit): ProfileDetailsService {
        return retrofit.create(ProfileDetailsService::class.java)
    }

    @ActivityScope
    @Provides
    internal fun provideRewardsService(retrofit: Retrofit) : RewardsService {
        return retrofit.create(RewardsService::class.java)
    }

    @ActivityScope
    @Provides
    internal fun provideParcelService(retrofit: Retrofit) : ParcelService {
        return retrofit.create(ParcelService::class.java)
    }

    @ActivityScope
    @Provides
    internal fun provideAttackService(retrofit: Retrofit) : AttackService {
        return retrofit.create(AttackService::class.java)
    }

    @ActivityScope
    @Provides
    internal fun provideAttacksViewModel(attackService: AttackService, parcelService: ParcelService): AttacksViewModel {
        // The view model receives the same scoped AttackService and ParcelService instances that
        // are injected elsewhere in this activity.
        return AttacksViewModel(attackService, parcelService)
    }

    @ActivityScope
    @Provides
    internal fun provideInventoryService(retrofit: Retrofit): InventoryServices {
        return retrofit.create(InventoryServices::class.java)
    }

    @ActivityScope
    @Provides
    internal fun provideSnatchersServices(retrofit: Retrofit): SnatchersServices {
        return retrofit.create(SnatchersServices::class.java)
    }

    @ActivityScope
    @Provides
    internal fun provideUserService(retrofit: Retrofit): UserService {
        return retrofit.create(UserService::class.java)
    }

    @ActivityScope
    @Provides
    internal fun provideGeocoder(activity: MainActivity): Geocoder {
        // The Geocoder is tied to this activity's context and lasts as long as the activity
        // component.
        return Geocoder(activity)
    }


    @ActivityScope
    @Provides
    internal fun provideStackedNotificationsManager(): StackedNotificationsManager {
        // The three BehaviorSubjects are created fresh here; since the manager is scoped, every
        // injector in the activity sees the same subjects, and a new subscriber first receives the
        // latest value already emitted.
        return StackedNotificationsManagerImp(BehaviorSubject.create(), BehaviorSubject.create(), BehaviorSubject.create())
    }

    @ActivityScope
    @Provides
    internal fun provideAttacksViewModelFactory(attackService: AttackService, parcelService: ParcelService): AttacksViewModelFactory {
        // The factory is built from the same two service instances as the directly provided
        // AttacksViewModel, so both paths talk to identical services.
        return AttacksViewModelFactory(attackService, parcelService)
    }

    @ActivityScope
    @Provides
    internal fun provideConfigManager(): ConfigManager {
        // The ConfigManager comes from the application singleton instead of from the graph, so it
        // outlives the activity and the scope only caches the reference.
        return SnatchApplication.getInstance().configManager
    }

    @ActivityScope
    @Provides
    internal fun provideFragmentManagerUtils(activity: MainActivity): FragmentManagerUtils {
        // Wraps the support FragmentManager of the injected MainActivity instance, so the helper
        // acts on that activity's fragments.
        return FragmentManagerUtils(activity.supportFragmentManager)
    }

    @ActivityScope
    @Provides
    internal fun provideParcelViewModel(inventoryServices: InventoryServices): ParcelViewModel {
        // ParcelViewModel and ParcelViewModelFactory below are both built on the single scoped
        // InventoryServices proxy.
        return ParcelViewModel(inventoryServices)
    }

    @ActivityScope
    @Provides
    internal fun provideParcelViewModelFactory(inventoryServices: InventoryServices): ParcelViewModelFactory {
        return ParcelViewModelFactory(inventoryServices)
    }


}
