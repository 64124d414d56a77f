/*
 * Wraps the Firebase Messaging token task in an RxJava Single, with success and failure listeners
 * forwarding to the emitter. Subscribers get one token string or one error.
 */
package com.amazon.sos.notification;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Single;

/**
 * Gives this device's push token, which the backend stores as the channel's delivery address.
 */
public class DeliveryAddressGetter {
    /**
     * Listeners run on the thread that completes the token task, so a caller blocking on the
     * Single off the main thread is not waiting on the main thread.
     */
    public Single<String> getDeliveryAddress() {
        // The token is requested again for each subscription. tryOnError drops a failure that
        // arrives after disposal instead of reporting it as undeliverable.
        return Single.create(emitter -> FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(Runnable::run, emitter::onSuccess)
                .addOnFailureListener(Runnable::run, emitter::tryOnError));
    }
}
