/*
 * Dispatches ListPlans straight into the Store for two contacts and watches the plan list through
 * a listener. The first contact has one plan on the server; the second has none, so the list must
 * become empty again.
 */
package com.amazon.sos.send_page

import com.amazon.sos.redux.Store
import com.amazon.sos.send_page.actions.SendPageEpicAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ListPlans action (dispatched as a caller would; no screen does) puts a contact's plans from SOS ListPlans into the state. */
@RunWith(RobolectricTestRunner::class)
class ContactPlansTest : SendingRun() {
    @Test
    fun theListPlansActionPutsAContactsPlansIntoTheState() {
        val host = startOnEvents()
        var plans: List<String>? = null
        // Each plan becomes its name and ARN in one string, so one comparison checks both.
        Store.listen({ it.pagesState.planList }) { list -> plans = list.map { "${it.name} ${it.arn}" } }

        Store.dispatch(SendPageEpicAction.ListPlans("arn:aws:sos:us-west-2:123456789012:contact/amazon:asmith"))
        host.waitFor(60_000) { plans.orEmpty().isNotEmpty() }
        assertEquals(listOf("Default arn:aws:sos:us-west-2:123456789012:plan/amazon:asmith/default"), plans)

        Store.dispatch(SendPageEpicAction.ListPlans("arn:aws:sos:us-west-2:123456789012:contact/amazon:payments-oncall"))
        // plans is already non-null after the first wait, so this poll waits only for the second
        // reply to empty it.
        host.waitFor(60_000) { plans!!.isEmpty() }
    }
}
