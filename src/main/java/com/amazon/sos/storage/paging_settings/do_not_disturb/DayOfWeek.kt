/*
 * Weekdays numbered Calendar-style, Sunday as 1 through Saturday as 7.
 */
package com.amazon.sos.storage.paging_settings.do_not_disturb

enum class DayOfWeek(val rawValue: Int) {
    SUN(1),
    MON(2),
    TUES(3),
    WED(4),
    THUR(5),
    FRI(6),
    SAT(7);

    companion object {
        fun fromCalendarInt(calendarInt: Int): DayOfWeek {
            // Any number outside 1–7 finds no match, so the non-null assertion throws.
            return values().find { it.rawValue == calendarInt }!!
        }
    }
}
