package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

/**
 * Server reply holder with three string fields, each null until its setter runs.
 */
public class TriggerIDPConfigPushResponse implements ClientOutput, ClientInput {

    /** Predetermined hash code for the class name. */
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.TriggerIDPConfigPushResponse");

    /** Get/Set representation of message. */
    private String message;
    /** Get/Set representation of status. */
    private String status;
    /** Get/Set representation of temporarySNSEndpoint. */
    private String temporarySNSEndpoint;

    /** Default constructor for TriggerIDPConfigPushResponse.java. */
    public TriggerIDPConfigPushResponse( ) {
        
    }

    /** Get method: Status message set by the server */
    public String getMessage() {
        return message;
    }
    /** Set method: Status message set by the server */
    public void setMessage(String message) {
        this.message = message;
    }
    /** Get method: Status set by the server */
    public String getStatus() {
        return status;
    }
    /** Set method: Status set by the server */
    public void setStatus(String status) {
        this.status = status;
    }
    /** Get method: The temporary SNS endpoint */
    public String getTemporarySNSEndpoint() {
        return temporarySNSEndpoint;
    }
    /** Set method: The temporary SNS endpoint */
    public void setTemporarySNSEndpoint(String temporarySNSEndpoint) {
        this.temporarySNSEndpoint = temporarySNSEndpoint;
    }

    /** 
     * Hash code combines the class name hash with the field values. 
     */
    public int hashCode() {
        // Keep this field list matching equals. The value changes whenever a setter runs, so an
        // instance used as a HashMap key or HashSet element must not be modified afterwards, or
        // lookups will miss it.
        return Helper.hash(classNameHashCode, 
            message,  status,  temporarySNSEndpoint);
    } 

    /** Returns true if the object passed into this method has field values equal to this object's. */
    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj instanceof TriggerIDPConfigPushResponse) {
            TriggerIDPConfigPushResponse rhs = (TriggerIDPConfigPushResponse) obj;
           
            boolean messageEq = Helper.equals(message, rhs.message);
            boolean statusEq = Helper.equals(status, rhs.status);
            boolean temporarySNSEndpointEq = Helper.equals(temporarySNSEndpoint, rhs.temporarySNSEndpoint);
            
            // All three fields must match; a difference in any one of them makes the objects
            // unequal.
            ret = messageEq && statusEq && temporarySNSEndpointEq;
        } 
        return ret;
    }

}
