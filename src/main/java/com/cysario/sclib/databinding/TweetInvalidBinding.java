/*
 * Binds the tweet_invalid layout, whose root is a LinearLayout with no child views referenced, so
 * the binding holds nothing but the root. inflate builds the view and may attach it; bind only
 * checks for null and casts.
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

public final class TweetInvalidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TweetInvalidBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TweetInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TweetInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching, if asked for, happens on
    // the next lines.
    View root = inflater.inflate(R.layout.tweet_invalid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TweetInvalidBinding bind(@NonNull View rootView) {
    // Since no child lookup runs first, this explicit check is what gives a null argument a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the layout is not a LinearLayout.
    return new TweetInvalidBinding((LinearLayout) rootView);
  }
}
