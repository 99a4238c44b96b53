package com.cydevia.settings.conferences.ui.model

import java.util.ArrayList

/** Convenience wrapper class */
class ConferenceList(val items: ArrayList<ConferenceItem>)
