package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

/**
 * Request for updateDeviceSettings in PongPagingDeviceInterfaceService. Because accessToken is an
 * AccessToken object, equality and hashing here also depend on that type's own equals and
 * hashCode.
 */
public class UpdateDeviceSettingsRequest implements ClientOutput, ClientInput {

    /** Predetermined hash code for the class name. */
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.UpdateDeviceSettingsRequest");

    /** Get/Set representation of accessToken. */
    private AccessToken accessToken;
    /** Get/Set representation of deviceName. */
    private String deviceName;
    /** Get/Set representation of passedReadinessCheck. */
    private Boolean passedReadinessCheck;
    /** Get/Set representation of registrationId. */
    private String registrationId;
    /** Get/Set representation of settingsJson. */
    private String settingsJson;

    /** Default constructor for UpdateDeviceSettingsRequest.java. */
    public UpdateDeviceSettingsRequest( ) {
        
    }

    /** Get method: Access token data */
    public AccessToken getAccessToken() {
        return accessToken;
    }
    /** Set method: Access token data */
    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
    /** Get method: deviceName */
    public String getDeviceName() {
        return deviceName;
    }
    /** Set method: deviceName */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    /** Get method: Did the device pass readiness checks */
    public Boolean isPassedReadinessCheck() {
        // The field is a Boolean, not a boolean, and starts as null. A caller writing if
        // (request.isPassedReadinessCheck()) gets a NullPointerException from unboxing when the
        // value was never set.
        return passedReadinessCheck;
    }
    /** Set method: Did the device pass readiness checks */
    public void setPassedReadinessCheck(Boolean passedReadinessCheck) {
        this.passedReadinessCheck = passedReadinessCheck;
    }
    /** Get method: registrationId */
    public String getRegistrationId() {
        return registrationId;
    }
    /** Set method: registrationId */
    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
    /** Get method: JSON blob containing settings */
    public String getSettingsJson() {
        return settingsJson;
    }
    /** Set method: JSON blob containing settings */
    public void setSettingsJson(String settingsJson) {
        // Stored exactly as given; nothing in this class checks that the text is JSON.
        this.settingsJson = settingsJson;
    }

    /** 
     * Hash code combines the class name hash with the field values. 
     */
    public int hashCode() {
        // These are the same five fields that equals compares, so a field added to one list must
        // be added to the other, or equal objects could hash apart.
        return Helper.hash(classNameHashCode, 
            accessToken,  deviceName,  passedReadinessCheck, 
            registrationId,  settingsJson);
    } 

    /** Returns true if the object passed into this method has field values equal to this object's. */
    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj instanceof UpdateDeviceSettingsRequest) {
            UpdateDeviceSettingsRequest rhs = (UpdateDeviceSettingsRequest) obj;
           
            boolean accessTokenEq = Helper.equals(accessToken, rhs.accessToken);
            boolean deviceNameEq = Helper.equals(deviceName, rhs.deviceName);
            // Compared as Boolean objects, so an unset value and an explicit false are not treated
            // the same.
            boolean passedReadinessCheckEq = Helper.equals(passedReadinessCheck, rhs.passedReadinessCheck);
            boolean registrationIdEq = Helper.equals(registrationId, rhs.registrationId);
            boolean settingsJsonEq = Helper.equals(settingsJson, rhs.settingsJson);
            
            ret = accessTokenEq && deviceNameEq && passedReadinessCheckEq && registrationIdEq && settingsJsonEq;
        } 
        return ret;
    }

}
