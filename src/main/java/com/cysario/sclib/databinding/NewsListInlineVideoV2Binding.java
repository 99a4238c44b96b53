/*
 * Binds the news_list_inline_video_v2 layout, a ConstraintLayout root with seven required
 * children, to typed fields. bind looks up the children in order and returns a binding only when
 * all seven exist. Otherwise it throws with the resource name of the first missing id. The inflate
 * overloads just create the view and delegate to bind.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cysario.sclib.R;

public final class NewsListInlineVideoV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView duration;

  /**
   * Typed as plain View, so any widget class under hero_shadow satisfies bind.
   */
  @NonNull
  public final View heroShadow;

  @NonNull
  public final PercentageCropImageView image;

  /**
   * Same widget class as image but a separate child, found by its own id.
   */
  @NonNull
  public final PercentageCropImageView imageGradient;

  @NonNull
  public final ImageView playVideoImage;

  @NonNull
  public final TextView title;

  private NewsListInlineVideoV2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView age,
      @NonNull TextView duration, @NonNull View heroShadow, @NonNull PercentageCropImageView image,
      @NonNull PercentageCropImageView imageGradient, @NonNull ImageView playVideoImage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.age = age;
    this.duration = duration;
    this.heroShadow = heroShadow;
    this.image = image;
    this.imageGradient = imageGradient;
    this.playVideoImage = playVideoImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListInlineVideoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListInlineVideoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true flag with a null parent fails
    // in addView.
    View root = inflater.inflate(R.layout.news_list_inline_video_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListInlineVideoV2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null result breaks out with id naming that view. If image_gradient is missing, id stays
    // R.id.image_gradient and the error reports it, not play_video_image or title.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.hero_shadow;
      View heroShadow = ViewBindings.findChildViewById(rootView, id);
      if (heroShadow == null) {
        break missingId;
      }

      id = R.id.image;
      // The generic lookup casts on assignment, so a view under this id that is not a
      // PercentageCropImageView throws ClassCastException instead of the missing-view error.
      PercentageCropImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_gradient;
      PercentageCropImageView imageGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageGradient == null) {
        break missingId;
      }

      id = R.id.play_video_image;
      ImageView playVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (playVideoImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven views are non-null here; the root cast fails with ClassCastException if the
      // layout root is another class.
      return new NewsListInlineVideoV2Binding((ConstraintLayout) rootView, age, duration,
          heroShadow, image, imageGradient, playVideoImage, title);
    }
    // Only reached via break, with id set by the lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
