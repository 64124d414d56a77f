/*
 * Builds the notification readiness tile from NotificationManager's report of whether the app may
 * post notifications. A single check decides both the subtext and the OK or WARNING type. The
 * tile's NAV callback pushes the full-screen NotificationPermissionView through the Store. Because
 * Single.just is used, the state is read when invoke runs, not on subscribe.
 */
package com.amazon.sos.paging_readiness.usecases.impl

import android.app.NotificationManager
import android.content.Context

import com.amazon.sos.R
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.paging_readiness.reducers.ActionType
import com.amazon.sos.paging_readiness.reducers.ReadinessTile
import com.amazon.sos.paging_readiness.reducers.TileId
import com.amazon.sos.paging_readiness.reducers.Type
import com.amazon.sos.paging_readiness.usecases.BuildTileUseCase
import com.amazon.sos.paging_readiness.views.NotificationPermissionView
import com.amazon.sos.redux.Store

import io.reactivex.Single

class BuildNotificationPermissionTileUseCase(private val context: Context): BuildTileUseCase {
    override fun invoke(): Single<ReadinessTile> {
        // The check is read once so the subtext and the type always agree; two separate system
        // calls could disagree if the user toggled notifications between them.
        val arePermissionsEnabled = areNotificationsEnabled(context)

        return Single
            .just(ReadinessTile(
                TileId.NOTIFICATION,
                context.getString(R.string.notification_ok),
                context.getString(R.string.notification_warning),
                if (arePermissionsEnabled) {
                    context.getString(R.string.notification_ok_subtext)
                } else {
                    context.getString(R.string.notification_warning_subtext)
                },
                if (arePermissionsEnabled) Type.OK else Type.WARNING,
                ActionType.NAV,
                context.getString(R.string.notification_action_description),
                ::goToNotificationPermissionView)
            )
    }

    private fun areNotificationsEnabled(context: Context): Boolean {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return notificationManager.areNotificationsEnabled()
    }

    /**
     * This is passed as a function reference, so it runs only when the tile's action is triggered,
     * not while the tile is being built.
     */
    private fun goToNotificationPermissionView() {
        Store.dispatch(NavigationAction.Push(
            Screen(NotificationPermissionView::class.java.name, isFullScreen = true)
        ))
    }
}
