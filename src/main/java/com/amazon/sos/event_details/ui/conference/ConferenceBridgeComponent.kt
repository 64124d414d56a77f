/*
 * Shows a card that lists conference bridges as tappable rows, plus two previews.
 * ConferenceBridgeTable emits nothing for an empty list. Otherwise it wraps a titled card in
 * AnimatedVisibility and emits one ConferenceRow per bridge, with dividers between rows. The table
 * reads the Context once and passes it to every row. Each row shows the bridge icon, a link-styled
 * label and a trailing icon, and a tap hands opening the conference to the details object through
 * a debouncer.
 */
package com.amazon.sos.event_details.ui.conference

import android.content.Context
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.ui.theme.typog
import com.amazon.sos.event_details.ui.page_components.SectionTitleRow
import com.amazon.sos.event_details.ui.utils.CardSection
import com.amazon.sos.paging_readiness.util.ComposeDebouncer
import com.amazon.sos.paging_readiness.util.get

@Composable
@Preview(showBackground = true)
fun ConferenceBridgePreview() {
    val type = BridgeType.CHIME
    val uri = Uri.parse("https://chime.amazon.com/6643682161")
    val testConfCallDetails = ConfCallDetails(
        bridgeType = type,
        link = uri,
        displayName = "Markdown Title"
    )

    // Free text with several embedded links goes through parseText, and the hand-built item is
    // drawn in a second table, so parsed and manual input can be compared in one preview.
    val text: String = "For our upcoming meeting, you can join via Chime (https://chime.amazon.com/6643682161) or dial in using tel:+1-555-010-0100,,,6006100697# \nIf you need to reference our previous discussion, check the thread in https://company.slack.com/archives/ABC123DEF. As a backup check https://zoom.us/j/92390071234"

    PagingTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            ConferenceBridgeTable(bridges = ConfCallDetails.parseText(text))

            ConferenceBridgeTable(bridges = listOf(testConfCallDetails))
        }
    }
}

@Composable
@Preview(showBackground = true)
fun MarkdownConferenceBridgePreview() {
    // The sample mixes bare links with [label](link) forms under headings, and includes a very
    // long dial string to test how the label wraps.
    val testMarkdown =
        "\n        Chime Links:\n        https://chime.amazon.com/6643682162\n        [Team Standup](https://chime.amazon.com/6643682162)\n        \n        Phone Links:\n        tel:+1-555-010-0101,,,6006100697292392392239239232392298768768768768768768768768#\n        [Conference Bridge](tel:+1-555-010-0101,,,6006100697#)\n        \n        Slack Links:\n        https://company.slack.com/archives/ABC123DEF\n        [Team Channel](https://company.slack.com/archives/ABC123DEF)\n        \n        Zoom Links:\n        https://zoom.us/j/92390071234\n        [Weekly Planning](https://zoom.us/j/92390071234)\n    "

    PagingTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            ConferenceBridgeTable(bridges = ConfCallDetails.parseText(testMarkdown))
        }
    }
}

@Composable
fun ConferenceBridgeTable(
    bridges: List<ConfCallDetails>,
    visible: Boolean = true,
    isLoading: Boolean = false
) {
    // Returning early means no empty card, title or animation is composed, whatever the value of
    // visible.
    if (bridges.isEmpty()) {
        return
    }

    AnimatedVisibility(
        visible = visible
    ) {

        // The context is read once here and passed to each row.
        val context = LocalContext.current

        CardSection(
            modifier = Modifier,
            isLoading = isLoading
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SectionTitleRow(
                    title = stringResource(id = R.string.conference_bridge),
                    icon = R.drawable.baseline_people_outline_24,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp)
                )

                // The index only decides the dividers: for three bridges, dividers follow indices
                // 0 and 1, and none follows lastIndex 2.
                bridges.mapIndexed { index, bridge ->

                    ConferenceRow(bridge, context)

                    // Want to exclude the divider for the Last element
                    if (index != bridges.lastIndex) {
                        Divider(modifier = Modifier.padding(horizontal = 8.dp))
                    }
                }
            }
        }
    }
}

@Composable
fun ConferenceRow(confCallDetails: ConfCallDetails, context: Context) {

    // Clicks are routed through processEvent instead of calling openConference directly, so the
    // debouncer decides which taps reach it.
    val debouncer = ComposeDebouncer.get()

    // The minimum interactive and button sizes keep the full-width row at least as large as a
    // standard button target, and the whole row is the click area.
    Row(
        modifier = Modifier
            .minimumInteractiveComponentSize()
            .defaultMinSize(
                minWidth = ButtonDefaults.MinWidth,
                minHeight = ButtonDefaults.MinHeight
            )
            .fillMaxWidth()
            .clickable {
                debouncer.processEvent {
                    confCallDetails.openConference(context)
                }
            }
            .semantics(true) {
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Spacer(Modifier.width(8.dp))

        confCallDetails.BridgeIcon(
            modifier = Modifier.size(24.dp)
        )

        // A null displayCall falls back to the fixed label, so a row is never blank.
        val display: String = confCallDetails.displayCall ?: "Conference Call"
        val text = buildAnnotatedString {
            append(display)
            // The span runs from 0 to display.length, so the whole label gets the link color and
            // h5 size.
            addStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.link),
                    fontSize = typog.h5.fontSize
                ),
                start = 0,
                end = display.length
            )
        }

        // Weight 1f gives the label all the leftover width, which pushes the trailing icon to the
        // row's end.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 4.dp),
        )
        // The null description leaves this icon unannounced, so accessibility services read the
        // merged row through its label.
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_exit_to_app_24),
            contentDescription = null
        )

        // This spacer matches the leading 8dp spacer, so both edges have equal padding.
        Spacer(Modifier.width(8.dp))
    }
}
