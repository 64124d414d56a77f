/*
 * Shows a modal information dialog with a title and body that closes when its surface is tapped or
 * when the dialog asks to be dismissed. The string overload wraps its text in a Text and passes it
 * to the slot overload. The slot overload builds the Dialog, a clickable Surface and a padded
 * Column. A preview renders the slot version inside PagingTheme with an empty body.
 */
package com.amazon.sos.compose.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.amazon.sos.compose.ui.theme.PagingTheme

@Composable
fun InfoDialog(
    onDismissRequest: () -> Unit,
    title: String,
    text: String,
    modifier: Modifier = Modifier
) {
    // The string is passed on as a lambda, so both overloads share one layout.
    InfoDialog(
        onDismissRequest = onDismissRequest,
        title = title,
        modifier = modifier,
        text = {
            Text(text = text)
        }
    )
}


@Composable
fun InfoDialog(
    onDismissRequest: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    text: @Composable () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties()
    ) {
        // A tap anywhere on the surface also calls onDismissRequest. Setting indication to null
        // shows no ripple, and remember keeps the same interaction source across recompositions.
        Surface(
            modifier = modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClickLabel = "dismiss",
                role = Role.Button,
                onClick = { onDismissRequest() }
            ),
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
            ) {
                // The column gets 24dp at the top, 16dp between title and body, 16dp at the
                // bottom, and 24dp on each side.
                Spacer(modifier = Modifier.height(24.dp))

                // The title uses high alpha and h2 style, while the body below uses medium alpha
                // and body2 style.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                    ProvideTextStyle(value = MaterialTheme.typography.h2) { Text(text = title) }
                }

                Spacer(modifier = Modifier.height(16.dp))
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    ProvideTextStyle(value = MaterialTheme.typography.body2) { text() }
                }

                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@Preview
@Composable
fun InfoDialogPreview() {
    PagingTheme {
        // Because the text slot is empty, the preview shows only the title and spacing.
        InfoDialog(
            modifier = Modifier,
            onDismissRequest = { },
            title = "Test Receive Alert Limitation",
            text = {}
        )
    }
}
