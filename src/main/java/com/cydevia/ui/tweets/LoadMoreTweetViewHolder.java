/*
 * Binds one clickable row that shows the title of a Joined entry and, when team colors are known,
 * a colored side marker. The constructor looks up the row's views once and attaches the click
 * listener to the layout. onBindViewHolder then sets visibility and colors on every bind, because
 * holders are reused. The cursor's current position is stored as the layout's tag, so the click
 * listener can read it from the view it receives.
 */
package com.cydevia.ui.tweets;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydevia.data.Joined;

import java.util.List;

import tv.belsario.R;

class LoadMoreTweetViewHolder extends RecyclerView.ViewHolder {

    private boolean teamsSet;
    private int awayColor;
    private int homeColor;

    private TextView text;
    private View imageLeft;
    private View imageRight;
    private View progressLeft;
    private View progressRight;
    private View layout;

    LoadMoreTweetViewHolder(View container, boolean teamsSet,  int awayColor, int homeColor,  View.OnClickListener clickListener) {
        super(container);
        text = (TextView) container.findViewById(R.id.text);
        imageLeft = container.findViewById(com.cysario.sclib.R.id.image_left);
        imageRight = container.findViewById(com.cysario.sclib.R.id.image_right);
        progressLeft = container.findViewById(com.cysario.sclib.R.id.progress_left);
        progressRight = container.findViewById(com.cysario.sclib.R.id.progress_right);
        layout = container.findViewById(com.cysario.sclib.R.id.layout);
        layout.setOnClickListener(clickListener);

        this.teamsSet = teamsSet;
        this.awayColor = awayColor;
        this.homeColor = homeColor;
    }

    void onBindViewHolder(Cursor cursor, int position, List<Joined> positions, boolean isRefreshing) {
        // A position of -1 hides the whole row, and positions is never read in that case.
        if (position == -1) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            // Both spinners start hidden; when isRefreshing is true, the spinner on the same side
            // as the visible marker is turned back on.
            progressLeft.setVisibility(View.GONE);
            progressRight.setVisibility(View.GONE);

            text.setText(positions.get(position).title);
            // Without team colors neither marker is shown, and no spinner appears even while
            // refreshing.
            if (!teamsSet) {
                imageRight.setVisibility(View.GONE);
                imageLeft.setVisibility(View.GONE);
            } else if (positions.get(position).reversed) {
                imageRight.setBackgroundColor(homeColor);
                imageRight.setVisibility(View.VISIBLE);
                imageLeft.setVisibility(View.GONE);
                if (isRefreshing) {
                    progressRight.setVisibility(View.VISIBLE);
                    progressLeft.setVisibility(View.GONE);
                }
            } else {
                imageLeft.setBackgroundColor(awayColor);
                imageLeft.setVisibility(View.VISIBLE);
                imageRight.setVisibility(View.GONE);
                if (isRefreshing) {
                    progressLeft.setVisibility(View.VISIBLE);
                    progressRight.setVisibility(View.GONE);
                }
            }
            // The tag is only updated when not refreshing, so during a refresh the layout keeps
            // the tag from an earlier bind. The cursor must already be moved to the bound row.
            if (!isRefreshing) {
                layout.setTag(cursor.getPosition());
            }
        }
    }
}
