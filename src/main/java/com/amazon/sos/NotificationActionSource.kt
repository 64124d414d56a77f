/*
 * Enumerates two sources, onCreate and processNewIntent, each named after a lifecycle entry point.
 */
package com.amazon.sos

enum class NotificationActionSource {
    onCreate,
    processNewIntent,
}
