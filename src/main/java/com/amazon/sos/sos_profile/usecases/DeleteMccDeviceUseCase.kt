/*
 * Deletes a device by its ARN through the MCC client, wrapping the suspend call in an RxJava
 * Single that runs on the IO dispatcher.
 */
package com.amazon.sos.sos_profile.usecases

import com.amazon.sos.DeleteDeviceMutation
import com.amazon.sos.backend.MccClient
import com.amazon.sos.log.Logger
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

/**
 * This class makes API call to MCC client to delete device.
 */
class DeleteMccDeviceUseCase(private val mccClient: MccClient) {

    operator fun invoke(
        deviceArn: String
    ): Single<DeleteDeviceMutation.Data> {
        return try {
            // The block runs only when the Single is subscribed, and its failures reach the
            // subscriber as the Single's error.
            rxSingle(Dispatchers.IO) {
                mccClient.deleteMccDevice(deviceArn).dataAssertNoErrors
            }
        } catch (e: Exception) {
            Logger.e(TAG, "invoke", "Error: ${e.localizedMessage}", e)
            throw e
        }
    }

    companion object {
        private const val TAG = "DeleteMccDeviceUseCase"
    }
}
