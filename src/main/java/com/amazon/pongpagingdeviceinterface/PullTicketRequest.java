/*
 * Names one ticket to pull by access token, page id and ticket id, as a mutable bean. Equality
 * needs all three fields to match through Helper.equals, and hashCode mixes the same three with
 * the class-name hash, so the two methods stay consistent.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

public class PullTicketRequest implements ClientOutput, ClientInput {
   /**
    * Computed once when the class loads and used as the seed for every hashCode call.
    */
   private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.PullTicketRequest");
   private AccessToken accessToken;
   private String pageId;
   private String ticketId;

   public AccessToken getAccessToken() {
      return accessToken;
   }

   public void setAccessToken(AccessToken accessToken) {
      this.accessToken = accessToken;
   }

   public String getPageId() {
      return pageId;
   }

   public void setPageId(String pageId) {
      this.pageId = pageId;
   }

   public String getTicketId() {
      return ticketId;
   }

   public void setTicketId(String ticketId) {
      this.ticketId = ticketId;
   }

   public int hashCode() {
      return Helper.hash(classNameHashCode, accessToken, pageId, ticketId);
   }

   public boolean equals(Object other) {
      boolean result = false;
      if (!(other instanceof PullTicketRequest)) {
         return false;
      }
      PullTicketRequest that = (PullTicketRequest) other;
      // Fields are checked in order, and the && stops at the first mismatch.
      if (Helper.equals(accessToken, that.accessToken) && Helper.equals(pageId, that.pageId) && Helper.equals(ticketId, that.ticketId)) {
         result = true;
      }
      return result;
   }
}
