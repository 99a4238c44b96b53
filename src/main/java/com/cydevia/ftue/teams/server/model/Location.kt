package com.cydevia.ftue.teams.server.model

/**
 * Where the nearby teams were looked up; either part may be missing from the response.
 */
class Location(val city: String?, val state: String?)
