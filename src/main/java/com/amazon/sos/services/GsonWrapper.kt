/*
 * Passes JSON writing and parsing straight through to the wrapped `Gson`.
 */
package com.amazon.sos.services

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

class GsonWrapper(val gson: Gson) {
    fun toJson(src: Any?): String {
        return gson.toJson(src);
    }

    /**
     * Malformed JSON throws `JsonSyntaxException`. `T` is not checked against `typeOfT`.
     */
    @Throws(JsonSyntaxException::class)
    fun <T> fromJson(json: String?, typeOfT: Type?): T {
        return gson.fromJson<T>(json, typeOfT);
    }
}
