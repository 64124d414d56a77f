/*
 * Builds an overlay that shows a loading layout with an optional message and fades itself into and
 * out of a given parent. Layout and message are set at construction; show adds the view under a
 * 200 ms fade, and hide removes it under a matching fade. A null message hides the text view
 * rather than leaving it blank.
 */
package com.amazon.sos.ui

import android.transition.Fade
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.amazon.sos.R

class Loader(
    val parentView: ViewGroup,
    message: String?
) : FrameLayout(parentView.context) {

    companion object {
        const val TRANSITION_DURATION_MILLI = 200
    }

    private val startTransition = Fade().apply {
        duration = 200L
    }

    init {
        inflateView()
        setMessage(message)
    }

    /**
     * Start a animation transition and add the loader to the parentView.
     * Client is expected to retain reference to this Loader and call .hide() to stop it.
     */
    fun show(): View {
        TransitionManager.beginDelayedTransition(parentView, startTransition)
        parentView.addView(this)
        return this
    }

    fun hide() {
        TransitionManager.beginDelayedTransition(
            parentView,
            Fade().apply { duration = TRANSITION_DURATION_MILLI.toLong() })
        parentView.removeView(this)
    }

    private fun inflateView() {
        // Inflating with this as root attaches the layout as the loader's own child, so setMessage
        // can find the message view.
        LayoutInflater.from(parentView.context).inflate(R.layout.loader_layout, this)
    }

    private fun setMessage(message: String?) {
        val messageText = findViewById<TextView>(R.id.message)
        if (message != null) {
            messageText.text = message
        } else {
            messageText.visibility = View.GONE
        }
    }
}
