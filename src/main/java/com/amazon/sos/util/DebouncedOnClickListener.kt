/*
 * A base click listener that drops repeat clicks on the same view when they come within the
 * minimum interval. Subclasses put their action in onDebouncedClick.
 */
package com.amazon.sos.util

import android.os.SystemClock
import android.view.View
import kotlin.math.abs

abstract class DebouncedOnClickListener(private val minimumIntervalMillis: Long = 100) : View.OnClickListener {
    private val lastClickTimestampMap: MutableMap<View, Long> = HashMap()
    abstract fun onDebouncedClick(v: View)

    override fun onClick(clickedView: View) {
        val previousClickTimestamp: Long? = lastClickTimestampMap[clickedView]
        val currentTimestamp: Long = SystemClock.uptimeMillis()

        // The timestamp is updated even when the click is dropped. With 100 ms, clicks at 0, 80
        // and 170 fire only at 0, because each gap is measured from the previous click, not the
        // last accepted one.
        lastClickTimestampMap[clickedView] = currentTimestamp

        if (previousClickTimestamp == null || abs(currentTimestamp - previousClickTimestamp) > minimumIntervalMillis) {
            onDebouncedClick(clickedView)
        }
    }
}
