/*
 * Defines the do-not-disturb actions sent through the redux Action interface. They cover the
 * user's choice of mode and the outcome of saving or resetting that choice. Timed choices carry an
 * expiration, and the recurring choice carries a time window and its days.
 */
package com.amazon.sos.do_not_disturb.actions

import com.amazon.sos.redux.core.Action
import com.amazon.sos.storage.paging_settings.do_not_disturb.DayOfWeek

sealed class DoNotDisturbAction: Action {
    data class SelectDoNotDisturbOff(override val eventTag: String = "toggleDoNotDisturbOff") : DoNotDisturbAction()
    /**
     * The caller supplies the expiration timestamp; the action does not compute it from the
     * duration.
     */
    data class SelectDoNotDisturbOneHour(val expirationTimestamp: Long, override val eventTag: String = "toggleDoNotDisturbOneHour") : DoNotDisturbAction()
    data class SelectDoNotDisturbThreeHours(val expirationTimestamp: Long, override val eventTag: String = "toggleDoNotDisturbThreeHours") : DoNotDisturbAction()
    data class SelectDoNotDisturbOneDay(val expirationTimestamp: Long, override val eventTag: String = "toggleDoNotDisturbOneDay") : DoNotDisturbAction()
    data class SelectDoNotDisturbUntil(val expiration: Long) : DoNotDisturbAction()
    /**
     * Start and end times are split into separate hour and minute fields.
     */
    data class SelectDoNotDisturbRecurring(val startHour: Int, val startMinute: Int, val endHour: Int, val endMinute: Int, val dayOfWeek: List<DayOfWeek>) : DoNotDisturbAction()
    data class SelectDoNotDisturbPermanent(override val eventTag: String = "toggleDoNotDisturbPermanent") : DoNotDisturbAction()
    /**
     * Only a failure carries data, its throwable.
     */
    data class DoNotDisturbSaveFailure(val throwable: Throwable) : DoNotDisturbAction()
    object DoNotDisturbSaveSuccess: DoNotDisturbAction()
    object ResetDoNotDisturb: DoNotDisturbAction()
    object ResetDoNotDisturbSuccess: DoNotDisturbAction()
}
