/*
 * Binds a ConstraintLayout-rooted shorts section with a new tag, a label and a RecyclerView. Both
 * inflate paths go through bind, which looks up the three children in order: new tag, label, list.
 * Only when all three are found is a binding built; otherwise bind throws a NullPointerException
 * carrying the first missing id's resource name.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class WatchShortsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView newTag;

  @NonNull
  public final TextView shortsLabel;

  @NonNull
  public final RecyclerView shortsList;

  private WatchShortsListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView newTag,
      @NonNull TextView shortsLabel, @NonNull RecyclerView shortsList) {
    this.rootView = rootView;
    this.newTag = newTag;
    this.shortsLabel = shortsLabel;
    this.shortsList = shortsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchShortsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so there are no container layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchShortsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.watch_shorts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchShortsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break skips the remaining lookups, so if both shorts_label and shorts_list are absent,
    // only shorts_label is reported.
    missingId: {
      id = R.id.new_tag;
      TextView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.shorts_label;
      TextView shortsLabel = ViewBindings.findChildViewById(rootView, id);
      if (shortsLabel == null) {
        break missingId;
      }

      id = R.id.shorts_list;
      // The lookup result is cast to RecyclerView at assignment, so a view with this id but
      // another type throws ClassCastException rather than reaching the null check.
      RecyclerView shortsList = ViewBindings.findChildViewById(rootView, id);
      if (shortsList == null) {
        break missingId;
      }

      return new WatchShortsListBinding((ConstraintLayout) rootView, newTag, shortsLabel,
          shortsList);
    }
    // id still holds whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
