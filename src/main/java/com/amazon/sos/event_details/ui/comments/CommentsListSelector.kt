/*
 * Holds the incident and snackbar slices CommentListView selects from AppState, compared by value.
 */
package com.amazon.sos.event_details.ui.comments

import com.amazon.sos.incidents.reducers.IncidentState
import com.amazon.sos.snackbar.SnackbarState

data class CommentsListSelector(
    val incidentState: IncidentState,
    val snackbarState: SnackbarState,
)
