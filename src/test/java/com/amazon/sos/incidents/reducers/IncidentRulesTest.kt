/*
 * Unit checks of the incident model's derived values: hold counts, check-in counts and lookups
 * over engagements, the latest page, and when check-in is enabled. Each test builds plain values
 * and compares results, with no app or server involved.
 */
package com.amazon.sos.incidents.reducers

import com.amazon.sos.type.HoldState
import com.amazon.sos.type.HoldType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The counts and checks of incidents.reducers that the ticket screens rest on. */
class IncidentRulesTest {
    /**
     * Only the state varies; it also goes into the ARN, so each hold's ARN differs.
     */
    private fun hold(state: HoldState?) = HoldData("arn:$state", "h", state, null, HoldType.CLOUDWATCH, null, null)
    private fun engagement(alias: String, status: String?) = TicketEngagement(Identity("MIDWAY", alias), status)

    @Test
    fun holdCountsTakeErrorsAsActiveAndOkAsInactive() {
        val details = HoldDetails(
            listOf(hold(HoldState.OK), hold(HoldState.ALARM), hold(null)),
            listOf(HoldErrorData("arn:x", "NOT_FOUND", null)),
            hasActiveHolds = true
        )
        // ALARM, the null state and the one error count as active, while OK does not: 3 active.
        assertEquals(3, details.activeCount)
        // The total is holds plus errors: 3 + 1 = 4.
        assertEquals(4, details.totalCount)
        assertEquals(0, HoldDetails(listOf(hold(HoldState.OK)), emptyList(), false).activeCount)
    }

    @Test
    fun checkInCountsOnlyEngagedAndFallsBackToAPagedPlaceholder() {
        val list = listOf(engagement("a", "Engaged"), engagement("b", "CHECKED_IN"), engagement("c", null))
        // Only the status "Engaged" counts; "CHECKED_IN" and null do not.
        assertEquals(1, list.numCheckedIn())
        // A null list counts zero instead of failing.
        assertEquals(0, (null as List<TicketEngagement>?).numCheckedIn())
        assertTrue(list[1].isNotCheckedIn())
        assertFalse(list[0].isNotCheckedIn())
        assertEquals("Engaged", list.getUserEngagement("a").status)
        // Looking up an alias in a null list gives a placeholder engagement for that alias, with
        // the status "Notified".
        val missing = (null as List<TicketEngagement>?).getUserEngagement("z")
        assertEquals("Notified", missing.status)
        assertEquals(Identity("MIDWAY", "z"), missing.engagementIdentity)
    }

    @Test
    fun latestPageAndCheckInEnabledFollowPagesSeverityAndStatus() {
        // The latest page is the last ID in the list; with no list it is null.
        assertEquals("p2", Incident("i", pageIds = listOf("p1", "p2")).latestPageId)
        assertNull(Incident("i").latestPageId)
        // Check-in is enabled for an Assigned SEV_2_5 ticket; a Resolved status, SEV_3 or no
        // severity leaves it off.
        assertTrue(Incident("i", status = "Assigned", severity = Severity.SEV_2_5).isCheckInEnabled())
        assertFalse(Incident("i", status = "Resolved", severity = Severity.SEV_1).isCheckInEnabled())
        assertFalse(Incident("i", status = "Assigned", severity = Severity.SEV_3).isCheckInEnabled())
        assertFalse(Incident("i", status = "Assigned").isCheckInEnabled())
    }
}
