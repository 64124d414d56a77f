package com.amazon.sos.pinpoint

import android.content.Context
import com.amazonaws.mobile.config.AWSConfiguration
import io.reactivex.Completable

/**
 * Starts and stops the analytics session. The Completable methods push the device ARN and delivery
 * address to the endpoint.
 */
interface PinpointClient {
    /**
     * Start pinpoint analytics
     * @param context the Android context
     * @param awsConfiguration the aws configuration
     */
    fun start(context: Context?, awsConfiguration: AWSConfiguration)

    /**
     * Update the device arn
     * @param arn the device arn
     */
    fun setDeviceARN(arn: String): Completable

    /**
     * Update the endpoint
     */
    fun updateEndpoint(): Completable

    /**
     * Stop the pinpoint analytics
     */
    fun destroy()
}
