/*
 * Lists the devices for a contact ARN. Any client error becomes an empty list, so a failure looks
 * the same as having no devices.
 */
package com.amazon.sos.login.usecases

import com.amazon.sos.backend.SosClient
import com.amazonaws.services.aws_android_sdk_sos.model.Device

import io.reactivex.Single

internal class ListUserDevicesUseCase(private val sosClient: SosClient) {
    operator fun invoke(contactArn: String): Single<List<Device>> = sosClient.listDevices(contactArn).map { it.devices }
            .onErrorReturn { emptyList() }
}
