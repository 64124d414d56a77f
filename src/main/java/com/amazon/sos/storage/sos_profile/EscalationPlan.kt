/*
 * Room entity for one escalation plan keyed by planId, holding its owner and ordered list of
 * stages.
 */
package com.amazon.sos.storage.sos_profile

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class EscalationPlan (
   @PrimaryKey
   val planId: String,
   val planArn: String,
   val ownerId: String,
   val name: String,
   val stages: List<EscalationStage>
)
