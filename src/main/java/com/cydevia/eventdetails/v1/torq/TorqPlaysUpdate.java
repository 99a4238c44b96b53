/*
 * Plays update defining one type flag, TYPE_NEW_PLAY, with value 1.
 */
package com.cydevia.eventdetails.v1.torq;

public class TorqPlaysUpdate extends TorqUpdateBase {
    public static final int TYPE_NEW_PLAY = 1;
}
