/*
 * Declares the user actions of the events list that the events reducer matches to change
 * selection, deletion, read state and the viewed event; most carry an eventTag with a fixed
 * default string.
 */
package com.amazon.sos.events_list.actions

import com.amazon.sos.redux.core.Action

sealed interface EventsUiAction: Action {

  data class DeleteSelected(
    override val eventTag: String = "deleteSelected",
  ) : EventsUiAction

  /**
   * When staySelecting is true, the reducer clears both selection sets but keeps selection mode
   * on.
   */
  data class DeselectAllEvents(
    val staySelecting: Boolean = false,
    override val eventTag: String = "deselectAllEvents",
  ) : EventsUiAction

  data class MarkSelectedAsRead(
    override val eventTag: String = "triggerBulkRead",
  ) : EventsUiAction

  object SelectAllEvents : EventsUiAction

  data class UndoDelete(
    val pageIds: Iterable<String> = listOf(),
    val incidentIds: Iterable<String> = listOf(),
    override val eventTag: String = "undoDelete",
  ) : EventsEpicAction

  data class ViewEvent(
    val id: String,
  ) : EventsUiAction
}
