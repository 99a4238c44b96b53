/*
 * Wraps the more_tab_team_add_item layout, whose root LinearLayout is the only view exposed:
 * inflate builds it from its layout resource and bind checks it for null and casts it.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class MoreTabTeamAddItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout moreTabTeamAddCard;

  private MoreTabTeamAddItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout moreTabTeamAddCard) {
    this.rootView = rootView;
    this.moreTabTeamAddCard = moreTabTeamAddCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreTabTeamAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreTabTeamAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; parent, if any, only shapes layout params.
    View root = inflater.inflate(R.layout.more_tab_team_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreTabTeamAddItemBinding bind(@NonNull View rootView) {
    // Needed because this bind does no child lookup; a null root fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than LinearLayout throws ClassCastException here.
    LinearLayout moreTabTeamAddCard = (LinearLayout) rootView;

    return new MoreTabTeamAddItemBinding((LinearLayout) rootView, moreTabTeamAddCard);
  }
}
