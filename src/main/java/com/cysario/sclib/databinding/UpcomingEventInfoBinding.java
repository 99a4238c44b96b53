/*
 * Gives typed access to the fourteen child views of the upcoming_event_info layout, ranging from
 * text and image views to a SwitchCompat, a Space, a ConstraintLayout Group and a plain View.
 * inflate builds the tree from that layout and hands the root to bind. bind looks up each id in
 * declaration order and stops at the first one that is absent, throwing with that id's resource
 * name. Only when all fourteen are found does bind call the private constructor, so every public
 * field of a returned binding is non-null. Callers reach the views through those fields and the
 * ConstraintLayout through getRoot.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class UpcomingEventInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space upcomingEventC2aSpace;

  @NonNull
  public final TextView upcomingEventInfoDate;

  @NonNull
  public final TextView upcomingEventInfoDescription;

  @NonNull
  public final ImageView upcomingEventInfoNetwork;

  @NonNull
  public final SwitchCompat upcomingEventInfoRemindMe;

  @NonNull
  public final TextView upcomingEventInfoReminderHint;

  @NonNull
  public final TextView upcomingEventInfoSignIn;

  /**
   * A ConstraintLayout Group is itself a view with an id, so the same lookup finds it as the
   * others. Changing its visibility applies to the views it references.
   */
  @NonNull
  public final Group upcomingEventInfoSignInGroup;

  @NonNull
  public final TextView upcomingEventInfoSignInLabelPlus;

  /**
   * bind checks only that a view with this id exists and has this class; it sets nothing on it.
   */
  @NonNull
  public final PercentageCropImageView upcomingEventInfoThumbnail;

  @NonNull
  public final TextView upcomingEventInfoTitle;

  @NonNull
  public final TextView upcomingEventLocalStation;

  @NonNull
  public final TextView upcomingEventPreview;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View upcomingEventSignInBackground;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private UpcomingEventInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space upcomingEventC2aSpace, @NonNull TextView upcomingEventInfoDate,
      @NonNull TextView upcomingEventInfoDescription, @NonNull ImageView upcomingEventInfoNetwork,
      @NonNull SwitchCompat upcomingEventInfoRemindMe, @NonNull TextView upcomingEventInfoReminderHint,
      @NonNull TextView upcomingEventInfoSignIn, @NonNull Group upcomingEventInfoSignInGroup,
      @NonNull TextView upcomingEventInfoSignInLabelPlus,
      @NonNull PercentageCropImageView upcomingEventInfoThumbnail,
      @NonNull TextView upcomingEventInfoTitle, @NonNull TextView upcomingEventLocalStation,
      @NonNull TextView upcomingEventPreview, @NonNull View upcomingEventSignInBackground) {
    this.rootView = rootView;
    this.upcomingEventC2aSpace = upcomingEventC2aSpace;
    this.upcomingEventInfoDate = upcomingEventInfoDate;
    this.upcomingEventInfoDescription = upcomingEventInfoDescription;
    this.upcomingEventInfoNetwork = upcomingEventInfoNetwork;
    this.upcomingEventInfoRemindMe = upcomingEventInfoRemindMe;
    this.upcomingEventInfoReminderHint = upcomingEventInfoReminderHint;
    this.upcomingEventInfoSignIn = upcomingEventInfoSignIn;
    this.upcomingEventInfoSignInGroup = upcomingEventInfoSignInGroup;
    this.upcomingEventInfoSignInLabelPlus = upcomingEventInfoSignInLabelPlus;
    this.upcomingEventInfoThumbnail = upcomingEventInfoThumbnail;
    this.upcomingEventInfoTitle = upcomingEventInfoTitle;
    this.upcomingEventLocalStation = upcomingEventLocalStation;
    this.upcomingEventPreview = upcomingEventPreview;
    this.upcomingEventSignInBackground = upcomingEventSignInBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingEventInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingEventInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than parent, while a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.upcoming_event_info, parent, false);
    // Attaching is done here instead of by the inflater. parent must be non-null when
    // attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingEventInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the constructor call with a single break,
    // falling through to the exception below.
    missingId: {
      id = R.id.upcoming_event_c2a_space;
      Space upcomingEventC2aSpace = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventC2aSpace == null) {
        break missingId;
      }

      id = R.id.upcoming_event_info_date;
      TextView upcomingEventInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventInfoDate == null) {
        break missingId;
      }

      id = R.id.upcoming_event_info_description;
      TextView upcomingEventInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventInfoDescription == null) {
        break missingId;
      }

      id = R.id.upcoming_event_info_network;
      ImageView upcomingEventInfoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventInfoNetwork == null) {
        break missingId;
      }

      id = R.id.upcoming_event_info_remind_me;
      // findChildViewById is generic, so if this id belongs to a view that is not a SwitchCompat,
      // the assignment throws ClassCastException instead of breaking out.
      SwitchCompat upcomingEventInfoRemindMe = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventInfoRemindMe == null) {
        break missingId;
      }

      id = R.id.upcoming_event_info_reminder_hint;
      TextView upcomingEventInfoReminderHint = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventInfoReminderHint == null) {
        break missingId;
      }

      id = R.id.upcoming_event_info_sign_in;
      TextView upcomingEventInfoSignIn = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventInfoSignIn == null) {
        break missingId;
      }

      id = R.id.upcoming_event_info_sign_in_group;
      Group upcomingEventInfoSignInGroup = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventInfoSignInGroup == null) {
        break missingId;
      }

      id = R.id.upcoming_event_info_sign_in_label_plus;
      TextView upcomingEventInfoSignInLabelPlus = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventInfoSignInLabelPlus == null) {
        break missingId;
      }

      id = R.id.upcoming_event_info_thumbnail;
      PercentageCropImageView upcomingEventInfoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventInfoThumbnail == null) {
        break missingId;
      }

      id = R.id.upcoming_event_info_title;
      TextView upcomingEventInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventInfoTitle == null) {
        break missingId;
      }

      id = R.id.upcoming_event_local_station;
      TextView upcomingEventLocalStation = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventLocalStation == null) {
        break missingId;
      }

      id = R.id.upcoming_event_preview;
      TextView upcomingEventPreview = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventPreview == null) {
        break missingId;
      }

      // Last lookup. If the thirteen before it succeed and this one returns null, id is
      // R.id.upcoming_event_sign_in_background and the exception message ends with that id's
      // resource name.
      id = R.id.upcoming_event_sign_in_background;
      View upcomingEventSignInBackground = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventSignInBackground == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order; all
      // fourteen are non-null at this point.
      return new UpcomingEventInfoBinding((ConstraintLayout) rootView, upcomingEventC2aSpace,
          upcomingEventInfoDate, upcomingEventInfoDescription, upcomingEventInfoNetwork,
          upcomingEventInfoRemindMe, upcomingEventInfoReminderHint, upcomingEventInfoSignIn,
          upcomingEventInfoSignInGroup, upcomingEventInfoSignInLabelPlus,
          upcomingEventInfoThumbnail, upcomingEventInfoTitle, upcomingEventLocalStation,
          upcomingEventPreview, upcomingEventSignInBackground);
    }
    // getResourceName yields the package:id/name form of the failed id, so the message names the
    // view rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
