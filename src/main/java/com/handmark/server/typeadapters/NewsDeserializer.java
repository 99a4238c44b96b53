package com.handmark.server.typeadapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.handmark.data.news.NewsContainer;
import com.handmark.data.news.NewsContainment;
import com.handmark.data.news.NewsDataContainer;
import com.handmark.data.news.NewsErrorContainer;
import com.handmark.data.news.NewsHashList;

import java.lang.reflect.Type;

/**
 * Picks the concrete NewsContainment subtype from which top-level keys the JSON object carries.
 */
public class NewsDeserializer implements JsonDeserializer<NewsContainment> {

	@Override
	public NewsContainment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		
		NewsContainment container = null;
		
		// target classes are the NewsContainer, NewsErrorContainer, NewsDataContainer & NewsHashList
		if(json.isJsonObject()) {
			JsonObject jObj = (JsonObject) json;

			// first look for the presence of the headlines & covers to see if this is daily news
			if(jObj.has("covers") || jObj.has("headlines") || jObj.has("other")){
				container = context.deserialize(json, NewsContainer.class);
			} else {
				// try to load other objects
				// if there is an error element, start with that object as the goal
				if(jObj.has("error")){
					container = context.deserialize(json, NewsErrorContainer.class);
				} else if (jObj.has("data")){
					container = context.deserialize(json, NewsDataContainer.class);
				} else {
					// this is likely a news hash list
					container = context.deserialize(json, NewsHashList.class);
				}
			}			
		}
			
		// Null for any input that is not an object, such as an array, a primitive or JSON null.
		return container;
	}

}
