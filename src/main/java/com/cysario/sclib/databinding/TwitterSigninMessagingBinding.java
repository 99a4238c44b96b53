/*
 * Binds the twitter_signin_messaging layout, whose RelativeLayout root holds three required
 * TextViews. bind looks each TextView up by ID and throws a NullPointerException naming the first
 * one it cannot find. The root is exposed both through getRoot and through the signinMessaging
 * field, which refer to the same object.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class TwitterSigninMessagingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView newtotwitterText;

  @NonNull
  public final TextView signin;

  /**
   * The same RelativeLayout object as rootView, offered under a second name; it is not a separate
   * child view.
   */
  @NonNull
  public final RelativeLayout signinMessaging;

  private TwitterSigninMessagingBinding(@NonNull RelativeLayout rootView, @NonNull TextView message,
      @NonNull TextView newtotwitterText, @NonNull TextView signin,
      @NonNull RelativeLayout signinMessaging) {
    this.rootView = rootView;
    this.message = message;
    this.newtotwitterText = newtotwitterText;
    this.signin = signin;
    this.signinMessaging = signinMessaging;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwitterSigninMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwitterSigninMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but is told not to attach, so it returns the
    // inflated root for bind.
    View root = inflater.inflate(R.layout.twitter_signin_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwitterSigninMessagingBinding bind(@NonNull View rootView) {
    // Last ID tried; after a break it identifies the missing TextView for the message below.
    int id;
    missingId: {
      // Lookups run in this order, so if message and signin were both absent, message is the one
      // reported.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.newtotwitter_text;
      TextView newtotwitterText = ViewBindings.findChildViewById(rootView, id);
      if (newtotwitterText == null) {
        break missingId;
      }

      id = R.id.signin;
      TextView signin = ViewBindings.findChildViewById(rootView, id);
      if (signin == null) {
        break missingId;
      }

      // No lookup is made for this field: the root view itself is cast and used. A root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout signinMessaging = (RelativeLayout) rootView;

      return new TwitterSigninMessagingBinding((RelativeLayout) rootView, message, newtotwitterText,
          signin, signinMessaging);
    }
    // Reached only by a break, and converts the ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
