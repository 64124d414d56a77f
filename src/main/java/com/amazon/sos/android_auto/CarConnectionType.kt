/*
 * Models the car connection states as redux actions, and each state carries the metric to record.
 * Unknown keeps an unrecognized provider code and reports the same metric as NotConnected.
 */
package com.amazon.sos.android_auto

import com.amazon.sos.metrics.MetricName
import com.amazon.sos.redux.core.Action

sealed interface CarConnectionType : Action {
    val metricName: MetricName

    data object NotConnected : CarConnectionType {
        override val metricName: MetricName
            get() = MetricName.CarNotConnected
    }

    data object Native : CarConnectionType {
        override val metricName: MetricName
            get() = MetricName.CarNativeApp
    }

    data object Projection : CarConnectionType {
        override val metricName: MetricName
            get() = MetricName.CarConnected
    }

    data class Unknown(val code: Int) : CarConnectionType {
        override val metricName: MetricName
            get() = MetricName.CarNotConnected
    }
}
