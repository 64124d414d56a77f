/*
 * Room row mapping one owner_id to that owner's whole DeviceList, stored as one column.
 */
package com.amazon.sos.storage.sos_profile

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UserDevices(
    @PrimaryKey
    val owner_id: String,
    val devices: DeviceList
)
