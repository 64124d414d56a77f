/*
 * Holds a registration reply: a DapiResponse plus an encryption key kept as a String. equals and
 * hashCode both cover exactly these two fields through Helper, seeded by the class-name hash.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

public class RegistrationResponse implements ClientOutput, ClientInput {
   private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.RegistrationResponse");
   private DapiResponse dapiResponse;
   /**
    * Stored and returned as given; this class neither checks nor transforms the key.
    */
   private String encryptionKey;

   public DapiResponse getDapiResponse() {
      return dapiResponse;
   }

   public void setDapiResponse(DapiResponse dapiResponse) {
      this.dapiResponse = dapiResponse;
   }

   public String getEncryptionKey() {
      return encryptionKey;
   }

   public void setEncryptionKey(String encryptionKey) {
      this.encryptionKey = encryptionKey;
   }

   public int hashCode() {
      return Helper.hash(classNameHashCode, dapiResponse, encryptionKey);
   }

   public boolean equals(Object other) {
      boolean result = false;
      if (!(other instanceof RegistrationResponse)) {
         return false;
      }
      RegistrationResponse that = (RegistrationResponse) other;
      // Both fields must match; null or any other type was already rejected by the instanceof
      // test.
      if (Helper.equals(dapiResponse, that.dapiResponse) && Helper.equals(encryptionKey, that.encryptionKey)) {
         result = true;
      }
      return result;
   }
}
