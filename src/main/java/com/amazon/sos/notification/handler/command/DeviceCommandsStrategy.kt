/*
 * Defines the action for one command type, which DeviceCommandsHandler picks by type and calls.
 */
package com.amazon.sos.notification.handler.command

import com.amazon.sos.constant.DeviceCommand
import com.amazon.sos.constant.PushData

interface DeviceCommandsStrategy {
  fun performCommand(pushData: PushData, deviceCommand: DeviceCommand)
}
