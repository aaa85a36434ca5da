/*
 * Describes one selectable language. The no-argument constructor builds the default entry with a
 * null locale and an empty name, so callers must check isDefault before using getLocale.
 */
package com.telvinia.multilan;

import java.util.Locale;

/**
 * One language the player can choose: its locale and name. The default item follows the device
 * language and carries no locale.
 */
public class LanguageItem {
    public final boolean isDefault;
    public final Locale locale;
    public final String name;

    public LanguageItem() {
        isDefault = true;
        locale = null;
        name = "";
    }

    public LanguageItem(Locale locale) {
        isDefault = false;
        this.locale = locale;
        // The name is the locale's display name in its own language; for example, German shows as
        // Deutsch. A null locale throws here.
        name = locale.getDisplayName(locale);
    }

    public boolean isDefault() {
        return isDefault;
    }

    public Locale getLocale() {
        return locale;
    }
}
