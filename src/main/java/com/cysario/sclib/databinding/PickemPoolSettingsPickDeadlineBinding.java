/*
 * Holds the inflated pickem_pool_settings_pick_deadline layout together with its text view and two
 * frame layouts, so callers reach them through fields instead of searching the tree. Every
 * inflation path ends in bind, which resolves the three ids in a fixed order. It either builds the
 * binding or throws with the name of the first absent id. Instances are immutable once they are
 * built.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

/**
 * Binding for R.layout.pickem_pool_settings_pick_deadline, whose root must be a LinearLayout.
 */
public final class PickemPoolSettingsPickDeadlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickemPoolSettingsPickDeadlineOption;

  @NonNull
  public final FrameLayout pickemPoolSettingsPickDeadlineInfo;

  @NonNull
  public final FrameLayout pickemPoolSettingsPickDeadlineOptions;

  private PickemPoolSettingsPickDeadlineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickemPoolSettingsPickDeadlineOption,
      @NonNull FrameLayout pickemPoolSettingsPickDeadlineInfo,
      @NonNull FrameLayout pickemPoolSettingsPickDeadlineOptions) {
    this.rootView = rootView;
    this.pickemPoolSettingsPickDeadlineOption = pickemPoolSettingsPickDeadlineOption;
    this.pickemPoolSettingsPickDeadlineInfo = pickemPoolSettingsPickDeadlineInfo;
    this.pickemPoolSettingsPickDeadlineOptions = pickemPoolSettingsPickDeadlineOptions;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout type, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsPickDeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root gets no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsPickDeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pickem_pool_settings_pick_deadline, parent, false);
    if (attachToParent) {
      // Called directly on parent, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsPickDeadlineBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is read after the labeled block only when a
    // lookup failed.
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.pickem_pool_settings_pick_deadline_option;
      TextView pickemPoolSettingsPickDeadlineOption = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsPickDeadlineOption == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_pick_deadline_info;
      FrameLayout pickemPoolSettingsPickDeadlineInfo = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsPickDeadlineInfo == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_pick_deadline_options;
      // This is the last lookup, so reaching the return below means all three ids were found.
      FrameLayout pickemPoolSettingsPickDeadlineOptions = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsPickDeadlineOptions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickemPoolSettingsPickDeadlineBinding((LinearLayout) rootView,
          pickemPoolSettingsPickDeadlineOption, pickemPoolSettingsPickDeadlineInfo,
          pickemPoolSettingsPickDeadlineOptions);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name. For example,
    // when only the info frame is absent, the message ends in
    // package:id/pickem_pool_settings_pick_deadline_info.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported by throwing rather than by returning null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
