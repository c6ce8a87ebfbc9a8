package com.belletix.utils.serialization.deserializers

import co.uk.cyvenor.snatch.model.api.Safehouse
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Parses {@link Safehouse.Details} with a plain Gson instance.
 * Returns null instead of throwing when the details can't be parsed.
 */
object SafehouseDetailsDeserializer : JsonDeserializer<Safehouse.Details> {

    private val gson = Gson()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Safehouse.Details? {
        // Any parse failure yields null details rather than failing the whole enclosing object.
        return try {
            // A separate plain Gson is used, so snake-case naming does not apply inside the
            // details and this deserializer is not re-entered.
            gson.fromJson(json.toString(), Safehouse.Details::class.java)
        } catch (exception: Exception) {
            // We purposely do nothing - we just want to make sure we don't throw exception
            return null
        }
    }
}
