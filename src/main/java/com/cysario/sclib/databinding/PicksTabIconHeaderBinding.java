/*
 * Gives typed access to the picks_tab_icon_header layout: a ConstraintLayout root with
 * description, logo and title children. Both inflate overloads finish in bind. bind looks up
 * description, logo and title in that order and throws on the first one missing. The same three
 * ids are also looked up by PicksTabSubscriberContentHeaderItemBinding; lookups are limited to
 * each binding's own root, so the two layouts do not interfere.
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

public final class PicksTabIconHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView picksTabHeaderDescription;

  @NonNull
  public final ImageView picksTabHeaderLogo;

  @NonNull
  public final TextView picksTabHeaderTitle;

  private PicksTabIconHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView picksTabHeaderDescription, @NonNull ImageView picksTabHeaderLogo,
      @NonNull TextView picksTabHeaderTitle) {
    this.rootView = rootView;
    this.picksTabHeaderDescription = picksTabHeaderDescription;
    this.picksTabHeaderLogo = picksTabHeaderLogo;
    this.picksTabHeaderTitle = picksTabHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksTabIconHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksTabIconHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view joins parent below and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.picks_tab_icon_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksTabIconHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id at that lookup's id and breaks out. For example, a layout lacking
    // only the logo reports picks_tab_header_logo, even if the title is also checked afterwards.
    missingId: {
      id = R.id.picks_tab_header_description;
      TextView picksTabHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (picksTabHeaderDescription == null) {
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

      // Reached only when all three children were found; the root must be a ConstraintLayout or
      // the cast fails.
      return new PicksTabIconHeaderBinding((ConstraintLayout) rootView, picksTabHeaderDescription,
          picksTabHeaderLogo, picksTabHeaderTitle);
    }
    // The error names the id by its resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
