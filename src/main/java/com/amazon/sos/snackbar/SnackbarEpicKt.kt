/*
 * Provides the epic's helpers. createSnackbar wraps the given values in a one-item stream of
 * ShowSnackbar, and toMillis turns a duration into a display time.
 */
package com.amazon.sos.snackbar

import androidx.compose.ui.platform.AccessibilityManager

import com.amazon.sos.redux.core.Action

import io.reactivex.Observable

private const val TAG = "SnackbarEpic"

/**
 * Creates an observable dispatching a [SnackbarAction.ShowSnackbar] with the provided values.
 */
internal fun createSnackbar(
        message: String,
        duration: SnackbarDuration = SnackbarDuration.Short,
        actionLabel: String? = null,
        action: Action? = null
): Observable<SnackbarAction.ShowSnackbar> {
    // The stream emits this single action and then completes.
    return Observable.just(SnackbarAction.ShowSnackbar(
            message = message,
            duration = duration,
            actionLabel = actionLabel,
            onPerformAction = action
    ))
}

/**
 * Returns the number of milliseconds that the snackbar should be displayed on screen for.
 */
fun SnackbarDuration.toMillis(
        hasAction: Boolean, accessibilityManager: AccessibilityManager?
): Long {
    // The base times are Short = 4000 ms and Long = 10000 ms. Indefinite uses Long.MAX_VALUE,
    // which the epic's manager passes through unchanged.
    val original = when (this) {
        SnackbarDuration.Short -> 4000L
        SnackbarDuration.Long -> 10000L
        SnackbarDuration.Indefinite -> Long.MAX_VALUE
    }
    return when {
        // Without a manager the base value is used. Otherwise, icons and text are always reported
        // as present, and controls only when hasAction is true.
        accessibilityManager == null -> original
        else -> accessibilityManager.calculateRecommendedTimeoutMillis(original, true, true, hasAction)
    }
}

private fun String?.prependWith(value: String): String? {
    return if (this != null) {
        "$value$this"
    } else {
        null
    }
}
