/*
 * Draws a row button labeled "responders engaged" that shows the engaged count at the start and an
 * arrow at the end. A tap dispatches an action to the shared Store, asking it to view the
 * engagement list for the given incident.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.amazon.sos.R
import com.amazon.sos.compose.util.RowButton
import com.amazon.sos.incidents.reducers.IncidentUiAction
import com.amazon.sos.redux.Store

@Composable
internal fun EngagementListButton(numEngaged: Int, incidentId: String) {
  RowButton(
    text = stringResource(R.string.responders_engaged),
    onClick = remember(incidentId) {{
      Store.dispatch(IncidentUiAction.ViewTicketEngagementList(incidentId))
    }},
    trailingContent = {
      Icon(
        Icons.AutoMirrored.Filled.KeyboardArrowRight,
        stringResource(R.string.view_list_of_engagements)
      )
    },
    leadingIcon = { Text("$numEngaged")}
  )
}
