// Stand-in for the AWS SDK's CloudWatch Logs model (aws-android-sdk-logs, which no registry
// serves): the input of PutLogEvents.
package com.amazonaws.services.logs.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.util.List;

/**
 * No sequenceToken, unlike the SDK's request, so PutLogEvents never sends one.
 */
public class PutLogEventsRequest extends AmazonWebServiceRequest {
    private String logGroupName;
    private String logStreamName;
    private List<InputLogEvent> logEvents;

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

    public List<InputLogEvent> getLogEvents() {
        return logEvents;
    }

    public void setLogEvents(List<InputLogEvent> logEvents) {
        this.logEvents = logEvents;
    }
}
