/*
 * Loads tickets by id with the use case that fetches a single non-grouped incident, against the
 * seeded server, and checks the action it returns. load signs in afresh each time and always asks
 * for engagement targets, so all three tests take the same path. They differ only in the ticket id
 * and in whether the result is RefreshSuccess or RefreshFailure.
 */
package com.amazon.sos.backend

import com.amazon.sos.error.exceptions.MaxisNotFoundException
import com.amazon.sos.incidents.actions.IncidentEpicAction
import com.amazon.sos.incidents.reducers.Identity
import com.amazon.sos.incidents.reducers.Severity
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.type.AccessLevel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.onWorker

/** A ticket loads from MCC; a private one falls back to the ticket REST API; an unknown one is not found. */
@RunWith(RobolectricTestRunner::class)
class TicketLoadTest {
    companion object {
        lateinit var server: standin.StandInServer
        @JvmStatic @BeforeClass fun startServer() { server = standin.StandInServer.start(0, "stubs/server/seed.json").pointApp() }
        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    /**
     * Sign-in happens inside load, not in a setup method, so it runs before every lookup.
     */
    private fun load(ticketId: String): IncidentEpicAction {
        signIn(server)
        val useCase = ServiceLocator.useCases.getNonGroupedIncidentFromMccUseCase
        return onWorker { useCase(ticketId, shouldGetEngagementTargets = true).blockingGet() }
    }

    @Test
    fun aPublicTicketLoadsWithCommentsEngagementsAndHolds() {
        // The cast throws ClassCastException if the load failed, which fails the test without a
        // message.
        val loaded = load("3f1e2d4c-5b6a-4789-8abc-0123456789ab") as IncidentEpicAction.RefreshSuccess
        with(loaded.incident) {
            assertEquals("Checkout latency above threshold", title)
            assertEquals("Assigned", status)
            assertEquals(Severity.SEV_2, severity)
            assertEquals("P10001", shortId)
            assertEquals(AccessLevel.PUBLIC, accessLevel)
            // Targets are identity-type and value pairs, checked in order.
            assertEquals(listOf(Identity("MIDWAY", "asmith"), Identity("RESOLVER_GROUP", "payments")), engageTargets)
            assertEquals(listOf("jdoe", "asmith"), ticketEngagementList!!.map { it.engagementIdentity.value })
        }
        // The default threads leave out the assistant's comment; the newest comes first.
        assertEquals(listOf("c0a1-0002", "c0a1-0001"), loaded.comments!!.map { it.commentId })
        assertTrue(loaded.holdDetails!!.hasActiveHolds)
        assertEquals(listOf("checkout-p99", "checkout-errors"), loaded.holdDetails!!.holds.map { it.name })
    }

    @Test
    fun aPrivateTicketLoadsThroughTheTicketRestApi() {
        val loaded = load("9a8b7c6d-5e4f-4a3b-9c2d-1e0f9a8b7c6d")
        // The action's text is the failure message, so a wrong result is shown before the cast
        // below.
        assertTrue("$loaded", loaded is IncidentEpicAction.RefreshSuccess)
        // After this cast, Kotlin smart-casts loaded for the lines that follow.
        loaded as IncidentEpicAction.RefreshSuccess
        assertEquals("Card authorization errors", loaded.incident.title)
        assertEquals(Severity.SEV_2_5, loaded.incident.severity)
        assertEquals(AccessLevel.PRIVATE, loaded.incident.accessLevel)
    }

    @Test
    fun anUnknownTicketIsNotFound() {
        // A failure still carries an access level; for a ticket that is not found it is READ_ONLY.
        val failed = load("00000000-0000-4000-8000-000000000000") as IncidentEpicAction.RefreshFailure
        assertTrue(failed.throwable is MaxisNotFoundException)
        assertEquals(AccessLevel.READ_ONLY, failed.accessLevel)
    }
}
