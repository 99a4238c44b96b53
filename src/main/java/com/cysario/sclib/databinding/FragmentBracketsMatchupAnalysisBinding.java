/*
 * Wraps the views of the fragment_brackets_matchup_analysis layout so callers reach them through
 * typed fields instead of ID lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind finds each required child by ID, casts the root to CoordinatorLayout and hands
 * everything to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. A binding is returned only when all six children are found, so every public field is
 * set once construction succeeds, and the root is reachable both through getRoot() and as
 * bracketsMatchupAnalysisRoot.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.cysario.sclib.R;

public final class FragmentBracketsMatchupAnalysisBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same object as bracketsMatchupAnalysisRoot, since bind passes
   * the one cast root view for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView bracketsMatchupAnalysisRecycler;

  /**
   * Not found by ID like the other fields: bind fills it by casting the root view itself.
   */
  @NonNull
  public final CoordinatorLayout bracketsMatchupAnalysisRoot;

  @NonNull
  public final RelativeLayout bracketsMatchupAnalysisSheet;

  @NonNull
  public final MaterialToolbar bracketsMatchupAnalysisToolbar;

  @NonNull
  public final ImageView bracketsMatchupAnalysisToolbarClose;

  @NonNull
  public final TextView bracketsMatchupAnalysisToolbarTitle;

  @NonNull
  public final ProgressBar matchupAnalysisProgress;

  private FragmentBracketsMatchupAnalysisBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView bracketsMatchupAnalysisRecycler,
      @NonNull CoordinatorLayout bracketsMatchupAnalysisRoot,
      @NonNull RelativeLayout bracketsMatchupAnalysisSheet,
      @NonNull MaterialToolbar bracketsMatchupAnalysisToolbar,
      @NonNull ImageView bracketsMatchupAnalysisToolbarClose,
      @NonNull TextView bracketsMatchupAnalysisToolbarTitle,
      @NonNull ProgressBar matchupAnalysisProgress) {
    this.rootView = rootView;
    this.bracketsMatchupAnalysisRecycler = bracketsMatchupAnalysisRecycler;
    this.bracketsMatchupAnalysisRoot = bracketsMatchupAnalysisRoot;
    this.bracketsMatchupAnalysisSheet = bracketsMatchupAnalysisSheet;
    this.bracketsMatchupAnalysisToolbar = bracketsMatchupAnalysisToolbar;
    this.bracketsMatchupAnalysisToolbarClose = bracketsMatchupAnalysisToolbarClose;
    this.bracketsMatchupAnalysisToolbarTitle = bracketsMatchupAnalysisToolbarTitle;
    this.matchupAnalysisProgress = matchupAnalysisProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBracketsMatchupAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from its XML
    // layout attributes, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBracketsMatchupAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false even when attachToParent is true, because with true it would
    // return the parent rather than the inflated root, and bind would then be handed the wrong
    // view; the parent here only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_brackets_matchup_analysis, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBracketsMatchupAnalysisBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that after a break it holds the ID of the view that was not
    // found; the root cast below does not change it.
    int id;
    // Labeled block: the first null lookup breaks out past the return to the error code below, so
    // later views are not searched. For example, if the recycler is found but the sheet lookup
    // returns null, id still holds R.id.brackets_matchup_analysis_sheet when control leaves the
    // block.
    missingId: {
      id = R.id.brackets_matchup_analysis_recycler;
      RecyclerView bracketsMatchupAnalysisRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bracketsMatchupAnalysisRecycler == null) {
        break missingId;
      }

      // If the inflated root is not a CoordinatorLayout this throws ClassCastException instead of
      // the missing-view error, but only after the recycler was found.
      CoordinatorLayout bracketsMatchupAnalysisRoot = (CoordinatorLayout) rootView;

      id = R.id.brackets_matchup_analysis_sheet;
      RelativeLayout bracketsMatchupAnalysisSheet = ViewBindings.findChildViewById(rootView, id);
      if (bracketsMatchupAnalysisSheet == null) {
        break missingId;
      }

      id = R.id.brackets_matchup_analysis_toolbar;
      MaterialToolbar bracketsMatchupAnalysisToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bracketsMatchupAnalysisToolbar == null) {
        break missingId;
      }

      id = R.id.brackets_matchup_analysis_toolbar_close;
      ImageView bracketsMatchupAnalysisToolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (bracketsMatchupAnalysisToolbarClose == null) {
        break missingId;
      }

      id = R.id.brackets_matchup_analysis_toolbar_title;
      TextView bracketsMatchupAnalysisToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (bracketsMatchupAnalysisToolbarTitle == null) {
        break missingId;
      }

      id = R.id.matchup_analysis_progress;
      ProgressBar matchupAnalysisProgress = ViewBindings.findChildViewById(rootView, id);
      if (matchupAnalysisProgress == null) {
        break missingId;
      }

      return new FragmentBracketsMatchupAnalysisBinding((CoordinatorLayout) rootView,
          bracketsMatchupAnalysisRecycler, bracketsMatchupAnalysisRoot,
          bracketsMatchupAnalysisSheet, bracketsMatchupAnalysisToolbar,
          bracketsMatchupAnalysisToolbarClose, bracketsMatchupAnalysisToolbarTitle,
          matchupAnalysisProgress);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/entry, so a missing
    // sheet gives a message ending in id/brackets_matchup_analysis_sheet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
