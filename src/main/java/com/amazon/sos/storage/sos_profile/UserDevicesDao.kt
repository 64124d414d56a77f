/*
 * Room DAO for UserDevices rows looked up by owner_id; each call runs only when its RxJava result
 * is subscribed.
 */
package com.amazon.sos.storage.sos_profile

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface UserDevicesDao {
    /**
     * The Single fails when no row has this owner_id, rather than emitting an empty list.
     */
    @Query("SELECT devices FROM userdevices WHERE owner_id = :ownerId")
    fun getUserDevices(ownerId: String): Single<DeviceList>

    /**
     * A row with the same owner_id is replaced, so each owner keeps at most one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserDevices(userDevices: UserDevices) : Completable

    @Query("DELETE FROM userdevices WHERE owner_id = :ownerId")
    fun deleteUserDevices(ownerId: String) : Completable
}
