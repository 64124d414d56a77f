/*
 * Declares the actions that incident screens dispatch as redux Actions, each a data class carrying
 * the incident or ticket ids it concerns. Most override eventTag with a default string, and two
 * build it from an isPrivate flag.
 */
package com.amazon.sos.incidents.reducers

import com.amazon.sos.redux.core.Action

interface IncidentUiAction : Action {
	/**
	 * The default eventTag depends on isPrivate: true gives "checkInMaxisTicket", false gives
	 * "checkInTicket".
	 */
	data class CheckInAs(
		val ticketEngagement: TicketEngagement,
		val id: String,
		val isPrivate: Boolean,
		override val eventTag: String = "checkIn" +
					(if (isPrivate) "Maxis" else "") +
					"Ticket"
	) : IncidentUiAction

	data class HorizontalSwipeAction(
		override val eventTag: String = "HorizontalSwipeAction"
	) : IncidentUiAction

	data class ToggleSelect(val id: String, override val eventTag: String = "toggleBulkSelectionView") :
		IncidentUiAction

	/**
	 * Declares no eventTag of its own, unlike most actions here.
	 */
	data class ViewOrSelect(val id: String) : IncidentUiAction

	data class ViewCommentList(
		val incidentId: String,
		override val eventTag: String = "ViewCommentList"
	) : IncidentUiAction

	data class ViewCreateComment(
		val incidentId: String,
		override val eventTag: String = "ViewCreateComment"
	) : IncidentUiAction

	data class ViewAssociatedPagesList(
		val incidentId: String,
		override val eventTag: String = "ViewAssociatedPagesList"
	) : IncidentUiAction

	data class LeaveCreateCommentView(
		val incidentId: String?,
		val input: String?,
		override val eventTag: String = "LeaveCreateCommentView"
	) : IncidentUiAction

	/**
	 * status and severity may be null, while the default eventTag follows isPrivate: true gives
	 * "editMaxisTicketDetails", false gives "editTicketDetails".
	 */
	data class EditTicket(
		val incidentId: String,
		val status: String?,
		val severity: String?,
		val isPrivate: Boolean,
		override val eventTag: String = "edit" +
					(if (isPrivate) "Maxis" else "") +
					"TicketDetails"
	) : IncidentUiAction

	data class ViewTicketEngagementList(
		val incidentId: String,
		override val eventTag: String = "ViewEngagementList"
	) : IncidentUiAction

	/**
	 * initialActionState defaults to UserInitiatedLoading unless the caller passes another state.
	 */
	data class RefreshIncident(
		val id: String,
		val initialActionState: IncidentActionState = IncidentActionState.UserInitiatedLoading,
		override val eventTag: String = "refreshIncident"
	) : IncidentUiAction

	data class MarkAsRead(val id: String) : IncidentUiAction

	/**
	 * Carries any number of ids in one action.
	 */
	data class Delete(val ids: Iterable<String>) : IncidentUiAction
}
