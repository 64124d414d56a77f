/*
 * One target within an EscalationStage: its type, retry interval in minutes, string-keyed details
 * and stop flag.
 */
package com.amazon.sos.storage.sos_profile

import androidx.room.Entity

@Entity
data class EscalationTarget (
    val canStopPlan: Boolean,
    val retryIntervalInMin: Int,
    val targetInfo: Map<String, String>,
    val type: String
)
