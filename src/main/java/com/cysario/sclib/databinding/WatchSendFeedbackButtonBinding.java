/*
 * Wraps a layout whose root is a PrimeButton that is also the send-feedback button, so getRoot and
 * sendFeedbackButton hand out the same view. Both inflate paths end in bind, which makes no child
 * lookups and only checks for null before casting.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class WatchSendFeedbackButtonBinding implements ViewBinding {
  @NonNull
  private final PrimeButton rootView;

  @NonNull
  public final PrimeButton sendFeedbackButton;

  private WatchSendFeedbackButtonBinding(@NonNull PrimeButton rootView,
      @NonNull PrimeButton sendFeedbackButton) {
    this.rootView = rootView;
    this.sendFeedbackButton = sendFeedbackButton;
  }

  @Override
  @NonNull
  public PrimeButton getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchSendFeedbackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchSendFeedbackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent can supply layout params; addView then attaches it only when
    // asked.
    View root = inflater.inflate(R.layout.watch_send_feedback_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchSendFeedbackButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the button itself; any other root type throws ClassCastException here.
    PrimeButton sendFeedbackButton = (PrimeButton) rootView;

    return new WatchSendFeedbackButtonBinding((PrimeButton) rootView, sendFeedbackButton);
  }
}
