package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

/**
 * Mutable request holder. Both fields stay null until their setters are called, and hashCode and
 * equals always read the current values.
 */
public class TriggerIDPConfigPushRequest implements ClientOutput, ClientInput {

    /** Predetermined hash code for the class name. */
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.TriggerIDPConfigPushRequest");

    /** Get/Set representation of platform. */
    private String platform;
    /** Get/Set representation of pushNotificationToken. */
    private String pushNotificationToken;

    /** Default constructor for TriggerIDPConfigPushRequest.java. */
    public TriggerIDPConfigPushRequest( ) {
        
    }

    /** Get method: The name of the mobile platform */
    public String getPlatform() {
        return platform;
    }
    /** Set method: The name of the mobile platform */
    public void setPlatform(String platform) {
        this.platform = platform;
    }
    /** Get method: pushNotificationToken */
    public String getPushNotificationToken() {
        return pushNotificationToken;
    }
    /** Set method: pushNotificationToken */
    public void setPushNotificationToken(String pushNotificationToken) {
        this.pushNotificationToken = pushNotificationToken;
    }

    /** 
     * Hash code combines the class name hash with the field values. 
     */
    public int hashCode() {
        // Uses the same two fields that equals compares. Add any new field to both, or two equal
        // requests could produce different hash codes.
        return Helper.hash(classNameHashCode, 
            platform,  pushNotificationToken);
    } 

    /** Returns true if the object passed into this method has field values equal to this object's. */
    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        // instanceof is false for null, so null needs no separate check. A subclass instance with
        // equal fields also counts as equal.
        if (obj instanceof TriggerIDPConfigPushRequest) {
            TriggerIDPConfigPushRequest rhs = (TriggerIDPConfigPushRequest) obj;
           
            boolean platformEq = Helper.equals(platform, rhs.platform);
            boolean pushNotificationTokenEq = Helper.equals(pushNotificationToken, rhs.pushNotificationToken);
            
            ret = platformEq && pushNotificationTokenEq;
        } 
        return ret;
    }

}
