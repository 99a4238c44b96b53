/*
 * Gives typed access to the views of the expert_picks_unauthorized_include layout: three check
 * icons with their texts, three headshots, a header, a description, a logo and a call-to-action
 * button. Unlike the neighbouring bindings, inflate adds the layout's views straight into a
 * required parent and then binds that parent, so the parent becomes the root returned by
 * getRoot(). bind checks thirteen ids in a fixed order and throws NullPointerException naming the
 * first one that is absent. All fields are final and set once in the private constructor.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.CircleImageView;
import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class ExpertPicksUnauthorizedIncludeBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent container,
   * not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Fields ending in 1, 2 and 3 come from ids with the same suffix, for example
   * subscriptionsCheck2 from subscriptions_check_2.
   */
  @NonNull
  public final ImageView subscriptionsCheck1;

  @NonNull
  public final ImageView subscriptionsCheck2;

  @NonNull
  public final ImageView subscriptionsCheck3;

  @NonNull
  public final TextView subscriptionsCheckText1;

  @NonNull
  public final TextView subscriptionsCheckText2;

  @NonNull
  public final TextView subscriptionsCheckText3;

  @NonNull
  public final PrimeButton unauthorizedCta;

  @NonNull
  public final TextView unauthorizedDescription;

  /**
   * Typed as CircleImageView, so bind fails with ClassCastException if the view found under this
   * id is of another class.
   */
  @NonNull
  public final CircleImageView unauthorizedExpertHeadshot1;

  @NonNull
  public final CircleImageView unauthorizedExpertHeadshot2;

  @NonNull
  public final CircleImageView unauthorizedExpertHeadshot3;

  @NonNull
  public final TextView unauthorizedHeader;

  @NonNull
  public final ImageView unauthorizedSportslineLogo;

  private ExpertPicksUnauthorizedIncludeBinding(@NonNull View rootView,
      @NonNull ImageView subscriptionsCheck1, @NonNull ImageView subscriptionsCheck2,
      @NonNull ImageView subscriptionsCheck3, @NonNull TextView subscriptionsCheckText1,
      @NonNull TextView subscriptionsCheckText2, @NonNull TextView subscriptionsCheckText3,
      @NonNull PrimeButton unauthorizedCta, @NonNull TextView unauthorizedDescription,
      @NonNull CircleImageView unauthorizedExpertHeadshot1,
      @NonNull CircleImageView unauthorizedExpertHeadshot2,
      @NonNull CircleImageView unauthorizedExpertHeadshot3, @NonNull TextView unauthorizedHeader,
      @NonNull ImageView unauthorizedSportslineLogo) {
    this.rootView = rootView;
    this.subscriptionsCheck1 = subscriptionsCheck1;
    this.subscriptionsCheck2 = subscriptionsCheck2;
    this.subscriptionsCheck3 = subscriptionsCheck3;
    this.subscriptionsCheckText1 = subscriptionsCheckText1;
    this.subscriptionsCheckText2 = subscriptionsCheckText2;
    this.subscriptionsCheckText3 = subscriptionsCheckText3;
    this.unauthorizedCta = unauthorizedCta;
    this.unauthorizedDescription = unauthorizedDescription;
    this.unauthorizedExpertHeadshot1 = unauthorizedExpertHeadshot1;
    this.unauthorizedExpertHeadshot2 = unauthorizedExpertHeadshot2;
    this.unauthorizedExpertHeadshot3 = unauthorizedExpertHeadshot3;
    this.unauthorizedHeader = unauthorizedHeader;
    this.unauthorizedSportslineLogo = unauthorizedSportslineLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload and no attachToParent flag, because this layout is always
   * inflated into parent.
   */
  @NonNull
  public static ExpertPicksUnauthorizedIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // here with the message parent rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so its views become
    // descendants of parent and the returned view is not needed.
    inflater.inflate(R.layout.expert_picks_unauthorized_include, parent);
    // Binding the parent means the lookups run over all of parent's descendants, not only the
    // views just added, and getRoot() returns parent.
    return bind(parent);
  }

  @NonNull
  public static ExpertPicksUnauthorizedIncludeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the code after the block can report it. For example, if the
    // three checks and their texts are found but unauthorized_cta is not, the block exits at the
    // seventh lookup and the message names unauthorized_cta.
    missingId: {
      id = R.id.subscriptions_check_1;
      ImageView subscriptionsCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsCheck1 == null) {
        break missingId;
      }

      id = R.id.subscriptions_check_2;
      ImageView subscriptionsCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsCheck2 == null) {
        break missingId;
      }

      id = R.id.subscriptions_check_3;
      ImageView subscriptionsCheck3 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsCheck3 == null) {
        break missingId;
      }

      id = R.id.subscriptions_check_text_1;
      TextView subscriptionsCheckText1 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsCheckText1 == null) {
        break missingId;
      }

      id = R.id.subscriptions_check_text_2;
      TextView subscriptionsCheckText2 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsCheckText2 == null) {
        break missingId;
      }

      id = R.id.subscriptions_check_text_3;
      TextView subscriptionsCheckText3 = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsCheckText3 == null) {
        break missingId;
      }

      id = R.id.unauthorized_cta;
      PrimeButton unauthorizedCta = ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedCta == null) {
        break missingId;
      }

      id = R.id.unauthorized_description;
      TextView unauthorizedDescription = ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedDescription == null) {
        break missingId;
      }

      id = R.id.unauthorized_expert_headshot_1;
      CircleImageView unauthorizedExpertHeadshot1 = ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedExpertHeadshot1 == null) {
        break missingId;
      }

      id = R.id.unauthorized_expert_headshot_2;
      CircleImageView unauthorizedExpertHeadshot2 = ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedExpertHeadshot2 == null) {
        break missingId;
      }

      id = R.id.unauthorized_expert_headshot_3;
      CircleImageView unauthorizedExpertHeadshot3 = ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedExpertHeadshot3 == null) {
        break missingId;
      }

      id = R.id.unauthorized_header;
      TextView unauthorizedHeader = ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedHeader == null) {
        break missingId;
      }

      id = R.id.unauthorized_sportsline_logo;
      ImageView unauthorizedSportslineLogo = ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedSportslineLogo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The argument order must match the
      // constructor's parameter list, because same-typed views such as the three headshots are
      // told apart only by position and a swap would still compile.
      return new ExpertPicksUnauthorizedIncludeBinding(rootView, subscriptionsCheck1,
          subscriptionsCheck2, subscriptionsCheck3, subscriptionsCheckText1, subscriptionsCheckText2,
          subscriptionsCheckText3, unauthorizedCta, unauthorizedDescription,
          unauthorizedExpertHeadshot1, unauthorizedExpertHeadshot2, unauthorizedExpertHeadshot3,
          unauthorizedHeader, unauthorizedSportslineLogo);
    }
    // Converts the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
