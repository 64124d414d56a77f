/*
 * Shows a divider and a tappable severity row that opens a bottom sheet for choosing among
 * severities 2 to 5, with the choice reported through onSave. Three remembered flags drive it:
 * showBottomSheet opens the sheet, selectedSeverity holds the pending choice, and showSev2Warning
 * opens a confirmation dialog. Tapping an option only changes selectedSeverity. Done commits it,
 * except that "2" must first be confirmed in the dialog.
 */
package com.amazon.sos.event_details.ui.incident_components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.PartialBottomSheet
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.ActionAlertDialog
import com.amazon.sos.compose.util.RowButton
import com.amazon.sos.compose.util.getSeverityColor
import com.amazon.sos.compose.util.getSeverityIcon
import com.amazon.sos.incidents.reducers.Severity

@Composable
fun EditableSeverityRow(severity: String?, onSave: (severity: String) -> Unit) {
    // A null severity renders nothing at all, not even the divider or the row.
    if (severity != null) {
        var showBottomSheet by remember { mutableStateOf(false) }
        // Seeded only on first composition. A later change to the severity argument reaches it
        // only through the sheet's dismiss reset.
        var selectedSeverity by remember { mutableStateOf(severity) }
        var showSev2Warning by remember { mutableStateOf(false) }

        Divider(
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        RowButton(
            text = stringResource(id = R.string.severity),
            onClick = { showBottomSheet = true },
            leadingIcon = {
                Icon(imageVector = Icons.Default.Edit, contentDescription = null)
            },
            trailingContent = {
                getSeverityIcon(severity)?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = null,
                        modifier = Modifier.padding(horizontal = 4.dp)
                    )
                }
                Text(severity)
            }
        )

        // Dismissing the sheet discards any unsaved selection
        PartialBottomSheet(showBottomSheet, onDismiss = {
            showBottomSheet = false
            selectedSeverity = severity
        }) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.edit_severity),
                    style = MaterialTheme.typography.headlineSmall
                )
                // Selecting "3" and tapping Done calls onSave("3") and hides the sheet at once.
                // Selecting "2" instead leaves the sheet open and raises the warning, so nothing
                // is saved yet.
                Button(onClick = {
                    if (selectedSeverity == "2") {
                        showSev2Warning = true
                    } else {
                        onSave(selectedSeverity)
                        showBottomSheet = false
                    }
                }
                ) {
                    Text(text = stringResource(id = R.string.done))
                }
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) { val severities = listOf("2", "3", "4", "5")
                // The lambda's severity shadows the function parameter, so inside this loop it
                // names the option being drawn, not the saved value.
                severities.forEach { severity ->
                    val isSelected = selectedSeverity == severity
                    Row (
                        modifier = Modifier
                            .fillMaxWidth()
                            // Merges the radio button and its label into one selectable node
                            .semantics(mergeDescendants = true) {}
                            .selectable(
                                selected = isSelected,
                                onClick = { selectedSeverity = severity },
                                role = Role.RadioButton,
                            )
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The button's own click handler repeats the row's selectable handler, so
                        // tapping either the circle or the label sets the same selection.
                        RadioButton(selected = isSelected, onClick = { selectedSeverity = severity }, colors =
                        RadioButtonDefaults.colors(
                            getSeverityColor(Severity.fromString(severity))
                        ))
                        Text(
                            text = Severity.description(Severity.fromString(severity)).toString(),
                            modifier = Modifier.padding(start = 8.dp),
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }
        }
        // The dialog sits outside the sheet and follows its own flag. Dismissing it clears only
        // that flag, which leaves the sheet open with "2" still selected.
        if (showSev2Warning) {
            // Confirm saves the pending "2" and then closes both the sheet and the dialog, so all
            // three flags settle together.
            ActionAlertDialog(
                onDismissRequest = { showSev2Warning = false },
                title= stringResource(id = R.string.high_severity) ,
                content= stringResource(id = R.string.severity_2_is_a_customer_impacting_event) ,
                actionName= stringResource(id = R.string.confirm) ,
                onClick= {
                    onSave(selectedSeverity)
                    showBottomSheet = false
                    showSev2Warning = false
                },
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SeverityRowPreview() {
    PagingTheme {
        // Passes "1", which is not among the offered options, so the sheet opens with no radio
        // selected.
        EditableSeverityRow(severity = "1", onSave = {})
    }
}
