// Stand-in for Amazon's Coral Android client library, which no registry serves: the marker type of
// a value that a call returns (what an Unmarshaller makes of a reply body).
package com.amazon.CoralAndroidClient.ClientBase;

public interface ClientOutput {
}
