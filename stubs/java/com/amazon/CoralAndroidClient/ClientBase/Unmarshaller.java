// Stand-in for Amazon's Coral Android client library, which no registry serves: turns a reply body
// into the operation's output (2xx) or into the service's exception (any other status).
package com.amazon.CoralAndroidClient.ClientBase;

import com.amazon.CoralAndroidClient.Exception.CoralException;
import com.amazon.CoralAndroidClient.Exception.NativeException;

public interface Unmarshaller {
    ClientOutput UnmarshalOutput(String body) throws NativeException;

    CoralException UnmarshalException(String body) throws NativeException;
}
