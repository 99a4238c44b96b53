/*
 * Holds typed references to the views of the fragment_ftue_welcome layout, so callers do not have
 * to repeat id lookups. Either inflate overload builds the view tree from that layout and passes
 * its root to bind. A caller can also call bind directly on a root it already has. bind looks up
 * each required child by id and calls the private constructor only once every lookup has
 * succeeded. Every field is final and set once, so a binding describes one view tree for its whole
 * life. A missing child makes bind throw a NullPointerException naming that id, never return a
 * partly filled binding.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cydevia.widget.PrimeButton;
import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentFtueWelcomeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; welcomeContainer refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonBackground;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final PrimeButton continueButton;

  @NonNull
  public final ImageView express;

  @NonNull
  public final ImageView ftueCbsLogo;

  @NonNull
  public final PrimeButton signInButton;

  @NonNull
  public final PrimeButton signUpButton;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final ViewPager2 welcomeAnimationPager;

  /**
   * Not found by id: bind casts the root itself into this field, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout welcomeContainer;

  @NonNull
  public final View welcomeGradient;

  @NonNull
  public final TextView welcomeTag;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no argument arrives as
   * null.
   */
  private FragmentFtueWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonBackground, @NonNull LinearLayout buttonGroup,
      @NonNull PrimeButton continueButton, @NonNull ImageView express,
      @NonNull ImageView ftueCbsLogo, @NonNull PrimeButton signInButton,
      @NonNull PrimeButton signUpButton, @NonNull TabLayout tabDots,
      @NonNull ViewPager2 welcomeAnimationPager, @NonNull ConstraintLayout welcomeContainer,
      @NonNull View welcomeGradient, @NonNull TextView welcomeTag) {
    this.rootView = rootView;
    this.buttonBackground = buttonBackground;
    this.buttonGroup = buttonGroup;
    this.continueButton = continueButton;
    this.express = express;
    this.ftueCbsLogo = ftueCbsLogo;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.tabDots = tabDots;
    this.welcomeAnimationPager = welcomeAnimationPager;
    this.welcomeContainer = welcomeContainer;
    this.welcomeGradient = welcomeGradient;
    this.welcomeTag = welcomeTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still handing over parent lets the inflater derive layout params from
    // parent without attaching; the root is added below only when asked. With attachToParent true,
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ftue_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this block, id still names that view. Lookups run in a fixed order, so if both express and
    // welcome_tag are missing, the error names express.
    missingId: {
      id = R.id.button_background;
      View buttonBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.button_group;
      LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.continue_button;
      PrimeButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.express;
      ImageView express = ViewBindings.findChildViewById(rootView, id);
      if (express == null) {
        break missingId;
      }

      id = R.id.ftue_cbs_logo;
      ImageView ftueCbsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ftueCbsLogo == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      PrimeButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      PrimeButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.welcome_animation_pager;
      ViewPager2 welcomeAnimationPager = ViewBindings.findChildViewById(rootView, id);
      if (welcomeAnimationPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class fails this cast with a
      // ClassCastException, not the missing-view error.
      ConstraintLayout welcomeContainer = (ConstraintLayout) rootView;

      id = R.id.welcome_gradient;
      View welcomeGradient = ViewBindings.findChildViewById(rootView, id);
      if (welcomeGradient == null) {
        break missingId;
      }

      id = R.id.welcome_tag;
      TextView welcomeTag = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTag == null) {
        break missingId;
      }

      return new FragmentFtueWelcomeBinding((ConstraintLayout) rootView, buttonBackground,
          buttonGroup, continueButton, express, ftueCbsLogo, signInButton, signUpButton, tabDots,
          welcomeAnimationPager, welcomeContainer, welcomeGradient, welcomeTag);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, for
    // example ending in id/express, and the exception message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
