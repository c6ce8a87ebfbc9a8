/*
 * Turns a JSON value holding epoch seconds into a SnatchDate in milliseconds; if the value can't
 * be read or parsed, the current time is used so that the whole parse does not fail.
 */
package com.belletix.utils.serialization.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.belletix.data.model.SnatchDate
import com.belletix.utils.TimeHelper
import java.lang.reflect.Type
import java.util.Date

object SnatchDateDeserializer : JsonDeserializer<SnatchDate> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SnatchDate {
        return try {
            // Works for a numeric or string primitive; text such as "12.5" or "abc" throws here
            // and goes to the catch.
            val epochTimeSeconds = json.asString.toLong()
            val epochTimeMilliseconds = TimeHelper.convertSecToMilliSeconds(epochTimeSeconds)
            SnatchDate(epochTimeMilliseconds)
        } catch (exception: Exception) {
            exception.printStackTrace()
            // A bad date becomes the moment of parsing rather than null.
            SnatchDate(Date().time)
        }
    }
}
