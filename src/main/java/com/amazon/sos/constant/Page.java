/*
 * JSON model of a single page, with Gson mapping the key "ID" to the id field.
 */
package com.amazon.sos.constant;

import com.google.gson.annotations.SerializedName;

public class Page {
    @SerializedName("ID")
    public String id;

    @SerializedName("message")
    public String message;

    @SerializedName("subject")
    public String subject;

    @SerializedName("from")
    public String from;

    @SerializedName("timestamp")
    public String timestamp;

    @SerializedName("pageType")
    public String pageType;

    @SerializedName("deviceCommand")
    public DeviceCommand deviceCommand;

    /**
     * Only subject and message are set here; every other field starts as null.
     */
    public Page(final String subject, final String message) {
        this.message = message;
        this.subject = subject;
    }
}
