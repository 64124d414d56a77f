/*
 * Supplies fixed composable lambdas for the incident card. One is a 24 dp open-in-browser icon.
 * The other two call IncidentCard with fixed values: one passes only an ID, and the other passes
 * every argument shown here.
 */
package com.amazon.sos.page_details.ui

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R

@Suppress("ObjectPropertyName", "EnumEntryName")
internal object ComposableSingletonsIncidentCardKt {
  val `lambda-1`: @Composable () -> Unit = {
    Icon(
      painterResource(R.drawable.ic_baseline_exit_to_app_24),
      stringResource(R.string.open_in_browser),
      modifier = androidx.compose.ui.Modifier.requiredSize(24.dp)
    )
  }

  val `lambda-2`: @Composable () -> Unit = {
    IncidentCard(
      incidentId = "c1d89382-863f-401f-a684-563cfbab93e2"
    )
  }

  /**
   * Details and notes are null and both callbacks are empty, so nothing passed here reacts to a
   * call.
   */
  val `lambda-3`: @Composable () -> Unit = {
    IncidentCard(
      incidentId = "150239",
      status = "Pending",
      severity = "2",
      details = null,
      notes = null,
      setDetails = {},
      cancelAction = {}
    )
  }
}
