/*
 * Holds the details returned for a ticket: a DapiResponse plus the assigned individual, impact,
 * description and status, each a String. The accessors store and return values unchanged. hashCode
 * seeds Helper.hash with the class-name hash and adds the five fields in declaration order, and
 * equals needs all five to match. A new field must therefore be added to both methods.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

public class TicketResponse implements ClientOutput, ClientInput {
   private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.TicketResponse");
   private String assignedIndividual;
   private DapiResponse dapiResponse;
   private String impact;
   private String ticketDescription;
   /**
    * A free String, not checked against the Status constants.
    */
   private String ticketStatus;

   public String getAssignedIndividual() {
      return assignedIndividual;
   }

   public void setAssignedIndividual(String assignedIndividual) {
      this.assignedIndividual = assignedIndividual;
   }

   public DapiResponse getDapiResponse() {
      return dapiResponse;
   }

   public void setDapiResponse(DapiResponse dapiResponse) {
      this.dapiResponse = dapiResponse;
   }

   public String getImpact() {
      return impact;
   }

   public void setImpact(String impact) {
      this.impact = impact;
   }

   public String getTicketDescription() {
      return ticketDescription;
   }

   public void setTicketDescription(String ticketDescription) {
      this.ticketDescription = ticketDescription;
   }

   public String getTicketStatus() {
      return ticketStatus;
   }

   public void setTicketStatus(String ticketStatus) {
      this.ticketStatus = ticketStatus;
   }

   public int hashCode() {
      return Helper.hash(classNameHashCode, assignedIndividual, dapiResponse, impact, ticketDescription, ticketStatus);
   }

   public boolean equals(Object other) {
      boolean result = false;
      if (!(other instanceof TicketResponse)) {
         return false;
      }
      TicketResponse that = (TicketResponse) other;
      // Checks run in declaration order and stop at the first mismatch; null or another type was
      // already turned away by the instanceof test.
      if (Helper.equals(assignedIndividual, that.assignedIndividual) && Helper.equals(dapiResponse, that.dapiResponse) && Helper.equals(impact, that.impact) && Helper.equals(ticketDescription, that.ticketDescription) && Helper.equals(ticketStatus, that.ticketStatus)) {
         result = true;
      }
      return result;
   }
}
