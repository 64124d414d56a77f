// Stand-in for Amazon's Coral Android client library, which no registry serves: the base of a
// generated service client. Each call is marshalled, run through the transmission filters, POSTed
// as JSON (operation name in X-Amz-Target) to the endpoint set with setEndpoint, and the reply body
// goes to the unmarshaller: its output on 2xx, its exception (thrown) on any other status.
package com.amazon.CoralAndroidClient.ClientBase;

import com.amazon.CoralAndroidClient.Connector.ClientRequestJsonEncoder;
import com.amazon.CoralAndroidClient.Connector.TransmissionFilter;
import com.amazon.CoralAndroidClient.Exception.CoralException;
import com.amazon.CoralAndroidClient.Exception.NativeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ClientBase {
    private static final ExecutorService ASYNC = Executors.newCachedThreadPool();
    private static final int TIMEOUT_MS = 30000;

    private final List<TransmissionFilter> filters = new CopyOnWriteArrayList<>();
    private volatile String endpoint;

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void addTransmissionFilter(TransmissionFilter filter) {
        filters.add(filter);
    }

    /** Makes the call and returns the unmarshalled output; handler is not used here. */
    protected <T> ClientOutput invoke(T input, Marshaller<T> marshaller, Unmarshaller unmarshaller,
            ResultHandler handler) throws NativeException, CoralException {
        String target = endpoint;
        if (target == null) {
            throw new NativeException("No endpoint set");
        }
        ClientRequest request = marshaller.marshal(input);
        request.addHeader("Content-Type", "application/json; charset=UTF-8");
        request.addHeader("Content-Encoding", "amz-1.0");
        for (TransmissionFilter filter : filters) {
            filter.beforeSend(request);
        }
        // After the filters, which may rename the operation.
        request.addHeader("X-Amz-Target", request.getOperationName());
        byte[] content = new ClientRequestJsonEncoder(StandardCharsets.UTF_8).encode(request);

        ClientResponse response;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(content.length);
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    if (header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(content);
                }
                int status = connection.getResponseCode();
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                response = new ClientResponse(status, readAll(in));
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new NativeException(e);
        }
        for (TransmissionFilter filter : filters) {
            filter.afterSend(request, response);
        }
        if (response.getStatusCode() / 100 == 2) {
            return unmarshaller.UnmarshalOutput(response.getBody());
        }
        throw unmarshaller.UnmarshalException(response.getBody());
    }

    /** Makes the call on a background thread and hands the outcome to handler. */
    protected <T> void invokeAsync(final T input, final Marshaller<T> marshaller,
            final Unmarshaller unmarshaller, final ResultHandler handler) {
        ASYNC.execute(() -> {
            ClientOutput output;
            try {
                output = invoke(input, marshaller, unmarshaller, null);
            } catch (Exception e) {
                if (handler != null) {
                    handler.onError(e);
                }
                return;
            }
            if (handler != null) {
                handler.onSuccess(output);
            }
        });
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = stream.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
