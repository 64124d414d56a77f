package com.amazon.sos.notification.event_bus.events

/**
 * Sealed, so a when over these events can be exhaustive without an else branch; every subclass is
 * declared here.
 */
sealed class ActivationCodeEvent {

    /**
     * Event to be posted to the event bus when an activation code is received
     */
    data class ActivationCodeReceived(val activationCode: String) : ActivationCodeEvent()

    /**
     * Event to be broadcast when activation code is expired
     */
    object ActivationCodeExpired : ActivationCodeEvent()

    /**
     * Event to be broadcast when we hit max number of activation attempts
     */
    object ExceededMaxActivationCodeAttempts : ActivationCodeEvent()
}
