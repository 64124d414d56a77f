/*
 * Screen that shows progress and results of the device-health checks through loaders and dialogs,
 * and sends user steps back to the Store. Each result dialog's OK button dispatches
 * ResetDeviceHealthState, which the reducer maps to None, so the screen returns to idle after the
 * user confirms. Leaving the screen resets the device-health state and then pops the navigation
 * tab.
 */
package com.amazon.sos.device_health.ui

import com.amazon.sos.R
import com.amazon.sos.device_health.actions.DeviceHealthUiAction
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView

class DeviceHealthView(navigationView: NavigationView) :
    BaseView(navigationView, R.layout.device_health_layout) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    fun showWaitForPushNotificationArrival() {
        // Any loader already showing is hidden first, so the waiting message replaces it instead
        // of stacking a second one.
        hideLoader()
        showLoader(context.getString(R.string.waiting_for_push))
        // Dispatched after the loader is shown, so the waiting message is already visible when the
        // wait begins.
        Store.dispatch(DeviceHealthUiAction.WaitForTestPushNotification)
    }

    fun showPushNotificationSuccess() {
        // The second button's label is an empty string and its callback does nothing, so OK is the
        // only action that changes state.
        showDialog(
            context.getString(R.string.push_received_success),
            context.getString(R.string.push_success_description),
            context.getString(R.string.okay),
            "",
            { Store.dispatch(DeviceHealthUiAction.ResetDeviceHealthState) },
            {}
        )
        hideLoader()
    }

    fun showPushNotificationTimeoutFailure() {
        showDialog(
            context.getString(R.string.error),
            context.getString(R.string.push_received_error_description),
            context.getString(R.string.okay),
            "",
            { Store.dispatch(DeviceHealthUiAction.ResetDeviceHealthState) },
            {}
        )
        hideLoader()
    }

    fun showPushNotificationRequestFailure() {
        showDialog(
            context.getString(R.string.error),
            context.getString(R.string.push_sent_error_description),
            context.getString(R.string.okay),
            "",
            { Store.dispatch(DeviceHealthUiAction.ResetDeviceHealthState) },
            {}
        )
        hideLoader()
    }

    fun showPlayAlarmStageFailure() {
        // Unlike the push result dialogs, this method does not call hideLoader.
        showDialog(
            context.getString(R.string.error),
            context.getString(R.string.playing_alarm_failure),
            context.getString(R.string.okay),
            "",
            { Store.dispatch(DeviceHealthUiAction.ResetDeviceHealthState) },
            {}
        )
    }

    override fun onBackPressed() {
        // The state is reset before PopTab, so the device-health state is already None when the
        // previous tab shows.
        Store.dispatch(DeviceHealthUiAction.ExitDeviceHealthScreen)
        Store.dispatch(NavigationAction.PopTab)
        hideLoader()
    }
}
