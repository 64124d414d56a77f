/*
 * Sealed set of dropdown choices for an engagement's reason, each passing its string resource id
 * to GenericDropdownItem.
 */
package com.amazon.sos.send_page.ui

import com.amazon.sos.R
import com.amazon.sos.compose.util.GenericDropdownItem

sealed class EngagementReason(val context: Int) : GenericDropdownItem(context) {
    data object AssistanceNeeded : EngagementReason(R.string.assistance_needed_reason)
    data object Unavailable : EngagementReason(R.string.unavailable_reason)
}
