/*
 * Applies events-list actions to the app state and derives the visible list from it. The reducer
 * updates incident state and page state together through AppState lenses: it clears or fills both
 * selection sets, clears deleted flags on undo, and tracks the viewed and deep-linked event. The
 * top-level select functions read PagesState and IncidentState. Base pages are pages that no
 * incident lists and that are not deleted; they and the non-deleted incidents make up the event
 * ids, the list items and the selection checks. An incident's list item takes most of its fields
 * from its last page.
 */
package com.amazon.sos.events_list.reducers

import arrow.optics.Every
import arrow.optics.dsl.every

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.app.reducers.incidentState
import com.amazon.sos.app.reducers.pagesState
import com.amazon.sos.events_list.actions.EventsEpicAction
import com.amazon.sos.events_list.actions.EventsUiAction
import com.amazon.sos.incidents.reducers.byId
import com.amazon.sos.incidents.reducers.deleteIncidents
import com.amazon.sos.incidents.reducers.selectedIds
import com.amazon.sos.pages.reducers.bulkReadingState
import com.amazon.sos.pages.reducers.byId
import com.amazon.sos.pages.reducers.deletePages
import com.amazon.sos.pages.reducers.nullableDeepLinkedEventId
import com.amazon.sos.pages.reducers.numOfAcceptedPagesThroughBulkOperation
import com.amazon.sos.pages.reducers.showBulkReadingStatus
import com.amazon.sos.pages.reducers.viewingEventId
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Reducer
import com.amazon.sos.R
import com.amazon.sos.compose.util.getSeverityIcon
import com.amazon.sos.event_details.ui.conference.ConfCallDetails.Companion.add
import com.amazon.sos.events_list.ui.ChipData
import com.amazon.sos.events_list.ui.ChipStyle
import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.IncidentState
import com.amazon.sos.incidents.reducers.readTime
import com.amazon.sos.incidents.reducers.sentTime
import com.amazon.sos.pages.reducers.Page
import com.amazon.sos.pages.reducers.PagesState
import com.amazon.sos.pages.reducers.ReadStatus
import java.time.Instant

class EventsReducer : Reducer<AppState> {
  /**
   * Each branch builds a new AppState. SelectAllEvents selects every incident id in allIds,
   * deleted ones included, but only base page ids, and it turns staySelecting on.
   * LocalDeleteSuccess removes pages before incidents. ViewEvent clears the deep-linked id before
   * it sets the viewing id. Any other action returns the given state unchanged.
   */
  override fun reduce(action: Action, state: AppState): AppState =
    when (action) {
      is EventsUiAction.DeselectAllEvents ->
        AppState.incidentState
          .selectedIds
          .set(state, emptySet())
          .let { incidentsUpdatedAppState ->
            AppState.pagesState.modify(incidentsUpdatedAppState) { pagesState ->
              pagesState.copy(
                selectedIds = emptySet(),
                staySelecting = action.staySelecting,
              )
            }
          }
      is EventsUiAction.SelectAllEvents ->
        AppState.incidentState
          .modify(state) { incidentState ->
            incidentState.copy(
              selectedIds = incidentState.allIds.toSet(),
            )
          }
          .let { incidentsUpdatedAppState ->
            AppState.pagesState.modify(incidentsUpdatedAppState) { pagesState ->
              pagesState.copy(
                selectedIds = selectBasePageIds(pagesState, state.incidentState).toSet(),
                staySelecting = true,
              )
            }
          }
      is EventsEpicAction.LocalDeleteSuccess ->
        deleteIncidents(deletePages(state, action.pageIds.toSet()), action.incidentIds.toSet())

      is EventsUiAction.UndoDelete -> AppState.incidentState
        .byId.every(Every.map())
        .modify(state) { incident ->
          if (incident.id in action.incidentIds) {
            // Only incidents named by the undo are restored; pages are handled in a second pass
            // over the already updated state.
            incident.copy(
              // transient deleting: true -> false
              isDeleted = false,
            )
          } else {
            // Incidents not named keep their current deleted flag.
            incident
          }
        }
        .let { incidentsUndeletedState ->
          AppState.pagesState.byId.every(Every.map())
            .modify(incidentsUndeletedState) { page ->
              if (page.id in action.pageIds) {
                // Only existing map entries are visited, so page ids the map does not hold are
                // ignored.
                page.copy(
                  // transient deleting: true -> false
                  isDeleted = false,
                )
              } else {
                page
              }
            }
        }
      is EventsUiAction.ViewEvent -> AppState.pagesState
        .viewingEventId
        .set(AppState.pagesState.nullableDeepLinkedEventId.set(state, null), action.id)

      is EventsEpicAction.ResetDeepLinking -> AppState.pagesState
        .nullableDeepLinkedEventId
        .set(state, null)

      is EventsUiAction.MarkSelectedAsRead -> AppState.pagesState
        .bulkReadingState
        .showBulkReadingStatus
        .set(
          AppState.pagesState.numOfAcceptedPagesThroughBulkOperation.set(state, 0),
          true,
        )

      else -> state
    }
}

/**
 * True only when the page selection covers every base page and the incident selection covers every
 * id in allIds, deleted ones included; when there is nothing to select, both containsAll calls
 * return true.
 */
fun selectAllEventsAreSelected(
  pagesState: PagesState,
  incidentState: IncidentState,
): Boolean {
  return pagesState.selectedIds.containsAll(selectBasePageIds(pagesState, incidentState)) &&
    incidentState.selectedIds.containsAll(incidentState.allIds)
}

fun selectAnyEventsAreSelected(
  pagesState: PagesState,
  incidentState: IncidentState,
): Boolean {
  // staySelecting keeps selection mode on after the last item is deselected, which is what
  // DeselectAllEvents with staySelecting true produces.
  return pagesState.selectedIds.isNotEmpty() ||
    incidentState.selectedIds.isNotEmpty() ||
    pagesState.staySelecting
}

fun selectNumEventsSelected(pagesState: PagesState, incidentState: IncidentState): Int {
  // Adds the two set sizes, so 2 selected pages and 1 selected incident give 3.
  return pagesState.selectedIds.size + incidentState.selectedIds.size
}

fun selectBasePages(pagesState: PagesState, incidentState: IncidentState): List<Page> {
  // Excludes any page listed under an incident, then deleted pages; the !! holds because the id is
  // a key of the same map.
  return pagesState.byId.filterKeys { id ->
    !selectAllIncidentsSubPageIds(incidentState).contains(id) && !pagesState.byId[id]!!.isDeleted
  }.values.toList()
}

fun selectIncidents(incidentState: IncidentState): List<Incident> {
  // Keeps the allIds order and skips ids that are missing from byId or marked deleted.
  return incidentState.allIds.mapNotNull { id ->
    val incident = incidentState.byId[id]
    if (incident == null || incident.isDeleted) null else incident
  }
}

fun selectAllIncidentsSubPageIds(incidentState: IncidentState): List<String> {
  // Deleted incidents are included, so their sub-pages still stay out of the base pages.
  return incidentState.byId.values.flatMap { it.pageIds }
}

fun selectBasePageIds(pagesState: PagesState, incidentState: IncidentState): List<String> {
  return selectBasePages(pagesState, incidentState).map { it.id }
}

fun selectIncidentIds(incidentState: IncidentState): List<String> {
  return selectIncidents(incidentState).map { it.id }
}

fun selectAllEventIds(pagesState: PagesState, incidentState: IncidentState): List<String> {
  // Base pages come first, then incidents; the descending variant sorts them by time.
  return (selectBasePageIds(pagesState, incidentState) + selectIncidentIds(incidentState))
}

fun selectAllEventIdsDescendingTime(
    pagesState: PagesState,
    incidentState: IncidentState
): List<String> {
  val allIds = selectAllEventIds(pagesState, incidentState)
  return allIds.sortedWith(
    Comparator { a, b ->
      val aIncident = incidentState.byId[a]
      // An id found among incidents uses the incident's sentTime over its pages, otherwise the
      // page's own sentTime; an id found in neither gets null.
      val aTime =
          if (aIncident != null) aIncident.sentTime(pagesState.byId) else pagesState.byId[a]?.sentTime
      val bIncident = incidentState.byId[b]
      val bTime =
          if (bIncident != null) bIncident.sentTime(pagesState.byId) else pagesState.byId[b]?.sentTime
      // The arguments are swapped so the newest comes first; compareValues ranks null lowest, so
      // events without a time sort last.
      compareValues(bTime, aTime)
    }
  )
}

fun selectAllEventsAreSelected(state: AppState): Boolean {
  return selectAllEventsAreSelected(state.pagesState, state.incidentState)
}

fun selectAnyEventsAreSelected(state: AppState): Boolean {
  return selectAnyEventsAreSelected(state.pagesState, state.incidentState)
}

fun selectAllEventIds(state: AppState): List<String> {
  return selectAllEventIds(state.pagesState, state.incidentState)
}

fun selectAllPagesFromEventIds(state: AppState, eventIds: Set<String>): List<Page> {
  // An incident id expands to its page ids, and any other id is treated as a page id; the set
  // drops duplicates, so an incident with p1 and p2 plus p2 selected alone yields {p1, p2}.
  val pageIds = eventIds.fold(mutableSetOf<String>()) { acc, eventId ->
    val incident = state.incidentState.byId[eventId]
    if (incident != null) {
      acc.addAll(incident.pageIds)
    } else {
      acc.add(eventId)
    }
    acc
  }
  // Ids with no page in pagesState are dropped.
  return pageIds.mapNotNull { state.pagesState.byId[it] }
}

fun selectEventListItems(pagesState: PagesState, incidentState: IncidentState): List<EventListItem> {
  val baseEventListItems = selectBasePages(pagesState, incidentState).map {
    it.toEventListItem(pagesState.selectedIds)
  }
  // Incidents with no pages, or whose last page is missing, map to null and are left out.
  val incidentEventListItems = selectIncidents(incidentState).mapNotNull {
    it.toEventListItem(pagesState.byId, incidentState.selectedIds)
  }
  // The merged items are ordered by newest sentTime first.
  return (baseEventListItems + incidentEventListItems).sortedWith(
    Comparator { a, b ->
      compareValues(b.sentTime, a.sentTime)
    }
  )
}

fun buildForwardPageChipData(content: String?): ChipData? {
  // Keeps the text after the first "Engaged by " up to the next period, so "Engaged by oncall.
  // Now" gives the chip "Engaged by oncall"; null content, or content without the marker, gives no
  // chip.
  return if (content?.contains("Engaged by ") == true)
    ChipData("Engaged by " + content.split("Engaged by ")[1].split(".")[0], ChipStyle.Warning, R.drawable.ic_warning_24)
  else
    null
}

fun Page.toEventListItem(selectedIds: Set<String>): EventListItem {
  // A missing subject becomes empty, subject and content are trimmed, and the forward chip is
  // added only when one exists.
  return EventListItem.Page(id, (subject ?: "").trim(), sentTime, readStatus,
    listOfNotNull(forwardPageChipData), selectedIds.contains(id), from, content?.trim(),
    to, conferenceBridges)
}

fun Incident.toEventListItem(
  pagesById: Map<String, Page>,
  selectedIds: Set<String>,
): EventListItem? {
  // An incident with no pages has nothing to show.
  if (pageIds.isEmpty()) {
    return null
  }

  // The last page id supplies the title, sender, recipients, content and bridges.
  val page = pagesById[pageIds.last()] ?: return null
  val parsedSubjectParts = page.parsedSubjectParts
  // The incident's own shortId is preferred over one parsed from the page subject.
  val ticketId = shortId ?: parsedSubjectParts?.shortId

  val conferenceBridges = page.conferenceBridges.add(confCallDetails)
  // This is null when there is no engagement list, which leaves out the checked-in chip.
  val engaged = ticketEngagementList?.count { it.status == "Engaged" }

  // The placeholder fields here are replaced by the copy below; the chips, avatar, lastUpdated,
  // shortId and subjectParsedTo are final, and a paging status of "New" gets no chip.
  val incidentItem = EventListItem.Incident(
    id = id,
    title = "",
    sentTime = Instant.now(),
    readStatus = ReadStatus.Unread,
    chips = listOfNotNull(
        page.forwardPageChipData,
        severity?.let { ChipData("Sev-" + severity.num, iconId = getSeverityIcon(severity.num)) },
        status?.let { ChipData(status) },
        engaged?.let { ChipData("$engaged checked-in") },
        if(parsedSubjectParts?.ticketPagingStatus == "New") null else parsedSubjectParts?.ticketPagingStatus?.let { ChipData(it) },
    ),
    isSelected = false,
    from = "",
    to = "",
    content = "",
    avatarId = R.drawable.sim_ticketing_logo,
    lastUpdated = lastUpdated,
    shortId = ticketId,
    subjectParsedTo = parsedSubjectParts?.toEmail
  )

  // The title prefers the parsed remainder of the subject over the raw subject, and sentTime falls
  // back to the current time when the pages give none.
  return incidentItem.copy(
    title = (parsedSubjectParts?.remainingString ?: page.subject ?: "").trim(),
    sentTime = sentTime(pagesById) ?: Instant.now(),
    readStatus = readTime(pagesById),
    isSelected = selectedIds.contains(id),
    from = page.from,
    to = page.to,
    content = page.content,
    incidentUiState = incidentUiState,
    conferenceBridges = conferenceBridges
  )
}
