/*
 * Passes push data to the device-command handler only when the push carries a device command.
 */
package com.amazon.sos.notification.handler.impl

import com.amazon.sos.constant.DeviceCommand
import com.amazon.sos.constant.PushData
import com.amazon.sos.notification.handler.NotificationHandlerStrategy
import com.amazon.sos.notification.handler.command.DeviceCommandsHandler

/**
 * The handler to handle device commands
 */
class NotificationCommandHandler(private val deviceCommandsHandler: DeviceCommandsHandler) : NotificationHandlerStrategy {

    override fun handle(pushData: PushData, deviceCommand: DeviceCommand?) {
        // A null deviceCommand is dropped with no log or metric, so only non-null commands reach
        // performDeviceCommand.
        if(deviceCommand != null) deviceCommandsHandler.performDeviceCommand(pushData, deviceCommand)
    }

}
