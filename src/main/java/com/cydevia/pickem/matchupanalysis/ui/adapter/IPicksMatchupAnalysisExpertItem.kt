/*
 * Marks expert items and adds nothing beyond IDiffCompare.
 */
package com.cydevia.pickem.matchupanalysis.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IPicksMatchupAnalysisExpertItem: IDiffCompare
