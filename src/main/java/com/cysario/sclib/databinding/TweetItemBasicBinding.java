/*
 * Binds the tweet_item_basic layout. bind finds the one required child, the time_date TextView,
 * under a ConstraintLayout root and wraps both. If the child is missing, it throws
 * NullPointerException with that id's resource name.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class TweetItemBasicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timeDate;

  private TweetItemBasicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView timeDate) {
    this.rootView = rootView;
    this.timeDate = timeDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TweetItemBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TweetItemBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. The next step attaches the view and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tweet_item_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TweetItemBasicBinding bind(@NonNull View rootView) {
    // id stays in scope after the labeled block, so the failure path can name the lookup that
    // broke out.
    int id;
    missingId: {
      id = R.id.time_date;
      TextView timeDate = ViewBindings.findChildViewById(rootView, id);
      if (timeDate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TweetItemBasicBinding((ConstraintLayout) rootView, timeDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
