// Stand-in for the AWS SDK's CloudWatch Logs model (aws-android-sdk-logs, which no registry
// serves): the input of CreateLogStream.
package com.amazonaws.services.logs.model;

import com.amazonaws.AmazonWebServiceRequest;

/**
 * No with-methods or two-name constructor, unlike the SDK's CreateLogStreamRequest.
 */
public class CreateLogStreamRequest extends AmazonWebServiceRequest {
    private String logGroupName;
    private String logStreamName;

    public String getLogGroupName() {
        return logGroupName;
    }

    public void setLogGroupName(String logGroupName) {
        this.logGroupName = logGroupName;
    }

    public String getLogStreamName() {
        return logStreamName;
    }

    public void setLogStreamName(String logStreamName) {
        this.logStreamName = logStreamName;
    }
}
