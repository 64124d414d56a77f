/*
 * Turns a JSON error response whose code is "ValidationException" into a ValidationException.
 * match chooses this unmarshaller by that code, and then unmarshall lets the base class build the
 * exception before setting its error code, reason and fields. fields is parsed from the raw JSON
 * text of the "fields" entry by a ListUnmarshaller that decodes each element with
 * ValidationExceptionFieldJsonUnmarshaller.
 */
package com.amazonaws.services.aws_android_sdk_sos.model.transform;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.http.JsonErrorResponseHandler;
import com.amazonaws.services.aws_android_sdk_sos.model.ValidationException;
import com.amazonaws.services.aws_android_sdk_sos.model.ValidationExceptionField;
import com.amazonaws.transform.JsonErrorUnmarshaller;
import com.amazonaws.transform.JsonUnmarshallerContext;
import com.amazonaws.transform.ListUnmarshaller;
import com.amazonaws.util.json.AwsJsonReader;
import com.amazonaws.util.json.JsonUtils;

import java.io.StringReader;

/**
 * Validation exception unmarshaller
 */
public class ValidationExceptionUnmarshaller extends JsonErrorUnmarshaller {

    public ValidationExceptionUnmarshaller() {
        // The base class is given ValidationException.class as the exception type for this error.
        super(ValidationException.class);
    }

    @Override
    public boolean match(JsonErrorResponseHandler.JsonErrorResponse jsonErrorResponse) throws Exception {
        // The match is an exact, case-sensitive comparison with "ValidationException".
        return jsonErrorResponse.getErrorCode().equals("ValidationException");
    }

    @Override
    public AmazonServiceException unmarshall(JsonErrorResponseHandler.JsonErrorResponse jsonErrorResponse) throws Exception {
        // The result of the base class is cast to ValidationException so the type-specific setters
        // below can be used.
        ValidationException validationException = (ValidationException)super.unmarshall(jsonErrorResponse);
        validationException.setErrorCode("ValidationException");

        // The reason entry is copied through String.valueOf into the exception's reason.
        validationException.setReason(String.valueOf(jsonErrorResponse.get("reason")));

        // When there is no "fields" entry, fields stays unset. When there is one, its text is
        // parsed as a JSON array through a fresh reader.
        if (jsonErrorResponse.get("fields") != null) {
            AwsJsonReader jsonReader = JsonUtils.getJsonReader(new StringReader(jsonErrorResponse.get("fields")));
            validationException.setFields(new ListUnmarshaller<ValidationExceptionField>(ValidationExceptionFieldJsonUnmarshaller.getInstance()).unmarshall(new JsonUnmarshallerContext(jsonReader)));
        }

        return validationException;
    }
}
