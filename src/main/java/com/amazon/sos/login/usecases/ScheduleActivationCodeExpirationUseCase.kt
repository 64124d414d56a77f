package com.amazon.sos.login.usecases

import com.amazon.sos.notification.event_bus.events.ActivationCodeEvent
import com.amazon.sos.notification.event_bus.impl.ActivationCodeEventBus
import com.amazon.sos.util.TimeUtil
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Schedules an expiration operation for a previously received activation code. This use case will
 * only schedule the expiration while the max number of activation attempts has not been exceeded
 *
 * @param timeUtil Util for getting respective datetimes
 * @param activationCodeEventBus Event bus for activation code operations
 */
class ScheduleActivationCodeExpirationUseCase(
    private val timeUtil: TimeUtil,
    private val activationCodeEventBus: ActivationCodeEventBus
) {
    /**
     * The max activation attempts. If this number is exceeded, the use case execution would
     * terminate and send and [ActivationCodeEvent.ExceededMaxActivationCodeAttempts] event to
     * the event bus
     */
    private val maxActivationCodeAttempts = 1

    /**
     *  Starts a timer that fires once the given delay has elapsed since the push notification was
     *  launched. The activation code is then marked as expired and the attempt counter is
     *  incremented.
     *
     *  @param delayBeforeRetryingActivationCodeReset time period (in ms) after the push
     *  notification launch before the code expires
     *  @return a Completable object
     */
    operator fun invoke(delayBeforeRetryingActivationCodeReset: Long): Completable {
        // The check is strictly greater than, so with a max of 1 a timer is still scheduled at
        // attempt counts 0 and 1. The exceeded event is sent only once the count reaches 2.
        return if (activationCodeEventBus.activationAttempts > maxActivationCodeAttempts) {
            // This event is sent as soon as invoke is called, not on subscription. The other
            // branch does nothing until the returned Completable is subscribed.
            activationCodeEventBus.send(ActivationCodeEvent.ExceededMaxActivationCodeAttempts)

            // At this point, we don't need to do anything other than publish a event to allow the
            // app to continue.
            Completable.complete()
        } else {
            activationCodeEventBus.run {

                //Check expiration in the future from the last activation time
                val expirationTime = timePushNotificationLaunched + delayBeforeRetryingActivationCodeReset
                // Example: launched at 10000 ms with a delay of 30000 ms gives an expiration time
                // of 40000 ms. The wait is measured from now to that time, not from now plus the
                // full delay.
                val expirationDelay = timeUtil.getPeriodUntilEndTime(expirationTime)
                Single.timer(expirationDelay, TimeUnit.MILLISECONDS, Schedulers.io())
                    .doOnSuccess {
                        // The expired event is sent before the counter is incremented, so
                        // subscribers see the count from before this expiry. Both steps run on the
                        // io scheduler.
                        send(ActivationCodeEvent.ActivationCodeExpired)
                        activationAttempts += 1
                    }
                    .let { return@invoke Completable.fromSingle(it) }
            }
        }
    }
}
