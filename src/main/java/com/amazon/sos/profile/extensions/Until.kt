/*
 * Formats a do-not-disturb end time as readable text.
 */
package com.amazon.sos.profile.extensions

import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import java.text.SimpleDateFormat
import java.util.Locale

fun DoNotDisturbSettings.Until.getFormattedString(): String {

    // Uses a 12-hour clock with AM/PM and zone name, the default locale and the JVM's default time
    // zone.
    val simpleDateFormat = SimpleDateFormat(
        "EEE, d MMM yyyy hh:mm a z",
        Locale.getDefault()
    )

    return simpleDateFormat.format(untilTimestamp)
}
