/*
 * Binds a social-links row: a LinearLayout root with two FrameLayout entries and a TextView for a
 * handle. bind resolves the Discord frame, then the Twitter frame, then the handle, and constructs
 * the binding only after all three are found, so none of its fields is null. inflate produces the
 * view tree and passes its root straight to bind.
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
 * Binding for R.layout.expert_profile_social_item, whose root must be a LinearLayout.
 */
public final class ExpertProfileSocialItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout expertProfileDiscordView;

  @NonNull
  public final FrameLayout expertProfileTwitterView;

  /**
   * Required just like the frames: a layout without a handle fails in bind even when both frames
   * exist.
   */
  @NonNull
  public final TextView expertProfileTwitterHandle;

  private ExpertProfileSocialItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout expertProfileDiscordView, @NonNull FrameLayout expertProfileTwitterView,
      @NonNull TextView expertProfileTwitterHandle) {
    this.rootView = rootView;
    this.expertProfileDiscordView = expertProfileDiscordView;
    this.expertProfileTwitterView = expertProfileTwitterView;
    this.expertProfileTwitterHandle = expertProfileTwitterHandle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertProfileSocialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertProfileSocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; when attachToParent is
    // true the view is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.expert_profile_social_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertProfileSocialItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // missing view in this order.
    missingId: {
      id = R.id.expert_profile_discord_view;
      // The frames are looked up before the handle, so a layout missing both the Discord view and
      // the handle reports the Discord ID.
      FrameLayout expertProfileDiscordView = ViewBindings.findChildViewById(rootView, id);
      if (expertProfileDiscordView == null) {
        break missingId;
      }

      id = R.id.expert_profile_twitter_view;
      FrameLayout expertProfileTwitterView = ViewBindings.findChildViewById(rootView, id);
      if (expertProfileTwitterView == null) {
        break missingId;
      }

      id = R.id.expert_profile_twitter_handle;
      TextView expertProfileTwitterHandle = ViewBindings.findChildViewById(rootView, id);
      if (expertProfileTwitterHandle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ExpertProfileSocialItemBinding((LinearLayout) rootView, expertProfileDiscordView,
          expertProfileTwitterView, expertProfileTwitterHandle);
    }
    // A missing view raises NullPointerException, so a caller that catches ClassCastException for
    // a wrong root type will not catch this.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
