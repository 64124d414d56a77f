/*
 * Treats the string as a fully qualified View class name and reflectively calls its constructor
 * that takes a NavigationView.
 */
package com.amazon.sos.navigation.extensions

import android.view.View
import com.amazon.sos.navigation.ui.NavigationView

fun String.inflate(navigationView: NavigationView): View {
    val clazz = Class.forName(this)
    val constructor = clazz.getConstructor(NavigationView::class.java)

    return constructor.newInstance(navigationView) as View
}
