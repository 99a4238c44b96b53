/*
 * Binds the views of the fragment_picks_make_picks layout into typed fields. The layout has a
 * ConstraintLayout root holding a list, a progress bar, save controls and a status bar. inflate
 * builds the tree and passes it to bind, which looks up each required child in a fixed order. bind
 * also wraps the status bar subtree in OpmMakePicksStatusBarBinding and throws with the resource
 * name of the first missing ID. As with the other bindings here, the private constructor only
 * stores the results, so a returned instance never holds a null field.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

/** Simple view binding for the picks making UI. */
public final class FragmentPicksMakePicksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainerForAdjusting;

  /**
   * The same object as rootView; the layout root is exposed under this name as well.
   */
  @NonNull
  public final ConstraintLayout makePicksLayout;

  @NonNull
  public final ProgressBar makePicksProgress;

  /**
   * A nested binding for the status bar subtree; the views inside it are reached through this
   * object rather than as fields here.
   */
  @NonNull
  public final OpmMakePicksStatusBarBinding makePicksStatusBar;

  @NonNull
  public final FrameLayout makePicksStickyHeaderHost;

  @NonNull
  public final PrimeButton picksSaveButton;

  /**
   * A ConstraintLayout Group is a helper view found by ID like any other. Setting its visibility
   * applies to every view it references.
   */
  @NonNull
  public final Group picksSaveGroup;

  @NonNull
  public final ImageView picksSaveSuccess;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout snackbarAnchor;

  private FragmentPicksMakePicksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainerForAdjusting,
      @NonNull ConstraintLayout makePicksLayout, @NonNull ProgressBar makePicksProgress,
      @NonNull OpmMakePicksStatusBarBinding makePicksStatusBar,
      @NonNull FrameLayout makePicksStickyHeaderHost, @NonNull PrimeButton picksSaveButton,
      @NonNull Group picksSaveGroup, @NonNull ImageView picksSaveSuccess,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout snackbarAnchor) {
    this.rootView = rootView;
    this.bottomContainerForAdjusting = bottomContainerForAdjusting;
    this.makePicksLayout = makePicksLayout;
    this.makePicksProgress = makePicksProgress;
    this.makePicksStatusBar = makePicksStatusBar;
    this.makePicksStickyHeaderHost = makePicksStickyHeaderHost;
    this.picksSaveButton = picksSaveButton;
    this.picksSaveGroup = picksSaveGroup;
    this.picksSaveSuccess = picksSaveSuccess;
    this.recyclerView = recyclerView;
    this.snackbarAnchor = snackbarAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicksMakePicksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicksMakePicksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view manually below keeps the returned view the layout's
    // own root while still letting parent supply layout params.
    View root = inflater.inflate(R.layout.fragment_picks_make_picks, parent, false);
    // A null parent with attachToParent true would fail at addView, so callers that attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicksMakePicksBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run inside this block. The first null breaks out to the throw, and id keeps the
    // ID that failed.
    missingId: {
      id = R.id.bottom_container_for_adjusting;
      ConstraintLayout bottomContainerForAdjusting = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainerForAdjusting == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it cannot trigger the missing-view
      // error; a root of another type fails this cast instead.
      ConstraintLayout makePicksLayout = (ConstraintLayout) rootView;

      id = R.id.make_picks_progress;
      ProgressBar makePicksProgress = ViewBindings.findChildViewById(rootView, id);
      if (makePicksProgress == null) {
        break missingId;
      }

      id = R.id.make_picks_status_bar;
      View makePicksStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (makePicksStatusBar == null) {
        break missingId;
      }
      // Reached only when the status bar view exists; OpmMakePicksStatusBarBinding.bind then
      // handles the views inside it.
      OpmMakePicksStatusBarBinding binding_makePicksStatusBar = OpmMakePicksStatusBarBinding.bind(makePicksStatusBar);

      id = R.id.make_picks_sticky_header_host;
      FrameLayout makePicksStickyHeaderHost = ViewBindings.findChildViewById(rootView, id);
      if (makePicksStickyHeaderHost == null) {
        break missingId;
      }

      id = R.id.picks_save_button;
      PrimeButton picksSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (picksSaveButton == null) {
        break missingId;
      }

      id = R.id.picks_save_group;
      Group picksSaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (picksSaveGroup == null) {
        break missingId;
      }

      id = R.id.picks_save_success;
      ImageView picksSaveSuccess = ViewBindings.findChildViewById(rootView, id);
      if (picksSaveSuccess == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported when several are absent. For example, if
      // both recycler_view and snackbar_anchor are missing, the message names recycler_view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.snackbar_anchor;
      CoordinatorLayout snackbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchor == null) {
        break missingId;
      }

      return new FragmentPicksMakePicksBinding((ConstraintLayout) rootView,
          bottomContainerForAdjusting, makePicksLayout, makePicksProgress,
          binding_makePicksStatusBar, makePicksStickyHeaderHost, picksSaveButton, picksSaveGroup,
          picksSaveSuccess, recyclerView, snackbarAnchor);
    }
    // getResourceName gives the full package:id/entry form, so the message reads like "Missing
    // required view with ID: ...:id/picks_save_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
