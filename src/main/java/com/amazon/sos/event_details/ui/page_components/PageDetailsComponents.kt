/*
 * Compose pieces that show a titled block of text on the event details screen. TitleContentCard
 * puts TitleContentVertical inside a CardSection. TitleContentVertical stacks a SectionTitleRow
 * above either shimmer placeholders or selectable content, rendered according to the content type
 * and the hyperlink flag. The composables keep no state of their own; their output depends only on
 * their parameters. The previews render each variant inside PagingTheme.
 */
package com.amazon.sos.event_details.ui.page_components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.MarkdownText
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.ui.theme.typog
import com.amazon.sos.compose.util.LinkifyText
import com.amazon.sos.compose.util.SelectionContainer
import com.amazon.sos.event_details.ui.utils.CardSection
import com.amazon.sos.event_details.ui.utils.ShimmerBoxes
import com.amazon.sos.type.ContentType

/** Reusable component to show title content in a card */
@Composable
fun TitleContentCard(
    title: String,
    content: String,
    modifier: Modifier = Modifier,
    type: ContentType = ContentType.PLAINTEXT,
    urlsToHyperLink: Boolean = false,
    @DrawableRes icon: Int? = null
) {
    // enableCopy takes the same flag as urlsToHyperLink, so the copy option and link detection are
    // always switched on or off together.
    CardSection(
        modifier = modifier,
        enableCopy = urlsToHyperLink,
    ) {
        // loading is not passed through, so a card always shows its content and never the shimmer,
        // and the alignment stays at Start.
        TitleContentVertical(
            title = title,
            content = content,
            urlsToHyperLink = urlsToHyperLink,
            type = type,
            icon = icon
        )
    }
}

/** Reusable component to show title content with title at top and message below */
@Composable
fun TitleContentVertical(
    title: String,
    content: String,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    urlsToHyperLink: Boolean = false,
    modifier: Modifier = Modifier,
    type: ContentType = ContentType.PLAINTEXT,
    @DrawableRes icon: Int? = null,
    loading: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = horizontalAlignment
    ) {
        SectionTitleRow(title, icon)
        // Loading is checked before type, so while it is true the content string and type are
        // ignored, as the loading preview shows.
        if (loading) {
            ShimmerBoxes()
        } else {
            // The selection area wraps only the content, so the title row cannot be selected.
            SelectionContainer {
                // MARKDOWN content goes to MarkdownText, which ignores urlsToHyperLink. Any other
                // type, PLAINTEXT included, goes to LinkifyText when urlsToHyperLink is true and
                // to plain Text otherwise.
                when (type) {
                    ContentType.MARKDOWN ->
                        MarkdownText(markdown = content)
                    else ->
                        if (urlsToHyperLink) {
                            LinkifyText(
                                text = content,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        } else {
                            Text(
                                text = content,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                }
            }
        }
    }
}

/** Renders a section title row with an optional icon */
@Composable
fun SectionTitleRow(
    title: String,
    @DrawableRes icon: Int? = null,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            // A null content description means screen readers skip the icon, and the title text
            // serves as the label.
            Icon(painterResource(id = icon), contentDescription = null)
        }
        // weight(1f) gives the title all the width the icon leaves, so a long title wraps inside
        // the row instead of pushing the row wider.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.labels),
            style = typog.h5
        )
    }
}

/**
 * Uses the defaults, which give plain text with no icon and no copy option.
 */
@Preview(showBackground = true)
@Composable
fun TitleContentCardPreview() {
    PagingTheme {
        TitleContentCard(
            title = "Address / Location",
            content = "Main St, Anytown, USA"
        )
    }
}

/**
 * Linkifies text that holds no URL, so it looks the same as plain text.
 */
@Preview(showBackground = true)
@Composable
fun TitleContentVerticalPreview() {
    PagingTheme {
        TitleContentVertical(
            title = "Address / Location",
            content = "Main St, Anytown, USA",
            urlsToHyperLink = true,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun LoadingTitleContentVerticalPreview() {
    PagingTheme {
        TitleContentVertical(
            title = "Address / Location",
            content = "• Loading address details",
            loading = true
        )
    }
}

/**
 * Gives a long unbroken identifier with linkifying and copy turned on, to check how such text lays
 * out in a card.
 */
@Preview(showBackground = true)
@Composable
fun TruncatedArnDeliveryInfoTilePreview() {
    PagingTheme {
        TitleContentCard(
            title = "Target ARN",
            content = "arn:aws:connect:us-east-1:123456789012:instance/00000000-0000-0000-0000-000000000000/contact/00000000-0000-0000-0000-000000000000",
            urlsToHyperLink = true,
            icon = null,
        )
    }
}
