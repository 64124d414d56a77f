/*
 * Holds one page's message id, subject and content as separately settable strings. hashCode and
 * equals cover all three, so a page with the same id but different text is a different value.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

/**
 * A page as the PullPage operation returns it.
 */
public class Page implements ClientOutput, ClientInput
{
    public String getMessageId()
    {
        return messageId;
    }

    public void setMessageId(String messageId)
    {
        this.messageId = messageId;
    }

    public String getSubject()
    {
        return subject;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    @Override
    public int hashCode()
    {
        // The class-name constant comes first, then the three fields in declaration order.
        return Helper.hash(classNameHashCode, messageId, subject, content);
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        // null and other types fail here without reading any field.
        if (!(other instanceof Page))
        {
            result = false;
        }
        else
        {
            Page obj = (Page)other;
            result = Helper.equals(this.messageId, obj.messageId)
                && Helper.equals(this.subject, obj.subject)
                && Helper.equals(this.content, obj.content);
        }

        return result;
    }

    private String messageId;
    private String subject;
    private String content;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.Page");
}
