/*
 * Wraps a single AccessToken; equality and hash depend entirely on that token's own equals and
 * hashCode, so two requests match exactly when their tokens do.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

/**
 * Request for the app download link; DownloadResponse carries the redirect path.
 */
public class DownloadRequest implements ClientOutput, ClientInput
{
    public AccessToken getAccessToken()
    {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken)
    {
        this.accessToken = accessToken;
    }

    @Override
    public int hashCode()
    {
        // Replacing the token held here, or changing a field inside that token, changes this
        // request's hash.
        return Helper.hash(classNameHashCode, accessToken);
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (!(other instanceof DownloadRequest))
        {
            // null or any other type gives false.
            result = false;
        }
        else
        {
            DownloadRequest obj = (DownloadRequest)other;
            result = Helper.equals(this.accessToken, obj.accessToken);
        }

        return result;
    }

    private AccessToken accessToken;
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.DownloadRequest");
}
