/*
 * Writes a Receipt as a JSON object with deviceArn, receiptType and receiptTime into a writer the
 * caller supplies. Any of the three that is null is left out, so an all-null Receipt becomes an
 * empty object.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.services.aws_android_sdk_sos.model.Receipt;
import com.amazonaws.util.json.AwsJsonWriter;

import java.util.Date;

/**
 * Receipt JSON Marshaller
 */
class ReceiptJsonMarshaller {

    public void marshall(Receipt receipt, AwsJsonWriter jsonWriter) throws Exception {
        jsonWriter.beginObject();

        if (receipt.getDeviceArn() != null) {
            String deviceArn = receipt.getDeviceArn();
            jsonWriter.name("deviceArn");
            jsonWriter.value(deviceArn);
        }
        if (receipt.getReceiptType() != null) {
            String receiptType = receipt.getReceiptType();
            jsonWriter.name("receiptType");
            jsonWriter.value(receiptType);
        }
        // The time goes through the writer's Date overload, so AwsJsonWriter sets its text form.
        if (receipt.getReceiptTime() != null) {
            Date receiptTime = receipt.getReceiptTime();
            jsonWriter.name("receiptTime");
            jsonWriter.value(receiptTime);
        }

        jsonWriter.endObject();
    }

    private static ReceiptJsonMarshaller instance;

    public static ReceiptJsonMarshaller getInstance() {
        // Creates the shared instance on first use and returns it on later calls.
        if (instance == null) instance = new ReceiptJsonMarshaller();
        return instance;
    }
}
