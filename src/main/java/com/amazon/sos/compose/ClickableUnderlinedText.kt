/*
 * Shows underlined link text that opens a partial bottom sheet, and builds a "Show more" markdown
 * block on top of it. MarkdownTextWithShowMoreOverflow draws a shortened plain-text version with
 * an ellipsis, then uses ClickableUnderlinedText for a link whose sheet renders the full content
 * through MarkdownText. Each link keeps its own remembered visibility flag and passes it, with a
 * toggle callback, to PartialBottomSheet. The previews wrap sample markdown in PagingTheme.
 */
package com.amazon.sos.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.MarkdownText
import com.amazon.sos.compose.ui.theme.PagingTheme

@Composable
fun ClickableUnderlinedText(
    hyperlinkText: String,
    expanded: Boolean = false,
    sheetContent: @Composable ColumnScope.() -> Unit,
) {
    // The flag is remembered per call site, so every link controls only its own sheet; it starts
    // hidden and survives recomposition.
    var showBottomSheet by remember { mutableStateOf(false) }
    val clickableStyle =
        TextStyle(
            color = colorResource(id = R.color.link),
            fontSize = 16.sp,
            textDecoration = TextDecoration.Underline,
        )

    Text(
        text = hyperlinkText,
        modifier =
            Modifier
                .clickable {
                    // A click only ever opens the sheet; hiding it is left to the toggle callback
                    // handed to PartialBottomSheet.
                    showBottomSheet = true
                },
        style = clickableStyle,
    )

    // The callback flips the flag rather than clearing it, so calling it while the sheet is shown
    // hides it.
    PartialBottomSheet(
        showBottomSheet,
        { showBottomSheet = !showBottomSheet },
        expanded,
    ) {
        // The vertical scroll lets content taller than the sheet be reached, and spacedBy puts
        // 16dp between every item that sheetContent emits.
        Column(
            modifier = Modifier.padding(8.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            sheetContent()
        }
    }
}

@Composable
fun MarkdownTextWithShowMoreOverflow(
    content: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    maxLines: Int = 8,
    truncatedContent: String = content,
) {
    // The caller's modifier goes only to the shortened Text below, not to this Column.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This is plain Text, so markdown syntax appears as raw characters here. truncatedContent
        // defaults to the full content, which is then cut only by maxLines (8 by default) with an
        // ellipsis.
        Text(
            text = truncatedContent,
            modifier = modifier,
            style = style,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
        )

        Spacer(
            modifier =
                Modifier
                    .height(4.dp),
        )

        // The link is shown whether or not the text overflowed, and its sheet renders the full
        // content as markdown.
        ClickableUnderlinedText(
            hyperlinkText = "Show more",
            expanded = false,
        ) {
            MarkdownText(content)
        }
    }
}

@Preview
@Composable
fun ClickableUnderlinedTextPreview() {
    // This preview renders an empty theme, so it shows nothing.
    PagingTheme { }
}

private val longMarkdown =
    """
    # Pro vidit in vulnere
    Lorem markdownum pectus Pleuronius Pelia Tirynthius iterum mandabat
    `listservDashboardUser` ab passu consistuntque. Et motusque geminis `card` orbem
    cape iungit `ipadReader` at Procris, captat `ultra_icmp` mea.
    Hactenus munera hunc modo iam lacrimis virgo; abit mallet putat loqui, laesi.
    Penates electae sunt aliquisque verbis. Dedit prona iunguntur noceat; est manus
    `shell` sudor meum monilia ferinos gravis in non. Fugit magne, sic divite
    pugnare ramos cura quae Creten, nervis orgia tandem fuerit.
    """.trimIndent()

@Preview
@Composable
fun TruncatedMarkdownPreview() {
    PagingTheme {
        MarkdownTextWithShowMoreOverflow(
            content = longMarkdown,
            modifier = Modifier,
            maxLines = 5,
            truncatedContent = longMarkdown.substring(0, 64),
        )
    }
}
