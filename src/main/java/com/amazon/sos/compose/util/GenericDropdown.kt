/*
 * Renders a read-only labelled dropdown field that shows the selected item's text and reports each
 * pick through a callback. The caller owns the selection: the field displays `item` and `onClick`
 * hands back the chosen entry, while open/closed state lives only in this composable.
 * Accessibility text is built here, with the field's own semantics replaced so that only the
 * error, if any, comes from it.
 */
package com.amazon.sos.compose.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

import com.amazon.sos.R
import com.amazon.sos.compose.PagingTextFieldDefaultsM3
import com.amazon.sos.compose.ui.theme.extendedColors
import com.amazon.sos.compose.ui.theme.shapes

@Composable
fun GenericDropdown(
    label: String,
    item: GenericDropdownItem?,
    items: List<GenericDropdownItem>,
    fieldError: String? = null,
    onClick: (GenericDropdownItem) -> Unit,
) {
    // Local only, so the menu starts closed again when this composable leaves the composition.
    var expanded by remember { mutableStateOf(false) }
    // Spoken state is the item's text followed by the selected string; with no item it is empty.
    val description = if(item == null) "" else stringResource(item.itemText) + stringResource(
        R.string.selected
    )

    Column(
        modifier = Modifier
            .semantics(mergeDescendants = true) { }
            .clip(MaterialTheme.shapes.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each change request flips the flag, ignoring the value passed in, so a tap opens or
        // closes the menu.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = !expanded },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 0.dp)
                .semantics(mergeDescendants = true) { stateDescription = description },
        ) {
            // Read-only with a no-op change handler, so the shown text changes only when the
            // caller passes a different item.
            TextField(
                value = if(item == null) "" else stringResource(item.itemText),
                onValueChange = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics {
                        // With a null fieldError the text field exposes no semantics at all.
                        fieldError?.let {
                            error(it)
                        }
                    }
                    .clip(MaterialTheme.shapes.medium),
                readOnly = true,
                label = { Text(label) },
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
                colors = PagingTextFieldDefaultsM3.filledTextFieldColors(),
                isError = !fieldError.isNullOrEmpty(),
                shape = shapes.medium,
            )

            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .fillMaxWidth(),
                properties = PopupProperties(
                    focusable = true,
                    usePlatformDefaultWidth = true,
                )
            ) {
                // This `item` shadows the parameter, so each row and its callback refer to that
                // row's entry.
                items.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(stringResource(item.itemText)) },
                        onClick = {
                            expanded = false
                            onClick(item)
                        }
                    )
                }
            }
        }
        // The message is hidden from accessibility services, because the text field already
        // reports it as its error.
        if (!fieldError.isNullOrBlank()) {
            Text(
                text = fieldError,
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .clearAndSetSemantics { },
                color = MaterialTheme.extendedColors.errorText,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
