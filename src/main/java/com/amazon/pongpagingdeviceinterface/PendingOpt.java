/*
 * Names one pending operation by id and operation string; both start null. Equality and hashing
 * use the two together, so two entries with one id but different operations stay distinct.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

/**
 * An operation pending on the device, pulled and then acknowledged.
 */
public class PendingOpt implements ClientOutput, ClientInput
{
    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getOperation()
    {
        return operation;
    }

    public void setOperation(String operation)
    {
        this.operation = operation;
    }

    @Override
    public int hashCode()
    {
        // Changing id or operation after storing the object in a hash-based collection changes its
        // hash.
        return Helper.hash(classNameHashCode, id, operation);
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        // Returns false for null and for other types.
        if (!(other instanceof PendingOpt))
        {
            result = false;
        }
        else
        {
            PendingOpt obj = (PendingOpt)other;
            result = Helper.equals(this.id, obj.id)
                && Helper.equals(this.operation, obj.operation);
        }

        return result;
    }

    private String id;
    private String operation;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.PendingOpt");
}
