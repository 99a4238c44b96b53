/*
 * Inflates and binds a panel whose ConstraintLayout root contains a button, a caption, a header
 * and an image view. bind looks up those four children by ID and also exposes the root as a second
 * field, so getRoot and that field return the same object. A missing child ends binding with an
 * exception that names the absent ID. A root that is not a ConstraintLayout ends it with a
 * ClassCastException.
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

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class SportslineExpertPicksMatchupAnalyzerIncludeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimeButton expertPicksSportslineLinkButton;

  @NonNull
  public final TextView expertPicksSportslineLinkCaption;

  @NonNull
  public final TextView expertPicksSportslineLinkHeader;

  @NonNull
  public final ConstraintLayout sportslineExpertPicksMatchupAnalyzerConstraintLayout;

  @NonNull
  public final ImageView sportslineLogo;

  private SportslineExpertPicksMatchupAnalyzerIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimeButton expertPicksSportslineLinkButton,
      @NonNull TextView expertPicksSportslineLinkCaption,
      @NonNull TextView expertPicksSportslineLinkHeader,
      @NonNull ConstraintLayout sportslineExpertPicksMatchupAnalyzerConstraintLayout,
      @NonNull ImageView sportslineLogo) {
    this.rootView = rootView;
    this.expertPicksSportslineLinkButton = expertPicksSportslineLinkButton;
    this.expertPicksSportslineLinkCaption = expertPicksSportslineLinkCaption;
    this.expertPicksSportslineLinkHeader = expertPicksSportslineLinkHeader;
    this.sportslineExpertPicksMatchupAnalyzerConstraintLayout = sportslineExpertPicksMatchupAnalyzerConstraintLayout;
    this.sportslineLogo = sportslineLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportslineExpertPicksMatchupAnalyzerIncludeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportslineExpertPicksMatchupAnalyzerIncludeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it. Attachment is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sportsline_expert_picks_matchup_analyzer_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportslineExpertPicksMatchupAnalyzerIncludeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: the button, the caption, the header, then the root cast, then
    // the logo. The first null breaks out with id naming that view.
    missingId: {
      id = R.id.expert_picks_sportsline_link_button;
      PrimeButton expertPicksSportslineLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksSportslineLinkButton == null) {
        break missingId;
      }

      id = R.id.expert_picks_sportsline_link_caption;
      TextView expertPicksSportslineLinkCaption = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksSportslineLinkCaption == null) {
        break missingId;
      }

      id = R.id.expert_picks_sportsline_link_header;
      TextView expertPicksSportslineLinkHeader = ViewBindings.findChildViewById(rootView, id);
      if (expertPicksSportslineLinkHeader == null) {
        break missingId;
      }

      // This field needs no lookup because it is the root itself. The cast sits between lookups,
      // so a wrong root type throws here before the logo is ever looked up.
      ConstraintLayout sportslineExpertPicksMatchupAnalyzerConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.sportsline_logo;
      ImageView sportslineLogo = ViewBindings.findChildViewById(rootView, id);
      if (sportslineLogo == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so both fields hold the same
      // ConstraintLayout.
      return new SportslineExpertPicksMatchupAnalyzerIncludeBinding((ConstraintLayout) rootView,
          expertPicksSportslineLinkButton, expertPicksSportslineLinkCaption,
          expertPicksSportslineLinkHeader, sportslineExpertPicksMatchupAnalyzerConstraintLayout,
          sportslineLogo);
    }
    // This point is reached only through a break, with id holding the last ID tried. For example,
    // if the caption is missing, id is the caption's ID, and the header and logo are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
