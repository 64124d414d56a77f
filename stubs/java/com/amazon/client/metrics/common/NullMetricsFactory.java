// Stand-in for Amazon's metrics client library, which no registry serves: the factory that
// publishes nothing; each metric only goes to the debug log.
package com.amazon.client.metrics.common;

import android.util.Log;

public class NullMetricsFactory implements MetricsFactory {
    @Override
    public void record(String program, String metric, double value) {
        Log.d("NullMetricsFactory", program + "." + metric + "=" + value);
    }
}
