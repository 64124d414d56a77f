/*
 * Starts the StandInServer once per class from the seed file and signs in with the shared signIn
 * helper. It then calls the app's use cases and SOS client in the order a contact picker needs.
 * Data flows from the contact list to the chosen alias's profile, and from a push device in that
 * profile to describeDevice. Each blocking call is wrapped in onWorker.
 */
package com.amazon.sos.backend

import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.type.ContactType
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.onWorker

/** After sign-in the app lists the user's own contacts (MCC), reads the chosen one's profile (MCC) and a channel (SOS). */
@RunWith(RobolectricTestRunner::class)
class ChooseContactTest {
    companion object {
        lateinit var server: standin.StandInServer
        /**
         * Port 0 lets the server take a free port; pointApp's result is stored as the server, so
         * it returns the server itself.
         */
        @JvmStatic @BeforeClass fun startServer() { server = standin.StandInServer.start(0, "stubs/server/seed.json").pointApp() }
        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    @Test
    fun theSignedInUsersContactAndItsChannelsAreRead() {
        signIn(server)
        val useCases = ServiceLocator.useCases
        // jdoe also owns the on-call contact payments-oncall, which the login list leaves out.
        val contacts = onWorker { useCases.listContactsForLoginUseCase().blockingGet() }
        assertEquals(listOf("jdoe"), contacts.map { it.alias })
        assertEquals("arn:aws:sos:us-west-2:123456789012:contact/amazon:jdoe", contacts[0].arn.toString())

        val profile = onWorker { useCases.getSosProfileUseCase(contacts[0].alias).blockingGet() }.sosProfile!!
        assertEquals("Jane Doe", profile.contact!!.name)
        assertEquals(ContactType.PERSONAL, profile.contact!!.type)
        assertEquals(listOf("Work email", "Mobile SMS", "Old phone"), profile.devices!!.map { it.name })
        // One plan whose two stages hold two targets and then one.
        assertEquals(listOf(2, 1), profile.plans!!.single().stages.map { it.targets!!.size })

        // single throws unless the profile holds exactly one push device.
        val phone = profile.devices!!.single { it.type == "PUSH_NOTIFICATION" }
        val described = onWorker { ServiceLocator.sosClient.describeDevice(phone.arn).blockingGet() }
        assertEquals("push-token-old-phone", described.deliveryAddress)
        assertEquals("ACTIVATED", described.status)
    }
}
