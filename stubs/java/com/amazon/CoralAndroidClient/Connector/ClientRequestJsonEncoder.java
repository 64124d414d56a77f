// Stand-in for Amazon's Coral Android client library, which no registry serves: gives the exact
// bytes that ClientBase sends as a request's body, so that a filter can sign the same bytes.
package com.amazon.CoralAndroidClient.Connector;

import com.amazon.CoralAndroidClient.ClientBase.ClientRequest;
import com.amazon.CoralAndroidClient.Exception.NativeException;

import java.nio.charset.Charset;

public class ClientRequestJsonEncoder {
    private final Charset charset;

    public ClientRequestJsonEncoder(Charset charset) {
        this.charset = charset;
    }

    /** The JSON body in this encoder's charset; a request without a body sends "{}". */
    public byte[] encode(ClientRequest request) throws NativeException {
        if (request == null) {
            throw new NativeException("No request to encode");
        }
        String body = request.getBody();
        return (body == null ? "{}" : body).getBytes(charset);
    }
}
