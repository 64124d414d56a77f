/*
 * Keeps one app-wide JobScheduler registration for a periodic job that runs
 * OutOfSyncDetectionService, persists across reboots and does not require charging. The JobInfo is
 * built once per instance, scheduleJob replaces any pending copy, and stopJob cancels it.
 */
package com.amazon.sos.out_of_sync_alarm

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context

class OutOfSyncAlarmScheduler private constructor(context: Context) {

    private val jobInfo: JobInfo = JobInfo.Builder(
        OUT_OF_SYNC_JOB_ID,
        ComponentName(context, OutOfSyncDetectionService::class.java)
    )
        .setRequiresCharging(REQUIRES_CHARGING)
        .setPeriodic(JOB_RELAUNCH_INTERVAL_IN_MILLISECONDS.toLong())
        .setPersisted(PERSISTED)
        .build()
    private val jobScheduler: JobScheduler =
        context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    /**
     * True while a job with OUT_OF_SYNC_JOB_ID is pending, whether or not it is running right now.
     */
    fun isJobRunning(): Boolean {
        return jobScheduler.getPendingJob(OUT_OF_SYNC_JOB_ID) != null
    }

    fun isJobNotRunning(): Boolean {
        return !isJobRunning()
    }

    fun scheduleJob() {
        if (isJobRunning()) {
            stopJob()
        }
        jobScheduler.schedule(jobInfo)
    }

    /**
     * cancelAll removes every job this app has scheduled, not only OUT_OF_SYNC_JOB_ID.
     */
    fun stopJob() {
        jobScheduler.cancelAll()
    }

    companion object {
        /**
         * 1000 × 60 × 15 = 900000 ms, the platform's minimum periodic interval.
         */
        private const val JOB_RELAUNCH_INTERVAL_IN_MILLISECONDS: Int = (1000 * 60 * 15) // 15 min
        private const val REQUIRES_CHARGING: Boolean = false
        private const val PERSISTED: Boolean = true
        private const val OUT_OF_SYNC_JOB_ID: Int = 2
        private var instance: OutOfSyncAlarmScheduler? = null

        /**
         * The first call builds the instance from its context; later calls return that instance
         * and ignore their own context.
         */
        @JvmStatic
        fun getInstance(context: Context): OutOfSyncAlarmScheduler {
            if (instance == null) {
                synchronized(OutOfSyncAlarmScheduler::class.java) {
                    instance = OutOfSyncAlarmScheduler(context)
                }
            }

            return instance!!
        }
    }
}
