// Stand-in for the AWS SDK's CloudWatch Logs client (aws-android-sdk-logs, which no registry
// serves), built on aws-android-sdk-core: CreateLogStream and PutLogEvents as signed AWS JSON 1.1
// POSTs (X-Amz-Target Logs_20140328.<Operation>) to the endpoint from setRegion/setEndpoint.
// Service errors become AmazonServiceException, "ResourceAlreadyExistsException" its own type.
package com.amazonaws.services.logs;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.AmazonWebServiceRequest;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.DefaultRequest;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.http.ExecutionContext;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.http.JsonErrorResponseHandler;
import com.amazonaws.http.JsonResponseHandler;
import com.amazonaws.http.UrlHttpClient;
import com.amazonaws.services.logs.model.CreateLogStreamRequest;
import com.amazonaws.services.logs.model.InputLogEvent;
import com.amazonaws.services.logs.model.PutLogEventsRequest;
import com.amazonaws.services.logs.model.ResourceAlreadyExistsException;
import com.amazonaws.transform.JsonErrorUnmarshaller;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AmazonCloudWatchLogsClient extends AmazonWebServiceClient {
    private final AWSCredentialsProvider credentialsProvider;
    private final List<JsonErrorUnmarshaller> errorUnmarshallers = new ArrayList<>();

    public AmazonCloudWatchLogsClient(AWSCredentialsProvider credentialsProvider) {
        this(credentialsProvider, new ClientConfiguration());
    }

    /**
     * Private here; the SDK offers public constructors that take a ClientConfiguration.
     */
    private AmazonCloudWatchLogsClient(AWSCredentialsProvider credentialsProvider,
            ClientConfiguration configuration) {
        super(configuration, new UrlHttpClient(configuration));
        this.credentialsProvider = credentialsProvider;
        // Only this code gets its own exception type. The SDK client also maps codes such as
        // InvalidSequenceTokenException and DataAlreadyAcceptedException to their own classes;
        // here they arrive as plain AmazonServiceException.
        errorUnmarshallers.add(new JsonErrorUnmarshaller(ResourceAlreadyExistsException.class) {
            @Override
            public boolean match(JsonErrorResponseHandler.JsonErrorResponse error) {
                return "ResourceAlreadyExistsException".equals(error.getErrorCode());
            }
        });
        // Any other code; must stay last.
        errorUnmarshallers.add(new JsonErrorUnmarshaller());
        setServiceNameIntern("logs");
        endpointPrefix = "logs";
        setEndpoint("logs.us-east-1.amazonaws.com");
    }

    public void createLogStream(CreateLogStreamRequest request) {
        StringWriter body = new StringWriter();
        try {
            AwsJsonWriter json = JsonUtils.getJsonWriter(body);
            json.beginObject();
            writeName(json, "logGroupName", request.getLogGroupName());
            writeName(json, "logStreamName", request.getLogStreamName());
            json.endObject();
            json.close();
        } catch (IOException e) {
            throw new AmazonClientException("Unable to marshall request to JSON: " + e.getMessage(), e);
        }
        invoke(request, "CreateLogStream", body.toString());
    }

    /**
     * Returns nothing, whereas the SDK's putLogEvents returns a PutLogEventsResult holding the
     * next sequence token and any rejected events.
     */
    public void putLogEvents(PutLogEventsRequest request) {
        StringWriter body = new StringWriter();
        try {
            AwsJsonWriter json = JsonUtils.getJsonWriter(body);
            json.beginObject();
            writeName(json, "logGroupName", request.getLogGroupName());
            writeName(json, "logStreamName", request.getLogStreamName());
            if (request.getLogEvents() != null) {
                json.name("logEvents").beginArray();
                for (InputLogEvent event : request.getLogEvents()) {
                    json.beginObject();
                    if (event.getTimestamp() != null) {
                        json.name("timestamp").value((long) event.getTimestamp());
                    }
                    writeName(json, "message", event.getMessage());
                    json.endObject();
                }
                json.endArray();
            }
            json.endObject();
            json.close();
        } catch (IOException e) {
            throw new AmazonClientException("Unable to marshall request to JSON: " + e.getMessage(), e);
        }
        invoke(request, "PutLogEvents", body.toString());
    }

    private static void writeName(AwsJsonWriter json, String name, String value) throws IOException {
        if (value != null) {
            json.name(name).value(value);
        }
    }

    /** Sends one operation; the success body is not needed by any caller, so it is not parsed. */
    private void invoke(AmazonWebServiceRequest original, String operation, String json) {
        ExecutionContext context = createExecutionContext(original);
        DefaultRequest<AmazonWebServiceRequest> request =
                new DefaultRequest<>(original, "AmazonCloudWatchLogs");
        byte[] content = json.getBytes(StandardCharsets.UTF_8);
        request.addHeader("X-Amz-Target", "Logs_20140328." + operation);
        request.addHeader("Content-Type", "application/x-amz-json-1.1");
        request.addHeader("Content-Length", Integer.toString(content.length));
        request.setHttpMethod(HttpMethodName.POST);
        request.setResourcePath("/");
        request.setContent(new ByteArrayInputStream(content));
        request.setEndpoint(endpoint);
        request.setTimeOffset(timeOffset);
        request.setAWSRequestMetrics(context.getAwsRequestMetrics());
        context.setCredentials(credentialsProvider.getCredentials());
        client.execute(request, new JsonResponseHandler<Void>(null),
                new JsonErrorResponseHandler(errorUnmarshallers), context);
    }
}
