/*
 * Tests the Store singleton directly, using stub epics that record what they receive. Rx
 * schedulers are made synchronous before each test, and middleware, listeners and plugins are
 * reset after it, because the Store keeps its state for the whole process. One test checks the
 * order of reducer, epic and dispatched answer; the other dispatches 1000 pushes from four
 * threads.
 */
package com.amazon.sos.redux

import com.amazon.sos.app.actions.AppAction
import com.amazon.sos.app.reducers.AppReducer
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.log.Logger
import com.amazon.sos.login.reducers.LoginStage
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.NavigationReducer
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.redux.util.CompositeReducer
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicInteger

/** Dispatch runs the reducers, then hands the action and the reduced state to the epic, whose answers are dispatched in turn. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoreTest {
    @Before
    fun synchronous() {
        // Trampoline runs io and main-thread work on the calling thread, so what a dispatch
        // schedules there finishes before dispatch returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        // Stopping these keeps one test's epic and listeners from reacting to the next test's
        // dispatches.
        Store.stopMiddleware()
        Store.stopListeners()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun dispatchReducesThenRunsTheEpicAndDispatchesItsActions() {
        val seen = mutableListOf<Pair<Action, AppState>>()
        val epic = object : Epic<AppState> {
            override fun map(action: Action, state: AppState): Observable<out Action> {
                seen += action to state
                // Only the push gets an answer. NotActivated reaches the epic too and maps to
                // nothing, so the chain ends after two calls.
                return if (action is NavigationAction.Push) Observable.just(AppAction.NotActivated) else Observable.empty()
            }
        }
        Store.initialize(CompositeReducer(AppReducer(), NavigationReducer()), epic, AppState(), Logger)
        val stages = mutableListOf<LoginStage>()
        // The test expects the listener to report the current stage at once (None) and again when
        // NotActivated changes it (RequiresAuth).
        Store.listen({ it.deviceCreationState.stage }) { stages += it }

        Store.dispatch(NavigationAction.Push(Screen("A")))

        assertEquals(listOf(NavigationAction.Push(Screen("A")), AppAction.NotActivated), seen.map { it.first })
        // The state handed to the epic with the push already holds the new screen, which shows
        // that reduction ran first.
        assertEquals(Screen("A"), seen.first().second.navigationState.pages.peek())
        assertEquals(listOf(LoginStage.None, LoginStage.Login.RequiresAuth), stages)
    }

    /** The UI, timers, push handlers and epics dispatch from their own threads: each action is reduced and reaches the epic. */
    @Test
    fun dispatchesFromSeveralThreadsAreNeitherLostNorReducedTwiceAgainstOneState() {
        val seen = AtomicInteger()
        val epic = object : Epic<AppState> {
            override fun map(action: Action, state: AppState): Observable<out Action> {
                seen.incrementAndGet()
                return Observable.empty()
            }
        }
        Store.initialize(NavigationReducer(), epic, AppState(), Logger)
        var screens = 0
        Store.listen({ it.navigationState.pages.size }) { screens = it }

        // Four threads each push 250 distinct screens: 4 × 250 = 1000 dispatches.
        val threads = (1..4).map { thread -> Thread { repeat(250) { Store.dispatch(NavigationAction.Push(Screen("$thread-$it"))) } } }
        threads.forEach { it.start() }
        threads.forEach { it.join() }

        assertEquals(1000, seen.get())
        // The assertion expects the starting stack to hold two pages, so 1000 pushes give 1002; a
        // lost or doubled reduction would change the count.
        assertEquals(2 + 1000, screens)
    }
}
