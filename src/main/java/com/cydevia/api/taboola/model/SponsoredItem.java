/*
 * Holds one recommended item as Gson maps it from an entry of the response list; every scalar
 * value, counts and times included, is kept as text.
 */
package com.cydevia.api.taboola.model;

import java.util.ArrayList;
import java.util.List;

public class SponsoredItem
{
    public String created;
    public String duration;
    public String type;
    public String id;
    public String name;
    public String description;
    public String url;
    public String views;
    public String origin;
    public String branding;
    public List<Thumbnail> thumbnail = new ArrayList<>(); //initialized to prevent null refs
    public List<String> categories = new ArrayList<>();
}
