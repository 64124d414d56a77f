/*
 * Checks that the push targets this device. Then, on the io scheduler, it records the push test
 * date, parses the payload as HeartbeatData and starts a one-time Kinesis worker for it. It also
 * logs the latency between event creation and receipt. Errors from parsing or from the worker are
 * logged as errors and swallowed inside. Errors from validation are logged as warnings and
 * swallowed outside.
 */
package com.amazon.sos.notification.handler.command.impl

import com.amazon.sos.constant.DeviceCommand
import com.amazon.sos.constant.HeartbeatData
import com.amazon.sos.constant.PushData
import com.amazon.sos.kinesis.KinesisWorkerBuilder
import com.amazon.sos.kinesis.impl.KinesisInternalClient
import com.amazon.sos.log.Logger
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.notification.handler.command.DeviceCommandsStrategy
import com.amazon.sos.services.GsonWrapper
import com.amazon.sos.services.UseCases
import com.amazon.sos.util.TimeUtil
import com.amazonaws.services.cloudwatch.model.StandardUnit
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

private const val TAG = "HeartbeatStrategy"

class HeartbeatStrategy(
  private val useCases: UseCases,
  private val gsonWrapper: GsonWrapper,
  private val kinesisWorkerBuilder: KinesisWorkerBuilder,
  private val timeUtil: TimeUtil
) : DeviceCommandsStrategy {
  override fun performCommand(pushData: PushData, deviceCommand: DeviceCommand) {
    Logger.i(TAG, "performCommand", "Performing Heartbeat Device Command")
    // Captured once, before validation and parsing, so the stored date and the latency both use
    // the time the command arrived.
    val currentTimeStamp = timeUtil.currentTimeMillis()
    Logger.logMetric(
      MetricLogBuilder().addMetricLog(
        MetricName.DeviceCommandHeartbeatCount,
        1.0,
        StandardUnit.Count,
      )
    )

    useCases.validateTargetDeviceUseCase.invoke(pushData.deviceId)
      .flatMapCompletable { _ ->
        Completable.fromCallable {
          useCases.setLastPushTestDateUseCase.invoke(currentTimeStamp)

          val heartbeatData: HeartbeatData =
            gsonWrapper.fromJson(deviceCommand.payload, HeartbeatData::class.java)
          // If starting the worker throws, the latency metric below is never logged.
          handleHeartbeat(heartbeatData)

          // For example, an event created at 1000 ms and received at 1450 ms gives 450 ms. If the
          // event timestamp is later than the device clock, the result is negative.
          val pushNotificationLatencyMs = currentTimeStamp - heartbeatData.eventCreatedTimestamp
          Logger.logMetric(MetricLogBuilder().addMetricLog(
            MetricName.HeartbeatStrategyLatency, pushNotificationLatencyMs.toDouble(),
            StandardUnit.Milliseconds))

          Logger.i(TAG, "performCommand", "Heartbeat arrived with latency:" +
            "$pushNotificationLatencyMs" + "ms")

          // The Completable discards this value. Only whether the callable throws matters.
          return@fromCallable heartbeatData
        }
          .subscribeOn(Schedulers.io())
          .doOnError {
            // Any exception thrown in the callable lands here, not in the outer doOnError.
            Logger.e(TAG, "performCommand",
              "Failed to deserialize the JSON payload: ${it.localizedMessage}", it)
          }
          .onErrorComplete()
      }
      .doOnError {
        Logger.w(TAG, "performCommand", "Failed to process Heartbeat Command: ${it.localizedMessage}")
      }
      .onErrorComplete()
      .subscribe()
  }

  /**
   * Starts a single-run Kinesis worker for the HEARTBEAT trigger, carrying the heartbeat id.
   */
  private fun handleHeartbeat(heartbeatData: HeartbeatData) {
    kinesisWorkerBuilder.buildAndRunOneTimeWorker(
      KinesisInternalClient.TriggerEvent.HEARTBEAT,
      heartbeatData.heartbeatId
    )
  }
}
