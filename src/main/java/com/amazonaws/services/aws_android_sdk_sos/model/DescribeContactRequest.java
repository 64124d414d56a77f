/*
 * Request carrying a single arn for a describe-contact call, built on the SDK's
 * AmazonWebServiceRequest base class. The setter and the chaining withArn assign the same field,
 * and toString, hashCode and equals depend on arn alone.
 */
package com.amazonaws.services.aws_android_sdk_sos.model;

import com.amazonaws.AmazonWebServiceRequest;

import java.io.Serializable;

public class DescribeContactRequest extends AmazonWebServiceRequest implements Serializable {
    private String arn;

    public String getArn() {
        return this.arn;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }

    public DescribeContactRequest withArn(String arn) {
        this.arn = arn;
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        if (getArn() != null) {
            sb.append("arn: " + getArn());
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * With arn null the hash is 31 * 1 + 0 = 31; otherwise it is 31 plus the string's hash,
     * wrapping on int overflow.
     */
    public int hashCode() {
        final int prime = 31;
        int hashCode = 1;

        hashCode = prime * hashCode + (getArn() == null ? 0 : getArn().hashCode());

        return hashCode;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DescribeContactRequest)) {
            return false;
        }
        DescribeContactRequest other = (DescribeContactRequest) obj;
        // Two null arns are equal, but one null and one set are not.
        if ((other.getArn() == null) ^ (getArn() == null)) {
            return false;
        }
        if (other.getArn() != null && !other.getArn().equals(getArn())) {
            return false;
        }
        return true;
    }
}
