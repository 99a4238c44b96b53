/*
 * Reads several JSON shapes as NewsContainment with the Gson that NewsJsonHelpers supplies, and
 * checks which concrete class comes back for each. Headlines give a NewsContainer, a filled error
 * gives a NewsErrorContainer, data alone gives a NewsDataContainer, and a league key gives a
 * NewsHashList. A top-level array gives null.
 */
package com.handmark.data.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/** News feeds are read into the container their top-level keys call for. */
public class NewsJsonHelpersTest {
    private final Gson gson = NewsJsonHelpers.getGson();

    private NewsContainment read(String json) {
        return gson.fromJson(json, NewsContainment.class);
    }

    @Test
    public void feedShapePicksTheContainer() {
        // An empty error object next to headlines still yields a NewsContainer, and covers stays
        // null when it is absent.
        NewsContainer daily = (NewsContainer) read("{\"headlines\":[{\"object_id\":\"s1\",\"is_headline\":true}],\"error\":{}}");
        assertEquals("s1", daily.headlines.get(0).objectId);
        assertTrue(daily.headlines.get(0).isHeadline);
        assertNull(daily.covers);

        // A filled error object wins over a data key in the same object.
        NewsErrorContainer error = (NewsErrorContainer) read("{\"error\":{\"code\":404,\"message\":\"gone\"},\"data\":[]}");
        assertEquals(Integer.valueOf(404), error.error.code);

        assertEquals("s2", ((NewsDataContainer) read("{\"data\":[{\"object_id\":\"s2\"}]}")).data.get(0).objectId);
        // Any other top-level key is read as a list of stories under that key.
        assertEquals("s3", ((NewsHashList) read("{\"nfl\":[{\"object_id\":\"s3\"}]}")).get("nfl").get(0).objectId);
        assertNull(read("[]"));
    }
}
