// Stand-in for Amazon's Coral Android client library, which no registry serves: the marker type of
// a value that a call sends.
package com.amazon.CoralAndroidClient.ClientBase;

public interface ClientInput {
}
