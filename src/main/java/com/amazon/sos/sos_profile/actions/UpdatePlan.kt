/*
 * Actions that set a device's plan by ARN, plus a success with an optional message and a failure
 * that carries no data.
 */
package com.amazon.sos.sos_profile.actions

import com.amazon.sos.redux.core.Action

sealed interface UpdatePlan : Action {
    data class UpdateMccPlan(val planArn: String,
                             val deviceArn: String,
                             override val eventTag: String? = null) : UpdatePlan

    data class UpdateMccPlanSuccess(val message: String?) : UpdatePlan

    data object UpdateMccPlanFailure : UpdatePlan
}
