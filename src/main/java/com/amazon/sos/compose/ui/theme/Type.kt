/*
 * Defines the app's type: one font family and two type scales built on it, one for Material 2 and
 * one for Material 3. The family maps each weight to a bundled font resource, and the italic face
 * exists only at Normal weight. The Material 2 scale sets the size and weight of headings and body
 * text and takes the family as its default. The Material 3 scale keeps every default size and
 * weight and only swaps in the family.
 */
package com.amazon.sos.compose.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.amazon.sos.R

/**
 * The app's font in its four weights; both the Material 2 and Material 3 type scales use it.
 */
val AmazonEmber = FontFamily(
    Font(R.font.amazon_ember_rg, FontWeight.Normal),
    Font(R.font.amazon_ember_medium, FontWeight.Medium),
    Font(R.font.amazon_ember_bold, FontWeight.Bold),
    Font(R.font.amazon_ember_heavy, FontWeight.Black),
    Font(R.font.amazon_ember_italic, FontWeight.Normal, FontStyle.Italic),
)

// Material 2 type scale, given to PagingThemeM2
val Typog = Typography(
    defaultFontFamily = AmazonEmber,
    h1 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 28.sp),
    h2 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 22.sp),
    h3 = TextStyle(fontWeight = FontWeight.Bold, fontSize = 18.sp),
    h4 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 16.sp),
    h5 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14.sp),
    body1 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp),
    body2 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp),
)

// Same JVM getter name as Typog otherwise (getTypog), so the alias gets its own.
@get:JvmName("getTypogAlias")
val typog = Typog

// Material 3 type scale, given to PagingTheme: the defaults in the app's font
val PagingTypography = androidx.compose.material3.Typography().run {
    // copy on the default Typography replaces all fifteen styles with versions that differ only in
    // fontFamily. Sizes, line heights and weights stay at the Material 3 defaults. A style left
    // out of this list would keep the default font instead of the app's.
    copy(
        displayLarge = displayLarge.copy(fontFamily = AmazonEmber),
        displayMedium = displayMedium.copy(fontFamily = AmazonEmber),
        displaySmall = displaySmall.copy(fontFamily = AmazonEmber),
        headlineLarge = headlineLarge.copy(fontFamily = AmazonEmber),
        headlineMedium = headlineMedium.copy(fontFamily = AmazonEmber),
        headlineSmall = headlineSmall.copy(fontFamily = AmazonEmber),
        titleLarge = titleLarge.copy(fontFamily = AmazonEmber),
        titleMedium = titleMedium.copy(fontFamily = AmazonEmber),
        titleSmall = titleSmall.copy(fontFamily = AmazonEmber),
        bodyLarge = bodyLarge.copy(fontFamily = AmazonEmber),
        bodyMedium = bodyMedium.copy(fontFamily = AmazonEmber),
        bodySmall = bodySmall.copy(fontFamily = AmazonEmber),
        labelLarge = labelLarge.copy(fontFamily = AmazonEmber),
        labelMedium = labelMedium.copy(fontFamily = AmazonEmber),
        labelSmall = labelSmall.copy(fontFamily = AmazonEmber),
    )
}
