/*
 * Lists the fixed do-not-disturb choices for a dropdown. Each choice pairs a label string resource
 * ID, passed up to GenericDropdownItem, with a template DoNotDisturbSettings value read through
 * dndSettings. Because the class is sealed, a when over its items can be exhaustive.
 */
package com.amazon.sos.do_not_disturb.ui

import com.amazon.sos.R
import com.amazon.sos.compose.util.GenericDropdownItem
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings

/**
 * D N D Drop-Down items
 */
sealed class DNDDropdownItem(val text: Int, val dndSettings: DoNotDisturbSettings) :
        GenericDropdownItem(text) {
    /**
     * The timed variants are built with 0L, so an item fixes the mode but holds no caller-chosen
     * value.
     */
    data object DndOneHourDropDownItem : DNDDropdownItem(R.string.one_hour, DoNotDisturbSettings.OneHour(0L))
    data object DndThreeHoursDropDownItem :
            DNDDropdownItem(R.string.three_hours, DoNotDisturbSettings.ThreeHours(0L))

    data object DndOneDayDropDownItem : DNDDropdownItem(R.string.one_days, DoNotDisturbSettings.OneDay(0L))
    data object DndUntilDropDownItem : DNDDropdownItem(R.string.until, DoNotDisturbSettings.Until(0L))
    /**
     * Permanent and Off are referenced without arguments, unlike the timed modes.
     */
    data object DndPermanentDropDownItem :
            DNDDropdownItem(R.string.permanent, DoNotDisturbSettings.Permanent)

    /**
     * Recurring is built with its default arguments and shared by every use of this item.
     */
    data object DndRecurringDropDownItem :
            DNDDropdownItem(R.string.recurring, DoNotDisturbSettings.Recurring())

    data object DndOffDropDownItem : DNDDropdownItem(R.string.off, DoNotDisturbSettings.Off)
}
