/*
 * Enumerates notification tags, each carrying a string value; only the default tag exists.
 */
package com.amazon.sos.constant

enum class NotificationTag(val value: String) {
  DEFAULT_NOTIFICATION_TAG("DEFAULT_NOTIFICATION_TAG")
}
