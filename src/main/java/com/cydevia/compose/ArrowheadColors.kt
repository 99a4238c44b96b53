/*
 * Holds the theme's colours as constructor slots that each palette sets, and derives the component
 * colours as getters over those slots, so a component colour follows its slot in every palette.
 * Being a data class, two palettes with equal slots compare equal, and @Immutable lets Compose
 * treat an instance as unchanging.
 */
package com.cydevia.compose

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The design system's colour slots, provided through [ArrowheadTheme.colors]. The palettes set the
 * slots in the constructor; the component names below each read one of them.
 */
@Immutable
data class ArrowheadColors(
    val textPrimaryEmphasized: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val textReversePrimaryEmphasized: Color,
    val textReversePrimary: Color,
    val textReverseSecondary: Color,
    val textValidation: Color,
    val textError: Color,
    val textWarning: Color,
    val textAlertPrimary: Color,
    val textIcon: Color,
    val textInteractiveOnReverse: Color,
    val textInteractiveOnDefault: Color,
    val borderPrimary: Color,
    val borderSecondary: Color,
    val borderReverse: Color,
    val surfacePrimary: Color,
    val surfaceSecondary: Color,
    val surfaceTertiary: Color,
    val surfaceQuaternary: Color,
    val surfaceReverseFixed: Color,
    val surfaceReverse: Color,
    val fillInteractiveOnReverse: Color,
    val fillInteractiveDefault: Color,
    val fillScrim: Color,
    val fillDisabled: Color,
    val fillStroke: Color,
    val fillShadow: Color,
    val fillOverlayDefault: Color,
    val fillOverlayReverse: Color,
    val fillSuccess: Color,
    val fillError: Color,
    val fillWarning: Color,
    val fillNotification: Color,
    val fillAlertPrimary: Color,
    val fillToggleOn: Color,
    val fillThumb: Color,
    val fillToggleOff: Color,
    val fillInputDefault: Color,
    val fillInputFocused: Color,
    val fillInputDisabled: Color,
    val iconDisabled: Color,
    val iconStroke: Color,
    val strokeInputDefault: Color,
    val strokeInputFocused: Color,
    val strokeInputDisabled: Color,
    val surfaceDisabled: Color,
) {
    // border and uiElementActive read the primary border and toggle-on fill slots.
    val border: Color get() = borderPrimary
    val uiElementActive: Color get() = fillToggleOn
    // textNegative and textDisabled reuse the error and tertiary text slots, so changing those
    // slots also changes these.
    val textNegative: Color get() = textError
    val textDisabled: Color get() = textTertiary
    // iconPrimary follows the emphasized text slot, not an icon slot.
    val iconPrimary: Color get() = textPrimaryEmphasized
    val graphicAlert: Color get() = fillAlertPrimary
    // textAction, textActionLinkPrimary and buttonTertiaryText all read textReverseSecondary, so
    // changing that slot changes all three.
    val textAction: Color get() = textReverseSecondary
    val textActionLinkPrimary: Color get() = textReverseSecondary
    val tableHeaderColor: Color get() = surfaceSecondary
    // The dynamic names read the plain primary and secondary text slots, not their emphasized
    // variants.
    val dynamicTextPrimary: Color get() = textPrimary
    val dynamicTextSecondary: Color get() = textSecondary
    // A primary button draws on the reverse surface with interactive-on-default text.
    val buttonPrimaryBackground: Color get() = surfaceReverse
    val buttonPrimaryText: Color get() = textInteractiveOnDefault
    val buttonSecondaryBackground: Color get() = fillInteractiveDefault
    val buttonSecondaryText: Color get() = textPrimaryEmphasized
    // A tertiary button sits on the primary surface with a reverse border.
    val buttonTertiaryBackground: Color get() = surfacePrimary
    val buttonTertiaryText: Color get() = textReverseSecondary
    val buttonTertiaryBorder: Color get() = borderReverse
    // Disabled and loading buttons share the disabled fill, and their disabled text and inactive
    // loading icon use textTertiary, the same slot as textDisabled.
    val buttonDisabledBackground: Color get() = fillDisabled
    val buttonDisabledText: Color get() = textTertiary
    val buttonLoadingBackground: Color get() = fillDisabled
    val buttonLoadingIconActive: Color get() = textPrimaryEmphasized
    val buttonLoadingIconInactive: Color get() = textTertiary
}
