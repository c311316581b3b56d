// Stand-in for the Giphy SDK Media: one GIF (its id, GIF address and title).
package com.giphy.sdk.core.models;

public class Media {
    final String id;
    final String url;
    final String title;

    public Media(String id, String url, String title) {
        this.id = id;
        this.url = url;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
