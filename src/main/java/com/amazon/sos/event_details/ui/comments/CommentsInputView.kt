/*
 * Places a weighted text field and a send icon in one padded row. The view holds no state: the
 * text shown is always the currentMessage passed in, and it changes only when the caller feeds an
 * edit back.
 */
package com.amazon.sos.event_details.ui.comments

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R

/**
 * The message field under the comment list: each edit goes to onMessageText, and the send button,
 * enabled once the message has text, hands the message to onSend.
 */
@Composable
fun CommentsInputView(onSend: (String) -> Unit, onMessageText: (String) -> Unit, currentMessage: String) {
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            value = currentMessage,
            onValueChange = onMessageText,
            modifier = Modifier.weight(1f),
            placeholder = { Text(stringResource(R.string.content)) },
        )
        // isNotBlank keeps sending off for whitespace-only text such as "   ". A message with text
        // is handed over untrimmed, and this view never clears the field itself.
        IconButton(onClick = { onSend(currentMessage) }, enabled = currentMessage.isNotBlank()) {
            Icon(Icons.AutoMirrored.Filled.Send, contentDescription = stringResource(R.string.submit))
        }
    }
}
