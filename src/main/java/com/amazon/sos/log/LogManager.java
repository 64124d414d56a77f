/*
 * Bridges logging to React Native JavaScript. writeLog forwards single entries to the native
 * Logger. uploadLogs collects the stored logs and sends them as a feedback request through
 * CoralHelper using STS credentials. A successful upload clears the device log buffer before
 * resolving the promise; each failure path logs the cause and rejects with a message.
 */
package com.amazon.sos.log;

import android.content.Context;

import com.amazon.pongpagingdeviceinterface.SendFeedbackRequest;
import com.amazon.sos.backend.CoralHelper;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.io.IOException;
import java.util.Date;

public class LogManager extends ReactContextBaseJavaModule {
  private final Gson gson;
  private final static String EXPORTED_MODULE_NAME = "LogManager";
  private final Context context;
  private final CoralHelper coralHelper;

  public LogManager(ReactApplicationContext reactContext) {
    super(reactContext);

    this.context = reactContext;
    // Dates are read as epoch milliseconds, and JSON null maps to a null Date; CoralHelper is
    // given this same Gson.
    this.gson = new GsonBuilder()
        .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, typeOfT, context) -> json.isJsonNull() ? null :
            new Date(json.getAsLong())).create();
    this.coralHelper = new CoralHelper(gson);
  }

  @ReactMethod
  public void writeLog(String event, String method, String level, String content, Promise promise) {
    // Resolves with whatever Logger.writeNative returns and never rejects.
    promise.resolve(Logger.writeNative(event, method, level, content));
  }

  @ReactMethod
  public synchronized void uploadLogs(Promise promise) {
    try {
      String encodedLogs = Logger.retrieveLogs(this.context);

      // An empty log string skips the network call and still resolves as success.
      if (encodedLogs.length() > 0) {
        SendFeedbackRequest request = new SendFeedbackRequest();
        // A fresh access token is generated for each upload.
        request.setAccessToken(coralHelper.generateAccessToken());
        request.setFeedbackType("log");
        request.setLogZip(encodedLogs);

        coralHelper.callCoralOperationWithSTSCredentials(request, (feedbackRequest, dapiClient) -> dapiClient.sendFeedback(feedbackRequest), (feedbackRequest, response, ex) -> {
          // A null ex marks success; the log buffer is cleared only in that case, so logs stay on
          // the device after a failed upload.
          if (ex == null) {
            // Running logcat -c clears the device log buffer; the process is started but not
            // awaited, and a failure to start it is only logged, so the upload still resolves as
            // success.
            try {
              // Clearing logs
              Process process = new ProcessBuilder().command("logcat", "-c").redirectErrorStream(true).start();
            } catch (IOException e) {
              Logger.e(EXPORTED_MODULE_NAME, "uploadLogs", "Experienced an issue clearing the uploaded logs from local logger", e);
            }

            promise.resolve("Success!");
          } else {
            Logger.e(EXPORTED_MODULE_NAME, "uploadLogs", "Failed to upload logs to backend service", ex);
            promise.reject("Failed to upload logs to backend service");
          }
        });
      } else {
        // No logs to upload
        promise.resolve("Success!");
      }
    } catch (IOException e) {
      Logger.e(EXPORTED_MODULE_NAME, "uploadLogs", "Experiencing an issue trying to parse and compress log data", e);
      promise.reject("Experiencing an issue trying to parse and compress log data");
    } catch (Exception e) {
      Logger.e(EXPORTED_MODULE_NAME, "uploadLogs",
          "Experiencing an unhandled exception trying to parse, compress and upload log data", e);
      promise.reject("Experiencing an unhandled exception trying to parse, compress and upload log data");
    }

  }

  @Override
  public String getName() {
    return EXPORTED_MODULE_NAME;
  }

}
