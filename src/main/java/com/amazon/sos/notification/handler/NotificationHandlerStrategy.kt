/*
 * Handles one push and receives its device command separately, which may be null.
 */
package com.amazon.sos.notification.handler

import com.amazon.sos.constant.DeviceCommand
import com.amazon.sos.constant.PushData

interface NotificationHandlerStrategy {
    fun handle(pushData: PushData, deviceCommand: DeviceCommand?)
}
