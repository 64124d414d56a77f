/*
 * Holds seven composable lambdas, created once with the object, that render IncidentCard and
 * PageCard for fixed incident and page items. Each item is built inside its lambda, so
 * Instant.now() is read again every time the lambda runs and the timestamp tracks the moment of
 * composition. The items differ in read status (read, unread, read error), acknowledged flag,
 * string length and which optional fields are null, so each card layout can be seen under those
 * cases.
 */
package com.amazon.sos.events_list.ui

import androidx.compose.runtime.Composable
import com.amazon.sos.compose.preview.PreviewObjects
import com.amazon.sos.error.ErrorEntity
import com.amazon.sos.pages.reducers.ReadStatus
import java.time.Instant

internal object `ComposableSingletons$EventCardsKt` {
  /**
   * Read incident: now and readTime come from two separate Instant.now() calls, so readTime is
   * equal to or slightly later than the timestamp; every text field is long, and mapping the range
   * 1..5 yields five chips labelled Chip #1 to Chip #5.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    val now = Instant.now()
    val readTime = Instant.now()
    val readStatus = ReadStatus.Read(readTime)
    val chipData = (1..5).map { ChipData("Chip #$it") }
    IncidentCard(
      incident = EventListItem.Incident(
        externalId = "VERY_LONG_ID_STRING_VERY_LONG_ID_STRING",
        title = "VERY LONG TITLE VERY LONG TITLE VERY LONG TITLE VERY LONG TITLE VERY LONG TITLE",
        timestamp = now,
        readStatus = readStatus,
        chipsData = chipData,
        acknowledged = false,
        selected = null,
        selectionModeActive = null,
        content = "VERY LONG CONTENT VERY LONG CONTENT VERY LONG CONTENT VERY LONG CONTENT VERY LONG CONTENT VERY LONG CONTENT",
        sourceLogoDrawable = com.amazon.sos.R.drawable.sim_ticketing_logo,
        shortId = "ACTUALLY_A_SUPER_LONG_SHORT_ID?_EVEN_LONGER_THAN_REGULAR_ID",
        fromFieldId = "SUPERDUPERLONGFROMFIELDIDKHOWTHEYALLOWEDTHIS@sender.example",
      ),
    )
  }

  /**
   * Same long-text incident with five chips as the one above, but unread, so read status is the
   * only difference between the two cards.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
    val now = Instant.now()
    val readStatus = ReadStatus.Unread
    val chipData = (1..5).map { ChipData("Chip #$it") }
    IncidentCard(
      incident = EventListItem.Incident(
        externalId = "VERY_LONG_ID_STRING_VERY_LONG_ID_STRING",
        title = "VERY LONG TITLE VERY LONG TITLE VERY LONG TITLE VERY LONG TITLE VERY LONG TITLE",
        timestamp = now,
        readStatus = readStatus,
        chipsData = chipData,
        acknowledged = false,
        selected = null,
        selectionModeActive = null,
        content = "VERY LONG CONTENT VERY LONG CONTENT VERY LONG CONTENT VERY LONG CONTENT VERY LONG CONTENT VERY LONG CONTENT",
        sourceLogoDrawable = com.amazon.sos.R.drawable.sim_ticketing_logo,
        shortId = "ACTUALLY_A_SUPER_LONG_SHORT_ID?_EVEN_LONGER_THAN_REGULAR_ID",
        fromFieldId = "SUPERDUPERLONGFROMFIELDIDKHOWTHEYALLOWEDTHIS@sender.example",
      ),
    )
  }

  /**
   * Unread incident with short everyday values and acknowledged set to true, the only incident
   * here with that flag.
   */
  internal val `lambda-3`: @Composable () -> Unit = {
    val now = Instant.now()
    val readStatus = ReadStatus.Unread
    val chipData = (1..5).map { ChipData("Chip #$it") }
    IncidentCard(
      incident = EventListItem.Incident(
        externalId = "1234986019283561235",
        title = "Very regular title here",
        timestamp = now,
        readStatus = readStatus,
        chipsData = chipData,
        acknowledged = true,
        selected = null,
        selectionModeActive = null,
        content = "content",
        sourceLogoDrawable = com.amazon.sos.R.drawable.sim_ticketing_logo,
        shortId = "V1234567890",
        fromFieldId = "ping@sender.example",
      ),
    )
  }

  /**
   * Incident whose read receipt failed: ReadStatus.ReadError wraps SendReadReceiptError, id and
   * title are empty strings, content, shortId and fromFieldId are null, and chipsData is not
   * passed, so the constructor's default applies.
   */
  internal val `lambda-4`: @Composable () -> Unit = {
    val now = Instant.now()
    val errorEntity = ErrorEntity.PageError.SendReadReceiptError
    val readStatus = ReadStatus.ReadError(errorEntity)
    IncidentCard(
      incident = EventListItem.Incident(
        externalId = "",
        title = "",
        timestamp = now,
        readStatus = readStatus,
        acknowledged = false,
        selected = null,
        selectionModeActive = null,
        content = null,
        sourceLogoDrawable = com.amazon.sos.R.drawable.sim_ticketing_logo,
        shortId = null,
        fromFieldId = null,
      ),
    )
  }

  /**
   * Page card for the item held in PreviewObjects.mockReadPageListItem, the only item here not
   * built inline.
   */
  internal val `lambda-5`: @Composable () -> Unit = { PageCard(pageItem = PreviewObjects.mockReadPageListItem) }

  /**
   * Unread, unacknowledged page with long id, title, content and sender strings.
   */
  internal val `lambda-6`: @Composable () -> Unit = {
    val now = Instant.now()
    val unread = ReadStatus.Unread
    PageCard(
      pageItem = EventListItem.Page(
        externalId = "VERY_LONG_ID_STRING_VERY_LONG_ID_STRING",
        title = "VERY LONG TITLE VERY LONG TITLE VERY LONG TITLE VERY LONG TITLE VERY LONG TITLE",
        timestamp = now,
        readStatus = unread,
        acknowledged = false,
        content = "VERY LONG CONTENT VERY LONG CONTENT VERY LONG CONTENT VERY LONG CONTENT VERY LONG CONTENT VERY LONG CONTENT",
        fromFieldId = "SUPERDUPERLONGFROMFIELDIDKHOWTHEYALLOWEDTHIS@sender.example",
        selected = null,
      ),
    )
  }

  /**
   * Page with a failed read receipt, empty id and title, and null sender and content, matching the
   * error incident above.
   */
  internal val `lambda-7`: @Composable () -> Unit = {
    val now = Instant.now()
    val errorEntity = ErrorEntity.PageError.SendReadReceiptError
    val readStatus = ReadStatus.ReadError(errorEntity)
    PageCard(
      pageItem = EventListItem.Page(
        externalId = "",
        title = "",
        timestamp = now,
        readStatus = readStatus,
        acknowledged = false,
        fromFieldId = null,
        content = null,
        selected = null,
      ),
    )
  }
}
