/*
 * Room DAO for UserPlans rows looked up by owner_id; each call runs only when its RxJava result is
 * subscribed.
 */
package com.amazon.sos.storage.sos_profile

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface UserPlansDao {
    /**
     * The Single fails when no row has this owner_id, rather than emitting an empty plan list.
     */
    @Query("SELECT planList FROM userplans WHERE owner_id = :ownerId")
    fun getUserPlans(ownerId: String): Single<EscalationPlanList>

    /**
     * A row with the same owner_id is replaced, so each owner keeps at most one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserPlans(userPlans: UserPlans) : Completable

    @Query("DELETE FROM userplans WHERE owner_id = :ownerId")
    fun deleteUserPlans(ownerId: String) : Completable
}
