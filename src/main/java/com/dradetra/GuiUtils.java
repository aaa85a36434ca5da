/*
 * Provides static helpers for a 2D GUI: pivot-aware placement on DisplayObject transforms, vertex
 * transforms by a Matrix4, projection to screen pixels, number and time formatting, weighted
 * random picks, and reflective object creation. Each pivot helper uses the transform's pivot only
 * when pivotAsAnchor is set and 0 otherwise, then scales width and height by scale. Some functions
 * measure an edge from the current position, and others take a wanted coordinate and return the
 * position to assign. State is shared through static fields: tempVector is reused as the
 * projection result, formatCache holds DecimalFormat instances by pattern, and the decimal
 * separator is detected once.
 */
package com.dradetra;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SerializationException;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.Constructor;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GuiUtils {
    public static boolean debugLog = true;
    static char[] suffixes = null;
    public static Vector2 tempVector = new Vector2();


    private static Date currentDate = new Date();

    private static boolean separatorChecked = false;
    private static char decimalSeparator = '.';

    /**
     * This returns the position whose centre lands at x, making centerX() give x back. For
     * example, with width 40, scale 2 and no pivot, x=100 gives 60.
     */
    public static float leftX(DisplayObject obj, float x) {
        Transform t = obj.transform;
        float pivotX = 0.5f - (t.pivotAsAnchor ? t.pivotX : 0);
        return x - pivotX * t.width * t.scaleX;
    }

    /**
     * With x=100, width 40, scale 2 and no pivot, this gives 140, while a pivot of 0.5 gives 100.
     */
    public static float centerX(DisplayObject obj) {
        Transform t = obj.transform;
        float pivotX = t.pivotAsAnchor ? t.pivotX : 0;
        return t.x + (0.5f - pivotX) * t.width * t.scaleX;
    }

    /**
     * This returns the position that puts rightX() at x.
     */
    public static float anchorRightX(DisplayObject obj, float x) {
        Transform t = obj.transform;
        float pivotX = 1 - (t.pivotAsAnchor ? t.pivotX : 0);
        return x - pivotX * t.width * t.scaleX;
    }

    /**
     * 获取对象的节点中心点Y 轴
     *
     * @param obj 显示对象
     * @return 中心点Y 坐标
     */
    public static float centerY(DisplayObject obj) {
        Transform t = obj.transform;
        float pivotY = t.pivotAsAnchor ? t.pivotY : 0;
        return t.y + (0.5f - pivotY) * t.height * t.scaleY;
    }

    /**
     * This returns the position that puts centerY() at y.
     */
    public static float anchorTopY(DisplayObject obj, float y) {
        Transform t = obj.transform;
        float pivotY = 0.5f - (t.pivotAsAnchor ? t.pivotY : 0);
        return y - pivotY * t.height * t.scaleY;
    }

    /**
     * 获取底部的Y 坐标
     *
     * @return 底部Y 坐标
     */
    public static float bottomY(DisplayObject obj) {
        Transform t = obj.transform;
        float pivotY = t.pivotAsAnchor ? t.pivotY : 0;
        return t.y + (1 - pivotY) * t.height * t.scaleY;
    }

    /**
     * 获取左侧的X 坐标
     *
     * @return 左侧的X 坐标
     */
    public static float leftEdgeX(DisplayObject obj) {
        Transform t = obj.transform;
        float pivotX = t.pivotAsAnchor ? t.pivotX : 0;
        return t.x - pivotX * t.width * t.scaleX;
    }

    /**
     * This gives the right edge for an object placed at x, which is the inverse of anchorRightX().
     */
    public static float rightEdgeX(DisplayObject obj, float x) {
        Transform t = obj.transform;
        float pivotX = 1 - (t.pivotAsAnchor ? t.pivotX : 0);
        return x + pivotX * t.width * t.scaleX;
    }

    /**
     * 获取顶部的Y 坐标
     *
     * @return 顶部的Y 坐标
     */
    public static float topY(DisplayObject obj) {
        Transform t = obj.transform;
        float pivotY = t.pivotAsAnchor ? t.pivotY : 0;
        return t.y - pivotY * t.height * t.scaleY;
    }

    /**
     * This returns the position that puts bottomY() at y.
     */
    public static float anchorBottomY(DisplayObject obj, float y) {
        Transform t = obj.transform;
        float pivotY = 1 - (t.pivotAsAnchor ? t.pivotY : 0);
        return y - pivotY * t.height * t.scaleY;
    }

    /**
     * 获取右侧的X 坐标
     *
     * @return 右侧的X 坐标
     */
    public static float rightX(DisplayObject obj) {
        Transform t = obj.transform;
        float pivotX = t.pivotAsAnchor ? t.pivotX : 0;
        return t.x + (1 - pivotX) * t.width * t.scaleX;
    }

    /**
     * This gives the bottom edge for an object placed at y.
     */
    public static float anchorBottomEdgeY(DisplayObject obj, float y) {
        Transform t = obj.transform;
        float pivotY = 1 - (t.pivotAsAnchor ? t.pivotY : 0);
        return y + pivotY * t.height * t.scaleY;
    }

    public static boolean isIOS() {
        return Gdx.app.getType() == Application.ApplicationType.iOS;
    }

    /**
     * This places the object so that its left and top edges, as leftEdgeX() and topY() measure
     * them, land on (x, y).
     */
    public static void setPivotedPosition(DisplayObject obj, float x, float y) {
        Transform t = obj.transform;
        float pivotX = t.pivotAsAnchor ? t.pivotX : 0;
        float pivotY = t.pivotAsAnchor ? t.pivotY : 0;
        obj.setPosition(x - (0 - pivotX) * t.width * t.scaleX, y - (0 - pivotY) * t.height * t.scaleY);
    }

    public static boolean isDesktop() {
        return Gdx.app.getType() == Application.ApplicationType.Desktop;
    }

    /**
     * Only the linear 2x2 part is applied, with no translation, so it suits directions and offsets
     * rather than points.
     */
    public static void transformPair(float[] verts, int i, Matrix4 transform) {
        final float[] val = transform.val;
        float x = verts[i];
        float y = verts[i + 1];
        verts[i] = x * val[Matrix4.M00] + y * val[Matrix4.M01];
        verts[i + 1] = x * val[Matrix4.M10] + y * val[Matrix4.M11];
    }

    /**
     * This centres the object on (x, y). With width 100, scale 1 and pivot 0.5 as anchor, the
     * position is x itself; without pivotAsAnchor it is x-50.
     */
    public static void setAnchoredPosition(DisplayObject obj, float x, float y) {
        Transform t = obj.transform;
        float pivotX = t.pivotAsAnchor ? t.pivotX : 0;
        float pivotY = t.pivotAsAnchor ? t.pivotY : 0;
        obj.setPosition(x - (0.5f - pivotX) * t.width * t.scaleX, y - (0.5f - pivotY) * t.height * t.scaleY);
    }

    /**
     * Two vertices are transformed in place, five floats apart, using the affine 2D part of the
     * matrix including translation.
     */
    public static void transformPairs(float[] verts, int i, Matrix4 transform) {
        final float[] val = transform.val;
        float v0 = val[Matrix4.M00];
        float v1 = val[Matrix4.M10];
        float v3 = val[Matrix4.M01];
        float v4 = val[Matrix4.M11];
        float v7 = val[Matrix4.M03];
        float v8 = val[Matrix4.M13];

        float x = verts[i + 0];
        float y = verts[i + 1];
        verts[i + 0] = x * v0 + y * v3 + v7;
        verts[i + 1] = x * v1 + y * v4 + v8;
        x = verts[i + 5];
        y = verts[i + 6];
        verts[i + 5] = x * v0 + y * v3 + v7;
        verts[i + 6] = x * v1 + y * v4 + v8;
    }

    /**
     * Arguments are joined with ", " and null is printed as "null". Callers still build the
     * argument strings, which is why pickWeightedIndex checks debugLog first.
     */
    public static void log(String tag, Object... obj) {
        if (!debugLog) return;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < obj.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            if (obj[i] != null) {
                builder.append(obj[i].toString());
            } else {
                builder.append("null");
            }
        }
        Gdx.app.log(tag, builder.toString());
    }

    public interface WeightFunction<T> {
        int getWeight(T object);
    }

    /**
     * Four vertices are transformed at a stride of five floats, covering indices i to i+16.
     */
    public static void transformQuad(float[] verts, int i, Matrix4 transform) {
        final float[] val = transform.val;
        float v0 = val[Matrix4.M00];
        float v1 = val[Matrix4.M10];
        float v3 = val[Matrix4.M01];
        float v4 = val[Matrix4.M11];
        float v7 = val[Matrix4.M03];
        float v8 = val[Matrix4.M13];

        float x = verts[i + 0];
        float y = verts[i + 1];
        verts[i + 0] = x * v0 + y * v3 + v7;
        verts[i + 1] = x * v1 + y * v4 + v8;
        x = verts[i + 5];
        y = verts[i + 6];
        verts[i + 5] = x * v0 + y * v3 + v7;
        verts[i + 6] = x * v1 + y * v4 + v8;
        x = verts[i + 10];
        y = verts[i + 11];
        verts[i + 10] = x * v0 + y * v3 + v7;
        verts[i + 11] = x * v1 + y * v4 + v8;
        x = verts[i + 15];
        y = verts[i + 16];
        verts[i + 15] = x * v0 + y * v3 + v7;
        verts[i + 16] = x * v1 + y * v4 + v8;
    }

    /**
     * formatFloat, formatDouble, formatFloatWithPattern and formatLong all share formatCache keyed
     * by pattern, so each pattern is parsed only once. The DecimalFormat follows the default
     * locale.
     */
    public static String formatFloat(String format, float value) {
        if (formatCache == null)
            formatCache = new ObjectMap<>();
        DecimalFormat decimalFormat = formatCache.get(format);
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat(format);
            formatCache.put(format, decimalFormat);
        }
        return decimalFormat.format(value);
    }

    public static ObjectMap<String, DecimalFormat> formatCache;

    public static char detectDecimalSeparator() {
        if (!separatorChecked) {
            separatorChecked = true;

            DecimalFormat df = new DecimalFormat("0.00");
            // If the default locale's format of 3.1415 contains a comma, the comma becomes the
            // separator, and in every other case it stays '.'.
            String formated = df.format(3.1415);
            if (formated.indexOf(',') != -1)
                decimalSeparator = ',';
        }
        return decimalSeparator;
    }

    public static String formatShort(long value) {
        String str = value + "";
        return abbreviateNumber(str);
    }

    public static Vector2 projectToScreen(float x, float y, Matrix4 matrix, float x1, float y1, float width, float height) {
        final float[] matV = matrix.val;
        // The full 4x4 matrix is applied with a perspective divide to reach normalized coordinates
        // in -1..1, which are then mapped into the rectangle. For example, a normalized x of 0
        // with x1=0 and width 800 gives 400.
        float invTransW = 1f / (matV[3] * x + matV[7] * y + matV[15]);
        float resultX = tempVector.x = (matV[0] * x + matV[4] * y + matV[12]) * invTransW;
        float resultY = tempVector.y = (matV[1] * x + matV[5] * y + matV[13]) * invTransW;
        tempVector.x = x1 + width * (resultX + 1) / 2;
        tempVector.y = y1 + height * (resultY + 1) / 2;
        // The shared tempVector is returned, so the next call overwrites it.
        return tempVector;
    }

    public static void projectToRect(float x, float y, float width, float height,
                                     Matrix4 worldTransform, Rectangle rectangle) {

        Vector2 vector2 = projectToScreen(x, y, worldTransform,0,0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        // x and y are copied out before the second projection overwrites tempVector.
        rectangle.x = vector2.x;
        rectangle.y = vector2.y;
        vector2 = projectToScreen(x + width, y + height, worldTransform,0,0, Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        rectangle.width = vector2.x - rectangle.x;
        rectangle.height = vector2.y - rectangle.y;
    }

    public static boolean isInViewport(Viewport viewport, int x, int y) {
        // Viewport bounds use a bottom-left origin, and each range includes its low end and
        // excludes its high end.
        int loX = viewport.getScreenX();
        int hiX = loX + viewport.getScreenWidth();
        int loY = viewport.getScreenY();
        int hiY = loY + viewport.getScreenHeight();
        // flip y to a bottom-left origin.
        y = Gdx.graphics.getHeight() - 1 - y;

        return x >= loX && x < hiX && y >= loY && y < hiY;
    }

    private static String padTwoDigits(int i) {
        if (i < 10)
            return '0' + Integer.toString(i);
        else
            return Integer.toString(i);
    }

    /**
     * With {m} in the format, 125 seconds and "{m}:{s}" give "02:05". Minutes are not capped, so
     * 3725 gives "62:05". Without {m}, the format is ignored and the plain count is returned.
     */
    public static String formatSeconds(int seconds, String format) {
        if (format.indexOf("{m}") >= 0) {
            int minutes = seconds / 60;
            int seconds2 = seconds - minutes * 60;

            format = format.replace("{m}", padTwoDigits(minutes));
            format = format.replace("{s}", padTwoDigits(seconds2));
        } else {
            format = seconds + "";
        }

        return format;
    }

    public static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static String formatDouble(String format, double value) {
        if (formatCache == null)
            formatCache = new ObjectMap<>();
        DecimalFormat decimalFormat = formatCache.get(format);
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat(format);
            formatCache.put(format, decimalFormat);
        }
        return decimalFormat.format(value);
    }

    public static String formatFloatWithPattern(String pattern, float value) {
        if (formatCache == null)
            formatCache = new ObjectMap<>();
        DecimalFormat decimalFormat = formatCache.get(pattern);
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat(pattern);
            formatCache.put(pattern, decimalFormat);
        }
        return decimalFormat.format(value);
    }

    public static String formatLong(String pattern, long value) {
        if (formatCache == null)
            formatCache = new ObjectMap<>();
        DecimalFormat decimalFormat = formatCache.get(pattern);
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat(pattern);
            formatCache.put(pattern, decimalFormat);
        }
        return decimalFormat.format(value);
    }

    public static String formatDateTime(long unixTime) {
        // Unix seconds are turned into milliseconds on the shared Date, and a new formatter reads
        // them in the default time zone.
        currentDate.setTime(unixTime * 1000);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentDate);
    }

    public static int readInt24(short[] buffers) {
        // The three entries are combined high to low, and each is expected to lie in 0..255.
        return (buffers[0] << 16) | (buffers[1] << 8) | buffers[2];
    }

    public static Object newInstance(Class c) {
        // A public no-arg constructor is tried first, then the declared one is made accessible. An
        // enum that cannot be built yields its first constant, and for an enum constant with a
        // body the constants are read from its superclass.
        try {
            return ClassReflection.newInstance(c);
        } catch (Exception ex) {
            try {
                Constructor constructor = ClassReflection.getDeclaredConstructor(c);
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (SecurityException ignored) {
            } catch (ReflectionException ex2) {
                if (ClassReflection.isAssignableFrom(Enum.class, c)) {
                    if (c.getEnumConstants() == null) c = c.getSuperclass();
                    return c.getEnumConstants()[0];
                }
                if (c.isArray())
                    throw new SerializationException("Encountered JSON object when expected array of type: " + c.getName(), ex);
                else if (ClassReflection.isMemberClass(c) && !ClassReflection.isStaticClass(c))
                    throw new SerializationException("Class cannot be created (non-static member class): " + c.getName(), ex);
                else
                    throw new SerializationException("Class cannot be created (missing no-arg constructor): " + c.getName(), ex);
            } catch (Exception ex2) {
                // Any other failure replaces the first exception as the cause. A SecurityException
                // is ignored and falls through, which keeps the original cause.
                ex = ex2;
            }
            throw new SerializationException("Error constructing instance of class: " + c.getName(), ex);
        }
    }

    /**
     * A key is drawn from 1 to the total weight, and items are walked by cumulative weight. With
     * weights 2 and 3 the total is 5, keys 1-2 pick the first item and 3-5 the second, and a zero
     * weight is never picked. getWeight is called twice per item, so it must return the same value
     * both times.
     */
    public static <T> T pickWeighted(Array<T> objects, WeightFunction<T> weightFunction) {
        int totalWeight = 0;
        for (T object : objects) {
            totalWeight += weightFunction.getWeight(object);
        }
        T obj = null;
        int randomKey = MathUtils.random(1, totalWeight);
        int currentKey = 0;
        for (T object : objects) {
            currentKey += weightFunction.getWeight(object);
            if (currentKey >= randomKey) {
                obj = object;
                break;
            }
        }
        return obj;
    }

    public static int pickWeightedIndex(int[] counts, String tag) {
        int totalKey = 0;
        for (int i = 0; i < counts.length; i++) {
            totalKey += counts[i];
        }
        // When the counts sum to zero or less, -1 is returned instead of drawing a key.
        if (totalKey <= 0) {
            if (debugLog) log(tag, "totalKey:" + totalKey);
            return -1;
        }
        int randomKey = MathUtils.random(1, totalKey);
        int currentKey = 0;
        int index = -1;
        if (debugLog) log(tag, "randomKey:" + randomKey + ", totalKey:" + totalKey);
        // With counts {0, 4, 1}, keys 1-4 give index 1 and key 5 gives index 2.
        for (int i = 0; i < counts.length; i++) {
            currentKey += counts[i];
            if (randomKey <= currentKey) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * For example, "a", 1 and 2 give "a|1|2".
     */
    public static String joinKey(String key, int first, int second) {
        return key + "|" + first + "|" + second;
    }

    public static String abbreviateNumber(String numStr) {
        if (suffixes == null) suffixes = new char[]{'\0', 'k', 'm', 'b', 't', 'e', 'z', 'y'};
        int len = numStr.length();

        // Up to four characters are returned unchanged, so 9999 stays as it is.
        if (len <= 4)
            return numStr;

        // g is the number of whole three-digit groups and first is the count of leading digits
        // left over. Digits are cut, not rounded: "12345" gives "12.3k", "123456" gives "123k",
        // and "1234567" gives "1.23m".
        int g = len / 3;
        int count = 0;
        char[] buf = null;

        if (g < suffixes.length) {
            buf = new char[8];
            int first = len - g * 3; // 0~2

            switch (first) {
                case 0:
                    buf[0] = numStr.charAt(0);
                    buf[1] = numStr.charAt(1);
                    buf[2] = numStr.charAt(2);
                    // Case 0 needs at least six digits, so g is at least 2 and suffixes[0] is
                    // never output.
                    buf[3] = suffixes[g - 1];
                    count = 4;
                    break;
                case 1:
                    buf[0] = numStr.charAt(0);
                    buf[1] = detectDecimalSeparator();
                    buf[2] = numStr.charAt(1);
                    buf[3] = numStr.charAt(2);
                    buf[4] = suffixes[g];
                    count = 5;
                    break;
                case 2:
                    buf[0] = numStr.charAt(0);
                    buf[1] = numStr.charAt(1);
                    buf[2] = detectDecimalSeparator();
                    buf[3] = numStr.charAt(2);
                    buf[4] = suffixes[g];
                    count = 5;
                    break;
            }
        }

        if (buf != null) {
            return new String(buf, 0, count);
        }

        // From 24 characters on, the last 21 digits are dropped and the final suffix is added, so
        // a 24-digit string keeps three digits before 'y'.
        return numStr.substring(0, numStr.length() - (suffixes.length - 1) * 3) + suffixes[suffixes.length - 1];
    }

    public static int packColor(float alpha, int color) {
        // Alpha in 0..1 becomes the top byte, and the low and high bytes of the 24-bit color are
        // swapped. For example, alpha 1 with 0x112233 gives 0xFF332211.
        int c = (int) (alpha * 0xff);
        return c << 24 | (color & 0xff) << 16 |
                (color & 0xff00) | (color & 0xff0000) >> 16;
    }
}
