// Stand-in for Amazon's Coral Android client library, which no registry serves: a service error
// that the unmarshaller maps to no type of its own; its message holds the error type ("__type")
// and the raw reply body.
package com.amazon.CoralAndroidClient.Exception;

public class CoralUnknownException extends CoralException {
    public CoralUnknownException(String errorType, String body) {
        super(errorType + ": " + body);
    }
}
