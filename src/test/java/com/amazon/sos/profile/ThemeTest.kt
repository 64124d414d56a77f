/*
 * Switches the theme through the Theme dialog and judges each result by one pixel of a picture
 * drawn from the window. Choosing dark and then reopening in a new process checks that the choice
 * is kept; light and system default follow. Native graphics mode makes the drawn bitmap hold real
 * colours.
 */
package com.amazon.sos.profile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import standin.AppHost
import standin.scrollToAndClick
import java.io.File

/** Choosing dark, light or system re-themes the app at once and again after it is opened again. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemeTest : ProfileRun() {
    /**
     * The host saves pictures here; the folder is cleared when the test starts, so only this run's
     * pictures remain.
     */
    private val pictures = File("target/theme")

    @Test
    fun choosingDarkLightOrSystemReThemesTheAppAtOnceAndAfterReopening() {
        pictures.deleteRecursively()
        val host = openProfile(AppHost(compose, server, pictures))
        // The assertion expects the system default here to be light, so the background is bright.
        assertTrue(brightness(host, "system") > 0.5)

        choose(host, "Dark mode")
        assertEquals("Dark", host.shownUnder("Theme"))
        assertTrue(brightness(host, "dark") < 0.2)
        host.reopenOnProfile()
        assertTrue(brightness(host, "dark-reopened") < 0.2)

        choose(host, "Light mode")
        assertEquals("Light", host.shownUnder("Theme"))
        assertTrue(brightness(host, "light") > 0.5)
        choose(host, "System settings")
        assertEquals("System default", host.shownUnder("Theme"))
        assertTrue(brightness(host, "system-again") > 0.5)
    }

    private fun choose(host: AppHost, mode: String) {
        host.scrollToAndClick("Theme")
        host.show("theme", mode)
        host.scrollToAndClick(mode)
        // The dialog has closed once the chosen option's text is gone from the screen.
        host.waitFor(10_000) { mode !in host.texts() }
    }

    /** The brightness (0 to 1) of the screen's picture (saved in target/theme) beside its cards, where the background shows. */
    private fun brightness(host: AppHost, name: String): Float {
        host.show(name, "Theme")
        val view = host.main.get().window.decorView
        val picture = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(picture))
        // The pixel sits four pixels in from the left edge at mid-height, beside the cards, so it
        // shows the background.
        val pixel = picture.getPixel(4, picture.height / 2)
        // Averages the three channels: white gives 765 / 765 = 1 and black gives 0.
        return (Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / (3 * 255f)
    }
}
