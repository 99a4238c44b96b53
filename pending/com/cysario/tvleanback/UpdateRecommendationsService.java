/*
 * Runs on the IntentService worker thread each time BootupActivity's alarm fires. It builds up to
 * three recommendation cards from the movie lists in TvMainFragment.mMovies, ranking them by pcid
 * from highest to lowest. When that map is null, nothing happens.
 */
package com.cysario.tvleanback;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;

import com.handmark.debug.Diagnostics;
import com.cysario.sclib.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class UpdateRecommendationsService extends IntentService {

    /**
     * This caps the card count and sets the base for priority. The first card gets id 1 and
     * priority 3, the second id 2 and priority 2, and the third id 3 and priority 1.
     */
    private static final int MAX_RECOMMENDATIONS = 3;
    private static final String TAG = "UpdateRecommendationsService";
    
    public UpdateRecommendationsService() {
        super("RecommendationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        
        Diagnostics.d(TAG, "Updating recommendation cards");
        // A static map shared with the fragment is read directly, not a copy owned by this
        // service.
        LinkedHashMap<String, ArrayList<Movie>> json = TvMainFragment.mMovies;
        if (json != null) {
            try {
                boolean is_top_videos = false;
                RecommendationBuilder builder = new RecommendationBuilder()
                        .setContext(getApplicationContext())
                        .setSmallIcon(R.drawable.videos_by_cbs_icon);
                int count =0;
                
                ArrayList<Movie> movies = new ArrayList<Movie>();
                if (json.containsKey(CydeViaHelper.TOP_VIDEOS)) {
                   // only top videos are recommended when present
                   movies.addAll(json.get(CydeViaHelper.TOP_VIDEOS)); 
                   is_top_videos = true;
                } else { 
                    for (Map.Entry<String, ArrayList<Movie>> entry: json.entrySet()) {
                        movies.addAll(entry.getValue());
                    }
                }
                
                // highest pcid first
                Collections.sort(movies, new MovieComparator());
                // Reversing the ascending sort gives descending order. For example, pcids 5, 9, 7
                // sort to 5, 7, 9 and reverse to 9, 7, 5.
                Collections.reverse(movies);

                for (Movie movie: movies) {
                    Diagnostics.d(TAG, "Recommendation - " + movie.getTitle());
                    // One builder is reused and every setter is applied again for each movie. The
                    // description is "TOP VIDEOS" in top-videos mode, otherwise the upper-cased
                    // category.
                    builder
                    .setBackground(movie.getCardImageUrl())
                    .setId(count + 1)
                    .setPriority(MAX_RECOMMENDATIONS - count)
                    .setTitle(movie.getTitle())
                    .setDescription(is_top_videos ? "TOP VIDEOS" : movie.getCategory().toUpperCase())
                    .setImage(movie.getCardImageUrl())
                    .setIntent(buildPendingIntent(movie))
                    .build();
                    // The loop stops after the third card, and fewer movies give fewer cards.
                    if (++count >= MAX_RECOMMENDATIONS)
                            break;
                 }
            } catch (IOException e) {
                Diagnostics.e(TAG, e);
            }
        }
    }

    /**
     * Builds a PendingIntent that opens DetailsActivity with the movie as an extra, on top of
     * DetailsActivity's declared parent stack.
     */
    private PendingIntent buildPendingIntent(Movie movie) {
        Intent detailsIntent = new Intent(this, DetailsActivity.class);
        detailsIntent.putExtra("Movie", movie);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(DetailsActivity.class);
        stackBuilder.addNextIntent(detailsIntent);
        
        // The action is set to the movie id so intents for different movies differ under
        // Intent.filterEquals. With request code 0 and FLAG_UPDATE_CURRENT, equal intents would
        // share one PendingIntent and its extras.
        detailsIntent.setAction(movie.getId());

        PendingIntent intent = stackBuilder
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        return intent;
    }
    
    /**
     * Orders movies by ascending pcid, returning -1, 0 or 1 from direct comparisons.
     */
    class MovieComparator implements Comparator<Movie> {

        @Override
        public int compare(Movie m1, Movie m2) {
            return (m1.getPcid() ==  m2.getPcid()) ? 0 :
                 ((m1.getPcid() < m2.getPcid()) ? -1 : 1);
        }
        
    }
}
