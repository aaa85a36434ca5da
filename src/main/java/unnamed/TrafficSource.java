/*
 * Describes a traffic source by label, level and FromType, with a fixed catalog of static
 * instances registered in allSources. findByName compares labels case-insensitively in list order.
 * When nothing matches, it builds a new level-2 source outside the catalog: organic for an empty
 * name, other for any other. Labels are decrypted during class initialization, so the catalog is
 * complete once the static block finishes.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.RestrictTo;

import com.android.utils.enum1.FromType;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量来源
 */
public class TrafficSource {
    /**
     * Label that findByName compares against, ignoring case.
     */
    public final String label;
    /**
     * Catalog entries use levels 1 to 4, and unmatched names get level 2.
     */
    public final int level;
    public final FromType sourceType;

    /**
     * Restricted to library-group use; other callers obtain sources through the catalog or
     * findByName.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public TrafficSource(String label, int level, FromType sourceType) {
        this.label = label;
        this.level = level;
        this.sourceType = sourceType;
    }


    /**
     * Static fields initialize in textual order before the static block, so every instance exists
     * when the list is filled.
     */
    public static TrafficSource buyLevel1A = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);
    public static TrafficSource buyLevel1B = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);
    public static TrafficSource buyLevel1C = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);
    public static TrafficSource buyLevel1D = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);
    public static TrafficSource buyLevel1E = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);
    public static TrafficSource buyLevel4A = new TrafficSource(StringCipher.decrypt(""), 4, FromType.buy);
    public static TrafficSource buyLevel1F = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);
    public static TrafficSource buyLevel1G = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);
    public static TrafficSource buyLevel1H = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);
    public static TrafficSource buyLevel1I = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);
    public static TrafficSource buyLevel1J = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);
    public static TrafficSource buyLevel1K = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);
    public static TrafficSource buyLevel1L = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);
    public static TrafficSource buyLevel1M = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);
    public static TrafficSource buyLevel1N = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);
    public static TrafficSource buyLevel2A = new TrafficSource(StringCipher.decrypt(""), 2, FromType.buy);
    public static TrafficSource buyLevel2B = new TrafficSource(StringCipher.decrypt(""), 2, FromType.buy);
    public static TrafficSource buyLevel1O = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);
    public static TrafficSource buyLevel1P = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);
    public static TrafficSource otherLevel2A = new TrafficSource(StringCipher.decrypt(""), 2, FromType.other);
    public static TrafficSource organicLevel4A = new TrafficSource(StringCipher.decrypt(""), 4, FromType.organic);
    public static TrafficSource otherLevel2B = new TrafficSource(StringCipher.decrypt(""), 2, FromType.other);
    public static TrafficSource otherLevel2C = new TrafficSource(StringCipher.decrypt(""), 2, FromType.other);
    public static TrafficSource organicLevel3A = new TrafficSource(StringCipher.decrypt(""), 3, FromType.organic);
    public static TrafficSource organicLevel2A = new TrafficSource(StringCipher.decrypt(""), 2, FromType.organic);
    public static TrafficSource buyLevel1Q = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);
    public static TrafficSource selfLevel2A = new TrafficSource(StringCipher.decrypt(""), 2, FromType.self);
    public static TrafficSource selfLevel3A = new TrafficSource(StringCipher.decrypt(""), 3, FromType.self);
    public static TrafficSource selfLevel2B = new TrafficSource(StringCipher.decrypt(""), 2, FromType.self);
    public static TrafficSource selfLevel2C = new TrafficSource(StringCipher.decrypt(""), 2, FromType.self);
    public static TrafficSource shareLevel2A = new TrafficSource(StringCipher.decrypt(""), 2, FromType.share);
    public static TrafficSource shareLevel3A = new TrafficSource(StringCipher.decrypt(""), 3, FromType.share);
    public static TrafficSource shareLevel2B = new TrafficSource(StringCipher.decrypt(""), 2, FromType.share);
    public static TrafficSource shareLevel2C = new TrafficSource(StringCipher.decrypt(""), 2, FromType.share);
    public static TrafficSource buyLevel2C = new TrafficSource(StringCipher.decrypt(""), 2, FromType.buy);
    public static TrafficSource buyLevel1R = new TrafficSource(StringCipher.decrypt(""), 1, FromType.buy);

    /**
     * Holds the 36 catalog entries in the block's order, which differs slightly from declaration
     * order around the self and share entries. findByName returns the first match, so this order
     * matters only if two labels coincide.
     */
    static List<TrafficSource> allSources = new ArrayList<>();

    static {
        // Each catalog field is added exactly once.
        allSources.add(buyLevel1A);
        allSources.add(buyLevel1B);
        allSources.add(buyLevel1C);
        allSources.add(buyLevel1D);
        allSources.add(buyLevel1E);
        allSources.add(buyLevel4A);
        allSources.add(buyLevel1F);
        allSources.add(buyLevel1G);
        allSources.add(buyLevel1H);
        allSources.add(buyLevel1I);
        allSources.add(buyLevel1J);
        allSources.add(buyLevel1K);
        allSources.add(buyLevel1L);
        allSources.add(buyLevel1M);
        allSources.add(buyLevel1N);
        allSources.add(buyLevel2A);
        allSources.add(buyLevel2B);
        allSources.add(buyLevel1O);
        allSources.add(buyLevel1P);
        allSources.add(otherLevel2A);
        allSources.add(organicLevel4A);
        allSources.add(otherLevel2B);
        allSources.add(otherLevel2C);
        allSources.add(organicLevel3A);
        allSources.add(organicLevel2A);
        allSources.add(buyLevel1Q);
        allSources.add(selfLevel2A);
        allSources.add(selfLevel3A);
        allSources.add(selfLevel2B);
        allSources.add(shareLevel2A);
        allSources.add(selfLevel2C);
        allSources.add(shareLevel3A);
        allSources.add(shareLevel2B);
        allSources.add(shareLevel2C);
        allSources.add(buyLevel2C);
        allSources.add(buyLevel1R);
    }

    /**
     * Example: a name equal to a catalog label in any case returns that shared instance. null or
     * "" returns a fresh source with an empty label, level 2, organic. "xyz" returns a fresh
     * level-2 other source labelled "xyz". null is safe in the loop, because
     * equalsIgnoreCase(null) returns false.
     */
    @CheckResult
    static TrafficSource findByName(String sourceName) {
        for (TrafficSource each : allSources) {
            if (each.label.equalsIgnoreCase(sourceName)) return each;
        }
        // A new object is built on every miss, so two lookups of the same unknown name are not the
        // same instance.
        return TextUtils.isEmpty(sourceName)
                ? new TrafficSource("", 2, FromType.organic)
                : new TrafficSource(sourceName, 2, FromType.other);

    }

    /**
     * Joins the label, level and source type with cipher-supplied pieces between them, a quote
     * after the label and a closing brace at the end.
     */
    @Override
    public String toString() {
        return StringCipher.decrypt("")
                + label + "'"
                + StringCipher.decrypt("")
                + level
                + StringCipher.decrypt("")
                + sourceType
                + "}";
    }
}
