/*
 * Says whether a tip should sit above or below its anchor view.
 */
package com.belletix.utils.tutorial

enum class Gravity {
    Top,
    Bottom
}
