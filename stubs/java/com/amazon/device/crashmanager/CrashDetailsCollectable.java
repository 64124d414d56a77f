// Stand-in for Amazon's crash manager library, which no registry serves: supplies extra key/value
// details that are written into each crash report.
package com.amazon.device.crashmanager;

import java.util.Map;

public interface CrashDetailsCollectable {
    Map<String, String> collect(Throwable throwable);
}
