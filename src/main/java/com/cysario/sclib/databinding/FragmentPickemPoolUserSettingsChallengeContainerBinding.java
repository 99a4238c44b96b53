/*
 * Wraps the fragment_pickem_pool_user_settings_challenge_container layout: a LinearLayout root
 * holding one FragmentContainerView. inflate builds the tree and calls bind, which casts the root
 * and finds the container by id. If the container cannot be found, bind throws a
 * NullPointerException naming its id.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class FragmentPickemPoolUserSettingsChallengeContainerBinding implements ViewBinding {
  /**
   * Same object as fragmentPicksUserSettingsDialogLayout; both are set from the rootView passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentPicksUserSettingsDialogLayout;

  @NonNull
  public final FragmentContainerView picksUserSettingsChallengeContainerFragment;

  private FragmentPickemPoolUserSettingsChallengeContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentPicksUserSettingsDialogLayout,
      @NonNull FragmentContainerView picksUserSettingsChallengeContainerFragment) {
    this.rootView = rootView;
    this.fragmentPicksUserSettingsDialogLayout = fragmentPicksUserSettingsDialogLayout;
    this.picksUserSettingsChallengeContainerFragment = picksUserSettingsChallengeContainerFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickemPoolUserSettingsChallengeContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickemPoolUserSettingsChallengeContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pickem_pool_user_settings_challenge_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickemPoolUserSettingsChallengeContainerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, breaking out of this block always means the container id was missing.
    missingId: {
      // The root serves as the dialog layout field. A non-LinearLayout root throws a
      // ClassCastException at this cast.
      LinearLayout fragmentPicksUserSettingsDialogLayout = (LinearLayout) rootView;

      id = R.id.picks_user_settings_challenge_container_fragment;
      FragmentContainerView picksUserSettingsChallengeContainerFragment = ViewBindings.findChildViewById(rootView, id);
      if (picksUserSettingsChallengeContainerFragment == null) {
        break missingId;
      }

      return new FragmentPickemPoolUserSettingsChallengeContainerBinding((LinearLayout) rootView,
          fragmentPicksUserSettingsDialogLayout, picksUserSettingsChallengeContainerFragment);
    }
    // getResourceName turns the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
