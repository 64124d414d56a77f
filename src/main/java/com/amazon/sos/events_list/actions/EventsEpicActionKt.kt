/*
 * Counts the deleted items in a success action as pages plus incidents.
 */
@file:JvmName("EventsEpicActionKt")

package com.amazon.sos.events_list.actions

inline val EventsEpicAction.LocalDeleteSuccess.numDeleted get() = pageIds.size + incidentIds.size
