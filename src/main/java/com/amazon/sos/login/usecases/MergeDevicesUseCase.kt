/*
 * Emits devices in list order, each five seconds after the previous, and deletes push-notification
 * devices whose delivery address starts with fcm or baidu, skipping all others.
 */
package com.amazon.sos.login.usecases

import com.amazon.sos.backend.SosClient
import com.amazonaws.services.aws_android_sdk_sos.model.Device
import com.amazonaws.services.aws_android_sdk_sos.model.DeviceType
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class MergeDevicesUseCase
constructor(private val sosClient: SosClient) {

    operator fun invoke(listOfDevices: List<Device>): Completable {
        // concatMap waits for each delayed item, so three devices take about fifteen seconds.
        return Observable.fromIterable(listOfDevices)
                .concatMap { i -> Observable.just(i).delay(5, TimeUnit.SECONDS) }
                // Delete push devices whose delivery address is fcm or baidu
                .flatMapCompletable { device ->
                    if (device.type.equals(DeviceType.PUSH_NOTIFICATION.toString()) &&
                            (device.deliveryAddress.startsWith("fcm") || device.deliveryAddress.startsWith("baidu"))) {
                        // Only success or error of the delete matters; its result is discarded.
                        return@flatMapCompletable sosClient.deleteDevice(device.arn, device.versionNumber.toInt()).flatMapCompletable {
                            Completable.complete()
                        }
                    }
                    Completable.complete()
                }
    }
}
