/*
 * Announces two push tokens in turn: first the one the channel already holds, then a freshly made
 * one. After each, it reads the channel back from ListDevices. After the first, the channel's JSON
 * must be unchanged. After the second, the delivery address must become the new token and the
 * version must rise by one.
 */
package com.amazon.sos.notification

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.announcePushToken
import standin.newPushToken

/** A new push token becomes the delivery address of this phone's channel (SOS ListDevices, UpdateDevice). */
@RunWith(RobolectricTestRunner::class)
class NewPushTokenTest : PushesRun() {
    @Test
    fun newPushTokenBecomesTheChannelsDeliveryAddress() {
        val host = startOnEvents()
        val channel = host.channel()
        // The token the channel already has: nothing to update.
        host.announcePushToken(host.pushToken)
        Thread.sleep(2_000)
        // Comparing the whole JSON text catches any change to the channel, including a version
        // bump.
        assertEquals(channel.toString(), devices().first { it.getString("arn") == channel.getString("arn") }.toString())

        val renewed = host.newPushToken()
        host.announcePushToken(renewed)
        host.waitFor(30_000) { devices().first { it.getString("arn") == channel.getString("arn") }.getString("deliveryAddress") == renewed }
        // channel was read before both announcements, so +1 means exactly one UpdateDevice.
        assertEquals(channel.getInt("versionNumber") + 1, devices().first { it.getString("arn") == channel.getString("arn") }.getInt("versionNumber"))
    }
}
