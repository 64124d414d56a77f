// Stand-in for Amazon's Coral Android client library, which no registry serves: the equality and
// hash helpers that the model classes' equals() and hashCode() call.
package com.amazon.CoralAndroidClient.ClientBase;

import java.util.Arrays;
import java.util.Objects;

public final class Helper {

    private Helper() {
    }

    /** Null-safe; arrays compare by content. */
    public static boolean equals(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }

    /** One hash over all values; arrays hash by content. */
    public static int hash(Object... values) {
        return Arrays.deepHashCode(values);
    }
}
