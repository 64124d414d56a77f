/*
 * Renders the comments area of an incident's detail view as a card with one clickable row, plus a
 * row layout that places an author on the left and a timestamp on the right. The card passes only
 * the size of the comment list down to the row. The row uses that count to choose its title and
 * subtitle. Tapping the row dispatches an action to the shared Store to open the comment list for
 * the incident.
 */
package com.amazon.sos.event_details.ui.comments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.compose.ui.theme.typog
import com.amazon.sos.compose.util.ItemRow
import com.amazon.sos.event_details.ui.utils.AuthorIcon
import com.amazon.sos.event_details.ui.utils.CardSection
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.fragment.TicketIdentity
import com.amazon.sos.incidents.reducers.IncidentUiAction
import com.amazon.sos.redux.Store

/**
 * Only comments.size is read here, so the comment contents never reach the rendered row.
 */
@Composable
fun TicketCommunication(
    comments: List<CommentFragment>,
    incidentId: String,
    isNextTokenPresent: Boolean,
    modifier: Modifier = Modifier,
    isExpandable: Boolean = false,
) = CardSection(
    modifier = modifier,
) {
    Column {
        GoToCommentsListButton(
            commentCount = comments.size,
            incidentId = incidentId,
            isNextTokenPresent = isNextTokenPresent,
        )
    }
}

/**
 * The timestamp appears only when it is non-null and non-blank; otherwise the right side is left
 * empty.
 */
@Composable
fun AuthorDivider(timestamp: String?, author: TicketIdentity, modifier: Modifier = Modifier) {
    ContentDivider(
        leftContent = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AuthorIcon(author = author, modifier = Modifier
                    .padding(end = 4.dp)
                    .size(24.dp))
                // Author names are cut to their first 20 characters, so a 25-character value shows
                // only its first 20.
                Text(
                    text = author.value.take(20),
                    color = MaterialTheme.colorScheme.onSurface
                )
            }
        },
        rightContent = {
            if (!timestamp.isNullOrBlank()) {
                Text(
                    text = timestamp,
                    modifier = Modifier.padding(horizontal = 2.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = typog.body2,
                )
            }
        },
    )
}

/**
 * Merging descendant semantics lets accessibility services read the icon, name and timestamp as
 * one element; leftContent may be omitted.
 */
@Composable
fun ContentDivider(
    leftContent: @Composable (RowScope.() -> Unit)? = null,
    rightContent: @Composable RowScope.() -> Unit,
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .semantics(mergeDescendants = true) {},
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    leftContent?.invoke(this)
    // The weighted spacer takes all remaining width, pushing rightContent toward the end edge.
    Spacer(Modifier.weight(1f))

    rightContent()
    // Keeps a 4 dp gap after rightContent at the end edge; spacedBy adds another 4 dp between each
    // pair of children.
    Spacer(Modifier.size(4.dp, 1.dp))
}

@Composable
fun GoToCommentsListButton(
    commentCount: Int,
    incidentId: String,
    isNextTokenPresent: Boolean,
) {
    val title = if (commentCount > 0) {
        stringResource(id = R.string.view_more_comments)
    } else {
        stringResource(id = R.string.add_correspondence)
    }
    // The subtitle is assembled from literal English text rather than a resource: 3 comments with
    // a next token give "3+ comments", and 1 comment without one gives "1 comment".
    val subtitle = if (commentCount > 0) {
        "$commentCount${if (isNextTokenPresent) "+" else ""} comment${if (commentCount > 1) "s" else ""}"
    } else {
        stringResource(R.string.no_comments_yet)
    }

    // Keyed on incidentId, so the same click lambda survives recompositions and is rebuilt only
    // when the incident changes.
    val viewComments = remember(incidentId) {
        {
            Store.dispatch(
                IncidentUiAction.ViewCommentList(
                    incidentId = incidentId,
                )
            )
        }
    }

    // Arguments are positional: title, subtitle, leading icon, trailing icon; both icons are
    // decorative and have no content description.
    ItemRow(
        title,
        subtitle,
        {
            Icon(
                imageVector = Icons.Filled.Email,
                contentDescription = null,
            )
        },
        {
            Icon(
                imageVector = Icons.Filled.ChevronRight,
                contentDescription = null,
            )
        },
        modifier = Modifier.clickable(onClick = viewComments),
    )


}

@Preview(showBackground = true)
@Composable
fun CorrespondencePreview() {
    // With an empty list, the preview shows the add-correspondence title and the no-comments
    // subtitle, and isNextTokenPresent has no effect.
    PagingTheme {
        TicketCommunication(
            modifier = Modifier.fillMaxWidth(),
            comments = listOf(),
            incidentId = "",
            isNextTokenPresent = true
        )
    }
}
