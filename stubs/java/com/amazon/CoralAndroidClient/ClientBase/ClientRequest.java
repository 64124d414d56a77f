// Stand-in for Amazon's Coral Android client library, which no registry serves: one call as it goes
// over the wire: the operation name (sent as X-Amz-Target), the JSON body and extra headers that
// transmission filters add.
package com.amazon.CoralAndroidClient.ClientBase;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClientRequest {
    private String operationName;
    private final String body;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public ClientRequest(String operationName, String body) {
        this.operationName = operationName;
        this.body = body;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    /** The JSON body; null when the marshaller had no input. */
    public String getBody() {
        return body;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
