/*
 * Builds the details screen for one tool and handles its help and deploy taps. passInjections
 * supplies the dependencies, and onViewCreated reads the tool from the arguments and calls
 * updateView. updateView works out the deploy button's label, extra text and enabled state from
 * the tool type, time of day, battery level, nearby parcels and the user's coins and diamonds,
 * then sends a single ViewModel to the view. onHelpClicked and onDeployToolClicked log analytics
 * or run checks before asking the router to navigate. Because the tool and managers are lateinit,
 * injection and onViewCreated must both run before any tap is handled.
 */
package com.belletix.modules.tools.details.presenter

import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.BatteryManager
import android.os.Bundle
import android.view.View
import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.SnatchApplication
import co.uk.cyvenor.snatch.activity.MainActivity
import co.uk.cyvenor.snatch.controller.RemoteConfigManager
import co.uk.cyvenor.snatch.controller.SfxManager
import co.uk.cyvenor.snatch.controller.User
import co.uk.cyvenor.snatch.controller.alerts.ToastsManager
import co.uk.cyvenor.snatch.model.api.ResponseParcel
import co.uk.cyvenor.snatch.model.api.Tool
import co.uk.cyvenor.snatch.util.DateHelper
import co.uk.cyvenor.snatch.util.MapUtils
import co.uk.cyvenor.snatch.util.satellite.CheckSatellite
import co.uk.cyvenor.snatch.util.satellite.ToolSatellite
import com.google.android.gms.maps.model.LatLng
import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.modules.tools.details.ToolDetailsContracts
import com.belletix.modules.tools.details.interactor.ToolDetailsInteractor
import com.belletix.modules.tools.details.routing.ToolDetailsRouter
import com.belletix.statistic.Analytics
import com.belletix.statistic.AnalyticsEvents
import com.belletix.statistic.AnalyticsParameters
import com.belletix.statistic.AnalyticsValues
import com.belletix.utils.FragmentManagerUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class ToolDetailsPresenter(args: Bundle) : BaseRxPresenter<ToolDetailsContracts.ViewInterface, ToolDetailsContracts.InteractorInterface, ToolDetailsContracts.RoutingInterface>(args), ToolDetailsContracts.PresenterInterface {

    private lateinit var sfxManager: SfxManager
    private lateinit var analytics: Analytics
    private lateinit var user: User
    private lateinit var remoteConfigManager: RemoteConfigManager
    /**
     * Set only in onViewCreated; every other method reads it and would throw if called earlier.
     */
    private lateinit var tool: Tool

    /**
     * Must run before onViewCreated, because updateView reads user and remoteConfigManager, and
     * reading a lateinit field before it is set throws.
     */
    override fun passInjections(sfxManager: SfxManager, analytics: Analytics, user: User, remoteConfigManager: RemoteConfigManager, fragmentManagerUtils: FragmentManagerUtils) {
        routing.passInjection(fragmentManagerUtils)
        this.sfxManager = sfxManager
        this.analytics = analytics
        this.user = user
        this.remoteConfigManager = remoteConfigManager
    }

    override fun onViewCreated() {
        // The tool arrives as a Parcelable under the "tool" key of the presenter's arguments
        // Bundle.
        tool = args.getParcelable<Tool>("tool")
        updateView()
    }

    override fun onHelpClicked() {
        val helpshiftToolSectionId = getHelpshiftToolSectionId()
        // Tools without a mapped section get no analytics event and no navigation, so the tap does
        // nothing.
        if (helpshiftToolSectionId != null) {
            val parameters = HashMap<String, String>()
            parameters.put(AnalyticsParameters.ITEM_CATEGORY, AnalyticsValues.CATEGORY_TOOL)
            parameters.put(AnalyticsParameters.ITEM_ID, tool.id.toString())
            analytics.logEvent(AnalyticsEvents.VIEW_HELP, parameters)

            routing.showHelpShiftToolSection(helpshiftToolSectionId)
        }
    }

    /**
     * Maps each known tool identifier to a fixed help section id; any other identifier yields
     * null.
     */
    private fun getHelpshiftToolSectionId(): String? {
        return when (tool.id) {
            Tool.Identifier.SMOKE_SCREEN -> "176"
            Tool.Identifier.TENT -> "178"
            Tool.Identifier.RADAR -> "180"
            Tool.Identifier.BLACK_HOLE -> "181"
            Tool.Identifier.CLOAK -> "179"
            Tool.Identifier.BATTERY -> "177"
            Tool.Identifier.TORNADO -> "182"
            Tool.Identifier.STRONGBOX -> "183"
            Tool.Identifier.SNATCH_PROOF_VEST -> "175"
            else -> null
        }
    }

    /**
     * Each check below may overwrite the label and extra text, so the last matching rule wins. The
     * coins shortfall is checked last and beats the diamonds shortfall, which beats the
     * pick-location label.
     */
    private fun updateView() {
        var isDeployButtonEnabled = true
        var deployButtonTextResId = R.string.tdf_deploy
        var deployButtonExtraText = ""

        // A defensive tool is disabled unless the router reports an attack in progress. Otherwise
        // defensive and preemptive tools get the defence label.
        if (tool.isDefensive && !routing.isAttackInProgress()) {
            deployButtonTextResId = R.string.use_when_attacked
            isDeployButtonEnabled = false
        } else if (tool.isDefensive || tool.isPreemptive) {
            deployButtonTextResId = R.string.tdf_deploy_defence
        }

        if (tool.id == Tool.Identifier.RADAR) {
            // Reads the user from the application singleton, not the injected user field.
            val xpParcelCount = CheckSatellite.getXPParcelCount()
            val user = SnatchApplication.getInstance().getUser_2()
            if (CheckSatellite.canPickupParcel(user.parcels, xpParcelCount)) {
                // If the related context is not a MainActivity, the parcel-range check is skipped
                // and the button stays enabled.
                val activity = routing.relatedContext as? MainActivity
                if (activity != null) {
                    val userLatLng = SnatchApplication.getInstance().getUser_2().getLatLng()
                    val mapParcels = routing.getMapParcels()
                    // A null radius counts as 0 in the range check.
                    if (!checkIfAnyParcelOnMapInRangeByRadius(userLatLng, mapParcels, tool.radius)) {
                        deployButtonTextResId = R.string.tools_details_no_parcels_in_reach
                        isDeployButtonEnabled = false
                    }
                }
            } else {
                deployButtonTextResId = R.string.tools_details_collection_limit_reached
                isDeployButtonEnabled = false
            }
        } else if (tool.id == Tool.Identifier.STRONGBOX) {
            // The current time is rebuilt as an H:m:s string and parsed with the same format as
            // the window bounds, so only time of day is compared. For a window of 09:00–17:00, the
            // button is disabled before 09:00 or after 17:00. For an overnight window of
            // 22:00–06:00, 12:00 is before the start and after the end, so it is disabled, while
            // 23:00 stays enabled.
            val c = Calendar.getInstance()
            val format = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            val deployableFrom = format.parse(tool.deployableFrom)
            val deployableTo = format.parse(tool.deployableTo)
            val now = format.parse(c.get(Calendar.HOUR_OF_DAY).toString() + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND))
            // current time of day lies outside the deployable window
            if ((now.before(deployableFrom) && (now.after(deployableTo) || deployableFrom.compareTo(deployableTo) <= 0)) || (now.after(deployableTo) && deployableFrom.compareTo(deployableTo) < 0)) {
                deployButtonTextResId = R.string.tdf_deployable_between
                deployButtonExtraText = DateHelper.getTimeRangeString(tool.deployableFrom, tool.deployableTo)
                isDeployButtonEnabled = false
            }
        } else if (tool.id == Tool.Identifier.BATTERY) {
            // The battery tool is enabled only when charge is below 20% and the tool is currently
            // available. At 15% with an available tool it is enabled, and at 50% it is disabled
            // with the battery-too-high label.
            isDeployButtonEnabled = if (isBatteryLow()) {
                tool.isCurrentlyAvailable
            } else {
                false
            }

            if (!isBatteryLow()) {
                deployButtonTextResId = R.string.tools_details_battery_too_high
            }
        }
        // Unavailability disables the button in every case but leaves the label chosen above.
        if (!tool.isCurrentlyAvailable) {
            isDeployButtonEnabled = false
        }

        // Tools that need a target location show the pick-location label whatever was chosen
        // before, unless a currency shortfall below replaces it.
        if (!ToolSatellite.isInstantlyDeployable(tool.id)) {
            deployButtonTextResId = R.string.tools_details_pick_location
        }

        // A positive difference is the amount still missing. For example, a cost of 5 diamonds
        // with 2 owned shows 3 as the extra text.
        val currencyDiff = tool.diamonds - user.diamonds
        if (currencyDiff > 0) {
            isDeployButtonEnabled = false
            deployButtonExtraText = currencyDiff.toString()
            deployButtonTextResId = R.string.tdf_x_diamonds_needed
        }

        val coinsDiff = tool.coins - user.coins
        if (coinsDiff > 0) {
            isDeployButtonEnabled = false
            deployButtonExtraText = coinsDiff.toString()
            deployButtonTextResId = R.string.tdf_x_coins_needed
        }

        val viewModel = ToolDetailsContracts.ViewModel(
                name = tool.title,
                iconResId = getToolIconResourceId(),
                info = tool.info,
                stats = createToolStats(),
                numberOfCoins = tool.coins,
                numberOfDiamonds = tool.diamonds,
                buttonTextResId = deployButtonTextResId,
                deployButtonExtraText = deployButtonExtraText,
                isDeployButtonEnabled = isDeployButtonEnabled,
                helpIconVisibility = if (remoteConfigManager.isToolsHelpEnabled) View.VISIBLE else View.GONE
        )

        // The view may already be detached, in which case the model is dropped.
        view?.updateView(viewModel)
    }

    private fun isBatteryLow(): Boolean {
        // Falls back to 100% when there is no context, so the battery is then never reported as
        // low.
        return getBatteryPercentage() < 20
    }

    private fun getBatteryPercentage(): Int {
        var batteryPercentage = 100
        val context = routing.relatedContext
        if (context != null) {
            // Registering a null receiver for the sticky battery broadcast returns its last Intent
            // without subscribing.
            val batteryStatusIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val level = batteryStatusIntent!!.getIntExtra(BatteryManager.EXTRA_LEVEL, -1).toDouble()
            val scale = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1).toDouble()
            // The level is scaled to a percentage. For example, level 45 with scale 50 gives 90.
            batteryPercentage = (level / scale * 100).toInt()
        }
        return batteryPercentage
    }

    /**
     * Returns true at the first parcel whose distance from the user passes
     * CheckSatellite.canPickupParcel for this radius. A null list gives false.
     */
    private fun checkIfAnyParcelOnMapInRangeByRadius(userLatLng: LatLng, mapParcels: List<ResponseParcel>?, radius: Int?): Boolean {
        if (mapParcels != null) {
            for (parcel in mapParcels) {
                if (CheckSatellite.canPickupParcel(
                                MapUtils.distanceTo(parcel.lat, parcel.lng, userLatLng.latitude, userLatLng.longitude),
                                radius ?: 0)
                ) {
                    return true
                }
            }
        }
        return false
    }

    private fun getToolIconResourceId(): Int {
        // STRONGBOX and any other unlisted identifier fall through to the default icon.
        return when (tool.id) {
            Tool.Identifier.TENT -> R.drawable.tool_hideout
            Tool.Identifier.TORNADO -> R.drawable.tool_swarm
            Tool.Identifier.RADAR -> R.drawable.tool_snatchatron
            Tool.Identifier.BLACK_HOLE -> R.drawable.tool_trap
            Tool.Identifier.SMOKE_SCREEN -> R.drawable.tool_skedaddle
            Tool.Identifier.SNATCH_PROOF_VEST -> R.drawable.tool_dodge
            Tool.Identifier.BATTERY -> R.drawable.tool_emergency_battery
            Tool.Identifier.CLOAK -> R.drawable.tool_invisibility_glove
            else -> R.drawable.tool_guard_dog
        }
    }

    /**
     * Returns an empty list when there is no context. Each stat is added only when its value is
     * positive.
     */
    private fun createToolStats(): MutableList<ToolDetailsContracts.Stat> {
        val stats = mutableListOf<ToolDetailsContracts.Stat>()
        val context = routing.relatedContext
        if (context != null) {
            if (tool.usages > 0) {
                stats.add(ToolDetailsContracts.Stat(R.string.tools_details_max_deployment, context.getString(R.string.tdf_max_deployment_value, tool.usages)))
            }

            if (tool.duration > 0) {
                stats.add(ToolDetailsContracts.Stat(R.string.tools_details_duration, prepareDurationValue(tool.duration, context.resources)))
            }

            if (tool.radius > 0) {
                stats.add(ToolDetailsContracts.Stat(R.string.tools_details_radius, context.getString(R.string.tdf_max_radius_value, tool.radius)))
            }

            // A chance of 0 or 100 is left out, so only partial effectiveness is shown.
            if (tool.chance in 1..99) {
                stats.add(ToolDetailsContracts.Stat(R.string.tools_details_effectivenes, tool.chance.toString() + " " + context.getString(R.string.tools_details_effectivenes_unit)))
            }
        }
        return stats
    }

    /**
     * Durations under an hour show minutes, so 45 gives "45" plus the minute plural. Longer
     * durations show hours, so 120 gives "2" plus the hour plural. With leftover minutes, 90 gives
     * "1:30" plus the plural for 1 hour.
     */
    private fun prepareDurationValue(valueInMinutes: Int, resources: Resources): String {
        var value = ""
        if (valueInMinutes < 60) {
            value = valueInMinutes.toString() + " " + resources.getQuantityString(R.plurals.minute, valueInMinutes)
        } else {
            val hours = valueInMinutes / 60
            val minutes = valueInMinutes % 60
            if (minutes > 0) {
                value = hours.toString() + ":" + minutes + " " + resources.getQuantityString(R.plurals.hour, hours)
            } else {
                value = hours.toString() + " " + resources.getQuantityString(R.plurals.hour, hours)
            }
        }
        return value
    }

    override fun onDeployToolClicked() {
        // The already-deployed check runs first, so a deployed tool only shows a toast even when
        // currency suffices.
        if (isToolAlreadyDeployed()) {
            ToastsManager.toast(R.string.tdf_tool_already_deployed)
        } else if (hasEnoughCurrency()) {
            if (ToolSatellite.isInstantlyDeployable(tool.id)) {
                // Instant tools close this screen, cache the animation and deploy, in that order.
                // Other tools play a sound and open the location picker instead.
                routing.popBackStack()
                routing.cacheToolAnimation(tool)
                routing.deployTool(tool)
            } else {
                sfxManager.playSfxSelectBlackHole()
                routing.showDeployToolFragment(tool)
            }
        } else {
            // Any shortfall, including diamonds for super tools, closes this screen and opens the
            // not-enough-coins screen.
            routing.popBackStack()
            routing.showNotEnoughCoinsFragment()
        }
    }

    private fun isToolAlreadyDeployed(): Boolean {
        val deployedTools = routing.getDeployedTools()
        if (deployedTools != null) {
            for (deployedTool in deployedTools) {
                // Matches the deployed tool's name against the enum name, ignoring case.
                if (deployedTool.tool.toLowerCase() == tool.id.name.toLowerCase()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Coins are always required. Diamonds are checked only for super tools, so a regular tool with
     * a diamond price passes here on coins alone.
     */
    private fun hasEnoughCurrency(): Boolean {
        var enoughCoins = tool.coins <= user.coins
        if (tool.isSuperTool) {
            enoughCoins = enoughCoins and (tool.diamonds <= user.diamonds)
        }
        return enoughCoins
    }

    override fun createInteractor(): ToolDetailsContracts.InteractorInterface {
        return ToolDetailsInteractor()
    }

    override fun createRouting(): ToolDetailsContracts.RoutingInterface {
        return ToolDetailsRouter()
    }
}
