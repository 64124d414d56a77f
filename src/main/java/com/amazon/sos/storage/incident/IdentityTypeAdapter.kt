/*
 * Converts Identity to and from Gson JSON. serialize always writes an object with string
 * properties namespace and value. deserialize accepts either that object or a bare string, which
 * it passes to fromMaxisIdentity. An adapter registered with Gson can therefore read both stored
 * shapes back as Identity.
 */
package com.amazon.sos.storage.incident

import com.amazon.sos.backend.fromMaxisIdentity
import com.amazon.sos.incidents.reducers.Identity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class IdentityTypeAdapter : JsonDeserializer<Identity>, JsonSerializer<Identity> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Identity {
        return if (json.isJsonObject) {
            val jsonObject = json.asJsonObject
            // JsonObject.get returns null for an absent key, so a missing namespace or value makes
            // this line throw instead of giving a partial Identity.
            val namespace = jsonObject.get("namespace").asString
            val value = jsonObject.get("value").asString
            Identity(namespace = namespace, value = value)
        } else {
            // Legacy form: identity stored as a single Maxis identity string
            val asString = json.asString
            asString.fromMaxisIdentity()
        }
    }

    override fun serialize(src: Identity, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val obj = JsonObject()
        obj.addProperty("namespace", src.namespace)
        obj.addProperty("value", src.value)
        return obj
    }
}
