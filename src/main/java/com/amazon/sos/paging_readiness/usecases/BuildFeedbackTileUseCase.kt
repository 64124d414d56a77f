/*
 * Builds a fixed informational tile that offers to send feedback. It reads no stored state, and
 * the only context use is the title string. Tapping it pushes the feedback form screen through the
 * global Store.
 */
package com.amazon.sos.paging_readiness.usecases

import android.content.Context
import com.amazon.sos.R
import com.amazon.sos.feedback_form.ui.SendFeedbackView
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.redux.Store
import io.reactivex.Single

class BuildFeedbackTileUseCase(
    private val context: Context
) {

    operator fun invoke(): Single<ReadinessTile> {
        // The tile is constant, so Single.just emits it at once and never fails; its warningTitle
        // is empty because an INFO tile never warns.
        return Single.just(
            ReadinessTile(
                id = TileId.FEEDBACK,
                title = context.getString(R.string.having_trouble),
                warningTitle = "",
                subtext = "Submit a ticket",
                type = Type.INFO,
                actionType = ActionType.NAV,
                actionDescription = "Tap to submit a ticket to our development team",
                onClick = { goToFeedback() }
            )
        )
    }

    /**
     * Pushes the feedback view, named by its class name, as a full-screen screen.
     */
    private fun goToFeedback() {
        Store.dispatch(
            NavigationAction.Push(
                Screen(
                    SendFeedbackView::class.java.name,
                    isFullScreen = true
                )
            )
        )
    }
}
