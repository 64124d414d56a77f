package com.amazon.sos.login.usecases

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.backend.SosClient
import com.amazon.sos.log.Logger
import com.amazon.sos.storage.UserDao
import com.amazonaws.services.aws_android_sdk_sos.model.Stage
import com.amazonaws.services.aws_android_sdk_sos.model.Target
import com.amazonaws.services.aws_android_sdk_sos.model.TargetType
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class AddDeviceToContactPlanUseCase(
    private val sosClient: SosClient,
    private val federatedTokenGetter: FederatedTokenGetter,
    private val userDao: UserDao
) {
    private val TAG = "AddDeviceToContactPlanUseCase"

    operator fun invoke(): Completable {
        val sub = federatedTokenGetter.getSub()
        // This is captured in the first step and read in the third, so the chain must keep this
        // order for the plan update to see the user's device ARN.
        var deviceArn = ""
        return userDao
            .getUser(sub)
            .flatMap {
                deviceArn = it.deviceArn
                val arn = it.contactArn
                sosClient.describeContact(arn)
            }
            .flatMap { result ->
                val arn = result.defaultPlanArn
                sosClient.describePlan(arn)
            }
            .flatMapCompletable {
                val currentStages = it.stages
                // A null result means the device already matches a target in the first stage, so
                // no update is sent.
                val newStages = calculateUpdatedPlanStages(currentStages, deviceArn)
                if (newStages != null) {
                    val arn = it.arn
                    val name = it.name
                    val versionNumber = it.versionNumber.toInt()
                    sosClient
                        .updatePlan(arn, name, newStages, versionNumber)
                        .ignoreElement()
                } else {
                    Completable.complete()
                }
            }
            .doOnError { e -> Logger.e(TAG, "invoke", "Failed to add device to contact's default plan due to $e:${e.message}", e)}
            .subscribeOn(Schedulers.io()) // TODO(Inject scheduler)
    }

    // calculateUpdatedPlanStages returns a potentially newly, updated plan stage
    // if we found the device in question was not a part of the only plan stage we consider -- the first.
    // Otherwise, if the device was already found within the first plan stage, return null.
    private fun calculateUpdatedPlanStages(planStages: MutableList<Stage>, deviceArn: String): List<Stage>? {
        // If no stages present at all, create the first one
        if (planStages.isEmpty()) {
            // This mutates the list passed in, and the list returned is that same object.
            planStages.add(Stage()
                .withDurationInMin(15)  // TODO(Model stage duration in shared)
                .withName("Stage 1")    // TODO(Model stage names in shared)
                .withTargets(emptyList())   // TODO(Model stage targets in shared)
            )
        }

        // Now the planStages array should have at least one value -- find the one we care about
        val allCurrentTargets = planStages[0].targets
        val currentTargets = allCurrentTargets.filter {
            // valueOf throws for a type name outside TargetType, and that error fails the whole
            // invoke chain.
            when (TargetType.valueOf(it.type)) {
                // An all-devices target already covers this device, so it counts as a match.
                TargetType.ALL_DEVICES_TARGET ->
                    true
                // This is an exact, case-sensitive match. A target with no deviceArn entry gives
                // null and never matches.
                TargetType.DEVICE_TARGET ->
                    (it.targetInfo["deviceArn"]).equals(deviceArn, ignoreCase = false)
                else ->
                    false
            }
        }
        // If there is no device target in this stage that matches our current device,
        // return an updated list of stages:
        if (currentTargets.isEmpty()) {
            val newTarget = Target()
                .withTargetInfo(mapOf("deviceArn" to deviceArn))
                .withCanStopPlan(true)  // TODO(Model stop plan and retry interval requirements in shared library)
                .withRetryIntervalInMin(3)
                .withType(TargetType.DEVICE_TARGET)
            // The new target is added to the first stage's own list, so the stages are changed in
            // place before being returned.
            planStages[0].targets.add(newTarget)
            Logger.i(TAG, "calculateUpdatedPlanStages", "Found device was not in first stage, preparing to update plan with device in it")
            return planStages
        }
        return null
    }
}
