/*
 * Wraps the fragment_more_add_my_sports layout: an app bar, a list and a toolbar under a
 * ConstraintLayout root. bind resolves each child by id in turn and constructs the holder only
 * once all three are found; the inflate overloads just build the tree from the layout and delegate
 * to bind.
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
import com.cysario.sclib.R;

public final class FragmentMoreAddMySportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout moreAddMySportsAppbar;

  @NonNull
  public final RecyclerView moreAddMySportsRecyclerView;

  @NonNull
  public final MaterialToolbar moreAddMySportsToolbar;

  private FragmentMoreAddMySportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout moreAddMySportsAppbar,
      @NonNull RecyclerView moreAddMySportsRecyclerView,
      @NonNull MaterialToolbar moreAddMySportsToolbar) {
    this.rootView = rootView;
    this.moreAddMySportsAppbar = moreAddMySportsAppbar;
    this.moreAddMySportsRecyclerView = moreAddMySportsRecyclerView;
    this.moreAddMySportsToolbar = moreAddMySportsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreAddMySportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreAddMySportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more_add_my_sports, parent, false);
    // Attaching happens here rather than inside the inflater call so the inflated root, not the
    // parent, is what bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreAddMySportsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.more_add_my_sports_appbar;
      AppBarLayout moreAddMySportsAppbar = rootView.findViewById(id);
      if (moreAddMySportsAppbar == null) {
        break missingId;
      }

      // This id and the next come from a different R class than the app bar's id; findViewById
      // compares only the integer, so each must equal the id the inflated layout actually assigns,
      // or the lookup returns null and this id is reported.
      id = com.handmark.sportcaster.R.id.more_add_my_sports_recycler_view;
      RecyclerView moreAddMySportsRecyclerView = rootView.findViewById(id);
      if (moreAddMySportsRecyclerView == null) {
        break missingId;
      }

      id = com.handmark.sportcaster.R.id.more_add_my_sports_toolbar;
      MaterialToolbar moreAddMySportsToolbar = rootView.findViewById(id);
      if (moreAddMySportsToolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentMoreAddMySportsBinding((ConstraintLayout) rootView, moreAddMySportsAppbar,
          moreAddMySportsRecyclerView, moreAddMySportsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
