/*
 * Defines the app palette as top-level Compose Color constants for theme code to read by name.
 * JvmName sets the Java class to ColorKt, where a file named ColorKt.kt would otherwise compile to
 * ColorKtKt.
 */
@file:JvmName("ColorKt")

package com.amazon.sos.compose.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Color(Long) reads the literal as 0xAARRGGBB, and every value here begins with FF, so all colors
 * are fully opaque.
 */
val Black = Color(0xFF000000)
val White = Color(0xFFFFFFFF)
/**
 * In the Red, Grey, Green and Blue scales, a larger suffix gives a darker shade; the Red entries
 * are not listed in order.
 */
val Red400 = Color(0xFFFF7A7A)
val Red900 = Color(0xFF270A11)
val Red1000 = Color(0xFF1F0000)
val Red600 = Color(0xFFD13212)
val Red500 = Color(0xFFEB6F6F)
val Red100 = Color(0xFFFDF3F1)
val Orange700 = Color(0xFFDD6B10)
val Orange600 = Color(0xFFEB5F07)
val Orange500 = Color(0xFFEC7211)
val Grey900 = Color(0xFF16191F)
val Grey800 = Color(0xFF1A2029)
val Grey750 = Color(0xFF21252C)
val Grey700 = Color(0xFF2A2E33)
val Grey650 = Color(0xFF414750)
val Grey600 = Color(0xFF545B64)
val Grey550 = Color(0xFF687078)
val Grey500 = Color(0xFF879596)
val Grey450 = Color(0xFF95A5A6)
val Grey400 = Color(0xFFAAB7B8)
val Grey300 = Color(0xFFD5DBDB)
val Grey200 = Color(0xFFEAEDED)
val Grey150 = Color(0xFFF2F3F3)
val Grey100 = Color(0xFFFAFAFA)
val Green900 = Color(0xFF172211)
val Green600 = Color(0xFF1D8102)
val Green500 = Color(0xFF2BB534)
val Green100 = Color(0xFFF2F8F0)
val Blue900 = Color(0xFF12293B)
val Blue700 = Color(0xFF0A4A74)
val Blue600 = Color(0xFF0073BB)
val Blue500 = Color(0xFF00A1C9)
val Blue300 = Color(0xFF99CBE4)
val Blue100 = Color(0xFFF1FAFF)
/**
 * The names from here on sit outside the numbered scales.
 */
val Eclipse = Color(0xFF3A3A3A)
val DarkGrey = Color(0xFF3F3F3F)
val Charcoal = Color(0xFF4A4A4A)
val WildSand = Color(0xFFF6F6F6)
val WhiteSmoke = Color(0xFFF0F0F0)
val SquidInk = Color(0xFF232F3E)
/**
 * This and OnSquidInkContainer pair a container fill with the color drawn on it.
 */
val SquidInkContainer = Color(0xFFBBC7DB)
val OnSquidInkContainer = Color(0xFF253140)
val AmazonOrange = Color(0xFFFF9900)
val LightBlue = Color(0xFF8AB4F8)
