/*
 * Renders an incident summary card with a tappable ID row that opens the incident in a browser,
 * optional severity and status rows that each open a dropdown, and an optional engagement button.
 * The card keeps only UI state, namely the measured row width and which menu is open. Picks go
 * back through onEditSeverity and onEditStatus, which receive null when the pick equals the
 * original value. The caller therefore owns the edits and feeds them back as editedSeverity and
 * editedStatus. Choosing Pending as a status takes a confirmation dialog first.
 */
package com.amazon.sos.event_details.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.core.content.ContextCompat
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.ActionAlertDialog
import com.amazon.sos.compose.util.RowButton
import unnamed.EngagementListButton
import com.amazon.sos.services.ServiceLocator

/**
 * Each of severity, status and numEngaged hides its whole section, divider included, when null.
 * The severity and status rows show the edited value when present and otherwise the original.
 */
@Composable
fun IncidentCard(
    incidentId: String,
    displayId: String?,
    status: String?,
    severity: String?,
    numEngaged: Int?,
    editedStatus: String?,
    editedSeverity: String?,
    onEditStatus: (String?) -> Unit,
    onEditSeverity: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Holds the ID row's size, starting at Size.Zero and replaced on every layout of that row.
    // Because it is state, a new size recomposes both dropdowns with the new width.
    val rowSize = remember { mutableStateOf(Size.Zero) }
    // Falls back to incidentId when no displayId is given, and the same value is both shown and
    // used to build the opened link. For example, displayId null and incidentId "id" shows "id".
    var idForDisplay = displayId
    if (idForDisplay == null) {
        idForDisplay = incidentId
    }

    Card(modifier = modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            RowButton(
                text = stringResource(R.string.id),
                onClick = {
                    openIncident(idForDisplay)
                },
                leadingIcon = {},
                modifier = Modifier.onGloballyPositioned {
                    rowSize.value = it.size.toSize()
                },
                contentDescription = idForDisplay,
            ) {
                Text(idForDisplay)
            }
            if(severity != null) {
                // Remembered separately for this section, so the severity and status menus open
                // independently; the arrow icon points up while open.
                var showSeverity by remember { mutableStateOf(false) }
                val icon =
                    if (showSeverity) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown

                Divider(
                    Modifier.padding(horizontal = 16.dp),
                )
                Box(contentAlignment = Alignment.TopStart) {
                    RowButton(
                        text = stringResource(R.string.severity),
                        onClick = { showSeverity = !showSeverity },
                        leadingIcon = { Icon(icon, contentDescription = null) },
                    ) {
                        Text(editedSeverity ?: severity)
                    }

                    val density = LocalDensity.current
                    // Converts the ID row's pixel width to dp with the current density so the menu
                    // matches the card width; for example, 720 px at density 2.0 gives 360 dp.
                    val width = density.run { rowSize.value.width.toDp() }

                    // The select callback reports null when the pick equals the original severity,
                    // which clears the edit. With severity "3" and an edit of "2", picking "3"
                    // sends null and the row falls back to showing "3".
                    EditSeverityDropdown(showSeverity,
                        { showSeverity = !showSeverity },
                        editedSeverity ?: severity,
                        { newVal ->
                            if (newVal != severity) {
                                onEditSeverity(newVal)
                            } else {
                                onEditSeverity(null)
                            }
                        },
                        modifier = Modifier.width(width)
                    )
                }
            }
            if(status != null) {
                var showStatus by remember { mutableStateOf(false) }
                val icon =
                    if (showStatus) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown

                Divider(
                    Modifier.padding(horizontal = 16.dp),
                )
                Box(contentAlignment = Alignment.TopStart) {
                    RowButton(
                        text = stringResource(R.string.status),
                        onClick = { showStatus = !showStatus },
                        leadingIcon = { Icon(icon, contentDescription = null) },
                    ) {
                        Text(editedStatus ?: status)
                    }

                    val density = LocalDensity.current
                    val width = density.run { rowSize.value.width.toDp() }

                    // Same reset rule as severity, but this comparison is exact while the menu's
                    // highlight ignores case. So with status "resolved", picking "Resolved"
                    // reports "Resolved" rather than null.
                    EditStatusDropdown(showStatus,
                        { showStatus = !showStatus },
                        editedStatus ?: status,
                        { newVal ->
                            if (newVal != status) {
                                onEditStatus(newVal)
                            } else {
                                onEditStatus(null)
                            }
                        },
                        modifier = Modifier.width(width)
                    )
                }
            }
            if(numEngaged != null){
                Divider(
                    Modifier.padding(horizontal = 16.dp),
                )

                // Receives the raw incidentId, not the display id used by the ID row.
                EngagementListButton(numEngaged = numEngaged, incidentId = incidentId)
            }
        }
    }
}

/**
 * Offers the fixed severities 2 to 5. A pick calls onSelect and then onDismissRequest, which in
 * IncidentCard flips the open flag and so closes the menu.
 */
@Composable
fun EditSeverityDropdown(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    currValue: String,
    onSelect: (severity: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier
    ) {
        listOf("2", "3", "4", "5").forEach { item ->
            val color = if (currValue == item) {
                MaterialTheme.colors.secondary.copy(alpha = 0.2f)
            } else {
                // The other items use the surface color with the elevation overlay applied when
                // one is provided, matching the menu's own background; without an overlay, plain
                // surface is used.
                LocalElevationOverlay.current?.apply(
                    color = MaterialTheme.colors.surface,
                    elevation = LocalAbsoluteElevation.current
                ) ?: MaterialTheme.colors.surface
            }
            DropdownMenuItem(onClick = {
                onSelect(item)
                onDismissRequest()
            }, modifier = Modifier
                .background(color)
                .semantics { role = Role.Button }
            ) {
                // The item list and mapSeverityToDescription must stay in step, because an
                // unmapped value throws during composition.
                Text(mapSeverityToDescription(item))
            }
        }
    }
}

/**
 * Same pattern as the severity menu, except that Pending is routed through a confirmation dialog
 * instead of being selected directly.
 */
@Composable
private fun EditStatusDropdown(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    currValue: String,
    onSelect: (status: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier
    ) {
        val list = listOf("Researching", "Work in Progress", "Pending", "Resolved")
        // Lives inside the menu content and is set only by tapping Pending; the menu stays open
        // behind the dialog until the user confirms.
        var showPendingWarning by remember { mutableStateOf(false) }
        list.forEach { item ->
            val color = if (currValue.equals(item, true)) {
                MaterialTheme.colors.secondary.copy(alpha = 0.2f)
            } else {
                LocalElevationOverlay.current?.apply(
                    color = MaterialTheme.colors.surface,
                    elevation = LocalAbsoluteElevation.current
                ) ?: MaterialTheme.colors.surface
            }
            DropdownMenuItem(onClick = {
                // Switching to Pending needs a confirmation first
                if(item == "Pending") {
                    showPendingWarning = true
                } else {
                    onSelect(item)
                    onDismissRequest()
                }
            }, modifier = Modifier
                .background(color)
                .semantics { role = Role.Button }
            ) {
                Text(item)
            }
        }
        if(showPendingWarning) {
            // Dismissing only hides the dialog and leaves the status unchanged. Confirming reports
            // Pending and closes the menu through onDismissRequest.
            ActionAlertDialog(
                onDismissRequest = { showPendingWarning = false },
                title = stringResource(R.string.set_status_to_pending),
                content = stringResource(R.string.pending_warning),
                onClick = {
                    onSelect("Pending")
                    onDismissRequest()
                },
                actionName = stringResource(R.string.confirm)
            )
        }
    }
}

/**
 * Builds a menu from a key-to-label map in the map's iteration order. The label is shown, the key
 * is passed to onSelect, and the entry whose key equals currValue is tinted.
 */
@Composable
fun EditDropdown(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    itemDescriptionMap: Map<String, String>,
    currValue: String,
    onSelect: (severity: String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
    ) {
        itemDescriptionMap.forEach { item ->
            val background = if (currValue == item.key) {
                MaterialTheme.colors.secondary.copy(alpha = 0.2f)
            } else {
                MaterialTheme.colors.surface
            }
            DropdownMenuItem(modifier = Modifier.background(background),
                onClick = {
                    onSelect(item.key)
                    onDismissRequest()
                }) {
                Text(item.value)
            }
        }
    }
}

/**
 * Maps severity codes 2 to 5 to localized descriptions and throws for any other code, such as "1".
 */
@Composable
private fun mapSeverityToDescription(severity: String): String {
    return when (severity) {
        "2" -> stringResource(R.string.critical_function_impaired)
        "3" -> stringResource(R.string.group_productivity_impaired)
        "4" -> stringResource(R.string.individual_productivity_impaired)
        "5" -> stringResource(R.string.productivity_not_immediately_affected)
        else -> throw Exception("Unknown severity was given: $severity")
    }
}

/**
 * Opens the incident link in an external app, starting it from ServiceLocator.context rather than
 * from an Activity.
 */
private fun openIncident(id: String) {
    val url = "https://tickets.example/${id}"
    try {
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The browsable category limits matches to activities that accept links from a browser.
        i.addCategory(Intent.CATEGORY_BROWSABLE)
        // Android requires a new task when an activity is started from a non-Activity context.
        // Assigning flags replaces any that are already set.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        ContextCompat.startActivity(ServiceLocator.context, i, null)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            ServiceLocator.context,
            ServiceLocator.context.getString(R.string.open_incident_failure),
            Toast.LENGTH_SHORT,
        ).show()
    }
}

/**
 * Shows a card with no display id and no engagement count, so the ID row shows the raw id and the
 * engagement section is hidden.
 */
@Preview
@Composable
fun IncidentCardNoTicketInfoPreview() {
    PagingTheme {
        IncidentCard("id", null, "WIP", "3", null, null, null, {}, {},)
    }
}

/**
 * Shows every section, with edited values equal to the originals so the rows display the same
 * text.
 */
@Preview
@Composable
fun IncidentCardDetailedPagePreview() {
    PagingTheme {
        IncidentCard(
            "id",
            "displayId",
            "status",
            "2",
            5,
            "status",
            "2",
            {},
            {},
        )
    }
}
