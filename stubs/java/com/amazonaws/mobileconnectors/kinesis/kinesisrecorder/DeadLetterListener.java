// Stand-in for the AWS SDK's Kinesis recorder (aws-android-sdk-kinesis, which no registry serves):
// told about records that Kinesis rejected for good and that the recorder therefore dropped.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import java.util.List;

public interface DeadLetterListener {
    void onRecordsDropped(String streamName, List<byte[]> records);
}
