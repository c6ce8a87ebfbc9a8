/*
 * Builds the levelled-up screen's content from the user's current XP level. The fragment first
 * calls passInjections, then onViewCreated. The presenter then pushes the level and a list of stat
 * rows to the view. Each stat compares a GameCurveManager value at this level with the one at the
 * previous level. A stat is shown only when the value changed. Both buttons end in the router
 * popping the fragment.
 */
package com.belletix.modules.levelledup.presenter

import android.content.Context

import co.uk.cyvenor.snatch.R
import co.uk.cyvenor.snatch.controller.ConfigManager
import co.uk.cyvenor.snatch.controller.User

import com.alnenex.moviper.base.presenter.BaseRxPresenter
import com.belletix.modules.levelledup.LevelledUpContracts
import com.belletix.modules.levelledup.interactor.LevelledUpInteractor
import com.belletix.modules.levelledup.routing.LevelledUpRouter
import com.belletix.modules.map.interactor.GameCurveManager

class LevelledUpPresenter : BaseRxPresenter<LevelledUpContracts.ViewInterface, LevelledUpContracts.InteractorInterface, LevelledUpContracts.RoutingInterface>(), LevelledUpContracts.PresenterInterface {

    /**
     * Both fields are lateinit, so passInjections must run before onViewCreated or generateStats
     * reads them, otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var user: User
    private lateinit var configManager: ConfigManager

    override fun createInteractor(): LevelledUpContracts.InteractorInterface = LevelledUpInteractor()

    override fun createRouting(): LevelledUpContracts.RoutingInterface = LevelledUpRouter()

    override fun passInjections(user: User, configManager: ConfigManager) {
        this.user = user
        this.configManager = configManager
    }

    /**
     * The view is nullable once detached, so each call is silently skipped when no view is
     * attached.
     */
    override fun onViewCreated() {
        view?.displayUserLevel(user.xpLevel)
        view?.displayStats(generateStats())
    }

    private fun generateStats(): List<LevelledUpContracts.StatData> {
        val stats = ArrayList<LevelledUpContracts.StatData>()
        val level = user.xpLevel
        // Stats compare against the previous level, so level 1 has nothing to show
        if (level > 1) {
            // String formatting needs a Context, so with no related activity the list is returned
            // empty rather than failing.
            val ctx = routing.relatedContext ?: return stats

            // Rows appear in this order: distance, collection limit, snatch limit. Stats that are
            // unchanged return null and are left out, so the list may hold zero to three items.
            getCollectionDistanceData(level, ctx)?.let { stats.add(it) }
            getCollectionLimitData(level, ctx)?.let { stats.add(it) }
            getSnatchLimitData(level, ctx)?.let { stats.add(it) }
        }
        return stats
    }

    private fun getCollectionLimitData(level: Int, ctx: Context): LevelledUpContracts.StatData? {
        val maxCollectionLimit = configManager.slotsParcels
        val currentCollectionLimit = GameCurveManager.pickupParcelLimit(level, maxCollectionLimit)
        val prevCollectionLimit = GameCurveManager.pickupParcelLimit(level - 1, maxCollectionLimit)
        // Only the gain is shown. If the curve gives 6 at this level and 4 at the previous one,
        // the title is formatted with 2. Equal values give null, and the presenter drops that row.
        return if (currentCollectionLimit == prevCollectionLimit) {
            null
        } else {
            val title = ctx.getString(R.string.levelled_up_collection_limit_title, (currentCollectionLimit - prevCollectionLimit))
            val description = ctx.getString(R.string.levelled_up_collection_limit_description)
            LevelledUpContracts.StatData(title, description, R.drawable.levelled_up_collection_limit_icon)
        }
    }

    private fun getSnatchLimitData(level: Int, ctx: Context): LevelledUpContracts.StatData? {
        val maxSnatchLimit = configManager.slotsParcels
        val currentSnatchLimit = GameCurveManager.snatchLimit(level, maxSnatchLimit)
        val prevSnatchLimit = GameCurveManager.snatchLimit(level - 1, maxSnatchLimit)
        return if (currentSnatchLimit == prevSnatchLimit) {
            null
        } else {
            val title = ctx.getString(R.string.levelled_up_snatch_limit_title, (currentSnatchLimit - prevSnatchLimit))
            val description = ctx.getString(R.string.levelled_up_snatch_limit_description)
            LevelledUpContracts.StatData(title, description, R.drawable.levelled_up_snatching_limit)
        }
    }

    private fun getCollectionDistanceData(level: Int, ctx: Context): LevelledUpContracts.StatData? {
        val maxCollectDistance = configManager.maxCollectDistance
        val currentCollectDistance = GameCurveManager.pickupDistance(level, maxCollectDistance)
        val prevCollectDistance = GameCurveManager.pickupDistance(level - 1, maxCollectDistance)
        return if (currentCollectDistance == prevCollectDistance) {
            null
        } else {
            val title = ctx.getString(R.string.levelled_up_collection_distance_title, (currentCollectDistance - prevCollectDistance))
            val description = ctx.getString(R.string.levelled_up_collection_distance_description)
            LevelledUpContracts.StatData(title, description, R.drawable.levelled_up_collection_distance_icon)
        }
    }

    /**
     * Ok and close behave the same, popping this screen off the back stack.
     */
    override fun onOkClicked() {
        routing.closeFragment()
    }

    override fun onCloseClicked() {
        routing.closeFragment()
    }

}
