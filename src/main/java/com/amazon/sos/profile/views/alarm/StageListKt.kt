/*
 * Renders the alarm stage list screen from a ProfileState snapshot, drawing each stage as a card
 * with its duration, vibration, volume and ringtone. User intents (add, edit, delete, readiness
 * check) are dispatched to the global Store rather than changing the list here, so new stages only
 * appear once a new profileState is passed back in. Two pieces of local Compose state drive the
 * dialogs: the stage awaiting delete confirmation, and whether the readiness check dialog is open.
 * StageItem formats one stage and reports clicks through callbacks that StageListContent wires to
 * Store actions or to that local state. StageDetailRow draws one label and value pair.
 */
package com.amazon.sos.profile.views.alarm

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.profile.actions.StageListUiAction
import com.amazon.sos.profile.reducers.ProfileState
import com.amazon.sos.profile.utils.VolumeUtils
import com.amazon.sos.redux.Store
import com.amazon.sos.snackbar.SnackbarState
import com.amazon.sos.storage.paging_settings.alarm.Stage

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StageListContent(
    profileState: ProfileState,
    snackbarState: SnackbarState
) {
    // A missing pagingSettings or alarmSettings collapses to an empty list, so the screen shows
    // its empty state instead of failing.
    val alarmStages = profileState.pagingSettings?.alarmSettings?.alarmStages ?: emptyList()
    // Every StageItem converts its stored volume against this same device maximum to get a
    // percentage.
    val maxVolume = profileState.deviceMetadataState.maxAlarmStreamVolume
    // Track which stage to delete (null = no delete dialog shown)
    var stageToDelete by remember { mutableStateOf<Stage?>(null) }

    // Whether the readiness check dialog is shown
    var showTestDialog by remember { mutableStateOf(false) }

    // From here on only stages is read, so its size decides both the Add button and whether delete
    // is offered.
    val stages = alarmStages

    // The Scaffold places the Add button in the bottom bar and passes paddingValues to the body,
    // so the list and the empty state are not drawn beneath the top or bottom bars.
    Scaffold(
        topBar = {
            TopAppBar(title = { Text(stringResource(R.string.alarm_stages)) })
        },
        bottomBar = {
            // Only show Add button if less than 3 stages
            if (stages.size < 3) {
                // The button only dispatches StartStageAdd and adds nothing itself. It is hidden
                // once 3 stages exist, the highest number StageItem has a localized title for.
                Button(
                    onClick = {
                        Store.dispatch(StageListUiAction.StartStageAdd)
                    },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .windowInsetsPadding(NavigationBarDefaults.windowInsets)
                ) {
                    Text(stringResource(R.string.add_stage))
                }
            }
        }
    ) { paddingValues ->
        val listState = rememberLazyListState()
        // An empty list is reached when no stages are configured or when the settings are null.
        // The Add button still shows in that case because 0 is less than 3.
        if (stages.isEmpty()) {
            // Empty state
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // These two texts are the whole empty state, a headline and a hint that points to
                // the Add button below.
                Text(
                    text = stringResource(R.string.no_alarm_stages_configured_yet),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
                Text(
                    text = stringResource(R.string.add_your_first_stage_below),
                    textAlign = TextAlign.Center,
                    color = colorResource(R.color.subtext),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        } else {
            // List of stages
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Item keys are list positions, so when a stage before an item is removed, the key
                // of every later item shifts down by one. stageNumber comes from indexOf, which
                // returns the first element that compares equal: with three stages, the item at
                // index 1 gets number 2, but two stages that compare equal both get the first
                // one's number. Delete is offered only when more than one stage exists, so the
                // list can't be emptied from here.
                itemsIndexed(
                    items = stages,
                    key = { index, _ -> index } // Use index as key
                ) { _, stage ->
                    StageItem(
                        stage = stage,
                        stageNumber = stages.indexOf(stage) + 1,
                        maxAlarmStreamVolume = maxVolume,
                        showDeleteButton = stages.size > 1, // Only enable delete if more than 1 stage
                        onEditClick = {
                            // Start editing this stage
                            Store.dispatch(StageListUiAction.StartStageEdit(stage))
                        },
                        onDeleteClick = {
                            // Show confirmation dialog
                            stageToDelete = stage
                        },
                        onTestClick = {
                            Store.dispatch(StageListUiAction.StartAlarmStagesReadinessCheck(stage))
                            showTestDialog = true
                        }
                    )
                }
            }
        }
    }

    // Delete confirmation dialog
    stageToDelete?.let { stage: Stage ->
        AlertDialog(
            onDismissRequest = {
                stageToDelete = null
            },
            title = {
                Text(stringResource(R.string.delete_stage_title))
            },
            text = {
                Text(stringResource(R.string.delete_stage))
            },
            confirmButton = {
                Button(
                    onClick = {
                        // Dispatch delete action
                        Store.dispatch(ProfileUiAction.DeleteStage(stage))
                        // Close dialog
                        stageToDelete = null
                    }
                ) {
                    // Confirming dispatches DeleteStage with the captured stage, then clears
                    // stageToDelete so the dialog closes on the next recomposition.
                    Text(stringResource(R.string.delete))
                }
            },
            dismissButton = {
                Button(
                    onClick = {
                        stageToDelete = null
                    }
                ) {
                    // Cancel and dismissing outside the dialog both just clear stageToDelete, so
                    // no action reaches the Store.
                    Text(stringResource(R.string.cancel))
                }
            }
        )
    }

    // Alarm Stages Readiness Check dialog
    if (showTestDialog) {
        // The check is started by StartAlarmStagesReadinessCheck in the Test click. Both the
        // outside dismissal and the OK button dispatch StopAlarmStagesReadinessCheck before hiding
        // the dialog, so the check is stopped however the dialog closes.
        AlertDialog(
            onDismissRequest = {
                Store.dispatch(StageListUiAction.StopAlarmStagesReadinessCheck)
                showTestDialog = false
            },
            title = { Text(stringResource(R.string.check_policies)) },
            text = { Text(stringResource(R.string.checking_policies)) },
            confirmButton = {
                Button(
                    onClick = {
                        Store.dispatch(StageListUiAction.StopAlarmStagesReadinessCheck)
                        showTestDialog = false
                    }
                ) {
                    // OK is the dialog's only button, so the check can't be left running while the
                    // dialog is still open.
                    Text(stringResource(R.string.ok))
                }
            }
        )
    }
}


/**
 * Individual stage item with Material 3 design
 */
@Composable
private fun StageItem(
    stage: Stage,
    stageNumber: Int,
    maxAlarmStreamVolume: Int,
    showDeleteButton: Boolean,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onTestClick: () -> Unit
) {
    // Positions 1 to 3 use localized titles. Any other number falls back to the literal,
    // unlocalized text "Stage N", for example "Stage 4".
    val stageTitle = when (stageNumber) {
        1 -> stringResource(R.string.first_stage)
        2 -> stringResource(R.string.second_stage)
        3 -> stringResource(R.string.third_stage)
        else -> "Stage $stageNumber"
    }

    // Vibration shows only one of two localized words, taken from isVibrateEnabled.
    val vibrationText =
        if (stage.isVibrateEnabled) stringResource(R.string.enabled) else stringResource(R.string.disabled)

    // Format duration
    val durationText = if (stage.stageDuration == 1) {
        // A duration of exactly 1 uses the singular format. Any other value, such as 5, goes
        // through duration_value with that number.
        stringResource(R.string.duration_value_1min, stage.stageDuration)
    } else {
        stringResource(R.string.duration_value, stage.stageDuration)
    }

    // Format volume as percentage
    val volumePercentage =
        VolumeUtils.convertStreamVolumeToPercentage(stage.notificationVolume.toInt(), maxAlarmStreamVolume)
    // notificationVolume is cut to an Int and passed with the device maximum to VolumeUtils. The
    // percentage it returns fills the volume_percentage format.
    val volumeText = stringResource(R.string.volume_percentage, volumePercentage)

    // The stored sound name "Crazy" is shown as "Siren (Classic)". Any other name is shown as
    // stored.
    val soundName = if (stage.notificationSound == "Crazy") {
        "Siren (Classic)"
    } else {
        // Names other than "Crazy" go through unchanged, so the ringtone row shows the stored name
        // exactly.
        stage.notificationSound
    }

    // Each stage is one full-width card with rounded corners, colored from the mainContent
    // resource.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.mainContent)
        )
    ) {
        // The card stacks, top to bottom, the title, the detail rows, a divider, the Test action,
        // another divider, and the Edit and Delete actions.
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            // Header with stage name
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weight makes the title take the rest of the header row's width.
                Text(
                    text = stageTitle,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp,
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.mainText)
                )
            }

            // Stage details
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp), // 16dp horizontal margins, 12dp vertical
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Duration
                StageDetailRow(
                    label = stringResource(R.string.stage_duration),
                    value = durationText
                )
                // Vibration
                StageDetailRow(
                    label = stringResource(R.string.vibration),
                    value = vibrationText
                )
                // Volume
                StageDetailRow(
                    label = stringResource(R.string.volume),
                    value = volumeText
                )
                // Ringtone
                StageDetailRow(
                    label = stringResource(R.string.ringtone),
                    value = soundName
                )
            }

            // This divider separates the detail rows from the Test action below.
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
            )

            // Because clickable comes before padding in the modifier chain, the 12dp vertical
            // padding is inside the tap area, so the whole strip responds to onTestClick.
            Text(
                text = stringResource(R.string.test_alarm),
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onTestClick() }
                    .padding(vertical = 12.dp),
                color = MaterialTheme.colorScheme.secondary
            )

            // Divider above buttons
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
            )

            // Edit and Delete buttons
            if (showDeleteButton) {
                // With more than one stage, Edit and Delete share the row equally because each has
                // weight 1f.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Text(
                        text = stringResource(R.string.edit),
                        style = MaterialTheme.typography.bodyLarge,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .weight(1f)
                            .clickable { onEditClick() }
                            .padding(vertical = 12.dp),
                        color = MaterialTheme.colorScheme.secondary
                    )

                    // fillMaxHeight stretches the divider to the height of the row, which the two
                    // text labels set.
                    VerticalDivider(
                        modifier = Modifier.fillMaxHeight(),
                    )

                    // Delete takes its color from the primary color resource, while Edit uses the
                    // theme's secondary color. Tapping Delete only calls onDeleteClick, which
                    // opens the confirmation dialog.
                    Text(
                        text = stringResource(R.string.delete),
                        style = MaterialTheme.typography.bodyLarge,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .weight(1f)
                            .clickable { onDeleteClick() }
                            .padding(vertical = 12.dp),
                        color = colorResource(R.color.primary)
                    )
                }
            } else {
                // With a single stage only Edit is drawn, across the full width, so the last stage
                // can't be deleted from here.
                Text(
                    text = stringResource(R.string.edit),
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onEditClick() }
                        .padding(vertical = 12.dp),
                    color = MaterialTheme.colorScheme.secondary
                )
            }
        }
    }
}

/**
 * Reusable detail row for displaying label-value pairs
 */
@Composable
private fun StageDetailRow(label: String, value: String) {
    // mergeDescendants makes accessibility services treat the label and the value as one element.
    // SpaceBetween pushes the value to the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {}
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Label and value share the same size and subtext color, so the layout alone sets them
        // apart.
        Text(
            text = label,
            fontSize = 14.sp,
            color = colorResource(R.color.subtext)
        )
        // The value arrives already formatted, so this row adds no formatting of its own.
        Text(
            text = value,
            fontSize = 14.sp,
            color = colorResource(R.color.subtext)
        )
    }
}

/**
 * The preview builds its state from PreviewData with argument 2 and passes SnackbarState.None.
 */
@Preview(showBackground = true)
@Composable
fun StageListContentPreview() {
    // The provider class is only instantiated to read the first value of its sequence. It is never
    // handed to Compose as a parameter provider.
    class StageListContentProvider : PreviewParameterProvider<ProfileState> {
        override val values = sequenceOf(
            PreviewData.getProfileState(2)
        )
    }
    // PagingTheme wraps the preview so the MaterialTheme colors and typography used by the screen
    // are set.
    PagingTheme {
        StageListContent(
            profileState = StageListContentProvider().values.first(),
            snackbarState = SnackbarState.None
        )
    }
}

/**
 * Same as the preview above, except the state comes from PreviewData with argument 0.
 */
@Preview(showBackground = true)
@Composable
fun EmptyStageListContentPreview() {
    class StageListContentProvider : PreviewParameterProvider<ProfileState> {
        override val values = sequenceOf(
            PreviewData.getProfileState(0)
        )
    }
    // The same screen entry point is used here, so only the ProfileState differs from the first
    // preview.
    PagingTheme {
        StageListContent(
            profileState = StageListContentProvider().values.first(),
            snackbarState = SnackbarState.None
        )
    }
}
