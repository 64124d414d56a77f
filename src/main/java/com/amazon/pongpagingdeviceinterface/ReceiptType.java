/*
 * Lists the four receipt-type strings and hands them out through values() as one shared array. The
 * class cannot be instantiated.
 */
package com.amazon.pongpagingdeviceinterface;

public class ReceiptType {
   public static final String WIPE = "WIPE";
   public static final String READ = "READ";
   public static final String MONITOR = "MONITOR";
   public static final String DELIVERY = "DELIVERY";
   /**
    * Sorted alphabetically, not in declaration order.
    */
   private static final String[] values = {DELIVERY, MONITOR, READ, WIPE};

   private ReceiptType() {
      throw new UnsupportedOperationException();
   }

   public static String[] values() {
      return values;
   }
}
