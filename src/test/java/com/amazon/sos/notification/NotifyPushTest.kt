/*
 * Gives the old channel this phone's token and sends a NOTIFY to each channel. After delivering
 * both, it expects exactly one posted notification, carrying the text sent to this phone's own
 * channel.
 */
package com.amazon.sos.notification

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A NOTIFY device command posts a text notification; one for another channel (sharing the token) posts none. */
@RunWith(RobolectricTestRunner::class)
class NotifyPushTest : PushesRun() {
    @Test
    fun notifyPushPostsItsTextForThisChannelOnly() {
        val host = startOnEvents()
        val channel = host.channel().getString("arn")
        host.oldPhoneSharesThePushToken()
        sendDeviceCommand(OLD_PHONE, "NOTIFY", "Old phone: update your app")
        sendDeviceCommand(channel, "NOTIFY", "Maintenance window tonight 22:00-23:00 UTC")
        assertEquals(2, host.deliverPushes())
        host.waitFor(10_000) { notifications().isNotEmpty() }
        // second is each notification's text; titles are not compared.
        assertEquals(listOf("Maintenance window tonight 22:00-23:00 UTC"), notifications().map { it.second })
    }
}
