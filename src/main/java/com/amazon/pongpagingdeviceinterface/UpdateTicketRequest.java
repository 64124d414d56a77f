/*
 * Bundles the caller's AccessToken with a ticket id and new status and impact strings; each is set
 * on its own and may stay null. equals and hashCode cover all four, including the nested token, so
 * two requests for the same ticket with different tokens differ.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

/**
 * Request changing a ticket's status or impact, the fields TicketResponse returns.
 */
public class UpdateTicketRequest implements ClientOutput, ClientInput
{
    public AccessToken getAccessToken()
    {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken)
    {
        this.accessToken = accessToken;
    }

    public String getImpact()
    {
        return impact;
    }

    public void setImpact(String impact)
    {
        this.impact = impact;
    }

    public String getTicketId()
    {
        return ticketId;
    }

    public void setTicketId(String ticketId)
    {
        this.ticketId = ticketId;
    }

    public String getTicketStatus()
    {
        return ticketStatus;
    }

    public void setTicketStatus(String ticketStatus)
    {
        this.ticketStatus = ticketStatus;
    }

    @Override
    public int hashCode()
    {
        // The nested AccessToken contributes its own hash, so changing the token's fields also
        // changes this request's hash.
        return Helper.hash(classNameHashCode, accessToken, impact, ticketId, ticketStatus);
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        // null and other types give false.
        if (!(other instanceof UpdateTicketRequest))
        {
            result = false;
        }
        else
        {
            UpdateTicketRequest obj = (UpdateTicketRequest)other;
            result = Helper.equals(this.accessToken, obj.accessToken)
                && Helper.equals(this.impact, obj.impact)
                && Helper.equals(this.ticketId, obj.ticketId)
                && Helper.equals(this.ticketStatus, obj.ticketStatus);
        }

        return result;
    }

    private AccessToken accessToken;
    private String impact;
    private String ticketId;
    private String ticketStatus;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.UpdateTicketRequest");
}
