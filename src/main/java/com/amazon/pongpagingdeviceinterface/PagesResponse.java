/*
 * Mutable holder combining a continuation string, a nested DapiResponse, a list of operation
 * strings and a list of Page entries. It serves as both ClientInput and ClientOutput, and equals
 * and hashCode cover all four fields.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

import java.util.List;

public class PagesResponse implements ClientOutput, ClientInput
{
    public String getContinuationString()
    {
        return continuationString;
    }
    
    public void setContinuationString(String continuationString)
    {
        this.continuationString = continuationString;
    }

    public DapiResponse getDapiResponse()
    {
        return dapiResponse;
    }
    
    public void setDapiResponse(DapiResponse dapiResponse)
    {
        this.dapiResponse = dapiResponse;
    }

    /**
     * Returns the stored list reference, so caller edits show up here and change the hash.
     */
    public List<String> getOperations()
    {
        return operations;
    }
    
    public void setOperations(List<String> operations)
    {
        this.operations = operations;
    }

    /**
     * Like getOperations, this returns the live list, not a copy.
     */
    public List<Page> getPages()
    {
        return pages;
    }
    
    public void setPages(List<Page> pages)
    {
        this.pages = pages;
    }
    
    @Override
    public int hashCode()
    {
        // Field order matches equals, with the class constant first.
        return Helper.hash(classNameHashCode, continuationString, dapiResponse, operations, pages);
    }
    
    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (!(other instanceof PagesResponse))
        {
            result = false;
        }
        else
        {
            PagesResponse obj = (PagesResponse)other;
            // The continuation string is compared first, then the nested response, then both
            // lists.
            result = Helper.equals(this.continuationString, obj.continuationString)
                && Helper.equals(this.dapiResponse, obj.dapiResponse)
                && Helper.equals(this.operations, obj.operations)
                && Helper.equals(this.pages, obj.pages);
        }

        return result;
    }

    private String continuationString;
    private DapiResponse dapiResponse;
    private List<String> operations;
    private List<Page> pages;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.PagesResponse");
}
