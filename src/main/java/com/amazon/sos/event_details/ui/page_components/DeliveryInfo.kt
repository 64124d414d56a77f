/*
 * Renders a card showing who sent a page, who received it, and when it was sent and read, with an
 * optional button for viewing the incident's other pages. DeliveryInfo turns its nullable inputs
 * into display strings and lays each one out through DeliveryInfoRow. ViewPageHistoryButton sends
 * a ViewAssociatedPagesList action to the shared Store when tapped.
 */
package com.amazon.sos.event_details.ui.page_components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.util.RowButton
import com.amazon.sos.event_details.ui.utils.CardSection
import com.amazon.sos.incidents.reducers.IncidentUiAction
import com.amazon.sos.redux.Store

import java.text.SimpleDateFormat
import java.util.Date

/**
 * A sender starting with this prefix is shown only from its last colon onward.
 */
private const val ARN_PARSER = "arn:"

/**
 * Container for the from, to, and send/read times for a page.
 */
@Composable
fun DeliveryInfo(
  readTime: Long?,
  sentTime: Long?,
  from: String?,
  to: String?,
  numPages: Int? = null,
  incidentId: String? = null,
  modifier: Modifier = Modifier,
) = CardSection(modifier = modifier) {
  Column {
    Column(
      modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth(),
      verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      SectionTitleRow(stringResource(R.string.page_history), R.drawable.outline_view_timeline_24)
      // For example, "arn:a:b:c" becomes "c", while a value without the prefix is kept whole; a
      // null sender stays null and is shown as an empty string.
      val fromTrimmed = from?.let { if (it.startsWith(ARN_PARSER)) it.substring(from.lastIndexOf(":") + 1) else it }

      // SimpleDateFormat uses the device's default locale and time zone, and a null timestamp
      // falls back to the no_date string.
      val sentTimeText =
        sentTime?.let { SimpleDateFormat("MMM d HH:mm z").format(Date(sentTime)) } ?: stringResource(R.string.no_date)

      val readTimeText =
        readTime?.let { SimpleDateFormat("MMM d HH:mm z").format(Date(readTime)) } ?: stringResource(R.string.no_date)

      DeliveryInfoRow(stringResource(R.string.from), fromTrimmed ?: "", MaterialTheme.typography.titleSmall)
      DeliveryInfoRow(stringResource(R.string.to), to ?: "", MaterialTheme.typography.titleSmall)
      DeliveryInfoRow(stringResource(R.string.sent), sentTimeText)
      DeliveryInfoRow(stringResource(R.string.read), readTimeText)
    }

    // The button appears only when there is more than one page and an incident id to open.
    if (numPages != null && numPages > 1 && incidentId != null) {
      Divider(Modifier.padding(horizontal = 16.dp))
      ViewPageHistoryButton(numPages, incidentId)
    }
  }
}

@Composable
fun DeliveryInfoRow(
  label: String,
  content: String,
  contentStyle: TextStyle = MaterialTheme.typography.bodyLarge,
) {
  Row(
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.Top,
    modifier = Modifier.semantics(mergeDescendants = true) {},
  ) {
    // The label and the content split the row's width in a 1:5 ratio, so long content wraps within
    // its larger share.
    Text(label, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
    Text(content, style = contentStyle, modifier = Modifier.weight(5f))
  }
}

@Composable
private fun ViewPageHistoryButton(
  numPages: Int,
  incidentId: String,
) {
  val history = stringResource(R.string.see_all_pages)
  // The lambda is keyed on incidentId, so it is rebuilt only when the incident changes, not on
  // every recomposition.
  val action = remember(incidentId) {
    { Store.dispatch(IncidentUiAction.ViewAssociatedPagesList(incidentId)) }
  }
  RowButton(
    text = history,
    onClick = action,
    { Icon(painterResource(R.drawable.outline_view_timeline_24), contentDescription = null) },
  ) {
    // Trailing content showing how many pages there are.
    Text(numPages.toString())
  }
}
