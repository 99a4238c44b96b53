/*
 * Binds the team logo container layout. A TextView and an ImageView are found by id below a
 * FrameLayout root. The root itself is exposed twice, through getRoot and as
 * genericLogoDefaultContainer. inflate builds the tree from R.layout.generic_team_logo_container,
 * attaches it when asked, and passes it to bind. bind stops at the first absent id and throws a
 * NullPointerException naming it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class GenericTeamLogoContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView genericLogoDefaultAbbrv;

  @NonNull
  public final ImageView genericLogoDefaultAbbrvBg;

  /**
   * Refers to the same FrameLayout object as rootView, not to a child, so changes made through
   * either one affect the same view.
   */
  @NonNull
  public final FrameLayout genericLogoDefaultContainer;

  private GenericTeamLogoContainerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView genericLogoDefaultAbbrv, @NonNull ImageView genericLogoDefaultAbbrvBg,
      @NonNull FrameLayout genericLogoDefaultContainer) {
    this.rootView = rootView;
    this.genericLogoDefaultAbbrv = genericLogoDefaultAbbrv;
    this.genericLogoDefaultAbbrvBg = genericLogoDefaultAbbrvBg;
    this.genericLogoDefaultContainer = genericLogoDefaultContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericTeamLogoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericTeamLogoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds LayoutParams suited to parent without attaching; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.generic_team_logo_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericTeamLogoContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The text is looked up before the image, so when both are absent the message names
      // generic_logo_default_abbrv.
      id = R.id.generic_logo_default_abbrv;
      TextView genericLogoDefaultAbbrv = ViewBindings.findChildViewById(rootView, id);
      if (genericLogoDefaultAbbrv == null) {
        break missingId;
      }

      id = R.id.generic_logo_default_abbrv_bg;
      ImageView genericLogoDefaultAbbrvBg = ViewBindings.findChildViewById(rootView, id);
      if (genericLogoDefaultAbbrvBg == null) {
        break missingId;
      }

      // The container is not looked up, because it is the root itself. A root of another type
      // therefore fails here with ClassCastException, not with the missing-id error.
      FrameLayout genericLogoDefaultContainer = (FrameLayout) rootView;

      return new GenericTeamLogoContainerBinding((FrameLayout) rootView, genericLogoDefaultAbbrv,
          genericLogoDefaultAbbrvBg, genericLogoDefaultContainer);
    }
    // id holds the failed lookup, which getResourceName turns into a package:type/entry string for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
