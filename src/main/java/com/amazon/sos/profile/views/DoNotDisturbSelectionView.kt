/*
 * Shows the do-not-disturb mode picker with four rows: off, permanent, until and recurring. Off
 * and permanent dispatch their selection straight to the Store, while until and recurring open
 * their own screens. Two Store subscriptions, both registered in compositeDisposable, do the rest.
 * One drives the loader and an error toast from the UI state. The other tints whichever row
 * matches the stored settings.
 */
package com.amazon.sos.profile.views

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.amazon.sos.R
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.reducers.Screen
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.profile.reducers.DoNotDisturbUiState
import com.amazon.sos.redux.Store
import com.amazon.sos.storage.paging_settings.do_not_disturb.DoNotDisturbSettings
import com.amazon.sos.ui.BaseView
import com.amazon.sos.ui.extensions.getString
import com.amazon.sos.util.extensions.addTo

class DoNotDisturbSelectionView(navigationView: NavigationView) :
    BaseView(navigationView, R.layout.do_not_disturb_selection_view_layout) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        findViewById<TextView>(R.id.header_title).run {
            text = resources.getText(R.string.in_app_do_not_disturb)
            isFocusable = true
            isFocusableInTouchMode = true
        }
        findViewById<ImageView>(R.id.option_menu_button).visibility = View.GONE
        findViewById<ImageButton>(R.id.back_button).setOnClickListener { onBackPressed() }

        // Inside run the receiver is the row, so findViewById finds that row's own child with id
        // text and not a label from another row.
        findViewById<View>(R.id.off).run {
            findViewById<TextView>(R.id.text).text = R.string.off.getString(context)
            setOnClickListener { Store.dispatch(ProfileUiAction.SelectDoNotDisturbOff()) }
        }
        findViewById<View>(R.id.permanent).run {
            findViewById<TextView>(R.id.text).text = R.string.permanent.getString(context)
            setOnClickListener {
                Store.dispatch(ProfileUiAction.SelectDoNotDisturbPermanent())
            }
        }
        // Until and recurring select nothing here; they push a screen with canGoBack set to true
        // and leave the choice to that screen.
        findViewById<View>(R.id.until).run {
            findViewById<TextView>(R.id.text).text = R.string.until.getString(context)
            setOnClickListener {
                Store.dispatch(
                    NavigationAction.GoTo(
                        Screen(
                            DoNotDisturbUntilView::class.java.name,
                            true,
                        )
                    )
                )
            }
        }
        findViewById<View>(R.id.recurring).run {
            findViewById<TextView>(R.id.text).text = R.string.recurring.getString(context)
            setOnClickListener {
                Store.dispatch(
                    NavigationAction.GoTo(
                        Screen(
                            DoNotDisturbRecurringView::class.java.name,
                            true,
                        )
                    )
                )
            }
        }

        // Loading shows the loader and None hides it. Failure hides it and shows a generic error
        // toast, whatever the throwable was.
        Store.listen(
            { it.profileState.doNotDisturbUiState },
            {
                when (it) {
                    is DoNotDisturbUiState.Loading -> showLoader()

                    is DoNotDisturbUiState.None -> hideLoader()

                    is DoNotDisturbUiState.Failure -> {
                        hideLoader()
                        showToast(R.string.generic_error.getString(context))
                    }
                }
            }
        ).addTo(compositeDisposable)

        // Each row's original background is captured once, before any tint is applied, so the
        // settings listener can restore it later.
        val rowBackgrounds = listOf(R.id.off, R.id.permanent, R.id.until, R.id.recurring)
            .associateWith { id -> findViewById<View>(id).background }
        // pagingSettings!! throws if paging settings are null when this selector runs.
        Store.listen(
            { state -> state.profileState.pagingSettings!!.doNotDisturbSettings },
            {
                // Every row is reset before the new one is tinted, so only one row is ever
                // highlighted. For example, a change from Permanent to Off clears the permanent
                // tint and then tints off.
                rowBackgrounds.forEach { (id, background) -> findViewById<View>(id).background = background }
                when (it) {
                    is DoNotDisturbSettings.Off -> findViewById<View>(R.id.off).setBackgroundColor(context.getColor(R.color.selectedTint))
                    is DoNotDisturbSettings.Permanent -> findViewById<View>(R.id.permanent).setBackgroundColor(
                        context.getColor(R.color.selectedTint)
                    )

                    is DoNotDisturbSettings.Until -> findViewById<View>(R.id.until).setBackgroundColor(context.getColor(R.color.selectedTint))
                    is DoNotDisturbSettings.Recurring -> findViewById<View>(R.id.recurring).setBackgroundColor(
                        context.getColor(R.color.selectedTint)
                    )
                }
            }
        ).addTo(compositeDisposable)
    }

    /**
     * Back pops the current screen rather than going to a named one.
     */
    override fun onBackPressed() =
        Store.dispatch(
            NavigationAction.PopScreen
        )
}
