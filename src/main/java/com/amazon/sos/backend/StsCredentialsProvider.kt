/*
 * Supplies AWS SDK credentials by requesting IAM role credentials for roleArn through the STS
 * request service and wrapping them as session credentials. Both methods lock on the instance, so
 * requests made through this provider never overlap.
 */
package com.amazon.sos.backend

import com.amazon.sos.log.Logger
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.services.securitytoken.model.Credentials

class StsCredentialsProvider(
  private val stsRequestService: StsRequestService,
  private val roleArn: String,
  private val region: String = "us-west-2"
) : AWSCredentialsProvider {

  private val TAG = "StsCredentialsProvider"

  override fun getCredentials(): AWSCredentials? {
    synchronized(this) {
      var credentialsIAMRole: Credentials? = null
      try {
        // Nothing is cached: each call waits synchronously on a new request.
        credentialsIAMRole =
          stsRequestService.retrieveRefreshedIAMRoleCredentials(region, roleArn).blockingGet()
        return BasicSessionCredentials(
          credentialsIAMRole?.accessKeyId,
          credentialsIAMRole?.secretAccessKey,
          credentialsIAMRole?.sessionToken
        )
      } catch (throwable: Throwable) {
        // Failures are logged and fall through to return null, so callers must handle missing
        // credentials.
        Logger.e(TAG, "getCredentials", "Error: ${throwable.message}", throwable)
      }
    }
    return null
  }

  override fun refresh() {
    synchronized(this) {
      try {
        // Blocks until the request finishes, but its result is not kept and any error is
        // swallowed.
        stsRequestService.retrieveRefreshedIAMRoleCredentials("US_WEST_2", roleArn)
          .blockingGet()
      } catch (throwable: Throwable) {
        // Refresh failures are ignored
      }
    }
  }
}
