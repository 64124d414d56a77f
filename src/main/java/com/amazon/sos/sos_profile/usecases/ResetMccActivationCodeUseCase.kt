/*
 * Resets an MCC activation code on the IO dispatcher and wraps the call in an Rx Single that
 * always emits an ActivateDeviceAction rather than an error. A response with errors, or with a
 * success flag of false, becomes a failure carrying the first error message. A thrown exception is
 * logged and becomes a failure with no message.
 */
package com.amazon.sos.sos_profile.usecases

import com.amazon.sos.ResetActivationCodeMutation
import com.amazon.sos.backend.MccClient
import com.amazon.sos.log.Logger
import com.amazon.sos.sos_profile.actions.ActivateDeviceAction

import io.reactivex.Single

import java.time.Instant

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

class ResetMccActivationCodeUseCase(private val mccClient: MccClient) {
    companion object {
        private const val TAG = "ResetMccActivationCodeUseCase"
    }

    /**
     * Reset the MCC activation code for a device
     * @param deviceArn ARN of the device to reset
     * @return ResetMccActivationCodeSuccess action on success, ResetMccActivationCodeFailure on failure
     */
    operator fun invoke(deviceArn: String): Single<ActivateDeviceAction> = rxSingle(Dispatchers.IO) {
        try {
            val result = mccClient.resetMccActivationCode(deviceArn)
            // Only an explicit false counts as failure, so missing data or a null success flag
            // with no errors still yields success.
            if (result.hasErrors() || result.data?.resetActivationCode?.success == false) {
                val errorMessage = result.errors?.firstOrNull()?.message ?: ""
                ActivateDeviceAction.ResetMccActivationCodeFailure(errorMessage)
            } else {
                ActivateDeviceAction.ResetMccActivationCodeSuccess(Instant.now())
            }
        } catch (e: Exception) {
            Logger.e(TAG, "invoke", "Error: ${e.localizedMessage}", e)
            ActivateDeviceAction.ResetMccActivationCodeFailure()
        }
    }
}
