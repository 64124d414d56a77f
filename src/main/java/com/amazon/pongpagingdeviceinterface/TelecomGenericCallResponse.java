/*
 * Holds a DapiResponse and a free-form response string, each set and read directly with no checks.
 * equals and hashCode cover both fields through Helper, with the class-name hash as seed.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

public class TelecomGenericCallResponse implements ClientOutput, ClientInput {
   private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.TelecomGenericCallResponse");
   private DapiResponse dapiResponse;
   /**
    * Carried as an opaque String; this class does no parsing.
    */
   private String response;

   public DapiResponse getDapiResponse() {
      return dapiResponse;
   }

   public void setDapiResponse(DapiResponse dapiResponse) {
      this.dapiResponse = dapiResponse;
   }

   public String getResponse() {
      return response;
   }

   public void setResponse(String response) {
      this.response = response;
   }

   public int hashCode() {
      return Helper.hash(classNameHashCode, dapiResponse, response);
   }

   public boolean equals(Object other) {
      boolean result = false;
      if (!(other instanceof TelecomGenericCallResponse)) {
         return false;
      }
      TelecomGenericCallResponse that = (TelecomGenericCallResponse) other;
      // result is set to true only when both the DapiResponse and the response string match.
      if (Helper.equals(dapiResponse, that.dapiResponse) && Helper.equals(response, that.response)) {
         result = true;
      }
      return result;
   }
}
