/*
 * Turns a replay subject into a Single of its first value, whether already replayed or arriving
 * before the timeout. A timeout, an error or completion without values yields the default, and the
 * timer runs on the given scheduler.
 */
@file:JvmName("WaitForFirstValueOrDefaultKt")

package com.amazon.sos.android_auto

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit

fun <T> ReplaySubject<T>.waitForFirstValueOrDefault(default: T, timeout: Long, timeUnit: TimeUnit, scheduler: Scheduler = Schedulers.io(), ): Single<T> {
    return firstElement()
            .timeout(timeout, timeUnit, scheduler)
            .onErrorReturn { default }
            .toSingle(default)
}
