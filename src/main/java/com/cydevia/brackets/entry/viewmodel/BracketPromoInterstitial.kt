/*
 * Holds two independent boolean flags, each false unless passed in.
 */
package com.cydevia.brackets.entry.viewmodel

public class BracketPromoInterstitial(
    public val promoteMensBpc: Boolean = false,

    public val promoteWomensBpc: Boolean = false
)
