/*
 * Bridges backend service operations to JavaScript as a React Native module. Each bridge method
 * parses its JSON string argument into a request object with the shared Gson. It passes that
 * object to CoralHelper.callCoralOperationWithSTSCredentials together with a lambda that invokes
 * the matching client method. The completion callback then settles the promise: rejected when an
 * exception is reported, otherwise resolved with the response. Responses travel back as Gson JSON
 * text, then an org.json tree, then a WritableMap built by two mutually recursive converters. The
 * same Gson instance is handed to CoralHelper, so its Date handling applies on both sides of the
 * call.
 */
package com.amazon.sos.backend;

import com.amazon.pongpagingdeviceinterface.DapiRequest;
import com.amazon.pongpagingdeviceinterface.GetLegacyDeviceRequest;
import com.amazon.pongpagingdeviceinterface.HeartbeatRequest;
import com.amazon.pongpagingdeviceinterface.PullPageRequest;
import com.amazon.pongpagingdeviceinterface.PullPagesRequest;
import com.amazon.pongpagingdeviceinterface.PullTicketRequest;
import com.amazon.pongpagingdeviceinterface.Receipt;
import com.amazon.pongpagingdeviceinterface.RegInfo;
import com.amazon.pongpagingdeviceinterface.SendFeedbackRequest;
import com.amazon.pongpagingdeviceinterface.UpdateDeviceSettingsRequest;
import com.amazon.pongpagingdeviceinterface.UpdateTicketRequest;
import com.amazon.pongpagingdeviceinterface.WipeDeviceRequest;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendServiceManager extends ReactContextBaseJavaModule {
    /**
     * Returned by getName; JavaScript reaches this module's methods under this name.
     */
    private static final String EXPORTED_MODULE_NAME = "BackendServiceManager";
    /**
     * Configured once in the constructor and shared with CoralHelper, which builds its service
     * client from it; used here both to parse requests and to serialize responses.
     */
    private final Gson gson;
    private final CoralHelper coralHelper;

    public BackendServiceManager(ReactApplicationContext reactContext) {
        super(reactContext);
        // Dates are carried as epoch milliseconds in both directions: a JSON number 1000 becomes
        // new Date(1000), JSON null becomes null, and a Date serializes to its getTime() value. A
        // non-numeric date value makes getAsLong throw during parsing.
        this.gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, typeOfT, context) ->
                        json.isJsonNull() ? null : new Date(json.getAsLong()))
                .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, typeOfSrc, context) ->
                        date == null ? null : new JsonPrimitive(date.getTime()))
                .create();
        // CoralHelper keeps the React context so that, when a token refresh fails with an invalid
        // grant or a JSON deserialization error, it can emit onLogoutApp to JavaScript.
        this.coralHelper = new CoralHelper(gson, reactContext);
    }

    @Override
    public String getName() {
        return EXPORTED_MODULE_NAME;
    }

    @ReactMethod
    public void RegisterDevice(String registerDeviceModelString, Promise promise) {
        // The request is parsed before CoralHelper is called, so malformed JSON throws from this
        // method itself rather than reaching the callback; the executer lambda runs only after
        // fresh tokens and STS credentials are obtained.
        coralHelper.callCoralOperationWithSTSCredentials(
                deserializeRequest(registerDeviceModelString, RegInfo.class),
                (request, client) -> client.registerDevice(request),
                (request, coralResponse, ex) -> {
                    // CoralHelper reports failures with a null request and a null response, so
                    // only the exception is inspected here.
                    if (ex != null) {
                        // The exception's localized message serves as the rejection code, and the
                        // exception itself is attached to the rejection.
                        promise.reject(ex.getLocalizedMessage(), ex);
                    } else {
                        // The bridge methods below repeat this reject-or-resolve callback; only
                        // the request type, the client call and, for TriggerSynthTest, an
                        // operation name differ.
                        promise.resolve(serializeResponse(coralResponse));
                    }
                }
        );
    }

    @ReactMethod
    public void Heartbeat(String heatbeatRequestModelString, Promise promise) {
        // Parsed as HeartbeatRequest and sent through client.heartbeat on the same signed path as
        // the other methods.
        coralHelper.callCoralOperationWithSTSCredentials(
                deserializeRequest(heatbeatRequestModelString, HeartbeatRequest.class),
                (request, client) -> client.heartbeat(request),
                (request, coralResponse, ex) -> {
                    if (ex != null) {
                        promise.reject(ex.getLocalizedMessage(), ex);
                    } else {
                        promise.resolve(serializeResponse(coralResponse));
                    }
                }
        );
    }

    @ReactMethod
    public void PullUndeliveredPages(String pullUndeliveredPagesModeString, Promise promise) {
        // Uses the generic DapiRequest type, as GetUpdateLink and TriggerSynthTest also do.
        coralHelper.callCoralOperationWithSTSCredentials(
                deserializeRequest(pullUndeliveredPagesModeString, DapiRequest.class),
                (request, client) -> client.pullUndeliveredPages(request),
                (request, coralResponse, ex) -> {
                    if (ex != null) {
                        promise.reject(ex.getLocalizedMessage(), ex);
                    } else {
                        promise.resolve(serializeResponse(coralResponse));
                    }
                }
        );
    }

    @ReactMethod
    public void PullPage(String pullPageRequestModelString, Promise promise) {
        // Single-page variant; PullPages below takes a PullPagesRequest and calls pullPages.
        coralHelper.callCoralOperationWithSTSCredentials(
                deserializeRequest(pullPageRequestModelString, PullPageRequest.class),
                (request, client) -> client.pullPage(request),
                (request, coralResponse, ex) -> {
                    if (ex != null) {
                        promise.reject(ex.getLocalizedMessage(), ex);
                    } else {
                        promise.resolve(serializeResponse(coralResponse));
                    }
                }
        );
    }

    @ReactMethod
    public void PullPages(String pullPagesRequestModelString, Promise promise) {
        coralHelper.callCoralOperationWithSTSCredentials(
                deserializeRequest(pullPagesRequestModelString, PullPagesRequest.class),
                (request, client) -> client.pullPages(request),
                (request, coralResponse, ex) -> {
                    if (ex != null) {
                        promise.reject(ex.getLocalizedMessage(), ex);
                    } else {
                        promise.resolve(serializeResponse(coralResponse));
                    }
                }
        );
    }

    @ReactMethod
    public void PullTicket(String pullTicketRequestModelString, Promise promise) {
        // Parsed as PullTicketRequest; UpdateTicket below pairs with it using UpdateTicketRequest.
        coralHelper.callCoralOperationWithSTSCredentials(
                deserializeRequest(pullTicketRequestModelString, PullTicketRequest.class),
                (request, client) -> client.pullTicket(request),
                (request, coralResponse, ex) -> {
                    if (ex != null) {
                        promise.reject(ex.getLocalizedMessage(), ex);
                    } else {
                        promise.resolve(serializeResponse(coralResponse));
                    }
                }
        );
    }

    @ReactMethod
    public void UpdateTicket(String updateTicketRequestModelString, Promise promise) {
        coralHelper.callCoralOperationWithSTSCredentials(
                deserializeRequest(updateTicketRequestModelString, UpdateTicketRequest.class),
                (request, client) -> client.updateTicket(request),
                (request, coralResponse, ex) -> {
                    if (ex != null) {
                        promise.reject(ex.getLocalizedMessage(), ex);
                    } else {
                        promise.resolve(serializeResponse(coralResponse));
                    }
                }
        );
    }

    @ReactMethod
    public void UpdateDeviceSettings(String updateDeviceSettingsRequestModelString, Promise promise) {
        // Shares its request type and client call with UpdatePassedReadinessCheckFlag.
        coralHelper.callCoralOperationWithSTSCredentials(
                deserializeRequest(updateDeviceSettingsRequestModelString, UpdateDeviceSettingsRequest.class),
                (request, client) -> client.updateDeviceSettings(request),
                (request, coralResponse, ex) -> {
                    if (ex != null) {
                        promise.reject(ex.getLocalizedMessage(), ex);
                    } else {
                        promise.resolve(serializeResponse(coralResponse));
                    }
                }
        );
    }

    @ReactMethod
    public void SendFeedback(String sendFeedbackRequestModelString, Promise promise) {
        // Failures from credential exchange and from the service call itself both arrive as the
        // callback exception and reject the promise.
        coralHelper.callCoralOperationWithSTSCredentials(
                deserializeRequest(sendFeedbackRequestModelString, SendFeedbackRequest.class),
                (request, client) -> client.sendFeedback(request),
                (request, coralResponse, ex) -> {
                    if (ex != null) {
                        promise.reject(ex.getLocalizedMessage(), ex);
                    } else {
                        promise.resolve(serializeResponse(coralResponse));
                    }
                }
        );
    }

    @ReactMethod
    public void SendReceipt(String sendReceiptRequestModelString, Promise promise) {
        // Receipts are parsed directly as the Receipt model rather than a request wrapper type.
        coralHelper.callCoralOperationWithSTSCredentials(
                deserializeRequest(sendReceiptRequestModelString, Receipt.class),
                (request, client) -> client.sendReceipt(request),
                (request, coralResponse, ex) -> {
                    if (ex != null) {
                        promise.reject(ex.getLocalizedMessage(), ex);
                    } else {
                        promise.resolve(serializeResponse(coralResponse));
                    }
                }
        );
    }

    @ReactMethod
    public void GetUpdateLink(String getUpdateStringRequestModelString, Promise promise) {
        // Parsed as DapiRequest; resolves with whatever response object getUpdateLink returns,
        // after conversion by serializeResponse.
        coralHelper.callCoralOperationWithSTSCredentials(
                deserializeRequest(getUpdateStringRequestModelString, DapiRequest.class),
                (request, client) -> client.getUpdateLink(request),
                (request, coralResponse, ex) -> {
                    if (ex != null) {
                        promise.reject(ex.getLocalizedMessage(), ex);
                    } else {
                        promise.resolve(serializeResponse(coralResponse));
                    }
                }
        );
    }

    @ReactMethod
    public void GetLegacyDevice(String getLegacyDeviceRequestModelString, Promise promise) {
        coralHelper.callCoralOperationWithSTSCredentials(
                deserializeRequest(getLegacyDeviceRequestModelString, GetLegacyDeviceRequest.class),
                (request, client) -> client.getLegacyDevice(request),
                (request, coralResponse, ex) -> {
                    if (ex != null) {
                        promise.reject(ex.getLocalizedMessage(), ex);
                    } else {
                        promise.resolve(serializeResponse(coralResponse));
                    }
                }
        );
    }

    @ReactMethod
    public void WipeDevice(String wipeDeviceRequestModelString, Promise promise) {
        coralHelper.callCoralOperationWithSTSCredentials(
                deserializeRequest(wipeDeviceRequestModelString, WipeDeviceRequest.class),
                (request, client) -> client.wipeDevice(request),
                (request, coralResponse, ex) -> {
                    if (ex != null) {
                        promise.reject(ex.getLocalizedMessage(), ex);
                    } else {
                        promise.resolve(serializeResponse(coralResponse));
                    }
                }
        );
    }

    @ReactMethod
    public void TriggerSynthTest(String triggerSynthTestRequestModelString, Promise promise) {
        // Passes the operation name explicitly; CoralHelper forwards it to SigV4TransmissionFilter
        // as the name used when signing, whereas the other methods pass null through the
        // three-argument overload.
        coralHelper.callCoralOperationWithSTSCredentials(
                deserializeRequest(triggerSynthTestRequestModelString, DapiRequest.class),
                "TriggerSynthTest",
                (request, client) -> client.triggerSynthTest(request),
                (request, coralResponse, ex) -> {
                    if (ex != null) {
                        promise.reject(ex.getLocalizedMessage(), ex);
                    } else {
                        promise.resolve(serializeResponse(coralResponse));
                    }
                }
        );
    }

    @ReactMethod
    public void UpdatePassedReadinessCheckFlag(String updateDeviceSettingsRequestModelString, Promise promise) {
        // Same as UpdateDeviceSettings on the Java side, with the same request type and the same
        // updateDeviceSettings call, but exposed to JavaScript under a second name.
        coralHelper.callCoralOperationWithSTSCredentials(
                deserializeRequest(updateDeviceSettingsRequestModelString, UpdateDeviceSettingsRequest.class),
                (request, client) -> client.updateDeviceSettings(request),
                (request, coralResponse, ex) -> {
                    if (ex != null) {
                        promise.reject(ex.getLocalizedMessage(), ex);
                    } else {
                        promise.resolve(serializeResponse(coralResponse));
                    }
                }
        );
    }

    /**
     * Gson returns null for a null or empty string and throws JsonSyntaxException for malformed
     * JSON.
     */
    private <T> T deserializeRequest(String jsonString, Class<T> responseModelType) {
        return gson.fromJson(jsonString, responseModelType);
    }

    private WritableMap serializeResponse(Object responseModel) {
        String responseModelJSONString = gson.toJson(responseModel);
        WritableMap responseModelWriteableMap;
        try {
            // Round-trips through JSON text, so the converters below see values as org.json parsed
            // them rather than as Gson objects.
            JSONObject jSONObject = new JSONObject(responseModelJSONString);
            responseModelWriteableMap = convertJsonToMap(jSONObject);
        } catch (JSONException e) {
            responseModelWriteableMap = new WritableNativeMap();
        }
        return responseModelWriteableMap;
    }

    /**
     * Copies keys recursively. org.json returns Integer only for whole numbers that fit in an int;
     * larger ones arrive as Long and are passed as doubles, so an epoch-millisecond Date such as
     * 5000000000 reaches JavaScript as a number. JSONObject.NULL becomes null.
     */
    private WritableMap convertJsonToMap(JSONObject jsonObject) throws JSONException {
        WritableMap writableMap = new WritableNativeMap();

        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = jsonObject.get(key);
            if (value instanceof JSONObject) {
                // Recursion depth follows the nesting of the response JSON; each nested object
                // becomes a fresh WritableMap.
                writableMap.putMap(key, convertJsonToMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                writableMap.putArray(key, convertJsonToArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                writableMap.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                // Whole numbers within int range, such as 42, go through putInt.
                writableMap.putInt(key, (Integer) value);
            } else if (value instanceof Double) {
                // Numbers with a fraction, such as 1.5, arrive as Double.
                writableMap.putDouble(key, (Double) value);
            } else if (value instanceof String) {
                writableMap.putString(key, (String) value);
            } else if (value instanceof Long) {
                // Whole numbers convert exactly up to 2^53 (9007199254740992); beyond that the
                // double may round, though epoch milliseconds stay far below it.
                writableMap.putDouble(key, ((Long) value).doubleValue());
            } else if (value == JSONObject.NULL) {
                // Explicit JSON nulls keep their key, so JavaScript sees the property with value
                // null rather than a missing property.
                writableMap.putNull(key);
            } else {
                // Any other value is passed on as its text.
                writableMap.putString(key, value.toString());
            }
        }

        return writableMap;
    }

    /**
     * Mirrors convertJsonToMap element by element and preserves order; the two call each other for
     * nesting, so {"a":[{"b":1}]} yields a map whose array holds a map with b = 1.
     */
    private WritableArray convertJsonToArray(JSONArray jsonArray) throws JSONException {
        WritableArray writableArray = new WritableNativeArray();

        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.get(i);
            if (value instanceof JSONObject) {
                writableArray.pushMap(convertJsonToMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                writableArray.pushArray(convertJsonToArray((JSONArray) value));
            } else if (value instanceof Boolean) {
                writableArray.pushBoolean((Boolean) value);
            } else if (value instanceof Integer) {
                // As in maps, whole numbers beyond int range skip this branch and are pushed as
                // doubles.
                writableArray.pushInt((Integer) value);
            } else if (value instanceof Double) {
                writableArray.pushDouble((Double) value);
            } else if (value instanceof String) {
                writableArray.pushString((String) value);
            } else if (value instanceof Long) {
                // Long values such as 5000000000 become 5.0E9, exactly as in the map converter.
                writableArray.pushDouble(((Long) value).doubleValue());
            } else if (value == JSONObject.NULL) {
                // JSONObject.NULL elements keep their slot as a null, so indexes stay aligned with
                // the source array.
                writableArray.pushNull();
            } else {
                // Any other element type is pushed as its toString text.
                writableArray.pushString(value.toString());
            }
        }

        return writableArray;
    }
}
