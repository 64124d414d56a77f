/*
 * Carries the data of one described page as a mutable, Serializable value object: string
 * identifiers and message text, three Date timestamps, a list of Receipt entries and further
 * strings ending with nextToken. Each of the seventeen fields has a getter, a setter and a
 * with-method that assigns the field and returns this for chaining. The receipts list is copied
 * when set through a collection but extended by the varargs with-method. toString, hashCode and
 * equals visit the fields in declaration order, so a field added to the class has to be added to
 * all three to keep equal objects hashing alike.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class DescribePageResult implements Serializable {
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
     * These Date fields are stored and returned as the same references the caller passed, with no
     * copy; mutating such a Date afterwards changes this object's text, hash and equality.
     */
    private Date sentTime;
    private Date readTime;
    private Date deliveryTime;
    /**
     * Null until assigned. A null list and an empty list differ in every generated method:
     * toString omits the first and prints "receipts: []," for the second, hashCode uses 0 against
     * the empty list's hash, and equals treats them as unequal.
     */
    private List<Receipt> receipts;
    private String acceptCode;
    private String originalRegion;
    /**
     * Handled last in toString, hashCode and equals: its text has no trailing comma, its hash is
     * added after the final multiply, and a mismatch sets a flag instead of returning.
     */
    private String nextToken;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public DescribePageResult withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public String getEngagementArn() {
        return this.engagementArn;
    }

    public void setEngagementArn(String engagementArn) {
        this.engagementArn = engagementArn;
    }

    public DescribePageResult withEngagementArn(String engagementArn) {
        this.engagementArn = engagementArn;
        return this;
    }

    public String getContactArn() {
        return this.contactArn;
    }

    public void setContactArn(String contactArn) {
        this.contactArn = contactArn;
    }

    public DescribePageResult withContactArn(String contactArn) {
        this.contactArn = contactArn;
        return this;
    }

    public String getPlanArn() {
        return this.planArn;
    }

    public void setPlanArn(String planArn) {
        this.planArn = planArn;
    }

    public DescribePageResult withPlanArn(String planArn) {
        this.planArn = planArn;
        return this;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public DescribePageResult withSender(String sender) {
        this.sender = sender;
        return this;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public DescribePageResult withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public DescribePageResult withContent(String content) {
        this.content = content;
        return this;
    }

    public String getPublicSubject() {
        return this.publicSubject;
    }

    public void setPublicSubject(String publicSubject) {
        this.publicSubject = publicSubject;
    }

    public DescribePageResult withPublicSubject(String publicSubject) {
        this.publicSubject = publicSubject;
        return this;
    }

    public String getPublicContent() {
        return this.publicContent;
    }

    public void setPublicContent(String publicContent) {
        this.publicContent = publicContent;
    }

    public DescribePageResult withPublicContent(String publicContent) {
        this.publicContent = publicContent;
        return this;
    }

    public String getIncidentId() {
        return this.incidentId;
    }

    public void setIncidentId(String incidentId) {
        this.incidentId = incidentId;
    }

    public DescribePageResult withIncidentId(String incidentId) {
        this.incidentId = incidentId;
        return this;
    }

    public Date getSentTime() {
        return this.sentTime;
    }

    public void setSentTime(Date sentTime) {
        this.sentTime = sentTime;
    }

    public DescribePageResult withSentTime(Date sentTime) {
        this.sentTime = sentTime;
        return this;
    }

    public Date getReadTime() {
        return this.readTime;
    }

    public void setReadTime(Date readTime) {
        this.readTime = readTime;
    }

    public DescribePageResult withReadTime(Date readTime) {
        this.readTime = readTime;
        return this;
    }

    public Date getDeliveryTime() {
        return this.deliveryTime;
    }

    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public DescribePageResult withDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
        return this;
    }

    /**
     * Hands out the stored list itself, so callers that add or remove receipts are editing this
     * object's state directly.
     */
    public List<Receipt> getReceipts() {
        return this.receipts;
    }

    /**
     * Null clears the field; any other collection is copied into a new ArrayList in its iteration
     * order, so the caller may reuse or change its collection afterwards. The copy is shallow, so
     * each Receipt is shared with the caller.
     */
    public void setReceipts(Collection<Receipt> collection) {
        if (collection == null) {
            this.receipts = null;
        } else {
            this.receipts = new ArrayList<>(collection);
        }
    }

    /**
     * Extends an existing list, whether set earlier or built by a previous call, and adds each
     * receipt in argument order. For example withReceipts(r1).withReceipts(r2, r3) yields [r1, r2,
     * r3]. Calling it with no arguments on a null field leaves an empty list, not null.
     */
    public DescribePageResult withReceipts(Receipt... receipts) {
        // Capacity matches the argument count, so the first call adds its receipts without growing
        // the list.
        if (getReceipts() == null) {
            this.receipts = new ArrayList<>(receipts.length);
        }
        for (Receipt receipt : receipts) {
            this.receipts.add(receipt);
        }
        return this;
    }

    /**
     * Replaces rather than extends, since it goes through setReceipts; passing null resets the
     * field to null.
     */
    public DescribePageResult withReceipts(Collection<Receipt> collection) {
        setReceipts(collection);
        return this;
    }

    public String getAcceptCode() {
        return this.acceptCode;
    }

    public void setAcceptCode(String acceptCode) {
        this.acceptCode = acceptCode;
    }

    public DescribePageResult withAcceptCode(String acceptCode) {
        this.acceptCode = acceptCode;
        return this;
    }

    public String getOriginalRegion() {
        return this.originalRegion;
    }

    public void setOriginalRegion(String originalRegion) {
        this.originalRegion = originalRegion;
    }

    public DescribePageResult withOriginalRegion(String originalRegion) {
        this.originalRegion = originalRegion;
        return this;
    }

    public String getNextToken() {
        return this.nextToken;
    }

    public void setNextToken(String nextToken) {
        this.nextToken = nextToken;
    }

    public DescribePageResult withNextToken(String nextToken) {
        this.nextToken = nextToken;
        return this;
    }

    /**
     * Builds "{", then "name: value," for each non-null field in declaration order, then "}". Only
     * nextToken carries no trailing comma, so with engagementArn "e" and nextToken "n" set the
     * text is "{engagementArn: e,nextToken: n}". Without nextToken a comma precedes the closing
     * brace, as in "{engagementArn: e,}". Receipts print through the list's own toString.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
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
        if (getReceipts() != null) {
            sb.append("receipts: " + getReceipts() + ",");
        }
        if (getAcceptCode() != null) {
            sb.append("acceptCode: " + getAcceptCode() + ",");
        }
        if (getOriginalRegion() != null) {
            sb.append("originalRegion: " + getOriginalRegion() + ",");
        }
        if (getNextToken() != null) {
            sb.append("nextToken: " + getNextToken());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * Same 31-multiplier fold in equals' field order: the seed gives 31 plus the hash of arn, and
     * each later field multiplies the running total by 31 and adds its own hash, 0 for null. With
     * every field null the result is 31 to the seventeenth power, wrapped to int. Overflow wraps
     * silently, which is harmless because only agreement with equals matters.
     */
    public int hashCode() {
        int nextTokenHash = 0;
        int hashCode = ((((((((((((((((((((((((((((((((getArn() == null ? 0 : getArn().hashCode()) + 31) * 31) + (getEngagementArn() == null ? 0 : getEngagementArn().hashCode())) * 31) + (getContactArn() == null ? 0 : getContactArn().hashCode())) * 31) + (getPlanArn() == null ? 0 : getPlanArn().hashCode())) * 31) + (getSender() == null ? 0 : getSender().hashCode())) * 31) + (getSubject() == null ? 0 : getSubject().hashCode())) * 31) + (getContent() == null ? 0 : getContent().hashCode())) * 31) + (getPublicSubject() == null ? 0 : getPublicSubject().hashCode())) * 31) + (getPublicContent() == null ? 0 : getPublicContent().hashCode())) * 31) + (getIncidentId() == null ? 0 : getIncidentId().hashCode())) * 31) + (getSentTime() == null ? 0 : getSentTime().hashCode())) * 31) + (getReadTime() == null ? 0 : getReadTime().hashCode())) * 31) + (getDeliveryTime() == null ? 0 : getDeliveryTime().hashCode())) * 31) + (getReceipts() == null ? 0 : getReceipts().hashCode())) * 31) + (getAcceptCode() == null ? 0 : getAcceptCode().hashCode())) * 31) + (getOriginalRegion() == null ? 0 : getOriginalRegion().hashCode())) * 31;
        if (getNextToken() != null) {
            nextTokenHash = getNextToken().hashCode();
        }
        return hashCode + nextTokenHash;
    }

    /**
     * Two instances are equal when each of the seventeen fields is null on both or equal by its
     * own equals; receipts compare as lists, so order and count matter. Checks stop at the first
     * differing field. The instanceof test accepts subclass instances.
     */
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DescribePageResult)) {
            return false;
        }
        DescribePageResult describePageResult = (DescribePageResult) obj;
        // The XOR catches exactly one side being null. It is required because the next check only
        // runs when the other object's value is non-null, so a null there against a non-null arn
        // here would otherwise slip through as equal.
        if ((describePageResult.getArn() == null) ^ (getArn() == null)) {
            return false;
        }
        if (describePageResult.getArn() != null && !describePageResult.getArn().equals(getArn())) {
            return false;
        }
        if ((describePageResult.getEngagementArn() == null) ^ (getEngagementArn() == null)) {
            return false;
        }
        if (describePageResult.getEngagementArn() != null && !describePageResult.getEngagementArn().equals(getEngagementArn())) {
            return false;
        }
        if ((describePageResult.getContactArn() == null) ^ (getContactArn() == null)) {
            return false;
        }
        if (describePageResult.getContactArn() != null && !describePageResult.getContactArn().equals(getContactArn())) {
            return false;
        }
        if ((describePageResult.getPlanArn() == null) ^ (getPlanArn() == null)) {
            return false;
        }
        if (describePageResult.getPlanArn() != null && !describePageResult.getPlanArn().equals(getPlanArn())) {
            return false;
        }
        if ((describePageResult.getSender() == null) ^ (getSender() == null)) {
            return false;
        }
        if (describePageResult.getSender() != null && !describePageResult.getSender().equals(getSender())) {
            return false;
        }
        if ((describePageResult.getSubject() == null) ^ (getSubject() == null)) {
            return false;
        }
        if (describePageResult.getSubject() != null && !describePageResult.getSubject().equals(getSubject())) {
            return false;
        }
        if ((describePageResult.getContent() == null) ^ (getContent() == null)) {
            return false;
        }
        if (describePageResult.getContent() != null && !describePageResult.getContent().equals(getContent())) {
            return false;
        }
        if ((describePageResult.getPublicSubject() == null) ^ (getPublicSubject() == null)) {
            return false;
        }
        if (describePageResult.getPublicSubject() != null && !describePageResult.getPublicSubject().equals(getPublicSubject())) {
            return false;
        }
        if ((describePageResult.getPublicContent() == null) ^ (getPublicContent() == null)) {
            return false;
        }
        if (describePageResult.getPublicContent() != null && !describePageResult.getPublicContent().equals(getPublicContent())) {
            return false;
        }
        if ((describePageResult.getIncidentId() == null) ^ (getIncidentId() == null)) {
            return false;
        }
        if (describePageResult.getIncidentId() != null && !describePageResult.getIncidentId().equals(getIncidentId())) {
            return false;
        }
        if ((describePageResult.getSentTime() == null) ^ (getSentTime() == null)) {
            return false;
        }
        if (describePageResult.getSentTime() != null && !describePageResult.getSentTime().equals(getSentTime())) {
            return false;
        }
        if ((describePageResult.getReadTime() == null) ^ (getReadTime() == null)) {
            return false;
        }
        if (describePageResult.getReadTime() != null && !describePageResult.getReadTime().equals(getReadTime())) {
            return false;
        }
        if ((describePageResult.getDeliveryTime() == null) ^ (getDeliveryTime() == null)) {
            return false;
        }
        if (describePageResult.getDeliveryTime() != null && !describePageResult.getDeliveryTime().equals(getDeliveryTime())) {
            return false;
        }
        if ((describePageResult.getReceipts() == null) ^ (getReceipts() == null)) {
            return false;
        }
        if (describePageResult.getReceipts() != null && !describePageResult.getReceipts().equals(getReceipts())) {
            return false;
        }
        if ((describePageResult.getAcceptCode() == null) ^ (getAcceptCode() == null)) {
            return false;
        }
        if (describePageResult.getAcceptCode() != null && !describePageResult.getAcceptCode().equals(getAcceptCode())) {
            return false;
        }
        if ((describePageResult.getOriginalRegion() == null) ^ (getOriginalRegion() == null)) {
            return false;
        }
        if (describePageResult.getOriginalRegion() != null && !describePageResult.getOriginalRegion().equals(getOriginalRegion())) {
            return false;
        }
        if ((describePageResult.getNextToken() == null) ^ (getNextToken() == null)) {
            return false;
        }
        // nextToken, checked last, clears equal instead of returning; the result matches the early
        // returns above.
        if (describePageResult.getNextToken() != null && !describePageResult.getNextToken().equals(getNextToken())) {
            equal = false;
        }
        return equal;
    }
}
