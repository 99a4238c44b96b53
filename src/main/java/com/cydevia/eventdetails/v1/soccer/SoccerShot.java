/*
 * Holds one shot: its type, the action it came from and its x and y position.
 */
package com.cydevia.eventdetails.v1.soccer;

import com.cydevia.data.sports.SportsAction;

class SoccerShot{
	String shot_type;
	SportsAction action;
	double x;
	double y;
}
