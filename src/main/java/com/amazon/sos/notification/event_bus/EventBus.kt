/*
 * Wraps a BehaviorSubject so each new subscriber first receives the latest event. Subscriptions
 * are tracked in a CompositeDisposable, so reset can dispose them before swapping subjects.
 */
package com.amazon.sos.notification.event_bus

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

open class EventBus<event : Any> {
    private var eventBus = BehaviorSubject.create<event>()

    private val compositeDisposable = CompositeDisposable()

    fun reset(eventBus: BehaviorSubject<event>) {
        compositeDisposable.clear()
        this.eventBus = eventBus
    }

    /*
     * Initialize should be called once to initialize the eventBus.
     */
    fun initialize(eventBus: BehaviorSubject<event>) {
        // Unlike reset, this leaves existing subscriptions attached to the old subject.
        this.eventBus = eventBus
    }

    fun send(event: event) = eventBus.onNext(event)

    fun subscribe(consumer: Consumer<event>): Disposable =
        eventBus.subscribe(consumer).also { compositeDisposable.add(it) }

    /**
     * Returns the latest event, or blocks until one is sent.
     */
    fun blockingFirst(): event = eventBus.blockingFirst()
}
