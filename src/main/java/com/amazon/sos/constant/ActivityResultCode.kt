/*
 * Gives one activity result code a fixed integer, 5503, read through value.
 */
package com.amazon.sos.constant

enum class ActivityResultCode(val value: Int) {
    LAUNCH_BROWSER_FOR_AUTH(5503),
}
