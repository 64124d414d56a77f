// Stand-in for Amazon's Coral Android client library, which no registry serves: turns an
// operation's input into the request that ClientBase sends.
package com.amazon.CoralAndroidClient.ClientBase;

public interface Marshaller<T> {
    ClientRequest marshal(T input);
}
