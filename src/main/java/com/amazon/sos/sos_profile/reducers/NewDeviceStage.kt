/*
 * Lists the stages of adding a new device, each a singleton object.
 */
package com.amazon.sos.sos_profile.reducers

/**
 * Sealed, so a when expression covering every stage needs no else branch.
 */
sealed class NewDeviceStage {
    object None : NewDeviceStage()
    object Selection : NewDeviceStage()
    object Adding : NewDeviceStage()
    object Verification : NewDeviceStage()
    object Activation : NewDeviceStage()
    object Done : NewDeviceStage()
}
