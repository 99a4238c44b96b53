/*
 * Binds the brackets_interstitial layout, a ScrollView holding twelve child views: six text views,
 * two image views, two PrimeButtons, a PercentageCropImageView and a plain divider View. inflate
 * builds the tree from the layout and calls bind. bind checks the twelve ids in field order and
 * stops at the first one it cannot find, throwing with that id's resource name. Only when every
 * lookup succeeds does the private constructor store them. Callers then reach each view through
 * the public final fields, and getRoot hands back the ScrollView to place on screen.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PercentageCropImageView;
import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class BracketsInterstitialBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView advertisementDescription;

  /**
   * The one field of the PercentageCropImageView type; bind casts its lookup to that class.
   */
  @NonNull
  public final PercentageCropImageView advertisementImage;

  @NonNull
  public final TextView bracketSaved;

  @NonNull
  public final ImageView championLogo;

  @NonNull
  public final TextView championName;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final PrimeButton dontShowAgain;

  @NonNull
  public final PrimeButton enterToWinButton;

  @NonNull
  public final TextView nationalChampion;

  /**
   * Typed as plain View, so any widget under toolbar_divider satisfies the lookup.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView yourPickIs;

  private BracketsInterstitialBinding(@NonNull ScrollView rootView,
      @NonNull TextView advertisementDescription,
      @NonNull PercentageCropImageView advertisementImage, @NonNull TextView bracketSaved,
      @NonNull ImageView championLogo, @NonNull TextView championName, @NonNull ImageView close,
      @NonNull TextView disclaimer, @NonNull PrimeButton dontShowAgain,
      @NonNull PrimeButton enterToWinButton, @NonNull TextView nationalChampion,
      @NonNull View toolbarDivider, @NonNull TextView yourPickIs) {
    this.rootView = rootView;
    this.advertisementDescription = advertisementDescription;
    this.advertisementImage = advertisementImage;
    this.bracketSaved = bracketSaved;
    this.championLogo = championLogo;
    this.championName = championName;
    this.close = close;
    this.disclaimer = disclaimer;
    this.dontShowAgain = dontShowAgain;
    this.enterToWinButton = enterToWinButton;
    this.nationalChampion = nationalChampion;
    this.toolbarDivider = toolbarDivider;
    this.yourPickIs = yourPickIs;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BracketsInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BracketsInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.brackets_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BracketsInterstitialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of the twelve blocks decides the reported id: a layout missing only your_pick_is
    // passes eleven lookups before failing on the last.
    missingId: {
      id = R.id.advertisement_description;
      TextView advertisementDescription = ViewBindings.findChildViewById(rootView, id);
      if (advertisementDescription == null) {
        break missingId;
      }

      id = R.id.advertisement_image;
      // A view of another class under advertisement_image throws ClassCastException at this
      // assignment instead of the NullPointerException used for missing views.
      PercentageCropImageView advertisementImage = ViewBindings.findChildViewById(rootView, id);
      if (advertisementImage == null) {
        break missingId;
      }

      id = R.id.bracket_saved;
      TextView bracketSaved = ViewBindings.findChildViewById(rootView, id);
      if (bracketSaved == null) {
        break missingId;
      }

      // champion_logo is also the id bound by the import-entry row; the search is limited to the
      // views under this rootView, so the other layout does not interfere.
      id = R.id.champion_logo;
      ImageView championLogo = ViewBindings.findChildViewById(rootView, id);
      if (championLogo == null) {
        break missingId;
      }

      id = R.id.champion_name;
      TextView championName = ViewBindings.findChildViewById(rootView, id);
      if (championName == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.dont_show_again;
      // The dont_show_again and enter_to_win_button lookups both cast to PrimeButton, so swapping
      // either for another widget type breaks bind.
      PrimeButton dontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (dontShowAgain == null) {
        break missingId;
      }

      id = R.id.enter_to_win_button;
      PrimeButton enterToWinButton = ViewBindings.findChildViewById(rootView, id);
      if (enterToWinButton == null) {
        break missingId;
      }

      id = R.id.national_champion;
      TextView nationalChampion = ViewBindings.findChildViewById(rootView, id);
      if (nationalChampion == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.your_pick_is;
      TextView yourPickIs = ViewBindings.findChildViewById(rootView, id);
      if (yourPickIs == null) {
        break missingId;
      }

      // The ScrollView cast is the last check; a layout whose root changed type fails here even
      // when every child is present.
      return new BracketsInterstitialBinding((ScrollView) rootView, advertisementDescription,
          advertisementImage, bracketSaved, championLogo, championName, close, disclaimer,
          dontShowAgain, enterToWinButton, nationalChampion, toolbarDivider, yourPickIs);
    }
    // getResourceName gives the full resource name of the id left by the break, so the exception
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
