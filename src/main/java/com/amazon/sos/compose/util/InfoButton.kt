/*
 * Shows a tappable info icon that opens a dialog with the given title and content. One remembered
 * boolean is the only state. The icon's click flips it, and the dialog is composed only while it
 * is true. Both dismissing and pressing Ok set it to false, which removes the dialog on the next
 * recomposition.
 */
package com.amazon.sos.compose.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.typog

@Composable
fun InfoButton(
    title: String,
    content: String,
    modifier: Modifier = Modifier
) {
    // remember keeps the flag across recompositions; without it each recomposition would reset it
    // to false and close the dialog.
    var isOpen by remember { mutableStateOf(false) }
    Icon(
        painter = painterResource(R.drawable.ic_outline_info_24),
        contentDescription = "info",
        modifier = modifier
            .padding(8.dp)
            .size(36.dp)
            .clickable {
                // Toggles rather than sets true, so a second click on the icon would close it.
                isOpen = !isOpen
            }
    )
    if (isOpen) {
        // onDismissRequest runs when the user taps outside the dialog or presses back.
        AlertDialog(
            onDismissRequest = {
                isOpen = false
            },
            confirmButton = {
                OutlinedButton(
                    onClick = { isOpen = false },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp)
                ) {
                    Text(text = "Ok")
                }
            },
            title = {
                Text(text = title, style = typog.h2)
            },
            text = { LinkifyText(content, style = typog.body1) }
        )
    }
}
