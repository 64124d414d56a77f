/*
 * Maps the keys used for notification extras to their lowercase string names.
 */
package com.amazon.sos.constant

enum class NotificationExtraKey(val value: String) {
    NOTIFICATION_TAG("notification_tag"),
    NOTIFICATION_ID("notification_id"),
}
