/*
 * Reads thisDeviceArn from a profile state as a non-null String.
 */
package com.amazon.sos.sos_profile.reducers

object ThisDeviceArnGetter : (SosProfileState) -> String by SosProfileState::thisDeviceArn
