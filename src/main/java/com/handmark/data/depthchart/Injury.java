/*
 * Holds one player injury as a single custom description string.
 */
package com.handmark.data.depthchart;

public class Injury {
    String customInjuryString;
}
