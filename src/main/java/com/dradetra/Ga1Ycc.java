package com.dradetra;

/**
 * A package item ("pkg/item"), with the physics shapes (BLG9) it carries.
 */
public class Ga1Ycc {
    public String url;
    public B2Q[] BLG9;

    public Ga1Ycc(String url) {
        this.url = url;
    }
}
