/*
 * Carries the data of one described engagement as a mutable, Serializable value object: ten string
 * fields including nextToken, two Date timestamps and a list of Page entries. Every field has a
 * getter, a plain setter and a with-method that assigns the same field and returns this, so values
 * can be filled in one chained expression. toString, hashCode and equals each walk all thirteen
 * fields in one fixed order. They treat a null field as absent from the text, as a hash of 0, and
 * as equal only to another null.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class DescribeEngagementResult implements Serializable {
    private String arn;
    private String recipient;
    private String planArn;
    private String sender;
    private String subject;
    private String content;
    private String publicSubject;
    private String publicContent;
    private String incidentId;
    /**
     * Setters and getters pass the Date reference through without copying, so changing the
     * caller's Date after setting it also changes this object, including its hashCode.
     */
    private Date createdTime;
    private Date stoppedTime;
    /**
     * Null until a setter or with-method assigns it; a null list and an empty list are distinct
     * cases in toString, hashCode and equals.
     */
    private List<Page> pages;
    private String nextToken;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public DescribeEngagementResult withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public String getRecipient() {
        return this.recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public DescribeEngagementResult withRecipient(String recipient) {
        this.recipient = recipient;
        return this;
    }

    public String getPlanArn() {
        return this.planArn;
    }

    public void setPlanArn(String planArn) {
        this.planArn = planArn;
    }

    public DescribeEngagementResult withPlanArn(String planArn) {
        this.planArn = planArn;
        return this;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public DescribeEngagementResult withSender(String sender) {
        this.sender = sender;
        return this;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public DescribeEngagementResult withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public DescribeEngagementResult withContent(String content) {
        this.content = content;
        return this;
    }

    public String getPublicSubject() {
        return this.publicSubject;
    }

    public void setPublicSubject(String publicSubject) {
        this.publicSubject = publicSubject;
    }

    public DescribeEngagementResult withPublicSubject(String publicSubject) {
        this.publicSubject = publicSubject;
        return this;
    }

    public String getPublicContent() {
        return this.publicContent;
    }

    public void setPublicContent(String publicContent) {
        this.publicContent = publicContent;
    }

    public DescribeEngagementResult withPublicContent(String publicContent) {
        this.publicContent = publicContent;
        return this;
    }

    public String getIncidentId() {
        return this.incidentId;
    }

    public void setIncidentId(String incidentId) {
        this.incidentId = incidentId;
    }

    public DescribeEngagementResult withIncidentId(String incidentId) {
        this.incidentId = incidentId;
        return this;
    }

    public Date getCreatedTime() {
        return this.createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public DescribeEngagementResult withCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
        return this;
    }

    public Date getStoppedTime() {
        return this.stoppedTime;
    }

    public void setStoppedTime(Date stoppedTime) {
        this.stoppedTime = stoppedTime;
    }

    public DescribeEngagementResult withStoppedTime(Date stoppedTime) {
        this.stoppedTime = stoppedTime;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes what toString, hashCode
     * and equals see.
     */
    public List<Page> getPages() {
        return this.pages;
    }

    /**
     * A null argument clears the list; otherwise the elements are copied into a fresh ArrayList,
     * so later changes to the caller's collection do not reach this object, though the Page
     * elements themselves are shared.
     */
    public void setPages(Collection<Page> collection) {
        if (collection == null) {
            this.pages = null;
        } else {
            this.pages = new ArrayList<>(collection);
        }
    }

    /**
     * Appends rather than replaces: a list sized to the argument count is created only when none
     * exists yet, then each page is added in order. For example withPages(a).withPages(b) leaves
     * [a, b], while the collection overload below would replace the list.
     */
    public DescribeEngagementResult withPages(Page... pages) {
        if (getPages() == null) {
            this.pages = new ArrayList<>(pages.length);
        }
        for (Page page : pages) {
            this.pages.add(page);
        }
        return this;
    }

    /**
     * Delegates to setPages, so unlike the varargs form it replaces the current list, or clears it
     * when given null.
     */
    public DescribeEngagementResult withPages(Collection<Page> collection) {
        setPages(collection);
        return this;
    }

    public String getNextToken() {
        return this.nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public DescribeEngagementResult withNextToken(String nextToken) {
        this.nextToken = nextToken;
        return this;
    }

    /**
     * Appends "name: value," for each non-null field in declaration order; nextToken goes last
     * without a trailing comma. With only arn "x" and nextToken "t" set the result is "{arn:
     * x,nextToken: t}", with only arn set it is "{arn: x,}", and with nothing set it is "{}".
     * Subject and content text are printed in full.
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
            sb.append("stoppedTime: " + getStoppedTime() + ",");
        }
        if (getPages() != null) {
            sb.append("pages: " + getPages() + ",");
        }
        if (getNextToken() != null) {
            sb.append("nextToken: " + getNextToken());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Folds the fields in the same order as equals using the multiply-by-31 pattern seeded with 1,
     * so the first step is 31 plus the hash of arn; a null field contributes 0. nextToken's hash
     * is added after the final multiply, which is the same as folding it in. Products overflow and
     * wrap in int arithmetic, which changes the value but not its agreement with equals.
     */
    public int hashCode() {
        int nextTokenHash = 0;
        int hashCode = ((((((((((((((((((((((((getArn() == null ? 0 : getArn().hashCode()) + 31) * 31) + (getRecipient() == null ? 0 : getRecipient().hashCode())) * 31) + (getPlanArn() == null ? 0 : getPlanArn().hashCode())) * 31) + (getSender() == null ? 0 : getSender().hashCode())) * 31) + (getSubject() == null ? 0 : getSubject().hashCode())) * 31) + (getContent() == null ? 0 : getContent().hashCode())) * 31) + (getPublicSubject() == null ? 0 : getPublicSubject().hashCode())) * 31) + (getPublicContent() == null ? 0 : getPublicContent().hashCode())) * 31) + (getIncidentId() == null ? 0 : getIncidentId().hashCode())) * 31) + (getCreatedTime() == null ? 0 : getCreatedTime().hashCode())) * 31) + (getStoppedTime() == null ? 0 : getStoppedTime().hashCode())) * 31) + (getPages() == null ? 0 : getPages().hashCode())) * 31;
        if (getNextToken() != null) {
            nextTokenHash = getNextToken().hashCode();
        }
        return hashCode + nextTokenHash;
    }

    /**
     * Equality is field by field using each value's own equals, so pages match only when both
     * lists hold equal elements in the same order. The instanceof test lets a subclass instance
     * compare equal to this class.
     */
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DescribeEngagementResult)) {
            return false;
        }
        DescribeEngagementResult describeEngagementResult = (DescribeEngagementResult) obj;
        // The XOR is true exactly when one side is null and the other is not. Without it, a null
        // arn on the other object against a non-null one here would pass, because the following
        // check only runs when the other object's value is non-null.
        if ((describeEngagementResult.getArn() == null) ^ (getArn() == null)) {
            return false;
        }
        if (describeEngagementResult.getArn() != null && !describeEngagementResult.getArn().equals(getArn())) {
            return false;
        }
        if ((describeEngagementResult.getRecipient() == null) ^ (getRecipient() == null)) {
            return false;
        }
        if (describeEngagementResult.getRecipient() != null && !describeEngagementResult.getRecipient().equals(getRecipient())) {
            return false;
        }
        if ((describeEngagementResult.getPlanArn() == null) ^ (getPlanArn() == null)) {
            return false;
        }
        if (describeEngagementResult.getPlanArn() != null && !describeEngagementResult.getPlanArn().equals(getPlanArn())) {
            return false;
        }
        if ((describeEngagementResult.getSender() == null) ^ (getSender() == null)) {
            return false;
        }
        if (describeEngagementResult.getSender() != null && !describeEngagementResult.getSender().equals(getSender())) {
            return false;
        }
        if ((describeEngagementResult.getSubject() == null) ^ (getSubject() == null)) {
            return false;
        }
        if (describeEngagementResult.getSubject() != null && !describeEngagementResult.getSubject().equals(getSubject())) {
            return false;
        }
        if ((describeEngagementResult.getContent() == null) ^ (getContent() == null)) {
            return false;
        }
        if (describeEngagementResult.getContent() != null && !describeEngagementResult.getContent().equals(getContent())) {
            return false;
        }
        if ((describeEngagementResult.getPublicSubject() == null) ^ (getPublicSubject() == null)) {
            return false;
        }
        if (describeEngagementResult.getPublicSubject() != null && !describeEngagementResult.getPublicSubject().equals(getPublicSubject())) {
            return false;
        }
        if ((describeEngagementResult.getPublicContent() == null) ^ (getPublicContent() == null)) {
            return false;
        }
        if (describeEngagementResult.getPublicContent() != null && !describeEngagementResult.getPublicContent().equals(getPublicContent())) {
            return false;
        }
        if ((describeEngagementResult.getIncidentId() == null) ^ (getIncidentId() == null)) {
            return false;
        }
        if (describeEngagementResult.getIncidentId() != null && !describeEngagementResult.getIncidentId().equals(getIncidentId())) {
            return false;
        }
        if ((describeEngagementResult.getCreatedTime() == null) ^ (getCreatedTime() == null)) {
            return false;
        }
        if (describeEngagementResult.getCreatedTime() != null && !describeEngagementResult.getCreatedTime().equals(getCreatedTime())) {
            return false;
        }
        if ((describeEngagementResult.getStoppedTime() == null) ^ (getStoppedTime() == null)) {
            return false;
        }
        if (describeEngagementResult.getStoppedTime() != null && !describeEngagementResult.getStoppedTime().equals(getStoppedTime())) {
            return false;
        }
        if ((describeEngagementResult.getPages() == null) ^ (getPages() == null)) {
            return false;
        }
        if (describeEngagementResult.getPages() != null && !describeEngagementResult.getPages().equals(getPages())) {
            return false;
        }
        if ((describeEngagementResult.getNextToken() == null) ^ (getNextToken() == null)) {
            return false;
        }
        // The last field records the result in equal instead of returning early; the outcome is
        // the same false.
        if (describeEngagementResult.getNextToken() != null && !describeEngagementResult.getNextToken().equals(getNextToken())) {
            equal = false;
        }
        return equal;
    }
}
