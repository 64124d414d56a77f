/*
 * Gets temporary credentials from the security token service by assuming a role with a web
 * identity token. It caches them per role in a map shared by every instance. generateCredentials
 * returns the cached entry while isCredentialsExpired says it is still fresh; otherwise it builds
 * an assume-role request and stores the result. resetCredentials nulls an entry so the next call
 * fetches again.
 */
package com.amazon.sos.credentials

import com.amazon.sos.backend.FederatedTokenGetter
import com.amazon.sos.services.ServiceLocator
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.regions.Region
import com.amazonaws.services.securitytoken.AWSSecurityTokenServiceClient
import com.amazonaws.services.securitytoken.model.AssumeRoleWithWebIdentityRequest
import com.amazonaws.services.securitytoken.model.Credentials

import io.reactivex.Single

import java.util.Date

class CredentialsGenerator(federatedTokenGetter: FederatedTokenGetter) {

    fun isCredentialsExpired(roleArn: String = ROLE_ARN): Boolean {
        if (credentialsMap[roleArn] != null) {
            val credentials: Credentials = credentialsMap[roleArn]!!
            // Credentials count as expired once no more than the buffer remains. For example,
            // credentials expiring in 10 minutes leave 600000 ms, which is under 900000, so this
            // returns true.
            return (credentials.expiration.time - Date().time) <= STS_EXPIRATION_BUFFER
        }
        return true
    }

    fun getCachedCredentials(roleArn: String = ROLE_ARN): Credentials? {
        return credentialsMap[roleArn]
    }

    /*
    @param idToken the web identity token used for the assume role call.
    @param regionName the region of the STS endpoint.
    @return the Single<Credentials> source, which returns the cached credentials while they are valid,
    otherwise the credentials returned from the assume role call.
    */
    fun generateCredentials(idToken: String, regionName: String, roleArn: String = ROLE_ARN): Single<Credentials> {
        // The cached value is non-null here, because a missing or null entry counts as expired.
        if (!isCredentialsExpired(roleArn)) {
            return Single.just(credentialsMap[roleArn])
        }

        synchronized(this) {
            val stsClient = AWSSecurityTokenServiceClient(AnonymousAWSCredentials())
            stsClient.setRegion(Region.getRegion(regionName))
            stsClient.setEndpoint(System.getProperty("endpoint.sts") ?: STS_ENDPOINT_FORMAT.format(regionName))
            val stsRequest = AssumeRoleWithWebIdentityRequest()
            stsRequest.setRoleArn(roleArn)
            stsRequest.setRoleSessionName(ServiceLocator.federatedTokenGetter.getSub())
            stsRequest.setWebIdentityToken(idToken)
            // The service call runs each time the Single is subscribed, after the synchronized
            // block has returned. On failure, retry resubscribes up to MAX_ATTEMPTS more times, so
            // there are up to four calls in all.
            return Single.create<Credentials> {
                try {
                    val credentials = stsClient.assumeRoleWithWebIdentity(stsRequest).getCredentials()
                    credentialsMap[roleArn] = credentials
                    it.onSuccess(credentials)
                } catch (e: Exception) {
                    it.tryOnError(e)
                }
            }.retry(MAX_ATTEMPTS.toLong())
        }
    }

    /**
     * Clears the cached credentials for the given role
     */
    fun resetCredentials(roleArn: String = ROLE_ARN) {
        synchronized(this) {
            // Stores null rather than removing the key; isCredentialsExpired treats both cases the
            // same.
            credentialsMap[roleArn] = null
        }
    }

    companion object {
        private const val MAX_ATTEMPTS = 3
        const val STS_EXPIRATION_BUFFER = 900000 // 15 minutes
        private const val ROLE_ARN = "arn:aws:iam::000000000000:role/ROLE_NAME_PLACEHOLDER"
        private const val STS_ENDPOINT_FORMAT = "https://sts.%s.amazonaws.com"
        private val credentialsMap = hashMapOf<String, Credentials?>()
    }
}
