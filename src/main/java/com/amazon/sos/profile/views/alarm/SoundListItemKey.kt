/*
 * Maps a lazy-list index to the caller's key by passing it the index and the sound at that index.
 */
package com.amazon.sos.profile.views.alarm

import com.amazon.sos.constant.NotificationSound

class SoundListItemKey(
    private val key: (index: Int, item: NotificationSound) -> Any,
    private val items: List<NotificationSound>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any =
        key(index, items[index])
}
