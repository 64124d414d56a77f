/*
 * Activates a device with an activation code through the client and maps the result to a success
 * or failure ActivateDeviceAction, wrapped in an Rx Single that runs the suspend call on the IO
 * dispatcher. A response without errors counts as success unless the server explicitly reports
 * success as false. Exceptions are logged and turned into a failure action with no message, so the
 * caller receives a failure action instead of a Single error.
 */
package com.amazon.sos.sos_profile.usecases

import com.amazon.sos.ActivateDeviceMutation
import com.amazon.sos.backend.MccClient
import com.amazon.sos.log.Logger
import com.amazon.sos.sos_profile.actions.ActivateDeviceAction
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

class ActivateMccDeviceUseCase(private val mccClient: MccClient) {
    /**
     * deviceArn defaults to an empty string, which is still sent to the client and echoed back in
     * the success action.
     */
    operator fun invoke(deviceArn: String = "", activationCode: String): Single<ActivateDeviceAction> {
        Logger.i(TAG, "invoke", "Attempting to activate device $deviceArn")

        return rxSingle(Dispatchers.IO) {
            try {
                val response = mccClient.activateMccDevice(deviceArn, activationCode)

                if (!response.hasErrors()) {
                    val mccDevice: ActivateDeviceMutation.Data? = response.data

                    // if server does some response such as { activateDevice(success: false)}
                    // just propagate failure
                    // otherwise treat it as success
                    val serverSuccess: Boolean = mccDevice?.activateDevice?.success ?: true
                    if (serverSuccess) {
                        return@rxSingle ActivateDeviceAction.ActivateMccDeviceSuccess(deviceArn)
                    }
                }

                // client failed to activate; with no error message the generic activation failure shows
                val msg = response.errors?.firstOrNull()?.message
                return@rxSingle ActivateDeviceAction.ActivateMccDeviceFailure(msg)
            } catch (e: Exception) {
                Logger.e(TAG, "invoke", "Error: ${e.localizedMessage}", e)
                return@rxSingle ActivateDeviceAction.ActivateMccDeviceFailure()
            }
        }
    }

    companion object {
        private const val TAG = "ActivateMccDeviceUseCase"
    }
}
