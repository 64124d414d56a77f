package com.amazon.sos.storage;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

// Storage for data that needs to be kept between sessions
public class SharedPrefDao {

    private final SharedStorage sharedStorage;
    /**
     * These strings are the stored keys. Renaming one means values saved under the old key are no
     * longer read.
     */
    public static final String IS_CONSENT_GIVEN = "IS_CONSENT_GIVEN";
    public static final String IS_METRICS_MIGRATED = "IS_METRICS_MIGRATED";
    public static final String LAST_LOGIN_TIMESTAMP = "LAST_LOGIN_TIMESTAMP";
    public static final String LAST_PAGE_TIMESTAMP = "LAST_PAGE_TIMESTAMP";
    public static final String LAST_PUSH_TEST_TIMESTAMP = "LAST_PUSH_TEST_TIMESTAMP";
    public static final String LAST_DEVICE_MONITORING_UPLOAD_TIMESTAMP = "LAST_DEVICE_MONITORING_UPLOAD_TIMESTAMP";
    public static final String LAST_SURVEY_TIMESTAMP = "LAST_SURVEY_TIMESTAMP";

    public SharedPrefDao(final SharedStorage sharedStorage) {
        this.sharedStorage = sharedStorage;
    }

    /**
     * The read happens when this method is called, not on subscribe, so re-subscribing to the
     * returned Single gives the same value.
     */
    public Single<Boolean> getIsMetricsMigrated() {
        return Single.just(
                sharedStorage.getSharedItem(IS_METRICS_MIGRATED, false)
        );
    }

    /**
     * The write happens at call time, before anyone subscribes. The 1L is a fixed placeholder
     * result.
     */
    public Single<Long> setIsMetricsMigratedToTrue() {
        sharedStorage.setSharedItem(IS_METRICS_MIGRATED, true);
        return Single.just(1L);
    }

    public Single<Boolean> getIsConsentGiven() {
        return Single.just(
                sharedStorage.getSharedItem(IS_CONSENT_GIVEN, false)
        );
    }

    public Single<Long> setIsConsentGiven() {
        sharedStorage.setSharedItem(IS_CONSENT_GIVEN, true);
        return Single.just(1L);
    }

    /**
     * The default argument is computed on every call, with fresh random jitter, even when a value
     * is already stored.
     */
    public Single<Long> getLastLoginDate() {
        return Single.just(
                sharedStorage.getAndSetDefaultSharedItem(LAST_LOGIN_TIMESTAMP, getDefaultLoginTimestamp())
        );
    }

    public Single<Long> setLastLoginDate(final long dateTime) {
        sharedStorage.setSharedItem(LAST_LOGIN_TIMESTAMP, dateTime);
        return Single.just(1L);
    }

    /**
     * -1L is passed as the fallback, so callers must check for -1 before treating the result as a
     * time.
     */
    public Single<Long> getLastPageTimestamp() {
        return Single.just(
                sharedStorage.getSharedItem(LAST_PAGE_TIMESTAMP, -1L)
        );
    }

    public Single<Long> setLastPageTimestamp(final long dateTime) {
        sharedStorage.setSharedItem(LAST_PAGE_TIMESTAMP, dateTime);
        return Single.just(1L);
    }

    public Single<Long> getLastPushTestDate() {
        return Single.just(
                sharedStorage.getSharedItem(LAST_PUSH_TEST_TIMESTAMP, -1L)
        );
    }

    public Single<Long> setLastPushTestDate(final long dateTime) {
        sharedStorage.setSharedItem(LAST_PUSH_TEST_TIMESTAMP, dateTime);
        return Single.just(1L);
    }

    /**
     * Get the last time device monitoring was uploaded.
     * @return an rx single containing the last uploaded timestamp
     */
    public Single<Long> getLastDeviceMonitoringUploadTimestamp() {
        return Single.just(
                sharedStorage.getSharedItem(LAST_DEVICE_MONITORING_UPLOAD_TIMESTAMP, -1L)
        );
    }

    /**
     * Utility method that saves the last time device monitoring was uploaded.
     * @param dateTime the long timestamp in millis of when the upload happened
     * @return an rx single
     */
    public Single<Long> setLastDeviceMonitoringUploadTimestamp(final long dateTime) {
        sharedStorage.setSharedItem(LAST_DEVICE_MONITORING_UPLOAD_TIMESTAMP, dateTime);
        return Single.just(1L);
    }

    /**
     * Get the last time a survey was displayed using this service.
     *
     * @return an rx single containing the unix timestamp in milliseconds form epoch of when a
     * survey was displayed using this service last
     */
    public Single<Long> getLastSurveyTimestamp() {
        return Single.just(
                sharedStorage.getSharedItem(LAST_SURVEY_TIMESTAMP, -1L)
        );
    }

    /**
     * Save the last time that a survey was displayed using this service.
     *
     * @param dateTime unix time in milliseconds from epoch of when an SoS survey was displayed
     * @return An rx completable
     */
    public Completable setLastSurveyTimestamp(final long dateTime) {
        // This writes at call time too, but it returns a Completable where the other setters
        // return Single<Long>.
        sharedStorage.setSharedItem(LAST_SURVEY_TIMESTAMP, dateTime);
        return Completable.complete();
    }

    private static Long getDefaultLoginTimestamp() {
        // The condition compares two string literals and is always false, so the second constant
        // is always used.
        Long defaultTimestamp = "internal".contains("baidu")?
                1638316800000L: 1669852800000L;
        // The result is the base minus 0 to 29 whole days.
        return defaultTimestamp - getRandomJitter();
    }

    // gets a random jitter (0-30 days), rounded down to whole days
    private static long getRandomJitter() {
        long minMillis = TimeUnit.DAYS.toMillis(0L);
        long maxMillis = TimeUnit.DAYS.toMillis(30L);
        // Math.random() is below 1, so the raw value stays under 30 days (2,592,000,000 ms).
        // Dividing by 86,400,000 floors it; for example, 0.51 gives 1,321,920,000 ms, which
        // becomes 15 days (1,296,000,000 ms). Exactly 30 days is never returned.
        return (minMillis
                + (long) (Math.random() * (maxMillis - minMillis))) / TimeUnit.DAYS.toMillis(1) * TimeUnit.DAYS.toMillis(1);
    }
}
