/*
 * Keeps two strings: template, the text as given or its translation, and text, what is shown.
 * setLabelText shows the template as is, and applyVars rebuilds text from template and the vars
 * map. A variable set later appears only after the next applyVars call, and set variables survive
 * a new setLabelText.
 */
package com.dradetra;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * A text label or field. Its text may hold template variables, written {name} or {name=default}:
 * setVar(name, value) sets one and applyVars() shows the text with the variables put in.
 */
public class TextLabel extends DisplayObject {
    /** The text as set, with its variables unresolved. */
    protected String template = "";
    /** The text shown. */
    protected String text = "";
    protected ObjectMap<String, String> vars;
    protected String language;
    protected String font;

    public void setLabelText(String value) {
        template = value == null ? "" : value;
        // A null value counts as empty. The template is swapped for a translation only when a
        // language is set and the table has an entry keyed by this text; an entry without that
        // language keeps the key. text is reset, so an earlier substitution is lost.
        ObjectMap<String, String> texts = language == null || gameRoot.languageTexts == null ? null : gameRoot.languageTexts.get(template);
        if (texts != null)
            template = texts.get(language, template);
        text = template;
    }

    @Override
    public void setTitle(String value) {
        setLabelText(value);
    }

    /** Sets the text; with templated, the variables set so far are put in at once. */
    public void setLabelText(String value, boolean templated) {
        setLabelText(value);
        if (templated)
            applyVars();
    }

    public void setVar(String name, String value) {
        if (vars == null)
            vars = new ObjectMap<>();
        vars.put(name, value);
    }

    public void setVar(String name, int value) {
        setVar(name, String.valueOf(value));
    }

    /**
     * Scans for each '{' and the first '}' after it. A set variable wins; otherwise the text after
     * the first '=' is used, otherwise nothing. A '{' with no '}' is copied with the rest.
     * Example: "Lv {lv=1}/{max}" with lv = 3 and max unset gives "Lv 3/".
     */
    public void applyVars() {
        StringBuilder out = new StringBuilder();
        int pos = 0;
        while (pos < template.length()) {
            int open = template.indexOf('{', pos);
            int close = open < 0 ? -1 : template.indexOf('}', open);
            if (close < 0) {
                out.append(template, pos, template.length());
                break;
            }
            out.append(template, pos, open);
            String tag = template.substring(open + 1, close);
            int eq = tag.indexOf('=');
            String name = eq < 0 ? tag : tag.substring(0, eq);
            String value = vars != null ? vars.get(name) : null;
            out.append(value != null ? value : eq < 0 ? "" : tag.substring(eq + 1));
            pos = close + 1;
        }
        text = out.toString();
    }

    /** Sets the language: a text set afterwards that is a key of the language table shows as its text in that language. */
    public void setLanguage(String language) {
        this.language = language;
    }

    /** Sets the font the text is drawn in. */
    public void setFont(String font) {
        this.font = font;
    }
}
