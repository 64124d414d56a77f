/*
 * Builds the profile settings card: a vertical stack of setting rows for alarm stages,
 * do-not-disturb, offline alarm, full-screen notifications and car notification mirroring,
 * followed by ThemeCard, with inset dividers between them. All displayed values come in as
 * parameters from the caller. Tapping a row dispatches NavigationAction.Push to the global Store
 * with a Screen named after the destination view's class and marked full screen. Two rows also act
 * on their own: DoNotDisturb dispatches a reset when an Until setting is already past, and
 * FullScreenNotification re-checks the full-screen permission every two seconds while it stays
 * composed.
 */
package com.amazon.sos.profile.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.util.ItemRow
import com.amazon.sos.do_not_disturb.actions.DoNotDisturbAction
import com.amazon.sos.do_not_disturb.ui.DoNotDisturbSelectionView
import com.amazon.sos.do_not_disturb.util.TilesSelectionTypeForDND
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.out_of_sync_alarm.OfflineAlarmEditView
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.profile.utils.FullScreenUtils
import com.amazon.sos.profile.utils.VolumeUtils
import com.amazon.sos.profile.views.alarm.StageList
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.storage.paging_settings.PagingSettings
import com.amazon.sos.storage.paging_settings.alarm.Stage
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings

import kotlinx.coroutines.delay

/**
 * Stateless entry point that only fans the settings out to the row composables; darkMode may be
 * null and is passed unchanged to ThemeCard.
 */
@Composable
fun SettingsCard(pagingSettings: PagingSettings, maxAlarmStreamVolume: Int, outOfSyncAlarmEnabled: Boolean,
                 darkMode: Int?
) {
    Card (
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface,
        )
    ) {
        Column() {
            // When alarmSettings is null the stage list is null, so AlarmStages still shows its
            // title and description but no stage rows.
            AlarmStages(
                stages = pagingSettings.alarmSettings?.alarmStages,
                maxAlarmStreamVolume = maxAlarmStreamVolume
            )
            // Each divider is inset 16 dp on both sides so it does not touch the card edges.
            HorizontalDivider(modifier = Modifier.padding(horizontal =16.dp))
            DoNotDisturb(doNotDisturbSettings = pagingSettings.doNotDisturbSettings)
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
            OfflineAlarm(outOfSyncAlarmEnabled)
            HorizontalDivider(modifier =Modifier.padding(horizontal =16.dp))
            FullScreenNotification(pagingSettings.supportsFullScreenNotification)
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
            AndroidAutoNotifications(pagingSettings.isAndroidAutoNotificationsEnabled)
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
            ThemeCard(darkMode)
        }
    }
}
/**
 * Shows a summary of at most the first three alarm stages, with their sound, volume percentage and
 * vibration flag; maxAlarmStreamVolume is the scale used to turn raw stream volumes into
 * percentages.
 */
@Composable
fun AlarmStages(stages: List<Stage>?,
                maxAlarmStreamVolume: Int) {
    // The whole block is a single tap target that opens StageList full screen; the individual
    // stage rows have no click handling of their own.
    Surface(
        onClick = {
            Store.dispatch(NavigationAction.Push(Screen(StageList::class.java.name, isFullScreen = true)))
        }
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(PaddingValues(top=8.dp))) {
                    Text(text = stringResource(id = R.string.alarm_settings))
                    Text(stringResource(id = R.string.alarm_settings_description))
                    Row(modifier = Modifier.padding(horizontal = 16.dp),
                        horizontalArrangement =  Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f) gives the stage container all of the row width left after the
                        // trailing 8 dp spacer.
                        Surface(modifier = Modifier
                            .weight(1f)
                            .testTag("stageContainer"),) {
                            Column(modifier = Modifier,
                                verticalArrangement = Arrangement.spacedBy(2.dp)) {
                                // Only the first three stages are listed, and idx is zero-based,
                                // so a fourth stage never appears. A stored sound name of "Crazy"
                                // is shown as "Siren (Classic)" and every other name is shown as
                                // stored. The Float volume is truncated with toInt before
                                // conversion.
                                stages?.take(3)
                                    ?.forEachIndexed { idx, stage ->
                                        StageRow(
                                            count = idx,
                                            name = if (stage.notificationSound == "Crazy")  "Siren (Classic)" else stage.notificationSound,
                                            volume = VolumeUtils.convertStreamVolumeToPercentage(
                                                stage.notificationVolume.toInt(),
                                                maxAlarmStreamVolume
                                            ),
                                            isVibrate = stage.isVibrateEnabled,
                                        )
                                    }
                            }
                        }
                        Spacer(Modifier.width(8.dp))
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}

/**
 * Lays out a single stage line as its 1-based number, its name, a vibration icon or an equal-sized
 * blank, and the right-aligned volume. The name (weight 0.4) and the volume (weight 0.15) split
 * the leftover width about 73% to 27%. For example, with 110 dp free the name gets 80 dp and the
 * volume gets 30 dp.
 */
@Composable
fun StageRow(count: Int, name: String, volume: Int, isVibrate: Boolean, modifier: Modifier = Modifier) {
    ProvideTextStyle(value = MaterialTheme.typography.bodyMedium) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp)
                .testTag("stage"),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "${count + 1}:", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
            Text(text = name, modifier = Modifier.weight(0.4f), overflow = TextOverflow.Ellipsis, maxLines = 1)
            // The 24 dp spacer in the else branch matches the Material3 Icon default size, which
            // keeps the volume column aligned whether or not vibration is on.
            if (isVibrate) {
                Icon(painter = painterResource(id = R.drawable.ic_outline_vibration_24), contentDescription = stringResource(id = R.string.vibration_enabled))
            } else {
                Spacer(modifier = Modifier.size(24.dp)) // spacer so that numbers align
            }
            Text(
                text = "$volume%",
                modifier = Modifier
                    .wrapContentWidth()
                    .weight(0.15f), textAlign = TextAlign.Right, maxLines = 1)
        }
    }
}

@Composable
fun DoNotDisturb(doNotDisturbSettings: DoNotDisturbSettings) {
    // The effect is keyed on the settings object, so it runs on entry and again whenever the
    // settings value changes. An Until whose timestamp is at or before now is cleared by
    // dispatching ResetDoNotDisturb. An Until that expires while the row stays on screen with the
    // same settings is not re-checked.
    LaunchedEffect(doNotDisturbSettings) {
        if (doNotDisturbSettings is DoNotDisturbSettings.Until) {
            if (doNotDisturbSettings.untilTimestamp <= System.currentTimeMillis()) {
                Store.dispatch(DoNotDisturbAction.ResetDoNotDisturb)
            }
        }
    }
    val context = LocalContext.current
    // The subtext is rebuilt on every recomposition from the current settings, using the PROFILE
    // tile type.
    val dndSubtextValue = ServiceLocator.doNotDisturbDescription.getDndSubtext(doNotDisturbSettings, context,
    TilesSelectionTypeForDND.PROFILE)

    ItemRow(
        stringResource(R.string.do_not_disturb_settings),
        dndSubtextValue,
        {
            // The leading icon shows the remove-circle drawable only for Off; every other settings
            // state shows the do-not-disturb-on drawable.
            Icon(painterResource(
                id = if (doNotDisturbSettings is DoNotDisturbSettings.Off)
                    R.drawable.ic_outline_remove_circle_outline_24
                else
                    R.drawable.ic_baseline_do_not_disturb_on_24),
                contentDescription = null)
        },
        { Icon(painterResource(R.drawable.ic_baseline_chevron_right_24), contentDescription = null) },
        { Store.dispatch(NavigationAction.Push(Screen(
            DoNotDisturbSelectionView::class.java.name, isFullScreen = true))) }
    )
}

@Composable
fun OfflineAlarm(offlineAlarmEnabled: Boolean) {
    // The subtitle shows the enabled string when the offline alarm is on, and otherwise the prompt
    // string.
    ItemRow(
        stringResource(R.string.offline_alarm),
        stringResource(id = if (offlineAlarmEnabled) R.string.enabled else R.string.offline_get_notified),
        { Icon(painter =  painterResource(id = R.drawable.ic_baseline_signal_cellular_off_24), contentDescription = null)},
        { Icon(painterResource(R.drawable.ic_baseline_chevron_right_24), contentDescription = null) },
        {
            // Both actions are dispatched on each tap, in this order: navigation first, then
            // resetting the currently edited offline alarm.
            Store.dispatch(NavigationAction.Push(Screen(OfflineAlarmEditView::class.java.name, isFullScreen = true)))
            Store.dispatch(ProfileUiAction.ResetCurrentlyEditedOfflineAlarm)
        }
    )
}

@Composable
fun FullScreenNotification(supportsFullScreenNotification: Boolean) {
    // The state is seeded synchronously so the first frame already reflects the current
    // permission, and remember keeps it across recompositions.
    var hasPermission by remember { mutableStateOf(FullScreenUtils.checkFullScreenPermissions()) }
    
    // Keyed on Unit, the loop starts once each time the row enters composition. It is cancelled at
    // delay when the row leaves, so permission changes made while the row stays shown appear
    // within about two seconds.
    LaunchedEffect(Unit) {
        while (true) {
            delay(2000)
            hasPermission = FullScreenUtils.checkFullScreenPermissions()
        }
    }
    
    // The row shows enabled only when the device supports full-screen notifications and the
    // permission is granted. For example, supported with the permission denied shows disabled.
    ItemRow(
        stringResource(R.string.full_screen_notifications),
        stringResource(id = if (supportsFullScreenNotification && hasPermission) R.string.enabled else R.string.disabled),
        { Icon(painter =  painterResource(id = R.drawable.ic_outline_fullscreen_24), contentDescription = null)},
        { Icon(painterResource(R.drawable.ic_baseline_chevron_right_24), contentDescription = null) },
        { Store.dispatch(NavigationAction.Push(Screen(FullScreenNotificationSelectorView::class.java.name, isFullScreen = true)))},
    )
}

/**
 * Unlike the other rows, this one forwards a caller-supplied modifier to ItemRow; the subtitle
 * reflects only the enabled flag passed in.
 */
@Composable
fun AndroidAutoNotifications(enabled: Boolean, modifier: Modifier = Modifier) {
    ItemRow(
        stringResource(R.string.car_notification_mirroring),
        stringResource(id = if (enabled) R.string.enabled else R.string.disabled),
        {
            Icon(painter =  painterResource(id = R.drawable.ic_outline_car_24_filled), contentDescription = null)},
        { Icon(painterResource(R.drawable.ic_baseline_chevron_right_24), contentDescription = null) },
        { Store.dispatch(NavigationAction.Push(Screen(AndroidAutoNotificationsView::class.java.name, isFullScreen = true)))},
        modifier
    )
}
