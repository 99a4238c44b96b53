/*
 * Gives typed references to the views of the gameinfo_header layout: a LinearLayout root holding
 * status-time and TV-network texts and a RelativeLayout score header with top and bottom stroke
 * images. The inflate overloads create the layout and pass the root to bind. bind looks up each
 * child by id and either builds the object or throws, naming the first view it could not find.
 * getRoot and the gameinfoHeader field both give the root LinearLayout.
 */
package com.cysario.sclib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cysario.sclib.R;

public final class GameinfoHeaderBinding implements ViewBinding {
    /**
     * Same object as gameinfoHeader, since bind passes the root view for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout gameinfoHeader;

    @NonNull
    public final TextView gameinfoStatusTime;

    @NonNull
    public final TextView gameinfoTvNetwork;

    @NonNull
    public final RelativeLayout scoreHeader;

    @NonNull
    public final ImageView scoreHeaderBottomStroke;

    @NonNull
    public final ImageView scoreHeaderTopStroke;

    private GameinfoHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout gameinfoHeader, @NonNull TextView gameinfoStatusTime,
            @NonNull TextView gameinfoTvNetwork, @NonNull RelativeLayout scoreHeader,
            @NonNull ImageView scoreHeaderBottomStroke, @NonNull ImageView scoreHeaderTopStroke) {
        this.rootView = rootView;
        this.gameinfoHeader = gameinfoHeader;
        this.gameinfoStatusTime = gameinfoStatusTime;
        this.gameinfoTvNetwork = gameinfoTvNetwork;
        this.scoreHeader = scoreHeader;
        this.scoreHeaderBottomStroke = scoreHeaderBottomStroke;
        this.scoreHeaderTopStroke = scoreHeaderTopStroke;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the header is not attached and its root layout attributes are not
     * applied as params.
     */
    @NonNull
    public static GameinfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws NullPointerException at addView, because
     * inflation itself is never asked to attach.
     */
    @NonNull
    public static GameinfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gameinfo_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameinfoHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast comes before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before a missing child could be reported.
            LinearLayout gameinfoHeader = (LinearLayout) rootView;

            id = R.id.gameinfo_status_time;
            TextView gameinfoStatusTime = rootView.findViewById(id);
            if (gameinfoStatusTime == null) {
                break missingId;
            }

            id = R.id.gameinfo_tv_network;
            TextView gameinfoTvNetwork = rootView.findViewById(id);
            if (gameinfoTvNetwork == null) {
                break missingId;
            }

            // The score header is looked up as a RelativeLayout, unlike the LinearLayout root.
            id = R.id.score_header;
            RelativeLayout scoreHeader = rootView.findViewById(id);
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

            return new GameinfoHeaderBinding((LinearLayout) rootView, gameinfoHeader,
                    gameinfoStatusTime, gameinfoTvNetwork, scoreHeader, scoreHeaderBottomStroke,
                    scoreHeaderTopStroke);
        }
        // Only a break reaches this; id holds the lookup that returned null, and getResourceName
        // turns it into a package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
