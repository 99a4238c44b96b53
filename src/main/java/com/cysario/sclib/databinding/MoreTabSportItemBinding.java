/*
 * Wraps the more_tab_sport_item layout: inflate creates the views from its layout resource and
 * passes the root to bind, which resolves the logo ImageView and the name TextView and stores
 * them, with the root, in final fields. Since the constructor is private, bind is the only way an
 * instance is made.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class MoreTabSportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView; bind casts the root once for each field.
   */
  @NonNull
  public final LinearLayout moreMySportItemView;

  @NonNull
  public final ImageView moreTabMySportLogo;

  @NonNull
  public final TextView moreTabMySportName;

  private MoreTabSportItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout moreMySportItemView, @NonNull ImageView moreTabMySportLogo,
      @NonNull TextView moreTabMySportName) {
    this.rootView = rootView;
    this.moreMySportItemView = moreMySportItemView;
    this.moreTabMySportLogo = moreTabMySportLogo;
    this.moreTabMySportName = moreTabMySportName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreTabSportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreTabSportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent serves only to build layout params.
    View root = inflater.inflate(R.layout.more_tab_sport_item, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreTabSportItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    LinearLayout moreMySportItemView = (LinearLayout) rootView;

    int id;
    // The logo is looked up before the name, so if both are missing, the break happens with id at
    // R.id.more_tab_my_sport_logo and the logo is the one named.
    missingId: {
      id = R.id.more_tab_my_sport_logo;
      ImageView moreTabMySportLogo = ViewBindings.findChildViewById(rootView, id);
      if (moreTabMySportLogo == null) {
        break missingId;
      }

      id = R.id.more_tab_my_sport_name;
      // A view found under this id that is not a TextView throws ClassCastException on assignment.
      TextView moreTabMySportName = ViewBindings.findChildViewById(rootView, id);
      if (moreTabMySportName == null) {
        break missingId;
      }

      return new MoreTabSportItemBinding((LinearLayout) rootView, moreMySportItemView,
          moreTabMySportLogo, moreTabMySportName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
