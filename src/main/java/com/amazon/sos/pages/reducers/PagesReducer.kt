package com.amazon.sos.pages.reducers

import arrow.optics.PEvery
import arrow.optics.dsl.every

import com.amazon.sos.app.reducers.AppState

val selectPageById = { state: AppState, id: String ->
    state.pagesState.byId[id]
}
val selectIdByType = { state: AppState, id: String ->
    when (state.pagesState.byId[id]?.type) {
        Page.Type.BASE -> id
        // Incident pages map to their incidentId, which may itself be null; unknown ids and other
        // types give null.
        Page.Type.INCIDENT -> state.pagesState.byId[id]?.incidentId
        else -> null
    }
}

// Pages are only flagged as deleted and dropped from the selection, not removed from the map.
fun deletePages(state: AppState, ids: Set<String>): AppState {
    // Ids with no page in byId are skipped here.
    val newState = AppState.pagesState.byId.every(PEvery.map()).modify(state) { page ->
        if (ids.contains(page.id))
            page.copy(deleted = true)
        else
            page
    }
    // They are still removed from the selection.
    return AppState.pagesState.selectedIds.modify(newState) { it - ids }
}
