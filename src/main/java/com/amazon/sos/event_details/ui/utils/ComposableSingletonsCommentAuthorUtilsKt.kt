/*
 * Draws one comment row: a 48 dp circular author icon with a 1 dp light-gray ring, next to a text
 * column filled with DEFAULT_COMMENT. The author is built inline as an AWS-namespace
 * TicketIdentity. Because the Row merges its descendants' semantics, accessibility services read
 * the icon and the text as one node. The two children sit 8 dp apart and are aligned to the top,
 * so a long message grows downward without re-centering the icon.
 */
package com.amazon.sos.event_details.ui.utils

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.amazon.sos.fragment.TicketIdentity
import com.amazon.sos.incidents.utils.DEFAULT_COMMENT
import com.amazon.sos.type.TicketIdentityNamespace

/**
 * The single lambda is held on an object, so the same instance is reused by every caller. In its
 * modifier chain, clip comes before border, so the icon content is cut to the circle and the ring
 * is drawn on that same circular shape.
 */
@Suppress("ktlint:standard:property-naming")
object ComposableSingletonsCommentAuthorUtilsKt {
    //noinspection Lambda
    internal val lambda1: @Composable () -> Unit =
        {
            Row(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .semantics(mergeDescendants = true) {},
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Author Icon
                AuthorIcon(
                    author = TicketIdentity(
                        namespace = TicketIdentityNamespace.AWS,
                        value = "Medic"
                    ),
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .border(width = 1.dp, color = Color.LightGray, shape = CircleShape)
                )

                // Text content
                AuthorAndTextMessageColumn(
                    comment = DEFAULT_COMMENT,
                )
            }
        }
}
