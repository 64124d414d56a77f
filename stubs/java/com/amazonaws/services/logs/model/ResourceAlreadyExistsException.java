// Stand-in for the AWS SDK's CloudWatch Logs model (aws-android-sdk-logs, which no registry
// serves): the service's "ResourceAlreadyExistsException" error (e.g. the log stream exists).
package com.amazonaws.services.logs.model;

import com.amazonaws.AmazonServiceException;

public class ResourceAlreadyExistsException extends AmazonServiceException {
    public ResourceAlreadyExistsException(String message) {
        super(message);
    }
}
