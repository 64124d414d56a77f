// Stand-in for Amazon's Coral Android client library, which no registry serves: the HTTP reply to a
// ClientRequest, handed to transmission filters after the call.
package com.amazon.CoralAndroidClient.ClientBase;

public class ClientResponse {
    private final int statusCode;
    private final String body;

    public ClientResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
