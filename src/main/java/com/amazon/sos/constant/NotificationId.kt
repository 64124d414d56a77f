/*
 * Gives each kind of notification a fixed Int id, distinct values 0 through 3.
 */
package com.amazon.sos.constant

enum class NotificationId(val value: Int) {

    PAGE_GROUP_NOTIFICATION_ID(0),
    CANCEL_NOTIFICATION_ID(1),
    OUT_OF_SYNC_NOTIFICATION_ID(2),
    AUTH_EXPIRATION_SHARED_NOTIFICATION_ID(3),

}
