/*
 * Binds a FrameLayout that holds a Lottie animation view and an ImageView, resolving both by id so
 * callers get typed references. inflate builds the view and passes it to bind. bind requires both
 * children to exist and throws with the missing one's resource name otherwise.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cysario.sclib.R;

public final class FtueWelcomeLottieFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView welcomeLottieAnimation;

  @NonNull
  public final ImageView welcomeLottieAnimationBackup;

  private FtueWelcomeLottieFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView welcomeLottieAnimation,
      @NonNull ImageView welcomeLottieAnimationBackup) {
    this.rootView = rootView;
    this.welcomeLottieAnimation = welcomeLottieAnimation;
    this.welcomeLottieAnimationBackup = welcomeLottieAnimationBackup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtueWelcomeLottieFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtueWelcomeLottieFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the FrameLayout root; attachment is done separately by
    // addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.ftue_welcome_lottie_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtueWelcomeLottieFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The animation view is searched first, so if both children are absent the error names
      // welcome_lottie_animation and the backup image is never looked up.
      id = R.id.welcome_lottie_animation;
      LottieAnimationView welcomeLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLottieAnimation == null) {
        break missingId;
      }

      // Reached only when the animation view was found; a miss here leaves id set to the backup
      // image's id for the error below.
      id = R.id.welcome_lottie_animation_backup;
      ImageView welcomeLottieAnimationBackup = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLottieAnimationBackup == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FtueWelcomeLottieFragmentBinding((FrameLayout) rootView, welcomeLottieAnimation,
          welcomeLottieAnimationBackup);
    }
    // Turns the id left by the break into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
