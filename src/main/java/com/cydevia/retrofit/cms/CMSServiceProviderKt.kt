/*
 * Three string labels, one for each CMS environment: QA, DEV and PROD.
 */
package com.cydevia.retrofit.cms

const val CMS_QA = "CMS QA"

const val CMS_DEV = "CMS DEV"

const val CMS_PROD = "CMS PROD"
