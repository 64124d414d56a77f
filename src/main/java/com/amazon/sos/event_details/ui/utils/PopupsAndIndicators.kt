/*
 * Shows error and nudge tiles for incident tickets in Jetpack Compose. ErrorTile turns an
 * IncidentUiState into a message and draws an error-styled Tile only when a message exists, and
 * LeftTileIcon picks that tile's leading icon from the same state. ErrorTile and
 * SecureTicketMigrationTile each keep their own remembered flag. A tap sets the flag,
 * SecureTicketOnboardingSheet is shown while it is true, and the sheet's dismiss callback clears
 * it. Previews wrap the tiles in PagingTheme.
 */
package com.amazon.sos.event_details.ui.utils

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.PartialBottomSheet
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.incidents.reducers.IncidentUiState
import com.amazon.sos.paging_readiness.views.tiles.SimpleTileTextContent
import com.amazon.sos.paging_readiness.views.tiles.Tile

@Composable
fun ErrorTile(state: IncidentUiState) {
    // This when is used as a value and has no else branch, so it must list every state.
    // CAN_ACCESS_TICKET and NOT_FOUND map to null, so neither a tile nor a sheet is drawn for
    // them.
    val errorMessage =
        when (state) {
            IncidentUiState.MISC_TICKET_ERROR -> stringResource(R.string.miscellaneous_error)
            IncidentUiState.CAN_ACCESS_TICKET -> null
            IncidentUiState.NETWORK_ERROR ->
                stringResource(R.string.unable_to_load_ticket_network)
            IncidentUiState.UNAUTHORIZED_TICKET ->
                stringResource(R.string.retrieving_unauthorized_ticket_failure)
            IncidentUiState.MALFORMED_TICKET ->
                stringResource(R.string.malformed_ticket_failure)
            IncidentUiState.APP_ROLE_NOT_ONBOARDED_ERROR ->
                stringResource(R.string.app_role_not_onboarded_ticket_failure)
            IncidentUiState.NOT_FOUND -> null
        }
    // remember keeps the flag across recompositions. It starts false, so the sheet is hidden until
    // the tile is tapped.
    var showBottomSheet by remember { mutableStateOf(false) }
    // Only the onboarding error opens the onboarding sheet on tap
    val modifier =
        if (state == IncidentUiState.APP_ROLE_NOT_ONBOARDED_ERROR) {
            Modifier.clickable { showBottomSheet = true }
        } else {
            Modifier
        }
    // The sheet is composed inside this let, so a null message leaves out both the tile and the
    // sheet.
    errorMessage?.let {
        Tile(
            modifier = modifier,
            border =
                BorderStroke(
                    width = 2.dp,
                    color = MaterialTheme.colorScheme.error,
                ),
            containerColor = MaterialTheme.colorScheme.errorContainer,
            leadingIcon = { LeftTileIcon(state) },
            content = { SimpleTileTextContent(errorMessage) },
            contentColor = MaterialTheme.colorScheme.onErrorContainer,
        )
        // The tile owns the visibility state. The sheet only reads the flag and asks for it to be
        // cleared through onDismiss.
        SecureTicketOnboardingSheet(showBottomSheet) { showBottomSheet = false }
    }
}

@Composable
fun LeftTileIcon(state: IncidentUiState) {
    // The touch icon marks the only tappable error state. Icon tints with the current content
    // color, while Image keeps the drawable's own colors.
    if (state == IncidentUiState.APP_ROLE_NOT_ONBOARDED_ERROR) {
        Icon(
            painter = painterResource(R.drawable.outline_touch_app_24),
            contentDescription = null,
        )
    } else {
        Image(
            painter = painterResource(R.drawable.ic_warning_24),
            contentDescription = null,
        )
    }
}

@Composable
fun SecureTicketOnboardingSheet(isVisible: Boolean, onDismiss: () -> Unit) {
    // The sheet shows fixed body text, so the error tile and the migration tile both open the same
    // sheet.
    PartialBottomSheet(isVisible, { onDismiss() }, false) {
        Text(
            text = stringResource(R.string.sfn_ticket_onboarding_nudge_sheet_body),
            modifier = Modifier.padding(16.dp),
        )
    }
}

@Composable
fun SecureTicketMigrationTile() {
    // This flag is separate from ErrorTile's, so each tile opens and closes its own sheet.
    var showBottomSheet by remember { mutableStateOf(false) }

    // Unlike ErrorTile, this tile is always clickable and fills the available width.
    Tile(
        modifier =
            Modifier.fillMaxWidth().clickable { showBottomSheet = true },
        border =
            BorderStroke(
                width = 2.dp,
                color = MaterialTheme.colorScheme.primaryContainer,
            ),
        containerColor = MaterialTheme.colorScheme.errorContainer,
        leadingIcon = {
            Icon(
                painterResource(id = R.drawable.ic_info_24),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )
        },
        content =
            {
                SimpleTileTextContent(
                    headline = stringResource(R.string.sfn_ticket_onboarding_nudge_tile_text)
                )
            },
        contentColor = MaterialTheme.colorScheme.onErrorContainer,
    )
    SecureTicketOnboardingSheet(showBottomSheet) { showBottomSheet = false }
}

@Preview
@Composable
fun ErrorTilePreview(state: IncidentUiState = IncidentUiState.MISC_TICKET_ERROR) {
    PagingTheme { ErrorTile(state) }
}

@Preview
@Composable
fun SecureTicketErrorTilePreview(
    state: IncidentUiState = IncidentUiState.APP_ROLE_NOT_ONBOARDED_ERROR
) {
    // APP_ROLE_NOT_ONBOARDED_ERROR selects the tappable variant with the touch icon.
    PagingTheme { ErrorTile(state) }
}

@Preview
@Composable
fun SecureTicketMigrationTilePreview() {
    PagingTheme { SecureTicketMigrationTile() }
}
