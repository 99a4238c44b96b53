/*
 * Configures a 4x1 scores widget, recording FourByOneScores as its class.
 */
package com.handmark.sportcaster;

public class WidgetConfigureScores_4x1 extends WidgetConfigureScores {
	{
		ClassName = FourByOneScores.class.getName();
	}
}
