/*
 * Shows and edits the offline alarm settings on a Compose screen hosted by a BaseView. The view
 * listens to the Store's profile state and redraws on each change, so every edit goes out as a
 * dispatched action and comes back as new state. The composables keep no state of their own
 * besides scroll position. Both the stored settings and the currently edited copy are passed down,
 * and comparing them decides whether the Save button shows. Back presses and the unsaved-settings
 * dialog are also driven by dispatched actions rather than by the view itself.
 */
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
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Switch
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.compose.ui.theme.loading
import com.amazon.sos.profile.actions.ProfileEpicAction
import com.amazon.sos.storage.user_settings.OfflineAlarmSettings
import kotlin.math.roundToInt

class OfflineAlarmEditView(navigationView: NavigationView) : BaseView(navigationView, R.layout.compose_view) {

    /**
     * Sets up accessibility focus and binds the screen to the Store; the subscription is added to
     * compositeDisposable so it is released along with the view's other disposables.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val rootView = findViewById<ComposeView>(R.id.compose_view)
        rootView.isFocusable = true
        // The focus event is posted 50 ms later instead of sent at once, so it goes out on a later
        // turn of the message loop, after attach has finished.
        rootView.postDelayed({
            rootView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }, 50)

        // Selects profileState and calls setContent again for each emitted value, recomposing the
        // whole screen from that snapshot.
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

                        // Canceling shows an unsaved-settings dialog. Dismissing it dispatches
                        // ExitOfflineAlarmViewDialog, and the yes action pops the screen without
                        // dispatching any save.
                        if (state is OfflineAlarmUiState.Canceling) {
                            ActionAlertDialog(
                                onDismissRequest = {
                                    Store.dispatch(ProfileUiAction.ExitOfflineAlarmViewDialog)
                                },
                                title = stringResource(R.string.unsaved_settings),
                                content = stringResource(R.string.unsaved_settings_description),
                                actionName = stringResource(R.string.dialog_yes),
                                onClick = { Store.dispatch(NavigationAction.PopScreen) },
                                alternateCancelName = stringResource(R.string.dialog_no))
                        }

                        // Without loaded user settings there are no stored values to compare edits
                        // against, so a centered notice is shown instead of the editor.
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
     * Back does not pop the screen here; it only dispatches BackOutOfOfflineAlarmEditView, and the
     * resulting state decides what is shown next.
     */
    override fun onBackPressed() {
        Store.dispatch(ProfileUiAction.BackOutOfOfflineAlarmEditView)
    }
}

/**
 * Adapts the edited settings to the editor: minutes become a Float for the slider, and each
 * callback dispatches a ProfileUiAction. Slider values are rounded back with roundToInt, so 4.6 is
 * stored as 5.
 */
@Composable
fun OfflineAlarmSettingsView(
    existingSettings: OfflineAlarmSettings,
    currentEditedOfflineAlarmSettings: OfflineAlarmSettings,
    modifier: Modifier = Modifier,
) {

    OfflineAlarmSettingsEdit(
        existingSettings,
        currentEditedOfflineAlarmSettings.isEnabled,
        currentEditedOfflineAlarmSettings.minutesBeforeAlarm.toFloat(),
        currentEditedOfflineAlarmSettings.isSoundEnabled,
        updateIsEnabled = {
            Store.dispatch(ProfileUiAction.ToggleOfflineAlarm(it))
        },
        updateMinutesBefore = {
            Store.dispatch(ProfileUiAction.SetOfflineMinutesBeforeAlarm(it.roundToInt()))
        },
        updateIsSoundEnabled = {
            Store.dispatch(ProfileUiAction.ToggleOfflineAlarmSound(it))
        },
        modifier = modifier
    )
}


/**
 * Fallback shown when the profile has no user settings.
 */
@Composable
fun NoAlarmSettingsText(modifier: Modifier) {

    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.no_profile_settings_detected),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/**
 * Stateless editor: every value comes in as a parameter and every change goes out through a
 * callback. The one exception is Save, which dispatches SaveOfflineAlarmSettings itself.
 */
@Composable
fun OfflineAlarmSettingsEdit(
    existingSettings: OfflineAlarmSettings,
    isEnabled: Boolean,
    minutesBefore: Float,
    isSoundEnabled: Boolean,
    updateIsEnabled: (Boolean) -> Unit,
    updateMinutesBefore: (Float) -> Unit,
    updateIsSoundEnabled: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {


    Column(
        modifier = modifier
            .padding(16.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Card {
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The header icon tint follows isEnabled: secondary while on, onSurface while
                    // off.
                    Icon(
                        painter = painterResource(R.drawable.ic_outline_perm_scan_wifi_24),
                        contentDescription = stringResource(R.string.offline_notification_context),
                        modifier = Modifier.size(24.dp),
                        tint = if (isEnabled) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.onSurface
                    )
                    Text(
                        text = stringResource(R.string.offline_notification),
                        style = MaterialTheme.typography.titleMedium
                    )
                }

                Text(
                    text = stringResource(R.string.offline_notify_description)
                )
                RowButtonWithSwitch(isEnabled, updateIsEnabled)

                // Bounds 1 to 10 with 8 steps give ten stops, one per whole minute: the 8 inner
                // stops split the 9-minute range into 1-minute gaps.
                AnimatedVisibility(visible = isEnabled) {
                    MinutesBeforeAlarmSliderSetting(stringResource(R.string.offline_length_before_alarm_context), minutesBefore, 1f, 10f, 8, updateMinutesBefore)
                }
            }
        }

        // The spacer sits inside the animated block, so the extra gap disappears together with the
        // sound card when the alarm is off.
        AnimatedVisibility(visible = isEnabled) {
            Column {
                Spacer(Modifier.height(8.dp))

                Card {
                    OfflineAlarmSetting(isSoundEnabled, updateIsSoundEnabled)
                }

            }
        }

        // Save appears only when the edit differs from what is stored: any change of isEnabled,
        // or, while the stored alarm is enabled, a change of minutes or sound. Example: stored is
        // enabled, 5 minutes, sound on; moving the slider to 6 shows Save, and moving back to 5
        // hides it. If stored and edited are both disabled, minute or sound changes alone leave it
        // hidden.
        AnimatedVisibility(
            visible = (
                    existingSettings.isEnabled != isEnabled
                            || (existingSettings.isEnabled && (existingSettings.minutesBeforeAlarm != minutesBefore.toInt() || existingSettings.isSoundEnabled != isSoundEnabled))
                    )
        ) {
            // Saves all three edited values together. minutesBefore.toInt() truncates, but values
            // arriving through OfflineAlarmSettingsView are already whole numbers.
            Button(
                onClick = {
                    Store.dispatch(
                        ProfileEpicAction.SaveOfflineAlarmSettings(
                            isEnabled,
                            minutesBefore.toInt(),
                            isSoundEnabled
                        )
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
            ) {
                ComposableSingletons.OfflineAlarmEditViewLambdas.lambda_1(this)
            }
        }
    }
}

/**
 * The whole row is one toggleable with the Switch role, so a tap anywhere flips the value. The
 * label and the switch clear their own semantics, so a screen reader announces the row as a single
 * switch instead of three separate nodes.
 */
@Composable
fun RowButtonWithSwitch(isEnabled: Boolean, updateIsEnabled: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .toggleable(
                value = isEnabled,
                role = Role.Switch,
                onValueChange = updateIsEnabled
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Status icon with a null contentDescription; the row's toggle semantics already report
        // the on/off state.
        Icon(
            imageVector = if (isEnabled) Icons.Outlined.Check else Icons.Outlined.Clear,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = if (isEnabled) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.onSurface
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = if (isEnabled) stringResource(R.string.enabled) else stringResource(R.string.disabled),
            modifier = Modifier
                .weight(1f)
                .clearAndSetSemantics { },
        )
        Switch(
            checked = isEnabled,
            onCheckedChange = updateIsEnabled,
            modifier = Modifier.clearAndSetSemantics { }
        )
    }

}


/**
 * Shows a titled clock header, a slider and the formatted minutes below it. The formatted minutes
 * string is also the slider's stateDescription, and the offline-length context string is its
 * contentDescription.
 */
@Composable
fun MinutesBeforeAlarmSliderSetting(
    title: String,
    sliderValue: Float,
    rangeLowerBound: Float,
    rangeUpperBound: Float,
    step: Int,
    onValueChange: (Float) -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_outline_access_time_24),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.secondary
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = title
            )
            Spacer(Modifier.weight(1f))
        }

        run {
            val minutesTemplate = stringResource(R.string.minutes_to_offline_alarm_template)
            // Any value above 1 picks the plural suffix: 1.0 gives the singular form and 2.0 the
            // plural one. The template then takes the whole minutes and that suffix.
            val isMultipleString = if (sliderValue > 1) {
                stringResource(R.string.multiple_item_s)
            } else {
                stringResource(R.string.one_item_no_s)
            }
            val contentDescription =
                String.format(minutesTemplate, sliderValue.toInt(), isMultipleString)
            val contextDescription =
                stringResource(R.string.offline_length_before_alarm_context)
            // With mergeDescendants false, the semantics land on the slider node itself: it reads
            // the context label and reports the minute text as its state.
            Slider(
                value = sliderValue,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .semantics(mergeDescendants = false) {
                        stateDescription = contentDescription
                        this.contentDescription = contextDescription
                    },
                valueRange = rangeLowerBound..rangeUpperBound,
                colors = SliderDefaults.colors(
                    thumbColor = MaterialTheme.colorScheme.secondary,
                    activeTrackColor = MaterialTheme.colorScheme.secondary,
                    inactiveTrackColor = MaterialTheme.colorScheme.primary,
                    activeTickColor = MaterialTheme.colorScheme.secondary,
                    inactiveTickColor = MaterialTheme.colorScheme.loading
                ),
                steps = step
            )
            // The visible caption recomputes the same text the slider reports as its state.
            val minutesTemplate1 = stringResource(R.string.minutes_to_offline_alarm_template)
            val isMultipleString1 = if (sliderValue > 1) {
                stringResource(R.string.multiple_item_s)
            } else {
                stringResource(R.string.one_item_no_s)
            }
            Text(
                text = String.format(
                    minutesTemplate1,
                    sliderValue.toInt(),
                    isMultipleString1
                ),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
        Spacer(Modifier.height(8.dp))
    }
}


/**
 * Sound toggle card; isEnabled here is the sound flag, not the alarm's on/off state. As in
 * RowButtonWithSwitch, the row is the toggle target and the switch's own semantics are cleared.
 */
@Composable
fun OfflineAlarmSetting(
    isEnabled: Boolean,
    updateIsSoundEnabled: (Boolean) -> Unit

) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .toggleable(
                    value = isEnabled,
                    role = Role.Switch,
                    onValueChange = updateIsSoundEnabled
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_outline_notifications_24),
                contentDescription = stringResource(R.string.offline_alarm_sound_context),
                modifier = Modifier.size(24.dp),
                tint = if (isEnabled) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.onSurface
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.alarm_sound)
            )
            Spacer(Modifier.weight(1f))

            Switch(
                checked = isEnabled,
                onCheckedChange = updateIsSoundEnabled,
                modifier = Modifier.clearAndSetSemantics { }
            )
        }

        // Extra content under the toggle shows only while sound is on.
        AnimatedVisibility(visible = isEnabled) {

            ComposableSingletons.OfflineAlarmEditViewLambdas.lambda_4(this)
        }
    }
}

/**
 * Previews wrap their content in PagingTheme, so theme colors and typography resolve as they do on
 * a device.
 */
@Preview
@Composable
fun ShowMeDefaultText() {
    PagingTheme {
        ComposableSingletons.OfflineAlarmEditViewLambdas.lambda_9()
    }
}

@Preview
@Composable
fun ShowMeOfflineAlarm() {
    PagingTheme {
        ComposableSingletons.OfflineAlarmEditViewLambdas.lambda_14()
    }
}
