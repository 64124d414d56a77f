/*
 * Renders an incident's ticket summary card. It starts with a title row carrying an access-level
 * chip, then an id row that opens the ticket in a browser. Next come either read-only status and
 * severity rows or editable ones that dispatch EditTicket actions through Store, followed by holds
 * and an engagements button. TicketSummarySection picks the branch from accessLevel and hands the
 * remembered id-row size back into incidentIdRow on each composition. The previews cover
 * read-only, public and private access and a case with every optional field null.
 */
package com.amazon.sos.event_details.ui.incident_components

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.core.content.ContextCompat
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.ui.theme.typog
import com.amazon.sos.compose.util.RowButton
import com.amazon.sos.compose.util.getSeverityIcon
import com.amazon.sos.event_details.ui.holds.HoldsSection
import com.amazon.sos.event_details.ui.utils.CardSection
import com.amazon.sos.incidents.reducers.HoldDetails
import com.amazon.sos.incidents.reducers.IncidentUiAction
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.type.AccessLevel
import unnamed.EngagementListButton

@Composable
fun TicketSummarySection(
    incidentId: String,
    displayId: String?,
    status: String?,
    severity: String?,
    numEngaged: Int?,
    accessLevel: AccessLevel,
    holdDetails: HoldDetails? = null,
    modifier: Modifier = Modifier,
    expanded: Boolean = false
) {
    // Both lists hold five entries, matching the count 5 passed positionally to CardSection beside
    // them; the first entry differs from the rest, with a 0.8f width and a height of 24 against
    // 1.0f and 20.
    val width = listOf(0.8f, 1.0f, 1.0f, 1.0f, 1.0f)

    val height = listOf(24, 20, 20, 20, 20)

    CardSection(
        modifier = modifier,
        isLoading = expanded,
        5,
        height,
        width
    ) {
        // Survives recomposition starting at Size.Zero; each composition passes it into
        // incidentIdRow and stores whatever size that call returns.
        var rowSize by remember { mutableStateOf(Size.Zero) }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionTitleRowWithChip(
                stringResource(R.string.ticket_summary),
                R.drawable.outline_featured_play_list_24,
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                { AccessLevelChip(accessLevel) }
            )

            // Only a null displayId falls back to incidentId, so the first preview shows
            // 1234-1234-1234-1234, while a non-null displayId such as t-12345 is shown and opened
            // as given.
            rowSize = incidentIdRow(displayId ?: incidentId, rowSize) // Incident ID and link
            // READ_ONLY gets plain rows with no save callbacks and no holds section; every other
            // access level gets the editable rows and HoldsSection.
            if (accessLevel == AccessLevel.READ_ONLY) {
                ReadOnlyIncidentFields(status, severity)
            } else {

                // Each callback sends only its own field and leaves the other null, and isPrivate
                // is true only for PRIVATE access; saving status "Pending" with PUBLIC access
                // dispatches EditTicket(incidentId, status = "Pending", severity = null, isPrivate
                // = false).
                val onSaveStatus: (String) -> Unit = {
                    Store.dispatch(
                        IncidentUiAction.EditTicket(
                            incidentId = incidentId,
                            status = it,
                            severity = null,
                            isPrivate = (accessLevel == AccessLevel.PRIVATE)
                        )
                    )
                }

                val onSaveSeverity: (String) -> Unit = {
                    Store.dispatch(
                        IncidentUiAction.EditTicket(
                            incidentId = incidentId,
                            status = null,
                            severity = it,
                            isPrivate = (accessLevel == AccessLevel.PRIVATE)
                        )
                    )
                }

                EditableSeverityRow(severity) { onSaveSeverity(it) }
                EditableStatusRow(status, incidentId) { onSaveStatus(it) }
                HoldsSection(holdDetails)
            }

            // Only null is checked, so a count of zero still shows the divider and the engagements
            // button.
            if (numEngaged != null) {
                HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))

                EngagementListButton(numEngaged, incidentId) // Engagements
            }
        }
    }

}

/**
 * Shows the incident id row and returns its last measured size, starting from [rowSize].
 */
@Composable
fun incidentIdRow(
    displayId: String,
    rowSize: Size
): Size {
    // Starts from the caller's size; the onGloballyPositioned callback below reassigns it whenever
    // layout reports the row's measured size.
    var rowSize1 = rowSize
    RowButton(
        stringResource(R.string.id),
        onClick = { openIncident(displayId) },
        { Icon(Icons.Outlined.Info, contentDescription = null) },
        modifier = Modifier.onGloballyPositioned { coordinates ->
            rowSize1 = coordinates.size.toSize()
        },
        contentDescription = displayId,
        trailingContent = { Text(displayId, modifier = Modifier.weight(1f, fill = false)) }
    )
    return rowSize1
}

@Composable
private fun ReadOnlyIncidentFields(
    status: String?,
    severity: String?
) {
    // Each field appears with its own leading divider only when non-null, so a null status or
    // severity leaves no empty row or stray divider.
    if (status != null) {
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
        // The click lambda does nothing, so this row only displays its label, icon and value.
        RowButton(
            stringResource(R.string.status),
            {},
            { Icon(Icons.Outlined.CheckCircle, contentDescription = null) },
            Modifier,
            false,
            trailingContent = { Text(status) }
        )
    }
    if (severity != null) {
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
        Box(contentAlignment = Alignment.TopStart) {
            RowButton(
                stringResource(R.string.severity),
                {},
                { Icon(Icons.Outlined.Warning, contentDescription = null) },
                Modifier,
                false,
                trailingContent = {
                    val severityIcon = getSeverityIcon(severity)
                    if (severityIcon != null) {
                        // Drawn only when getSeverityIcon returns a drawable for this severity;
                        // otherwise the trailing content is the severity text alone.
                        Image(
                            painter = painterResource(id = severityIcon),
                            contentDescription = null,
                            modifier = Modifier.padding(horizontal = 4.dp)
                        )
                    }
                    Text(severity)
                }
            )
        }
    }
}

/**
 * Substitutes the id into the address format, e.g. t-12345 lands right after the final slash, then
 * asks the system for an app that can view it.
 */
private fun openIncident(id: String) {
    val url = "https://tickets.example/%s".format(id)
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // The browsable category limits resolution to activities that declare they can be
            // opened from a link.
            addCategory(Intent.CATEGORY_BROWSABLE)
            // Android requires this flag when the starting context is not an Activity, which
            // ServiceLocator.context may not be.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        ContextCompat.startActivity(ServiceLocator.context, intent, null)
    } catch (e: ActivityNotFoundException) {
        // If no installed app can handle the view intent, a short toast reports the failure
        // instead of the exception escaping; other exception types are not caught here.
        Toast.makeText(
            ServiceLocator.context,
            ServiceLocator.context.getString(
                R.string.open_incident_failure
            ),
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Lays out an optional icon, the title and a caller-supplied chip in one vertically centered row
 * spaced 8dp apart; a null iconResId simply omits the icon.
 */
@Composable
fun SectionTitleRowWithChip(
    title: String,
    @DrawableRes iconResId: Int?,
    modifier: Modifier = Modifier,
    chip: @Composable () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        iconResId?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = null
            )
        }

        Text(
            text = title,
            color = colorResource(R.color.labels),
            style = typog.h5
        )
        // The weighted spacer takes all leftover width, pushing the chip to the row's end edge.
        Spacer(Modifier.weight(1f))

        chip()
    }
}

/**
 * Preview composables for the IncidentCard component.
 */
@Preview(showBackground = true)
@Composable
fun IncidentCardNoTicketInfoPreview() {
    PagingTheme {
        // With every optional value null, only the title row and the id row render, and the id
        // shown falls back to incidentId.
        TicketSummarySection(
            incidentId = "1234-1234-1234-1234",
            displayId = null,
            status = null,
            severity = null,
            numEngaged = null,
            accessLevel = AccessLevel.READ_ONLY
        )
    }
}
@Preview(showBackground = true)
@Composable
fun IncidentCardReadOnlyPreview() {
    PagingTheme {
        TicketSummarySection(
            incidentId = "1234-1234-1234-1234",
            displayId = null,
            status = "Pending",
            severity = "SEV_5",
            numEngaged = 5,
            accessLevel = AccessLevel.READ_ONLY
        )
    }
}

@Preview(showBackground = true)
@Composable
fun IncidentCardDetailedPagePreview() {
    PagingTheme {
        // Public access with a display id exercises the editable severity and status rows,
        // HoldsSection with null holds, and the engagements button.
        TicketSummarySection(
            incidentId = "1234-1234-1234-1234",
            displayId = "t-12345",
            status = "Pending",
            severity = "SEV_5",
            numEngaged = 5,
            accessLevel = AccessLevel.PUBLIC,
            expanded = true
        )
    }
}

@Preview(showBackground = true)
@Composable
fun IncidentCardPrivatePagePreview() {
    PagingTheme {
        // Private access takes the editable branch too, so its saves dispatch with isPrivate set
        // to true.
        TicketSummarySection(
            incidentId = "1234-1234-1234-1234",
            displayId = "v-12345",
            status = "Pending",
            severity = "SEV_3",
            numEngaged = 5,
            accessLevel = AccessLevel.PRIVATE,
            expanded = true
        )
    }
}

@Preview(showBackground = true)
@Composable
fun IncidentCardLoadingPagePreview() {
    PagingTheme {
        // An empty displayId is not null, so no fallback to incidentId happens, and the null
        // numEngaged hides the engagements button.
        TicketSummarySection(
            incidentId = "1234-1234-1234-1234",
            displayId = "",
            status = "Pending",
            severity = "SEV_5",
            numEngaged = null,
            accessLevel = AccessLevel.PUBLIC,
            expanded = true
        )
    }
}
