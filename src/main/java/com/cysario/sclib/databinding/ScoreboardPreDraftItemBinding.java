/*
 * Holds direct references to the views of the scoreboard_pre_draft_item layout: a start-time text,
 * a title text and a PrimeButton for reminders. Both inflate overloads lead into bind, which finds
 * each child by id once and stores it in a final field, so callers read fields instead of
 * repeating lookups. If any child is absent, bind throws rather than returning a partial binding,
 * so every field can be used without a null check.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydevia.widget.PrimeButton;
import com.cysario.sclib.R;

public final class ScoreboardPreDraftItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView preDraftStartTime;

    @NonNull
    public final TextView preDraftTitle;

    @NonNull
    public final PrimeButton remindButton;

    private ScoreboardPreDraftItemBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull TextView preDraftStartTime, @NonNull TextView preDraftTitle,
                                          @NonNull PrimeButton remindButton) {
        this.rootView = rootView;
        this.preDraftStartTime = preDraftStartTime;
        this.preDraftTitle = preDraftTitle;
        this.remindButton = remindButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreboardPreDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScoreboardPreDraftItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater but not attached, so the parent can supply layout
        // params while the returned view stays the layout's own root; attaching, if asked for,
        // happens just below.
        View root = inflater.inflate(R.layout.scoreboard_pre_draft_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScoreboardPreDraftItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Any failed lookup breaks out of this block to the throw below; only a full set of
        // children reaches the return.
        missingId: {
            id = R.id.pre_draft_start_time;
            TextView preDraftStartTime = ViewBindings.findChildViewById(rootView, id);
            if (preDraftStartTime == null) {
                break missingId;
            }

            id = R.id.pre_draft_title;
            TextView preDraftTitle = ViewBindings.findChildViewById(rootView, id);
            if (preDraftTitle == null) {
                break missingId;
            }

            id = R.id.remind_button;
            PrimeButton remindButton = ViewBindings.findChildViewById(rootView, id);
            if (remindButton == null) {
                break missingId;
            }

            return new ScoreboardPreDraftItemBinding((ConstraintLayout) rootView, preDraftStartTime,
                    preDraftTitle, remindButton);
        }
        // id still holds the lookup that failed, so if the title is found but the button is not,
        // the message ends with the resource name for remind_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
