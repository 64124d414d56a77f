/*
 * Room entity storing one device per row, keyed by its deviceId string.
 */
package com.amazon.sos.storage.sos_profile

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Device (
    @PrimaryKey
    var deviceId: String,
    var deviceArn: String,
    var type: String,
    var name: String,
    var status: String,
)
