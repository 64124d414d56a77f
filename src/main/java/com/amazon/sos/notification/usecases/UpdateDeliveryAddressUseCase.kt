/*
 * Keeps the backend device and the local user record in step with this device's current delivery
 * address. It skips the work when no owner id exists. Otherwise it reads the current address,
 * compares it with the stored one and, if they differ, finds the matching backend device through
 * the user's contact ARN. It then updates that device and stores the new address locally. Every
 * error is logged and turned into completion, so callers always see success.
 */
package com.amazon.sos.notification.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.SosClient
import com.amazon.sos.log.Logger
import com.amazon.sos.notification.DeliveryAddressGetter
import com.amazon.sos.storage.UserDao
import com.amazonaws.services.aws_android_sdk_sos.model.ListDevicesResult
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class UpdateDeliveryAddressUseCase(
  private val federatedTokenGetter: FederatedTokenGetter,
  private val deliveryAddressGetter: DeliveryAddressGetter,
  private val userDao: UserDao,
  private val sosClient: SosClient,
  private val logger: Logger,
) {
  companion object {
    const val TAG = "UpdateDeliveryAddressUseCase"
  }

  fun invoke(updateSource: String = "startup"): Completable =
    try {
      // Without a sub, the user cannot be loaded, so the update is skipped with a warning.
      when (federatedTokenGetter.isSubNull()) {
        true -> {
          logger.w(
            TAG,
            updateSource,
            "Did not update delivery address, owner id was not found",
          )
          Completable.complete()
        }
        false -> {
          val sub = federatedTokenGetter.getSub()
          // This blocks the calling thread before the chain is subscribed. A failure here is
          // thrown and handled by the catch below.
          val deliveryAddress = deliveryAddressGetter.getDeliveryAddress().blockingGet()
          userDao
            .getUser(sub)
            .flatMapCompletable { user ->
              val userDeliveryAddress = user.getDeliveryAddress()
              val userDeviceArn = user.getDeviceArn()
              // The stored device and the backend devices are matched only by the segment after
              // the last slash.
              val deviceIdFromArn = getDeviceIdFromArn(userDeviceArn)
              // When the addresses are equal, nothing is sent to the backend.
              if (userDeliveryAddress == deliveryAddress) {
                Completable.complete()
              } else {
                userDao
                  .getContactArn(sub)
                  .flatMap { contactArn -> sosClient.listDevices(contactArn) }
                  .map(ListDevicesResult::getDevices)
                  .map { devices ->
                    val currentDevice =
                      devices.find { device ->
                        deviceIdFromArn == getDeviceIdFromArn(device.arn)
                      }
                    // This only warns; the null device is still passed on to the update step.
                    if (currentDevice == null) {
                      logger.w(
                        TAG,
                        updateSource,
                        "Did not update delivery address. No backend device was found for deviceId: $deviceIdFromArn.",
                      )
                    }
                    currentDevice
                  }.flatMapCompletable { currentDevice ->
                    logger.i(
                      TAG,
                      updateSource,
                      "Updating delivery address to: $deliveryAddress",
                    )
                    sosClient
                      .updateDevice(currentDevice, deliveryAddress)
                      .flatMapCompletable {
                        // The local address is written only after the backend update succeeds.
                        // After a backend failure the stored address still differs, so a later
                        // invocation tries again.
                        userDao
                          .setDeliveryAddress(
                            sub,
                            deliveryAddress,
                          ).subscribeOn(Schedulers.io())
                      }
                  }
              }
            }.subscribeOn(Schedulers.io())
            .doOnError { e ->
              logger.e(
                TAG,
                updateSource,
                "Did not update delivery address, while attempting to update. Error: ${e.localizedMessage}",
                e,
              )
            }
        }
      }
    } catch (
      @Suppress("TooGenericExceptionCaught") e: Exception,
    ) {
      logger.e(
        TAG,
        updateSource,
        "Did not update delivery address. Caught an exception, Error: ${e.localizedMessage}",
        e,
      )
      // The error is raised here only to be swallowed by onErrorComplete. The log above is its
      // only trace.
      Completable.error(e)
    }.onErrorComplete()

  @Suppress("MagicNumber")
  private fun getDeviceIdFromArn(deviceArn: String): String? = deviceArn.split("/").lastOrNull()
}
