/*
 * Carries the parameters of a multi-page pull: an access token, a continuation string, a from/to
 * timestamp window, a map of operation statuses, a page size and a username. All of them are set
 * through plain setters with no checks. hashCode and equals both run over all seven fields in
 * declaration order through Helper, with the hash seeded by the class-name hash. The Date and Map
 * are stored by reference. Changing them after an instance sits in a hashed collection changes its
 * hash.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

import java.util.Date;
import java.util.Map;

public class PullPagesRequest implements ClientOutput, ClientInput {
   private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.PullPagesRequest");
   private AccessToken accessToken;
   private String continuationString;
   private Date fromTimestamp;
   private Map<String, String> operationStatusMap;
   /**
    * Primitive, so an unset size reads as 0 rather than null.
    */
   private int size;
   private Date toTimestamp;
   private String username;

   public AccessToken getAccessToken() {
      return accessToken;
   }

   public void setAccessToken(AccessToken accessToken) {
      this.accessToken = accessToken;
   }

   public String getContinuationString() {
      return continuationString;
   }

   public void setContinuationString(String continuationString) {
      this.continuationString = continuationString;
   }

   public Date getFromTimestamp() {
      return fromTimestamp;
   }

   public void setFromTimestamp(Date fromTimestamp) {
      this.fromTimestamp = fromTimestamp;
   }

   public Map<String, String> getOperationStatusMap() {
      return operationStatusMap;
   }

   public void setOperationStatusMap(Map<String, String> operationStatusMap) {
      this.operationStatusMap = operationStatusMap;
   }

   public int getSize() {
      return size;
   }

   public void setSize(int size) {
      this.size = size;
   }

   public Date getToTimestamp() {
      return toTimestamp;
   }

   public void setToTimestamp(Date toTimestamp) {
      this.toTimestamp = toTimestamp;
   }

   public String getUsername() {
      return username;
   }

   public void setUsername(String username) {
      this.username = username;
   }

   public int hashCode() {
      return Helper.hash(classNameHashCode, accessToken, continuationString, fromTimestamp, operationStatusMap, size, toTimestamp, username);
   }

   public boolean equals(Object other) {
      boolean result = false;
      // instanceof rejects null and every other type before any field is read.
      if (!(other instanceof PullPagesRequest)) {
         return false;
      }
      PullPagesRequest that = (PullPagesRequest) other;
      // size is boxed so it can pass through Helper.equals with the others; the && chain stops at
      // the first field that differs.
      if (Helper.equals(accessToken, that.accessToken) && Helper.equals(continuationString, that.continuationString) && Helper.equals(fromTimestamp, that.fromTimestamp) && Helper.equals(operationStatusMap, that.operationStatusMap) && Helper.equals(Integer.valueOf(size), Integer.valueOf(that.size)) && Helper.equals(toTimestamp, that.toTimestamp) && Helper.equals(username, that.username)) {
         result = true;
      }
      return result;
   }
}
