/*
 * Draws one selectable row of a sound list inside a lazy list item. Tapping the row or its radio
 * button reports the row's sound through onSoundSelected. The button shows as selected when the
 * sound's name equals selectedSound. The caller therefore owns the selection state and must pass
 * the new name back so the rows recompose.
 */
package com.amazon.sos.profile.views.alarm

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.constant.NotificationSound

@Composable
fun LazyItemScope.SoundListRow(
    index: Int,
    items: List<NotificationSound>,
    onSoundSelected: (NotificationSound) -> Unit,
    selectedSound: String,
) {
    // The index must be within items; an out-of-range index throws before anything is drawn.
    val sound = items[index]
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable { onSoundSelected(sound) }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Selection is matched by name, so two sounds sharing a soundName would both show as
        // selected.
        RadioButton(
            selected = (sound.soundName == selectedSound),
            onClick = { onSoundSelected(sound) },
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colorScheme.secondary
            )
        )
        Text(
            text = sound.soundName,
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(R.color.labels),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
