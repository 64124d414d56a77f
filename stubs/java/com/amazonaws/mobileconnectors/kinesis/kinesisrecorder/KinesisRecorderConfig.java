// Stand-in for the AWS SDK's Kinesis recorder (aws-android-sdk-kinesis, which no registry serves):
// the recorder's settings: HTTP client configuration, partition key, storage limit, dead letters.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.ClientConfiguration;

public class KinesisRecorderConfig {
    private static final long DEFAULT_MAX_STORAGE_SIZE = 5L * 1024 * 1024;

    private final ClientConfiguration clientConfiguration;
    private String partitionKey;
    private long maxStorageSize = DEFAULT_MAX_STORAGE_SIZE;
    private DeadLetterListener deadLetterListener;

    public KinesisRecorderConfig(ClientConfiguration clientConfiguration) {
        this.clientConfiguration = clientConfiguration;
    }

    /** With none (null), each record gets a random partition key. */
    public KinesisRecorderConfig withPartitionKey(String partitionKey) {
        this.partitionKey = partitionKey;
        return this;
    }

    /** Bytes that the saved records may take on disk. */
    public KinesisRecorderConfig withMaxStorageSize(long maxStorageSize) {
        this.maxStorageSize = maxStorageSize;
        return this;
    }

    public KinesisRecorderConfig withDeadLetterListener(DeadLetterListener deadLetterListener) {
        this.deadLetterListener = deadLetterListener;
        return this;
    }

    /**
     * These getters are package-private here, whereas the SDK's getClientConfiguration and
     * getMaxStorageSize are public, so only this package can read the settings.
     */
    ClientConfiguration getClientConfiguration() {
        return clientConfiguration;
    }

    String getPartitionKey() {
        return partitionKey;
    }

    long getMaxStorageSize() {
        return maxStorageSize;
    }

    DeadLetterListener getDeadLetterListener() {
        return deadLetterListener;
    }
}
