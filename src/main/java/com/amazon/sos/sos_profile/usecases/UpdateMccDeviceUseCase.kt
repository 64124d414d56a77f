/*
 * Runs the MCC device update on the IO dispatcher and exposes the returned mutation data as an Rx
 * Single.
 */
package com.amazon.sos.sos_profile.usecases

import com.amazon.sos.UpdateDeviceMutation
import com.amazon.sos.backend.MccClient
import com.amazon.sos.log.Logger
import com.amazon.sos.type.DeviceType

import io.reactivex.Single

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

class UpdateMccDeviceUseCase(private val mccClient: MccClient) {
    companion object {
        private const val TAG = "UpdateMccDeviceUseCase"
    }

    /**
     * Update the name and delivery address of the mcc device
     */
    operator fun invoke(
        deviceArn: String,
        type: DeviceType,
        name: String,
        deliveryAddress: String
    ): Single<UpdateDeviceMutation.Data> {
        // The try only covers building the Single, so exceptions thrown by the request inside the
        // coroutine block reach subscribers as Single errors and never reach this catch.
        return try {
            rxSingle(Dispatchers.IO) {
                // deliveryAddress is passed before name here, the reverse of this method's own
                // parameter order.
                mccClient.updateMccDevice(deviceArn, type, deliveryAddress, name).dataAssertNoErrors
            }
        } catch (e: Exception) {
            Logger.e(TAG, "invoke", "Error: ${e.localizedMessage}", e)
            throw e
        }
    }
}
