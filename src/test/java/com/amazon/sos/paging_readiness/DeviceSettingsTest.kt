/*
 * Exempts the app from battery optimization and opens the device-settings risks. It expects
 * notifications active and battery optimization resolved. Opening the notifications risk and
 * tapping "Open settings" must start the system's app-details settings for this package.
 */
package com.amazon.sos.paging_readiness

import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.AppHost
import standin.StandInServer
import standin.exemptFromBatteryOptimization
import standin.nextStartedActivity
import standin.scrollListTo

/** The phone's settings at risk, one risk shown, and the system setting it names. */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun deviceSettingsListThePhonesRisksAndOpenTheSettingsTheyName() {
        val host = AppHost(compose, server).start().openReadiness()
        // Exempting the app before the list opens moves the battery-optimization risk to Resolved.
        exemptFromBatteryOptimization(RuntimeEnvironment.getApplication())
        host.scrollListTo("Device settings")
        host.click("Device settings are at risk")
        val list = host.show("device-settings", "What's this about?")
        // One active risk, the notifications one, and one resolved risk, battery optimization.
        assertTrue(list.toString(), list.containsAll(listOf("Active risks (1)", "Allow notifications", "Resolved risks (1)",
            "Exclude the app from battery optimization")))
        host.click("Action title")
        val risk = host.show("risk", "Open settings")
        assertTrue(risk.toString(), risk.contains("Pages can't alert you while notifications are off for the app."))
        host.click("Open settings")
        // The intent the app started; !! fails the test if none was started.
        val settings = host.nextStartedActivity()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The app-details screen is addressed by a package: URI for this app.
        assertEquals("package:com.amazon.sos", settings.dataString)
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
