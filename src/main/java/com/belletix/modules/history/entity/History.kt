/*
 * Display-ready history entry with title, body, drawable id and time.
 */
package com.belletix.modules.history.entity

data class History (
    val title: String,
    val body: String,
    val icon: Int,
    val time: Long
)
