/*
 * Actions for activating a device with a code and for resetting that code; each request has
 * success and failure counterparts, and only the two requests override eventTag.
 */
package com.amazon.sos.sos_profile.actions

import com.amazon.sos.redux.core.Action
import java.time.Instant

sealed interface ActivateDeviceAction : Action {

    data class ActivateMccDevice(
        val deviceArn: String,
        val activationCode: String,
        override val eventTag: String
    ) : ActivateDeviceAction

    data class ActivateMccDeviceSuccess(
        val deviceArn: String
    ) : ActivateDeviceAction

    data class ActivateMccDeviceFailure(
        val errorDetails: String? = null
    ) : ActivateDeviceAction

    /**
     * The instant default stamps the creation time, so repeated resets for the same device are
     * unequal data objects.
     */
    data class ResetMccActivationCode(
        val deviceArn: String,
        val instant: Instant = Instant.now(),
        override val eventTag: String = "resetSOSDeviceActivationCode"
    ) : ActivateDeviceAction

    data class ResetMccActivationCodeSuccess(
        val instant: Instant = Instant.now()
    ) : ActivateDeviceAction

    data class ResetMccActivationCodeFailure(
        val errorDetails: String? = null
    ) : ActivateDeviceAction
}
