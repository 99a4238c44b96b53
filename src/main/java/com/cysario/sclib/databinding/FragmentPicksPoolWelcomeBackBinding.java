/*
 * Binds the welcome-back layout's twelve required child views to public final fields: three image,
 * title and description groups, a close image, and an overall title and description. inflate
 * builds the view tree and passes its root to bind. bind looks up each view by ID in field order
 * and hands them all to the private constructor. The first missing view aborts with a
 * NullPointerException naming its ID, and the ConstraintLayout root is returned by getRoot().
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

import com.cysario.sclib.R;

public final class FragmentPicksPoolWelcomeBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three numbered groups share one shape, an ImageView plus a title TextView and a
   * description TextView, and bind checks them in the order 1, 2, 3.
   */
  @NonNull
  public final ImageView welcomeBackCheck1;

  @NonNull
  public final TextView welcomeBackCheck1Description;

  @NonNull
  public final TextView welcomeBackCheck1Title;

  @NonNull
  public final ImageView welcomeBackCheck2;

  @NonNull
  public final TextView welcomeBackCheck2Description;

  @NonNull
  public final TextView welcomeBackCheck2Title;

  @NonNull
  public final ImageView welcomeBackCheck3;

  @NonNull
  public final TextView welcomeBackCheck3Description;

  @NonNull
  public final TextView welcomeBackCheck3Title;

  @NonNull
  public final ImageView welcomeBackClose;

  @NonNull
  public final TextView welcomeBackDescription;

  @NonNull
  public final TextView welcomeBackTitle;

  /**
   * Private, so instances come only from bind, which has already found every argument before it
   * calls this.
   */
  private FragmentPicksPoolWelcomeBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView welcomeBackCheck1, @NonNull TextView welcomeBackCheck1Description,
      @NonNull TextView welcomeBackCheck1Title, @NonNull ImageView welcomeBackCheck2,
      @NonNull TextView welcomeBackCheck2Description, @NonNull TextView welcomeBackCheck2Title,
      @NonNull ImageView welcomeBackCheck3, @NonNull TextView welcomeBackCheck3Description,
      @NonNull TextView welcomeBackCheck3Title, @NonNull ImageView welcomeBackClose,
      @NonNull TextView welcomeBackDescription, @NonNull TextView welcomeBackTitle) {
    this.rootView = rootView;
    this.welcomeBackCheck1 = welcomeBackCheck1;
    this.welcomeBackCheck1Description = welcomeBackCheck1Description;
    this.welcomeBackCheck1Title = welcomeBackCheck1Title;
    this.welcomeBackCheck2 = welcomeBackCheck2;
    this.welcomeBackCheck2Description = welcomeBackCheck2Description;
    this.welcomeBackCheck2Title = welcomeBackCheck2Title;
    this.welcomeBackCheck3 = welcomeBackCheck3;
    this.welcomeBackCheck3Description = welcomeBackCheck3Description;
    this.welcomeBackCheck3Title = welcomeBackCheck3Title;
    this.welcomeBackClose = welcomeBackClose;
    this.welcomeBackDescription = welcomeBackDescription;
    this.welcomeBackTitle = welcomeBackTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicksPoolWelcomeBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so layout params from a container
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicksPoolWelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view the layout's own root, which bind
    // requires; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_picks_pool_welcome_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicksPoolWelcomeBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The labeled block serves as a one-way exit: any break skips the return and falls through to
    // the exception, carrying the ID stored in id at that moment.
    missingId: {
      id = R.id.welcome_back_check1;
      // The typed assignment relies on findChildViewById's generic return type, so a view found
      // under this ID but of another class throws ClassCastException here instead of the
      // missing-ID message.
      ImageView welcomeBackCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackCheck1 == null) {
        break missingId;
      }

      id = R.id.welcome_back_check1_description;
      TextView welcomeBackCheck1Description = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackCheck1Description == null) {
        break missingId;
      }

      id = R.id.welcome_back_check1_title;
      TextView welcomeBackCheck1Title = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackCheck1Title == null) {
        break missingId;
      }

      id = R.id.welcome_back_check2;
      ImageView welcomeBackCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackCheck2 == null) {
        break missingId;
      }

      id = R.id.welcome_back_check2_description;
      TextView welcomeBackCheck2Description = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackCheck2Description == null) {
        break missingId;
      }

      id = R.id.welcome_back_check2_title;
      TextView welcomeBackCheck2Title = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackCheck2Title == null) {
        break missingId;
      }

      id = R.id.welcome_back_check3;
      ImageView welcomeBackCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackCheck3 == null) {
        break missingId;
      }

      id = R.id.welcome_back_check3_description;
      TextView welcomeBackCheck3Description = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackCheck3Description == null) {
        break missingId;
      }

      id = R.id.welcome_back_check3_title;
      TextView welcomeBackCheck3Title = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackCheck3Title == null) {
        break missingId;
      }

      // The close image is checked after all three groups, so its absence is reported only if
      // every group view was found.
      id = R.id.welcome_back_close;
      ImageView welcomeBackClose = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackClose == null) {
        break missingId;
      }

      id = R.id.welcome_back_description;
      TextView welcomeBackDescription = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackDescription == null) {
        break missingId;
      }

      id = R.id.welcome_back_title;
      TextView welcomeBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBackTitle == null) {
        break missingId;
      }

      // The root cast happens only after all twelve lookups pass, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentPicksPoolWelcomeBackBinding((ConstraintLayout) rootView, welcomeBackCheck1,
          welcomeBackCheck1Description, welcomeBackCheck1Title, welcomeBackCheck2,
          welcomeBackCheck2Description, welcomeBackCheck2Title, welcomeBackCheck3,
          welcomeBackCheck3Description, welcomeBackCheck3Title, welcomeBackClose,
          welcomeBackDescription, welcomeBackTitle);
    }
    // Example: if welcome_back_check2 is absent but the three check1 views exist, id was last set
    // to R.id.welcome_back_check2, so the message names that resource and not any later missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
