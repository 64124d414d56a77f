package com.amazon.sos.workers

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.media.AudioManager
import android.net.Uri
import android.os.Vibrator
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.amazon.sos.android_auto.CarConnectionType
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.R
import com.amazon.sos.developer_tools.DeveloperTools
import com.amazon.sos.events_list.EventsListRun
import com.amazon.sos.out_of_sync_alarm.OutOfSyncDetectionService
import com.amazon.sos.pages.usecases.EnqueueBulkReadWorkerUseCase
import com.amazon.sos.redux.Store
import com.amazon.sos.services.ServiceLocator
import io.reactivex.Observable
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.util.DataSource
import standin.AppHost
import standin.back
import standin.StandInServer
import standin.carConnection
import standin.closeApp
import standin.exemptFromBatteryOptimization
import standin.longPress
import standin.moveClockOn
import standin.offline
import standin.onWifi
import standin.onWorker
import standin.pullDown
import standin.reopen
import standin.returnToApp
import standin.scrollToAndClick
import standin.speaker
import standin.startJob
import standin.swipeToStart
import standin.tapIcon
import standin.tick
import standin.usePhoneClock
import standin.waitForTimerDue
import standin.walkToEvents
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Background work and telemetry, each run from a fresh install against the stand-in server: one test class
 * a run, since the app's services and Store live once per process (a JVM per class).
 */
@RunWith(RobolectricTestRunner::class)
abstract class BackgroundRun {
    @get:Rule
    val compose = createEmptyComposeRule()

    protected val checkout = "Checkout latency above threshold"
    protected val disk = "Disk space low on batch host"
    protected val app get() = RuntimeEnvironment.getApplication()

    protected fun started() = AppHost(compose, server).start().apply { walkToEvents(checkout) }

    /** The app's state as its Store holds it now. */
    protected fun state(): AppState {
        var now: AppState? = null
        Store.listen { now = it }.dispose()
        return now!!
    }

    /** The host runs the phone (its main looper) for this long. */
    protected fun AppHost.idle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        waitFor(millis + 60_000) { System.currentTimeMillis() >= end }
    }

    protected fun work(name: String): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

    /** The data of each record Kinesis received, as JSON. */
    protected fun kinesisRecords(): List<JSONObject> = server.received("kinesis").map { JSONObject(it.getString("Data")) }

    /** The key/value insights of a device-monitoring record. */
    protected fun JSONObject.insights(): Map<String, String> = getJSONArray("event_metadata").let { list ->
        (0 until list.length()).associate { list.getJSONObject(it).getString("key") to list.getJSONObject(it).getString("value") }
    }

    /** The log events CloudWatch Logs received in the group's stream, with their timestamps. */
    protected fun sentLogEvents(group: String, stream: String): List<JSONObject> = server.received("logs")
        .filter { it.getString("operation") == "PutLogEvents" && it.getString("logGroupName") == group && it.getString("logStreamName") == stream }
        .flatMap { put -> put.getJSONArray("logEvents").let { events -> (0 until events.length()).map { events.getJSONObject(it) } } }

    companion object {
        const val SEED = "stubs/server/seed.json"
        const val LOGS = "SOS-Android-Device-Logs"
        const val METRICS = "SOS-Android-Device-Metrics"
        lateinit var server: StandInServer

        @JvmStatic @BeforeClass
        fun startServer() {
            server = StandInServer.start(0, SEED).pointApp()
        }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }
}

/** The bulk-read worker marks the pages it was given read (SOS AcceptPage); a page whose call fails stays unread for the next read. */
class BulkReadWorkerTest : BackgroundRun() {
    private fun receipts(id: String) =
        onWorker { ServiceLocator.sosClient.describePage("arn:aws:sos:us-west-2:123456789012:page/amazon:jdoe/$id").blockingGet() }.receipts

    private fun AppHost.markAllRead() {
        val before = work(EnqueueBulkReadWorkerUseCase.BULK_OPERATION_WORK_NAME).size
        longPress(disk)
        show("selected", "Select all")
        click("Select all")
        show("all-selected", "Select none")
        tapIcon("Mark all as read")
        waitFor(60_000) { work(EnqueueBulkReadWorkerUseCase.BULK_OPERATION_WORK_NAME).let { w -> w.size > before && w.all { it.state.isFinished } } }
    }

    @Test
    fun acceptFailuresLeaveThePagesUnreadAndTheNextBulkReadSendsThem() {
        val host = started()
        val port = server.port()
        server.stop()
        host.markAllRead()
        // Each failed call is passed over: the worker ends as it always does, and no page counts as read.
        assertEquals(WorkInfo.State.SUCCEEDED, work(EnqueueBulkReadWorkerUseCase.BULK_OPERATION_WORK_NAME).single().state)
        host.show("events", "Your pages")
        server = StandInServer.start(port, SEED)
        assertTrue(receipts("7e0c5b7a-page-0001").none { it.receiptType == "READ" })

        host.markAllRead()
        for (id in listOf("7e0c5b7a-page-0001", "7e0c5b7a-page-0003")) {
            assertTrue(id, receipts(id).any { it.receiptType == "READ" && it.deviceArn != null })
        }
    }
}

/** The app's close saves the phone's insights (battery, notifications, do-not-disturb) as a device-monitoring record. */
class DeviceInsightsWorkerTest : BackgroundRun() {
    @Test
    fun closingTheAppSavesThePhonesInsightsForKinesis() {
        val host = AppHost(compose, server).start()
        host.show("consent", "Yes")
        // Not signed in yet: closing the app records nothing.
        host.reopen()
        assertTrue(work("mobileDeviceMonitoring").isEmpty())

        host.walkToEvents(checkout)
        exemptFromBatteryOptimization(app)
        host.tapIcon("Do not disturb settings")
        host.show("dnd-menu", "1 hour")
        host.click("1 hour")
        host.closeApp()
        host.waitFor(60_000) { work("mobileDeviceMonitoring").let { w -> w.size == 2 && w.all { it.state == WorkInfo.State.SUCCEEDED } } }

        val record = kinesisRecords().single()
        assertEquals("app_close_event", record.getString("event_type"))
        assertTrue(record.getString("device_arn").startsWith("arn:aws:sos:us-west-2:123456789012:device/amazon:jdoe/"))
        val insights = record.insights()
        assertEquals(insights.toString(), "false", insights["is_battery_optimizing"])
        assertEquals("true", insights["notification_enabled"])
        assertEquals("true", insights["dnd_enabled"])
        assertEquals("Android", insights["platform"])
    }
}

/** The upload worker sends the recorder's records to Kinesis; records it could not send stay for the next upload. */
class KinesisUploadWorkerTest : BackgroundRun() {
    @Test
    fun recordsKinesisCouldNotTakeAreSentWithTheNextUpload() {
        val host = started()
        val port = server.port()
        server.stop()
        host.closeApp()
        host.waitFor(60_000) { work("mobileDeviceMonitoring").let { w -> w.size == 2 && w.all { it.state.isFinished } } }
        assertTrue(work("mobileDeviceMonitoring").any { it.state == WorkInfo.State.FAILED })

        // The user goes back to the app (still in memory) and leaves it again.
        server = StandInServer.start(port, SEED)
        host.returnToApp()
        host.show("events", checkout)
        host.closeApp()
        host.waitFor(60_000) { kinesisRecords().size == 2 }
        val records = kinesisRecords()
        assertEquals(listOf("app_close_event", "app_close_event"), records.map { it.getString("event_type") })
        assertTrue(records[0].getLong("event_created_timestamp") < records[1].getLong("event_created_timestamp"))
        assertTrue(server.received("kinesis").all { it.getString("StreamName") == "sos-device-monitoring-stream" })
        host.waitFor(10_000) { work("mobileDeviceMonitoring").all { it.state == WorkInfo.State.SUCCEEDED } }
    }
}

/** The car-connection watch reads Android Auto's connection provider on each change it broadcasts. */
class CarConnectionTest : BackgroundRun() {
    @Test
    fun theAppsCarStateFollowsTheCarHostsAnswer() {
        val host = started()
        // No car host app on the phone: not connected.
        assertEquals(CarConnectionType.NotConnected, state().carConnection)
        carConnection(2)
        host.waitFor(10_000) { state().carConnection == CarConnectionType.Projection }
        carConnection(1)
        host.waitFor(10_000) { state().carConnection == CarConnectionType.Native }
        carConnection(0)
        host.waitFor(10_000) { state().carConnection == CarConnectionType.NotConnected }
        // A state the app doesn't know is kept as unknown, which counts as not connected.
        carConnection(7)
        host.waitFor(10_000) { state().carConnection == CarConnectionType.Unknown(7) }
    }
}

/** Log lines and metrics are kept in Room, uploaded to CloudWatch Logs, and deleted locally once sent. */
class LogUploadTest : BackgroundRun() {
    private fun storedLogs(owner: String): List<String> =
        ServiceLocator.appDatabase.openHelper.readableDatabase.query(SimpleSQLiteQuery("SELECT local_log FROM local_logs WHERE owner_id = ?", arrayOf(owner)))
            .use { c -> generateSequence { if (c.moveToNext()) JSONObject(c.getString(0)).getString("message") else null }.toList() }

    @Test
    fun logLinesAndMetricsAreUploadedAndDeletedLocallyOnceSent() {
        val host = AppHost(compose, server).start()
        host.show("consent", "Yes")
        // No one signed in: metrics are kept as nobody's, log lines not at all.
        host.waitFor(30_000) { storedLogs("Metric-nobody").isNotEmpty() }
        assertTrue(storedLogs("").isEmpty() && storedLogs("nobody").isEmpty())
        assertTrue(server.received("logs").none { it.getString("logGroupName") == LOGS })

        host.walkToEvents(checkout)
        // An upload still under way makes the app skip the next one: the user leaves the app and comes back, and its close uploads.
        fun sent(condition: () -> Boolean) {
            repeat(3) {
                if (!condition() && runCatching { host.waitFor(20_000, condition) }.isFailure) {
                    host.closeApp()
                    host.returnToApp()
                }
            }
            host.waitFor(60_000, condition)
        }
        // Each line as the app wrote it, with the user's channel.
        sent {
            sentLogEvents(LOGS, "jdoe").map { JSONObject(it.getString("message")) }
                .any { it.getString("event") == "LoginEpic" && it.getString("content") == "Device activated" && it.getString("contactAlias") == "jdoe" }
        }
        sent { sentLogEvents(METRICS, "jdoe").isNotEmpty() }
        val metrics = sentLogEvents(METRICS, "jdoe").map { JSONObject(it.getString("message")) }
        assertTrue(metrics.all { it.has("_aws") && it.getString("Platform") == "Android" })

        host.waitFor(20_000) {
            val stored = storedLogs("jdoe") + storedLogs("Metric-jdoe")
            (sentLogEvents(LOGS, "jdoe") + sentLogEvents(METRICS, "jdoe")).none { it.getString("message") in stored }
        }
    }
}

/** The Store records a metric for each user action it knows a name for. */
class ActionMetricsTest : BackgroundRun() {
    @Test
    fun eachNamedUserActionIsCountedAndUploaded() {
        val host = started()
        host.tapIcon("Send page")
        host.show("send-page", "Recipient")
        host.back()
        host.show("events", checkout)
        // The search screen has no name among the Store's screens: no metric.
        host.tapIcon("Search")
        host.show("search", "Type more than 2 characters to search")
        // An upload still under way when the app closes makes it skip that one; the metrics then go up at a later close.
        fun uploaded() = server.received("logs").any { it.toString().contains("viewSendPage") }
        repeat(3) {
            if (!uploaded()) {
                if (it > 0) host.returnToApp()
                host.closeApp()
                runCatching { host.waitFor(40_000) { uploaded() } }
            }
        }
        assertTrue(uploaded())
        val actions = sentLogEvents(METRICS, "jdoe").map { JSONObject(it.getString("message")) }.filter { it.has("UserAction") }
        val sendPage = actions.single { it.getString("UserAction") == "viewSendPage" }
        assertEquals(1, sendPage.getInt("Count"))
        assertEquals("Store", sendPage.getString("EventType"))
        assertTrue(actions.toString(), actions.none { it.getString("UserAction").contains("Search", ignoreCase = true) })
    }
}

/** Pinpoint registers this phone's endpoint and starts a session with the activity. */
class PinpointSessionTest : BackgroundRun() {
    private fun endpoints() = server.received("pinpoint").filter { it.getString("operation") == "UpdateEndpoint" }.map { it.getJSONObject("request") }
    private fun events() = server.received("pinpoint").filter { it.getString("operation") == "PutEvents" }.map { it.getJSONObject("event").getString("EventType") }

    @Test
    fun theActivityStartsASessionAndRegistersThisPhonesEndpoint() {
        val host = AppHost(compose, server).start()
        onWifi(app)
        // Before sign-in and activation there is no channel for the endpoint to name: the app's update fails.
        host.show("consent", "Yes")
        host.idle(2_000)
        assertTrue(endpoints().none { it.optJSONObject("Attributes")?.has("DeviceARN") == true })

        host.walkToEvents(checkout)
        host.waitFor(30_000) { endpoints().any { it.optJSONObject("Attributes")?.has("DeviceARN") == true } }
        val endpoint = endpoints().last()
        assertEquals(host.pushToken, endpoint.getString("Address"))
        assertTrue(endpoint.getJSONObject("Attributes").getJSONArray("DeviceARN").getString(0).startsWith("arn:aws:sos:us-west-2:123456789012:device/amazon:jdoe/"))

        // The user closes the app and opens it again: the old activity's session stops, the new one's starts.
        val before = events().count { it == "_session.start" }
        host.reopen()
        host.show("events", checkout)
        host.waitFor(30_000) { events().contains("_session.stop") && events().count { it == "_session.start" } > before }
    }
}

/** An uncaught error is written as a crash report; one the app's Rx handler takes is only logged. */
class CrashReportTest : BackgroundRun() {
    @Test
    fun anUncaughtErrorIsWrittenAsACrashReport() {
        val host = started()
        val reports = File(app.filesDir, "crash_reports")
        // An error that a stream couldn't deliver goes to the app's Rx handler, which logs it: no crash.
        onWorker { Observable.error<Unit>(IllegalStateException("stream gone")).subscribe() }
        assertFalse(reports.exists() && reports.list()!!.isNotEmpty())

        val crash = Thread({ throw IllegalStateException("worker crashed") }, "sync-worker")
        crash.start()
        crash.join()
        host.waitFor(10_000) { reports.list()?.isNotEmpty() == true }
        val report = reports.listFiles()!!.single().readText()
        assertTrue(report, report.contains("thread: sync-worker"))
        assertTrue(report.contains("isBetaApplication: false"))
        assertTrue(report.contains("java.lang.IllegalStateException: worker crashed"))
    }
}

/** The developer switches, turned on and off by the actions the code defines (no screen in the build dispatches them). */
class DeveloperSwitchesTest : BackgroundRun() {
    @Test
    fun developerModeAndTheCarStatusSwitchTurnOnAndOff() {
        val host = started()
        Store.dispatch(DeveloperTools.OnSwitchDeveloperMode(true))
        host.show("developer-mode", "Developer mode enabled")
        assertTrue(state().developerSettings.isDeveloperModeEnabled)

        Store.dispatch(DeveloperTools.OnSwitchShowCurrentAndroidAutoConnectionStatus(true))
        carConnection(2)
        host.show("car-status", "Connected to Android Auto")
        Store.dispatch(DeveloperTools.OnSwitchShowCurrentAndroidAutoConnectionStatus(false))
        Store.dispatch(DeveloperTools.OnSwitchDeveloperMode(false))
        assertFalse(state().developerSettings.isDeveloperModeEnabled)
        carConnection(0)
        host.waitFor(10_000) { state().carConnection == CarConnectionType.NotConnected }
        host.idle(1_000)
        assertFalse(host.texts().contains("Not connected to a head unit"))
    }
}

/** A message the app raises shows as a snackbar and goes once its time is up; a newer one replaces it. */
class SnackbarTest : BackgroundRun() {
    @Test
    fun aSnackbarShowsForItsTimeAndANewerOneReplacesIt() {
        usePhoneClock()
        val host = started()
        host.pullDown(checkout)
        host.show("refreshed", "Event refreshed")
        // Read on another channel, not on this phone: nothing is deleted, and the app says so.
        // The list may still be settling after the refresh and miss the swipe: the user swipes again.
        val replaced = (1..3).firstNotNullOf { attempt ->
            host.swipeToStart(disk)
            runCatching { host.show("not-deleted", "0 deleted", if (attempt < 3) 15_000 else 120_000) }.getOrNull()
        }
        assertFalse(replaced.contains("Event refreshed"))
        // The first snackbar's 4 s pass: the newer one (10 s) stays.
        host.moveClockOn(5, TimeUnit.SECONDS)
        assertTrue(host.show("still", "0 deleted").contains("Undo"))
        host.moveClockOn(6, TimeUnit.SECONDS)
        host.waitFor(10_000) { compose.mainClock.advanceTimeBy(100); host.texts().none { it == "0 deleted" } }
        // With the phone's accessibility timeout at 30 s, a snackbar stays past its own 4 s.
        shadowOf(app.getSystemService(AccessibilityManager::class.java)).setNonInteractiveUiTimeout(30_000)
        host.pullDown(checkout)
        host.show("refreshed-again", "Event refreshed")
        host.moveClockOn(5, TimeUnit.SECONDS)
        host.idle(1_000)
        assertTrue(host.texts().contains("Event refreshed"))
    }
}

/** Once the user turns the offline alarm on, the app schedules its offline check every 15 minutes; each run checks the connection. */
class OfflineAlarmJobTest : BackgroundRun() {
    private fun offlineJob() = app.getSystemService(JobScheduler::class.java).allPendingJobs
        .singleOrNull { it.service.className == OutOfSyncDetectionService::class.java.name }

    private fun offlineNotified() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .any { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Device offline" }

    @Test
    fun theOfflineCheckIsScheduledEvery15MinutesAndRaisesOnlyWhenOffline() {
        usePhoneClock()
        val host = started()
        // Off by default: nothing scheduled.
        assertNull(offlineJob())
        host.click("Profile")
        host.scrollToAndClick("Offline alarm")
        host.show("offline-settings", "Offline notification")
        host.tick()
        host.scrollToAndClick("Apply settings")
        host.waitFor(20_000) { offlineJob() != null }
        val job = offlineJob()!!
        assertTrue(job.isPeriodic)
        assertEquals(15 * 60_000L, job.intervalMillis)
        assertTrue(job.isPersisted)
        assertFalse(job.isRequireCharging)

        // Online: the check ends at once, quietly.
        val online = startJob(OutOfSyncDetectionService::class.java)
        host.waitFor(10_000) { shadowOf(online).isJobFinished }
        assertFalse(offlineNotified())

        // Offline for the 2 minutes the setting holds: the offline notification.
        offline(app)
        val offline = startJob(OutOfSyncDetectionService::class.java)
        host.waitForTimerDue(OutOfSyncDetectionService.CHECK_INTERVAL_SECONDS, TimeUnit.SECONDS)
        host.moveClockOn(90, TimeUnit.SECONDS)
        assertFalse(shadowOf(offline).isJobFinished || offlineNotified())
        host.moveClockOn(30, TimeUnit.SECONDS)
        host.waitFor(10_000) { shadowOf(offline).isJobFinished && offlineNotified() }
    }
}

/** A page plays the alarm stages in turn, with each stage's sound, volume and vibration; opening the page stops it. */
class AlarmPlaybackTest : BackgroundRun() {
    private fun sound(id: Int) = DataSource.toDataSource(app, Uri.parse("android.resource://${app.packageName}/$id"))

    @Test
    fun aPagePlaysEachStageInTurnUntilTheUserOpensIt() {
        usePhoneClock()
        val host = started()
        val playing = speaker()
        val audio = app.getSystemService(AudioManager::class.java)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        // A second stage after the first (the siren at volume 4 for 30 minutes): a new stage's Chorus at volume 3, vibrating.
        host.click("Profile")
        host.scrollToAndClick("Alarm settings")
        host.show("stages", "Add stage")
        host.click("Add stage")
        host.show("stage-edit", "Confirm")
        host.tick()
        host.click("Confirm")
        host.show("two-stages", "Delete")
        host.back()
        assertTrue(host.show("profile", "2:").contains("Chorus"))
        host.click("Pages")
        host.show("events", checkout)
        val usersVolume = audio.getStreamVolume(AudioManager.STREAM_ALARM)

        EventsListRun.sendPage(server, "Orders queue over 10k", "The orders queue is backing up.")
        host.deliverPushes()
        host.show("paged", "Orders queue over 10k")
        host.waitFor(20_000) { playing() == sound(R.raw.crazy) }
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_ALARM))
        assertFalse(vibrator.isVibrating)

        host.moveClockOn(30, TimeUnit.MINUTES)
        host.waitFor(20_000) { playing() == sound(R.raw.chorus) && vibrator.isVibrating }
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_ALARM))

        // Another page while the stages play leaves them where they are.
        EventsListRun.sendPage(server, "Cache hit ratio low", "Below 40 % for 10 min.")
        host.deliverPushes()
        host.show("paged-again", "Cache hit ratio low")
        assertEquals(sound(R.raw.chorus), playing())
        assertTrue(vibrator.isVibrating)

        host.click("Orders queue over 10k")
        host.waitFor(20_000) { playing() == null && !vibrator.isVibrating }
        assertEquals(usersVolume, audio.getStreamVolume(AudioManager.STREAM_ALARM))
    }
}
