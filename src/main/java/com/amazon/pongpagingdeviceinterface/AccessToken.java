/*
 * Holds the five values a device passes with its calls, set and read through plain accessors.
 * hashCode and equals both cover all five fields, so two tokens with the same values are
 * interchangeable as map keys or set members.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.ClientBase.ClientInput;
import com.amazon.CoralAndroidClient.ClientBase.ClientOutput;
import com.amazon.CoralAndroidClient.ClientBase.Helper;

/**
 * The token a device sends with its calls: device id, token, platform, app and config versions.
 */
public class AccessToken implements ClientOutput, ClientInput
{
    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public String getPlatform()
    {
        return platform;
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    public String getAppVersion()
    {
        return appVersion;
    }

    public void setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
    }

    public Long getConfigVersion()
    {
        return configVersion;
    }

    public void setConfigVersion(Long configVersion)
    {
        this.configVersion = configVersion;
    }

    @Override
    public int hashCode()
    {
        // Seeds the hash with the class-name constant, then the same five fields equals compares;
        // changing a field while the token is a hash key or set member changes its hash.
        return Helper.hash(classNameHashCode, id, token, platform, appVersion, configVersion);
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        // instanceof also rejects null, so equals(null) is false.
        if (!(other instanceof AccessToken))
        {
            result = false;
        }
        else
        {
            AccessToken obj = (AccessToken)other;
            result = Helper.equals(this.id, obj.id)
                && Helper.equals(this.token, obj.token)
                && Helper.equals(this.platform, obj.platform)
                && Helper.equals(this.appVersion, obj.appVersion)
                && Helper.equals(this.configVersion, obj.configVersion);
        }

        return result;
    }

    /**
     * All fields start null until a setter runs.
     */
    private String id;
    private String token;
    private String platform;
    private String appVersion;
    /**
     * Boxed, so an unset config version stays null and is distinct from zero.
     */
    private Long configVersion;
    /**
     * Computed once from the fully qualified class name.
     */
    private static final int classNameHashCode = Helper.hash("com.amazon.pongpagingdeviceinterface.AccessToken");
}
