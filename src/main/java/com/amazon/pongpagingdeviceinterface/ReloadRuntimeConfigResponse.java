/*
 * Carries a status and a message back from a reload; both are plain strings set separately, and
 * equals and hashCode compare them together.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

/**
 * Outcome of a runtime config reload.
 */
public class ReloadRuntimeConfigResponse implements ClientOutput, ClientInput
{
    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    @Override
    public int hashCode()
    {
        // Same field pair as DeleteAnonymousSNSEndpointResponse, but the class-name constant here
        // differs, and equals also requires this type or a subclass.
        return Helper.hash(classNameHashCode, message, status);
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        // null gives false.
        if (!(other instanceof ReloadRuntimeConfigResponse))
        {
            result = false;
        }
        else
        {
            ReloadRuntimeConfigResponse obj = (ReloadRuntimeConfigResponse)other;
            result = Helper.equals(this.message, obj.message)
                && Helper.equals(this.status, obj.status);
        }

        return result;
    }

    private String message;
    private String status;
    /**
     * Hash seed from the fully qualified class name, computed once.
     */
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.ReloadRuntimeConfigResponse");
}
