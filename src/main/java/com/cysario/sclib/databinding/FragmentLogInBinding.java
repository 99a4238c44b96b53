package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysario.sclib.R;

/**
 * Binding for fragment_log_in with twenty required views; bind throws on the first one not found,
 * so every variant of the layout must keep each id listed here.
 */
public final class FragmentLogInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailEditTextLayout;

  @NonNull
  public final ImageView facebookLogin;

  @NonNull
  public final LoginButton fbLoginButton;

  @NonNull
  public final TextView forgotTextView;

  @NonNull
  public final Guideline fragmentLoginEndGuideline;

  @NonNull
  public final Guideline fragmentLoginStartGuideline;

  @NonNull
  public final ImageView googleLogin;

  @NonNull
  public final AppBarLayout loginAppbarLayout;

  @NonNull
  public final TextView loginBubble;

  @NonNull
  public final PrimeButton loginButton;

  @NonNull
  public final MaterialToolbar loginToolbar;

  @NonNull
  public final TextView orSignInWithLabel;

  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordEditTextLayout;

  /**
   * Same object as rootView and getRoot(); the root is exposed twice under two names.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView signInErrorText;

  @NonNull
  public final PrimeButton signUpButton;

  @NonNull
  public final View socialSignInDivider;

  /**
   * Parameter order must match the argument list in bind; many fields share a type (three
   * Guidelines, several TextViews and ImageViews), so a swap would still compile and bind the
   * wrong view.
   */
  private FragmentLogInBinding(@NonNull LinearLayout rootView, @NonNull Guideline centerGuide,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailEditTextLayout,
      @NonNull ImageView facebookLogin, @NonNull LoginButton fbLoginButton,
      @NonNull TextView forgotTextView, @NonNull Guideline fragmentLoginEndGuideline,
      @NonNull Guideline fragmentLoginStartGuideline, @NonNull ImageView googleLogin,
      @NonNull AppBarLayout loginAppbarLayout, @NonNull TextView loginBubble,
      @NonNull PrimeButton loginButton, @NonNull MaterialToolbar loginToolbar,
      @NonNull TextView orSignInWithLabel, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordEditTextLayout, @NonNull LinearLayout root,
      @NonNull TextView signInErrorText, @NonNull PrimeButton signUpButton,
      @NonNull View socialSignInDivider) {
    this.rootView = rootView;
    this.centerGuide = centerGuide;
    this.emailEditText = emailEditText;
    this.emailEditTextLayout = emailEditTextLayout;
    this.facebookLogin = facebookLogin;
    this.fbLoginButton = fbLoginButton;
    this.forgotTextView = forgotTextView;
    this.fragmentLoginEndGuideline = fragmentLoginEndGuideline;
    this.fragmentLoginStartGuideline = fragmentLoginStartGuideline;
    this.googleLogin = googleLogin;
    this.loginAppbarLayout = loginAppbarLayout;
    this.loginBubble = loginBubble;
    this.loginButton = loginButton;
    this.loginToolbar = loginToolbar;
    this.orSignInWithLabel = orSignInWithLabel;
    this.passwordEditText = passwordEditText;
    this.passwordEditTextLayout = passwordEditTextLayout;
    this.root = root;
    this.signInErrorText = signInErrorText;
    this.signUpButton = signUpButton;
    this.socialSignInDivider = socialSignInDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogInBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are not applied against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout attributes resolve against parent without
    // attaching it; addView below attaches only when asked.
    View root = inflater.inflate(R.layout.fragment_log_in, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so the block exits with id pointing at the absent
    // view; the order below decides which one is reported when several are missing.
    missingId: {
      id = R.id.center_guide;
      Guideline centerGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerGuide == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_edit_text_layout;
      TextInputLayout emailEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailEditTextLayout == null) {
        break missingId;
      }

      id = R.id.facebook_login;
      ImageView facebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogin == null) {
        break missingId;
      }

      id = R.id.fb_login_button;
      // The Facebook LoginButton and the facebookLogin image are separate required views; removing
      // either from the layout makes bind throw.
      LoginButton fbLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginButton == null) {
        break missingId;
      }

      id = R.id.forgot_text_view;
      TextView forgotTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotTextView == null) {
        break missingId;
      }

      id = R.id.fragment_login_end_guideline;
      Guideline fragmentLoginEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginEndGuideline == null) {
        break missingId;
      }

      id = R.id.fragment_login_start_guideline;
      Guideline fragmentLoginStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginStartGuideline == null) {
        break missingId;
      }

      id = R.id.google_login;
      ImageView googleLogin = ViewBindings.findChildViewById(rootView, id);
      if (googleLogin == null) {
        break missingId;
      }

      id = R.id.login_appbar_layout;
      AppBarLayout loginAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginAppbarLayout == null) {
        break missingId;
      }

      id = R.id.login_bubble;
      TextView loginBubble = ViewBindings.findChildViewById(rootView, id);
      if (loginBubble == null) {
        break missingId;
      }

      id = R.id.login_button;
      PrimeButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_toolbar;
      MaterialToolbar loginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loginToolbar == null) {
        break missingId;
      }

      id = R.id.or_sign_in_with_label;
      TextView orSignInWithLabel = ViewBindings.findChildViewById(rootView, id);
      if (orSignInWithLabel == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_edit_text_layout;
      TextInputLayout passwordEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditTextLayout == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so no missing-id check covers it and it cannot
      // be null.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.sign_in_error_text;
      TextView signInErrorText = ViewBindings.findChildViewById(rootView, id);
      if (signInErrorText == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      PrimeButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.social_sign_in_divider;
      View socialSignInDivider = ViewBindings.findChildViewById(rootView, id);
      if (socialSignInDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even after
      // every lookup succeeded.
      return new FragmentLogInBinding((LinearLayout) rootView, centerGuide, emailEditText,
          emailEditTextLayout, facebookLogin, fbLoginButton, forgotTextView,
          fragmentLoginEndGuideline, fragmentLoginStartGuideline, googleLogin, loginAppbarLayout,
          loginBubble, loginButton, loginToolbar, orSignInWithLabel, passwordEditText,
          passwordEditTextLayout, root, signInErrorText, signUpButton, socialSignInDivider);
    }
    // The exception carries the resource name, for example the entry for
    // R.id.social_sign_in_divider if that divider is removed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
