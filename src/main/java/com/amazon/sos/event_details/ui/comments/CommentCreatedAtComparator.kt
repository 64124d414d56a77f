/*
 * Orders comment fragments by createdAt ascending; compareValues puts a null value before any
 * other.
 */
package com.amazon.sos.event_details.ui.comments

import com.amazon.sos.fragment.CommentFragment

class CommentCreatedAtComparator : Comparator<CommentFragment> {
    override fun compare(a: CommentFragment, b: CommentFragment): Int =
        compareValues(a.createdAt, b.createdAt)
}
