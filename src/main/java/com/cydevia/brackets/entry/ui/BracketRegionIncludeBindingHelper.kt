/*
 * Gives callers one set of view accessors over a region include that may come from either a left
 * or a right region binding. Each accessor reads the field from the left binding when that binding
 * is present and falls back to the right one otherwise, so when both are supplied the left binding
 * always wins. Label, indicator, image and root accessors return null when neither binding exists.
 * The region game cell accessors return a non-null RegionGameCellView and throw instead, so the
 * helper must be built with at least one binding before any of them is called.
 */
package com.cydevia.brackets.entry.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cydevia.brackets.entry.ui.view.RegionGameCellView
import com.cysario.sclib.databinding.BracketLeftRegionIncludeBinding
import com.cysario.sclib.databinding.BracketRightRegionIncludeBinding

/**
 * Helper for easing some regional bracket logic for region binding across the potentially
 * two kinds of region includes we may have.
 */
class BracketRegionIncludeBindingHelper(
  private val leftRegionIncludeBinding: BracketLeftRegionIncludeBinding?,
  private val rightRegionIncludeBinding: BracketRightRegionIncludeBinding?
) {
  /**
   * Null only when both bindings are null; callers that show or hide the whole region can act on
   * this one view.
   */
  fun root(): View? {
    return leftRegionIncludeBinding?.root ?: rightRegionIncludeBinding?.root
  }

  /**
   * Like every nullable accessor here, this needs no check on which side was supplied: the elvis
   * chain returns the left field, then the right one, then null.
   */
  fun bracketRegionLabel(): TextView? {
    return leftRegionIncludeBinding?.bracketRegionLabel
      ?: rightRegionIncludeBinding?.bracketRegionLabel
  }

  fun bracketRegionIndicator(): ImageView? {
    return leftRegionIncludeBinding?.bracketRegionIndicator
      ?: rightRegionIncludeBinding?.bracketRegionIndicator
  }

  fun regionWinnerImage(): ImageView? {
    return leftRegionIncludeBinding?.regionWinnerImage
      ?: rightRegionIncludeBinding?.regionWinnerImage
  }

  fun bracketRegionWinnerName(): TextView? {
    return leftRegionIncludeBinding?.bracketRegionWinnerName
      ?: rightRegionIncludeBinding?.bracketRegionWinnerName
  }

  fun bracketRegionWinnerLabel(): TextView? {
    return leftRegionIncludeBinding?.bracketRegionWinnerLabel
      ?: rightRegionIncludeBinding?.bracketRegionWinnerLabel
  }

  // Region Winner Actual Name Identifier
  fun bracketRegionWinnerNameActual(): TextView? {
    // Follows the same left-then-right lookup as the winner name view above, returning null only
    // when neither binding was supplied.
    return leftRegionIncludeBinding?.bracketRegionWinnerNameActual
      ?: rightRegionIncludeBinding?.bracketRegionWinnerNameActual
  }

  fun bracketRegionR1G1(): RegionGameCellView {
    // The !! applies only to the right-hand lookup, so a present left binding returns its cell
    // directly; with no left binding and a null right binding, the safe call yields null and !!
    // throws NullPointerException.
    return leftRegionIncludeBinding?.bracketRegionR1G1
      ?: rightRegionIncludeBinding?.bracketRegionR1G1!!
  }

  fun bracketRegionR1G2(): RegionGameCellView {
    return leftRegionIncludeBinding?.bracketRegionR1G2
      ?: rightRegionIncludeBinding?.bracketRegionR1G2!!
  }

  fun bracketRegionR1G3(): RegionGameCellView {
    return leftRegionIncludeBinding?.bracketRegionR1G3
      ?: rightRegionIncludeBinding?.bracketRegionR1G3!!
  }

  fun bracketRegionR1G4(): RegionGameCellView {
    return leftRegionIncludeBinding?.bracketRegionR1G4
      ?: rightRegionIncludeBinding?.bracketRegionR1G4!!
  }

  fun bracketRegionR1G5(): RegionGameCellView {
    return leftRegionIncludeBinding?.bracketRegionR1G5
      ?: rightRegionIncludeBinding?.bracketRegionR1G5!!
  }

  fun bracketRegionR1G6(): RegionGameCellView {
    return leftRegionIncludeBinding?.bracketRegionR1G6
      ?: rightRegionIncludeBinding?.bracketRegionR1G6!!
  }

  fun bracketRegionR1G7(): RegionGameCellView {
    return leftRegionIncludeBinding?.bracketRegionR1G7
      ?: rightRegionIncludeBinding?.bracketRegionR1G7!!
  }

  fun bracketRegionR1G8(): RegionGameCellView {
    return leftRegionIncludeBinding?.bracketRegionR1G8
      ?: rightRegionIncludeBinding?.bracketRegionR1G8!!
  }

  /**
   * Cells carry the same contract as the R1 accessors: non-null when either binding exists,
   * NullPointerException when both are null.
   */
  fun bracketRegionR2G1(): RegionGameCellView {
    return leftRegionIncludeBinding?.bracketRegionR2G1
      ?: rightRegionIncludeBinding?.bracketRegionR2G1!!
  }

  fun bracketRegionR2G2(): RegionGameCellView {
    return leftRegionIncludeBinding?.bracketRegionR2G2
      ?: rightRegionIncludeBinding?.bracketRegionR2G2!!
  }

  fun bracketRegionR2G3(): RegionGameCellView {
    return leftRegionIncludeBinding?.bracketRegionR2G3
      ?: rightRegionIncludeBinding?.bracketRegionR2G3!!
  }

  fun bracketRegionR2G4(): RegionGameCellView {
    return leftRegionIncludeBinding?.bracketRegionR2G4
      ?: rightRegionIncludeBinding?.bracketRegionR2G4!!
  }

  /**
   * Left binding first, then right with !!, as for every cell accessor in this class.
   */
  fun bracketRegionR3G1(): RegionGameCellView {
    return leftRegionIncludeBinding?.bracketRegionR3G1
      ?: rightRegionIncludeBinding?.bracketRegionR3G1!!
  }

  fun bracketRegionR3G2(): RegionGameCellView {
    return leftRegionIncludeBinding?.bracketRegionR3G2
      ?: rightRegionIncludeBinding?.bracketRegionR3G2!!
  }

  /**
   * Last of the cell accessors; like the others it throws rather than return null when no binding
   * was given.
   */
  fun bracketRegionR4G1(): RegionGameCellView {
    return leftRegionIncludeBinding?.bracketRegionR4G1
      ?: rightRegionIncludeBinding?.bracketRegionR4G1!!
  }
}
