/*
 * Binds picks_tab_header, a ConstraintLayout holding a title, a description, a logo image and an
 * info image. bind resolves the four children in the order description, info, logo, title, and
 * creates the binding only when none is missing. Both inflate forms produce the root and delegate
 * to bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PicksTabHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView picksTabHeaderDescription;

  @NonNull
  public final ImageView picksTabHeaderInfo;

  @NonNull
  public final ImageView picksTabHeaderLogo;

  @NonNull
  public final TextView picksTabHeaderTitle;

  /**
   * The arguments form two pairs of the same type, two TextViews and two ImageViews, so their
   * order must match the call in bind or the title and description, or the logo and info, would be
   * swapped.
   */
  private PicksTabHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView picksTabHeaderDescription, @NonNull ImageView picksTabHeaderInfo,
      @NonNull ImageView picksTabHeaderLogo, @NonNull TextView picksTabHeaderTitle) {
    this.rootView = rootView;
    this.picksTabHeaderDescription = picksTabHeaderDescription;
    this.picksTabHeaderInfo = picksTabHeaderInfo;
    this.picksTabHeaderLogo = picksTabHeaderLogo;
    this.picksTabHeaderTitle = picksTabHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksTabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksTabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. Attaching is done afterwards, and a
    // null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.picks_tab_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksTabHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.picks_tab_header_description;
      TextView picksTabHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (picksTabHeaderDescription == null) {
        break missingId;
      }

      id = R.id.picks_tab_header_info;
      ImageView picksTabHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (picksTabHeaderInfo == null) {
        break missingId;
      }

      id = R.id.picks_tab_header_logo;
      ImageView picksTabHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (picksTabHeaderLogo == null) {
        break missingId;
      }

      id = R.id.picks_tab_header_title;
      TextView picksTabHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (picksTabHeaderTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups pass. A wrongly typed root that is
      // also missing a child therefore reports the missing child first.
      return new PicksTabHeaderBinding((ConstraintLayout) rootView, picksTabHeaderDescription,
          picksTabHeaderInfo, picksTabHeaderLogo, picksTabHeaderTitle);
    }
    // For example, with picks_tab_header_logo absent, description and info are found, the break
    // leaves id at the logo's value, and the message names id/picks_tab_header_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
