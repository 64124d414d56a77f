package com.amazon.sos.storage.paging_settings.alarm

/**
 * Because equals is by identity, list contains or indexOf finds a stage only by the same instance.
 */
data class Stage(
    val notificationVolume: Long,
    val notificationSound: String,
    val notificationSoundPath: String,
    val isVibrateEnabled: Boolean,
    val stageDuration: Int
) {
    // stages compare by identity, not by their values
    override fun equals(other: Any?): Boolean {
        return this === other
    }
}
