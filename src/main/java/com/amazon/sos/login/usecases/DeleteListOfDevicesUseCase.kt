package com.amazon.sos.login.usecases

import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.backend.MccClient
import com.amazon.sos.log.Logger

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable

/**
 * Given a list of devices, attempts to delete them one at a time at the MCC level.
 * Does its best to delete them all even if some of them fail to delete.
 */
class DeleteListOfDevicesUseCase(
    private val mccClient: MccClient
)
{
    /**
     * Devices go out in list order, three seconds apart. Four devices start at 3, 6, 9 and 12
     * seconds, and an empty list completes at once.
     */
    operator fun invoke(listOfDevices: List<GetSosProfileQuery.Device>): Completable =

        Observable
            .fromIterable(listOfDevices)
            // Emits each device three seconds after the previous one
            .concatMap { Observable.just(it).delay(3, TimeUnit.SECONDS) }
            .flatMapCompletable { device ->
                Logger.i("DeleteListOfDevicesUseCase", "invoke", "Attempting to delete device with arn: ${device.arn}")

                // This function continues to the next device even if the current one fails.
                rxCompletable(Dispatchers.IO) {
                    // Only push devices whose address starts with fcm or baidu are deleted. The
                    // others still count as done, and onErrorComplete keeps one failure from
                    // stopping the rest.
                    if (device.type.isPushDevice() && device.deliveryAddress.isAndroidDeliveryAddress())
                        mccClient.deleteMccDevice(device.arn)
                }.onErrorComplete()
            }

    private fun String.isAndroidDeliveryAddress() = startsWith("fcm") || startsWith("baidu")

    /**
     * Whether the device type indicates that it was being used for push notifications.
     */
    private fun String.isPushDevice() =
        this == "PUSH_NOTIFICATION"
}
