/*
 * Binds the livevideo_static_scoreboard_item layout, a ConstraintLayout root with a live-tag text,
 * a RelativeLayout container, a shadow image and a promo text. Callers inflate through either
 * inflate method or pass an existing root to bind. bind finds the four children in order and
 * either builds the binding or throws NullPointerException naming the first missing id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class LivevideoStaticScoreboardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView staticLivevideoHomeScoresPromoLiveTag;

  /**
   * Typed as a RelativeLayout. The view under
   * static_livevideo_home_scores_promo_live_tag_container must be of that class, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout staticLivevideoHomeScoresPromoLiveTagContainer;

  @NonNull
  public final ImageView staticLivevideoHomeScoresPromoShadow;

  @NonNull
  public final TextView staticLivevideoHomeScoresPromoText;

  private LivevideoStaticScoreboardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView staticLivevideoHomeScoresPromoLiveTag,
      @NonNull RelativeLayout staticLivevideoHomeScoresPromoLiveTagContainer,
      @NonNull ImageView staticLivevideoHomeScoresPromoShadow,
      @NonNull TextView staticLivevideoHomeScoresPromoText) {
    this.rootView = rootView;
    this.staticLivevideoHomeScoresPromoLiveTag = staticLivevideoHomeScoresPromoLiveTag;
    this.staticLivevideoHomeScoresPromoLiveTagContainer = staticLivevideoHomeScoresPromoLiveTagContainer;
    this.staticLivevideoHomeScoresPromoShadow = staticLivevideoHomeScoresPromoShadow;
    this.staticLivevideoHomeScoresPromoText = staticLivevideoHomeScoresPromoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivevideoStaticScoreboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivevideoStaticScoreboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind expects. The
    // root is added to the parent afterwards only if requested, and that requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.livevideo_static_scoreboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivevideoStaticScoreboardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned just before its lookup, so a break leaves id naming the child that was
    // not found.
    missingId: {
      id = R.id.static_livevideo_home_scores_promo_live_tag;
      TextView staticLivevideoHomeScoresPromoLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (staticLivevideoHomeScoresPromoLiveTag == null) {
        break missingId;
      }

      // Checked after the live tag itself. If both the tag and this container are missing, the
      // error names the tag.
      id = R.id.static_livevideo_home_scores_promo_live_tag_container;
      RelativeLayout staticLivevideoHomeScoresPromoLiveTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (staticLivevideoHomeScoresPromoLiveTagContainer == null) {
        break missingId;
      }

      id = R.id.static_livevideo_home_scores_promo_shadow;
      ImageView staticLivevideoHomeScoresPromoShadow = ViewBindings.findChildViewById(rootView, id);
      if (staticLivevideoHomeScoresPromoShadow == null) {
        break missingId;
      }

      id = R.id.static_livevideo_home_scores_promo_text;
      TextView staticLivevideoHomeScoresPromoText = ViewBindings.findChildViewById(rootView, id);
      if (staticLivevideoHomeScoresPromoText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The top view must be a ConstraintLayout for
      // this cast, and the argument order must match the constructor's.
      return new LivevideoStaticScoreboardItemBinding((ConstraintLayout) rootView,
          staticLivevideoHomeScoresPromoLiveTag, staticLivevideoHomeScoresPromoLiveTagContainer,
          staticLivevideoHomeScoresPromoShadow, staticLivevideoHomeScoresPromoText);
    }
    // getResourceName converts the int id held at the break into its full resource name, so the
    // exception message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
