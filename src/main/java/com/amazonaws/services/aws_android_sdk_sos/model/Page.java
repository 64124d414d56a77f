/*
 * Holds the fields of a single page record: four ARN strings, sender, subject and content text
 * with public variants, an incident id, three Date timestamps, an accept code and a region. Each
 * field has a getter, a setter and a with-method that sets the value and returns this, so calls
 * can be chained as new Page().withArn(a).withSender(s). No field is checked or given a default,
 * so any of them may stay null. toString, hashCode and equals all read the fields through the
 * getters in one fixed order and treat null as a value of its own. Two pages are equal only when
 * every field matches.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape.
 * Adding or removing a field changes that id, and pages serialized before the change can then no
 * longer be read back.
 */
public class Page implements Serializable {
    private String arn;
    private String engagementArn;
    private String contactArn;
    private String planArn;
    private String sender;
    private String subject;
    private String content;
    private String publicSubject;
    private String publicContent;
    private String incidentId;
    /**
     * The three Date fields keep the exact object passed to their setter, not a copy. Mutating
     * that Date later therefore also changes this page, its equals result and its hashCode.
     */
    private Date sentTime;
    private Date readTime;
    private Date deliveryTime;
    private String acceptCode;
    private String originalRegion;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    /**
     * Has the same effect as setArn, but returns this page so that several with-calls can be
     * chained. Every with-method below follows this pattern.
     */
    public Page withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public String getEngagementArn() {
        return this.engagementArn;
    }

    public void setEngagementArn(String engagementArn) {
        this.engagementArn = engagementArn;
    }

    public Page withEngagementArn(String engagementArn) {
        this.engagementArn = engagementArn;
        return this;
    }

    public String getContactArn() {
        return this.contactArn;
    }

    public void setContactArn(String contactArn) {
        this.contactArn = contactArn;
    }

    public Page withContactArn(String contactArn) {
        this.contactArn = contactArn;
        return this;
    }

    public String getPlanArn() {
        return this.planArn;
    }

    public void setPlanArn(String planArn) {
        this.planArn = planArn;
    }

    public Page withPlanArn(String planArn) {
        this.planArn = planArn;
        return this;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public Page withSender(String sender) {
        this.sender = sender;
        return this;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Page withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Page withContent(String content) {
        this.content = content;
        return this;
    }

    public String getPublicSubject() {
        return this.publicSubject;
    }

    public void setPublicSubject(String publicSubject) {
        this.publicSubject = publicSubject;
    }

    public Page withPublicSubject(String publicSubject) {
        this.publicSubject = publicSubject;
        return this;
    }

    public String getPublicContent() {
        return this.publicContent;
    }

    public void setPublicContent(String publicContent) {
        this.publicContent = publicContent;
    }

    public Page withPublicContent(String publicContent) {
        this.publicContent = publicContent;
        return this;
    }

    public String getIncidentId() {
        return this.incidentId;
    }

    public void setIncidentId(String incidentId) {
        this.incidentId = incidentId;
    }

    public Page withIncidentId(String incidentId) {
        this.incidentId = incidentId;
        return this;
    }

    public Date getSentTime() {
        return this.sentTime;
    }

    public void setSentTime(Date sentTime) {
        this.sentTime = sentTime;
    }

    public Page withSentTime(Date sentTime) {
        this.sentTime = sentTime;
        return this;
    }

    public Date getReadTime() {
        return this.readTime;
    }

    public void setReadTime(Date readTime) {
        this.readTime = readTime;
    }

    public Page withReadTime(Date readTime) {
        this.readTime = readTime;
        return this;
    }

    public Date getDeliveryTime() {
        return this.deliveryTime;
    }

    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public Page withDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
        return this;
    }

    public String getAcceptCode() {
        return this.acceptCode;
    }

    public void setAcceptCode(String acceptCode) {
        this.acceptCode = acceptCode;
    }

    public Page withAcceptCode(String acceptCode) {
        this.acceptCode = acceptCode;
        return this;
    }

    public String getOriginalRegion() {
        return this.originalRegion;
    }

    public void setOriginalRegion(String originalRegion) {
        this.originalRegion = originalRegion;
    }

    public Page withOriginalRegion(String originalRegion) {
        this.originalRegion = originalRegion;
        return this;
    }

    /**
     * Builds a brace-wrapped list of name: value pairs and skips every null field. A page with
     * only sender "x" set prints {sender: x,}. Date fields print through Date.toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        // Getters are used rather than the fields throughout toString, hashCode and equals. A
        // subclass that overrides a getter therefore changes all three together.
        if (getArn() != null) {
            sb.append("arn: " + getArn() + ",");
        }
        if (getEngagementArn() != null) {
            sb.append("engagementArn: " + getEngagementArn() + ",");
        }
        if (getContactArn() != null) {
            sb.append("contactArn: " + getContactArn() + ",");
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
        if (getSentTime() != null) {
            sb.append("sentTime: " + getSentTime() + ",");
        }
        if (getReadTime() != null) {
            sb.append("readTime: " + getReadTime() + ",");
        }
        if (getDeliveryTime() != null) {
            sb.append("deliveryTime: " + getDeliveryTime() + ",");
        }
        if (getAcceptCode() != null) {
            sb.append("acceptCode: " + getAcceptCode() + ",");
        }
        // originalRegion is the last entry, so no comma is appended after it.
        if (getOriginalRegion() != null) {
            sb.append("originalRegion: " + getOriginalRegion());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Folds the fields, in the same order as equals, with result = 31 * result + fieldHash, using
     * 0 for a null field, so equal pages always get equal hashes. With an arn hash of h and every
     * other field null, the value is 31^15 + h·31^14. This is computed in int arithmetic, which
     * wraps silently on overflow.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        // Reordering these lines changes every hash value but leaves equality unaffected.
        hashCode = prime * hashCode + (getArn() == null ? 0 : getArn().hashCode());
        hashCode = prime * hashCode + (getEngagementArn() == null ? 0 : getEngagementArn().hashCode());
        hashCode = prime * hashCode + (getContactArn() == null ? 0 : getContactArn().hashCode());
        hashCode = prime * hashCode + (getPlanArn() == null ? 0 : getPlanArn().hashCode());
        hashCode = prime * hashCode + (getSender() == null ? 0 : getSender().hashCode());
        hashCode = prime * hashCode + (getSubject() == null ? 0 : getSubject().hashCode());
        hashCode = prime * hashCode + (getContent() == null ? 0 : getContent().hashCode());
        hashCode = prime * hashCode + (getPublicSubject() == null ? 0 : getPublicSubject().hashCode());
        hashCode = prime * hashCode + (getPublicContent() == null ? 0 : getPublicContent().hashCode());
        hashCode = prime * hashCode + (getIncidentId() == null ? 0 : getIncidentId().hashCode());
        hashCode = prime * hashCode + (getSentTime() == null ? 0 : getSentTime().hashCode());
        hashCode = prime * hashCode + (getReadTime() == null ? 0 : getReadTime().hashCode());
        hashCode = prime * hashCode + (getDeliveryTime() == null ? 0 : getDeliveryTime().hashCode());
        hashCode = prime * hashCode + (getAcceptCode() == null ? 0 : getAcceptCode().hashCode());
        hashCode = prime * hashCode + (getOriginalRegion() == null ? 0 : getOriginalRegion().hashCode());

        return hashCode;
    }

    /**
     * Compares field by field and returns false at the first mismatch. Because the type test is
     * instanceof, an instance of a subclass of Page can equal a plain Page.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null argument returns false before any field is read.
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Page)) {
            return false;
        }
        // This cast cannot fail, because the instanceof check above has already passed.
        Page other = (Page) obj;
        // The XOR is true when exactly one side is null, which rejects a null/non-null pair before
        // the equals call below. When both sides are null the next check is skipped and the field
        // counts as equal. Every field below repeats this two-step pattern.
        if ((other.getArn() == null) ^ (getArn() == null)) {
            return false;
        }
        if (other.getArn() != null && !other.getArn().equals(getArn())) {
            return false;
        }
        if ((other.getEngagementArn() == null) ^ (getEngagementArn() == null)) {
            return false;
        }
        if (other.getEngagementArn() != null && !other.getEngagementArn().equals(getEngagementArn())) {
            return false;
        }
        if ((other.getContactArn() == null) ^ (getContactArn() == null)) {
            return false;
        }
        if (other.getContactArn() != null && !other.getContactArn().equals(getContactArn())) {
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
        // Date equality compares the millisecond instants, so two distinct Date objects for the
        // same moment match.
        if ((other.getSentTime() == null) ^ (getSentTime() == null)) {
            return false;
        }
        if (other.getSentTime() != null && !other.getSentTime().equals(getSentTime())) {
            return false;
        }
        if ((other.getReadTime() == null) ^ (getReadTime() == null)) {
            return false;
        }
        if (other.getReadTime() != null && !other.getReadTime().equals(getReadTime())) {
            return false;
        }
        if ((other.getDeliveryTime() == null) ^ (getDeliveryTime() == null)) {
            return false;
        }
        if (other.getDeliveryTime() != null && !other.getDeliveryTime().equals(getDeliveryTime())) {
            return false;
        }
        if ((other.getAcceptCode() == null) ^ (getAcceptCode() == null)) {
            return false;
        }
        if (other.getAcceptCode() != null && !other.getAcceptCode().equals(getAcceptCode())) {
            return false;
        }
        if ((other.getOriginalRegion() == null) ^ (getOriginalRegion() == null)) {
            return false;
        }
        if (other.getOriginalRegion() != null && !other.getOriginalRegion().equals(getOriginalRegion())) {
            return false;
        }
        return true;
    }
}
