/*
 * Builds the app's Compose theming for both Material 2 and Material 3 from one darkTheme flag:
 * fixed light and dark palettes, a set of extra colors passed down through a composition local,
 * and small color and text-size extensions. PagingTheme wraps its content in PagingThemeM2, so
 * content sees a Material 2 and a Material 3 theme chosen by the same flag. Both themes provide
 * LocalExtendedColors and LocalSystemDarkTheme, and the inner values from PagingTheme shadow the
 * outer ones. The extendedColors getters read the nearest provided value, so they return real
 * colors only inside one of these themes.
 */
package com.amazon.sos.compose.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme as MaterialTheme3
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * A static local recomposes the whole provided subtree when its value changes instead of tracking
 * readers. The all-Unspecified default means a read outside either theme gets unspecified colors
 * rather than an exception.
 */
val LocalExtendedColors = staticCompositionLocalOf {
    ExtendedColors(
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified,
        Color.Unspecified
    )
}

/**
 * Material 2 palette picked by PagingThemeM2 when darkTheme is true; roles not named here keep
 * darkColors' defaults.
 */
private val DarkColorPalette = darkColors(
    primary = SquidInk,
    secondary = AmazonOrange,
    secondaryVariant = Orange500,
    background = Black,
    surface = Grey900,
    error = Red900,
    onPrimary = White,
    onSecondary = Grey900,
    onBackground = White,
    onSurface = White,
    onError = Grey300,
)

private val LightColorPalette = lightColors(
    primary = SquidInk,
    secondary = AmazonOrange,
    secondaryVariant = Orange500,
    background = Grey150,
    surface = White,
    error = Red100,
    onPrimary = White,
    onSecondary = Grey900,
    onBackground = Black,
    onSurface = Grey900,
    onError = Grey900,
)

/**
 * Material 3 scheme used by PagingTheme in dark mode; roles not set here, such as onError
 * containers, fall back to darkColorScheme's defaults.
 */
private val DarkColorScheme = darkColorScheme(
    primary = SquidInk,
    onPrimary = White,
    primaryContainer = SquidInkContainer,
    onPrimaryContainer = OnSquidInkContainer,
    secondary = AmazonOrange,
    onSecondary = Grey900,
    secondaryContainer = Grey700,
    onSecondaryContainer = AmazonOrange,
    tertiary = Orange500,
    tertiaryContainer = Black,
    onTertiaryContainer = Grey200,
    background = Black,
    onBackground = White,
    surface = Grey900,
    onSurface = White,
    surfaceVariant = Grey800,
    onSurfaceVariant = Grey300,
    error = Red400,
    onError = Black,
    errorContainer = Red1000,
    outline = Grey600,
    surfaceContainer = Grey800,
)

private val LightColorScheme = lightColorScheme(
    primary = SquidInk,
    onPrimary = White,
    primaryContainer = SquidInkContainer,
    onPrimaryContainer = OnSquidInkContainer,
    secondary = AmazonOrange,
    onSecondary = Grey900,
    secondaryContainer = Grey150,
    onSecondaryContainer = AmazonOrange,
    tertiary = Orange500,
    tertiaryContainer = White,
    onTertiaryContainer = Grey800,
    background = Grey150,
    onBackground = Black,
    surface = White,
    onSurface = Black,
    surfaceVariant = Grey200,
    onSurfaceVariant = Grey600,
    error = Red600,
    onError = Grey100,
    errorContainer = Red100,
    outline = Grey400,
    surfaceContainer = Grey200,
)

/**
 * Readers outside either theme see false, meaning light mode.
 */
internal val LocalSystemDarkTheme = compositionLocalOf { false }

/**
 * The same red in light and dark mode, unlike the palette's error role, which differs between the
 * two.
 */
val Colors.errorBorder: Color
    get() = Red600

// Qualified so it resolves to the palette color rather than this extension itself
val ColorScheme.AmazonOrange: Color
    get() = com.amazon.sos.compose.ui.theme.AmazonOrange

/**
 * Both the M2 and M3 loading colors resolve to the same grey whatever the mode.
 */
val Colors.loading: Color
    get() = Grey450

val ColorScheme.loading: Color
    get() = Grey450

/**
 * A fixed color literal shared by light and dark mode rather than a palette entry.
 */
val Colors.acknowledge: Color
    get() = Color(0xFF669DF6)

val Colors.delete: Color
    get() = Color(0xFFEE675C)

val Colors.selected: Color
    get() = LightBlue

// Keeps the text size independent of the user's font scale setting
val TextUnit.nonScaledSp: TextUnit
    /**
     * Reads LocalDensity, so it can only be called during composition. Dividing by fontScale
     * cancels the user's scaling: 16.sp at fontScale 1.25 becomes 12.8.sp, which renders the same
     * as 16sp at scale 1.
     */
    @Composable
    get() = (this.value / LocalDensity.current.fontScale).sp

/**
 * Selects the palette and extended colors by darkTheme, which defaults to the system setting,
 * provides both locals and then applies MaterialTheme with Typog and Shapes.
 */
@Composable
fun PagingThemeM2(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }
    // The dark set here uses Green600 on White for success, while PagingTheme's dark set uses
    // Green500 on Black, so the two themes are not interchangeable for these roles.
    val extendedColors = if (darkTheme) {
        ExtendedColors(
            tertiary = Blue500,
            onTertiary = White,
            success = Green600,
            onSuccess = White,
            secondarySuccess = Green900,
            onSecondarySuccess = White,
            errorText = Red500,
            textLink = Blue500,
            shimmer1 = Eclipse,
            shimmer2 = DarkGrey,
            shimmer3 = Charcoal
        )
    } else {
        ExtendedColors(
            tertiary = Blue600,
            onTertiary = White,
            success = Green600,
            onSuccess = White,
            secondarySuccess = Green100,
            onSecondarySuccess = Grey900,
            errorText = Red600,
            textLink = Blue600,
            shimmer1 = WildSand,
            shimmer2 = WhiteSmoke,
            shimmer3 = WildSand,
        )
    }
    // The locals are provided outside MaterialTheme so content and the theme's children can both
    // read them.
    CompositionLocalProvider(
        LocalExtendedColors provides extendedColors,
        LocalSystemDarkTheme provides darkTheme
    ) {
        MaterialTheme(
            colors = colors,
            typography = Typog,
            shapes = Shapes,
            content = content,
        )
    }
}

/**
 * Material 3 entry point; it still installs the Material 2 theme so older components nested inside
 * pick up matching colors, typography and shapes.
 */
@Composable
fun PagingTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colorScheme = if (darkTheme) {
        DarkColorScheme
    } else {
        LightColorScheme
    }
    val extendedColors = if (darkTheme) {
        ExtendedColors(
            tertiary = Blue500,
            onTertiary = White,
            success = Green500,
            onSuccess = Black,
            secondarySuccess = Green900,
            onSecondarySuccess = White,
            errorText = Red500,
            textLink = Blue500,
            shimmer1 = Eclipse,
            shimmer2 = DarkGrey,
            shimmer3 = Charcoal
        )
    } else {
        ExtendedColors(
            tertiary = Blue600,
            onTertiary = White,
            success = Green600,
            onSuccess = White,
            secondarySuccess = Green100,
            onSecondarySuccess = Grey900,
            errorText = Red600,
            textLink = Blue600,
            shimmer1 = WildSand,
            shimmer2 = WhiteSmoke,
            shimmer3 = WildSand,
        )
    }
    // The inner provider overrides the one PagingThemeM2 sets, so content reads these extended
    // colors and this darkTheme. Material 2 components still get the M2 palette, which follows
    // this same darkTheme.
    PagingThemeM2(darkTheme = darkTheme) {
        CompositionLocalProvider(
            LocalExtendedColors provides extendedColors,
            LocalSystemDarkTheme provides darkTheme
        ) {
            // Applied innermost, so Material 3 components read this scheme together with
            // PagingTypography and ShapesM3.
            MaterialTheme3(
                colorScheme = colorScheme,
                typography = PagingTypography,
                shapes = ShapesM3,
                content = content
            )
        }
    }
}

/**
 * Abstraction for accessing custom colors
 */
val MaterialTheme.extendedColors: ExtendedColors
    /**
     * The MaterialTheme receiver only scopes the call; the value comes from the nearest
     * LocalExtendedColors provider.
     */
    @Composable
    get() = LocalExtendedColors.current

/**
 * Reads the same local as the Material 2 getter, so both return identical colors under
 * PagingTheme.
 */
val MaterialTheme3.extendedColors: ExtendedColors
    @Composable
    get() = LocalExtendedColors.current
