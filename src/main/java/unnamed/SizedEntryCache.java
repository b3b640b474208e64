/*
 * An LruCache whose capacity counts bytes instead of entries.
 */
package unnamed;

import android.util.LruCache;

/**
 * LruBitmapCache's store: each entry weighs its bitmap's byte size.
 */
final class SizedEntryCache extends LruCache<String, LruBitmapCache.CacheEntry> {
    public final LruBitmapCache owner;

    SizedEntryCache(LruBitmapCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, LruBitmapCache.CacheEntry entry) {
        // LruCache sums these weights against maxSize and evicts least recently used entries past
        // it; the weight must not change while the entry is cached.
        return entry.byteSize;
    }
}
