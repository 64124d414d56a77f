/*
 * Renders FullTicketDetails directly in a bare Robolectric activity with a fixed incident and hold
 * list, then looks for texts. A PUBLIC ticket shows the hold count and the description, and its
 * Pages tab swaps the description for page content. A READ_ONLY ticket keeps the description but
 * drops the holds section.
 */
package com.amazon.sos.event_details.ui.layouts.ticketing

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.amazon.sos.events_list.ui.EventListItemDefaults
import com.amazon.sos.incidents.reducers.HoldData
import com.amazon.sos.incidents.reducers.HoldDetails
import com.amazon.sos.incidents.reducers.Incident
import com.amazon.sos.incidents.reducers.IncidentActionState
import com.amazon.sos.incidents.reducers.Severity
import com.amazon.sos.type.AccessLevel
import com.amazon.sos.type.HoldState
import com.amazon.sos.type.HoldType
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The full-ticket layout shows the sections the ticket has, by access level and tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FullTicketDetailsTest {
    /**
     * An empty rule, because each test builds and fills its own activity rather than having the
     * rule launch one.
     */
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * One hold in ALARM and no hold errors, which the layout reports as "1 of 1 holds active".
     */
    private val holds = HoldDetails(listOf(HoldData("arn:1", "CPUAlarm", HoldState.ALARM, null, HoldType.CLOUDWATCH, null, null)), emptyList(), true)

    /**
     * Both tests call this once, and only the access level differs, so any text difference between
     * them comes from that level.
     */
    private fun show(accessLevel: AccessLevel) {
        val incident = Incident(
            "T-1", status = "Assigned", severity = Severity.SEV_3, description = "Disk is full",
            incidentActionState = IncidentActionState.RefreshSuccess, accessLevel = accessLevel,
            pageIds = listOf("p1")
        )
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // Besides the incident and the holds, the arguments are fixed texts, nulls and an
            // empty list, the same in every test.
            FullTicketDetails(incident, EventListItemDefaults.DEFAULT_INCIDENT, "alias", "T-1", "Subject", null, null, emptyList(), holds)
        }
    }

    @Test
    fun publicTicketShowsHoldsAndDescriptionAndPagesTabShowsDelivery() {
        show(AccessLevel.PUBLIC)
        rule.onNodeWithText("1 of 1 holds active").assertExists()
        rule.onNodeWithText("Disk is full").assertExists()
        rule.onNodeWithText("Pages").performClick()
        rule.onNodeWithText("default page content").assertExists()
        // The description is checked gone to show that the tab replaces the details rather than
        // adding to them.
        rule.onNodeWithText("Disk is full").assertDoesNotExist()
    }

    @Test
    fun readOnlyTicketLeavesOutHolds() {
        show(AccessLevel.READ_ONLY)
        rule.onNodeWithText("Disk is full").assertExists()
        // The incident and holds are the same as in the public test, so the missing count comes
        // from the access level alone.
        rule.onNodeWithText("1 of 1 holds active").assertDoesNotExist()
    }
}
