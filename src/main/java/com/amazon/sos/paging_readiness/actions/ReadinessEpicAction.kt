/*
 * Defines every action for paging readiness, each an Action from the redux core. The interface is
 * sealed, so a when over it can cover all cases with no else branch. Each result family splits
 * into Success and Failure subtypes, and both carry an Instant.
 */
package com.amazon.sos.paging_readiness.actions

import android.view.ViewGroup
import com.amazon.sos.GetRisksQuery
import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.redux.core.Action
import com.amazon.sos.storage.readiness.DeviceSettingsRisk
import java.time.Instant

sealed interface ReadinessEpicAction : Action {
    data class OnViewRisk(val risk: DeviceSettingsRisk) : ReadinessEpicAction
    /**
     * Carries a whole ReadinessTile for the given TileId, not a partial change.
     */
    data class UpdateReadinessTile(
        val id: TileId,
        val tile: ReadinessTile): ReadinessEpicAction

    data object OnClickEasterEgg: ReadinessEpicAction
    data object SetVersionLoading: ReadinessEpicAction
    data object RebuildVersionTile: ReadinessEpicAction

    /**
     * Success holds device risks keyed by String, where GetRisksResult holds a list of query
     * risks.
     */
    sealed interface GetDeviceRisksResult : ReadinessEpicAction {
        data class Success(
            val deviceRisksMap: Map<String, DeviceSettingsRisk>,
            val instant: Instant
        ) : GetDeviceRisksResult

        data class Failure(
            val error: Throwable,
            val instant: Instant
        ) : GetDeviceRisksResult
    }

    sealed interface GetRisksResult : ReadinessEpicAction {
        data class Success(
            val risks: List<GetRisksQuery.Risk>,
            val instant: Instant
        ) : GetRisksResult

        data class Failure(
            val error: Throwable,
            val instant: Instant
        ) : GetRisksResult
    }

    /**
     * isAck is a Boolean for riskId, so one action type covers both true and false.
     */
    data class AcknowledgeDeviceRisk(
        val riskId: String,
        val isAck: Boolean
    ) : ReadinessEpicAction


    /**
     * Overrides eventTag from Action, and building it with no argument uses the tag startPushTest.
     */
    data class StartPushNotificationReadinessCheck(override val eventTag: String = "startPushTest") : ReadinessEpicAction


    data object WaitForActivation : ReadinessEpicAction
    data object ActivationSuccess : ReadinessEpicAction
    data object ActivationFailure : ReadinessEpicAction

    data object WaitForTestPushNotification : ReadinessEpicAction
    /**
     * The field is a var, so it can be reassigned after creation, and equals and hashCode follow
     * its current value.
     */
    data class TestPushArrivalSuccess(var testPushArrivalTime: Long) : ReadinessEpicAction
    data object SendTestPushSuccess : ReadinessEpicAction
    data class TestPushFailure(var error: ErrorEntity) : ReadinessEpicAction

    data object RebuildPushTestTile: ReadinessEpicAction
    data object RebuildConnectionTile: ReadinessEpicAction
    data object RebuildDndTile: ReadinessEpicAction

    /**
     * Carries a ViewGroup, so the action holds a live view reference for whatever handles it.
     */
    data class RebuildAuthTile(var view: ViewGroup): ReadinessEpicAction

    data object LogoutClick : ReadinessEpicAction
    data class LogoutFailure(
        var error: Throwable
    ): ReadinessEpicAction
    data object ResetLogout : ReadinessEpicAction
    data object LogoutSuccess: ReadinessEpicAction

    data object ShowLogout: ReadinessEpicAction

}
