/*
 * Maps each DayOfWeek constant to its short string resource for day labels.
 */
package com.amazon.sos.do_not_disturb.util

import androidx.annotation.StringRes
import com.amazon.sos.R
import com.amazon.sos.storage.paging_settings.do_not_disturb.DayOfWeek

@StringRes
fun DayOfWeek.getResId(): Int {
    // With no else branch, a new DayOfWeek constant fails compilation here until mapped.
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
