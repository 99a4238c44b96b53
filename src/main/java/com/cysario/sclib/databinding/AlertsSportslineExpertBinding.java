/*
 * Holds a LinearLayout root with a SwitchCompat, a CircleImageView and a TextView found by id
 * beneath it. Both inflate overloads funnel into bind, which checks the three ids in a fixed order
 * and builds the binding only when all are found; otherwise it throws a NullPointerException
 * naming the first id that failed.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cysario.sclib.R;

public final class AlertsSportslineExpertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat alertSwitch;

  @NonNull
  public final CircleImageView favoriteExpertHeadshot;

  @NonNull
  public final TextView favoriteExpertName;

  private AlertsSportslineExpertBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat alertSwitch, @NonNull CircleImageView favoriteExpertHeadshot,
      @NonNull TextView favoriteExpertName) {
    this.rootView = rootView;
    this.alertSwitch = alertSwitch;
    this.favoriteExpertHeadshot = favoriteExpertHeadshot;
    this.favoriteExpertName = favoriteExpertName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsSportslineExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so addView is the only attach step and needs a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static AlertsSportslineExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alerts_sportsline_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsSportslineExpertBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById skips rootView itself and searches its children, so an id on the root does
    // not count; id keeps the last id tried, which the exception after the block reports.
    missingId: {
      id = R.id.alert_switch;
      SwitchCompat alertSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alertSwitch == null) {
        break missingId;
      }

      id = R.id.favorite_expert_headshot;
      // The declared type fixes the cast of the lookup result, so a view of another class at this
      // id fails with ClassCastException rather than the missing-id exception.
      CircleImageView favoriteExpertHeadshot = ViewBindings.findChildViewById(rootView, id);
      if (favoriteExpertHeadshot == null) {
        break missingId;
      }

      id = R.id.favorite_expert_name;
      TextView favoriteExpertName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteExpertName == null) {
        break missingId;
      }

      return new AlertsSportslineExpertBinding((LinearLayout) rootView, alertSwitch,
          favoriteExpertHeadshot, favoriteExpertName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
