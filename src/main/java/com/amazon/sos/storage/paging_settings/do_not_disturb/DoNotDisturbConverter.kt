/*
 * Converts do-not-disturb settings to and from JSON text with the default kotlinx Json instance
 * and the class's generated serializer.
 */
package com.amazon.sos.storage.paging_settings.do_not_disturb

import kotlinx.serialization.json.Json

class DoNotDisturbConverter {
    fun toDoNotDisturbSettings(stringifiedDNDSettings: String): DoNotDisturbSettings {
        // Malformed or mismatched JSON makes decoding throw instead of returning a value.
        return Json.decodeFromString(DoNotDisturbSettings.serializer(), stringifiedDNDSettings)
    }

    fun toString(doNotDisturbSettings: DoNotDisturbSettings): String {
        return Json.encodeToString(DoNotDisturbSettings.serializer(), doNotDisturbSettings)
    }
}
