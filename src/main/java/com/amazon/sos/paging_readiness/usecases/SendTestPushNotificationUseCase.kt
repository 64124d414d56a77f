/*
 * Sends a MONITOR device command with an empty JSON object payload to the device ARN stored for
 * the current user. The user is looked up first, and the command is sent only after that lookup
 * succeeds.
 */
package com.amazon.sos.paging_readiness.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.SosClient
import com.amazon.sos.storage.UserDao
import com.amazonaws.services.aws_android_sdk_sos.model.CommandType
import com.amazonaws.services.aws_android_sdk_sos.model.SendDeviceCommandResult
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class SendTestPushNotificationUseCase(
    private val sosClient: SosClient,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val userDao: UserDao
) {

    operator fun invoke(): Single<SendDeviceCommandResult> {
        val userId = federatedTokenGetter.getSub()
        val payload = "{}"
        return userDao.getUser(userId)
            .flatMap { user ->
                sosClient.sendDeviceCommand(
                    user.deviceArn,
                    CommandType.MONITOR,
                    payload
                )
            }
            .subscribeOn(Schedulers.io())
    }
}
