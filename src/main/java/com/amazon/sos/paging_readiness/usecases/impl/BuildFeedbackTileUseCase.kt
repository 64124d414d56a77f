/*
 * Builds a fixed informational tile that invites the user to report problems. It reads no stored
 * state, so every call produces the same tile apart from the localized title. Tapping it pushes
 * the feedback form screen through the global Store.
 */
package com.amazon.sos.paging_readiness.usecases.impl

import android.content.Context

import com.amazon.sos.R
import com.amazon.sos.feedback_form.ui.SendFeedbackView
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.paging_readiness.usecases.BuildTileUseCase
import com.amazon.sos.redux.Store

import io.reactivex.Single

class BuildFeedbackTileUseCase(private val context: Context) : BuildTileUseCase {

    override fun invoke(): Single<ReadinessTile> {
        // The subtext and action description are literal strings rather than resources, so they
        // stay the same in every locale.
        val tile = ReadinessTile(TileId.FEEDBACK, context.getString(R.string.having_trouble),
                "",
                "Submit a ticket",
                Type.INFO,
                actionType = ActionType.NAV,
                actionDescription = "Tap to submit a ticket to our development team") { goToFeedback() }
        return Single.just(tile)
    }

    private fun goToFeedback() {
        Store.dispatch(NavigationAction.Push(
                Screen(SendFeedbackView::class.java.name, true)))
    }
}
