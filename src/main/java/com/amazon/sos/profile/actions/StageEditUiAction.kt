/*
 * Declares one UI action that plays a chosen notification sound at a given volume.
 */
package com.amazon.sos.profile.actions

import com.amazon.sos.redux.core.Action

sealed class StageEditUiAction : Action {
    data class PlaySelectedNotificationSound(
        val soundName: String,
        val soundPath: String,
        val volume: Int
    ) : StageEditUiAction()
}
