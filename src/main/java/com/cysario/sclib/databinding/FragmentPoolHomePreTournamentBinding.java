/*
 * Binds the fragment_pool_home_pre_tournament layout to typed fields: a FrameLayout root holding a
 * snackbar anchor view and a RecyclerView. Both inflate overloads end in bind. bind looks up each
 * child by id in a fixed order and stops at the first one that is absent. Otherwise it passes all
 * of them to the private constructor, so a binding only ever holds views that were found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentPoolHomePreTournamentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bracketsPoolHomeSnackbarAnchor;

  @NonNull
  public final RecyclerView poolHomePreTournamentRecycler;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * returned a view.
   */
  private FragmentPoolHomePreTournamentBinding(@NonNull FrameLayout rootView,
      @NonNull View bracketsPoolHomeSnackbarAnchor,
      @NonNull RecyclerView poolHomePreTournamentRecycler) {
    this.rootView = rootView;
    this.bracketsPoolHomeSnackbarAnchor = bracketsPoolHomeSnackbarAnchor;
    this.poolHomePreTournamentRecycler = poolHomePreTournamentRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoolHomePreTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is inflated without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoolHomePreTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent supply layout params
    // while attaching stays under the flag. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_pool_home_pre_tournament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoolHomePreTournamentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // If the anchor is found but the recycler is not, id still holds the recycler's id when the
      // block is left, so the message names the recycler.
      id = R.id.brackets_pool_home_snackbar_anchor;
      View bracketsPoolHomeSnackbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bracketsPoolHomeSnackbarAnchor == null) {
        break missingId;
      }

      id = R.id.pool_home_pre_tournament_recycler;
      RecyclerView poolHomePreTournamentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (poolHomePreTournamentRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new FragmentPoolHomePreTournamentBinding((FrameLayout) rootView,
          bracketsPoolHomeSnackbarAnchor, poolHomePreTournamentRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
