/*
 * Binds the fragment_pool_welcome_back layout. Its NestedScrollView root holds a ConstraintLayout,
 * three groups each made of an ImageView, a title and a description, a close ImageView, and an
 * overall title and description. inflate passes the inflated root to bind. bind searches for
 * thirteen ids in a fixed order, from the dialog layout through to the overall title, and stops at
 * the first id it cannot find. Only when all thirteen are found does the private constructor
 * receive them, so every public field of an instance refers to a view found under that root.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentPoolWelcomeBackBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Found below the root like every other field; the NestedScrollView itself is reachable only
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout poolWelcomeBackDialogLayout;

  /**
   * The three numbered groups are bound as nine separate fields with their own ids, so a layout
   * missing any one of them fails bind even when the rest exist.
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
   * Private; its argument order matches the order in which bind finds the views, and bind calls it
   * only after all thirteen lookups succeed.
   */
  private FragmentPoolWelcomeBackBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout poolWelcomeBackDialogLayout,
      @NonNull ImageView welcomeBackCheck1,
      @NonNull TextView welcomeBackCheck1Description, @NonNull TextView welcomeBackCheck1Title,
      @NonNull ImageView welcomeBackCheck2,
      @NonNull TextView welcomeBackCheck2Description, @NonNull TextView welcomeBackCheck2Title,
      @NonNull ImageView welcomeBackCheck3,
      @NonNull TextView welcomeBackCheck3Description, @NonNull TextView welcomeBackCheck3Title,
      @NonNull ImageView welcomeBackClose, @NonNull TextView welcomeBackDescription,
      @NonNull TextView welcomeBackTitle) {
    this.rootView = rootView;
    this.poolWelcomeBackDialogLayout = poolWelcomeBackDialogLayout;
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
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoolWelcomeBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoolWelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation while attachToRoot stays false. Attaching
    // happens below, so passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_pool_welcome_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoolWelcomeBackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order written, and id always holds the one being tried. For example, if
      // only welcome_back_check2_title is missing, six lookups succeed and the seventh leaves id
      // at that value for the message below.
      id = R.id.pool_welcome_back_dialog_layout;
      ConstraintLayout poolWelcomeBackDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (poolWelcomeBackDialogLayout == null) {
        break missingId;
      }

      id = R.id.welcome_back_check1;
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

      // Throws ClassCastException if the root is not a NestedScrollView.
      return new FragmentPoolWelcomeBackBinding((NestedScrollView) rootView,
          poolWelcomeBackDialogLayout, welcomeBackCheck1, welcomeBackCheck1Description,
          welcomeBackCheck1Title, welcomeBackCheck2, welcomeBackCheck2Description,
          welcomeBackCheck2Title, welcomeBackCheck3, welcomeBackCheck3Description,
          welcomeBackCheck3Title, welcomeBackClose, welcomeBackDescription, welcomeBackTitle);
    }
    // Reached only through a break, so id is the first missing view; getResourceName gives its
    // full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
