/*
 * Builds one shared Gson that maps snake_case JSON keys onto camelCase fields and sends
 * Safehouse.Details and SnatchDate through their own deserializers; getGson returns that single
 * instance.
 */
package com.belletix.utils.serialization

import co.uk.cyvenor.snatch.model.api.Safehouse
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belletix.data.model.SnatchDate
import com.belletix.utils.serialization.deserializers.SafehouseDetailsDeserializer
import com.belletix.utils.serialization.deserializers.SnatchDateDeserializer

object SnatchGson {

    private val gson: Gson

    init {
        // The adapters and naming policy belong to this instance only, not to any Gson created
        // elsewhere.
        gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Safehouse.Details::class.java, SafehouseDetailsDeserializer)
            .registerTypeAdapter(SnatchDate::class.java, SnatchDateDeserializer)
            .create()
    }

    fun getGson() = gson
}
