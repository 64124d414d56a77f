/*
 * Reads a DescribePlan response body into a DescribePlanResult. unmarshall steps through the
 * top-level object, reading arn and name as strings and versionNumber as an integer. The stages
 * array goes through a ListUnmarshaller that uses StageJsonUnmarshaller for each element. A single
 * shared instance comes from getInstance.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.DescribePlanResult;
import com.amazonaws.services.aws_android_sdk_sos.model.Stage;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers.*;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

public class DescribePlanResultJsonUnmarshaller implements
        Unmarshaller<DescribePlanResult, JsonUnmarshallerContext> {

    public DescribePlanResult unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();

        DescribePlanResult describePlanResult = new DescribePlanResult();

        reader.beginObject();
        // Keys may appear in any order, and a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("arn")) {
                describePlanResult.setArn(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("name")) {
                describePlanResult.setName(StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("stages")) {
                // Each stage is read by StageJsonUnmarshaller, which in turn reads that stage's
                // targets.
                describePlanResult.setStages(new ListUnmarshaller<Stage>(StageJsonUnmarshaller.getInstance())
                        .unmarshall(context));
            } else if (name.equals("versionNumber")) {
                // versionNumber is read as an Integer, the only number in this result.
                describePlanResult.setVersionNumber(IntegerJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                // Any key not listed above is skipped whole, so new fields do not break the read.
                reader.skipValue();
            }
        }
        reader.endObject();

        return describePlanResult;
    }

    private static DescribePlanResultJsonUnmarshaller instance;

    public static DescribePlanResultJsonUnmarshaller getInstance() {
        if (instance == null)
            instance = new DescribePlanResultJsonUnmarshaller();
        return instance;
    }
}
