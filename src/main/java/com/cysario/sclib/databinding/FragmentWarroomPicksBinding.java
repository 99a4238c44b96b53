/*
 * Gives typed access to the fragment_warroom_picks layout. inflate builds it, and bind finds a
 * TextView and a RecyclerView under its RelativeLayout root, throwing a NullPointerException with
 * the resource name of whichever is missing first.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentWarroomPicksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView warroomPicksEmpty;

  @NonNull
  public final RecyclerView warroomPicksList;

  private FragmentWarroomPicksBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView warroomPicksEmpty, @NonNull RecyclerView warroomPicksList) {
    this.rootView = rootView;
    this.warroomPicksEmpty = warroomPicksEmpty;
    this.warroomPicksList = warroomPicksList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarroomPicksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarroomPicksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind casts to
    // RelativeLayout; attaching happens next only if asked.
    View root = inflater.inflate(R.layout.fragment_warroom_picks, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarroomPicksBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // warroom_picks_empty is checked before warroom_picks_list, so if both are absent the
      // message names warroom_picks_empty.
      id = R.id.warroom_picks_empty;
      TextView warroomPicksEmpty = ViewBindings.findChildViewById(rootView, id);
      if (warroomPicksEmpty == null) {
        break missingId;
      }

      id = R.id.warroom_picks_list;
      RecyclerView warroomPicksList = ViewBindings.findChildViewById(rootView, id);
      if (warroomPicksList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout.
      return new FragmentWarroomPicksBinding((RelativeLayout) rootView, warroomPicksEmpty,
          warroomPicksList);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
