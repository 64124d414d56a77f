/*
 * Closed set of states for a holds dialog: checking, fetch failed, none, or active holds carrying
 * their details.
 */
package com.amazon.sos.event_details.ui.incident_components

import com.amazon.sos.incidents.reducers.HoldDetails

sealed class HoldsDialogState {
    data class ActiveHolds(val holdDetails: HoldDetails) : HoldsDialogState()

    data object Checking : HoldsDialogState()

    data object FetchFailed : HoldsDialogState()

    data object None : HoldsDialogState()
}
