/*
 * Inflates the tent_pole_headline_meta_row layout, or wraps a view already built from it, and
 * holds direct references to its ConstraintLayout root and four named children: an age label, a
 * Lottie animation, a live container and a live label. Both inflate overloads end in bind, so
 * every instance is built by the same lookup. bind finds each child by id in a fixed order, stops
 * at the first one that is absent and throws with that id's resource name.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cysario.sclib.R;

public final class TentPoleHeadlineMetaRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tentpoleHeadlineAge;

  @NonNull
  public final LottieAnimationView tentpoleHeadlineLiveAnimation;

  @NonNull
  public final LinearLayout tentpoleHeadlineLiveContainer;

  @NonNull
  public final TextView tentpoleHeadlineLiveLabel;

  private TentPoleHeadlineMetaRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tentpoleHeadlineAge,
      @NonNull LottieAnimationView tentpoleHeadlineLiveAnimation,
      @NonNull LinearLayout tentpoleHeadlineLiveContainer,
      @NonNull TextView tentpoleHeadlineLiveLabel) {
    this.rootView = rootView;
    this.tentpoleHeadlineAge = tentpoleHeadlineAge;
    this.tentpoleHeadlineLiveAnimation = tentpoleHeadlineLiveAnimation;
    this.tentpoleHeadlineLiveContainer = tentpoleHeadlineLiveContainer;
    this.tentpoleHeadlineLiveLabel = tentpoleHeadlineLiveLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TentPoleHeadlineMetaRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent from which to build layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TentPoleHeadlineMetaRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater so that it can build matching layout params, but the
    // attach flag is always false here; attaching is done by addView below, so bind receives the
    // same root view in both cases.
    View root = inflater.inflate(R.layout.tent_pole_headline_meta_row, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TentPoleHeadlineMetaRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup sets id before it searches, so breaking out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.tentpole_headline_age;
      TextView tentpoleHeadlineAge = ViewBindings.findChildViewById(rootView, id);
      if (tentpoleHeadlineAge == null) {
        break missingId;
      }

      id = R.id.tentpole_headline_live_animation;
      LottieAnimationView tentpoleHeadlineLiveAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tentpoleHeadlineLiveAnimation == null) {
        break missingId;
      }

      id = R.id.tentpole_headline_live_container;
      LinearLayout tentpoleHeadlineLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (tentpoleHeadlineLiveContainer == null) {
        break missingId;
      }

      id = R.id.tentpole_headline_live_label;
      TextView tentpoleHeadlineLiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tentpoleHeadlineLiveLabel == null) {
        break missingId;
      }

      // This is reached only when all four children were found; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new TentPoleHeadlineMetaRowBinding((ConstraintLayout) rootView, tentpoleHeadlineAge,
          tentpoleHeadlineLiveAnimation, tentpoleHeadlineLiveContainer,
          tentpoleHeadlineLiveLabel);
    }
    // For example, if the age view and the animation are found but the container is absent, id
    // still holds R.id.tentpole_headline_live_container, and its full resource name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
