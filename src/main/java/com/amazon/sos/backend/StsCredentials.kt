/*
 * Adapts the STS Credentials model to AWSSessionCredentials by forwarding each getter to the
 * wrapped object, which is read at every call.
 */
package com.amazon.sos.backend

import com.amazonaws.auth.AWSSessionCredentials
import com.amazonaws.services.securitytoken.model.Credentials

/**
 * The temporary credentials that STS handed out, as the session credentials the AWS clients and
 * the request signer take (access key, secret key and session token).
 */
class StsCredentials(private val credentials: Credentials) : AWSSessionCredentials {
    override fun getAWSAccessKeyId(): String = credentials.accessKeyId

    override fun getAWSSecretKey(): String = credentials.secretAccessKey

    override fun getSessionToken(): String = credentials.sessionToken
}
