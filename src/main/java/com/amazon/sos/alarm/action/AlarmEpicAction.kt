/*
 * Alarm actions; AlarmEpic stops the alarm when StopAlarm arrives.
 */
package com.amazon.sos.alarm.action

import com.amazon.sos.redux.core.Action

sealed interface AlarmEpicAction : Action {
    /**
     * StopAlarm
     *
     * Handled by: AlarmEpic
     */
    object StopAlarm: AlarmEpicAction
}
