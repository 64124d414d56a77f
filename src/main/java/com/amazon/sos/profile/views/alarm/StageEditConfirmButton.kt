/*
 * Provides the stage editor's Confirm button and the save logic behind it. On click, the button
 * reads the editor's state holders and passes plain values to saveStage. saveStage builds a Stage
 * and looks up the sound path by name in the ringtone list. It then dispatches to the Store either
 * an add, an edit, or a snackbar warning when the stage would be both silent and still.
 */
package com.amazon.sos.profile.views.alarm

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.amazon.sos.constant.NotificationSound
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.redux.Store
import com.amazon.sos.snackbar.SnackbarAction
import com.amazon.sos.storage.paging_settings.alarm.Stage

@Composable
fun StageEditConfirmButton(
    ringtoneList: List<NotificationSound>,
    isNewStage: Boolean,
    volume: MutableIntState,
    selectedSound: MutableState<String>,
    isVibrationEnabled: MutableState<Boolean>,
    stageDuration: MutableIntState,
) {
    // Values are read inside onClick, so the save uses what the holders contain at tap time, not
    // at composition time.
    Button(
        onClick = {
            saveStage(ringtoneList, isNewStage, volume.intValue, selectedSound.value, isVibrationEnabled.value, stageDuration.intValue)
        },
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(NavigationBarDefaults.windowInsets)
            .padding(16.dp),
        colors   = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary
        ),
    ) { Text("Confirm", color = MaterialTheme.colorScheme.onPrimary) }

}

/**
 * The save path of the stage editor: builds the Stage from the editor's values and adds or edits it.
 */
fun saveStage(
    ringtoneList: List<NotificationSound>,
    isNewStage: Boolean,
    volume: Int,
    selectedSound: String,
    isVibrationEnabled: Boolean,
    stageDuration: Int,
) {
    val notificationVolume = volume.toLong()
    val notificationSoundName = selectedSound
    // Takes the first ringtone whose name matches the selection; with no match, the path falls
    // back to an empty string.
    val notificationSoundPath =
        ringtoneList.firstOrNull { it.soundName == selectedSound }?.soundPath ?: ""
    val isVibrateEnabled = isVibrationEnabled
    val stageDurationSeconds = stageDuration

    val newStage = Stage(
        notificationVolume = notificationVolume,
        notificationSound = notificationSoundName,
        notificationSoundPath = notificationSoundPath,
        isVibrateEnabled = isVibrateEnabled,
        stageDuration = stageDurationSeconds
    )

    // A stage must be noticeable: either vibrating or with a non-zero volume
    if (newStage.isVibrateEnabled || newStage.notificationVolume >= 1L){
        // isNewStage chooses between adding the stage and editing one; which stage an edit targets
        // is left to the Store's handling of EditStage.
        if (isNewStage) {
            Store.dispatch(ProfileUiAction.AddStage(newStage))
        } else {
            Store.dispatch(ProfileUiAction.EditStage(newStage))
        }
    } else {
        // Reached only when vibration is off and the volume is below 1. For example, volume 0 with
        // vibration off lands here, and no stage is dispatched.
        Store.dispatch(SnackbarAction.ShowSnackbar("Minimum Volume must not be 0% if Vibration is disabled."))
    }
}
