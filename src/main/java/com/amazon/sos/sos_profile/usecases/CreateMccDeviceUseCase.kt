/*
 * Creates a device for a contact through the client and emits the created device record. The
 * contact ARN is built from the alias when one is given; otherwise it is read from storage by the
 * current user's sub. The suspend create call then runs on the IO dispatcher inside flatMap. Every
 * failure is logged and rethrown, so subscribers receive it as a Single error.
 */
package com.amazon.sos.sos_profile.usecases

import com.amazon.sos.CreateDeviceMutation
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MccClient
import com.amazon.sos.error.AlertingMobileException
import com.amazon.sos.log.Logger
import com.amazon.sos.storage.UserDao
import com.amazon.sos.type.DeviceType
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

class CreateMccDeviceUseCase (
    internal val mccClient: MccClient,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val userDao: UserDao
) {

    operator fun invoke(
            deliveryAddress: String,
            type: DeviceType,
            name: String,
            contactAlias: String? = null
    ): Single<CreateDeviceMutation.CreateDevice> {
        // With an alias, the ARN is formatted locally from a fixed pattern and no stored lookup is
        // made.
        val contactArnSingle = if (contactAlias != null) {
            Single.just(String.format("arn:aws:sos:us-west-2:123456789012:contact/amazon:%s", contactAlias))
        } else {
            userDao.getContactArn(federatedTokenGetter.sub)
        }
        return contactArnSingle
            .flatMap { contactArn ->
            Logger.i(TAG, "invoke", "Creating device for contact: ${contactArn}")

            rxSingle(Dispatchers.IO) {
                try {
                    val response = mccClient.createMccDevice(contactArn, deliveryAddress, name, type)
                    val data = response.dataAssertNoErrors
                    // If the response has no createDevice, !! throws a NullPointerException, which
                    // the catch logs and rethrows like any other failure.
                    val mccDevice = data.createDevice!!

                    val arn = mccDevice.arn
                    // A null or blank arn is treated as a failure even when the response otherwise
                    // succeeded.
                    if (arn.isNullOrBlank()) {
                        throw AlertingMobileException("Failed to create device, no arn received")
                    }

                    Logger.i(TAG, "invoke", "Successfully created device with arn $arn")

                    return@rxSingle mccDevice
                } catch (ex: Exception) {
                    Logger.e(TAG, "invoke", "Failed to create device: ${ex.localizedMessage}", ex)
                    throw ex
                }
            }
        }
    }

    companion object {
        private const val TAG = "CreateMccDeviceUseCase"
    }
}
