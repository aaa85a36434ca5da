package com.dradetra;

/**
 * A prompt (toast) component: its text field titleField is its "title" child, so its title is the
 * text it shows.
 */
public class AO98R extends H457A467 {
    public gw f306U79 = new gw();

    public AO98R() {
        f306U79.setName("title");
        no2(f306U79);
    }
}
