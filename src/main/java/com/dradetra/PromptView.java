/*
 * Builds its single text child in the constructor and names it so that lookups of "title" find it.
 */
package com.dradetra;

/**
 * A prompt (toast) component: its text field titleField is its "title" child, so its title is the
 * text it shows.
 */
public class PromptView extends DisplayObject {
    public TextLabel titleField = new TextLabel();

    public PromptView() {
        titleField.setName("title");
        addChild(titleField);
    }
}
