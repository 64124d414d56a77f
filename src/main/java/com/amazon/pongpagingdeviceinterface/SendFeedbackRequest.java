/*
 * Carries a feedback submission: an access token, device info, feedback body, logs, type, a log
 * zip and a ticket id, with every field but the token held as a String. The accessors are plain,
 * so any content, including null, is accepted as is. hashCode runs all seven fields through Helper
 * in declaration order, with the class-name hash as seed. equals demands that every field match
 * through Helper.equals. When a field changes, both methods must be updated together.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

public class SendFeedbackRequest implements ClientOutput, ClientInput {
   private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.SendFeedbackRequest");
   private AccessToken accessToken;
   private String deviceInfo;
   private String feedbackBody;
   private String feedbackLogs;
   /**
    * A free String, not checked against any list of allowed values.
    */
   private String feedbackType;
   private String logZip;
   private String ticketId;

   public AccessToken getAccessToken() {
      return accessToken;
   }

   public void setAccessToken(AccessToken accessToken) {
      this.accessToken = accessToken;
   }

   public String getDeviceInfo() {
      return deviceInfo;
   }

   public void setDeviceInfo(String deviceInfo) {
      this.deviceInfo = deviceInfo;
   }

   public String getFeedbackBody() {
      return feedbackBody;
   }

   public void setFeedbackBody(String feedbackBody) {
      this.feedbackBody = feedbackBody;
   }

   public String getFeedbackLogs() {
      return feedbackLogs;
   }

   public void setFeedbackLogs(String feedbackLogs) {
      this.feedbackLogs = feedbackLogs;
   }

   public String getFeedbackType() {
      return feedbackType;
   }

   public void setFeedbackType(String feedbackType) {
      this.feedbackType = feedbackType;
   }

   public String getLogZip() {
      return logZip;
   }

   public void setLogZip(String logZip) {
      this.logZip = logZip;
   }

   public String getTicketId() {
      return ticketId;
   }

   public void setTicketId(String ticketId) {
      this.ticketId = ticketId;
   }

   public int hashCode() {
      return Helper.hash(classNameHashCode, accessToken, deviceInfo, feedbackBody, feedbackLogs, feedbackType, logZip, ticketId);
   }

   public boolean equals(Object other) {
      boolean result = false;
      if (!(other instanceof SendFeedbackRequest)) {
         return false;
      }
      SendFeedbackRequest that = (SendFeedbackRequest) other;
      // The && chain stops at the first differing field; only a full match sets result to true.
      if (Helper.equals(accessToken, that.accessToken) && Helper.equals(deviceInfo, that.deviceInfo) && Helper.equals(feedbackBody, that.feedbackBody) && Helper.equals(feedbackLogs, that.feedbackLogs) && Helper.equals(feedbackType, that.feedbackType) && Helper.equals(logZip, that.logZip) && Helper.equals(ticketId, that.ticketId)) {
         result = true;
      }
      return result;
   }
}
