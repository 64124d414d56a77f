/*
 * Common base for screens hosted by a NavigationView. It can inflate a layout into itself and pad
 * it for the system bars, and it forwards loaders, dialogs and back presses to the NavigationView.
 * Store subscriptions made by subclasses go into compositeDisposable, which is cleared when the
 * view leaves the window, so those listeners live only while the screen is attached.
 */
package com.amazon.sos.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.amazon.sos.R
import com.amazon.sos.app.reducers.AppState
import com.amazon.sos.navigation.ui.NavigationView
import com.amazon.sos.profile.reducers.DoNotDisturbError
import com.amazon.sos.redux.Store
import com.amazon.sos.ui.extensions.getString
import com.amazon.sos.util.StringResource
import com.amazon.sos.util.extensions.addTo

import io.reactivex.disposables.CompositeDisposable

/**
 * A base class to provide some common functionality for Views.
 */
open class BaseView(val navigationView: NavigationView, @LayoutRes layoutResId: Int? = null) : FrameLayout(navigationView.context) {

    // Holds disposables that should be cleaned up once your view gets detached from window.
    protected val compositeDisposable = CompositeDisposable()

    /**
     * With no layout id, the view starts empty and gets no inset padding.
     */
    init {
        layoutResId?.let { resourceId ->
            val rootWindowInsets = ViewCompat.getRootWindowInsets(navigationView)
            // Because a root is passed, the layout is attached to this view and inflate returns
            // this view, so the settings below apply to the BaseView itself.
            val view = LayoutInflater.from(context).inflate(resourceId, this)
            with(view) {
                // A clickable, focusable root consumes touches that reach it, so taps do not fall
                // through to views stacked underneath.
                isClickable = true
                isFocusable = true
                isFocusableInTouchMode = true
                // The insets are read from the NavigationView and are null while it is not
                // attached, in which case no padding is set. The compose_view layout is excluded
                // from this padding.
                if (rootWindowInsets != null && resourceId != R.layout.compose_view) {
                    val insets: Insets = rootWindowInsets.getInsets(
                        WindowInsetsCompat.Type.systemBars()
                    )
                    // Pads by the system bar sizes. For example, insets of 0, 63, 0, 126 px give
                    // 63 px of top padding and 126 px of bottom padding.
                    setPadding(
                        insets.left, insets.top, insets.right, insets.bottom
                    )
                }
            }
        }
    }

    open fun handleDoNotDisturbError() {
        // Listens for the Do Not Disturb error in the profile state and shows a short toast for
        // any value other than None. The subscription is held in compositeDisposable, so it ends
        // on detach. Nothing in this class calls this method, so a subclass opts in by calling it.
        Store.listen(
            { state: AppState -> state.profileState.doNotDisturbError },
            { dndError ->
                if (dndError != DoNotDisturbError.None) {
                    showToast(StringResource(R.string.dnd_error_message).toString(), Toast.LENGTH_SHORT)
                }
            }
        ).addTo(compositeDisposable)
    }

    open fun onBackPressed() {
        // By default the back press goes to the NavigationView's view pager, and subclasses can
        // override this to intercept it.
        navigationView.delegateBackPressToViewPager()
    }

    /**
     * Shows a loading view or loading indicator designed for the view.
     */
    protected fun showLoader(message: String? = null) {
        navigationView.showLoader(message)
    }

    /**
     * Hides a loading view or loading indicator designed for the view.
     */
    protected fun hideLoader() {
        navigationView.hideLoader()
    }

    /**
     * Shows a toast.
     */
    @SuppressLint("ShowToast")
    protected fun showToast(message: String, toastLength: Int = Toast.LENGTH_LONG) {
        Toast.makeText(context, message, toastLength).show()
    }

    /**
     * Shows an error dialog with retry option.
     */
    protected fun showRetryDialog(
        message: String,
        onCancelClicked: (() -> Unit)?,
        onRetryClicked: () -> Unit
    ) {
        // Cancel maps to the left button and Retry to the right. A null onCancelClicked is passed
        // through unchanged.
        val errorTitle = R.string.error.getString(context)
        val cancelText = context.getString(R.string.cancel)
        val retryText = context.getString(R.string.retry)
        showDialog(
            title = errorTitle,
            message = message,
            leftButtonText = cancelText,
            rightButtonText = retryText,
            onLeftButtonClick = onCancelClicked,
            onRightButtonClick = onRetryClicked
        )
    }

    /**
     * Shows a dialog with two buttons.
     */
    fun showDialog(
        title: String,
        message: String,
        leftButtonText: String,
        rightButtonText: String,
        onLeftButtonClick: (() -> Unit)?,
        onRightButtonClick: () -> Unit,
    ) {
        // The NavigationView builds and shows the dialog, and this method only forwards the
        // arguments.
        navigationView.showDialog(
            title = title,
            message = message,
            leftButtonText = leftButtonText,
            rightButtonText = rightButtonText,
            onLeftButtonClick = onLeftButtonClick,
            onRightButtonClick = onRightButtonClick
        )
    }

    override fun onDetachedFromWindow() {
        // clear() disposes every subscription but keeps the container usable, so listeners added
        // after the view is re-attached still work.
        compositeDisposable.clear()
        super.onDetachedFromWindow()
    }
}
