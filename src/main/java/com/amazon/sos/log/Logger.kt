/*
 * Collects app log lines and metrics, stores each one as a local database row keyed by owner, and
 * uploads batches of them to CloudWatch Logs. Callers go through i/w/e or logMetric. log() adds
 * device properties and inserts the row on the io scheduler, then, unless an upload is already
 * running, schedules logEvent on a single-thread scheduler. logEvent prunes stale rows, counts the
 * pending ones and, when enough are waiting or a flush is forced, runs createLogStream and then
 * putLog, which sends one request per day group and deletes what was sent. initialize must run
 * first, because later steps dereference the DAOs, client and GSON with !!. Per-kind publishing
 * flags and logDisposable keep uploads from overlapping.
 */
package com.amazon.sos.log

import android.os.Build
import android.content.Context
import android.os.UserManager
import android.util.Base64
import android.util.Log
import com.amazon.sos.MainApplication
import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.services.GsonWrapper
import com.amazon.sos.services.ServiceLocator
import com.amazon.sos.storage.User
import com.amazon.sos.storage.UserDao
import com.amazon.sos.storage.logs.LocalLog
import com.amazon.sos.storage.logs.LocalLogsDao
import com.amazon.sos.util.TimeUtil
import com.amazonaws.AmazonServiceException
import com.amazonaws.services.logs.AmazonCloudWatchLogsClient
import com.amazonaws.services.logs.model.CreateLogStreamRequest
import com.amazonaws.services.logs.model.InputLogEvent
import com.amazonaws.services.logs.model.PutLogEventsRequest
import com.amazonaws.services.logs.model.ResourceAlreadyExistsException
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.stream.Collectors
import java.util.zip.GZIPOutputStream
import kotlin.jvm.JvmStatic

object Logger {
    private const val TAG = "Logger"
    /**
     * Pending-row threshold for an upload that is not forced: with 9 rows nothing is sent, with 10
     * an upload starts.
     */
    private const val LOG_UPLOAD_SIZE = 10
    private const val LOG_GROUP_NAME = "SOS-Android-Device-Logs"
    const val ERROR = "ERROR"
    const val INFO = "INFO"
    const val WARN = "WARN"
    /**
     * Age limit in milliseconds, subtracted from the current time: at time T, rows stamped before
     * T - 86,400,000 are deleted before counting.
     */
    private const val LOG_TIMESTAMP_CUTOFF = 86400000
    private const val NOBODY_USER_ID = "nobody"
    private const val METRIC_GROUP_NAME = "SOS-Android-Device-Metrics"
    private const val DAO_TIMEOUT: Long = 2000 // 2 seconds

    private var GSON: GsonWrapper? = null
    private var LOG_CLIENT: AmazonCloudWatchLogsClient? = null
    private var LOCAL_LOG_DAO: LocalLogsDao? = null
    private var USER_DAO: UserDao? = null
    private var TIME_UTIL: TimeUtil? = null

    /**
     * Set only when CloudWatch reports that the stream already exists. After that, createLogStream
     * skips the create call for that kind.
     */
    private var logStreamAlreadyExists = false
    private var metricStreamAlreadyExists = false

    private var isPublishingLogs: Boolean = false
    private var isPublishingMetrics: Boolean = false
    private var logDisposable: Disposable? = null
    private var federatedTokenGetter: FederatedTokenGetter? = null

    /**
     * A single-thread executor, so scheduled uploads run one after another on one thread.
     * initialize can replace it.
     */
    private var logSchedulers = Schedulers.from(Executors.newSingleThreadExecutor())

    /**
     * Stands in for the user whenever the user lookup fails, so the event is still stored.
     */
    private val BLANK_USER = User(NOBODY_USER_ID, "", false)

    private var userManager: UserManager? = null

    fun initialize(
        gsonWrapper: GsonWrapper,
        cloudWatchLogsClient: AmazonCloudWatchLogsClient,
        federatedTokenGetter: FederatedTokenGetter,
        localLogsDao: LocalLogsDao,
        userDao: UserDao,
        timeUtil: TimeUtil = ServiceLocator.timeUtil,
        isPublishingTestValue: Boolean = false,
        scheduler: Scheduler? = null
    ) {
        GSON = gsonWrapper
        LOG_CLIENT = cloudWatchLogsClient
        this.federatedTokenGetter = federatedTokenGetter
        LOCAL_LOG_DAO = localLogsDao
        USER_DAO = userDao
        TIME_UTIL = timeUtil
        // Both flags start with the given value. With true, log() starts no background upload
        // until logEvent clears the flag.
        isPublishingLogs = isPublishingTestValue
        isPublishingMetrics = isPublishingTestValue
        scheduler?.let {
            logSchedulers = scheduler
        }
    }

    /**
     * Nothing runs until the Completable is subscribed; logMetric then runs on the io scheduler
     * instead of the caller's thread.
     */
    fun logMetricAsync(
        metricLogBuilder: MetricLogBuilder,
        eventType: EventType? = null,
        forceUpdate: Boolean = false
    ): Completable = Completable.fromAction {
        logMetric(metricLogBuilder, eventType, forceUpdate)
    }.subscribeOn(Schedulers.io())

    fun logMetric(
        metricLogBuilder: MetricLogBuilder,
        eventType: EventType? = null,
        forceUpdate: Boolean = false
    ) {
        // EventType becomes a dimension (null when no eventType is given), and Platform is always
        // Android.
        val metricBuilder = metricLogBuilder
            .copy()
            .addDimension("EventType", eventType?.event)
            .addDimension("Platform", "Android")

        // The logcat tag is the enum name, or "null" when eventType is absent.
        Log.d("$eventType", metricBuilder.toString())
        log(
            metricBuilder,
            LogEvent.Metric,
            forceUpdate
        )
    }

    /**
     * Stores one event locally and may start a background upload. Metrics without a signed-in
     * owner are kept under the nobody id, while plain logs are dropped. For example, a metric with
     * no sub is stored under "Metric-nobody".
     */
    private fun log(logBuilder: LogBuilder, logEvent: LogEvent = LogEvent.Log, forceUpdate: Boolean = false) {
        val ownerId = federatedTokenGetter?.getSub()
        val newOwnerId = if (ownerId.isNullOrEmpty()) {
            if (logEvent == LogEvent.Metric) {
                NOBODY_USER_ID
            } else {
                Log.i(TAG, "no owner id found. not logging ${logEvent.name} event")
                return
            }
        } else {
            ownerId
        }

        if (USER_DAO == null) {
            Log.d(TAG, "UserDao not initialized")
            return
        }
        // Local rows are keyed by prefix plus owner, whereas the CloudWatch stream name is the
        // bare owner id.
        val id = logEvent.ownerIdPrefix + newOwnerId

        // Looked up again on every call. The managed-profile check is only made on API level R or
        // newer; older devices always report 0.
        userManager = MainApplication.context?.getSystemService(UserManager::class.java)
        val isInManagedProfile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            userManager?.isManagedProfile == true

        // Fire-and-forget: the lookup and insert run on the io scheduler. A failed lookup falls
        // back to BLANK_USER, and insert errors are logged and then swallowed by onErrorComplete,
        // so the caller never sees a failure.
        USER_DAO!!.getUser(newOwnerId)
            .doOnError { e ->
                Log.e(TAG, "failed to retrieve user, swallowing error", e)
            }
            .onErrorReturn {
                BLANK_USER
            }
            .flatMapCompletable { user ->
                logBuilder
                    .addProperty("deviceArn", user.deviceArn)
                    .addProperty("contactAlias", user.alias)
                    .addProperty("appVersion", "3.1.25")
                    .addProperty("osReleaseVersion", Build.VERSION.RELEASE)
                    .addProperty("versionCode", 30102501)
                    .addProperty("pushVendor", "FCM")
                    .addProperty("isManagedProfile", if (isInManagedProfile) 1 else 0)

                    // The same timestamp goes into the message body, the InputLogEvent and the
                    // LocalLog row, so age pruning uses the creation time.
                    val timestamp = TIME_UTIL!!.currentTimeMillis()
                    val logMessage = InputLogEvent()
                        .withMessage(logBuilder.buildAndSerialize(timestamp, GSON!!))
                        .withTimestamp(timestamp)

                    val localLog =
                        LocalLog(id, logMessage, logMessage.timestamp)
                    LOCAL_LOG_DAO!!.insertLocalLog(localLog)
                        .doOnError { throwable ->
                            Log.e(
                                TAG,
                                "Failed to insert ${logEvent.name} locally into database", throwable
                            )
                        }
            }
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .subscribe()

        // The insert above is asynchronous, so this run need not count the new row yet.
        // logDisposable is shared by both kinds, so a live upload of one kind also stops the other
        // kind from starting here.
        if (isPublishing(logEvent) || logDisposable?.isDisposed == false) {
            return
        }
        // Cleared by logEvent when it returns or throws.
        setIsPublishing(logEvent, true)

        // A failure is logged and then turned into completion, so nothing reaches the caller. The
        // next log() call can try again once the flag is cleared.
        logDisposable = Completable.create { emitter ->
            try {
                logEvent(newOwnerId, logEvent, forceUpdate)
                emitter.onComplete()
            } catch (e: Exception) {
                Log.e(TAG, "failed to process ${logEvent.name} event", e)
                emitter.onError(e)
            }
        }.onErrorComplete()
            .subscribeOn(logSchedulers)
            .subscribe()
    }

    /**
     * Uploads the locally persisted events once at least LOG_UPLOAD_SIZE of them are pending,
     * or whenever forceUpdate is set. Events older than LOG_TIMESTAMP_CUTOFF are dropped first.
     *
     * Returns false if an upload was attempted and failed.
     */
    private fun logEvent(ownerId: String, logEvent: LogEvent = LogEvent.Log, forceUpdate: Boolean = false): Boolean {
        // The publishing flag is cleared however this ends, also when a DAO or upload call throws.
        try {
            // Pruning happens before counting, so expired rows never count toward LOG_UPLOAD_SIZE.
            // blockingAwait and blockingGet hold this scheduler thread until the DAO finishes.
            val id = logEvent.ownerIdPrefix + ownerId
            val deleteBeforeTimestamp = System.currentTimeMillis() - LOG_TIMESTAMP_CUTOFF

            LOCAL_LOG_DAO!!.deleteLogsOlderThanTimestamp(id, deleteBeforeTimestamp).blockingAwait()

            val count = LOCAL_LOG_DAO!!.getLocalLogsCount(id).blockingGet()

            var result = true
            // Sends only when there is a client and at least one row. For example, 3 rows with
            // forceUpdate set are sent, 3 rows without it wait, and 0 rows are never sent, even
            // when forced.
            if (LOG_CLIENT != null && count > 0 && (count >= LOG_UPLOAD_SIZE || forceUpdate)) {
                Log.i(TAG, String.format("initiating process to upload N of %d  ${logEvent.name}s", count))

                // Failures here are caught inside createLogStream, so putLog is attempted even
                // when creating the stream failed.
                createLogStream(ownerId, logEvent)
                result = putLog(ownerId, logEvent)
            } else {
                Log.i(TAG, String.format("not ready to upload %d  ${logEvent.name}s yet.", count))
            }
            Log.i(TAG, "done processing ${logEvent.name} event")
            return result
        } finally {
            setIsPublishing(logEvent, false)
        }
    }

    /**
     * Creates a new AWS Cloudwatch Log stream
     */
    private fun createLogStream(logStreamName: String, logEvent: LogEvent = LogEvent.Log) {
        // The stream is named after the bare owner id and placed in the group of its kind.
        val createLogStreamRequest = CreateLogStreamRequest()
        createLogStreamRequest.logGroupName = logEvent.logGroupName
        createLogStreamRequest.logStreamName = logStreamName

        try {
            // && binds tighter than ||, so only the flag of this kind is checked. A successful
            // create does not set the flag; the next call tries again and sets it from the
            // resulting ResourceAlreadyExistsException.
            if (!logStreamAlreadyExists && logEvent == LogEvent.Log ||
                !metricStreamAlreadyExists && logEvent == LogEvent.Metric
            ) {
                Log.e(TAG, "${logEvent.name} Stream does not exist")
                LOG_CLIENT!!.createLogStream(createLogStreamRequest)
            }
        } catch (re: ResourceAlreadyExistsException) {
            when (logEvent) {
                LogEvent.Log -> logStreamAlreadyExists = true
                LogEvent.Metric -> metricStreamAlreadyExists = true
            }
        } catch (e: Exception) {
            Log.e(TAG, "Encountered error trying to create log stream", e)
        }
    }

    /**
     * Turns stored rows into CloudWatch events and reverses the order the DAO returned them in.
     */
    private fun getCloudwatchLogList(localLogs: List<LocalLog>): List<InputLogEvent> {
        val cloudWatchLogs = localLogs.stream()
            .map { localLog -> localLog.localLogEvent }
            .collect(Collectors.toList())
        cloudWatchLogs.reverse()
        return cloudWatchLogs
    }

    /**
     * Attempts to push a list of log events disposed from the database in CloudWatch
     * The function returns whether it was able to successfully complete the put action
     */
    private fun putLog(logStreamName: String, logEvent: LogEvent): Boolean {
        // The DAO key carries the kind prefix, but the request uses the bare stream name.
        val ownerId = logEvent.ownerIdPrefix + logStreamName
        val putLogEventsRequest = PutLogEventsRequest()
        putLogEventsRequest.logGroupName = logEvent.logGroupName
        putLogEventsRequest.logStreamName = logStreamName

        // A timeout or DAO error here is not caught in this method. It propagates through
        // logEvent, which still clears the publishing flag in its finally block.
        val logsByDay = LOCAL_LOG_DAO!!.getNRecentLogsByDay(ownerId)
            .timeout(DAO_TIMEOUT, TimeUnit.MILLISECONDS)
            .blockingGet()

        // One request per day group, reusing the same request object with its events replaced.
        // Returning early leaves later groups stored for the next run, while groups sent before
        // that point have already been deleted.
        for (dayLogs in logsByDay.values) {
            putLogEventsRequest.logEvents = getCloudwatchLogList(dayLogs)
            try {
                LOG_CLIENT!!.putLogEvents(putLogEventsRequest)
                Log.w(
                    TAG, "uploaded portion of ${logEvent.name} logs, deleting uploaded" +
                        " logs ${logEvent.name}s for user"
                )
                val logIds = dayLogs.map { localLog ->
                    localLog.logId
                }
                // Only the ids that were just sent are removed. A timeout here falls into the
                // generic catch and reports false even though the upload succeeded.
                LOCAL_LOG_DAO!!.deleteInputtedLogs(ownerId, logIds)
                    .timeout(DAO_TIMEOUT, TimeUnit.MILLISECONDS)
                    .blockingAwait()
            } catch (ase: AmazonServiceException) {
                // An oversized request drops the oldest batch so that a later run can succeed. Any
                // other service error leaves the rows in place.
                if (ase.errorType != null &&
                    ase.errorType.toString() == "RequestEntityTooLarge"
                ) {
                    Log.w(TAG, "deleting a batch of  ${logEvent.name}s for user due to size too large")
                    LOCAL_LOG_DAO!!.deleteNOldestLogs(ownerId)
                        .timeout(DAO_TIMEOUT, TimeUnit.MILLISECONDS)
                        .blockingAwait()
                }
                Log.e(
                    TAG,
                    String.format(
                        "Experienced an AmazonServiceException" +
                            " trying to publish  ${logEvent.name}s: %s",
                        ase.localizedMessage
                    )
                )
                return false
            } catch (e: Exception) {
                Log.e(
                    TAG,
                    "Encountered error trying to upload  ${logEvent.name}s" +
                        ". preserving records for next event run",
                    e
                )
                return false
            }
        }
        return true
    }

    /**
     * A forced flush for the signed-in owner. It fails when there is no sub or a log upload is
     * already running. Because no scheduler is set, the work runs on whatever thread subscribes.
     */
    fun triggerLogUpload(): Completable =
        Completable.fromAction {
            val ownerId = federatedTokenGetter!!.getSub()
            if (ownerId.isNullOrEmpty()) {
                Log.i(TAG, "no owner id found. not logging log event")
                throw Throwable("No owner id, unable to trigger upload")
            }
            if (isPublishing(LogEvent.Log)) {
                throw Throwable("Log publishing is already in progress")
            }
            // Set here because logEvent is called directly, not through log(); logEvent clears it
            // again.
            setIsPublishing(LogEvent.Log, true)
            val logsPushedSuccessfully = logEvent(ownerId, LogEvent.Log, true)

            // Attempt to upload metrics no matter what
            attemptMetricUpload(ownerId)

            // The Completable fails only after the metric upload has run, so a failed log upload
            // does not skip metrics.
            if (!logsPushedSuccessfully) {
                throw Throwable("Unknown error occurred, Detailed error message contained in the logs")
            }
        }

    /**
     * A forced metric flush. It is skipped while a metric upload is already running, and its
     * result is ignored.
     */
    private fun attemptMetricUpload(ownerId: String) {
        // logEvent clears this flag when it returns or throws.
        if (isPublishing(LogEvent.Metric)) {
            return
        }
        setIsPublishing(LogEvent.Metric, true)
        logEvent(ownerId, LogEvent.Metric, true)
    }

    /**
     * Debug lines go only to logcat; method is ignored and nothing is stored or uploaded.
     */
    @JvmStatic
    fun d(event: String, method: String, message: String) {
        Log.d(event, message)
    }

    @JvmStatic
    fun d(event: String, method: String, message: String, throwable: Throwable?) {
        Log.d(event, message, throwable)
    }

    /**
     * INFO/WARN/ERROR overloads write to logcat and store a message with event, category, method
     * and content. The throwable goes only to logcat, never into the stored message.
     */
    @JvmStatic
    fun i(
        event: String,
        method: String,
        message: String
    ) {
        Log.i(event, message)
        val logMessage = setupLogMessageBuilder(
            event,
            INFO,
            method,
            message
        )
        log(logMessage)
    }

    @JvmStatic
    fun i(
        event: String,
        method: String,
        message: String,
        pageId: String
    ) {
        Log.i(event, message)
        val logMessage = setupLogMessageBuilder(
            event,
            INFO,
            method,
            message,
            pageId
        )
        log(logMessage)
    }

    /**
     * A null forceUpdate counts as false. With true, the upload check ignores the row threshold.
     */
    @JvmStatic
    fun i(
        event: String,
        method: String,
        message: String,
        forceUpdate: Boolean?
    ) {
        Log.i(event, message)
        val logMessage = setupLogMessageBuilder(
            event,
            INFO,
            method,
            message
        )
        log(logMessage, LogEvent.Log, forceUpdate ?: false)
    }

    @JvmStatic
    fun i(
        event: String,
        method: String,
        message: String,
        throwable: Throwable?
    ) {
        Log.i(event, message, throwable)
        val logMessage = setupLogMessageBuilder(
            event,
            INFO,
            method,
            message
        )
        log(logMessage)
    }

    @JvmStatic
    fun w(
        event: String,
        method: String,
        message: String
    ) {
        Log.w(event, message)
        val logMessage = setupLogMessageBuilder(
            event,
            WARN,
            method,
            message
        )
        log(logMessage)
    }

    @JvmStatic
    fun w(
        event: String,
        method: String,
        message: String,
        throwable: Throwable?
    ) {
        Log.w(event, message, throwable)

        val logMessage = setupLogMessageBuilder(
            event,
            WARN,
            method,
            message
        )
        log(logMessage)
    }

    @JvmStatic
    fun w(
        event: String,
        method: String,
        message: String,
        pageId: String,
        throwable: Throwable?
    ) {
        Log.w(event, message, throwable)

        val logMessage = setupLogMessageBuilder(
            event,
            WARN,
            method,
            message,
            pageId
        )
        log(logMessage)
    }

    @JvmStatic
    fun e(
        event: String,
        method: String,
        message: String
    ) {
        Log.e(event, message, null)
        val logMessage = setupLogMessageBuilder(
            event,
            ERROR,
            method,
            message
        )
        log(logMessage)
    }

    @JvmStatic
    fun e(event: String, method: String, message: String, throwable: Throwable?) {
        Log.e(event, message, throwable)
        val logMessage = setupLogMessageBuilder(
            event,
            ERROR,
            method,
            message
        )
        log(logMessage)
    }

    @JvmStatic
    fun e(event: String, method: String, message: String, pageId: String, throwable: Throwable?) {
        Log.e(event, message, throwable)
        val logMessage = setupLogMessageBuilder(
            event,
            ERROR,
            method,
            message,
            pageId
        )
        log(logMessage)
    }

    /**
     * A line from the React Native side, written at its level (ERROR, WARN, INFO, else debug);
     * answers the content written.
     */
    @JvmStatic
    fun writeNative(event: String, method: String, level: String, content: String): String {
        // The level is matched without regard to case: "warn" becomes WARN. Unknown levels such as
        // "DEBUG" go to d, so they are not stored.
        when (level.uppercase()) {
            ERROR -> e(event, method, content)
            WARN -> w(event, method, content)
            INFO -> i(event, method, content)
            else -> d(event, method, content)
        }
        return content
    }

    /**
     * The device log (logcat dump), gzip-compressed and Base64-encoded; empty when there is none.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun retrieveLogs(context: Context): String {
        // logcat -d dumps the current buffer and exits. Its stderr is merged into the output, and
        // all of it is read into memory.
        val logs = ProcessBuilder("logcat", "-d").redirectErrorStream(true).start().inputStream.use { it.readBytes() }
        if (logs.isEmpty()) return ""
        val zipped = ByteArrayOutputStream()
        // use closes the GZIP stream, which writes the trailer, before toByteArray reads the
        // bytes; reading earlier would give incomplete data.
        GZIPOutputStream(zipped).use { it.write(logs) }
        // NO_WRAP keeps the encoded result on a single line with no line breaks.
        return Base64.encodeToString(zipped.toByteArray(), Base64.NO_WRAP)
    }

    private fun setupLogMessageBuilder(
        event: String,
        category: String,
        method: String,
        message: String,
        pageId: String? = null
    ): LogBuilder {
        val logMessage = LogMessageBuilder()
            .addProperty("event", event)
            .addProperty("category", category)
            .addProperty("method", method)
            .addProperty("content", message)
        // A null or empty pageId adds no PageId property.
        if (!pageId.isNullOrEmpty()) {
            logMessage.addProperty("PageId", pageId)
        }
        return logMessage
    }

    private fun isPublishing(logEvent: LogEvent): Boolean = when (logEvent) {
        LogEvent.Log -> isPublishingLogs
        LogEvent.Metric -> isPublishingMetrics
    }

    private fun setIsPublishing(logEvent: LogEvent, value: Boolean) {
        when (logEvent) {
            LogEvent.Log -> isPublishingLogs = value
            LogEvent.Metric -> isPublishingMetrics = value
        }
    }

    /**
     * The prefix separates metric rows from log rows of the same owner in the local table. For
     * owner "abc" this gives "abc" and "Metric-abc".
     */
    enum class LogEvent(val ownerIdPrefix: String, val logGroupName: String) {
        Log("", LOG_GROUP_NAME),
        Metric("Metric-", METRIC_GROUP_NAME)
    }

    /**
     * The event string becomes the EventType dimension in logMetric.
     */
    enum class EventType(val event: String) {
        Store("Store"),
        Alarm("Alarm"),
        PageProcessing("PageProcessing"),
        OAuth("OAuth"),
        Readiness("Readiness")
    }
}
