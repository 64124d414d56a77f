/*
 * After a three-second delay, checks that the push targets this device and activates it with the
 * command payload. It then marks the user as activated, adds the device to the contact plan,
 * registers the device ARN with Pinpoint, and records the push test date. performCommand returns
 * at once. The whole chain runs asynchronously and ends by logging either success or failure, with
 * every error swallowed.
 */
package com.amazon.sos.notification.handler.command.impl

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.constant.DeviceCommand
import com.amazon.sos.constant.PushData
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.notification.handler.command.DeviceCommandsStrategy
import com.amazon.sos.pinpoint.PinpointClient
import com.amazon.sos.services.UseCases
import com.amazon.sos.sos_profile.actions.ActivateDeviceAction
import com.amazon.sos.storage.UserDao
import com.amazon.sos.util.TimeUtil
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

class ActivateStrategy(
  private val useCases: UseCases,
  private val timeUtil: TimeUtil,
  private val pinpointClient: PinpointClient,
  private val userDao: UserDao,
  private val federatedTokenGetter: FederatedTokenGetter
) : DeviceCommandsStrategy {
  companion object {
    private const val LOG_TAG = "ActivateStrategy"
  }

  override fun performCommand(pushData: PushData, deviceCommand: DeviceCommand) {
    Logger.i(LOG_TAG, "performCommand", "Performing Activate Device Command")
    Logger.logMetric(
      MetricLogBuilder().addMetricLog(
        MetricName.DeviceCommandActivateCount,
        1.0,
        StandardUnit.Count,
      )
    )
    // Completable.timer runs on RxJava's computation scheduler by default. The inner chain is
    // built and subscribed inside that callback, so none of it runs before performCommand returns.
    Completable.timer(3L, TimeUnit.SECONDS).subscribe {
        // The validation value is ignored. A validation error skips activation and every later
        // step.
        useCases.validateTargetDeviceUseCase.invoke(pushData.deviceId, false)
          .flatMapCompletable { _ ->
            useCases.activateMccDeviceUseCase.invoke(pushData.deviceId, deviceCommand.payload)
              .flatMapCompletable { result ->
                // The use case answers a refused code with a failure action rather than an error.
                if (result is ActivateDeviceAction.ActivateMccDeviceFailure) {
                  // Raising an error here skips the user update, the contact plan, the ARN and the
                  // push test date, and goes straight to doOnError.
                  return@flatMapCompletable Completable.error(Exception("Activation refused ${result.errorDetails.orEmpty()}"))
                }
                // Mark the user as activated, then add the device to the contact plan.
                userDao.setIsActivated(federatedTokenGetter.getSub(), true).andThen(
                  useCases.addDeviceToContactPlanUseCase.invoke())
              }
              .andThen(pinpointClient.setDeviceARN(pushData.deviceId))
              .andThen(
                // A failure here does not fail the command
                Completable.fromSingle(
                  useCases.setLastPushTestDateUseCase.invoke(timeUtil.currentTimeMillis()))
                  .onErrorComplete()
              )
          }
          .doOnComplete {
            Logger.i(LOG_TAG, "performCommand", "Successfully processed Activate Command")
          }
          .doOnError {
            // Errors from any step are logged here and then turned into completion, so the handler
            // never sees a failure.
            Logger.e(LOG_TAG, "performCommand",
              "Failed to process Activate Command: ${it.localizedMessage}", it)
          }
          .onErrorComplete()
          .subscribe()
      }
  }
}
