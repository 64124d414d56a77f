/*
 * Two fixed icons, tinted from colour resources, each with a null content description.
 * Accessibility services pass over them.
 */
package com.amazon.sos.login.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.amazon.sos.R

/**
 * The icons at the centre of the activation progress ring: a check when the channel is active, a
 * warning when activation failed.
 */
@Composable
fun ReadinessSuccessIcon() {
    Icon(painterResource(R.drawable.ic_baseline_check_circle_24), null, tint = colorResource(R.color.success))
}

@Composable
fun ReadinessFailureIcon() {
    Icon(painterResource(R.drawable.ic_warning_24), null, tint = colorResource(R.color.error))
}
