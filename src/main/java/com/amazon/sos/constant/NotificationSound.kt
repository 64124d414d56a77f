/*
 * Holds a notification sound's name, path and whether it is selected, defaulting to unselected.
 */
package com.amazon.sos.constant

data class NotificationSound(
    val soundName: String,
    val soundPath: String,
    val isSelected: Boolean = false
)
