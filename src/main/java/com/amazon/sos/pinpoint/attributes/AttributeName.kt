/*
 * Names of the endpoint attributes sent to Pinpoint; each constant's string equals its own name.
 */
package com.amazon.sos.pinpoint.attributes

enum class AttributeName(val attributeName: String) {
    DeviceARN("DeviceARN"),
    DevicePlatform("DevicePlatform"),
    PushVendor("PushVendor"),
    OSVersion("OSVersion"),
    VersionCode("VersionCode"),
    BaseOS("BaseOS")
}
