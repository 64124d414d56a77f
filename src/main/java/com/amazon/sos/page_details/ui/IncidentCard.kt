/*
 * Draws a Compose card for one incident: a row that opens the incident in a browser, plus optional
 * severity and status rows that each show a value and drop down a menu to pick a new one. The
 * incident row's measured size is stored in shared state, and both menus use its width. A pick
 * reaches the caller through onEditSeverity or onEditStatus only when it differs from the original
 * value. The caller keeps the edited values and passes them back in to be shown. Choosing
 * "Pending" as the status opens a confirmation dialog before the choice is reported.
 */
package com.amazon.sos.page_details.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.core.content.ContextCompat
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.ActionAlertDialog
import com.amazon.sos.compose.util.RowButton
import com.amazon.sos.services.ServiceLocator

/**
 * Preview with only an id, so the severity and status rows are hidden because both are null.
 */
@Preview
@Composable
fun IncidentCardBasePagePreview() {
    PagingTheme {
        IncidentCard(
            "9876543210",
        )
    }
}

/**
 * Preview where each edited value differs from its original, so both rows show the original struck
 * through next to the new value.
 */
@Preview
@Composable
fun IncidentCardDetailedPagePreview() {
    PagingTheme {
        IncidentCard(
            "9876543210",
            "Work in Progress",
            "2",
            editedStatus = "Pending",
            editedSeverity = "3",
            onEditStatus = {},
            onEditSeverity = {},
        )
    }
}

/**
 * Short form of IncidentCard: the null status and severity hide those rows, and the callbacks do
 * nothing.
 */
@Composable
fun IncidentCard(
    incidentId: String,
    modifier: Modifier = Modifier
) {
    IncidentCard(
        incidentId,
        status = null,
        severity = null,
        editedStatus = null,
        editedSeverity = null,
        onEditStatus = {},
        onEditSeverity = {},
        modifier = modifier
    )

}

/**
 * A null status or severity hides that row and its menu entirely, while a null edited value means
 * there is no pending edit and the original is shown alone.
 */
@Composable
fun IncidentCard(
    incidentId: String,
    status: String?,
    severity: String?,
    editedStatus: String?,
    editedSeverity: String?,
    onEditStatus: (String) -> Unit,
    onEditSeverity: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(modifier = modifier) {
        // Starts at Size.Zero and is set after the first layout pass, before the user can open a
        // menu.
        val textWidth = remember { mutableStateOf(Size.Zero) }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RowButton(
                title = stringResource(R.string.incident),
                onClick = { openIncident(incidentId) },
                trailingContent = {
                    Icon(
                        Icons.Filled.KeyboardArrowRight, "open incident",
                        tint = MaterialTheme.colors.onSurface
                    )
                },
                modifier = Modifier.onGloballyPositioned {
                    // Runs on every placement, so the menu width follows the incident row if it is
                    // resized.
                    textWidth.value = it.size.toSize()
                },
                descriptionText = incidentId,
            ) {
                Text(
                    color = MaterialTheme.colors.onSurface,
                    text = incidentId,
                    style = MaterialTheme.typography.body2,
                    maxLines = 1
                )
            }
            if (severity != null) {
                // Each row keeps its own expanded flag, so opening one menu does not open the
                // other.
                val expanded = remember { mutableStateOf(false) }
                val arrowState = if (expanded.value) {
                    Icons.Filled.KeyboardArrowUp
                } else {
                    Icons.Filled.KeyboardArrowDown
                }
                Divider(modifier = Modifier.padding(horizontal = 16.dp))
                Box(contentAlignment = Alignment.TopStart) {
                    RowButton(
                        title = stringResource(R.string.severity),
                        onClick = { expanded.value = !expanded.value },
                        trailingContent = {
                            Icon(
                                arrowState, "show more",
                                tint = MaterialTheme.colors.onSurface
                            )
                        },
                    ) {
                        // For example, severity "2" with editedSeverity "3" shows the
                        // struck-through description for "2", a 4 dp gap, then the description for
                        // "3". If the two values are equal, only one text is shown.
                        if (editedSeverity != null && editedSeverity != severity) {
                            Text(
                                text = mapSeverityToDescription(severity),
                                style = MaterialTheme.typography.body2,
                                maxLines = 1,
                                textDecoration = TextDecoration.LineThrough
                            )
                            Spacer(modifier = Modifier.size(4.dp))
                        }
                        // mapSeverityToDescription throws for anything but "2" to "5", so both
                        // severity and editedSeverity must hold one of those strings.
                        Text(
                            text = mapSeverityToDescription(editedSeverity ?: severity),
                            style = MaterialTheme.typography.body2,
                            maxLines = 1,
                            color = MaterialTheme.colors.onSurface
                        )
                    }
                    // Placed in the same Box as the row, so the menu is anchored under the
                    // severity row.
                    EditSeverityDropdown(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false },
                        currValue = editedSeverity ?: severity,
                        onSelect = { if (it != severity) onEditSeverity(it) },
                        modifier = Modifier.width(with(LocalDensity.current) {
                            textWidth.value.width.toDp()
                        })
                    )
                }
            }
            if (status != null) {
                val expanded = remember { mutableStateOf(false) }
                val arrowState = if (expanded.value) {
                    Icons.Filled.KeyboardArrowUp
                } else {
                    Icons.Filled.KeyboardArrowDown
                }
                Divider(modifier = Modifier.padding(horizontal = 16.dp))
                Box(contentAlignment = Alignment.TopStart) {
                    RowButton(
                        title = stringResource(R.string.status),
                        onClick = { expanded.value = !expanded.value },
                        trailingContent = {
                            Icon(
                                arrowState, "show more",
                                tint = MaterialTheme.colors.onSurface
                            )
                        },
                    ) {
                        // This comparison is case-sensitive, while the highlight inside
                        // EditStatusDropdown ignores case.
                        if (editedStatus != null && editedStatus != status) {
                            Text(
                                text = status,
                                style = MaterialTheme.typography.body2,
                                maxLines = 1,
                                textDecoration = TextDecoration.LineThrough
                            )
                            Spacer(modifier = Modifier.size(4.dp))
                        }
                        Text(
                            text = editedStatus ?: status,
                            style = MaterialTheme.typography.body2,
                            maxLines = 1,
                            color = MaterialTheme.colors.onSurface
                        )
                    }
                    // Highlights the edited status if there is one, otherwise the original.
                    EditStatusDropdown(
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false },
                        currValue = editedStatus ?: status,
                        onSelect = { if (it != status) onEditStatus(it) },
                        modifier = Modifier.width(with(LocalDensity.current) {
                            textWidth.value.width.toDp()
                        })
                    )
                }
            }
        }
    }
}


/**
 * Offers the fixed codes "2" to "5", the same set mapSeverityToDescription accepts, and shows each
 * code as its raw number.
 */
@Composable
fun EditSeverityDropdown(
    expanded: Boolean, onDismissRequest: () -> Unit, currValue: String,
    onSelect: (String) -> Unit, modifier: Modifier = Modifier
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier
    ) {
        listOf("2", "3", "4", "5").forEach { item ->
            val elevationOverlay = LocalElevationOverlay.current
            val absoluteElevation = LocalAbsoluteElevation.current
            // The current value gets a translucent secondary tint. Other items use the surface
            // color, with the theme's elevation overlay applied when one is provided, so they
            // match the menu's own background.
            val backgroundColor = if (currValue == item) {
                MaterialTheme.colors.secondary.copy(alpha = .2f)
            } else elevationOverlay?.apply(MaterialTheme.colors.surface, absoluteElevation)
                ?: MaterialTheme.colors.surface

            // Reports the choice first and then closes the menu.
            DropdownMenuItem(
                onClick = { onSelect(item); onDismissRequest() },
                modifier = Modifier.background(backgroundColor),
                content = {
                    Text(item, style = MaterialTheme.typography.body1)
                }
            )
        }
    }
}

/**
 * Works like EditSeverityDropdown but with four named statuses, and "Pending" needs confirmation.
 */
@Composable
private fun EditStatusDropdown(
    expanded: Boolean, onDismissRequest: () -> Unit, currValue: String,
    onSelect: (String) -> Unit, modifier: Modifier = Modifier
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier
    ) {
        val statuses = listOf("Researching", "Work in Progress", "Pending", "Resolved")
        // Holds whether the Pending confirmation dialog is showing. It is kept inside the menu
        // content, next to the items that set it.
        val pendingIsPressed = remember { mutableStateOf(false) }
        statuses.forEach { item ->
            val elevationOverlay = LocalElevationOverlay.current
            val absoluteElevation = LocalAbsoluteElevation.current
            // A case-insensitive match, so "pending" still highlights "Pending".
            val backgroundColor = if (currValue.equals(item, ignoreCase = true)) {
                MaterialTheme.colors.secondary.copy(alpha = .2f)
            } else elevationOverlay?.apply(MaterialTheme.colors.surface, absoluteElevation)
                ?: MaterialTheme.colors.surface

            DropdownMenuItem(
                onClick = {
                    if (item == "Pending") {
                        pendingIsPressed.value = true
                    } else {
                        onSelect(item)
                        onDismissRequest()
                    }
                },
                modifier = Modifier.background(backgroundColor),
                content = {
                    Text(item, style = MaterialTheme.typography.body1)
                }
            )
        }
        // When the dialog is dismissed, the flag is cleared and nothing is reported. Confirming
        // reports "Pending" and closes the menu.
        when (pendingIsPressed.value) {
            true -> {
                ActionAlertDialog(
                    onDismissRequest = { pendingIsPressed.value = false },
                    title = stringResource(R.string.set_status_to_pending),
                    content = stringResource(R.string.pending_warning),
                    action = { onSelect("Pending"); onDismissRequest() },
                    buttonTitle = stringResource(R.string.confirm)
                )
            }
            false -> {}
        }
    }
}

/**
 * General dropdown that reports a map key and shows the matching map value as the item label. The
 * current item is found by exact key match, and other items use the plain surface color with no
 * elevation overlay.
 */
@Composable
fun EditDropdown(
    expanded: Boolean, onDismissRequest: () -> Unit, itemDescriptionMap: Map<String, String>,
    currValue: String, onSelect: (String) -> Unit, modifier: Modifier = Modifier
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
    ) {
        // Items appear in the map's iteration order.
        itemDescriptionMap.entries.forEach { item ->
            val backgroundColor = if (currValue == item.key) {
                MaterialTheme.colors.secondary.copy(alpha = .2f)
            } else MaterialTheme.colors.surface

            DropdownMenuItem(
                onClick = { onSelect(item.key); onDismissRequest() },
                modifier = Modifier.background(backgroundColor),
                content = {
                    Text(item.value, style = MaterialTheme.typography.body2)
                }
            )
        }
    }
}

/**
 * Composable because stringResource needs composition. It turns a severity code into its
 * description and throws for any other code, including an empty string.
 */
@Composable
private fun mapSeverityToDescription(severity: String) = when (severity) {
    "2" -> stringResource(R.string.critical_function_impaired)
    "3" -> stringResource(R.string.group_productivity_impaired)
    "4" -> stringResource(R.string.individual_productivity_impaired)
    "5" -> stringResource(R.string.productivity_not_immediately_affected)
    else -> throw Exception("Unknown severity was given: $severity")
}

private fun openIncident(incidentId: String) {
    // Puts the incident id into a fixed ticket URL. The id is inserted as given, without encoding.
    val url = String.format("https://tickets.internal.example/%s", incidentId)
    try {
        var intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The BROWSABLE category limits the handlers to apps that accept links from a browser.
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // NEW_TASK is required to start an activity from a context that is not an Activity, and
        // the context here comes from ServiceLocator.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ContextCompat.startActivity(ServiceLocator.context, intent, null)
    } catch (e: ActivityNotFoundException) {
        // If no app can handle the URL, a short toast appears and the exception stops here.
        Toast.makeText(ServiceLocator.context, ServiceLocator.context.getString(R.string.open_incident_failure), Toast.LENGTH_SHORT)
            .show()
    }
}
