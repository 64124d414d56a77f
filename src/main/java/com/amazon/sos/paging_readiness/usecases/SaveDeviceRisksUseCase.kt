/*
 * Turns a fetched list of device risks into stored DeviceSettingsRisk rows for the current user
 * and reports the outcome as a ReadinessEpicAction. It first reads the user's saved rows, so that
 * acknowledgement flags carry over to the new rows. It then builds numbered resolution steps, logs
 * a summary, inserts the rows and emits Success with the same map. Any error anywhere in the chain
 * becomes a Failure value instead of an error signal.
 */
package com.amazon.sos.paging_readiness.usecases

import com.amazon.sos.GetRisksQuery
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.log.Logger
import com.amazon.sos.paging_readiness.actions.ReadinessEpicAction
import com.amazon.sos.security.RootDetector
import com.amazon.sos.storage.readiness.DeviceSettingsRisk
import com.amazon.sos.storage.readiness.UserDeviceSettingsRiskDao
import io.reactivex.Single
import java.time.Instant

class SaveDeviceRisksUseCase(
    private val federatedTokenGetter: FederatedTokenGetter,
    private val deviceSettingsRiskDao: UserDeviceSettingsRiskDao,
    private val rootDetector: RootDetector
) {
    operator fun invoke(risks: List<GetRisksQuery.GetDeviceRisk>): Single<ReadinessEpicAction> {
        val userId = federatedTokenGetter.getSub()
        Logger.i(TAG, "invoke", "Saving ${risks.size} risks for $userId")

        // The rows saved earlier must be read before the new ones are built, because their
        // isAcknowledged flags decide the flag on each new row.
        return deviceSettingsRiskDao.getAllUserDeviceSettingsRisks(userId)
            .flatMap { existingUserDeviceSettingsRisks ->
                val acknowledgedRiskIds = existingUserDeviceSettingsRisks.mapNotNull { risk ->
                    if (risk.isAcknowledged) risk.riskId else null
                }

                // linkedMapOf keeps the input order, and associateTo lets a later risk with a
                // duplicate key replace the earlier entry.
                val riskMap: MutableMap<String, DeviceSettingsRisk> =
                    risks.associateTo(linkedMapOf()) { risk ->
                        val stepsString = risk.stepsToResolve
                            .mapIndexed { index, step -> "${index + 1}) $step" }
                            .joinToString("\n")

                        // Risks with a detector get only their own steps. For other risks, two
                        // steps continue the numbering: with 2 steps they become "3) Return to the
                        // app" and "4) Tap 'Acknowledge'".
                        val detailsWithAcknowledgeStep = if (!DeviceSettingsRisk.detectorMap.containsKey(risk.key)) {
                            // Add acknowledgement step only for risks that have no detector
                            val ackStepString = buildString {
                                append("${risk.stepsToResolve.size + 1}) Return to the app\n")
                                append("${risk.stepsToResolve.size + 2}) Tap 'Acknowledge'")
                            }

                            "${stepsString}\n$ackStepString"
                        } else {
                            stepsString
                        }

                        // The flag is true only when a saved row whose riskId equals this risk's
                        // key was already acknowledged.
                        risk.key to DeviceSettingsRisk(
                            risk.key,
                            userId,
                            risk.title,
                            risk.description,
                            detailsWithAcknowledgeStep,
                            acknowledgedRiskIds.contains(risk.key),
                            risk.location
                        )
                    }

                logRiskSummary(userId, riskMap)

                // The Success action is emitted only after the insert completes, and it carries
                // the same map that was stored.
                deviceSettingsRiskDao.insertDeviceSettingsRisks(riskMap.values.toList())
                    .andThen(Single.just<ReadinessEpicAction>(ReadinessEpicAction.GetDeviceRisksResult.Success(
                        riskMap,
                        Instant.now()
                    )))
            }
            .onErrorReturn { error ->
                Logger.e(TAG, "invoke", "Error: ${error.localizedMessage}", error)
                // onErrorReturn means subscribers always receive an action, never an error.
                // Failures from the read, the mapping or the insert all land here with the current
                // time.
                ReadinessEpicAction.GetDeviceRisksResult.Failure(error, Instant.now())
            }
    }

    /**
     * Sorts the map's keys into resolved and unresolved using isResolved, then logs a single
     * report. A missing or unresolved value counts as unresolved.
     */
    private fun logRiskSummary(userId: String, risksMap: Map<String, DeviceSettingsRisk>) {
        val resolved = ArrayList<String>()
        val unresolved = ArrayList<String>()

        risksMap.keys.forEach { key ->
            val risk = risksMap[key]
            if (risk?.isResolved() == true) resolved.add(key) else unresolved.add(key)
        }

        // An empty map also counts as HEALTHY, but then the health line is not printed.
        val health = if (unresolved.isEmpty()) HEALTHY else NEEDS_ATTENTION

        val output = buildString {
            appendLine("DeviceRisk Status Report | User: $userId | Total: ${risksMap.size}")
            appendLine("━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")

            if (risksMap.isEmpty()) {
                appendLine("No risks detected")
            } else {
                appendLine("RESOLVED (${resolved.size}): ${resolved.joinToString(", ")}")
                appendLine("UNRESOLVED (${unresolved.size}): ${unresolved.joinToString(", ")}")
                appendLine("Risk Health: $health")
            }

            // The root status is added to every report, including one with no risks.
            appendLine("Device Rooted: ${rootDetector.isDeviceRooted()}")
        }

        Logger.i(TAG, "logRiskSummary", output)
    }

    companion object {
        private const val HEALTHY = "HEALTHY"
        private const val NEEDS_ATTENTION = "NEEDS_ATTENTION"
        private const val TAG = "SaveDeviceRisksUseCase"
    }
}
