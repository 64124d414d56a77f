/*
 * Reads a Receipt from the JSON object at the reader's position, matching the three keys
 * ReceiptJsonMarshaller writes and skipping all others. A value that is not an object gives null.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Receipt;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.SimpleTypeJsonUnmarshallers;
import com.amazonaws.transform.Unmarshaller;
import com.amazonaws.util.json.AwsJsonReader;

/**
 * Receipt JSON Unmarshaller
 */
class ReceiptJsonUnmarshaller implements Unmarshaller<Receipt, JsonUnmarshallerContext> {

    public Receipt unmarshall(JsonUnmarshallerContext context) throws Exception {
        AwsJsonReader reader = context.getReader();

        // The value is skipped before null is returned so the caller's reader stays aligned; a
        // null entry among other values does not derail reading the rest.
        if (!reader.isContainer()) {
            reader.skipValue();
            return null;
        }

        Receipt receipt = new Receipt();

        reader.beginObject();

        // Keys are handled in any order; a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("deviceArn")) {
                receipt.setDeviceArn(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("receiptType")) {
                receipt.setReceiptType(SimpleTypeJsonUnmarshallers.StringJsonUnmarshaller.getInstance().unmarshall(context));
            } else if (name.equals("receiptTime")) {
                // receiptTime is the only date field, so it uses the date unmarshaller.
                receipt.setReceiptTime(SimpleTypeJsonUnmarshallers.DateJsonUnmarshaller.getInstance().unmarshall(context));
            } else {
                reader.skipValue();
            }
        }

        // Consumes the closing brace so the reader returns to the enclosing structure.
        reader.endObject();
        return receipt;
    }

    private static ReceiptJsonUnmarshaller instance;

    public static ReceiptJsonUnmarshaller getInstance() {
        if (instance == null) instance = new ReceiptJsonUnmarshaller();
        return instance;
    }
}
