package com.dradetra;

/**
 * A loader: shows the icon at a URL (a file path or a package item URL).
 */
public class LZ1mK8T extends H457A467 {
    protected String url;

    public void B437x6(String url) {
        this.url = url;
    }
}
