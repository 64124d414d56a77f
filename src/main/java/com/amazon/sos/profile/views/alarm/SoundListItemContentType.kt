package com.amazon.sos.profile.views.alarm

import com.amazon.sos.constant.NotificationSound

class SoundListItemContentType(
    private val items: List<NotificationSound>,
) : (Int) -> Any? {
    // All rows share a single content type
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException for an index outside items; the looked-up value is
        // discarded.
        items[index]
        return null
    }
}
