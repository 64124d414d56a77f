/*
 * Holds composable lambdas for the comment list screen as fields of one object, so each lambda is
 * a single shared instance. Lambdas 1-6 pass the current composer and a changed-flag of 0 to the
 * INSTANCE of a matching class. lambda_3 also forwards its LazyItemScope receiver. lambda_7 builds
 * three sample comments and a state list of three thread names, then hands them to Comments inside
 * a Column. lambda_8 joins the pieces into a Scaffold that uses lambda_6 as its top bar and
 * lambda_7 as its content.
 */
package com.amazon.sos.event_details.ui.comments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.amazon.sos.fragment.CommentFragment
import com.amazon.sos.fragment.MessageFragment
import com.amazon.sos.fragment.TicketIdentity
import com.amazon.sos.type.ContentType
import com.amazon.sos.type.ThreadName
import com.amazon.sos.type.TicketIdentityNamespace
import java.time.Instant

/**
 * Fields are set when the object is first accessed. lambda_8 reads lambda_6 and lambda_7 only when
 * it runs, by which point both are assigned, so the order of the declarations does not matter to
 * it.
 */
object `ComposableSingletons$CommentListViewKt` {
  // Lambdas 1-6 run the bodies held by the matching ComposableSingletons$CommentListViewKt$N classes.
  internal val lambda_1: @Composable () -> Unit =
    { `ComposableSingletons$CommentListViewKt$1`.INSTANCE.invoke(currentComposer, 0) }

  internal val lambda_2: @Composable () -> Unit =
    { `ComposableSingletons$CommentListViewKt$2`.INSTANCE.invoke(currentComposer, 0) }

  /**
   * This is the only lambda here with a LazyItemScope receiver, so it can be called only as an
   * item body inside a lazy list. `this` passes that scope on to the delegate.
   */
  internal val lambda_3: @Composable LazyItemScope.() -> Unit =
    { `ComposableSingletons$CommentListViewKt$3`.INSTANCE.invoke(this, currentComposer, 0) }

  internal val lambda_4: @Composable () -> Unit =
    { `ComposableSingletons$CommentListViewKt$4`.INSTANCE.invoke(currentComposer, 0) }

  internal val lambda_5: @Composable () -> Unit =
    { `ComposableSingletons$CommentListViewKt$5`.INSTANCE.invoke(currentComposer, 0) }

  /**
   * lambda_8 passes this lambda to Scaffold as the topBar slot.
   */
  internal val lambda_6: @Composable () -> Unit =
    { `ComposableSingletons$CommentListViewKt$6`.INSTANCE.invoke(currentComposer, 0) }

  // Sample comment list laid out inside the scaffold's content padding.
  internal val lambda_7: @Composable (PaddingValues) -> Unit =
    { paddingValues ->
      Column(
        modifier = Modifier.padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        // Comments gets a plain MutableList of comments, which Compose does not observe, and a
        // snapshot state list of thread names, whose changes do trigger recomposition. Both lists,
        // and the Instant.now() timestamps, are created again each time lambda_7 runs, because
        // nothing is remembered. All three entries use CORRESPONDENCE and MARKDOWN. Entry 2 has a
        // long message, and entry 3 has an AWS-namespace author.
        Comments(
          mutableListOf(
              CommentFragment(
                  __typename = "",
                  commentId="1",
                  threadName= ThreadName.CORRESPONDENCE,
                  message = CommentFragment.Message(
                      __typename="",
                      messageFragment = MessageFragment(
                          content="test",
                          contentType= ContentType.MARKDOWN
                      )
                  ),
                  author = CommentFragment.Author(
                      __typename="",
                      ticketIdentity = TicketIdentity(
                          TicketIdentityNamespace.MIDWAY,
                          id="aws:sts::123456789012:assumed-role/MCC-Local-Dev/jdoe-Isengard")
                  ),
                  createdTime=Instant.now(),
                  updatedTime=Instant.now()
              ),
              CommentFragment(
                  __typename = "",
                  commentId="2",
                  threadName=ThreadName.CORRESPONDENCE,
                  message = CommentFragment.Message(
                      __typename="",
                      messageFragment= MessageFragment(
                          content="test from me what if this was really really long like im saying really long like how long? super long",
                          contentType=ContentType.MARKDOWN
                      )
                  ),
                  author=CommentFragment.Author(
                      __typename="",
                      ticketIdentity = TicketIdentity(
                          TicketIdentityNamespace.MIDWAY,
                          id="jdoe")
                  ),
                  createdTime=Instant.now(),
                  updatedTime=Instant.now()
              ),
              CommentFragment(
                  __typename = "",
                  commentId="3",
                  threadName=ThreadName.CORRESPONDENCE,
                  message = CommentFragment.Message(
                      __typename="",
                      messageFragment = MessageFragment(
                          content = "Looks like you are using “+1” in a comment. You can use the +1 button on the left column, or this button instead. This action will send the same message to the ticket owners. We want to ensure that the correspondence thread only contains essential information.",
                          contentType = ContentType.MARKDOWN
                      )
                  ),
                  author=CommentFragment.Author(
                      __typename="",
                      ticketIdentity = TicketIdentity(
                          TicketIdentityNamespace.AWS,
                          id = "System")
                  ),
                  createdTime=Instant.now(),
                  updatedTime=Instant.now()
              )
          ),
          listOf(ThreadName.CORRESPONDENCE, ThreadName.ANNOUNCEMENTS, ThreadName.WORKLOG).toMutableStateList(),
          Modifier
        )
      }
    }

  /**
   * Scaffold measures the top bar and passes the resulting insets to lambda_7 as PaddingValues.
   * The Column applies them with Modifier.padding so the list starts below the bar.
   */
  internal val lambda_8: @Composable () -> Unit =
    {
      Scaffold(
        topBar = lambda_6,
        content = lambda_7
      )
    }
}
