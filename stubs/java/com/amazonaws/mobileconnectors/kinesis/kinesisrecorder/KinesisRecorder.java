// Stand-in for the AWS SDK's Kinesis recorder (aws-android-sdk-kinesis, which no registry serves),
// built on aws-android-sdk-core. saveRecord appends a record to a file in the given directory (one
// line each: stream, partition key, Base64 data), up to the configured storage limit.
// submitAllRecords sends them, per stream and up to 500 at a time, as signed Kinesis PutRecords
// calls (AWS JSON 1.1, X-Amz-Target Kinesis_20131202.PutRecords) to the region's Kinesis endpoint;
// sent records are removed, records that failed for a passing cause are kept for the next submit,
// and records rejected for good go to the dead-letter listener and are removed. A failed call is
// rethrown after the other streams were tried.
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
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
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.transform.JsonErrorUnmarshaller;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.util.Base64;
import com.amazonaws.util.json.AwsJsonReader;
import com.amazonaws.util.json.AwsJsonWriter;
import com.amazonaws.util.json.JsonUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class KinesisRecorder {
    private static final String RECORDS_FILE = "kinesis_records";
    private static final int MAX_RECORDS_PER_CALL = 500;

    private final File recordsFile;
    private final KinesisRecorderConfig config;
    private final AmazonKinesisClient kinesis;

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider,
            KinesisRecorderConfig config) {
        this.recordsFile = new File(directory, RECORDS_FILE);
        this.config = config;
        this.kinesis = new AmazonKinesisClient(credentialsProvider, config.getClientConfiguration());
        kinesis.setRegion(Region.getRegion(region));
        // The setting endpoint.kinesis points the recorder at another server (the region still signs).
        if (System.getProperty("endpoint.kinesis") != null) kinesis.setEndpoint(System.getProperty("endpoint.kinesis"));
    }

    public long getDiskByteLimit() {
        return config.getMaxStorageSize();
    }

    public synchronized long getDiskBytesUsed() {
        return recordsFile.length();
    }

    public synchronized void deleteAllRecords() {
        if (recordsFile.exists() && !recordsFile.delete()) {
            throw new AmazonClientException("Cannot delete " + recordsFile);
        }
    }

    public synchronized void saveRecord(String data, String streamName) {
        String partitionKey = config.getPartitionKey();
        Record record = new Record(streamName,
                partitionKey != null ? partitionKey : UUID.randomUUID().toString(),
                data.getBytes(StandardCharsets.UTF_8));
        byte[] line = record.toLine().getBytes(StandardCharsets.UTF_8);
        if (getDiskBytesUsed() + line.length > getDiskByteLimit()) {
            throw new AmazonClientException("Record does not fit in the recorder's storage limit");
        }
        File directory = recordsFile.getParentFile();
        try {
            if (directory != null && !directory.isDirectory() && !directory.mkdirs()) {
                throw new IOException("Cannot create " + directory);
            }
            try (OutputStream out = new FileOutputStream(recordsFile, true)) {
                out.write(line);
            }
        } catch (IOException e) {
            throw new AmazonClientException("Cannot save record: " + e.getMessage(), e);
        }
    }

    public synchronized void submitAllRecords() {
        Map<String, List<Record>> byStream = new LinkedHashMap<>();
        for (Record record : readRecords()) {
            List<Record> list = byStream.get(record.streamName);
            if (list == null) {
                list = new ArrayList<>();
                byStream.put(record.streamName, list);
            }
            list.add(record);
        }
        if (byStream.isEmpty()) {
            return;
        }
        List<Record> kept = new ArrayList<>();
        Map<String, List<byte[]>> dropped = new LinkedHashMap<>();
        AmazonClientException failure = null;
        for (Map.Entry<String, List<Record>> stream : byStream.entrySet()) {
            List<Record> records = stream.getValue();
            List<byte[]> fatal = new ArrayList<>();
            for (int from = 0; from < records.size(); from += MAX_RECORDS_PER_CALL) {
                List<Record> batch = records.subList(from, Math.min(records.size(), from + MAX_RECORDS_PER_CALL));
                if (failure != null) {
                    kept.addAll(batch);
                    continue;
                }
                try {
                    List<String> errorCodes = kinesis.putRecords(stream.getKey(), batch);
                    for (int i = 0; i < batch.size(); i++) {
                        String code = i < errorCodes.size() ? errorCodes.get(i) : "InternalFailure";
                        if (code == null) {
                            continue;
                        }
                        if (isPassing(code)) {
                            kept.add(batch.get(i));
                        } else {
                            fatal.add(batch.get(i).data);
                        }
                    }
                } catch (AmazonServiceException e) {
                    if ("ResourceNotFoundException".equals(e.getErrorCode())
                            || "ValidationException".equals(e.getErrorCode())) {
                        for (Record record : batch) {
                            fatal.add(record.data);
                        }
                    } else {
                        failure = e;
                        kept.addAll(batch);
                    }
                } catch (AmazonClientException e) {
                    failure = e;
                    kept.addAll(batch);
                }
            }
            if (!fatal.isEmpty()) {
                dropped.put(stream.getKey(), fatal);
            }
        }
        writeRecords(kept);
        DeadLetterListener listener = config.getDeadLetterListener();
        if (listener != null) {
            for (Map.Entry<String, List<byte[]>> entry : dropped.entrySet()) {
                listener.onRecordsDropped(entry.getKey(), entry.getValue());
            }
        }
        if (failure != null) {
            throw failure;
        }
    }

    /** Per-record errors that another try may get past. */
    private static boolean isPassing(String errorCode) {
        return "ProvisionedThroughputExceededException".equals(errorCode)
                || "InternalFailure".equals(errorCode);
    }

    private List<Record> readRecords() {
        if (!recordsFile.exists()) {
            return Collections.emptyList();
        }
        List<Record> records = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(recordsFile), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\t", -1);
                if (parts.length == 3) {
                    records.add(new Record(parts[0], parts[1], Base64.decode(parts[2])));
                }
            }
        } catch (IOException e) {
            throw new AmazonClientException("Cannot read saved records: " + e.getMessage(), e);
        }
        return records;
    }

    private void writeRecords(List<Record> records) {
        File temp = new File(recordsFile.getPath() + ".tmp");
        try {
            try (OutputStream out = new FileOutputStream(temp)) {
                for (Record record : records) {
                    out.write(record.toLine().getBytes(StandardCharsets.UTF_8));
                }
            }
            if (!temp.renameTo(recordsFile)) {
                throw new IOException("Cannot replace " + recordsFile);
            }
        } catch (IOException e) {
            throw new AmazonClientException("Cannot store records: " + e.getMessage(), e);
        }
    }

    private static final class Record {
        final String streamName;
        final String partitionKey;
        final byte[] data;

        Record(String streamName, String partitionKey, byte[] data) {
            this.streamName = streamName;
            this.partitionKey = partitionKey;
            this.data = data;
        }

        String toLine() {
            return streamName + "\t" + partitionKey + "\t" + Base64.encodeAsString(data) + "\n";
        }
    }

    /** The one Kinesis operation the recorder needs. */
    private static final class AmazonKinesisClient extends AmazonWebServiceClient {
        private final AWSCredentialsProvider credentialsProvider;
        private final List<JsonErrorUnmarshaller> errorUnmarshallers =
                Collections.singletonList(new JsonErrorUnmarshaller());

        AmazonKinesisClient(AWSCredentialsProvider credentialsProvider, ClientConfiguration configuration) {
            super(configuration, new UrlHttpClient(configuration));
            this.credentialsProvider = credentialsProvider;
            setServiceNameIntern("kinesis");
            endpointPrefix = "kinesis";
        }

        /** Returns each record's error code, in order; null where the record was accepted. */
        List<String> putRecords(String streamName, List<Record> records) {
            StringWriter body = new StringWriter();
            try {
                AwsJsonWriter json = JsonUtils.getJsonWriter(body);
                json.beginObject().name("StreamName").value(streamName).name("Records").beginArray();
                for (Record record : records) {
                    json.beginObject()
                            .name("Data").value(Base64.encodeAsString(record.data))
                            .name("PartitionKey").value(record.partitionKey)
                            .endObject();
                }
                json.endArray().endObject();
                json.close();
            } catch (IOException e) {
                throw new AmazonClientException("Unable to marshall request to JSON: " + e.getMessage(), e);
            }
            AmazonWebServiceRequest original = new AmazonWebServiceRequest() { };
            ExecutionContext context = createExecutionContext(original);
            DefaultRequest<AmazonWebServiceRequest> request = new DefaultRequest<>(original, "AmazonKinesis");
            byte[] content = body.toString().getBytes(StandardCharsets.UTF_8);
            request.addHeader("X-Amz-Target", "Kinesis_20131202.PutRecords");
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
            request.addHeader("Content-Length", Integer.toString(content.length));
            request.setHttpMethod(HttpMethodName.POST);
            request.setResourcePath("/");
            request.setContent(new ByteArrayInputStream(content));
            request.setEndpoint(endpoint);
            request.setTimeOffset(timeOffset);
            request.setAWSRequestMetrics(context.getAwsRequestMetrics());
            context.setCredentials(credentialsProvider.getCredentials());
            return client.execute(request, new JsonResponseHandler<List<String>>(AmazonKinesisClient::readErrorCodes),
                    new JsonErrorResponseHandler(errorUnmarshallers), context).getAwsResponse();
        }

        /** Reads "Records" of a PutRecords reply: each entry's "ErrorCode", or null. */
        private static List<String> readErrorCodes(JsonUnmarshallerContext context) throws IOException {
            List<String> codes = new ArrayList<>();
            AwsJsonReader reader = context.getReader();
            reader.beginObject();
            while (reader.hasNext()) {
                if (!"Records".equals(reader.nextName())) {
                    reader.skipValue();
                    continue;
                }
                reader.beginArray();
                while (reader.hasNext()) {
                    String code = null;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        if ("ErrorCode".equals(reader.nextName())) {
                            code = reader.nextString();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                    codes.add(code);
                }
                reader.endArray();
            }
            reader.endObject();
            return codes;
        }
    }
}
