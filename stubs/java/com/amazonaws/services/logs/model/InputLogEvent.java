// Stand-in for the AWS SDK's CloudWatch Logs model (aws-android-sdk-logs, which no registry
// serves): one log event, a message and its time in epoch milliseconds.
package com.amazonaws.services.logs.model;

/**
 * Only with-methods and no setters, unlike the SDK's InputLogEvent.
 */
public class InputLogEvent {
    private Long timestamp;
    private String message;

    public Long getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }

    public InputLogEvent withTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public InputLogEvent withMessage(String message) {
        this.message = message;
        return this;
    }
}
