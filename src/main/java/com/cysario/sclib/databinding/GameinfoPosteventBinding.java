/*
 * Gives typed references to the views of the gameinfo_postevent layout: a LinearLayout root with a
 * score header row, an away score row and a home score row, each LinearLayout paired with a top
 * and a bottom stroke image. The inflate overloads create the layout and send the root to bind.
 * bind resolves the nine children by id in a fixed order and builds the object, or throws on the
 * first one it cannot find. getRoot is the only reference to the root view.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class GameinfoPosteventBinding implements ViewBinding {
    /**
     * The root LinearLayout; no public field refers to it, so callers use getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout scoreAwayRow;

    @NonNull
    public final ImageView scoreAwayscoreBottomStroke;

    @NonNull
    public final ImageView scoreAwayscoreTopStroke;

    @NonNull
    public final LinearLayout scoreHeader;

    @NonNull
    public final ImageView scoreHeaderBottomStroke;

    @NonNull
    public final ImageView scoreHeaderTopStroke;

    @NonNull
    public final LinearLayout scoreHomeRow;

    @NonNull
    public final ImageView scoreHomescoreBottomStroke;

    @NonNull
    public final ImageView scoreHomescoreTopStroke;

    /**
     * Only bind constructs this, and only after all nine lookups returned non-null views.
     */
    private GameinfoPosteventBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout scoreAwayRow, @NonNull ImageView scoreAwayscoreBottomStroke,
            @NonNull ImageView scoreAwayscoreTopStroke, @NonNull LinearLayout scoreHeader,
            @NonNull ImageView scoreHeaderBottomStroke, @NonNull ImageView scoreHeaderTopStroke,
            @NonNull LinearLayout scoreHomeRow, @NonNull ImageView scoreHomescoreBottomStroke,
            @NonNull ImageView scoreHomescoreTopStroke) {
        this.rootView = rootView;
        this.scoreAwayRow = scoreAwayRow;
        this.scoreAwayscoreBottomStroke = scoreAwayscoreBottomStroke;
        this.scoreAwayscoreTopStroke = scoreAwayscoreTopStroke;
        this.scoreHeader = scoreHeader;
        this.scoreHeaderBottomStroke = scoreHeaderBottomStroke;
        this.scoreHeaderTopStroke = scoreHeaderTopStroke;
        this.scoreHomeRow = scoreHomeRow;
        this.scoreHomescoreBottomStroke = scoreHomescoreBottomStroke;
        this.scoreHomescoreTopStroke = scoreHomescoreTopStroke;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching; the result must be added to a hierarchy by
     * the caller.
     */
    @NonNull
    public static GameinfoPosteventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation is told never to attach, so attaching is done by the explicit addView, and only
     * when attachToParent is true. A null parent in that case throws NullPointerException at
     * addView.
     */
    @NonNull
    public static GameinfoPosteventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gameinfo_postevent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameinfoPosteventBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here first, so the error path knows which view was missing.
        int id;
        // The order checked is away row and its strokes, then the header and its strokes, then the
        // home row and its strokes. A break at any step skips the rest, so only the earliest
        // absent view is ever named.
        missingId: {
            id = R.id.score_away_row;
            LinearLayout scoreAwayRow = rootView.findViewById(id);
            if (scoreAwayRow == null) {
                break missingId;
            }

            id = R.id.score_awayscore_bottom_stroke;
            ImageView scoreAwayscoreBottomStroke = rootView.findViewById(id);
            if (scoreAwayscoreBottomStroke == null) {
                break missingId;
            }

            id = R.id.score_awayscore_top_stroke;
            ImageView scoreAwayscoreTopStroke = rootView.findViewById(id);
            if (scoreAwayscoreTopStroke == null) {
                break missingId;
            }

            // In this layout the score header is a LinearLayout, so the view with this id must be
            // one or the assignment throws ClassCastException.
            id = R.id.score_header;
            LinearLayout scoreHeader = rootView.findViewById(id);
            if (scoreHeader == null) {
                break missingId;
            }

            id = R.id.score_header_bottom_stroke;
            ImageView scoreHeaderBottomStroke = rootView.findViewById(id);
            if (scoreHeaderBottomStroke == null) {
                break missingId;
            }

            id = R.id.score_header_top_stroke;
            ImageView scoreHeaderTopStroke = rootView.findViewById(id);
            if (scoreHeaderTopStroke == null) {
                break missingId;
            }

            id = R.id.score_home_row;
            LinearLayout scoreHomeRow = rootView.findViewById(id);
            if (scoreHomeRow == null) {
                break missingId;
            }

            id = R.id.score_homescore_bottom_stroke;
            ImageView scoreHomescoreBottomStroke = rootView.findViewById(id);
            if (scoreHomescoreBottomStroke == null) {
                break missingId;
            }

            id = R.id.score_homescore_top_stroke;
            ImageView scoreHomescoreTopStroke = rootView.findViewById(id);
            if (scoreHomescoreTopStroke == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only at this point, after all children were found,
            // so a root of another type fails here with ClassCastException.
            return new GameinfoPosteventBinding((LinearLayout) rootView, scoreAwayRow,
                    scoreAwayscoreBottomStroke, scoreAwayscoreTopStroke, scoreHeader,
                    scoreHeaderBottomStroke, scoreHeaderTopStroke, scoreHomeRow,
                    scoreHomescoreBottomStroke, scoreHomescoreTopStroke);
        }
        // Only breaks arrive here. getResourceName gives a package:id/entry name; if
        // score_home_row were absent, the NullPointerException message would end in
        // id/score_home_row.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
