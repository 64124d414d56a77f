/*
 * Holds the list of alarm stages that make up the paging alarm settings.
 */
package com.amazon.sos.storage.paging_settings.alarm

data class AlarmSettings(val alarmStages: List<Stage>)
