package com.amazon.sos.paging_readiness

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.unit.dp
import com.amazon.sos.pong.Game
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.openrndr.math.Vector2
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.AppHost
import standin.StandInServer
import standin.back
import standin.exemptFromBatteryOptimization
import standin.scrollListTo
import standin.tick

/** The status tile opens the Pong game. */
@RunWith(RobolectricTestRunner::class)
class PongTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun pongFromTheStatusTile() {
        val host = AppHost(compose, server).start().openReadiness()
        exemptFromBatteryOptimization(RuntimeEnvironment.getApplication())
        host.scrollListTo("Device settings")
        host.click("Device settings are at risk")
        host.show("device-settings", "What's this about?")
        host.click("Action title")
        host.show("risk", "Acknowledge")
        host.tick()
        host.back()
        host.show("device-settings", "Resolved risks (2)")
        host.back()
        host.show("overview", "Happy")
        // the game draws a frame each tick of the clock, which the test moves on by hand from here
        compose.mainClock.autoAdvance = false
        host.click("Happy")
        assertTrue(host.show("pong", "Start").containsAll(listOf("Normal", "0")))
        host.click("Normal")
        host.show("pong-levels", "Easy")
        host.click("Easy")
        host.click("Start")
        // Each poll moves the frozen clock 100 ms so the game runs frames, and the wait ends once
        // a score of 1 is on screen, within 30 s.
        host.waitFor(30_000) { compose.mainClock.advanceTimeBy(100); "1" in host.texts() }
        host.back()
        host.show("back", "Overview")
    }

    @Test
    fun anOffCentreHitOnThePlayersPaddleAddsOneToTheBallSpeed() {
        val game = Game().apply { width = 400.dp; height = 800.dp; start() }
        val speed = game.ball.speed
        // the ball's centre 45 right of the paddle's middle
        game.ball.position = Vector2(game.player.position.x + 90, game.player.position.y - 10)
        // A single update with the ball already over the paddle is enough for the hit to count,
        // and the speed must rise by exactly one, within 1e-9.
        game.update(game.prevTime)
        assertEquals(speed + 1, game.ball.speed, 1e-9)
    }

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
