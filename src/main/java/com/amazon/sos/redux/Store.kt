/*
 * Holds one process-wide store and forwards each call to it. initialize must run first: it seeds a
 * replaying state subject and builds the implementation, whose constructor starts the middleware.
 * Every other member dereferences the store with !!, so calling one before initialize throws
 * NullPointerException. A later initialize replaces the held store.
 */
package com.amazon.sos.redux

import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.log.Logger
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.redux.core.Reducer
import com.amazon.sos.redux.core.State

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

object Store {
    private var store: StoreImpl<out State>? = null
    fun <S : State> initialize(
        reducer: Reducer<S>,
        epic: Epic<S>,
        initialState: S,
        logger: Logger
    ) {
        val reducedActionStream = PublishSubject.create<Action>()
        // BehaviorSubject replays the latest state to each new subscriber, so a new listener
        // receives the current state at once; toSerialized serializes onNext calls that come from
        // different threads.
        val stateChanges = BehaviorSubject.create<S>().toSerialized()
        val middlewareCompositeDisposable = CompositeDisposable()
        val listenerCompositeDisposable = CompositeDisposable()
        // Seeding comes before StoreImpl is built, so the subscription its init creates sets
        // currentState at once, and the first dispatch does not meet a null currentState!!.
        stateChanges.onNext(initialState)
        store =
            StoreImpl(
                reducer,
                epic,
                stateChanges,
                reducedActionStream,
                middlewareCompositeDisposable,
                listenerCompositeDisposable,
                logger = logger
            )
    }

    fun startMiddleware() {
        store!!.startMiddleware()
    }

    fun stopMiddleware() {
        store!!.stopMiddleware()
    }

    fun stopListeners() {
        store!!.stopListeners()
    }

    /**
     * The cast is unchecked. The state given to initialize must be an AppState, or the selector
     * fails with ClassCastException on the first emission.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> listen(
        selector: (AppState) -> T,
        action: (T) -> Unit
    ): Disposable {
        return (store as StoreImpl<AppState>?)!!.listen(selector, action)
    }

    @Suppress("UNCHECKED_CAST")
    fun listen(
        action: (AppState) -> Unit
    ): Disposable {
        // Selects the whole state, so the action runs again whenever a newly reduced AppState is
        // not equal to the previous one.
        return (store as StoreImpl<AppState>?)!!.listen { action(it) }
    }

    fun dispatch(action: Action) {
        store!!.dispatch(action)
    }
}
