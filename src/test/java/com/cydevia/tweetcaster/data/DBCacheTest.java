/*
 * Checks DBCache's insert, count, update, cursor query and delete on the tweets table. A plain
 * Application is configured, so the app's own Application startup doesn't run.
 */
package com.cydevia.tweetcaster.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tweet cache keeps, changes and drops rows in its SQLite tables. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DBCacheTest {

    @Test
    public void storesUpdatesAndDeletesTweets() {
        DBCache cache = new DBCache(RuntimeEnvironment.getApplication());
        ContentValues values = new ContentValues();
        values.put(DBCache.KEY_TWEET_ID, 42L);
        values.put(DBCache.KEY_TEXT, "First pitch");
        // insert returns the new row's id, which update and delete take as the row to act on.
        int id = cache.insert(DBCache.TABLE_NAME_TWEETS, values);
        assertEquals(1, cache.getCount(DBCache.TABLE_NAME_TWEETS, null, null));

        ContentValues change = new ContentValues();
        change.put(DBCache.KEY_TEXT, "Walk-off");
        assertEquals(1, cache.update(DBCache.TABLE_NAME_TWEETS, change, id));
        // The query selects by tweet id 42, the value inserted above. try-with-resources closes
        // the cursor before the cache is closed.
        try (Cursor c = cache.getCursor(DBCache.TABLE_NAME_TWEETS, DBCache.KEY_TWEET_ID + "=42", null)) {
            c.moveToFirst();
            assertEquals("Walk-off", c.getString(c.getColumnIndexOrThrow(DBCache.KEY_TEXT)));
        }

        // A closed cache reopens its database on the next call.
        cache.close();
        // Called after close(), so the delete can only succeed if the cache opens its database
        // again.
        assertEquals(1, cache.delete(DBCache.TABLE_NAME_TWEETS, id));
        assertEquals(0, cache.getCount(DBCache.TABLE_NAME_TWEETS, null, null));
    }
}
