/*
 * Reads a DescribePage response body into a DescribePageResult. unmarshall loops over the keys of
 * the top-level object and routes each known key to a simple-type unmarshaller: strings for the
 * identifiers and texts, dates for the three time fields. The receipts array goes to a
 * ListUnmarshaller over ReceiptJsonUnmarshaller, and unknown keys are skipped. One lazily created
 * instance is shared through getInstance.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.DescribePageResult;
import com.amazonaws.services.aws_android_sdk_sos.model.Receipt;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class DescribePageResultJsonUnmarshaller implements
        Unmarshaller<DescribePageResult, JsonUnmarshallerContext> {

    public DescribePageResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        // The reader is expected to sit at the start of a JSON object, because beginObject is
        // called without checking first.
        AwsJsonReader reader = context.getReader();

        DescribePageResult describePageResult = new DescribePageResult();

        reader.beginObject();
        // The loop runs until the object's closing brace. Key order does not matter, and a
        // duplicated key overwrites the earlier value through its setter.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("arn")) {
                describePageResult.setArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("engagementArn")) {
                describePageResult.setEngagementArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("contactArn")) {
                describePageResult.setContactArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("planArn")) {
                describePageResult.setPlanArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("sender")) {
                describePageResult.setSender(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("subject")) {
                describePageResult.setSubject(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("content")) {
                describePageResult.setContent(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("publicSubject")) {
                describePageResult.setPublicSubject(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("publicContent")) {
                describePageResult.setPublicContent(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("incidentId")) {
                describePageResult.setIncidentId(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("sentTime")) {
                describePageResult.setSentTime(DateJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("readTime")) {
                describePageResult.setReadTime(DateJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("deliveryTime")) {
                describePageResult.setDeliveryTime(DateJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("acceptCode")) {
                describePageResult.setAcceptCode(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("originalRegion")) {
                describePageResult.setOriginalRegion(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("receipts")) {
                // Each element of receipts is read by ReceiptJsonUnmarshaller, and
                // ListUnmarshaller collects the results into the list that is set on the result.
                describePageResult.setReceipts(new ListUnmarshaller<Receipt>(ReceiptJsonUnmarshaller.getInstance())
                        .unmarshall(context));
            } else if (name.equals("nextToken")) {
                describePageResult.setNextToken(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                // An unrecognised key has its entire value consumed, so the reader stays aligned
                // on the next key.
                reader.skipValue();
            }
        }
        reader.endObject();

        return describePageResult;
    }

    /**
     * Created on the first getInstance call. Because the class holds no state, a duplicate created
     * by two concurrent first calls behaves identically.
     */
    private static DescribePageResultJsonUnmarshaller instance;

    public static DescribePageResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new DescribePageResultJsonUnmarshaller();
        return instance;
    }
}
