/*
 * Wraps a single signature string for a runtime-config reload request. Equality and hashing depend
 * only on that field through Helper, so two requests with equal signatures are equal.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

public class ReloadRuntimeConfigRequest implements ClientOutput, ClientInput {
   private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.ReloadRuntimeConfigRequest");
   private String signature;

   public String getSignature() {
      return signature;
   }

   public void setSignature(String signature) {
      this.signature = signature;
   }

   public int hashCode() {
      // Seeded with the class-name hash, so the result depends on the type as well as on the
      // signature.
      return Helper.hash(classNameHashCode, signature);
   }

   public boolean equals(Object other) {
      boolean result = false;
      if (!(other instanceof ReloadRuntimeConfigRequest)) {
         return false;
      }
      ReloadRuntimeConfigRequest that = (ReloadRuntimeConfigRequest) other;
      if (Helper.equals(signature, that.signature)) {
         result = true;
      }
      return result;
   }
}
