/*
 * Gives typed access to the two FrameLayout children, framelayout and listlayout, of the
 * gametracker_tablet_pager_layout RelativeLayout root. inflate builds the tree and delegates to
 * bind, which checks framelayout then listlayout and either constructs the binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class GametrackerTabletPagerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final FrameLayout listlayout;

  private GametrackerTabletPagerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout framelayout, @NonNull FrameLayout listlayout) {
    this.rootView = rootView;
    this.framelayout = framelayout;
    this.listlayout = listlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GametrackerTabletPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GametrackerTabletPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when present, only shapes the root's layout params; the root is attached by addView,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.gametracker_tablet_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GametrackerTabletPagerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.framelayout;
      FrameLayout framelayout = rootView.findViewById(id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.listlayout;
      FrameLayout listlayout = rootView.findViewById(id);
      if (listlayout == null) {
        break missingId;
      }

      // The RelativeLayout cast follows both lookups, so a wrong root type surfaces as
      // ClassCastException only once both ids were found.
      return new GametrackerTabletPagerLayoutBinding((RelativeLayout) rootView, framelayout,
          listlayout);
    }
    // id still holds the failing lookup's id, turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
