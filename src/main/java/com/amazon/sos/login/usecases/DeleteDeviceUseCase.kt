package com.amazon.sos.login.usecases

import com.amazon.sos.backend.SosClient
import com.amazonaws.services.aws_android_sdk_sos.model.DeleteDeviceResult

import io.reactivex.Single

/**
 * Deletes device with given arn and version number on the backend.
 */
class DeleteDeviceUseCase(private val sosClient: SosClient) {
    operator fun invoke(deviceArn: String, versionNumber: Int): Single<DeleteDeviceResult> {
        println("Deleting device with $deviceArn & $versionNumber")
        // Backend errors reach the subscriber unchanged because nothing is caught here.
        return sosClient.deleteDevice(deviceArn, versionNumber)
    }
}
