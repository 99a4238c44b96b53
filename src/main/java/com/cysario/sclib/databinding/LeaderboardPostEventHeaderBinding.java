/*
 * Binds the seven header TextViews of the leaderboard_post_event_header layout (earnings, four
 * rounds, to-par and total) to final fields. Either inflate method ends in bind, which resolves
 * every view by id and constructs the object only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class LeaderboardPostEventHeaderBinding implements ViewBinding {
  /**
   * This is the root that getRoot returns. bind casts to ConstraintLayout, so any other root type
   * throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is required like every view field here, because the private constructor is reached
   * only from bind after each lookup has returned non-null.
   */
  @NonNull
  public final TextView postEventHeaderEarnings;

  @NonNull
  public final TextView postEventHeaderR1;

  @NonNull
  public final TextView postEventHeaderR2;

  @NonNull
  public final TextView postEventHeaderR3;

  @NonNull
  public final TextView postEventHeaderR4;

  @NonNull
  public final TextView postEventHeaderToPar;

  @NonNull
  public final TextView postEventHeaderTotal;

  private LeaderboardPostEventHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView postEventHeaderEarnings, @NonNull TextView postEventHeaderR1,
      @NonNull TextView postEventHeaderR2, @NonNull TextView postEventHeaderR3,
      @NonNull TextView postEventHeaderR4, @NonNull TextView postEventHeaderToPar,
      @NonNull TextView postEventHeaderTotal) {
    this.rootView = rootView;
    this.postEventHeaderEarnings = postEventHeaderEarnings;
    this.postEventHeaderR1 = postEventHeaderR1;
    this.postEventHeaderR2 = postEventHeaderR2;
    this.postEventHeaderR3 = postEventHeaderR3;
    this.postEventHeaderR4 = postEventHeaderR4;
    this.postEventHeaderToPar = postEventHeaderToPar;
    this.postEventHeaderTotal = postEventHeaderTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardPostEventHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut with a null parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardPostEventHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the return value is the header
    // root rather than the parent. The parent only supplies layout params, and it must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.leaderboard_post_event_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardPostEventHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Earnings is checked first, then rounds 1 to 4, then to-par and total. id is written before
    // each lookup, so when only post_event_header_r3 is absent the break leaves id on it, and
    // to-par and total are never looked up.
    missingId: {
      id = R.id.post_event_header_earnings;
      TextView postEventHeaderEarnings = ViewBindings.findChildViewById(rootView, id);
      if (postEventHeaderEarnings == null) {
        break missingId;
      }

      id = R.id.post_event_header_r1;
      TextView postEventHeaderR1 = ViewBindings.findChildViewById(rootView, id);
      if (postEventHeaderR1 == null) {
        break missingId;
      }

      id = R.id.post_event_header_r2;
      TextView postEventHeaderR2 = ViewBindings.findChildViewById(rootView, id);
      if (postEventHeaderR2 == null) {
        break missingId;
      }

      id = R.id.post_event_header_r3;
      TextView postEventHeaderR3 = ViewBindings.findChildViewById(rootView, id);
      if (postEventHeaderR3 == null) {
        break missingId;
      }

      id = R.id.post_event_header_r4;
      TextView postEventHeaderR4 = ViewBindings.findChildViewById(rootView, id);
      if (postEventHeaderR4 == null) {
        break missingId;
      }

      id = R.id.post_event_header_to_par;
      TextView postEventHeaderToPar = ViewBindings.findChildViewById(rootView, id);
      if (postEventHeaderToPar == null) {
        break missingId;
      }

      id = R.id.post_event_header_total;
      TextView postEventHeaderTotal = ViewBindings.findChildViewById(rootView, id);
      if (postEventHeaderTotal == null) {
        break missingId;
      }

      return new LeaderboardPostEventHeaderBinding((ConstraintLayout) rootView,
          postEventHeaderEarnings, postEventHeaderR1, postEventHeaderR2, postEventHeaderR3,
          postEventHeaderR4, postEventHeaderToPar, postEventHeaderTotal);
    }
    // This runs only after a break. It resolves the int id to its resource name so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
