/*
 * Combines several epics into one by merging every epic's output stream for the same action and
 * state into a single observable.
 */
package com.amazon.sos.redux.util

import com.amazon.sos.redux.core.Action
import com.amazon.sos.redux.core.Epic
import com.amazon.sos.redux.core.State
import io.reactivex.Observable

class CompositeEpic<S : State>(private vararg val epics: Epic<S>) : Epic<S> {
    override fun map(action: Action, state: S): Observable<Action> {
        // The fold starts from an empty stream, so with no epics the result completes without
        // emitting.
        return epics.fold(Observable.empty()) { acc, epic -> Observable.merge(acc, epic.map(action, state)) }
    }
}
