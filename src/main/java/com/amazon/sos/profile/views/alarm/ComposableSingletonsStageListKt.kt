/*
 * Holds reusable composable blocks for the alarm stage list screen, each built once as a field and
 * referenced by other blocks or by the screen. The top bar block is built from other fields in the
 * same object: a title, a back button, and an action block. That action keeps its own remembered
 * flag, which decides whether an info dialog is shown. The dialog's title, text and buttons are
 * themselves fields here. The remaining text blocks label buttons and dialogs for adding stages,
 * confirming a delete, and stopping a playing alarm. The last two blocks render StageListContent
 * with sample settings, one with two stages and one with none.
 */
package com.amazon.sos.profile.views.alarm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.profile.reducers.ProfileState
import com.amazon.sos.snackbar.SnackbarState
import com.amazon.sos.storage.paging_settings.PagingSettings
import com.amazon.sos.storage.paging_settings.alarm.AlarmSettings
import com.amazon.sos.storage.paging_settings.alarm.Stage
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings

internal object `ComposableSingletons$StageListKt` {

    internal val lambda_1 =
        @Composable
        {
            Text(
                text = stringResource(R.string.alarming),
                style = MaterialTheme.typography.headlineSmall
            )
        }

    internal val lambda_2 =
        @Composable
        {
            BackButton()
        }

    internal val lambda_3 =
        @Composable
        {
            // The null content description means accessibility services get no label for this
            // icon.
            Icon(painterResource(R.drawable.ic_outline_info_24), null)
        }

    /**
     * Draws nothing. The info dialog passes it as its confirm button, so that dialog offers only
     * the dismiss button.
     */
    internal val lambda_4 =
        @Composable
        {
        }

    internal val lambda_5: @Composable RowScope.() -> Unit =
        @Composable
        {
            Text(
                text = "Dismiss",
                color = MaterialTheme.colorScheme.onSurface
            )
        }

    internal val lambda_6 =
        @Composable
        {
            Text(stringResource(R.string.alarm_stage))
        }

    internal val lambda_7 =
        @Composable
        {
            Text(stringResource(R.string.multi_stage_info))
        }

    internal val lambda_8: @Composable RowScope.() -> Unit =
        @Composable
        {
            // The flag starts false and is kept across recompositions of this block only, so each
            // placement of the top bar has its own dialog state. The flag resets once the block
            // leaves composition.
            var showDialog by remember { mutableStateOf(false) }
            // A tap only raises the flag; the dialog below appears on the next recomposition.
            IconButton(onClick = { showDialog = true }, content = `ComposableSingletons$StageListKt`.lambda_3)

            // The dialog exists in composition only while the flag is true, so clearing the flag
            // is what removes it.
            if (showDialog) {
                // Both a dismiss request, such as a tap outside or the back key, and the outlined
                // button clear the flag, so every way out closes the dialog the same way.
                AlertDialog(
                    onDismissRequest = { showDialog = false },
                    confirmButton = `ComposableSingletons$StageListKt`.lambda_4,
                    dismissButton = {
                        OutlinedButton(onClick = {
                            showDialog = false
                        }, content = `ComposableSingletons$StageListKt`.lambda_5)
                    },
                    title = `ComposableSingletons$StageListKt`.lambda_6,
                    text = `ComposableSingletons$StageListKt`.lambda_7
                )
            }
        }

    /**
     * TopAppBar is marked experimental in Material 3, so building it needs this opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    internal val lambda_9 =
        @Composable
        {
            // The title, back button and info action are fields of this object, so the bar is
            // assembled from shared blocks rather than from new lambdas.
            TopAppBar(
                title = `ComposableSingletons$StageListKt`.lambda_1,
                navigationIcon = `ComposableSingletons$StageListKt`.lambda_2,
                actions = `ComposableSingletons$StageListKt`.lambda_8
            )
        }

    /**
     * Label blocks typed as RowScope content fit the content slot of buttons, which lay out their
     * children in a row.
     */
    internal val lambda_10: @Composable RowScope.() -> Unit =
        @Composable
        {
            Text(stringResource(R.string.add_stage))
        }

    internal val lambda_11: @Composable RowScope.() -> Unit =
        @Composable
        {
            Text(stringResource(R.string.dialog_yes))
        }

    internal val lambda_12: @Composable RowScope.() -> Unit =
        @Composable
        {
            Text(stringResource(R.string.dialog_no))
        }

    /**
     * This title and the message below are plain blocks, typed to fit dialog title and text slots
     * rather than button content.
     */
    internal val lambda_13 =
        @Composable
        {
            Text(stringResource(R.string.confirm))
        }

    internal val lambda_14 =
        @Composable
        {
            Text(stringResource(R.string.confirm_delete_stage_message))
        }

    internal val lambda_15: @Composable RowScope.() -> Unit =
        @Composable
        {
            Text(stringResource(R.string.stop))
        }

    /**
     * This title and the description below describe an alarm that is currently playing, alongside
     * the stop label above.
     */
    internal val lambda_16 =
        @Composable
        {
            Text(stringResource(R.string.playing_alarm))
        }

    internal val lambda_17 =
        @Composable
        {
            Text(stringResource(R.string.playing_alarm_description))
        }

    internal val lambda_18 =
        @Composable
        {
            // Sample with two stages, one without vibration for 5 minutes and one vibrating for 15,
            // so both kinds of row are shown.
            StageListContent(
                ProfileState(
                    pagingSettings = PagingSettings(
                        ownerId = "test",
                        doNotDisturbSettings = DoNotDisturbSettings.Off,
                        supportsFullScreenNotification = true,
                        alarmSettings = AlarmSettings(
                            alarmStages = listOf(
                                Stage(notificationVolume = 5, notificationSound = "Crazy", notificationSoundPath = "", isVibrateEnabled = false, stageDuration = 5),
                                Stage(notificationVolume = 5, notificationSound = "Crazy", notificationSoundPath = "", isVibrateEnabled = true, stageDuration = 15)
                            )
                        ),
                        isAndroidAutoNotificationsEnabled = true
                    )
                ),
                SnackbarState.None
            )
        }

    /**
     * Passing an empty stage list renders the screen's state for a profile with no alarm stages,
     * while the other settings match the two-stage sample.
     */
    internal val lambda_19 =
        @Composable
        {
            StageListContent(
                ProfileState(
                    pagingSettings = PagingSettings(
                        ownerId = "test",
                        doNotDisturbSettings = DoNotDisturbSettings.Off,
                        supportsFullScreenNotification = true,
                        alarmSettings = AlarmSettings(
                            alarmStages = listOf()
                        ),
                        isAndroidAutoNotificationsEnabled = true
                    )
                ),
                SnackbarState.None
            )
        }
}
