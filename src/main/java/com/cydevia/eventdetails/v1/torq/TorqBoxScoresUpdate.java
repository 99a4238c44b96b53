/*
 * Box score update carrying only the base type, tag and JSON.
 */
package com.cydevia.eventdetails.v1.torq;

public class TorqBoxScoresUpdate extends TorqUpdateBase {
}
