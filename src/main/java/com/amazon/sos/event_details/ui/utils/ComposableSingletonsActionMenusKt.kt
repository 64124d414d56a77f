/*
 * Supplies ready-made composable lambdas as fields of one object, so each lambda instance is
 * created once and can be passed wherever a slot content is expected. Several fields build on
 * others: lambda12 and lambda15 assemble TopAppBars from the title, navigation and action lambdas
 * declared before them, and lambda8 uses lambda7 as its trailing icon. lambda4 to lambda6 each
 * draw one action row through ActionMenuContent, pairing a drawable with its label. lambda8 is the
 * only field that holds state: a severity value and a dialog-visible flag, both remembered per
 * composition and both lost when it leaves composition. lambda11 and lambda14 both pass the same
 * EventListItem.Page, built inline, to EventDetailsDropdownMenu.
 */
package com.amazon.sos.event_details.ui.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.util.BackButton
import com.amazon.sos.compose.util.RowButton
import com.amazon.sos.compose.util.getSeverityIcon
import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.pages.reducers.ReadStatus
import java.time.Instant

/**
 * The fields are vals on an object, so every caller that reads a field gets the same lambda
 * instance. That instance is kept stable across recompositions, rather than a new lambda being
 * built each time. The suppression only silences the naming rule for the numbered field names.
 */
@Suppress("ktlint:standard:property-naming")
object ComposableSingletonsActionMenusKt {
    //noinspection Lambda
    internal val lambda1: @Composable RowScope.() -> Unit = {
        androidx.compose.material.Text(text = stringResource(R.string.cancel))
    }
    //noinspection Lambda
    internal val lambda2: @Composable () -> Unit =
        {
            Image(painter = painterResource(R.drawable.ic_baseline_forward_to_inbox_24),
                contentDescription = stringResource(R.string.engage_contacts),
                colorFilter = ColorFilter.tint(LocalContentColor.current))
        }
    //noinspection Lambda
    internal val lambda3: @Composable () -> Unit =
        {
            Icon(Icons.Default.MoreVert, stringResource(R.string.more_actions))
        }
    // item1
    //noinspection Lambda
    internal val lambda4: @Composable RowScope.() -> Unit = {
        ActionMenuContent(R.drawable.ic_baseline_refresh_24, stringResource(R.string.refresh))
    }
    // item2
    //noinspection Lambda
    internal val lambda5: @Composable RowScope.() -> Unit = {
        ActionMenuContent(R.drawable.ic_baseline_delete_forever_24, stringResource(R.string.delete))
    }
    // item3
    //noinspection Lambda
    internal val lambda6: @Composable RowScope.() -> Unit = {
        ActionMenuContent(R.drawable.ic_baseline_bug_report_24,
            stringResource(R.string.send_feedback))
    }
    //noinspection Lambda
    internal val lambda7: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_baseline_expand_more_24),
            contentDescription = stringResource(R.string.edit_severity)
        )
    }
    //noinspection Lambda
    internal val lambda8: @Composable () -> Unit = {
        var severity by remember { mutableStateOf("2") }
        var showSeverity by remember { mutableStateOf(false) }

        val severityOptions = listOf("1", "2", "3", "4", "5")

        // Severity picker
        RowButton(
            header = stringResource(R.string.severity),
            onClick = { showSeverity = !showSeverity },
            trailingIcon = lambda7
        ) {
            // display severity as icon and number
            getSeverityIcon(severity)?.let {
                // getSeverityIcon can return null, and in that case only the number is shown. The
                // icon has no content description because the severity is already spoken through
                // the number text that follows it. The 4 dp horizontal padding keeps the icon from
                // touching the header or the number.
                Image(painter = painterResource(it), contentDescription = null, modifier = Modifier.padding(horizontal = 4.dp))
            }
            // The number is always drawn, whether or not an icon was found. It starts at "2" and
            // changes only when a choice is made in the picker below.
            androidx.compose.material.Text(severity)

            // Clicking the row flips showSeverity, so a first click opens the picker and a second
            // click closes it. The picker is composed inside the RowButton content, so it exists
            // only while the flag is true.
            if(showSeverity)
                // Picking an option writes severity, which recomposes the row, so both the icon
                // and the number update. For example, choosing "4" makes the row show "4" next to
                // the icon returned by getSeverityIcon("4"). The options are fixed at "1" to "5".
                // onResolve flips the flag back to false, which removes the picker.
                DialogPicker(
                    onResolve = { showSeverity = !showSeverity },
                    header = stringResource(R.string.edit_severity),
                    onTextChange = { severity = it },
                    currentValue = severity,
                    options = severityOptions,
                )
        }
    }
    //noinspection Lambda
    internal val lambda9: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.details),
                style = MaterialTheme.typography.headlineSmall)
        }
    //noinspection Lambda
    internal val lambda10: @Composable () -> Unit =
        {
            BackButton()
        }

    //noinspection Lambda
    internal val lambda11: @Composable RowScope.() -> Unit = {
        EventDetailsDropdownMenu(
            EventListItem.Page(
                id = "123",
                title = "Page Title",
                timestamp = Instant.ofEpochSecond(0),
                readStatus = ReadStatus.Unread,
                relatedTickets = listOf(),
                linkedToMedicFlag = false,
                cadAttribute = "jdoe",
                pageContent = "Testing page content \n tel:+15555550100",
                responseType = "asmith"
            ),
            true,
            {},
        )
    }
    //noinspection Lambda
    internal val lambda12: @Composable () -> Unit =
        {
            TopAppBar(
                title = lambda9,
                navigationIcon = lambda10,
                actions = lambda11
            )
        }
    //noinspection Lambda
    internal val lambda13: @Composable () -> Unit =
        {
            Text(text = stringResource(R.string.details),
                style = MaterialTheme.typography.headlineSmall)
        }
    //noinspection Lambda
    internal val lambda14: @Composable RowScope.() -> Unit =
        {
            EventDetailsDropdownMenu(
                EventListItem.Page(
                    id = "123",
                    title = "Page Title",
                    timestamp = Instant.ofEpochSecond(0),
                    readStatus = ReadStatus.Unread,
                    relatedTickets = listOf(),
                    linkedToMedicFlag = false,
                    cadAttribute = "jdoe",
                    pageContent = "Testing page content \n" +
                            " tel:+15555550100",
                    responseType = "asmith"
                ),
                true,
                {},
            )
        }
    //noinspection Lambda
    internal val lambda15: @Composable () -> Unit =
        {
            TopAppBar(
                title = lambda13,
                actions = lambda14
            )
        }
}
