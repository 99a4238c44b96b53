package com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters

import com.cydevia.common.callbacks.IDiffCompare

//Anything displayed in the MMA Event Page List should implement IMMAEventPageItem instead of the regular IDiffCompare
interface IMMAEventPageItem: IDiffCompare
