/*
 * Declares the alarm stage list UI actions: play and stop outcomes as singletons, a stage
 * readiness check that carries its stage, and starting, leaving or adding a stage edit.
 */
package com.amazon.sos.profile.actions

import com.amazon.sos.redux.core.Action
import com.amazon.sos.storage.paging_settings.alarm.Stage

sealed class StageListUiAction : Action {
    object PlayAlarmStageSuccess : StageListUiAction()
    object PlayAlarmStageFailure : StageListUiAction()
    object StopAlarmStageSuccess : StageListUiAction()
    object StopAlarmStageFailure : StageListUiAction()

    /**
     * Overrides eventTag from Action, defaulting to "testAlarmStage" unless the caller passes
     * another.
     */
    data class StartAlarmStagesReadinessCheck(
        val stage: Stage,
        override val eventTag: String = "testAlarmStage"
    ) : StageListUiAction()

    object StopAlarmStagesReadinessCheck: StageListUiAction()


    data class StartStageEdit(val stage: Stage) : StageListUiAction()
    object ExitStageEdit : StageListUiAction()
    object StartStageAdd : StageListUiAction()
}
