package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

/**
 * Request for wipeDevice. Its only field is deviceId, which is null until set.
 */
public class WipeDeviceRequest implements ClientOutput, ClientInput {

    /** Predetermined hash code for the class name. */
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.WipeDeviceRequest");

    /** Get/Set representation of deviceId. */
    private String deviceId;

    /** Default constructor for WipeDeviceRequest.java. */
    public WipeDeviceRequest( ) {
        
    }

    /** Get method: deviceId */
    public String getDeviceId() {
        return deviceId;
    }
    /** Set method: deviceId */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** 
     * Hash code combines the class name hash with the field values. 
     */
    public int hashCode() {
        return Helper.hash(classNameHashCode, 
            deviceId);
    } 

    /** Returns true if the object passed into this method has field values equal to this object's. */
    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        // instanceof also rejects null, so a null argument returns false without reaching the
        // cast.
        if (!(obj instanceof WipeDeviceRequest)) {
            ret = false;
        }
        else {
            WipeDeviceRequest rhs = (WipeDeviceRequest) obj;
           
            // Equality rests on deviceId alone, matching the single field that is hashed above.
            boolean deviceIdEq = Helper.equals(deviceId, rhs.deviceId);
            
            ret = deviceIdEq;
        } 
        return ret;
    }

}
