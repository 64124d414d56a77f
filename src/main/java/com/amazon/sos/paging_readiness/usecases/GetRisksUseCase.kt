/*
 * Fetches readiness risks for the signed-in user and turns the backend response into exactly two
 * ReadinessEpicActions, one for account risks and one for device risks. Stored contact and device
 * ARNs are looked up by the token's subject and combined into a request. The request also carries
 * this phone's manufacturer and SDK level. The suspending client call is bridged into Rx. Each
 * half of the response is parsed on its own, and device risks are saved before their action is
 * emitted. Every path, whether success, partial failure or upstream error, emits two actions, so
 * subscribers see no error signal.
 */
package com.amazon.sos.paging_readiness.usecases

import android.os.Build

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MccClient
import com.amazon.sos.log.Logger
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.storage.UserDao
import com.amazon.sos.type.DeviceRiskRequest
import com.amazon.sos.type.GetRisksRequest

import io.reactivex.Observable
import io.reactivex.Single

import java.time.Instant
import java.util.Locale

import kotlinx.coroutines.rx2.rxSingle

import software.amazon.awssdk.arns.Arn

class GetRisksUseCase(
    internal val mccClient: MccClient,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val userDao: UserDao,
    private val saveDeviceRisksUseCase: SaveDeviceRisksUseCase
) {
    operator fun invoke(): Observable<ReadinessEpicAction> {
        val sub = federatedTokenGetter.sub
        val contactArnSingle = userDao.getContactArn(sub)
        val deviceArnSingle = userDao.getDeviceArn(sub)

        // zip waits for both DAO lookups; if either fails or Arn.fromString throws on a malformed
        // string, control jumps straight to onErrorResumeNext.
        return Single
            .zip(contactArnSingle, deviceArnSingle) { contactArnString, deviceArnString ->
                GetRisksRequest(
                    Arn.fromString(contactArnString),
                    Arn.fromString(deviceArnString),
                )
            }
            .flatMap { getRisksRequest ->
                val deviceRiskRequest = DeviceRiskRequest(
                    manufacturer = Build.MANUFACTURER.lowercase(Locale.ENGLISH),
                    osVersion = Build.VERSION.SDK_INT,
                )
                // rxSingle runs the suspending getRisks call and emits its result as a Single, so
                // it fits the Rx chain.
                rxSingle {
                    mccClient.getRisks(getRisksRequest, deviceRiskRequest)
                }
            }
            .flatMapObservable { result ->

                val getRisksAction: ReadinessEpicAction = try {
                    // dataAssertNoErrors and the !! checks throw when the response has errors or
                    // null fields; catching here turns only this half into a Failure while device
                    // risks are still tried.
                    ReadinessEpicAction.GetRisksResult.Success(
                        risks = result.dataAssertNoErrors.getRisks!!.risks!!,
                        instant = Instant.now(),
                    )
                } catch (e: Exception) {
                    val message = "Failed to get insights risks: ${e.localizedMessage}"
                    Logger.e(TAG, "invokeGetRisks", message, e)
                    ReadinessEpicAction.GetRisksResult.Failure(e, Instant.now())
                }
                val getDeviceRisksAction = try {
                    val getDeviceRisksResult = result.dataAssertNoErrors.getDeviceRisks!!
                    // The action comes from the save use case's Single, and blockingGet holds the
                    // current thread until it completes; a failed save becomes a device-risk
                    // Failure.
                    saveDeviceRisksUseCase(getDeviceRisksResult).blockingGet()
                } catch (e: Exception) {
                    val message = "Failed to get or save device risks: ${e.localizedMessage}"
                    Logger.e(TAG, "invokeGetRisks", message, e)
                    ReadinessEpicAction.GetDeviceRisksResult.Failure(e, Instant.now())
                }

                // Emission order is fixed: the account-risks action first, then the device-risks
                // action.
                Observable.just(getRisksAction, getDeviceRisksAction)
            }
            .onErrorResumeNext { e: Throwable ->
                Logger.e(TAG, "invokeGetRisks", "Failed to get risks: ${e.localizedMessage}", e)
                // Both failure actions carry the same error, so the reducer sees both sections
                // fail together.
                return@onErrorResumeNext Observable.just(
                    ReadinessEpicAction.GetRisksResult.Failure(e, Instant.now()),
                    ReadinessEpicAction.GetDeviceRisksResult.Failure(e, Instant.now())
                )
            }
    }

    companion object {
        private const val TAG = "GetRisksUseCase"
    }
}
