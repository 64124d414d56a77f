/*
 * Holds a pull-pending-opts reply: a DapiResponse and a list of PendingOpt entries, both set and
 * read as plain references. equals and hashCode compare and hash the pair through Helper, seeding
 * the hash with the class name's hash.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

import java.util.List;

public class PullPendingOptsResponse implements ClientOutput, ClientInput {
   private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.PullPendingOptsResponse");
   private DapiResponse dapiResponse;
   /**
    * The list is kept as given, not copied, so edits through the caller's list or the getter's
    * result change this object and its hash.
    */
   private List<PendingOpt> pendingOpts;

   public DapiResponse getDapiResponse() {
      return dapiResponse;
   }

   public void setDapiResponse(DapiResponse dapiResponse) {
      this.dapiResponse = dapiResponse;
   }

   public List<PendingOpt> getPendingOpts() {
      return pendingOpts;
   }

   public void setPendingOpts(List<PendingOpt> pendingOpts) {
      this.pendingOpts = pendingOpts;
   }

   public int hashCode() {
      return Helper.hash(classNameHashCode, dapiResponse, pendingOpts);
   }

   public boolean equals(Object other) {
      boolean result = false;
      if (!(other instanceof PullPendingOptsResponse)) {
         return false;
      }
      PullPendingOptsResponse that = (PullPendingOptsResponse) other;
      // Both fields must match by Helper.equals; an object of another type, or null, was already
      // rejected by the instanceof check.
      if (Helper.equals(dapiResponse, that.dapiResponse) && Helper.equals(pendingOpts, that.pendingOpts)) {
         result = true;
      }
      return result;
   }
}
