// Stand-in for Amazon's metrics client library, which no registry serves: where a component (here
// the crash manager stand-in) records its counters.
package com.amazon.client.metrics.common;

public interface MetricsFactory {
    void record(String program, String metric, double value);
}
