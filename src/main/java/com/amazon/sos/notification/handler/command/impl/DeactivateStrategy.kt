/*
 * Checks that the push targets this device and deletes the owner id that validation returns. It
 * then resets the auth tokens and dispatches LogoutSuccess to the Store on the main thread. The
 * steps run in sequence, so any error skips the rest. The error is logged as a warning and
 * swallowed.
 */
package com.amazon.sos.notification.handler.command.impl

import com.amazon.sos.constant.DeviceCommand
import com.amazon.sos.constant.PushData
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.notification.handler.command.DeviceCommandsStrategy
import com.amazon.sos.profile.actions.ProfileEpicAction
import com.amazon.sos.redux.Store
import com.amazon.sos.services.UseCases
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class DeactivateStrategy(private val useCases: UseCases) : DeviceCommandsStrategy {
  companion object {
    private const val LOG_TAG = "DeactivateStrategy"
  }

  override fun performCommand(pushData: PushData, deviceCommand: DeviceCommand) {
    Logger.i(LOG_TAG, "performCommand", "Performing Deactivate Device Command")
    Logger.logMetric(
      MetricLogBuilder().addMetricLog(
        MetricName.DeviceCommandDeactivateCount,
        1.0,
        StandardUnit.Count,
      )
    )

    // Both later steps are wrapped in defer, so their use cases are only invoked once the delete
    // has completed, not when the chain is assembled.
    useCases.validateTargetDeviceUseCase.invoke(pushData.deviceId)
      .flatMapCompletable { ownerId ->
        useCases.deleteUserUseCase.invoke(ownerId)
      }
      .andThen(
        Completable.defer { useCases.performResetAuthTokensUseCase.invoke() })
      .observeOn(AndroidSchedulers.mainThread())
      .andThen(Completable.defer { Completable.fromCallable {
        // Runs on the Android main thread because of the observeOn above, after the token reset
        // has completed.
        Store.dispatch(ProfileEpicAction.LogoutSuccess)
      } })
      .doOnError {
        Logger.w(LOG_TAG, "performCommand",
          "Failed to process Deactivate Command: ${it.localizedMessage}")
      }
      .onErrorComplete()
      .subscribe()
  }
}
