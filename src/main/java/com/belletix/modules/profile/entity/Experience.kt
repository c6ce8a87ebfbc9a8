/*
 * Mutable experience record holding total XP, level, both level thresholds and an optional
 * levelled-at string.
 */
package com.belletix.modules.profile.entity

data class Experience(var totalXp: Int = 0,
                      var xpLevel: Int = 0,
                      var nextThreshold: Int = 0,
                      var previousThreshold: Int = 0,
                      var levelledAt: String? = null)
