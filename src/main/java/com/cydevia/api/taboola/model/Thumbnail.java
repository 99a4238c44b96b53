package com.cydevia.api.taboola.model;

/**
 * Note : Because GSON is flexible with the model layout if any doesn't match the response body the attributes
 * on that element will get set to null. This means there is no need to add every element sent back.
 */
public class Thumbnail
{
    /**
     * Only the image URL is mapped, and any other thumbnail fields are ignored.
     */
    public String url;
}
