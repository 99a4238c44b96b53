/*
 * Binds a layout that is inflated straight into a parent the caller supplies, so that parent, not
 * a new view, becomes the binding's root. inflate adds the layout's views to parent and then calls
 * bind on parent. bind looks up four views by id under it, and a missing one throws a
 * NullPointerException naming its id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.cysario.sclib.R;

public final class FragmentGameDetailsCommonBinding implements ViewBinding {
  /**
   * Whatever view was handed to bind; after inflate this is the parent passed in, so getRoot
   * returns the caller's own container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View gameDetailsHudBottomStroke;

  @NonNull
  public final ViewStub gameDetailsHudContainer;

  @NonNull
  public final TabLayout gameDetailsTablayout;

  @NonNull
  public final View gameDetailsTabsBottomStroke;

  private FragmentGameDetailsCommonBinding(@NonNull View rootView,
      @NonNull View gameDetailsHudBottomStroke, @NonNull ViewStub gameDetailsHudContainer,
      @NonNull TabLayout gameDetailsTablayout, @NonNull View gameDetailsTabsBottomStroke) {
    this.rootView = rootView;
    this.gameDetailsHudBottomStroke = gameDetailsHudBottomStroke;
    this.gameDetailsHudContainer = gameDetailsHudContainer;
    this.gameDetailsTablayout = gameDetailsTablayout;
    this.gameDetailsTabsBottomStroke = gameDetailsTabsBottomStroke;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameDetailsCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no overload without a parent, so a null parent is rejected here with the message
    // parent before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the new content to parent, so the lookups in bind run
    // over all of parent's children, including any views parent already held.
    inflater.inflate(R.layout.fragment_game_details_common, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentGameDetailsCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_details_hud_bottom_stroke;
      View gameDetailsHudBottomStroke = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsHudBottomStroke == null) {
        break missingId;
      }

      id = R.id.game_details_hud_container;
      ViewStub gameDetailsHudContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsHudContainer == null) {
        break missingId;
      }

      id = R.id.game_details_tablayout;
      TabLayout gameDetailsTablayout = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsTablayout == null) {
        break missingId;
      }

      id = R.id.game_details_tabs_bottom_stroke;
      View gameDetailsTabsBottomStroke = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailsTabsBottomStroke == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any View type is accepted as the root.
      return new FragmentGameDetailsCommonBinding(rootView, gameDetailsHudBottomStroke,
          gameDetailsHudContainer, gameDetailsTablayout, gameDetailsTabsBottomStroke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
