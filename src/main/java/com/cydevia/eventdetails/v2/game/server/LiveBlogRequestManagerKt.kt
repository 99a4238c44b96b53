package com.cydevia.eventdetails.v2.game.server
