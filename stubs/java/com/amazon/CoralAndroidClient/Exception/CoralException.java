// Stand-in for Amazon's Coral Android client library, which no registry serves: an error that the
// service returned for a call.
package com.amazon.CoralAndroidClient.Exception;

public class CoralException extends Exception {
    public CoralException(String message) {
        super(message);
    }
}
