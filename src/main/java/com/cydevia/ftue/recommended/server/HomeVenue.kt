/*
 * Models a home venue that carries an optional zip code.
 */
package com.cydevia.ftue.recommended.server

class HomeVenue(val zipCode: String?)
