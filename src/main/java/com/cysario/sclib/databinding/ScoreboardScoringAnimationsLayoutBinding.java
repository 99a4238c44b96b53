/*
 * Binds the scoreboard_scoring_animations_layout tree: an image, a title and a subtitle inside a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which looks up the image,
 * subtitle and title in that order and fails on the first one absent. The root is exposed twice,
 * through getRoot and as scoreboardScoringAnimationsLayout, and both refer to the same
 * ConstraintLayout instance.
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

import com.cysario.sclib.R;

public final class ScoreboardScoringAnimationsLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView scoreboardScoringAnimationsImage;

    /**
     * Same instance as rootView; bind fills it by casting the root rather than by searching
     * children.
     */
    @NonNull
    public final ConstraintLayout scoreboardScoringAnimationsLayout;

    @NonNull
    public final TextView scoreboardScoringAnimationsSubTitle;

    @NonNull
    public final TextView scoreboardScoringAnimationsTitle;

    private ScoreboardScoringAnimationsLayoutBinding(@NonNull ConstraintLayout rootView,
                                                     @NonNull ImageView scoreboardScoringAnimationsImage,
                                                     @NonNull ConstraintLayout scoreboardScoringAnimationsLayout,
                                                     @NonNull TextView scoreboardScoringAnimationsSubTitle,
                                                     @NonNull TextView scoreboardScoringAnimationsTitle) {
        this.rootView = rootView;
        this.scoreboardScoringAnimationsImage = scoreboardScoringAnimationsImage;
        this.scoreboardScoringAnimationsLayout = scoreboardScoringAnimationsLayout;
        this.scoreboardScoringAnimationsSubTitle = scoreboardScoringAnimationsSubTitle;
        this.scoreboardScoringAnimationsTitle = scoreboardScoringAnimationsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreboardScoringAnimationsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers without a parent; the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreboardScoringAnimationsLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so this method gets the layout's root; with attaching, the
        // inflater would return the parent instead.
        View root = inflater.inflate(R.layout.scoreboard_scoring_animations_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreboardScoringAnimationsLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.scoreboard_scoring_animations_image;
            ImageView scoreboardScoringAnimationsImage = ViewBindings.findChildViewById(rootView, id);
            if (scoreboardScoringAnimationsImage == null) {
                break missingId;
            }

            // The root is taken directly as the layout field rather than searched for among
            // children. This cast runs before the subtitle lookup, so a root that is a ViewGroup
            // but not a ConstraintLayout throws ClassCastException even when later children are
            // missing.
            ConstraintLayout scoreboardScoringAnimationsLayout = (ConstraintLayout) rootView;

            id = R.id.scoreboard_scoring_animations_sub_title;
            TextView scoreboardScoringAnimationsSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (scoreboardScoringAnimationsSubTitle == null) {
                break missingId;
            }

            id = R.id.scoreboard_scoring_animations_title;
            TextView scoreboardScoringAnimationsTitle = ViewBindings.findChildViewById(rootView, id);
            if (scoreboardScoringAnimationsTitle == null) {
                break missingId;
            }

            // Casts the root a second time for rootView; both casts yield the same reference.
            return new ScoreboardScoringAnimationsLayoutBinding((ConstraintLayout) rootView,
                    scoreboardScoringAnimationsImage, scoreboardScoringAnimationsLayout,
                    scoreboardScoringAnimationsSubTitle, scoreboardScoringAnimationsTitle);
        }
        // If the image and subtitle resolve but the title does not, id is the title's id and the
        // message names scoreboard_scoring_animations_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
