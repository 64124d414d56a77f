/*
 * Carries a device arn, a command type and a command payload for a send-command call, built on
 * AmazonWebServiceRequest. The command type is always stored as a String. The String overloads
 * store it as given, while the CommandType overloads store the enum's toString() text, so either
 * path fills the same field and gives the same equals and hashCode. The payload is a String passed
 * through unchanged. The value methods cover only these three fields.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;

public class SendDeviceCommandRequest extends AmazonWebServiceRequest implements Serializable {
    private String deviceArn;
    private String commandType;
    private String commandPayload;

    public String getDeviceArn() {
        return this.deviceArn;
    }

    public void setDeviceArn(String deviceArn) {
        this.deviceArn = deviceArn;
    }

    public SendDeviceCommandRequest withDeviceArn(String deviceArn) {
        this.deviceArn = deviceArn;
        return this;
    }

    public String getCommandType() {
        return this.commandType;
    }

    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }

    public SendDeviceCommandRequest withCommandType(String commandType) {
        this.commandType = commandType;
        return this;
    }

    /**
     * Calls toString() on the argument, so a null CommandType throws NullPointerException here
     * instead of clearing the field. To clear the field, pass null to the String overload.
     */
    public void setCommandType(CommandType commandType) {
        this.commandType = commandType.toString();
    }

    /**
     * Chained form of the enum overload, with the same null rule.
     */
    public SendDeviceCommandRequest withCommandType(CommandType commandType) {
        this.commandType = commandType.toString();
        return this;
    }

    public String getCommandPayload() {
        return this.commandPayload;
    }

    public void setCommandPayload(String commandPayload) {
        this.commandPayload = commandPayload;
    }

    public SendDeviceCommandRequest withCommandPayload(String commandPayload) {
        this.commandPayload = commandPayload;
        return this;
    }

    /**
     * With all three fields set this prints {deviceArn: d,commandType: t,commandPayload: p}. The
     * payload appears in full.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getDeviceArn() != null) {
            sb.append("deviceArn: " + getDeviceArn() + ",");
        }
        if (getCommandType() != null) {
            sb.append("commandType: " + getCommandType() + ",");
        }
        if (getCommandPayload() != null) {
            sb.append("commandPayload: " + getCommandPayload());
        }
        sb.append("}");
        return sb.toString();
    }

    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getDeviceArn() == null ? 0 : getDeviceArn().hashCode());
        hashCode = prime * hashCode + (getCommandType() == null ? 0 : getCommandType().hashCode());
        hashCode = prime * hashCode + (getCommandPayload() == null ? 0 : getCommandPayload().hashCode());

        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SendDeviceCommandRequest)) {
            return false;
        }
        SendDeviceCommandRequest other = (SendDeviceCommandRequest) obj;
        if ((other.getDeviceArn() == null) ^ (getDeviceArn() == null)) {
            return false;
        }
        if (other.getDeviceArn() != null && !other.getDeviceArn().equals(getDeviceArn())) {
            return false;
        }
        if ((other.getCommandType() == null) ^ (getCommandType() == null)) {
            return false;
        }
        // Compares the stored strings, so a request built with the enum equals one built with the
        // same text.
        if (other.getCommandType() != null && !other.getCommandType().equals(getCommandType())) {
            return false;
        }
        if ((other.getCommandPayload() == null) ^ (getCommandPayload() == null)) {
            return false;
        }
        if (other.getCommandPayload() != null && !other.getCommandPayload().equals(getCommandPayload())) {
            return false;
        }
        return true;
    }
}
