// Stand-in for Amazon's Coral Android client library, which no registry serves: receives the
// outcome of an asynchronous call made with ClientBase.invokeAsync.
package com.amazon.CoralAndroidClient.ClientBase;

public interface ResultHandler {
    void onSuccess(ClientOutput output);

    /** A CoralException from the service, or a NativeException for transport and parse faults. */
    void onError(Exception error);
}
