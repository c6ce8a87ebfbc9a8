/*
 * Registers a subcomponent builder for each of nineteen support-library fragments in Dagger's
 * multibound map, which is keyed by fragment class. The key is dagger.android.support.FragmentKey
 * and the type is android.support.v4.app.Fragment, so the map feeds the support
 * DispatchingAndroidInjector and not the framework one. When a fragment asks to be injected, that
 * injector looks up the fragment's runtime class, takes the matching builder, builds a fresh
 * subcomponent and injects the fragment through it.
 */
package com.belletix.di.modules

import android.support.v4.app.Fragment

import co.uk.cyvenor.snatch.fragment.NoCoinsFragment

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
import com.belletix.modules.history.view.HistoryFragment
import com.belletix.modules.inventory.view.helpers.InventoryFragment
import com.belletix.modules.levelledup.view.LevelledUpFragment
import com.belletix.modules.menu.view.MenuFragment
import com.belletix.modules.mydetails.view.MyDetailsFragment
import com.belletix.modules.profile.view.ProfileDetailFragment
import com.belletix.modules.redeem.view.RedeemFragment
import com.belletix.modules.safehouse.view.SafeHouseFragment
import com.belletix.modules.searchusername.view.SearchUsernameFragment
import com.belletix.modules.settings.view.SettingsFragment
import com.belletix.modules.shop.view.ShopFragment
import com.belletix.modules.snatchers.view.NearbySnatchersFragment
import com.belletix.modules.stackednotifications.view.StackedNotificationFragment
import com.belletix.modules.tools.defensivetools.view.DefensiveToolsListFragment
import com.belletix.modules.tools.details.view.ToolDetailsFragment
import com.belletix.modules.tools.list.view.ToolsListFragment
import com.belletix.modules.treasures.view.TreasuresFragment
import com.belletix.modules.winnings.view.WinningsFragment

import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjector
import dagger.android.support.FragmentKey
import dagger.multibindings.IntoMap

@Module
abstract class FragmentBuilder {

	/**
	 * If a fragment's class has no entry here, injecting it fails at runtime with an
	 * IllegalArgumentException from the dispatching injector.
	 */
	@Binds
	@IntoMap
	@FragmentKey(InventoryFragment::class)
	internal abstract fun bindInventoryFragment(builder: InventoryFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	@Binds
	@IntoMap
	@FragmentKey(LevelledUpFragment::class)
	internal abstract fun bindLevelledUpFragment(builder: LevelledUpFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	/**
	 * To add a fragment, write a new subcomponent and a method here with an unused key. Repeating
	 * a key is a compile-time duplicate binding error.
	 */
	@Binds
	@IntoMap
	@FragmentKey(MenuFragment::class)
	internal abstract fun bindMenuFragment(builder: MenuFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	@Binds
	@IntoMap
	@FragmentKey(MyDetailsFragment::class)
	internal abstract fun bindMyDetailsFragment(builder: MyDetailsFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	@Binds
	@IntoMap
	@FragmentKey(NearbySnatchersFragment::class)
	internal abstract fun bindNearbySnatchersFragment(builder: NearbySnatchersFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	/**
	 * NoCoinsFragment comes from a different package than the other keyed fragments. The key needs
	 * only the class, not where it lives.
	 */
	@Binds
	@IntoMap
	@FragmentKey(NoCoinsFragment::class)
	internal abstract fun bindNoCoinsFragment(builder: NoCoinsFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	@Binds
	@IntoMap
	@FragmentKey(ProfileDetailFragment::class)
	internal abstract fun bindProfileDetailFragment(builder: ProfileDetailFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	@Binds
	@IntoMap
	@FragmentKey(RedeemFragment::class)
	internal abstract fun bindRedeemFragment(builder: RedeemFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	/**
	 * The key class SafeHouseFragment and the builder SafehouseFragmentSubcomponent differ in
	 * casing. Keep both names exactly as written when editing.
	 */
	@Binds
	@IntoMap
	@FragmentKey(SafeHouseFragment::class)
	internal abstract fun bindSafehouseFragment(builder: SafehouseFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	@Binds
	@IntoMap
	@FragmentKey(SearchUsernameFragment::class)
	internal abstract fun bindSearchUsernameFragment(builder: SearchUsernameFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	@Binds
	@IntoMap
	@FragmentKey(SettingsFragment::class)
	internal abstract fun bindSettingsFragment(builder: SettingsFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	@Binds
	@IntoMap
	@FragmentKey(ShopFragment::class)
	internal abstract fun bindShopFragment(builder: ShopFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	/**
	 * The key StackedNotificationFragment pairs with the plural-named
	 * StackedNotificationsFragmentSubcomponent.
	 */
	@Binds
	@IntoMap
	@FragmentKey(StackedNotificationFragment::class)
	internal abstract fun bindStackedNotificationFragment(builder: StackedNotificationsFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	/**
	 * Lookup uses the exact runtime class, so each concrete fragment needs its own entry. That is
	 * why DefensiveToolsListFragment below is keyed separately from ToolsListFragment.
	 */
	@Binds
	@IntoMap
	@FragmentKey(ToolsListFragment::class)
	internal abstract fun bindToolsListFragment(builder: ToolsListFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	@Binds
	@IntoMap
	@FragmentKey(DefensiveToolsListFragment::class)
	internal abstract fun bindDefensiveToolsListFragment(builder: DefensiveToolsListFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	/**
	 * ToolDetailsFragment gets its own subcomponent, separate from both tool list fragments above,
	 * so bindings scoped to one are not shared with the others.
	 */
	@Binds
	@IntoMap
	@FragmentKey(ToolDetailsFragment::class)
	internal abstract fun bindToolDetailsFragment(builder: ToolDetailsFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	/**
	 * TreasuresFragment is keyed in this fragment map, while TreasuresActivity is keyed in the
	 * activity map in ActivityBuilder. The two maps are distinct, so the shared name causes no
	 * clash.
	 */
	@Binds
	@IntoMap
	@FragmentKey(TreasuresFragment::class)
	internal abstract fun bindTreasuresFragment(builder: TreasuresFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	@Binds
	@IntoMap
	@FragmentKey(HistoryFragment::class)
	internal abstract fun bindHistoryFragment(builder: HistoryFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>

	@Binds
	@IntoMap
	@FragmentKey(WinningsFragment::class)
	internal abstract fun bindWinningsFragment(builder: WinningsFragmentSubcomponent.Builder): AndroidInjector.Factory<out Fragment>
}
