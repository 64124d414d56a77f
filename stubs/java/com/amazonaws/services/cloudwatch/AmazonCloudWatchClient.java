// Stand-in for the AWS SDK's CloudWatch client (aws-android-sdk-cloudwatch, which no registry
// serves), built on aws-android-sdk-core. The app only constructs it and sets its region (which
// points it at the "monitoring" endpoint); it calls no operation on it, so none is written here.
package com.amazonaws.services.cloudwatch;

import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentialsProvider;

public class AmazonCloudWatchClient extends AmazonWebServiceClient {
    /** The credentials would sign operations; with none called, they are not kept. */
    public AmazonCloudWatchClient(AWSCredentialsProvider credentialsProvider) {
        // Always a default ClientConfiguration; the SDK client also has constructors that take
        // one.
        super(new ClientConfiguration());
        setServiceNameIntern("monitoring");
        endpointPrefix = "monitoring";
        setEndpoint("monitoring.us-east-1.amazonaws.com");
    }
}
