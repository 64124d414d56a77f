/*
 * Formats the end timestamp of each timed DND variant as readable text. There is one extension per
 * variant because each variant keeps its timestamp under a different property.
 */
package com.amazon.sos.do_not_disturb.util

import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import java.text.SimpleDateFormat
import java.util.Locale

fun DoNotDisturbSettings.Until.getFormattedString(): String {
  // A new formatter is built on every call, using the device's default locale and time zone. It
  // gives weekday, day, month name, year, 12-hour time with AM/PM and the zone name.
  val sdf = SimpleDateFormat("EEE, d MMM yyyy hh:mm a z", Locale.getDefault())
  return sdf.format(untilTimestamp)
}

fun DoNotDisturbSettings.OneHour.getFormattedString(): String {
  val sdf = SimpleDateFormat("EEE, d MMM yyyy hh:mm a z", Locale.getDefault())
  return sdf.format(oneHourTimestamp)
}

fun DoNotDisturbSettings.ThreeHours.getFormattedString(): String {
  val sdf = SimpleDateFormat("EEE, d MMM yyyy hh:mm a z", Locale.getDefault())
  return sdf.format(threeHoursTimestamp)
}

fun DoNotDisturbSettings.OneDay.getFormattedString(): String {
  val sdf = SimpleDateFormat("EEE, d MMM yyyy hh:mm a z", Locale.getDefault())
  return sdf.format(oneDayTimestamp)
}
