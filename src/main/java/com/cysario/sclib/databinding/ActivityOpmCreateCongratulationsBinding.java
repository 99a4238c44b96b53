/*
 * Gives typed access to the views of the activity_opm_create_congratulations layout, whose root is
 * a LinearLayout. Both inflate overloads inflate that layout and hand the root to bind, and
 * callers that already hold an inflated root can call bind directly. bind looks for all seven
 * required children in a fixed order and builds the binding only if every one exists. Otherwise it
 * throws, naming the first id it did not find.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class ActivityOpmCreateCongratulationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView congratsIntro;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final ImageView inviteFb;

  @NonNull
  public final ImageView inviteMail;

  @NonNull
  public final ImageView inviteText;

  @NonNull
  public final ImageView inviteTwitter;

  @NonNull
  public final ProgressBar progressbar;

  private ActivityOpmCreateCongratulationsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView congratsIntro, @NonNull TextView continueBtn, @NonNull ImageView inviteFb,
      @NonNull ImageView inviteMail, @NonNull ImageView inviteText,
      @NonNull ImageView inviteTwitter, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.congratsIntro = congratsIntro;
    this.continueBtn = continueBtn;
    this.inviteFb = inviteFb;
    this.inviteMail = inviteMail;
    this.inviteText = inviteText;
    this.inviteTwitter = inviteTwitter;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpmCreateCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpmCreateCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params for the
    // root, and the attaching happens below. A true attachToParent needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_opm_create_congratulations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpmCreateCongratulationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found and
    // skips the remaining lookups. For example, if invite_mail is absent, the first three views
    // are found and the block exits with id equal to R.id.invite_mail.
    missingId: {
      id = R.id.congrats_intro;
      TextView congratsIntro = ViewBindings.findChildViewById(rootView, id);
      if (congratsIntro == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.invite_fb;
      ImageView inviteFb = ViewBindings.findChildViewById(rootView, id);
      if (inviteFb == null) {
        break missingId;
      }

      id = R.id.invite_mail;
      ImageView inviteMail = ViewBindings.findChildViewById(rootView, id);
      if (inviteMail == null) {
        break missingId;
      }

      id = R.id.invite_text;
      ImageView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.invite_twitter;
      ImageView inviteTwitter = ViewBindings.findChildViewById(rootView, id);
      if (inviteTwitter == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityOpmCreateCongratulationsBinding((LinearLayout) rootView, congratsIntro,
          continueBtn, inviteFb, inviteMail, inviteText, inviteTwitter, progressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
