// Stand-in for Amazon's crash manager library, which no registry serves. It uploads nothing: an
// uncaught exception is written as a crash report (app id, device id, thread, stack trace and the
// collectors' details) to files/crash_reports/ of the app, counted through the metrics factory,
// and then handed on to the handler that was installed before.
package com.amazon.device.crashmanager;

import android.content.Context;
import android.util.Log;

import com.amazon.client.metrics.common.MetricsFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashDetectionHelper {
    private static final String TAG = "CrashDetectionHelper";
    private static final String REPORT_DIRECTORY = "crash_reports";

    /** The helper set up last; the handler is installed once and reads it, so set-ups don't stack. */
    private static volatile CrashDetectionHelper current;
    private static boolean installed;
    private static Thread.UncaughtExceptionHandler previousHandler;

    private final String appId;
    private final String deviceId;
    private final MetricsFactory metricsFactory;
    private final File reportDirectory;
    private final boolean chainPreviousHandler;
    private final boolean logReports;
    private final List<CrashDetailsCollectable> collectors = new CopyOnWriteArrayList<>();

    private CrashDetectionHelper(String appId, String deviceId, MetricsFactory metricsFactory,
            File reportDirectory, boolean chainPreviousHandler, boolean logReports) {
        this.appId = appId;
        this.deviceId = deviceId;
        this.metricsFactory = metricsFactory;
        this.reportDirectory = reportDirectory;
        this.chainPreviousHandler = chainPreviousHandler;
        this.logReports = logReports;
    }

    /**
     * Returns null, and detects nothing, without a context to store reports in or when
     * handleUncaughtExceptions is false.
     */
    public static synchronized CrashDetectionHelper setUpCrashDetection(String appId, String deviceId,
            MetricsFactory metricsFactory, Context context, boolean handleUncaughtExceptions,
            boolean chainPreviousHandler, boolean logReports) {
        if (context == null || !handleUncaughtExceptions) {
            return null;
        }
        current = new CrashDetectionHelper(appId, deviceId, metricsFactory,
                new File(context.getFilesDir(), REPORT_DIRECTORY), chainPreviousHandler, logReports);
        if (!installed) {
            installed = true;
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(CrashDetectionHelper::onUncaughtException);
        }
        return current;
    }

    public void appendCrashDetailsCollector(CrashDetailsCollectable collector) {
        collectors.add(collector);
    }

    private static void onUncaughtException(Thread thread, Throwable throwable) {
        CrashDetectionHelper helper = current;
        if (helper != null) {
            try {
                helper.record(thread, throwable);
            } catch (RuntimeException | IOException e) {
                Log.e(TAG, "Could not record crash report", e);
            }
        }
        if ((helper == null || helper.chainPreviousHandler) && previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private void record(Thread thread, Throwable throwable) throws IOException {
        long time = System.currentTimeMillis();
        StringBuilder report = new StringBuilder()
                .append("appId: ").append(appId).append('\n')
                .append("deviceId: ").append(deviceId).append('\n')
                .append("time: ").append(time).append('\n')
                .append("thread: ").append(thread.getName()).append('\n');
        for (CrashDetailsCollectable collector : collectors) {
            Map<String, String> details = collector.collect(throwable);
            if (details != null) {
                for (Map.Entry<String, String> detail : details.entrySet()) {
                    report.append(detail.getKey()).append(": ").append(detail.getValue()).append('\n');
                }
            }
        }
        report.append('\n').append(Log.getStackTraceString(throwable));
        if (logReports) {
            Log.e(TAG, report.toString());
        }
        if (!reportDirectory.isDirectory() && !reportDirectory.mkdirs()) {
            throw new IOException("Cannot create " + reportDirectory);
        }
        try (OutputStream out = new FileOutputStream(new File(reportDirectory, "crash-" + time + ".txt"))) {
            out.write(report.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (metricsFactory != null) {
            metricsFactory.record("CrashManager", "crash", 1);
        }
    }
}
