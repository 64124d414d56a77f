/*
 * Adds a device as a target in the first escalation stage of one of the current user's stored
 * plans, then sends the updated stages to the backend. The plan is found in the DAO by the user's
 * sub and by the last colon-separated segment of planArn. A missing plan, or a first stage that
 * already covers the device, ends in plain completion with no update. Errors are logged and still
 * passed downstream, and the whole chain subscribes on the IO scheduler.
 */
package com.amazon.sos.sos_profile.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.MccClient
import com.amazon.sos.log.Logger
import com.amazon.sos.storage.sos_profile.EscalationStage
import com.amazon.sos.storage.sos_profile.EscalationTarget
import com.amazon.sos.storage.sos_profile.UserPlansDao
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable

class AddMccDeviceToPlanUseCase(
    internal val mccClient: MccClient,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val userPlansDao: UserPlansDao,
) {

    operator fun invoke(planArn: String, deviceArn: String): Completable = with(federatedTokenGetter) {
        val userId = sub
        // Takes the text after the last colon, so "a:b:c" gives "c".
        val planId = planArn.split(":").last()

        userPlansDao.getUserPlans(userId)
            .flatMapCompletable { plans ->
                val plan = plans.plans.firstOrNull { it.planId ==  planId}
                // A missing plan is only logged, and the Completable still completes normally,
                // just as it does on success.
                if (plan == null) {
                    Logger.e(TAG, "invoke", "Failed to find plan matching planId: $planId")
                    Completable.complete()
                } else {
                    // toMutableList copies the list, so adding a default stage does not grow
                    // plan.stages itself. The stage objects are shared, though, and are renamed
                    // and given new targets in place.
                    val updatePlanStages = calculateUpdatedPlanStages(
                        planStages = plan.stages.toMutableList(),
                        deviceArn = deviceArn
                    )

                    // null means the device is already covered, so no backend call is made.
                    if (updatePlanStages != null) {
                        rxCompletable(Dispatchers.IO) {
                            mccClient.updateMccPlan(
                                planArn = plan.planArn,
                                name = plan.name,
                                stages = updatePlanStages
                            )
                        }
                    } else {
                        Completable.complete()
                    }
                }
            }
            .doOnError { e ->
                Logger.e(TAG, "invoke", "Failed to add device to contact's default plan due to $e:${e.message}", e)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns null when the first stage already has an ALL_DEVICES_TARGET or a DEVICE_TARGET for
     * this deviceArn. Otherwise it appends a DEVICE_TARGET to the first stage, renames every stage
     * by its position and returns the same list it was given.
     */
    private fun calculateUpdatedPlanStages(
        planStages: MutableList<EscalationStage>,
        deviceArn: String
    ): List<EscalationStage>? {
        // An empty plan gets a default 15-minute first stage, so there is always a stage to hold
        // the device.
        if (planStages.isEmpty()) {
            planStages.add(
                EscalationStage(
                    durationInMin = 15,
                    name = "Stage 1",
                    targets = emptyList()
                )
            )
        }

        val targets = planStages.first().targets.toMutableList()

        if (targets.any { target ->
                target.type == "ALL_DEVICES_TARGET" ||
                        (target.type == "DEVICE_TARGET" && target.targetInfo["deviceArn"] == deviceArn)
            }) {
            return null
        }

        targets.add(
            EscalationTarget(
                canStopPlan = true,
                retryIntervalInMin = 3,
                targetInfo = mapOf("deviceArn" to deviceArn),
                type = "DEVICE_TARGET"
            )
        )

        Logger.i(TAG, "calculateUpdatedPlanStages", "Found device was not in first stage, preparing to update plan with device in it")
        // Existing names are overwritten. For example, stages named "Night" and "Backup" become
        // "Stage 1" and "Stage 2".
        planStages.forEachIndexed { i, stage -> stage.name = "Stage ${i + 1}" }
        planStages.first().targets = targets
        return planStages
    }

    companion object {
        private const val TAG = "AddMccDeviceToPlanUseCase"
    }

}
