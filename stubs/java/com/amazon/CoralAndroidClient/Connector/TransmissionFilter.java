// Stand-in for Amazon's Coral Android client library, which no registry serves: a hook that
// ClientBase runs on every call, before it is sent (e.g. to sign it) and after the reply.
package com.amazon.CoralAndroidClient.Connector;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.ClientBase.ClientResponse;

public interface TransmissionFilter {
    void beforeSend(ClientRequest clientRequest);

    void afterSend(ClientRequest clientRequest, ClientResponse clientResponse);
}
