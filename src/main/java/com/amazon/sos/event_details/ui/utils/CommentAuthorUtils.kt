/*
 * Renders a comment's author header and body with Compose. AuthorAndTextMessageColumn stacks
 * AuthorRow above the message and picks markdown or plain rendering from the message's content
 * type. AuthorIcon maps a ticket identity to a portrait drawable by testing the namespace name and
 * the identity value in a fixed order. The preview builds a sample CommentFragment and shows
 * AuthorRow inside PagingTheme.
 */
package com.amazon.sos.event_details.ui.utils

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.paddingFrom
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.amazon.sos.R
import com.amazon.sos.compose.ui.theme.MarkdownText
import com.amazon.sos.compose.ui.theme.PagingTheme
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.fragment.MessageFragment
import com.amazon.sos.fragment.TicketIdentity
import com.amazon.sos.type.ContentType
import com.amazon.sos.type.TicketIdentityNamespace
import com.amazon.sos.util.toShortAbsoluteTime
import com.amazon.sos.type.ThreadName
import java.time.Instant

@Composable
fun AuthorAndTextMessageColumn(
  comment: CommentFragment,
  modifier: Modifier = Modifier,
) {
  // The 500 ms tween in animateContentSize eases height changes, such as a body growing or
  // shrinking, instead of letting the column jump to its new size.
  Column(
    modifier = modifier
      .fillMaxWidth()
      .animateContentSize(
        animationSpec = tween(durationMillis = 500, easing = LinearOutSlowInEasing)
      ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    AuthorRow(comment)
    // Only MARKDOWN content goes through MarkdownText; every other content type, PLAINTEXT
    // included, is shown as the raw string.
    if (comment.message.messageFragment.type == ContentType.MARKDOWN) {
      MarkdownText(comment.message.messageFragment.content, true)
    } else {
      // mergeDescendants makes accessibility services read this text as a single node.
      Text(
        text = comment.message.messageFragment.content,
        modifier = Modifier
          .fillMaxWidth()
          .semantics(mergeDescendants = true) {},
        style = MaterialTheme.typography.bodyLarge,
      )
    }
  }
}

@Composable
fun AuthorRow(comment: CommentFragment) {
  Row(
    verticalAlignment = Alignment.Top,
    horizontalArrangement = Arrangement.spacedBy(16.dp)
  ) {
    // weight(1f) gives the author name all the width the timestamp leaves free, so a long name
    // wraps instead of pushing the time off the row; paddingFrom adds 8 dp below the name's last
    // baseline.
    Text(
      modifier =
        Modifier
          .weight(1f)
          .alignBy(LastBaseline)
          .paddingFrom(LastBaseline, after = 8.dp),
      text = comment.author.ticketIdentity.value,
      style = MaterialTheme.typography.titleSmall,
    )
    // The timestamp takes only the width it needs, and the spacedBy arrangement keeps it 16 dp
    // from the name.
    Text(
      text = comment.createdAt.toShortAbsoluteTime(),
      style = MaterialTheme.typography.bodySmall,
    )
  }
}

// Picks the portrait from the author's namespace or identity value.
@Composable
fun AuthorIcon(
  author: TicketIdentity,
  modifier: Modifier,
) {
  // The tests are substring checks on the enum name, and they run in order, so any namespace
  // containing MIDWAY gets the person icon whatever its value.
  if (author.namespace.name.contains("MIDWAY")) {
    Icon(
      painter = painterResource(id = R.drawable.baseline_person_24),
      contentDescription = stringResource(R.string.author_portrait),
      modifier = modifier
    )
  } else if (author.value.contains("amazon-paging-app")) {
    Image(
      painter = painterResource(id = R.drawable.ping_simple),
      contentDescription = stringResource(R.string.author_portrait),
      modifier = modifier
    )
  } else if (author.namespace.name.contains("AWS")) {
    // This is an exact, case-sensitive match; every other AWS value falls through to the generic
    // system image.
    if (author.value == "Medic") {
      Image(
        painter = painterResource(id = R.drawable.medic_icon_64),
        contentDescription = stringResource(R.string.author_portrait),
        modifier = modifier
      )
    } else {
      Image(
        painter = painterResource(id = R.drawable.system_icon),
        contentDescription = stringResource(R.string.author_portrait),
        modifier = modifier
      )
    }
  } else {
    // This fallback covers all remaining namespaces, and the 0.8 scale draws the mail icon smaller
    // within the same bounds.
    Icon(
      painter = painterResource(id = R.drawable.ic_baseline_mail_outline_24),
      contentDescription = stringResource(R.string.author_portrait),
      modifier = modifier.scale(0.8f)
    )
  }
}

@Preview(showBackground = true)
@Composable
fun TestAuthorPreview() {
  // This identity becomes the comment's author, but AuthorRow shows only its value as text and
  // draws no icon.
  val author = TicketIdentity(
    value = "Medic",
    namespace = TicketIdentityNamespace.AWS
  )
  PagingTheme {
    AuthorRow(
      comment = CommentFragment(
        ticketId = "ticketId",
        commentId = "myId",
        threadName = ThreadName.CORRESPONDENCE,
        message = CommentFragment.Message(
          __typename = "Message",
          messageFragment = MessageFragment(
            type = ContentType.PLAINTEXT,
            content = "Example comment"
          )
        ),
        createdAt = Instant.parse("2024-09-20T20:35:03.667Z"),
        lastUpdatedAt = Instant.parse("2024-09-20T20:35:03.667Z"),
        author = CommentFragment.Author("Author", author)
      )
    )

  }
}
