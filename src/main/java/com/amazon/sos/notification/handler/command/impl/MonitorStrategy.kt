/*
 * Handles a monitor device command by logging and counting it, then checking that the push targets
 * this device. After a 300 ms timer on the single-thread scheduler, it runs the test-push use case
 * with the request start time and then updates the Pinpoint endpoint. The whole chain is
 * fire-and-forget: any error is logged and then swallowed by onErrorComplete, and the Disposable
 * from subscribe() is discarded.
 */
package com.amazon.sos.notification.handler.command.impl

import com.amazon.sos.constant.DeviceCommand
import com.amazon.sos.constant.PushData
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.notification.handler.command.DeviceCommandsStrategy
import com.amazon.sos.pinpoint.PinpointClient
import com.amazon.sos.services.UseCases
import com.amazon.sos.util.TimeUtil
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Test Device Command Strategy
 */
class MonitorStrategy(private val useCases: UseCases,
                      private val timeUtil: TimeUtil,
                      private val pinpointClient: PinpointClient) : DeviceCommandsStrategy {
    companion object {
        private const val LOG_TAG = "MonitorStrategy"
    }

    override fun performCommand(pushData: PushData, deviceCommand: DeviceCommand) {
        Logger.i(LOG_TAG, "performCommand", "Performing Monitor Device Command")
        Logger.logMetric(MetricLogBuilder().addMetricLog(MetricName.DeviceCommandMonitorCount, 1.0,  StandardUnit.Count))

        // Validation is called here with only the device id. The timer and later steps run only
        // after it yields a validated id, and a validation error skips them and goes straight to
        // doOnError.
        useCases.validateTargetDeviceUseCase.invoke(pushData.deviceId).flatMapCompletable { validatedDeviceId ->
            val monitorRequestStartTime = timeUtil.currentTimeMillis()
            Observable.timer(300L, TimeUnit.MILLISECONDS, Schedulers.single())
                .flatMapCompletable {
                    // The start time was captured before the 300 ms wait, so the value passed here
                    // includes that delay.
                    return@flatMapCompletable useCases.receiveTestPushNotificationUseCase.invoke(monitorRequestStartTime)
                }.andThen(pinpointClient.updateEndpoint())
        }
            .doOnError { ex -> Logger.e(LOG_TAG, "performCommand", "Failed to process Monitor Command: ${ex.localizedMessage}",ex) }
        .onErrorComplete()
        .subscribe()
    }


}
