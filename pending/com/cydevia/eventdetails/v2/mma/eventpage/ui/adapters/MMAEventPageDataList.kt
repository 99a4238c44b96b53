package com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters

//The List of Data to be displayed in the MMA Event List
data class MMAEventPageDataList(val items: List<IMMAEventPageItem>)
