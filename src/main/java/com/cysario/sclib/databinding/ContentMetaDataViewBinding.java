/*
 * Binds a metadata row whose root is a ConstraintLayout. It gives typed references to a title,
 * handle, age, logo, a live container with its label and animation, trending and following labels,
 * a follow button, a second-row container and a barrier. Both inflate overloads create the layout
 * and pass its root to bind. bind looks up each child by id in a fixed order and returns a binding
 * only when all twelve are found; the first missing id ends the lookup and is reported by resource
 * name in the thrown exception.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class ContentMetaDataViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a positioning helper and is not drawn. It is bound so code can
   * reach it by field.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * A Lottie animation view; nothing here starts or stops playback, so callers control it.
   */
  @NonNull
  public final LottieAnimationView liveAnimation;

  @NonNull
  public final TextView metadataAge;

  @NonNull
  public final PrimeButton metadataFollowTeamCta;

  @NonNull
  public final TextView metadataFollowingLabel;

  @NonNull
  public final TextView metadataHandle;

  @NonNull
  public final LinearLayout metadataLiveContainer;

  @NonNull
  public final TextView metadataLiveLabel;

  @NonNull
  public final ImageView metadataLogo;

  @NonNull
  public final FrameLayout metadataSecondRowContainer;

  @NonNull
  public final TextView metadataTitle;

  @NonNull
  public final TextView metadataTrendingLabel;

  private ContentMetaDataViewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull LottieAnimationView liveAnimation, @NonNull TextView metadataAge,
      @NonNull PrimeButton metadataFollowTeamCta, @NonNull TextView metadataFollowingLabel,
      @NonNull TextView metadataHandle, @NonNull LinearLayout metadataLiveContainer,
      @NonNull TextView metadataLiveLabel, @NonNull ImageView metadataLogo,
      @NonNull FrameLayout metadataSecondRowContainer, @NonNull TextView metadataTitle,
      @NonNull TextView metadataTrendingLabel) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.liveAnimation = liveAnimation;
    this.metadataAge = metadataAge;
    this.metadataFollowTeamCta = metadataFollowTeamCta;
    this.metadataFollowingLabel = metadataFollowingLabel;
    this.metadataHandle = metadataHandle;
    this.metadataLiveContainer = metadataLiveContainer;
    this.metadataLiveLabel = metadataLiveLabel;
    this.metadataLogo = metadataLogo;
    this.metadataSecondRowContainer = metadataSecondRowContainer;
    this.metadataTitle = metadataTitle;
    this.metadataTrendingLabel = metadataTrendingLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached view with no parent. The layout_ attributes on the layout's root are
   * therefore not resolved against any parent.
   */
  @NonNull
  public static ContentMetaDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMetaDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params, and the view is added by hand when
    // asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.content_meta_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMetaDataViewBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so that, after a break, it names the view that was missing.
    int id;
    // Any failed lookup breaks out here and skips the return, so the code after the block runs
    // only when a view is missing.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.live_animation;
      LottieAnimationView liveAnimation = ViewBindings.findChildViewById(rootView, id);
      if (liveAnimation == null) {
        break missingId;
      }

      id = R.id.metadata_age;
      TextView metadataAge = ViewBindings.findChildViewById(rootView, id);
      if (metadataAge == null) {
        break missingId;
      }

      id = R.id.metadata_follow_team_cta;
      PrimeButton metadataFollowTeamCta = ViewBindings.findChildViewById(rootView, id);
      if (metadataFollowTeamCta == null) {
        break missingId;
      }

      id = R.id.metadata_following_label;
      TextView metadataFollowingLabel = ViewBindings.findChildViewById(rootView, id);
      if (metadataFollowingLabel == null) {
        break missingId;
      }

      id = R.id.metadata_handle;
      TextView metadataHandle = ViewBindings.findChildViewById(rootView, id);
      if (metadataHandle == null) {
        break missingId;
      }

      id = R.id.metadata_live_container;
      LinearLayout metadataLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (metadataLiveContainer == null) {
        break missingId;
      }

      id = R.id.metadata_live_label;
      TextView metadataLiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (metadataLiveLabel == null) {
        break missingId;
      }

      id = R.id.metadata_logo;
      ImageView metadataLogo = ViewBindings.findChildViewById(rootView, id);
      if (metadataLogo == null) {
        break missingId;
      }

      id = R.id.metadata_second_row_container;
      FrameLayout metadataSecondRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (metadataSecondRowContainer == null) {
        break missingId;
      }

      id = R.id.metadata_title;
      TextView metadataTitle = ViewBindings.findChildViewById(rootView, id);
      if (metadataTitle == null) {
        break missingId;
      }

      id = R.id.metadata_trending_label;
      TextView metadataTrendingLabel = ViewBindings.findChildViewById(rootView, id);
      if (metadataTrendingLabel == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException rather than the missing-view
      // message.
      return new ContentMetaDataViewBinding((ConstraintLayout) rootView, barrier, liveAnimation,
          metadataAge, metadataFollowTeamCta, metadataFollowingLabel, metadataHandle,
          metadataLiveContainer, metadataLiveLabel, metadataLogo, metadataSecondRowContainer,
          metadataTitle, metadataTrendingLabel);
    }
    // Example message: "Missing required view with ID: com.cysario.sclib:id/metadata_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in the lookup order is reported; later ones may be missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
