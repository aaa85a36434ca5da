/*
 * Keeps the user's chosen language in private shared preferences and applies it as the Locale of
 * Android contexts. init must run once before the instance methods updateLocale and
 * getCurrentLocale. It opens the preferences and fills a map from each supported item's language
 * code to that item. Until init runs, updateLocale returns its context unchanged and
 * getCurrentLocale returns the default item. The static getLanguage and the instance setLanguage
 * read and write the same preference key without needing init. Applying a locale rewrites the
 * resource configuration in place, and on Android N and later it also builds a new configured
 * context.
 */
package dropx.ballinko.multilan;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.telvinia.multilan.LanguageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AndroidCompat;
import unnamed.Logger;

/**
 * 语言管理器：读取用户选择的语言并根据需要更新 Context 的 Locale。
 */
public class LanguageManager {

    public static final String TAG = com.telvinia.StringCodec.decode("");
    private static final String prefsName;
    private static final String languageKey;
    /**
     * Order of this list is the order init inserts into localeMap. Two items with the same
     * language code would leave only the later one in the map. DEFAULT is not listed, so it never
     * becomes a map entry.
     */
    private static final List<LanguageItem> supported;

    static {
        prefsName = com.telvinia.StringCodec.decode("");
        languageKey = com.telvinia.StringCodec.decode("");
        supported = new ArrayList<>(Arrays.asList(
                Locales.ENGLISH,
                Locales.FRENCH,
                Locales.GERMAN,
                Locales.LOCALE_5,
                Locales.LOCALE_6,
                Locales.LOCALE_7,
                Locales.ITALIAN,
                Locales.JAPANESE,
                Locales.LOCALE_10,
                Locales.LOCALE_11,
                Locales.LOCALE_12,
                Locales.LOCALE_13
        ));
    }

    private LanguageManager() {
    }

    private static LanguageManager instance;

    /**
     * Lazily creates the one shared instance that holds the preferences and map filled by init.
     */
    public static LanguageManager getInstance() {
        if (instance == null) {
            instance = new LanguageManager();
        }
        return instance;
    }

    /**
     * Returns the context to use for the locale: a new context from createConfigurationContext on
     * N and later, and the same context on older versions. A null locale returns early and changes
     * nothing.
     */
    private static Context updateLocale(Context context, Locale locale) {
        if (locale == null) {
            return context;
        }
        Resources res = context.getResources();
        Configuration cfg = res.getConfiguration();
        Context localizedContext = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cfg.setLocale(locale);
            localizedContext = context.createConfigurationContext(cfg);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            cfg.setLocale(locale);
        } else {
            cfg.locale = locale;
        }

        // Runs on every version, so the original context's resources take the new locale even when
        // a separate configured context is also returned.
        res.updateConfiguration(cfg, res.getDisplayMetrics());

        return localizedContext;
    }

    private SharedPreferences prefs;
    private boolean initialized;

    /**
     * Must precede updateLocale and getCurrentLocale. Map keys are bare language codes, e.g.
     * Locale.FRENCH gives "fr", so a country variant would share a key with its plain language.
     * Calling init again re-puts the same keys.
     */
    public static void init(Context context) {
        LanguageManager manager = getInstance();
        manager.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        for (LanguageItem item : supported) {
            manager.localeMap.put(item.locale.getLanguage(), item);
        }
        manager.initialized = true;
    }

    /** The stored language code, else the device language. */
    public static String getLanguage(Context context) {
        String lang = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(languageKey, null);
        // A missing key yields null and an empty stored value yields an empty string.
        // TextUtils.isEmpty treats both as unset and falls back to the device language.
        return TextUtils.isEmpty(lang) ? AndroidCompat.getLocale().getLanguage() : lang;
    }

    /** Stores the language code and applies it to the context and the application context. */
    public void setLanguage(Context context, String lang) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later read through the same preferences file sees the new code.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(languageKey, lang).apply();
        // new Locale takes the whole string as the language, so the stored value is expected to be
        // a bare code such as "de". The contexts returned by updateLocale are not kept here, so
        // only the in-place resource update reaches these contexts.
        Locale locale = new Locale(lang);
        updateLocale(context, locale);
        if (context.getApplicationContext() != null) updateLocale(context.getApplicationContext(), locale);
    }

    /**
     * DEFAULT is built with the no-argument constructor and is what getCurrentLocale falls back
     * to. Every other item wraps a single Locale.
     */
    public static final class Locales {
        public static LanguageItem DEFAULT = new LanguageItem();
        public static LanguageItem ENGLISH = new LanguageItem(Locale.ENGLISH);
        public static LanguageItem FRENCH = new LanguageItem(Locale.FRENCH);
        public static LanguageItem GERMAN = new LanguageItem(Locale.GERMAN);
        public static LanguageItem LOCALE_5 =
                new LanguageItem(new Locale(com.telvinia.StringCodec.decode("")));
        public static LanguageItem LOCALE_6 =
                new LanguageItem(new Locale(com.telvinia.StringCodec.decode("")));
        public static LanguageItem LOCALE_7 =
                new LanguageItem(new Locale(com.telvinia.StringCodec.decode("")));
        public static LanguageItem ITALIAN = new LanguageItem(Locale.ITALIAN);
        public static LanguageItem JAPANESE = new LanguageItem(Locale.JAPANESE);
        public static LanguageItem LOCALE_10 =
                new LanguageItem(new Locale(com.telvinia.StringCodec.decode("")));
        public static LanguageItem LOCALE_11 =
                new LanguageItem(new Locale(com.telvinia.StringCodec.decode("")));
        public static LanguageItem LOCALE_12 =
                new LanguageItem(new Locale(com.telvinia.StringCodec.decode("")));
        public static LanguageItem LOCALE_13 =
                new LanguageItem(new Locale(com.telvinia.StringCodec.decode("")));
    }

    /**
     * Filled only by init. A lookup with a code that no supported item has returns null.
     */
    private Map<String, LanguageItem> localeMap = new HashMap<>();

    private static void logDebug(String message) {
        if (Logger.isDebug()) {
            Logger.debug(TAG, message);
        }
    }
    /**
     * If init has not run, or the stored choice is the default item, the context comes back
     * unchanged. Otherwise the result is the context from the static updateLocale. The application
     * context is also updated in place, and its returned context is dropped.
     */
    public Context updateLocale(Context context) {
        if (!initialized) {
            logDebug(com.telvinia.StringCodec.decode(""));
            return context;
        }
        LanguageItem choice = getCurrentLocale();
        if (!choice.isDefault) {
            logDebug(com.telvinia.StringCodec.decode("") + (choice == null ? com.telvinia.StringCodec.decode("") : choice.name));
            Context localizedContext = LanguageManager.updateLocale(context, choice.locale);
            if (context.getApplicationContext() != null) {
                logDebug(com.telvinia.StringCodec.decode("") + (choice ==
                        null ? com.telvinia.StringCodec.decode("") : choice.name));
                LanguageManager.updateLocale(context.getApplicationContext(),
                        choice.locale);
            }
            return localizedContext;
        }
        return context;
    }



    /**
     * Resolution order: no init gives DEFAULT, a null or empty stored code gives DEFAULT, a code
     * missing from localeMap gives DEFAULT, and anything else gives the mapped item. For example,
     * a stored "ja" returns JAPANESE, because Locale.JAPANESE has language "ja".
     */
    public LanguageItem getCurrentLocale() {
        if (!initialized) {
            logDebug(com.telvinia.StringCodec.decode(""));
            return Locales.DEFAULT;
        }
        String lang = prefs.getString(languageKey, null);
        LanguageItem locale = null;
        if (TextUtils.isEmpty(lang)) {
            locale = Locales.DEFAULT;
        } else {
            locale = localeMap.get(lang);
        }
        // Catches a map miss, so this method never returns null.
        if (locale == null) {
            locale = Locales.DEFAULT;
        }
        logDebug(com.telvinia.StringCodec.decode("") + lang + com.telvinia.StringCodec.decode("") + (locale ==
                null ? com.telvinia.StringCodec.decode("") : locale.name));
        return locale;
    }

}
