/*
 * Carries only a message, handed unchanged to the base exception; it adds no fields or behaviour.
 */
package com.amazon.pongpagingdeviceinterface;

import com.amazon.CoralAndroidClient.Exception.CoralException;

/**
 * The service's error for a callback whose caller it could not authenticate.
 */
public class AuthenticationException extends CoralException
{
    public AuthenticationException(String message)
    {
        super(message);
    }
}
