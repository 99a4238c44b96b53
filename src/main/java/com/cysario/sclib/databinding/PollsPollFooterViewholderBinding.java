/*
 * Binds polls_poll_footer_viewholder, whose root is itself the footer TextView. rootView and
 * footerTv therefore refer to one object, and no child lookup occurs.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class PollsPollFooterViewholderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as getRoot(), so setting text through either reference changes the same view.
   */
  @NonNull
  public final TextView footerTv;

  private PollsPollFooterViewholderBinding(@NonNull TextView rootView, @NonNull TextView footerTv) {
    this.rootView = rootView;
    this.footerTv = footerTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PollsPollFooterViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollsPollFooterViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.polls_poll_footer_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollsPollFooterViewholderBinding bind(@NonNull View rootView) {
    // With no lookups, this is the only null guard; without it, the casts below would pass null
    // into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched; a root of any other class throws ClassCastException
    // here.
    TextView footerTv = (TextView) rootView;

    return new PollsPollFooterViewholderBinding((TextView) rootView, footerTv);
  }
}
