package com.amazon.sos.event_details

import androidx.sqlite.db.SimpleSQLiteQuery
import com.amazon.sos.services.ServiceLocator
import org.junit.Assert.assertEquals
import standin.back
import standin.onWorker
import standin.scrollToAndClick
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A sampled ticket's survey opens from its details, and its answer is kept as the code keeps it (the local survey record goes). */
@RunWith(RobolectricTestRunner::class)
class SurveyTest : DetailsRun() {
    @Test
    fun theSurveyOpensFromTheDetailsAndItsAnswerIsKeptLocally() {
        val host = openTicket()
        host.back()
        host.openPaged(QUEUE, "Queue backlog growing", "P10004")
        host.show("survey", "Was your immediate attention required for this page?")
        assertEquals(listOf(QUEUE), surveys())
        // The survey's turning on is counted (SurveyAction shouldShow), kept until uploaded.
        host.waitFor(20_000) { shownCounted() }
        host.scrollToAndClick("No")
        host.show("follow-up", "Why was this not a page requiring immediate attention?")
        host.scrollToAndClick("The alarm was noisy")
        host.show("thanks", "Thank you for your feedback")
        assertEquals(emptyList<String>(), surveys())
    }

    private fun shownCounted() = "shouldShow" in server.received("logs").toString() || onWorker {
        ServiceLocator.appDatabase.openHelper.readableDatabase.query(SimpleSQLiteQuery("SELECT local_log FROM local_logs WHERE local_log LIKE ?", arrayOf("%SurveyAction%shouldShow%"))).use { it.count }
    } > 0

    /** The incidents with a survey kept on the phone. */
    private fun surveys() = onWorker { ServiceLocator.surveyDao.getAllSurveys().blockingGet() }.map { it.incidentId }
}
