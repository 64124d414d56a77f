/*
 * Fetches the signed-in user's SOS profile from the backend, caches its devices and escalation
 * plans locally, then emits the response data. invoke reads the sub from federatedTokenGetter and
 * resolves it to a contact id through userDao. It passes that id to mccClient inside a coroutine
 * on the IO dispatcher. The two local writes run concurrently and must both finish before the
 * Single succeeds. Any exception from the query, either insert or the final data check is logged
 * and sent to the subscriber.
 */
package com.amazon.sos.sos_profile.usecases

import com.amazon.sos.GetSosProfileQuery
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MccClient
import com.amazon.sos.log.Logger
import com.amazon.sos.storage.UserDao
import com.amazon.sos.storage.sos_profile.Device
import com.amazon.sos.storage.sos_profile.DeviceList
import com.amazon.sos.storage.sos_profile.EscalationPlan
import com.amazon.sos.storage.sos_profile.EscalationPlanList
import com.amazon.sos.storage.sos_profile.EscalationStage
import com.amazon.sos.storage.sos_profile.EscalationStageConverter
import com.amazon.sos.storage.sos_profile.UserDevices
import com.amazon.sos.storage.sos_profile.UserDevicesDao
import com.amazon.sos.storage.sos_profile.UserPlans
import com.amazon.sos.storage.sos_profile.UserPlansDao
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class GetSosProfileUseCase(
    private val mccClient: MccClient,
    private val logger: Logger,
    private val userDao: UserDao,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val deviceDao: UserDevicesDao,
    private val escalationPlanDao: UserPlansDao
) {

    companion object {
        private const val TAG = "GetSosProfileUseCase"
    }

    operator fun invoke(): Single<GetSosProfileQuery.Data> {
        // A fresh scope is created on every call and is not kept or cancelled here.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        val sub = federatedTokenGetter.getSub()

        // The contact id is used for the backend query, but the rows are stored under sub.
        return userDao.getContactArn(sub).flatMap { userId ->
            Single.create<GetSosProfileQuery.Data> { emitter ->
                coroutineScope.launch {
                    try {
                        val response = mccClient.getSosProfile(userId)

                        // Run work in parallel
                        listOf(
                            async {
                                // An exception from either insert is rethrown by awaitAll, so it
                                // reaches the catch below.
                                insertDevices(response.data?.sosProfile?.devices, sub)
                            },
                            async {
                                insertPlans(response.data?.sosProfile?.plans, sub)
                            }
                        ).awaitAll()

                        // Runs only after both writes finish; if this throws, the error goes to
                        // the same catch.
                        emitter.onSuccess(response.dataAssertNoErrors)
                    } catch (e: Exception) {
                        logger.e(TAG, "invoke", e.localizedMessage, e)
                        emitter.onError(e)
                    }
                }
            }.subscribeOn(Schedulers.io())
        }
    }

    /**
     * Converts the query stage type to the storage type by serialising to a string and parsing it
     * back.
     */
    private fun convertStages(stages: List<GetSosProfileQuery.Stage>): List<EscalationStage> {
        val escalationStageConverter = EscalationStageConverter()
        val stageString = escalationStageConverter.queryToString(stages)
        return escalationStageConverter.toStageList(stageString)
    }

    private fun insertDevices(input: List<GetSosProfileQuery.Device>?, userId: String) {
        // A null list writes nothing, while an empty list still stores an empty DeviceList for the
        // owner.
        val devices = input?.let {
            it.map { device ->
                Device(
                    device.arn.split(":").last(),
                    device.arn,
                    device.type,
                    device.name,
                    device.status,
                )
            }
        }
        if (devices != null) {
            // blockingAwait holds this coroutine's thread until the write completes and rethrows a
            // failed write.
            deviceDao.insertUserDevices(
                UserDevices(
                    owner_id = userId,
                    devices = DeviceList(devices)
                )
            ).blockingAwait()
        }
    }

    private fun insertPlans(inputPlans: List<GetSosProfileQuery.Plan>?, userId: String) {
        val plans = inputPlans?.let {
            // Plan ids use the same last-colon split as device ids, and each plan is tagged with
            // the owner.
            it.map { plan ->
                EscalationPlan(
                    plan.arn.split(":").last(),
                    plan.arn,
                    userId,
                    plan.name,
                    convertStages(plan.stages)
                )
            }
        }

        if (plans != null) {
            escalationPlanDao.insertUserPlans(
                UserPlans(
                    owner_id = userId,
                    planList = EscalationPlanList(plans)
                )
            ).blockingAwait()
        }
    }
}
