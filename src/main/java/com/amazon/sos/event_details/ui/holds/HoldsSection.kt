/*
 * Renders an incident's holds as a divider and a tappable summary row with active and total
 * counts, which opens a partial bottom sheet listing every hold and every error entry.
 * HoldsSection owns the sheet's visibility state and hands each entry to HoldRow or HoldErrorRow,
 * which only read their data and the theme. Tapping the summary row, or opening a hold's link,
 * emits a count metric. The preview functions feed fixed sample data, including null, through
 * HoldsSection.
 */
package com.amazon.sos.event_details.ui.holds

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.PartialBottomSheet
import com.amazon.sos.compose.ui.theme.LocalExtendedColors
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.util.RowButton
import com.amazon.sos.incidents.reducers.HoldData
import com.amazon.sos.incidents.reducers.HoldDetails
import com.amazon.sos.incidents.reducers.HoldErrorData
import com.amazon.sos.incidents.reducers.activeCount
import com.amazon.sos.incidents.reducers.totalCount
import com.amazon.sos.log.MetricLogBuilder
import com.amazon.sos.metrics.MetricName
import com.amazon.sos.type.HoldState
import com.amazon.sos.type.HoldType
import com.amazon.sos.util.TimeUtil
import com.amazonaws.services.cloudwatch.model.StandardUnit
import com.google.accompanist.flowlayout.FlowRow
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Shows the summary row and its bottom sheet, and draws nothing at all when there is nothing to
 * list.
 */
@Composable
fun HoldsSection(holdDetails: HoldDetails?) {
  // Return early if the holdDetails is null or there are no holds or errors
  if (holdDetails == null || (holdDetails.holds.isEmpty() && holdDetails.errors.isEmpty())) {
    // Returning here also skips the top divider, so an empty or null input leaves no trace in the
    // layout.
    return
  }
  val errorColor = MaterialTheme.colorScheme.error
  val successColor = LocalExtendedColors.current.success
  // Sheet visibility, remembered across recompositions: the summary row's tap sets it to true and
  // the sheet's dismiss callback resets it to false.
  val showBottomSheet = remember { mutableStateOf(false) }
  val activeHolds = holdDetails.activeCount
  val totalCount = holdDetails.totalCount

  HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
  // Every tap emits a HoldsViewed metric, even when the sheet is already showing.
  RowButton(
    text = stringResource(R.string.holds_title),
    onClick = {
      showBottomSheet.value = true
      MetricLogBuilder()
        .addMetricLog(MetricName.HoldsViewed, 1.0, StandardUnit.Count)
        .emit()
    },
    { Icon(Icons.Outlined.Info, contentDescription = null) },
  ) {
    // The count uses the error color whenever activeHolds is above zero, and the success color
    // only when it is zero.
    Text(
      text = stringResource(R.string.holds_active_count, activeHolds, totalCount),
      color = if (activeHolds > 0) errorColor else successColor,
      fontWeight = FontWeight.Bold,
    )
  }

  PartialBottomSheet(
    visible = showBottomSheet.value,
    onDismiss = { showBottomSheet.value = false },
  ) {
    Text(
      text = stringResource(R.string.holds_title),
      modifier = Modifier.padding(16.dp, 8.dp),
      style = MaterialTheme.typography.headlineSmall,
    )
    // Dividers are drawn only when totalCount exceeds one, so a single entry stands alone without
    // a separator.
    val showDividers = holdDetails.totalCount > 1
    Column(
      modifier =
        Modifier.verticalScroll(rememberScrollState())
          .padding(horizontal = 16.dp)
          .padding(bottom = 16.dp)
    ) {
      // Each hold gets a divider after it unless it is the last hold and no errors follow. For
      // example, 2 holds and 1 error give dividers after hold 0 and hold 1, and none after the
      // error.
      holdDetails.holds.forEachIndexed { index, holdData ->
        HoldRow(holdData)

        if (showDividers && (index < holdDetails.holds.lastIndex || holdDetails.errors.isNotEmpty()))
          HorizontalDivider()
      }
      holdDetails.errors.forEachIndexed { index, holdErrorData ->
        HoldErrorRow(holdErrorData)

        // Errors are listed after all holds, and the last error gets no divider, so the list never
        // ends with a separator.
        if (showDividers && index < holdDetails.errors.lastIndex) HorizontalDivider()
      }
    }
  }
}

/**
 * Draws one hold: a title, linked when a url exists, then a state, type and region line, and the
 * time since the last transition when known.
 */
@Composable
private fun HoldRow(holdData: HoldData) {
  val context = LocalContext.current
  // The initial error color is kept only for ALARM, so OK switches it to the success color.
  var stateColor = MaterialTheme.colorScheme.error
  val successColor = LocalExtendedColors.current.success

  // Any other state, including a null state, falls to the muted onSurfaceVariant color.
  stateColor =
    when (holdData.state) {
      HoldState.OK -> successColor
      HoldState.ALARM -> stateColor
      else -> MaterialTheme.colorScheme.onSurfaceVariant
    }

  Column(
    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
    verticalArrangement = Arrangement.spacedBy(4.dp),
  ) {
    // Only holds with a url get the clickable row and the exit icon, while the else branch shows
    // the same title as plain text.
    if (holdData.url != null) {
      Row(
        modifier =
          Modifier.clickable {
              try {
                // The url is parsed and handed to whatever activity handles ACTION_VIEW, and the
                // launch uses the composition's context.
                val intent =
                  Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(holdData.url),
                  )
                context.startActivity(intent)
                // The metric is emitted only after startActivity returns. If the launch or the
                // parse throws, control jumps to the catch and no metric is sent.
                MetricLogBuilder()
                  .addMetricLog(MetricName.HoldLinkTapped, 1.0, StandardUnit.Count)
                  .emit()
              } catch (e: Exception) {
                // Failures to open the link are ignored
              }
            },
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // A weight with fill = false lets a long title shrink to the space left over, so the icon
        // after it stays visible. The name falls back to the arn when it is null.
        Text(
          text = holdData.name ?: holdData.arn,
          modifier = Modifier.weight(1f, fill = false),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.titleSmall,
        )
        Spacer(Modifier.width(4.dp))

        Icon(
          painter = painterResource(id = R.drawable.ic_baseline_exit_to_app_24),
          contentDescription = stringResource(R.string.open_in_browser),
          modifier = Modifier.requiredSize(16.dp),
        )
      }
    } else {
      Text(
        text = holdData.name ?: holdData.arn,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.titleSmall,
      )
    }

    FlowRow(mainAxisSpacing = 4.dp) {
      // A null state shows the unknown-state string, and only ALARM and OK are drawn in bold.
      Text(
        text = holdData.state?.rawValue ?: stringResource(R.string.holds_unknown_state),
        color = stateColor,
        fontWeight =
          if (
            holdData.state == HoldState.ALARM || holdData.state == HoldState.OK
          ) {
            FontWeight.Bold
          } else {
            null
          },
        style = MaterialTheme.typography.bodySmall,
      )
      // The type is always shown, prefixed with a bullet, while the region text below appears only
      // when the region is non-null.
      Text(
        text = " • ${holdData.type.rawValue}",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
      )
      if (holdData.region != null) {
        Text(
          text = " • ${holdData.region}",
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodySmall,
        )
      }
    }

    // The relative-time text is omitted entirely for holds with no recorded transition date.
    if (holdData.lastTransitionDate != null) {
      Text(
        text =
          stringResource(
            R.string.holds_transitioned_ago,
            TimeUtil.relativeTimeSinceString(holdData.lastTransitionDate),
          ),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
      )
    }
  }
}

/**
 * Draws one error entry in the same layout as a hold row, but without a link, a state color or a
 * transition time.
 */
@Composable
private fun HoldErrorRow(holdError: HoldErrorData) {

  Column(
    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
    verticalArrangement = Arrangement.spacedBy(4.dp),
  ) {
    // Errors carry no name here, so the arn is always the title.
    Text(
      text = holdError.arn,
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.titleSmall,
    )

    FlowRow(mainAxisSpacing = 4.dp) {
      Text(
        text = stringResource(R.string.holds_unknown_state),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
      )

      // A null message falls back to the generic unknown-error string.
      Text(
        text =
          " • ${holdError.message ?: stringResource(R.string.holds_unknown_error)}",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
      )
    }
  }
}

/**
 * Sample with two ALARM holds, one with a url and one without, plus two errors, so the count is
 * red and dividers separate the holds from the errors.
 */
@Preview
@Composable
fun HoldsSectionWithActiveHoldsPreview() {
  PagingTheme {
    HoldsSection(
      holdDetails =
        HoldDetails(
          holds =
            listOf(
              HoldData(
                arn = "arn:aws:cloudwatch:us-east-1:123456789012:alarm:HighCPUUsage",
                name = "HighCPUUsage",
                url = null,
                type = HoldType.CLOUDWATCH,
                state = HoldState.ALARM,
                region = "us-east-1",
                lastTransitionDate = Instant.now().minus(1, ChronoUnit.HOURS),
              ),
              HoldData(
                arn =
                  "arn:aws:health:us-east-1:123456789012:sbét*(HOILu98y60*&^%e%^&^&*^(^^&*^(^)*(^^(^&(*^(&(^&^(^8789^&*(&*&*&@WIFI@Iidibwbdbwdbwbdbdw&",
                name = "AWS Health: EC2 Instance Degradation",
                url = "https://console.aws.amazon.com/health/home",
                type = HoldType.UNKNOWN__,
                state = HoldState.ALARM,
                region = "us-east-1",
                lastTransitionDate = Instant.now().minus(1, ChronoUnit.HOURS),
              ),
            ),
          errors =
            listOf(
              HoldErrorData(arn = "arn:aws:health:us-east-1:123456789012:event/EBS-12345678-abcd-1234-211098765", code = null, message = null),
              HoldErrorData(arn = "arn:aws:health:us-east-1:123456789012:event/EBS-12345678-abcd-1234-127347556358356891010987987", code = null,
                message = "Health event not found"),
            ),
          hasActiveHolds = true,
        )
    )
  }
}

/**
 * Sample where both holds are OK and there are no errors, so the last hold gets no divider.
 */
@Preview
@Composable
fun HoldsSectionNoActiveHoldsPreview() {
  PagingTheme {
    HoldsSection(
      holdDetails =
        HoldDetails(
          holds =
            listOf(
              HoldData(
                arn = "arn:aws:cloudwatch:us-east-1:123456789012:alarm:HighMemoryUsage",
                name = "HighMemoryUsage",
                url = null,
                type = HoldType.CLOUDWATCH,
                state = HoldState.OK,
                region = "us-east-1",
                lastTransitionDate = Instant.now().minus(2, ChronoUnit.HOURS),
              ),
              HoldData(
                arn =
                  "arn:aws:health:us-east-1:123456789012:sbét*(HOILu98y60*&^%e%^&^&*^(^^&*^(^)*(^^(^&(*^(&(^&^(^8789^&*(&*&*&@WIFI@Iidibwbdbwdbwbdbdw&",
                name = "AWS Health: NO ISSUE, FALSE ALARM",
                url = "https://console.aws.amazon.com/health/home",
                type = HoldType.UNKNOWN__,
                state = HoldState.OK,
                region = "us-east-1",
                lastTransitionDate = Instant.now().minus(1, ChronoUnit.HOURS),
              ),
            ),
          errors = emptyList(),
          hasActiveHolds = false,
        )
    )
  }
}
/**
 * Sample with two holds and three errors, showing the divider placed after the last hold because
 * errors follow it.
 */
@Preview
@Composable
fun HoldsSectionWithErrorsPreview() {
  PagingTheme {
    HoldsSection(
      holdDetails =
        HoldDetails(
          holds =
            listOf(
              HoldData(
                arn = "arn:aws:cloudwatch:us-east-1:123456789012:alarm:HighMemoryUsage",
                name = "HighMemoryUsage",
                url = null,
                type = HoldType.CLOUDWATCH,
                state = HoldState.OK,
                region = "us-east-1",
                lastTransitionDate = Instant.now().minus(2, ChronoUnit.HOURS),
              ),
              HoldData(
                arn = "arn:aws:cloudwatch:us-east-1:123456789012:alarm:HighMemoryUsage",
                name = "HighMemoryUsage",
                url = null,
                type = HoldType.CLOUDWATCH,
                state = HoldState.OK,
                region = "us-east-1",
                lastTransitionDate = Instant.now().minus(2, ChronoUnit.HOURS),
              ),
            ),
          errors =
            listOf(
              HoldErrorData(arn = "arn:aws:health:us-east-1:123456789012:event/EBS-12345678-abcd-1234-211098765", code = null, message = null),
              HoldErrorData(arn = "arn:aws:health:us-east-1:123456789012:event/EBS-12345678-abcd-1234-127347556358356891010987987", code = null,
                message = "Health event not found"),
              HoldErrorData(arn = "arn:aws:health:us-east-1:123456789012:event/EBS-12345678-abcd-1234-211098765", code = null, message = null),
            ),
          hasActiveHolds = false,
        )
    )
  }
}

/**
 * Passes null, so HoldsSection returns at once and the preview stays empty.
 */
@Preview
@Composable
fun HoldsSectionNullPreview() {
  PagingTheme {
    HoldsSection(
      holdDetails = null
    )
  }
}
