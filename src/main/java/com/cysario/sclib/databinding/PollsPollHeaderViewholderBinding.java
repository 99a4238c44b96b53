/*
 * Binds polls_poll_header_viewholder, whose root is itself the single TextView, so bind makes no
 * child lookups and has no id-based error path.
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

public final class PollsPollHeaderViewholderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleTv;

  private PollsPollHeaderViewholderBinding(@NonNull TextView rootView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PollsPollHeaderViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollsPollHeaderViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.polls_poll_header_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollsPollHeaderViewholderBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and produce a binding whose fields are
    // null. The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // titleTv and rootView are the same object. A root that is not a TextView throws
    // ClassCastException here.
    TextView titleTv = (TextView) rootView;

    return new PollsPollHeaderViewholderBinding((TextView) rootView, titleTv);
  }
}
