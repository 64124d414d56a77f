/*
 * Shared base for the send-page tests. A server is started once per test class in the companion, a
 * fresh install is walked to the events list, and the send-page icon is tapped. showExactly adds a
 * wait for the exact text, and button picks a node by its text together with the Button role.
 */
package com.amazon.sos.send_page

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import standin.AppHost
import standin.StandInServer
import standin.tapIcon
import standin.walkToEvents

/**
 * A run of the sending jobs (59-63): a fresh install walked to the events list against the stand-in server.
 * The app's ServiceLocator and Store live as long as the process, so each test class holds one run (a JVM per class).
 */
abstract class SendingRun {
    @get:Rule
    val compose = createEmptyComposeRule()

    protected fun startOnEvents() = AppHost(compose, server).start().apply { walkToEvents("Checkout latency above threshold") }

    /** The send-page icon of the events list, as the user taps it. */
    protected fun openSendPage() = startOnEvents().apply {
        tapIcon("Send page")
        show("send-page", "Recipient")
    }

    /** Waits until a text shows exactly as given (the events list beneath holds texts like "To: jdoe"). */
    protected fun AppHost.showExactly(name: String, text: String) = show(name, text).also {
        // Advancing the clock 100 ms per poll lets delayed updates, such as a contact search's
        // results, land between reads.
        waitFor(60_000) { compose.mainClock.advanceTimeBy(100); text in texts() }
    }

    /**
     * Matching the Button role keeps a label or field with the same text from being picked.
     */
    protected fun button(text: String) = compose.onNode(hasText(text) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))

    companion object {
        lateinit var server: StandInServer

        @JvmStatic @BeforeClass
        fun startServer() {
            server = StandInServer.start(0, "stubs/server/seed.json").pointApp()
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}
