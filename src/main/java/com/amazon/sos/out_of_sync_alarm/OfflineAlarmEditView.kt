package com.amazon.sos.out_of_sync_alarm

import android.view.accessibility.AccessibilityEvent

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.ActionAlertDialog
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.profile.reducers.OfflineAlarmUiState
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazon.sos.util.extensions.addTo

/**
 * Compose screen for editing offline alarm settings, redrawn from the Store's profileState.
 */
class OfflineAlarmEditView(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val rootView = findViewById<ComposeView>(R.id.compose_view)
        // The root is made focusable, and a focus event is sent 50 ms later, so accessibility
        // services move to this screen after attachment completes.
        rootView.isFocusable = true
        rootView.postDelayed({
            rootView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }, 50)

        // Every profileState emission replaces the whole composition. The subscription is added to
        // compositeDisposable so it is released along with it.
        Store.listen(
            { it.profileState }
        ) { profileState ->
            rootView.setContent {

                PagingTheme {

                    Scaffold(
                        topBar = {
                            TopAppBar(
                                title = {
                                    Text(
                                        text = context.getString(R.string.offline_notification),
                                        style = MaterialTheme.typography.headlineSmall
                                    )
                                },
                                navigationIcon = {
                                    BackButton { onBackPressed() }
                                })
                        },
                    ) { innerPadding ->

                        val state = profileState.offlineAlarmUiState

                        // In the Canceling state, a confirmation dialog appears. Yes pops the
                        // screen without saving, and No dismisses the dialog through the Store.
                        if (state is OfflineAlarmUiState.Canceling) {
                            ActionAlertDialog(
                                dismiss = {
                                    Store.dispatch(ProfileUiAction.ExitOfflineAlarmViewDialog)
                                },
                                title = stringResource(R.string.unsaved_settings),
                                description = stringResource(R.string.unsaved_settings_description),
                                actionText = stringResource(R.string.dialog_yes),
                                action = { Store.dispatch(NavigationAction.PopScreen) },
                                dismissText = stringResource(R.string.dialog_no))
                        }

                        // With no userSettings loaded, a placeholder text is shown instead of the
                        // editor.
                        profileState.userSettings?.let { userSettings ->
                            OfflineAlarmSettingsView(
                                userSettings.offlineAlarmSettings,
                                profileState.currentlyEditedOfflineAlarmSettings,
                                modifier = Modifier.padding(innerPadding)
                            )
                        } ?: run { NoAlarmSettingsText(modifier = Modifier.padding(innerPadding)) }
                    }
                }
            }
        }.addTo(compositeDisposable)
    }

    /**
     * Back does not pop the screen itself; it dispatches an action and the screen follows the
     * resulting state.
     */
    override fun onBackPressed() {
        Store.dispatch(ProfileUiAction.BackOutOfOfflineAlarmEditView)
    }
}
