/*
 * Bitmap memory cache behind Picasso's Cache interface, delegating to an LruCache of CacheEntry
 * values that keep each bitmap with its byte size; capacity comes from CacheSizes.memoryCacheSize.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.squareup.picasso.Cache;

import java.util.Iterator;

public final class LruBitmapCache implements Cache {
    public final LruCache<String, CacheEntry> cache;

    public LruBitmapCache(Context context) {
        int maxSize = CacheSizes.memoryCacheSize(context);
        this.cache = new SizedEntryCache(this, maxSize);
    }

    @Override
    public final void clear() {
        this.cache.evictAll();
    }

    @Override
    public final void clearKeyUri(String keyPrefix) {
        // Iterates a snapshot copy, so removing from the live cache inside the loop is allowed.
        Iterator<String> iterator = this.cache.snapshot().keySet().iterator();

        while(iterator.hasNext()) {
            String key = iterator.next();
            // Removes only keys made of the prefix, a newline and more: with prefix "u", "u\nx" is
            // removed, while "u" and "ux" stay.
            if (key.startsWith(keyPrefix) && key.length() > keyPrefix.length() && key.charAt(keyPrefix.length()) == '\n') {
                this.cache.remove(key);
            }
        }

    }

    @Override
    public final Bitmap get(String key) {
        LruBitmapCache.CacheEntry entry = this.cache.get(key);
        return entry != null ? entry.bitmap : null;
    }

    @Override
    public final int maxSize() {
        return this.cache.maxSize();
    }

    @Override
    public final void set(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            int byteSize = CacheSizes.bitmapByteSize(bitmap);
            // A bitmap bigger than the whole cache is not stored; any older entry under the key is
            // dropped instead, so a later get misses.
            if (byteSize > this.cache.maxSize()) {
                this.cache.remove(key);
            } else {
                this.cache.put(key, new LruBitmapCache.CacheEntry(bitmap, byteSize));
            }

        } else {
            throw new NullPointerException("key == null || bitmap == null");
        }
    }

    @Override
    public final int size() {
        return this.cache.size();
    }

    static final class CacheEntry {
        public final int byteSize;
        public final Bitmap bitmap;

        public CacheEntry(Bitmap bitmap, int byteSize) {
            this.bitmap = bitmap;
            this.byteSize = byteSize;
        }
    }
}
