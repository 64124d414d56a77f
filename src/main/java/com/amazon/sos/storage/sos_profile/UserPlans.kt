/*
 * Room row mapping one owner_id to that owner's whole EscalationPlanList, stored as one column.
 */
package com.amazon.sos.storage.sos_profile

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UserPlans (
    @PrimaryKey
    val owner_id: String,
    val planList: EscalationPlanList
)
