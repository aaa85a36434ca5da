/*
 * Classifies URIs from the media content provider. The URI needs the content scheme and the media
 * authority. A "video" path segment marks a video, so any other media URI counts as an image.
 * Separately checks whether a size fits within 512 by 384.
 */
package unnamed;

import android.net.Uri;

public final class MediaUriUtils {
    private static boolean hasVideoPath(Uri uri) {
        return uri.getPathSegments().contains("video");
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static boolean isMediaVideoUri(Uri uri) {
        return isMediaStoreUri(uri) && hasVideoPath(uri);
    }

    public static boolean isMediaImageUri(Uri uri) {
        return isMediaStoreUri(uri) && !hasVideoPath(uri);
    }

    public static boolean isWithinThumbnailSize(int width, int height) {
        // Integer.MIN_VALUE in either dimension fails even though it is below both limits. For
        // example, 512x384 passes and 513x100 fails.
        return width != Integer.MIN_VALUE
            && height != Integer.MIN_VALUE
            && width <= 512
            && height <= 384;
    }
}
