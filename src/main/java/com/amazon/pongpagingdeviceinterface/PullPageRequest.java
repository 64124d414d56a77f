/*
 * Holds the fields of one pull-page request as a mutable bean: an access token, a Boolean flag, an
 * int time difference and a message id, each set and read through its own accessor. Equality and
 * hashing both cover the same four fields through Helper. A field added here must go into both
 * methods, or equal objects could hash differently.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

public class PullPageRequest implements ClientOutput, ClientInput {
   private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.PullPageRequest");
   private AccessToken accessToken;
   /**
    * Boxed Boolean, so an unset flag stays null and isDRAttached can return null, while the
    * primitive dRTimeDiff defaults to 0.
    */
   private Boolean dRAttached;
   private int dRTimeDiff;
   private String messageId;

   public AccessToken getAccessToken() {
      return accessToken;
   }

   public void setAccessToken(AccessToken accessToken) {
      this.accessToken = accessToken;
   }

   public Boolean isDRAttached() {
      return dRAttached;
   }

   public void setDRAttached(Boolean dRAttached) {
      this.dRAttached = dRAttached;
   }

   public int getDRTimeDiff() {
      return dRTimeDiff;
   }

   public void setDRTimeDiff(int dRTimeDiff) {
      this.dRTimeDiff = dRTimeDiff;
   }

   public String getMessageId() {
      return messageId;
   }

   public void setMessageId(String messageId) {
      this.messageId = messageId;
   }

   public int hashCode() {
      // Seeded with the class-name hash, then mixed with the four fields in declaration order.
      return Helper.hash(classNameHashCode, accessToken, dRAttached, dRTimeDiff, messageId);
   }

   public boolean equals(Object other) {
      boolean result = false;
      // instanceof is false for null, so equals(null) returns false here.
      if (!(other instanceof PullPageRequest)) {
         return false;
      }
      PullPageRequest that = (PullPageRequest) other;
      // dRTimeDiff is boxed with Integer.valueOf so it can go through the same Helper.equals call
      // as the object fields.
      if (Helper.equals(accessToken, that.accessToken) && Helper.equals(dRAttached, that.dRAttached) && Helper.equals(Integer.valueOf(dRTimeDiff), Integer.valueOf(that.dRTimeDiff)) && Helper.equals(messageId, that.messageId)) {
         result = true;
      }
      return result;
   }
}
