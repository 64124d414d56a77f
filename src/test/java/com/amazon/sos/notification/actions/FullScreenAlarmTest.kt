package com.amazon.sos.notification.actions

import android.widget.TextView
import com.amazon.sos.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import standin.back
import standin.lockScreen
import standin.newProcess
import standin.nextStartedActivity
import standin.send
import standin.startActivity

/** Job 111: on a locked phone, with the app closed, a page opens the full-screen alarm; its Acknowledge button acknowledges and opens the page. */
class FullScreenAlarmTest : NotificationRun() {
    @Test
    fun lockedPhoneShowsTheFullScreenAlarmWhoseAcknowledgeOpensThePage() {
        val host = walk()
        // Unlocked, the page posts a plain notification.
        assertNull(host.paged("Disk latency high", "volume vol-7").fullScreenIntent)

        host.back()
        host.newProcess()
        lockScreen(RuntimeEnvironment.getApplication())
        val posted = host.paged("Queue depth rising", "orders queue at 12k")
        host.waitFor(10_000) { sounding() }
        val alarm = host.send(posted.fullScreenIntent)!!
        assertEquals("You have a new page", alarm.findViewById<TextView>(R.id.text_from).text.toString())
        assertEquals("10 min", alarm.findViewById<TextView>(R.id.snooze_duration_value).text.toString())

        alarm.findViewById<android.view.View>(R.id.acknowledge_button).performClick()
        assertTrue(alarm.isFinishing)
        host.startActivity(host.nextStartedActivity()!!)
        val texts = host.show("acknowledged", "orders queue at 12k")
        assertTrue(texts.toString(), "Subject" in texts)
        assertFalse(sounding())
        host.waitFor(10_000) { "READ" in receipts("Queue depth rising") }
    }
}
