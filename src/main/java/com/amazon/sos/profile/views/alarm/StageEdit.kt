package com.amazon.sos.profile.views.alarm

import androidx.compose.ui.platform.ComposeView
import com.amazon.sos.R
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.profile.actions.StageListUiAction
import com.amazon.sos.profile.reducers.ProfileState
import com.amazon.sos.redux.Store
import com.amazon.sos.snackbar.SnackbarState
import com.amazon.sos.ui.BaseView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.constant.NotificationSound
import com.amazon.sos.profile.actions.StageEditUiAction
import com.amazon.sos.redux.core.Action
import com.amazon.sos.snackbar.SnackbarHost

/**
 * Screen view that shows the stage editor; it renders Compose content from the global Store into
 * the ComposeView found by id, rather than using an XML layout of its own.
 */
class StageEdit(
    navigationView: NavigationView
) : BaseView(
    navigationView,
    R.layout.compose_view
) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The lookup by R.id.compose_view must run after super.onAttachedToWindow so the view is
        // attached; a missing id here would leave view null and fail at setContent.
        val view = findViewById<ComposeView>(R.id.compose_view)

        // The first lambda picks the profile and snackbar slices out of AppState into a Selector;
        // each time the listener callback receives one, setContent swaps in content built from
        // those latest states.
        Store.listen(
            { appState: AppState ->
                Selector(appState.profileState, appState.snackbarState)
            }
        ) { selector ->
            view.setContent {
                PagingTheme {
                    StageEditContent(
                        profileState = selector.profileState,
                        snackbarState = selector.snackbarState
                    )
                }
            }
        }
    }

    /**
     * The system back press only dispatches ExitStageEdit, while the toolbar back arrow in
     * StageEditContent calls saveStage, so the two exits behave differently.
     */
    override fun onBackPressed() {
        Store.dispatch(StageListUiAction.ExitStageEdit)
    }

    /**
     * As a data class it gets value equality over both slices, so two selectors built from the
     * same profile and snackbar states compare equal.
     */
    data class Selector(
        val profileState: ProfileState,
        val snackbarState: SnackbarState
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StageEditContent(
    profileState: ProfileState,
    snackbarState: SnackbarState
) {
    // A null currentlyEditedStage means a new stage is being created, so each form field below
    // falls back to a default: 15 minutes, volume 3, vibration off and sound "Chorus".
    val isNewStage = profileState.currentlyEditedStage == null
    val currentlyEditedStage = profileState.currentlyEditedStage
    // remember has no keys, so these initial values are read only when this composable first
    // enters composition; later edits live only in these local states until a save call reads
    // them.
    val stageDurationState = remember { mutableIntStateOf(currentlyEditedStage?.stageDuration ?: 15) }
    var stageDuration by stageDurationState
    // The stage's notificationVolume is converted with toInt to fit an integer state, and the
    // volume slider below edits it in the same units as maxVolume.
    val volumeState = remember { mutableIntStateOf(currentlyEditedStage?.notificationVolume?.toInt() ?: 3) }
    var volume by volumeState
    val vibrateState = remember { mutableStateOf(currentlyEditedStage?.isVibrateEnabled ?: false) }
    var vibrate by vibrateState
    val soundState = remember { mutableStateOf(currentlyEditedStage?.notificationSound ?: "Chorus") }
    var sound by soundState
    // Whether the sound list is open is purely local UI state and is never passed to saveStage.
    var expandedSound by remember { mutableStateOf(false) }
    // maxVolume is both the volume slider's upper bound and the divisor of the percentage label,
    // e.g. volume 3 with maxVolume 7 shows 3*100/7 = 42% because of integer division.
    val maxVolume = profileState.deviceMetadataState.maxAlarmStreamVolume
    val soundList = profileState.ringtoneList

    // The toolbar arrow passes the current plain values to saveStage, whereas the bottom bar
    // receives the MutableState holders themselves, so it reads whatever values they hold at the
    // moment it uses them.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { StageEditTitle(isNewStage) },
                navigationIcon = {
                    IconButton(
                        onClick = {
                            saveStage(soundList, isNewStage, volume, sound, vibrate, stageDuration)
                        },
                        modifier = Modifier.semantics { heading() }
                    ) {
                        Icon(
                            Icons.AutoMirrored.Default.ArrowBack,
                            null
                        )
                    }
                },
            )
        },
        bottomBar = {
            StageEditConfirmButton(
                soundList,
                isNewStage,
                volumeState,
                soundState,
                vibrateState,
                stageDurationState
            )

    },
    snackbarHost = {
        SnackbarHost(snackbarState)
    }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(colorResource(id = R.color.background))
            )
        {
            // weight(1f) gives this column the height left over after the scaffold padding, and
            // verticalScroll lets the sections scroll inside it while the outer column stays
            // fixed.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
            ){
                // Stage Duration section
                SectionHeader(
                    title = stringResource(R.string.stage_duration),
                    info = stringResource(R.string.stage_duration_info))
                // The empty label makes SliderItem drop its label text; the 1..30 float range is
                // truncated by toInt, so dragging to 14.7 stores 14 minutes.
                SliderItem(
                    "",
                    "${stageDuration}min",
                    stageDuration.toFloat(),
                    { stageDuration = it.toInt() },
                    1f..30f,
                    modifier = Modifier
                        .padding(start = 8.dp)
                )

                Spacer(modifier = Modifier.height(16.dp))
                // Alarm Settings section
                SectionHeader(
                    title = stringResource(R.string.alarm_settings),
                    info = stringResource(R.string.alarm_settings_info))
                // Toggling writes straight into the vibrate state; nothing is dispatched until the
                // stage is saved.
                SwitchItem(
                    label = stringResource(R.string.vibration),
                    checked = vibrate,
                    onCheckedChange = { vibrate = it  }
                )

                // The range starts at 0, so the slider can set the volume to zero and the label
                // then reads 0%.
                SliderItem(
                    label = stringResource(R.string.volume),
                    valueText = "${volume*100/maxVolume}%",
                    floatValue = volume.toFloat(),
                    onValueChange = { volume = it.toInt() },
                    valueRange = 0f..maxVolume.toFloat(),
                    modifier = Modifier
                        .padding(start = 8.dp)
                )

                // Only the displayed text is remapped; sound itself keeps the stored name "Crazy",
                // which is what gets saved and compared against the list entries.
                var selectedSoundText = ""
                if (sound == "Crazy") { // "Crazy" is shown under its display name
                    selectedSoundText = "Siren (Classic)"
                } else {
                    selectedSoundText = sound
                }
                SoundSelectionItem(
                    label = stringResource(R.string.sound),
                    selectedSound = selectedSoundText,
                    expanded = expandedSound,
                    onExpandToggle = { expandedSound = !expandedSound }
                )

                // The list is placed inside the scrolling column only while expanded, and the
                // divider under it is drawn only in that case too.
                if (expandedSound) {
                    // Picking an entry stores its soundName and also dispatches a request to play
                    // that sound's path at the current slider volume; the list stays open so
                    // further choices can be auditioned.
                    SoundList(soundList, sound) {
                        sound = it.soundName
                        Store.dispatch(
                            StageEditUiAction.PlaySelectedNotificationSound(
                                it.soundName,
                                it.soundPath,
                                volume
                            ) as Action
                        )
                    }
                    HorizontalDivider(color = colorResource(R.color.divider))
                }
            }
        }
    }

}

/**
 * Titled section row; when info is given, tapping anywhere on the row opens a dialog with that
 * text, otherwise the row is not clickable and shows no icon.
 */
@Composable
private fun SectionHeader(title: String,
                  info: String? = null
) {
    // Each SectionHeader call site keeps its own flag, so opening one header's dialog does not
    // affect the other header.
    val infoRequested = remember {
        mutableStateOf(false)
    }
    // mergeDescendants makes accessibility services read the title as a single element together
    // with the row's click action.
    Row(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .clickable(enabled = info != null) { infoRequested.value = true }
            .semantics(mergeDescendants = true) {}
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge
        )
        if (info != null) {
            Icon(
                painter = painterResource(id = R.drawable.ic_outline_info_24),
                contentDescription = null
            )
            // The dialog has an empty confirmButton and only an OK dismiss button; both that
            // button and dismissing outside the dialog clear the flag, which removes it on the
            // next recomposition.
            if (infoRequested.value) {
                AlertDialog(
                    onDismissRequest = { infoRequested.value = false },
                    title = { Text(text = title) },
                    text = { Text(text = info) },
                    confirmButton = {},
                    dismissButton = {
                        OutlinedButton(
                            onClick = { infoRequested.value = false }
                        ) {
                            Text("OK")
                        }
                    }
                )
            }
        }
    }
}
/**
 * Labelled switch row; both a tap on the row, which passes !checked, and a tap on the Switch
 * report the new value through the same callback, so the caller owns the state.
 */
@Composable
private fun SwitchItem(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .semantics(mergeDescendants = true) {}
            .clickable { onCheckedChange(!checked) }
            .padding(start = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.labels),
            style = MaterialTheme.typography.bodyMedium
        )
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedTrackColor = MaterialTheme.colorScheme.secondary,
            )
        )
    }
    HorizontalDivider(modifier = Modifier, color = colorResource(R.color.divider))
}

/**
 * Row of optional label, fixed-width value text and a continuous slider, with a divider
 * underneath; the caller converts the Float it reports and decides what the value text says.
 */
@Composable
private fun SliderItem(
    label: String,
    valueText: String,
    floatValue: Float,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) { // Group label and slider vertically
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {}
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With the label omitted, the slider is the only weighted child, so its 0.7 weight
            // still takes all width left after the 50dp value text, because weights are shared
            // only among weighted children.
            if (label != ""){ // To use full width (no label for stage duration)
                Text(
                    text = label,
                    modifier = Modifier.weight(0.3f), // Label takes up a portion of the Row
                    color = colorResource(R.color.labels),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Text(
                valueText, modifier = Modifier.width(50.dp),
                color = colorResource(R.color.subtext),
                style = MaterialTheme.typography.bodyMedium
            )
            // steps = 0 gives no tick marks, so onValueChange reports fractional values and
            // callers must round or truncate them.
            Slider(
                value = floatValue,
                onValueChange = onValueChange,
                modifier = Modifier.weight(0.7f), // Slider takes up a portion of the Row
                valueRange = valueRange,
                steps = 0,
                colors = SliderDefaults.colors(
                    thumbColor = MaterialTheme.colorScheme.secondary,
                    activeTrackColor = MaterialTheme.colorScheme.secondary,
                    inactiveTrackColor = MaterialTheme.colorScheme.secondaryContainer,
                )
            )
        }
        HorizontalDivider(modifier = Modifier, color = colorResource(R.color.divider))
    }
}


/**
 * Tappable row showing the current sound name and an up or down arrow; it only calls
 * onExpandToggle, and the caller decides whether the list is shown.
 */
@Composable
private fun SoundSelectionItem(
    label: String,
    selectedSound: String,
    expanded: Boolean,
    onExpandToggle: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable { onExpandToggle() }
            .padding(start = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.labels),
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            selectedSound,
            color = colorResource(R.color.subtext),
            style = MaterialTheme.typography.bodyMedium
        )
        // The arrow's content description switches with expanded so screen readers announce the
        // action the next tap will take.
        Icon(
            imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
            contentDescription = if (expanded) "Collapse sound options" else "Expand sound options",
            tint = colorResource(R.color.labels),
        )
    }
    HorizontalDivider(modifier = Modifier, color = colorResource(R.color.divider))
}

/**
 * Radio list of the available notification sounds; it reports a tapped entry through
 * onSoundSelected and marks as selected the entry whose name equals selectedSound.
 */
@Composable
private fun SoundList(
    soundList: List<NotificationSound>,
    selectedSound: String,
    onSoundSelected: (NotificationSound) -> Unit
) {
    // A LazyColumn inside a verticalScroll parent needs a bounded height or Compose throws, so the
    // height is fixed at 30% of the screen height, e.g. 800dp gives a 240dp list.
    val layoutInfo = LocalConfiguration.current
    // List height is 30% of the window container height
    LazyColumn(
        modifier = Modifier.height((layoutInfo.screenHeightDp * 0.3f).dp)
    ) {
        // The index from itemsIndexed is ignored; each row uses only its NotificationSound item.
        itemsIndexed(soundList) { _, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSoundSelected(item) }
                    .padding(start = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selection is matched on the raw soundName, so a stored "Crazy" still marks its
                // entry even though the header row shows a different label.
                RadioButton(
                    selected = item.soundName == selectedSound,
                    onClick = { onSoundSelected(item) }
                )
                // Rows show soundName unchanged, so the display-name remapping used for the header
                // row does not apply inside this list.
                Text(
                    text = item.soundName,
                    color = colorResource(R.color.labels),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

@Preview(name = "OptimizedStageEditForm")
@Composable
fun StageEditContentPreview() {
    PagingTheme {
    }
}
