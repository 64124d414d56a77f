package com.amazon.sos.pinpoint.impl

import android.content.Context
import com.amazon.sos.pinpoint.PinpointClient
import com.amazonaws.mobile.config.AWSConfiguration

/**
 * Implements PinpointClient with empty bodies, so every call here has no effect.
 */
class PinpointFacadeClient: PinpointClient {
    override fun setDeviceARN(arn: String) {

    }

    override fun updateEndpoint() {

    }

    override fun destroy() {
    }

    override fun start(context: Context?, awsConfiguration: AWSConfiguration) {
    }

}
