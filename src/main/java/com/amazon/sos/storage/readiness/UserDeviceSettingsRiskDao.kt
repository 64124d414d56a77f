package com.amazon.sos.storage.readiness

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Results and failures come back through the returned Single or Completable, so callers must
 * subscribe to observe them.
 */
interface UserDeviceSettingsRiskDao {

    /**
     * Delete all device settings risks for user
     * @param ownerId owner's  id
     */
    fun deleteDeviceSettingsRisk(ownerId: String): Completable

    /**
     * Get all the device setting risks for a user
     * @param ownerId owner's  id
     *
     * @return device setting risks
     */
    fun getAllUserDeviceSettingsRisks(ownerId: String): Single<List<DeviceSettingsRisk>>

    /**
     * Create risks
     * @param risks Device settings risk
     */
    fun insertDeviceSettingsRisks(risks: List<DeviceSettingsRisk>): Completable

    /**
     * Acknowledge a settings risk
     * @param riskId risk id
     * @param ownerId owner's  id
     * @param isAcknowledged is Acknowledged
     * */
    fun updateAckDeviceSettingsRisk(
        riskId: String,
        ownerId: String,
        isAcknowledged: Boolean
    ): Completable
}
