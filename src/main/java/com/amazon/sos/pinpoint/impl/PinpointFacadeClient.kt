package com.amazon.sos.pinpoint.impl

import android.content.Context
import com.amazon.sos.pinpoint.PinpointClient
import com.amazonaws.mobile.config.AWSConfiguration
import io.reactivex.Completable

/**
 * Implements PinpointClient with empty bodies (the Completables complete at once), so every call
 * here has no effect.
 */
class PinpointFacadeClient: PinpointClient {
    override fun setDeviceARN(arn: String): Completable {
        return Completable.complete()
    }

    override fun updateEndpoint(): Completable {
        return Completable.complete()
    }

    override fun destroy() {
    }

    override fun start(context: Context?, awsConfiguration: AWSConfiguration) {
    }

}
