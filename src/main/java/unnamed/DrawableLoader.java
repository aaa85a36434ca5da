package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * Drawable 加载统一入口：优先使用 AppCompatResources，不可用或失败时降级到 ResourcesCompat。
 */
public final class DrawableLoader {

    /** AppCompat 类不可用时置为 false，之后直接走 ResourcesCompat */
    private static volatile boolean useAppCompat = true;

    private static Drawable loadFromResources(
            Context context,
            @DrawableRes int resId,
            @Nullable Resources.Theme theme) {
        Resources res = context.getResources();
        return ResourcesCompat.getDrawable(res, resId, theme);
    }

    private static Drawable loadFromAppCompat(
            Context context,
            @DrawableRes int resId,
            @Nullable Resources.Theme theme) {

        Context themedContext = theme == null ? context : new ContextThemeWrapper(context, theme);
        return AppCompatResources.getDrawable(themedContext, resId);
    }

    /**
     * 获取 Drawable，并自动选用合适的实现。
     *
     * @param context 用于加载资源的上下文
     * @param resId   drawable 资源 id
     * @param theme   使用的主题，为 null 时使用 context 的主题
     */
    public static Drawable getDrawable(Context context, @DrawableRes int resId, @Nullable Resources.Theme theme) {
        return getDrawableInternal(context, context, resId, theme);
    }

    /**
     * 获取 Drawable，并自动选用合适的实现。
     *
     * @param packageContext 用于比较包名
     * @param resContext  用于加载资源的上下文
     * @param resId       drawable 资源 id
     */
    public static Drawable getDrawable(
            Context packageContext,
            Context resContext,
            @DrawableRes int resId) {
        return getDrawableInternal(packageContext, resContext, resId, null);
    }

    /**
     * 获取 Drawable，并自动选用合适的实现。
     *
     * @param packageContext 用于比较包名
     * @param resContext 用于加载资源的上下文
     * @param resId       drawable 资源 id
     * @param theme       使用的主题，为 null 时使用 resContext 的主题
     */
    private static Drawable getDrawableInternal(
            Context packageContext,
            Context resContext,
            @DrawableRes int resId,
            @Nullable Resources.Theme theme) {
        try {
            if (useAppCompat) {
                return loadFromAppCompat(resContext, resId, theme);
            }
        } catch (NoClassDefFoundError ignored) {
            // AppCompat 类不存在，降级并后续不再尝试
            useAppCompat = false;
        } catch (IllegalStateException e) {
            if (packageContext.getPackageName().equals(resContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(resContext, resId);
        } catch (Resources.NotFoundException ignored) {
            // 资源未找到时交由 loadFromResources 再试
        }
        Resources.Theme effective = theme != null ? theme : resContext.getTheme();
        return loadFromResources(resContext, resId, effective);
    }

}
