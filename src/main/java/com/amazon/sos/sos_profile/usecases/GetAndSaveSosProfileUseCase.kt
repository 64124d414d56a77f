/*
 * Fetches the signed-in user's SOS profile and caches its devices and escalation plans locally,
 * returning the fetched data as a Single. The federated token's sub is used to look up the alias
 * that forms the profile id, and it is also the owner id of both stored records. Devices and plans
 * are converted to storage types and written concurrently. The Single succeeds only after both
 * writes finish, and a failure in the lookup, fetch or either write becomes its error.
 */
package com.amazon.sos.sos_profile.usecases

import androidx.annotation.VisibleForTesting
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.rx2.rxSingle

/**
 * This class makes API call to MCC client to fetch the SOS profile
 * and saves its devices and escalation plans.
 */
class GetAndSaveSosProfileUseCase(
    private val mccClient: MccClient,
    private val userDao: UserDao,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val deviceDao: UserDevicesDao,
    private val escalationPlanDao: UserPlansDao
) {

    operator fun invoke(): Single<GetSosProfileQuery.Data> {
        val sub = federatedTokenGetter.getSub()
        return userDao.getAlias(sub).flatMap { alias ->
            Logger.i(TAG, "invoke", "Attempting to getSosProfile for $alias")
            return@flatMap rxSingle(Dispatchers.IO) {
                try {
                    // The alias is appended to a fixed ARN prefix, so only the alias varies from
                    // user to user.
                    val sosId = "arn:aws:sos:us-west-2:123456789012:contact/amazon:$alias"
                    val data = mccClient.getSosProfile(sosId).dataAssertNoErrors
                    // Both inserts start in the rxSingle scope on the IO dispatcher, so they can
                    // run in parallel and each blocks its own IO thread. awaitAll rethrows the
                    // first failure, so data is returned only if both writes succeed.
                    awaitAll(
                        async {
                            // If sosProfile is null, both inserts receive null and write nothing.
                            insertDevices(data.sosProfile?.devices, sub)
                        },
                        async {
                            insertPlans(data.sosProfile?.plans, sub)
                        }
                    )
                    return@rxSingle data
                } catch (e: Exception) {
                    Logger.e(TAG, "invoke", "Error: ${e.localizedMessage}", e)
                    throw e
                }
            }
        }
    }

    private fun convertStages(stages: List<GetSosProfileQuery.Stage>?): List<EscalationStage> {
        // Converts query stages to storage stages by serialising them with the converter and
        // parsing that string back into EscalationStage objects.
        val converter = EscalationStageConverter()
        return converter.toStageList(converter.queryToString(stages))
    }

    @VisibleForTesting
    internal fun insertDevices(
        input: List<GetSosProfileQuery.Device>?,
        ownerId: String
    ) {
        // The device id is the ARN's text after its last colon, so "a:b:c" gives "c". An ARN
        // without a colon becomes its own id.
        val list = input?.map {
            Device(
                it.arn.split(":").last(),
                it.arn,
                it.type,
                it.name,
                it.status
            )
        }

        // A null input writes nothing, but an empty list still writes a UserDevices row with an
        // empty DeviceList. blockingAwait blocks until the DAO completes and rethrows its error.
        list?.let {
            deviceDao.insertUserDevices(
                UserDevices(
                    owner_id = ownerId,
                    devices = DeviceList(it)
                )
            ).blockingAwait()
        }
    }

    @VisibleForTesting
    internal fun insertPlans(
        input: List<GetSosProfileQuery.Plan>?,
        ownerId: String
    ) {
        val list = input?.map {
            // The plan id is derived the same way as a device id, and ownerId is stored on each
            // plan as well as on the enclosing UserPlans.
            EscalationPlan(
                it.arn.split(":").last(),
                it.arn,
                ownerId,
                it.name,
                convertStages(it.stages)
            )
        }

        list?.let {
            escalationPlanDao.insertUserPlans(
                UserPlans(
                    owner_id = ownerId,
                    planList = EscalationPlanList(it)
                )
            ).blockingAwait()
        }
    }

    companion object {
        private const val TAG = "GetAndSaveSosProfileUseCase"
    }
}
