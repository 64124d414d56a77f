package com.amazon.sos.storage.sos_profile

import androidx.room.Entity

/**
 * Stages with identical fields stay distinct, even within one list.
 */
@Entity
data class EscalationStage (
    val durationInMin: Int,
    var name: String,
    var targets:  List<EscalationTarget>
) {
    // Stages compare by identity, not by their fields.
    override fun equals(other: Any?): Boolean = this === other
}
