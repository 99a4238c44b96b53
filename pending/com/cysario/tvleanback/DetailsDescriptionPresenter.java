/*
 * Fills a leanback details description from a Movie: the description goes into the body, the title
 * into a separate title view, and a "Duration: " line is added unless the movie is live.
 */
package com.cysario.tvleanback;

import android.support.v17.leanback.widget.AbstractDetailsDescriptionPresenter;
import android.widget.TextView;

import com.cysario.sclib.R;

/**
 * A {@link AbstractDetailsDescriptionPresenter} implementation for showing a
 * movie.
 */
public class DetailsDescriptionPresenter extends AbstractDetailsDescriptionPresenter {

    @Override
    protected void onBindDescription(AbstractDetailsDescriptionPresenter.ViewHolder viewHolder, Object itemData) {
    	
        // A null item leaves every view untouched, while an item that is not a Movie throws
        // ClassCastException.
        Movie movie = (Movie) itemData;

        if (movie != null) {
            viewHolder.getBody().setText(movie.getDescription());
            
            if (viewHolder.view != null) {
                // The title and duration views are looked up by id and skipped when the layout
                // lacks them, so binding still works without them.
                TextView title = (TextView) viewHolder.view.findViewById(R.id.lb_details_description_title2);
                if (title != null) {
                    title.setText(movie.getTitle());
                }
                
                // live videos do not show a duration
                if (!movie.isLiveVideo()) {
                    title = (TextView) viewHolder.view.findViewById(R.id.lb_details_duration);
                    if (title != null) {
                        title.setText("Duration: " + movie.getDuration());
                    }
                }
            }
        }
    }
}
