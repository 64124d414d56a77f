/*
 * Marks one device-settings risk as acknowledged or unacknowledged for the signed-in user by
 * passing the risk id, the token's subject and the flag to the DAO and returning its Completable.
 */
package com.amazon.sos.paging_readiness.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.log.Logger
import com.amazon.sos.storage.readiness.UserDeviceSettingsRiskDao

import io.reactivex.Completable

private const val TAG = "AcknowledgeRiskUseCase"

class AcknowledgeRiskUseCase(
    private val federatedTokenGetter: FederatedTokenGetter,
    private val userDeviceSettingsRiskDao: UserDeviceSettingsRiskDao,
) {
    /**
     * isAck defaults to true, so callers must pass false explicitly to clear an acknowledgement.
     */
    operator fun invoke(riskId: String, isAck: Boolean = true): Completable {
        Logger.i(TAG, "invoke", "Setting acknowledgement to $isAck for risk $riskId")
        return userDeviceSettingsRiskDao.updateAckDeviceSettingsRisk(
            riskId,
            federatedTokenGetter.sub,
            isAck,
        )
    }
}
