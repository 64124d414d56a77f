/*
 * Describes a receipt for a page: an access token, a page id, a receipt type and an int time
 * difference. receiptType is a plain String. ReceiptType lists DELIVERY, MONITOR, READ and WIPE,
 * but the setter accepts any string. equals and hashCode cover all four fields through Helper.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

public class Receipt implements ClientOutput, ClientInput {
   private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.Receipt");
   private AccessToken accessToken;
   private String pageId;
   private String receiptType;
   /**
    * Primitive int, so it is 0 when never set.
    */
   private int timeDiff;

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

   public String getReceiptType() {
      return receiptType;
   }

   public void setReceiptType(String receiptType) {
      this.receiptType = receiptType;
   }

   public int getTimeDiff() {
      return timeDiff;
   }

   public void setTimeDiff(int timeDiff) {
      this.timeDiff = timeDiff;
   }

   public int hashCode() {
      return Helper.hash(classNameHashCode, accessToken, pageId, receiptType, timeDiff);
   }

   public boolean equals(Object other) {
      boolean result = false;
      if (!(other instanceof Receipt)) {
         return false;
      }
      Receipt that = (Receipt) other;
      // timeDiff is boxed so it can be compared with the same Helper.equals call as the object
      // fields.
      if (Helper.equals(accessToken, that.accessToken) && Helper.equals(pageId, that.pageId) && Helper.equals(receiptType, that.receiptType) && Helper.equals(Integer.valueOf(timeDiff), Integer.valueOf(that.timeDiff))) {
         result = true;
      }
      return result;
   }
}
