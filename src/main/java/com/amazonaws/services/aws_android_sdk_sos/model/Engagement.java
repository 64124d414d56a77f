/*
 * Holds one engagement record: its arn, recipient, planArn, sender, a subject and content pair, a
 * publicSubject and publicContent pair, an incidentId, and created and stopped timestamps. It is a
 * mutable, serializable bean whose getter, setter and chaining with-method for each field read and
 * write the same private slot. toString, hashCode and equals cover all eleven fields in
 * declaration order through the getters, and both timestamps are java.util.Date objects kept as
 * given.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.Date;

public class Engagement implements Serializable {
    private String arn;
    private String recipient;
    private String planArn;
    private String sender;
    /**
     * subject and content are separate from publicSubject and publicContent. Each is set, printed,
     * hashed and compared on its own, and setting one never fills another.
     */
    private String subject;
    private String content;
    private String publicSubject;
    private String publicContent;
    private String incidentId;
    /**
     * Date is mutable, and the setters store the caller's object rather than a copy. Changing that
     * Date afterwards therefore alters this engagement's toString, hashCode and equality, so pass
     * a fresh Date or copy it first.
     */
    private Date createdTime;
    /**
     * Null while unset: toString omits it, and equals treats two engagements that both lack a
     * stoppedTime as matching on this field.
     */
    private Date stoppedTime;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public Engagement withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public String getRecipient() {
        return this.recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public Engagement withRecipient(String recipient) {
        this.recipient = recipient;
        return this;
    }

    public String getPlanArn() {
        return this.planArn;
    }

    public void setPlanArn(String planArn) {
        this.planArn = planArn;
    }

    public Engagement withPlanArn(String planArn) {
        this.planArn = planArn;
        return this;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public Engagement withSender(String sender) {
        this.sender = sender;
        return this;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Engagement withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Engagement withContent(String content) {
        this.content = content;
        return this;
    }

    public String getPublicSubject() {
        return this.publicSubject;
    }

    public void setPublicSubject(String publicSubject) {
        this.publicSubject = publicSubject;
    }

    public Engagement withPublicSubject(String publicSubject) {
        this.publicSubject = publicSubject;
        return this;
    }

    public String getPublicContent() {
        return this.publicContent;
    }

    public void setPublicContent(String publicContent) {
        this.publicContent = publicContent;
    }

    public Engagement withPublicContent(String publicContent) {
        this.publicContent = publicContent;
        return this;
    }

    public String getIncidentId() {
        return this.incidentId;
    }

    public void setIncidentId(String incidentId) {
        this.incidentId = incidentId;
    }

    public Engagement withIncidentId(String incidentId) {
        this.incidentId = incidentId;
        return this;
    }

    public Date getCreatedTime() {
        return this.createdTime;
    }

    /**
     * Stores the reference itself, and getCreatedTime later returns that same object.
     */
    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Returns this after storing, so calls chain, e.g. new
     * Engagement().withArn(a).withCreatedTime(new Date()).
     */
    public Engagement withCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
        return this;
    }

    public Date getStoppedTime() {
        return this.stoppedTime;
    }

    public void setStoppedTime(Date stoppedTime) {
        this.stoppedTime = stoppedTime;
    }

    public Engagement withStoppedTime(Date stoppedTime) {
        this.stoppedTime = stoppedTime;
        return this;
    }

    /**
     * Appends name: value for each non-null field in declaration order, with a comma after each
     * except stoppedTime. Dates print through Date.toString in the JVM's default time zone, so the
     * same engagement can print differently on machines set to different zones.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getArn() != null) {
            sb.append("arn: " + getArn() + ",");
        }
        if (getRecipient() != null) {
            sb.append("recipient: " + getRecipient() + ",");
        }
        if (getPlanArn() != null) {
            sb.append("planArn: " + getPlanArn() + ",");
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
        if (getPublicSubject() != null) {
            sb.append("publicSubject: " + getPublicSubject() + ",");
        }
        if (getPublicContent() != null) {
            sb.append("publicContent: " + getPublicContent() + ",");
        }
        if (getIncidentId() != null) {
            sb.append("incidentId: " + getIncidentId() + ",");
        }
        if (getCreatedTime() != null) {
            sb.append("createdTime: " + getCreatedTime() + ",");
        }
        if (getStoppedTime() != null) {
            sb.append("stoppedTime: " + getStoppedTime());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Runs hash = 31 * hash + fieldHash over eleven fields, with 0 for null. Date hashes from its
     * millisecond value, so two Dates for the same instant contribute the same amount. With every
     * field null the result is 31^11, which exceeds the int range and wraps.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getArn() == null ? 0 : getArn().hashCode());
        hashCode = prime * hashCode + (getRecipient() == null ? 0 : getRecipient().hashCode());
        hashCode = prime * hashCode + (getPlanArn() == null ? 0 : getPlanArn().hashCode());
        hashCode = prime * hashCode + (getSender() == null ? 0 : getSender().hashCode());
        hashCode = prime * hashCode + (getSubject() == null ? 0 : getSubject().hashCode());
        hashCode = prime * hashCode + (getContent() == null ? 0 : getContent().hashCode());
        hashCode = prime * hashCode + (getPublicSubject() == null ? 0 : getPublicSubject().hashCode());
        hashCode = prime * hashCode + (getPublicContent() == null ? 0 : getPublicContent().hashCode());
        hashCode = prime * hashCode + (getIncidentId() == null ? 0 : getIncidentId().hashCode());
        hashCode = prime * hashCode + (getCreatedTime() == null ? 0 : getCreatedTime().hashCode());
        hashCode = prime * hashCode + (getStoppedTime() == null ? 0 : getStoppedTime().hashCode());

        return hashCode;
    }

    /**
     * Checks the fields in the same order hashCode uses. Date.equals compares milliseconds, so
     * timestamps one millisecond apart make two engagements unequal even when they print the same,
     * since Date.toString shows only whole seconds.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Engagement)) {
            return false;
        }
        // instanceof also admits subclasses, and the checks after this cast call only getters, so
        // a subclass that overrides a getter changes what is compared.
        Engagement other = (Engagement) obj;
        if ((other.getArn() == null) ^ (getArn() == null)) {
            return false;
        }
        if (other.getArn() != null && !other.getArn().equals(getArn())) {
            return false;
        }
        if ((other.getRecipient() == null) ^ (getRecipient() == null)) {
            return false;
        }
        if (other.getRecipient() != null && !other.getRecipient().equals(getRecipient())) {
            return false;
        }
        if ((other.getPlanArn() == null) ^ (getPlanArn() == null)) {
            return false;
        }
        if (other.getPlanArn() != null && !other.getPlanArn().equals(getPlanArn())) {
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
        if ((other.getPublicSubject() == null) ^ (getPublicSubject() == null)) {
            return false;
        }
        if (other.getPublicSubject() != null && !other.getPublicSubject().equals(getPublicSubject())) {
            return false;
        }
        if ((other.getPublicContent() == null) ^ (getPublicContent() == null)) {
            return false;
        }
        if (other.getPublicContent() != null && !other.getPublicContent().equals(getPublicContent())) {
            return false;
        }
        if ((other.getIncidentId() == null) ^ (getIncidentId() == null)) {
            return false;
        }
        if (other.getIncidentId() != null && !other.getIncidentId().equals(getIncidentId())) {
            return false;
        }
        if ((other.getCreatedTime() == null) ^ (getCreatedTime() == null)) {
            return false;
        }
        if (other.getCreatedTime() != null && !other.getCreatedTime().equals(getCreatedTime())) {
            return false;
        }
        if ((other.getStoppedTime() == null) ^ (getStoppedTime() == null)) {
            return false;
        }
        if (other.getStoppedTime() != null && !other.getStoppedTime().equals(getStoppedTime())) {
            return false;
        }
        return true;
    }
}
