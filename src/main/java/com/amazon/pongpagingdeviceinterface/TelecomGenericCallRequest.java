/*
 * Pairs an access token with a free-form request string for a generic telecom call. equals and
 * hashCode use both fields through Helper, and the hash is seeded with the class-name hash.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

public class TelecomGenericCallRequest implements ClientOutput, ClientInput {
   private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.TelecomGenericCallRequest");
   private AccessToken accessToken;
   /**
    * A plain String whose format is not checked here; whatever is set is carried as is.
    */
   private String request;

   public AccessToken getAccessToken() {
      return accessToken;
   }

   public void setAccessToken(AccessToken accessToken) {
      this.accessToken = accessToken;
   }

   public String getRequest() {
      return request;
   }

   public void setRequest(String request) {
      this.request = request;
   }

   public int hashCode() {
      return Helper.hash(classNameHashCode, accessToken, request);
   }

   public boolean equals(Object other) {
      boolean result = false;
      if (!(other instanceof TelecomGenericCallRequest)) {
         return false;
      }
      TelecomGenericCallRequest that = (TelecomGenericCallRequest) other;
      // A match needs both fields to be equal by Helper.equals; otherwise result stays false.
      if (Helper.equals(accessToken, that.accessToken) && Helper.equals(request, that.request)) {
         result = true;
      }
      return result;
   }
}
