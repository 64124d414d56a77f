/*
 * The README's start command (mvn test -Dtest=StartCommand): the stand-in server with its seed data, the app
 * pointed at it, and the app's own start under Robolectric (MainApplication, then MainActivity) on a fresh
 * install, walked as a user would to the events list; each screen's texts are printed and its picture saved
 * under target/start/. Not a test (surefire runs it only when named).
 */
package standin

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartCommand {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        if (System.getProperty("host.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        AppHost(compose, server, File("target/start")).start().walkToEvents("Checkout latency above threshold")
    }

    companion object {
        lateinit var server: StandInServer

        @JvmStatic @BeforeClass
        fun startServer() {
            server = StandInServer.start(0, "stubs/server/seed.json").pointApp()
            println("stand-in backends listening on " + server.url())
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}
