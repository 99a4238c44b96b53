/*
 * Wraps an inflated LinearLayout holding a title and two subtitle TextViews and exposes them as
 * typed, non-null fields. Both inflate overloads end in bind, which can also be called directly on
 * a root inflated elsewhere. bind resolves every child by ID once, and after that the instance
 * only hands back the stored references.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PickemPoolSettingsViewPicksDeadlineSa1pmInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a layout whose root is another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pickemPoolSettingsDeadlineInfoSubtitle1;

  @NonNull
  public final TextView pickemPoolSettingsDeadlineInfoSubtitle2;

  @NonNull
  public final TextView pickemPoolSettingsDeadlineTitle;

  private PickemPoolSettingsViewPicksDeadlineSa1pmInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pickemPoolSettingsDeadlineInfoSubtitle1,
      @NonNull TextView pickemPoolSettingsDeadlineInfoSubtitle2,
      @NonNull TextView pickemPoolSettingsDeadlineTitle) {
    this.rootView = rootView;
    this.pickemPoolSettingsDeadlineInfoSubtitle1 = pickemPoolSettingsDeadlineInfoSubtitle1;
    this.pickemPoolSettingsDeadlineInfoSubtitle2 = pickemPoolSettingsDeadlineInfoSubtitle2;
    this.pickemPoolSettingsDeadlineTitle = pickemPoolSettingsDeadlineTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickemPoolSettingsViewPicksDeadlineSa1pmInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickemPoolSettingsViewPicksDeadlineSa1pmInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout params. Attaching
    // happens through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pickem_pool_settings_view_picks_deadline_sa1pm_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickemPoolSettingsViewPicksDeadlineSa1pmInfoBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its ID.
    int id;
    // id is overwritten before each lookup, so a break leaves it naming the absent view. For
    // example, with subtitle1 present and subtitle2 missing, the block exits at the second check
    // and the message names subtitle2's ID.
    missingId: {
      id = R.id.pickem_pool_settings_deadline_info_subtitle1;
      TextView pickemPoolSettingsDeadlineInfoSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsDeadlineInfoSubtitle1 == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_deadline_info_subtitle2;
      TextView pickemPoolSettingsDeadlineInfoSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsDeadlineInfoSubtitle2 == null) {
        break missingId;
      }

      id = R.id.pickem_pool_settings_deadline_title;
      TextView pickemPoolSettingsDeadlineTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickemPoolSettingsDeadlineTitle == null) {
        break missingId;
      }

      return new PickemPoolSettingsViewPicksDeadlineSa1pmInfoBinding((LinearLayout) rootView,
          pickemPoolSettingsDeadlineInfoSubtitle1, pickemPoolSettingsDeadlineInfoSubtitle2,
          pickemPoolSettingsDeadlineTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
