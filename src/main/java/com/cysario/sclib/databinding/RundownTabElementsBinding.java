/*
 * Binds the rundown tab element views: a college label, team logo, team name, promo thumbnail,
 * thumbnail gradient and status ring. inflate adds the layout's views directly into the required
 * parent and binds through that parent, so the parent is the root returned by getRoot. bind
 * resolves all six IDs in a fixed order and builds the binding only if every lookup succeeds; the
 * first failed lookup stops the sequence and is reported by resource name in a
 * NullPointerException.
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

import com.cysario.sclib.R;

public final class RundownTabElementsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView rundownPromoTeamCollegeLabel;

  @NonNull
  public final ImageView rundownPromoTeamLogo;

  @NonNull
  public final TextView rundownPromoTeamName;

  @NonNull
  public final ImageView rundownPromoThumb;

  @NonNull
  public final ImageView rundownPromoThumbGradient;

  @NonNull
  public final View rundownStatusRing;

  private RundownTabElementsBinding(@NonNull View rootView,
      @NonNull TextView rundownPromoTeamCollegeLabel, @NonNull ImageView rundownPromoTeamLogo,
      @NonNull TextView rundownPromoTeamName, @NonNull ImageView rundownPromoThumb,
      @NonNull ImageView rundownPromoThumbGradient, @NonNull View rundownStatusRing) {
    this.rootView = rootView;
    this.rundownPromoTeamCollegeLabel = rundownPromoTeamCollegeLabel;
    this.rundownPromoTeamLogo = rundownPromoTeamLogo;
    this.rundownPromoTeamName = rundownPromoTeamName;
    this.rundownPromoThumb = rundownPromoThumb;
    this.rundownPromoThumbGradient = rundownPromoThumbGradient;
    this.rundownStatusRing = rundownStatusRing;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RundownTabElementsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the views are attached to it and found again through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, so its return value is not needed; bind
    // searches parent for the children.
    inflater.inflate(R.layout.rundown_tab_elements, parent);
    return bind(parent);
  }

  @NonNull
  public static RundownTabElementsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Lookups run from the college label to the status ring; a break leaves id on the first
    // missing one. For example, if only the gradient is missing, id is
    // R.id.rundown_promo_thumb_gradient.
    missingId: {
      id = R.id.rundown_promo_team_college_label;
      TextView rundownPromoTeamCollegeLabel = ViewBindings.findChildViewById(rootView, id);
      if (rundownPromoTeamCollegeLabel == null) {
        break missingId;
      }

      id = R.id.rundown_promo_team_logo;
      ImageView rundownPromoTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (rundownPromoTeamLogo == null) {
        break missingId;
      }

      id = R.id.rundown_promo_team_name;
      TextView rundownPromoTeamName = ViewBindings.findChildViewById(rootView, id);
      if (rundownPromoTeamName == null) {
        break missingId;
      }

      id = R.id.rundown_promo_thumb;
      ImageView rundownPromoThumb = ViewBindings.findChildViewById(rootView, id);
      if (rundownPromoThumb == null) {
        break missingId;
      }

      id = R.id.rundown_promo_thumb_gradient;
      ImageView rundownPromoThumbGradient = ViewBindings.findChildViewById(rootView, id);
      if (rundownPromoThumbGradient == null) {
        break missingId;
      }

      // The status ring is bound as a plain View, so any view type with this ID satisfies the
      // lookup.
      id = R.id.rundown_status_ring;
      View rundownStatusRing = ViewBindings.findChildViewById(rootView, id);
      if (rundownStatusRing == null) {
        break missingId;
      }

      return new RundownTabElementsBinding(rootView, rundownPromoTeamCollegeLabel,
          rundownPromoTeamLogo, rundownPromoTeamName, rundownPromoThumb, rundownPromoThumbGradient,
          rundownStatusRing);
    }
    // getResourceName turns the stored numeric ID into its readable resource name, which ends up
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
