/*
 * Binds the fragment_more_edit_my_sports layout: an app bar, a floating add button, a list and a
 * toolbar under a ConstraintLayout root. bind checks the four children in that order and builds
 * the holder only when all exist, throwing with the first missing id otherwise; the inflate
 * overloads produce the tree and delegate to bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cysario.sclib.R;

public final class FragmentMoreEditMySportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout moreEditMySportsAppbar;

  @NonNull
  public final FloatingActionButton moreEditMySportsFabAdd;

  @NonNull
  public final RecyclerView moreEditMySportsRecyclerView;

  @NonNull
  public final MaterialToolbar moreEditMySportsToolbar;

  private FragmentMoreEditMySportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout moreEditMySportsAppbar,
      @NonNull FloatingActionButton moreEditMySportsFabAdd,
      @NonNull RecyclerView moreEditMySportsRecyclerView,
      @NonNull MaterialToolbar moreEditMySportsToolbar) {
    this.rootView = rootView;
    this.moreEditMySportsAppbar = moreEditMySportsAppbar;
    this.moreEditMySportsFabAdd = moreEditMySportsFabAdd;
    this.moreEditMySportsRecyclerView = moreEditMySportsRecyclerView;
    this.moreEditMySportsToolbar = moreEditMySportsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreEditMySportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreEditMySportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only supplies layout params; when attachToParent
    // is true parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_more_edit_my_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreEditMySportsBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so the break carries the failing id out of the block;
    // for example, with the button found but the list absent, id ends as
    // more_edit_my_sports_recycler_view and the toolbar check never runs.
    missingId: {
      id = R.id.more_edit_my_sports_appbar;
      AppBarLayout moreEditMySportsAppbar = rootView.findViewById(id);
      if (moreEditMySportsAppbar == null) {
        break missingId;
      }

      // The last three ids come from another R class than the app bar's; lookup compares only
      // integer values, so each must match what the inflated layout assigns.
      id = com.handmark.sportcaster.R.id.more_edit_my_sports_fab_add;
      FloatingActionButton moreEditMySportsFabAdd = rootView.findViewById(id);
      if (moreEditMySportsFabAdd == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.more_edit_my_sports_recycler_view;
      RecyclerView moreEditMySportsRecyclerView = rootView.findViewById(id);
      if (moreEditMySportsRecyclerView == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.more_edit_my_sports_toolbar;
      MaterialToolbar moreEditMySportsToolbar = rootView.findViewById(id);
      if (moreEditMySportsToolbar == null) {
        break missingId;
      }

      return new FragmentMoreEditMySportsBinding((ConstraintLayout) rootView,
          moreEditMySportsAppbar, moreEditMySportsFabAdd, moreEditMySportsRecyclerView,
          moreEditMySportsToolbar);
    }
    // Reached only by a break; the failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
