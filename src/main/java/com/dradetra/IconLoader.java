/*
 * setIcon only records the URL in url.
 */
package com.dradetra;

/**
 * A loader: shows the icon at a URL (a file path or a package item URL).
 */
public class IconLoader extends DisplayObject {
    protected String url;

    public void setIcon(String url) {
        this.url = url;
    }
}
