/*
 * Holds typed references to the views of the version-two scores preferences layout, whose root is
 * a ScrollView. Both inflate overloads end in bind, which can also take an already inflated root.
 * bind checks twenty-five child IDs in a fixed order and casts the root itself into the scroll
 * view field. A lookup that returns null stops the sequence and throws a NullPointerException
 * naming that ID, so any instance has all twenty-six public view fields non-null.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cysario.sclib.R;

public final class ScoresPreferencesV2Binding implements ViewBinding {
  /**
   * This is the same object as scoresPrefsScrollview. It stays private and is exposed through
   * getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing, yet bind still
   * requires it like any visible view.
   */
  @NonNull
  public final Guideline centerGuideVertical;

  @NonNull
  public final TextView favoritesExpandedOption;

  @NonNull
  public final SwitchMaterial favoritesExpandedSwitch;

  @NonNull
  public final View gamblingOddsBottomDivider;

  @NonNull
  public final TextView gamblingOddsOption;

  @NonNull
  public final SwitchMaterial gamblingOddsSwitch;

  @NonNull
  public final TextView gamblingOddsTitle;

  @NonNull
  public final TextView leaguePreferencesOption;

  @NonNull
  public final TextView scoreboardLayoutCompactOptionLabel;

  @NonNull
  public final TextView scoreboardLayoutExpandedOptionLabel;

  @NonNull
  public final TextView scoreboardLayoutTitle;

  /**
   * The compact and expanded choices each have a background, a check and an image view, and bind
   * fetches them in that order.
   */
  @NonNull
  public final View scoresLayoutCompactBackground;

  @NonNull
  public final ImageView scoresLayoutCompactCheck;

  @NonNull
  public final ImageView scoresLayoutCompactImage;

  @NonNull
  public final View scoresLayoutExpandedBackground;

  @NonNull
  public final ImageView scoresLayoutExpandedCheck;

  @NonNull
  public final ImageView scoresLayoutExpandedImage;

  /**
   * ConstraintLayout applies a Group's visibility to every view the group references, so setting
   * this one field can show or hide all of those views at once.
   */
  @NonNull
  public final Group scoresLayoutGroup;

  @NonNull
  public final View scoresOrderBottomDivider;

  @NonNull
  public final TextView scoresOrderTitle;

  @NonNull
  public final View scoresOrderTopDivider;

  /**
   * Filled from the root by a cast rather than an ID lookup, so it is the same ScrollView that
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scoresPrefsScrollview;

  @NonNull
  public final View sportsLineFeaturesBottomDivider;

  @NonNull
  public final TextView sportsLineFeaturesOption;

  @NonNull
  public final SwitchMaterial sportsLineFeaturesSwitch;

  @NonNull
  public final TextView sportsLineFeaturesTitle;

  /**
   * Private, so instances come only from bind. Many parameters share a type, such as the
   * TextViews, Views and SwitchMaterials. Swapping two of them here or in the call at the end of
   * bind would still compile but wire the wrong view to a field, so keep both lists in field
   * order.
   */
  private ScoresPreferencesV2Binding(@NonNull ScrollView rootView,
      @NonNull Guideline centerGuideVertical, @NonNull TextView favoritesExpandedOption,
      @NonNull SwitchMaterial favoritesExpandedSwitch, @NonNull View gamblingOddsBottomDivider,
      @NonNull TextView gamblingOddsOption, @NonNull SwitchMaterial gamblingOddsSwitch,
      @NonNull TextView gamblingOddsTitle, @NonNull TextView leaguePreferencesOption,
      @NonNull TextView scoreboardLayoutCompactOptionLabel,
      @NonNull TextView scoreboardLayoutExpandedOptionLabel,
      @NonNull TextView scoreboardLayoutTitle, @NonNull View scoresLayoutCompactBackground,
      @NonNull ImageView scoresLayoutCompactCheck, @NonNull ImageView scoresLayoutCompactImage,
      @NonNull View scoresLayoutExpandedBackground, @NonNull ImageView scoresLayoutExpandedCheck,
      @NonNull ImageView scoresLayoutExpandedImage, @NonNull Group scoresLayoutGroup,
      @NonNull View scoresOrderBottomDivider, @NonNull TextView scoresOrderTitle,
      @NonNull View scoresOrderTopDivider, @NonNull ScrollView scoresPrefsScrollview,
      @NonNull View sportsLineFeaturesBottomDivider,
      @NonNull TextView sportsLineFeaturesOption,
      @NonNull SwitchMaterial sportsLineFeaturesSwitch,
      @NonNull TextView sportsLineFeaturesTitle) {
    this.rootView = rootView;
    this.centerGuideVertical = centerGuideVertical;
    this.favoritesExpandedOption = favoritesExpandedOption;
    this.favoritesExpandedSwitch = favoritesExpandedSwitch;
    this.gamblingOddsBottomDivider = gamblingOddsBottomDivider;
    this.gamblingOddsOption = gamblingOddsOption;
    this.gamblingOddsSwitch = gamblingOddsSwitch;
    this.gamblingOddsTitle = gamblingOddsTitle;
    this.leaguePreferencesOption = leaguePreferencesOption;
    this.scoreboardLayoutCompactOptionLabel = scoreboardLayoutCompactOptionLabel;
    this.scoreboardLayoutExpandedOptionLabel = scoreboardLayoutExpandedOptionLabel;
    this.scoreboardLayoutTitle = scoreboardLayoutTitle;
    this.scoresLayoutCompactBackground = scoresLayoutCompactBackground;
    this.scoresLayoutCompactCheck = scoresLayoutCompactCheck;
    this.scoresLayoutCompactImage = scoresLayoutCompactImage;
    this.scoresLayoutExpandedBackground = scoresLayoutExpandedBackground;
    this.scoresLayoutExpandedCheck = scoresLayoutExpandedCheck;
    this.scoresLayoutExpandedImage = scoresLayoutExpandedImage;
    this.scoresLayoutGroup = scoresLayoutGroup;
    this.scoresOrderBottomDivider = scoresOrderBottomDivider;
    this.scoresOrderTitle = scoresOrderTitle;
    this.scoresOrderTopDivider = scoresOrderTopDivider;
    this.scoresPrefsScrollview = scoresPrefsScrollview;
    this.sportsLineFeaturesBottomDivider = sportsLineFeaturesBottomDivider;
    this.sportsLineFeaturesOption = sportsLineFeaturesOption;
    this.sportsLineFeaturesSwitch = sportsLineFeaturesSwitch;
    this.sportsLineFeaturesTitle = sportsLineFeaturesTitle;
  }

  /**
   * The return type is narrowed to ScrollView, so callers get scrolling methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters from the XML are not applied until the caller
   * adds the view to a container.
   */
  @NonNull
  public static ScoresPreferencesV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresPreferencesV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters. The manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.scores_preferences_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresPreferencesV2Binding bind(@NonNull View rootView) {
    // Checks run in alphabetical order of the ID names, with the root cast slotted in at the
    // scroll view's place. The order only decides which ID gets reported when several are missing.
    int id;
    // id is set before every lookup, so a break leaves it holding the ID that came back null. For
    // example, if every view through gambling_odds_title exists but league_preferences_option does
    // not, the eighth check breaks with id equal to R.id.league_preferences_option, and the later
    // lookups never run.
    missingId: {
      // findChildViewById searches only the root's descendants. This is why the root ScrollView is
      // not fetched this way.
      id = R.id.center_guide_vertical;
      Guideline centerGuideVertical = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideVertical == null) {
        break missingId;
      }

      id = R.id.favorites_expanded_option;
      TextView favoritesExpandedOption = ViewBindings.findChildViewById(rootView, id);
      if (favoritesExpandedOption == null) {
        break missingId;
      }

      id = R.id.favorites_expanded_switch;
      SwitchMaterial favoritesExpandedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (favoritesExpandedSwitch == null) {
        break missingId;
      }

      id = R.id.gambling_odds_bottom_divider;
      View gamblingOddsBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (gamblingOddsBottomDivider == null) {
        break missingId;
      }

      id = R.id.gambling_odds_option;
      TextView gamblingOddsOption = ViewBindings.findChildViewById(rootView, id);
      if (gamblingOddsOption == null) {
        break missingId;
      }

      id = R.id.gambling_odds_switch;
      SwitchMaterial gamblingOddsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (gamblingOddsSwitch == null) {
        break missingId;
      }

      id = R.id.gambling_odds_title;
      TextView gamblingOddsTitle = ViewBindings.findChildViewById(rootView, id);
      if (gamblingOddsTitle == null) {
        break missingId;
      }

      id = R.id.league_preferences_option;
      TextView leaguePreferencesOption = ViewBindings.findChildViewById(rootView, id);
      if (leaguePreferencesOption == null) {
        break missingId;
      }

      // The compact and expanded labels are TextViews of the same type, so a mix-up between them
      // would not be caught by the compiler.
      id = R.id.scoreboard_layout_compact_option_label;
      TextView scoreboardLayoutCompactOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardLayoutCompactOptionLabel == null) {
        break missingId;
      }

      id = R.id.scoreboard_layout_expanded_option_label;
      TextView scoreboardLayoutExpandedOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardLayoutExpandedOptionLabel == null) {
        break missingId;
      }

      id = R.id.scoreboard_layout_title;
      TextView scoreboardLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreboardLayoutTitle == null) {
        break missingId;
      }

      id = R.id.scores_layout_compact_background;
      View scoresLayoutCompactBackground = ViewBindings.findChildViewById(rootView, id);
      if (scoresLayoutCompactBackground == null) {
        break missingId;
      }

      id = R.id.scores_layout_compact_check;
      ImageView scoresLayoutCompactCheck = ViewBindings.findChildViewById(rootView, id);
      if (scoresLayoutCompactCheck == null) {
        break missingId;
      }

      id = R.id.scores_layout_compact_image;
      ImageView scoresLayoutCompactImage = ViewBindings.findChildViewById(rootView, id);
      if (scoresLayoutCompactImage == null) {
        break missingId;
      }

      id = R.id.scores_layout_expanded_background;
      View scoresLayoutExpandedBackground = ViewBindings.findChildViewById(rootView, id);
      if (scoresLayoutExpandedBackground == null) {
        break missingId;
      }

      id = R.id.scores_layout_expanded_check;
      ImageView scoresLayoutExpandedCheck = ViewBindings.findChildViewById(rootView, id);
      if (scoresLayoutExpandedCheck == null) {
        break missingId;
      }

      id = R.id.scores_layout_expanded_image;
      ImageView scoresLayoutExpandedImage = ViewBindings.findChildViewById(rootView, id);
      if (scoresLayoutExpandedImage == null) {
        break missingId;
      }

      id = R.id.scores_layout_group;
      Group scoresLayoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (scoresLayoutGroup == null) {
        break missingId;
      }

      // Because of the alphabetical order, the bottom divider is checked before the title and the
      // top divider.
      id = R.id.scores_order_bottom_divider;
      View scoresOrderBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (scoresOrderBottomDivider == null) {
        break missingId;
      }

      id = R.id.scores_order_title;
      TextView scoresOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoresOrderTitle == null) {
        break missingId;
      }

      id = R.id.scores_order_top_divider;
      View scoresOrderTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (scoresOrderTopDivider == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a ScrollView throws
      // ClassCastException before the four sports_line_features lookups run, and that failure
      // bypasses the missing-ID message.
      ScrollView scoresPrefsScrollview = (ScrollView) rootView;

      id = R.id.sports_line_features_bottom_divider;
      View sportsLineFeaturesBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (sportsLineFeaturesBottomDivider == null) {
        break missingId;
      }

      id = R.id.sports_line_features_option;
      TextView sportsLineFeaturesOption = ViewBindings.findChildViewById(rootView, id);
      if (sportsLineFeaturesOption == null) {
        break missingId;
      }

      id = R.id.sports_line_features_switch;
      SwitchMaterial sportsLineFeaturesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sportsLineFeaturesSwitch == null) {
        break missingId;
      }

      id = R.id.sports_line_features_title;
      TextView sportsLineFeaturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (sportsLineFeaturesTitle == null) {
        break missingId;
      }

      // The root and scoresPrefsScrollview go in as the same object. Every argument follows the
      // constructor's parameter order.
      return new ScoresPreferencesV2Binding((ScrollView) rootView, centerGuideVertical,
          favoritesExpandedOption, favoritesExpandedSwitch, gamblingOddsBottomDivider,
          gamblingOddsOption, gamblingOddsSwitch, gamblingOddsTitle, leaguePreferencesOption,
          scoreboardLayoutCompactOptionLabel, scoreboardLayoutExpandedOptionLabel,
          scoreboardLayoutTitle, scoresLayoutCompactBackground, scoresLayoutCompactCheck,
          scoresLayoutCompactImage, scoresLayoutExpandedBackground, scoresLayoutExpandedCheck,
          scoresLayoutExpandedImage, scoresLayoutGroup, scoresOrderBottomDivider, scoresOrderTitle,
          scoresOrderTopDivider, scoresPrefsScrollview, sportsLineFeaturesBottomDivider,
          sportsLineFeaturesOption, sportsLineFeaturesSwitch, sportsLineFeaturesTitle);
    }
    // Reached only through a break above. The label and this local share a name legally because
    // Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
