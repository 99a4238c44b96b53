/*
 * Response mapping container names to story lists; each key is passed on as the container name.
 */
package com.handmark.data.news;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsHashList extends HashMap<String, ArrayList<NewsStory>> implements NewsContainment {

}
