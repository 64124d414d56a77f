/*
 * Reads the JSON body of a DescribeEngagement response into a DescribeEngagementResult. unmarshall
 * walks the top-level object one key at a time and hands each known key's value to the matching
 * simple-type unmarshaller. The pages array instead goes to a ListUnmarshaller, which applies
 * PageJsonUnmarshaller to each element. getInstance hands out one shared, stateless instance.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.DescribeEngagementResult;
import com.amazonaws.services.aws_android_sdk_sos.model.Page;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class DescribeEngagementResultJsonUnmarshaller implements
        Unmarshaller<DescribeEngagementResult, JsonUnmarshallerContext> {

    public DescribeEngagementResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        // beginObject is called with no check on the reader's position, so the response body must
        // be a JSON object; the nested-object unmarshallers instead return null for a non-object.
        AwsJsonReader reader = context.getReader();

        DescribeEngagementResult describeEngagementResult = new DescribeEngagementResult();

        reader.beginObject();
        // Keys may arrive in any order. A repeated key calls its setter again, so the last value
        // wins, and keys match case-sensitively through equals.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("arn")) {
                describeEngagementResult.setArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("recipient")) {
                describeEngagementResult.setRecipient(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("planArn")) {
                describeEngagementResult.setPlanArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("sender")) {
                describeEngagementResult.setSender(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("subject")) {
                describeEngagementResult.setSubject(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("content")) {
                describeEngagementResult.setContent(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("publicSubject")) {
                describeEngagementResult.setPublicSubject(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("publicContent")) {
                describeEngagementResult.setPublicContent(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("incidentId")) {
                describeEngagementResult.setIncidentId(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("createdTime")) {
                // createdTime and stoppedTime are the only fields read as dates; every other
                // scalar in this result is read as a string.
                describeEngagementResult.setCreatedTime(DateJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("stoppedTime")) {
                describeEngagementResult.setStoppedTime(DateJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("pages")) {
                // Each element of the pages array is read by PageJsonUnmarshaller, and the
                // resulting list replaces whatever setPages held before.
                describeEngagementResult.setPages(new ListUnmarshaller<Page>(PageJsonUnmarshaller.getInstance())
                        .unmarshall(context));
            } else if (name.equals("nextToken")) {
                describeEngagementResult.setNextToken(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                // An unknown key is skipped together with its whole value, nested objects
                // included, so extra response fields leave parsing intact.
                reader.skipValue();
            }
        }
        reader.endObject();

        return describeEngagementResult;
    }

    /**
     * The instance is built on the first getInstance call and then reused. The class keeps no
     * per-call state, so if two threads race that first call and each build one, either instance
     * gives the same results.
     */
    private static DescribeEngagementResultJsonUnmarshaller instance;

    public static DescribeEngagementResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new DescribeEngagementResultJsonUnmarshaller();
        return instance;
    }
}
