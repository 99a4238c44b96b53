/*
 * Connects the testimonials layout to typed view references. inflate loads the layout's content
 * straight into a caller-supplied parent and then binds against that same parent. bind looks up a
 * header, a star image and three testimonials, each with a text, a logo and a user text, and
 * throws naming the first id it cannot find. The resulting object holds the eleven found views
 * plus the root, and after inflate that root is the caller's parent rather than a view taken from
 * the layout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class InAppPaymentsTestimonialsBodyIncludeBinding implements ViewBinding {
  /**
   * Root the views were searched under. After inflate this is the parent passed in, which may hold
   * other views besides this layout's.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView stars;

  @NonNull
  public final TextView testimonialOne;

  @NonNull
  public final ImageView testimonialOneLogo;

  @NonNull
  public final TextView testimonialOneUser;

  @NonNull
  public final TextView testimonialThree;

  @NonNull
  public final ImageView testimonialThreeLogo;

  @NonNull
  public final TextView testimonialThreeUser;

  @NonNull
  public final TextView testimonialTwo;

  @NonNull
  public final ImageView testimonialTwoLogo;

  @NonNull
  public final TextView testimonialTwoUser;

  private InAppPaymentsTestimonialsBodyIncludeBinding(@NonNull View rootView,
      @NonNull TextView header, @NonNull ImageView stars, @NonNull TextView testimonialOne,
      @NonNull ImageView testimonialOneLogo, @NonNull TextView testimonialOneUser,
      @NonNull TextView testimonialThree, @NonNull ImageView testimonialThreeLogo,
      @NonNull TextView testimonialThreeUser, @NonNull TextView testimonialTwo,
      @NonNull ImageView testimonialTwoLogo, @NonNull TextView testimonialTwoUser) {
    this.rootView = rootView;
    this.header = header;
    this.stars = stars;
    this.testimonialOne = testimonialOne;
    this.testimonialOneLogo = testimonialOneLogo;
    this.testimonialOneUser = testimonialOneUser;
    this.testimonialThree = testimonialThree;
    this.testimonialThreeLogo = testimonialThreeLogo;
    this.testimonialThreeUser = testimonialThreeUser;
    this.testimonialTwo = testimonialTwo;
    this.testimonialTwoLogo = testimonialTwoLogo;
    this.testimonialTwoUser = testimonialTwoUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the inflated content to parent. bind then runs on parent, so
   * the lookups find the new views among parent's descendants.
   */
  @NonNull
  public static InAppPaymentsTestimonialsBodyIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is stopped here with an
    // exception naming the argument, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.in_app_payments_testimonials_body_include, parent);
    return bind(parent);
  }

  @NonNull
  @CheckResult
  public static InAppPaymentsTestimonialsBodyIncludeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // A break jumps past the return to the error path below, so only the first missing view is
    // reported. Testimonials are checked in the order one, three, two, so if two and three are
    // both missing the error names three.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.stars;
      ImageView stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.testimonial_one;
      TextView testimonialOne = ViewBindings.findChildViewById(rootView, id);
      if (testimonialOne == null) {
        break missingId;
      }

      id = R.id.testimonial_one_logo;
      ImageView testimonialOneLogo = ViewBindings.findChildViewById(rootView, id);
      if (testimonialOneLogo == null) {
        break missingId;
      }

      id = R.id.testimonial_one_user;
      TextView testimonialOneUser = ViewBindings.findChildViewById(rootView, id);
      if (testimonialOneUser == null) {
        break missingId;
      }

      id = R.id.testimonial_three;
      TextView testimonialThree = ViewBindings.findChildViewById(rootView, id);
      if (testimonialThree == null) {
        break missingId;
      }

      id = R.id.testimonial_three_logo;
      ImageView testimonialThreeLogo = ViewBindings.findChildViewById(rootView, id);
      if (testimonialThreeLogo == null) {
        break missingId;
      }

      id = R.id.testimonial_three_user;
      TextView testimonialThreeUser = ViewBindings.findChildViewById(rootView, id);
      if (testimonialThreeUser == null) {
        break missingId;
      }

      id = R.id.testimonial_two;
      TextView testimonialTwo = ViewBindings.findChildViewById(rootView, id);
      if (testimonialTwo == null) {
        break missingId;
      }

      id = R.id.testimonial_two_logo;
      ImageView testimonialTwoLogo = ViewBindings.findChildViewById(rootView, id);
      if (testimonialTwoLogo == null) {
        break missingId;
      }

      id = R.id.testimonial_two_user;
      TextView testimonialTwoUser = ViewBindings.findChildViewById(rootView, id);
      if (testimonialTwoUser == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views.
      return new InAppPaymentsTestimonialsBodyIncludeBinding(rootView, header, stars,
          testimonialOne, testimonialOneLogo, testimonialOneUser, testimonialThree,
          testimonialThreeLogo, testimonialThreeUser, testimonialTwo, testimonialTwoLogo,
          testimonialTwoUser);
    }
    // getResourceName turns the numeric id into its resource name. For example, a missing stars
    // view produces a message naming the stars entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
