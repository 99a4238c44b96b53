/*
 * Maps sport strings to enum constants by exact, case-sensitive match.
 */
package com.cydevia.brackets.common

enum class FantasySportEnum(val value : String){
	BASKETBALL_M("BASKETBALL_M"),
	BASKETBALL_W("BASKETBALL_W"),
	FOOTBALL("FOOTBALL");

	companion object {
		/**
		 * Throws NoSuchElementException when no constant's value matches.
		 */
		fun fromString(value: String): FantasySportEnum = FantasySportEnum.values().first{ it.value == value}
	}
}
