/*
 * Bundles the five state slices the events screen draws, built from each Store state and
 * destructured in field order by EventsView's listener.
 */
package com.amazon.sos.events_list.ui

import com.amazon.sos.incidents.reducers.IncidentState
import com.amazon.sos.pages.reducers.PagesState
import com.amazon.sos.paging_readiness.reducers.ReadinessState
import com.amazon.sos.snackbar.SnackbarState
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings

data class EventsViewSelector(
    val pagesState: PagesState,
    val incidentState: IncidentState,
    val snackbarState: SnackbarState,
    val readinessState: ReadinessState,
    val dndSettings: DoNotDisturbSettings? = null,
)
