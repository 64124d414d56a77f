/*
 * Reuses StageEditView's screen to add a stage, changing only the header title and what confirm
 * does.
 */
package com.amazon.sos.profile.views

import android.widget.TextView
import com.amazon.sos.R
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.redux.Store
import com.amazon.sos.storage.paging_settings.alarm.Stage
import com.amazon.sos.ui.extensions.getString

class StageAddView(navigationView: NavigationView) : StageEditView(navigationView) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        findViewById<TextView>(R.id.header_title).text = resources.getString(R.string.add_stage)
    }

    /**
     * With vibrate off and a volume below 1, for example 0, the stage is refused with a toast and
     * nothing is dispatched. A volume of 0 with vibrate on is still added.
     */
    override fun onConfirmClicked(confirmedStage: Stage) =
        if (!confirmedStage.isVibrateEnabled && confirmedStage.notificationVolume < 1L) {
            showToast(R.string.minimum_volume_not_met.getString(context))
        } else {
            Store.dispatch(
                ProfileUiAction.AddStage(
                    stage = confirmedStage
                )
            )
        }
}
