/*
 * Opens an SMS channel's details and checks the seven texts from its name onward, in order. It
 * then goes back, finds this phone's push channel by its "robolectric-" prefix, and checks that it
 * shows type Android and no delivery address.
 */
package com.amazon.sos.sos_profile

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.pressBack

/**
 * A tap on a channel shows its details (name, status, type, address); a push channel shows the kind of
 * phone read from its address, and no address.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelDetailTest : ChannelsRun() {
    @Test
    fun tappingAChannelShowsItsDetails() {
        val host = openChannels()
        host.openChannel("Mobile SMS")
        val texts = host.texts()
        val at = texts.indexOf("Mobile SMS")
        assertEquals(
            listOf("Mobile SMS", "Status:", "ACTIVATED", "Type:", "SMS", "Delivery address:", "+15550100123"),
            texts.subList(at, at + 7)
        )

        host.pressBack()
        host.waitFor(30_000) { "Channel information" !in host.texts() }
        // The push channel made for this phone has a name starting with "robolectric-", so the
        // first such text is that channel.
        val phone = host.texts().first { it.startsWith("robolectric-") }
        host.openChannel(phone)
        val details = host.texts().dropWhile { it != phone }
        assertEquals(listOf(phone, "Status:", "ACTIVATED", "Type:", "Android"), details.take(5))
        assertTrue("Delivery address:" !in details)
    }
}
