/*
 * Maps each do-not-disturb day of the week to its string resource id.
 */
package com.amazon.sos.profile.extensions

import com.amazon.sos.R
import com.amazon.sos.storage.paging_settings.do_not_disturb.DayOfWeek

fun DayOfWeek.getResId(): Int {
    // This when has no else branch, so it must cover every day, and a new day fails to compile
    // until mapped here.
    return when (this) {
        DayOfWeek.SUN -> R.string.sun
        DayOfWeek.MON -> R.string.mon
        DayOfWeek.TUES -> R.string.tues
        DayOfWeek.WED -> R.string.wed
        DayOfWeek.THUR -> R.string.thur
        DayOfWeek.FRI -> R.string.fri
        DayOfWeek.SAT -> R.string.sat
    }
}
