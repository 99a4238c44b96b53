package com.handmark.data.news;

/**
 * To allow for different containers that are not set by whether or not there is an error.
 */
public interface NewsContainment {
}
