/*
 * Carries five optional strings (recipient, sender, subject, content and incidentId) for an
 * engagement-creation call, and extends AmazonWebServiceRequest so it can be passed where the SDK
 * expects a request. Each field has a plain setter and a with-variant that assigns the value and
 * returns this, so calls can be chained in any order before the object is sent. toString, hashCode
 * and equals all walk the same five fields in the same order. Each of them treats null as an
 * absent value rather than an error.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;

public class CreateEngagementRequest extends AmazonWebServiceRequest implements Serializable {
    private String recipient;
    private String sender;
    private String subject;
    private String content;
    private String incidentId;

    public String getRecipient() {
        return this.recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    /**
     * Returns this rather than a copy, so a chain such as new
     * CreateEngagementRequest().withRecipient(r).withSender(s) changes and yields one object; the
     * other with-methods behave the same way.
     */
    public CreateEngagementRequest withRecipient(String recipient) {
        this.recipient = recipient;
        return this;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public CreateEngagementRequest withSender(String sender) {
        this.sender = sender;
        return this;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public CreateEngagementRequest withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public CreateEngagementRequest withContent(String content) {
        this.content = content;
        return this;
    }

    public String getIncidentId() {
        return this.incidentId;
    }

    public void setIncidentId(String incidentId) {
        this.incidentId = incidentId;
    }

    public CreateEngagementRequest withIncidentId(String incidentId) {
        this.incidentId = incidentId;
        return this;
    }

    /**
     * Only non-null fields appear, each as "name: value" followed by a comma, except incidentId,
     * which is printed last without one.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getRecipient() != null) {
            sb.append("recipient: " + getRecipient() + ",");
        }
        if (getSender() != null) {
            sb.append("sender: " + getSender() + ",");
        }
        if (getSubject() != null) {
            sb.append("subject: " + getSubject() + ",");
        }
        if (getContent() != null) {
            sb.append("content: " + getContent() + ",");
        }
        if (getIncidentId() != null) {
            sb.append("incidentId: " + getIncidentId());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Folds each field into the running value as hashCode = 31*hashCode + fieldHash, using 0 for
     * null. With every field null the result is 31^5 = 28629151. Because position matters,
     * swapping the values of two fields changes the hash.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getRecipient() == null ? 0 : getRecipient().hashCode());
        hashCode = prime * hashCode + (getSender() == null ? 0 : getSender().hashCode());
        hashCode = prime * hashCode + (getSubject() == null ? 0 : getSubject().hashCode());
        hashCode = prime * hashCode + (getContent() == null ? 0 : getContent().hashCode());
        hashCode = prime * hashCode + (getIncidentId() == null ? 0 : getIncidentId().hashCode());

        return hashCode;
    }

    /**
     * Returns true for the same reference and false for null or any object that is not a
     * CreateEngagementRequest, then compares field by field and stops at the first difference.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CreateEngagementRequest)) {
            return false;
        }
        CreateEngagementRequest other = (CreateEngagementRequest) obj;
        // The XOR is true when exactly one side is null, which rejects a null/non-null pair; two
        // nulls pass through and the next check skips them.
        if ((other.getRecipient() == null) ^ (getRecipient() == null)) {
            return false;
        }
        if (other.getRecipient() != null && !other.getRecipient().equals(getRecipient())) {
            return false;
        }
        if ((other.getSender() == null) ^ (getSender() == null)) {
            return false;
        }
        if (other.getSender() != null && !other.getSender().equals(getSender())) {
            return false;
        }
        if ((other.getSubject() == null) ^ (getSubject() == null)) {
            return false;
        }
        if (other.getSubject() != null && !other.getSubject().equals(getSubject())) {
            return false;
        }
        if ((other.getContent() == null) ^ (getContent() == null)) {
            return false;
        }
        if (other.getContent() != null && !other.getContent().equals(getContent())) {
            return false;
        }
        if ((other.getIncidentId() == null) ^ (getIncidentId() == null)) {
            return false;
        }
        if (other.getIncidentId() != null && !other.getIncidentId().equals(getIncidentId())) {
            return false;
        }
        return true;
    }
}
