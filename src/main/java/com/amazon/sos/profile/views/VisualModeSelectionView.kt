/*
 * Lets the user pick a visual mode (system, light or dark) and highlights the one that is stored.
 * Each of the three rows gets its label and a click handler that dispatches SelectVisualMode.
 * Clicking does not change the highlight directly. The highlight only follows the Store listener
 * on userSettings.darkMode, which clears all three rows and then tints the matching one. As a
 * result, the selection shown always reflects stored state rather than the last tap.
 */
package com.amazon.sos.profile.views

import android.graphics.Color
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.amazon.sos.R
import com.amazon.sos.navigation.actions.NavigationAction
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.profile.actions.ProfileUiAction
import com.amazon.sos.profile.utils.VisualMode
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.BaseView
import com.amazon.sos.ui.extensions.getString
import com.amazon.sos.util.extensions.addTo

class VisualModeSelectionView(navigationView: NavigationView) :
    BaseView(navigationView, R.layout.visual_mode_selection_view_layout) {

    /**
     * Pops this screen off the navigation stack; the header back button calls this too.
     */
    override fun onBackPressed() {
        Store.dispatch(NavigationAction.PopScreen)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findViewById<TextView>(R.id.header_title).text = resources.getText(R.string.visual_mode)
        findViewById<ImageView>(R.id.option_menu_button).visibility = View.GONE
        findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            onBackPressed()
        }

        // Each row holds its own child with id text, and inside apply findViewById searches only
        // that row, so the same id sets each row's own label.
        findViewById<View>(R.id.system).apply {
            findViewById<TextView>(R.id.text).text = R.string.system_settings.getString(context)
            setOnClickListener {
                Store.dispatch(ProfileUiAction.SelectVisualMode(mode = VisualMode.SYSTEM))
            }
        }
        findViewById<View>(R.id.light).apply {
            findViewById<TextView>(R.id.text).text = R.string.light_mode.getString(context)
            setOnClickListener {
                Store.dispatch(ProfileUiAction.SelectVisualMode(mode = VisualMode.LIGHT))
            }
        }
        findViewById<View>(R.id.dark).apply {
            findViewById<TextView>(R.id.text).text = R.string.dark_mode.getString(context)
            setOnClickListener {
                Store.dispatch(ProfileUiAction.SelectVisualMode(mode = VisualMode.DARK))
            }
        }

        // userSettings must be non-null, or the selector's !! throws.
        Store.listen(
            { it.profileState.userSettings!!.darkMode },
            { darkMode ->

                findViewById<View>(R.id.system).setBackgroundColor(Color.TRANSPARENT)
                findViewById<View>(R.id.light).setBackgroundColor(Color.TRANSPARENT)
                findViewById<View>(R.id.dark).setBackgroundColor(Color.TRANSPARENT)

                // Stored dark mode: 0 = system, 1 = light, 2 = dark
                when (darkMode) {

                    // Each case tints one row, for example darkMode 2 tints only dark after all
                    // three were cleared; a value outside 0 to 2 leaves every row transparent.
                    0 -> {
                        findViewById<View>(R.id.system).setBackgroundColor(context.getColor(R.color.selectedTint))
                    }

                    1 -> {
                        findViewById<View>(R.id.light).setBackgroundColor(context.getColor(R.color.selectedTint))
                    }

                    2 -> {
                        findViewById<View>(R.id.dark).setBackgroundColor(context.getColor(R.color.selectedTint))
                    }
                }

            }
        ).addTo(compositeDisposable)
    }
}
