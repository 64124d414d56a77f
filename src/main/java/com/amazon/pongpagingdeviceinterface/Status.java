/*
 * Defines ten status strings as constants and returns them through values(). The class cannot be
 * instantiated.
 */
package com.amazon.pongpagingdeviceinterface;

public class Status {
   public static final String UNKNOWN_RECEIPTTYPE = "UNKNOWN_RECEIPTTYPE";
   public static final String NOT_AUTHORIZED = "NOT_AUTHORIZED";
   public static final String INVALID_PAGEID = "INVALID_PAGEID";
   public static final String INVALID_DEVICEID = "INVALID_DEVICEID";
   public static final String INCORRECT_SETTINGS = "INCORRECT_SETTINGS";
   public static final String INVALID_USERID = "INVALID_USERID";
   public static final String FAILED = "FAILED";
   public static final String WIPE = "WIPE";
   public static final String OK = "OK";
   public static final String GENERAL_ERROR = "GENERAL_ERROR";
   /**
    * Ordered with OK, FAILED and WIPE first, which differs from the order of the declarations
    * above.
    */
   private static final String[] values = {OK, FAILED, WIPE, NOT_AUTHORIZED, INVALID_USERID, INVALID_DEVICEID, INVALID_PAGEID, INCORRECT_SETTINGS, UNKNOWN_RECEIPTTYPE, GENERAL_ERROR};

   /**
    * Throws even when called through reflection, so no instance can ever exist; the class only
    * holds constants.
    */
   private Status() {
      throw new UnsupportedOperationException();
   }

   public static String[] values() {
      return values;
   }
}
