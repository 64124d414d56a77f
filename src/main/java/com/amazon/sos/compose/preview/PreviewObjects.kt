/*
 * Provides one fixed page list item for previews, with very long id, title, sender and content
 * strings and a read status, so layouts can be checked against text that overflows.
 */
package com.amazon.sos.compose.preview

import com.amazon.sos.events_list.ui.EventListItem
import com.amazon.sos.pages.reducers.ReadStatus
import java.time.Instant

object PreviewObjects {
    /**
     * run builds the item once, when the object is first used, so its timestamps stay fixed for
     * the life of the process.
     */
    val mockReadPageListItem: EventListItem.Page = run {
        val now = Instant.now()
        // The read time comes from a separate clock call made after the send time.
        val now2 = Instant.now()

        EventListItem.Page(
            id = "VERY_LONG_ID_STRING_VERY_LONG_ID_STRING",
            title = "VERY LONG TITLE VERY LONG TITLE VERY LONG TITLE VERY LONG TITLE VERY LONG TITLE",
            sentTime = now,
            readStatus = ReadStatus.Read(now2),
            isSelected = false,
            from = "VERYLONGSENDERFIELDFORPREVIEWPURPOSES@mail.example",
            content = "VERY LONG CONTENT VERY LONG CONTENT VERY LONG CONTENT VERY LONG CONTENT VERY LONG CONTENT VERY LONG CONTENT",
            to = null,
        )
    }
}
