/*
 * Sizes memory caches in bytes, from the device's per-app memory limit and from a bitmap's real
 * allocation.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

public final class CacheSizes {

    /**
     * About a seventh of the app's memory class, in bytes.
     */
    public static int memoryCacheSize(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is in megabytes and the long math avoids overflow: 256 gives 268435456 /
        // 7 = 38347922 bytes.
        return (int) (1024L * 1024L * manager.getMemoryClass() / 7);
    }

    public static int bitmapByteSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
