package com.amazon.sos.snackbar

/**
 * Converted to milliseconds by toMillis; Indefinite becomes Long.MAX_VALUE.
 */
enum class SnackbarDuration {

    /**
     * Show the snackbar for a short period of time.
     */
    Short,

    /**
     * Show the snackbar for a longer period of time.
     */
    Long,

    /**
     * Show the snackbar indefinitely until explicitly dismissed.
     */
    Indefinite
}
