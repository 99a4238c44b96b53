/*
 * Gives typed access to the picks_tab_subscriber_content_header_item layout: a ConstraintLayout
 * root with description, logo, super title and title children. It uses the same description, logo
 * and title ids as PicksTabIconHeaderBinding plus one extra super title. inflate builds the tree
 * and hands it to bind. bind checks the four children in order and either returns a fully filled
 * instance or throws with the first missing id.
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

public final class PicksTabSubscriberContentHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView picksTabHeaderDescription;

  @NonNull
  public final ImageView picksTabHeaderLogo;

  @NonNull
  public final TextView picksTabHeaderSuperTitle;

  @NonNull
  public final TextView picksTabHeaderTitle;

  private PicksTabSubscriberContentHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView picksTabHeaderDescription, @NonNull ImageView picksTabHeaderLogo,
      @NonNull TextView picksTabHeaderSuperTitle, @NonNull TextView picksTabHeaderTitle) {
    this.rootView = rootView;
    this.picksTabHeaderDescription = picksTabHeaderDescription;
    this.picksTabHeaderLogo = picksTabHeaderLogo;
    this.picksTabHeaderSuperTitle = picksTabHeaderSuperTitle;
    this.picksTabHeaderTitle = picksTabHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicksTabSubscriberContentHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicksTabSubscriberContentHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachment follows only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.picks_tab_subscriber_content_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicksTabSubscriberContentHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is description, logo, super title, title. For example, if this layout were
    // missing only picks_tab_header_super_title, the first two lookups would pass and the break at
    // the third would report that id.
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

      id = R.id.picks_tab_header_super_title;
      TextView picksTabHeaderSuperTitle = ViewBindings.findChildViewById(rootView, id);
      if (picksTabHeaderSuperTitle == null) {
        break missingId;
      }

      id = R.id.picks_tab_header_title;
      TextView picksTabHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (picksTabHeaderTitle == null) {
        break missingId;
      }

      // Reached only once all four children are non-null; the cast needs the root to be a
      // ConstraintLayout.
      return new PicksTabSubscriberContentHeaderItemBinding((ConstraintLayout) rootView,
          picksTabHeaderDescription, picksTabHeaderLogo, picksTabHeaderSuperTitle,
          picksTabHeaderTitle);
    }
    // The message shows the failing id's resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
