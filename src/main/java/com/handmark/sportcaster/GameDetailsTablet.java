/*
 * Reuses GameDetails unchanged under a separate activity class.
 */
package com.handmark.sportcaster;

public class GameDetailsTablet extends GameDetails {

}
