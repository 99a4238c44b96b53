package com.cydevia.pickem.matchupanalysis.ui

//Sportsline states
//SUBSCRIBER - user who is logged in to this service has sportsline subscription, and prediction data is present
//NON_SUBSCRIBER - user who is logged in to this service, does not have sportsline sub. User is presented sportsline upsell
//UNAVAILABLE - user is subscriber but there is no prediction available, show apology message
//ERROR - something failed on the client side when parsing or showing analysis
enum class SportslineDisplayType {
    /**
     * Also used as a debug override, but only UNAVAILABLE and ERROR change the no-pick model.
     */
    SUBSCRIBER, NON_SUBSCRIBER, UNAVAILABLE, ERROR
}
