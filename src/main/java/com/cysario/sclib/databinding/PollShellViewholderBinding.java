/*
 * Binds poll_shell_viewholder: a RelativeLayout root holding two team logos, a poll RecyclerView,
 * a progress spinner and a team color bar. Inflation goes through bind, which resolves those five
 * views by id in order and throws on the first absent one. Once construction succeeds, every field
 * is set.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysario.sclib.R;

public final class PollShellViewholderBinding implements ViewBinding {
  /**
   * Filled by casting the bound view, so the layout root must be a RelativeLayout; getRoot returns
   * it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftTeamLogo;

  /**
   * Only the RecyclerView reference is stored; this binding sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView pollRv;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final ImageView rightTeamLogo;

  @NonNull
  public final ImageView teamColorBar;

  private PollShellViewholderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView leftTeamLogo, @NonNull RecyclerView pollRv,
      @NonNull ProgressBar progressSpinner, @NonNull ImageView rightTeamLogo,
      @NonNull ImageView teamColorBar) {
    this.rootView = rootView;
    this.leftTeamLogo = leftTeamLogo;
    this.pollRv = pollRv;
    this.progressSpinner = progressSpinner;
    this.rightTeamLogo = rightTeamLogo;
    this.teamColorBar = teamColorBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollShellViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollShellViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns this layout's root. Attaching, if
    // requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.poll_shell_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollShellViewholderBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the lookup that failed. For example, an absent progress_spinner
    // skips right_team_logo and team_color_bar and reports progress_spinner.
    missingId: {
      id = R.id.left_team_logo;
      ImageView leftTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamLogo == null) {
        break missingId;
      }

      id = R.id.poll_rv;
      RecyclerView pollRv = ViewBindings.findChildViewById(rootView, id);
      if (pollRv == null) {
        break missingId;
      }

      id = R.id.progress_spinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.right_team_logo;
      ImageView rightTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamLogo == null) {
        break missingId;
      }

      id = R.id.team_color_bar;
      ImageView teamColorBar = ViewBindings.findChildViewById(rootView, id);
      if (teamColorBar == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views; the root cast here throws
      // ClassCastException for a non-RelativeLayout root.
      return new PollShellViewholderBinding((RelativeLayout) rootView, leftTeamLogo, pollRv,
          progressSpinner, rightTeamLogo, teamColorBar);
    }
    // Maps the numeric id to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
