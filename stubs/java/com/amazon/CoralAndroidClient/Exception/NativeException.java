// Stand-in for Amazon's Coral Android client library, which no registry serves: a fault on the
// client's side of a call (transport, encoding, parsing).
package com.amazon.CoralAndroidClient.Exception;

public class NativeException extends Exception {
    public NativeException(String message) {
        super(message);
    }

    public NativeException(Throwable cause) {
        super(cause);
    }
}
