/*
 * Calls the helper classes of package unnamed directly, with no activity. Covered are bitmap cache
 * sizing and eviction, HTTP request-line rules, an attach listener, provider factories and small
 * pass-through adapters. The factories get lambdas as providers. assertSame then shows that each
 * built object holds exactly the instances those providers returned, and assertNotSame shows that
 * each get builds a new object. Null handling is checked where the code throws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.zzbbc;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The library-like classes of unnamed, as their callers use them.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void bitmapCacheEvictsTheLeastRecentlyUsedAndDropsWhatIsTooBig() {
        LruBitmapCache cache = new LruBitmapCache(RuntimeEnvironment.getApplication());
        assertTrue(cache.maxSize() > 1024 * 1024);
        // An ARGB_8888 bitmap takes 4 bytes a pixel, so each square is about 40% of the cache. For
        // a 4,000,000-byte cache, side = sqrt(400,000) = 632, and 632*632*4 = 1,597,696 bytes. Two
        // fit; a third goes over.
        int side = (int) Math.sqrt(cache.maxSize() * 0.4 / 4);
        Bitmap a = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        cache.set("a", a);
        cache.set("b", Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888));
        // Size is counted in bytes, through the bitmaps' allocation counts, not in entries.
        assertEquals(2 * a.getAllocationByteCount(), cache.size());
        assertSame(a, cache.get("a"));
        // Reading "a" made it the most recent, so adding "c" evicts "b", the least recently used.
        cache.set("c", Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888));
        assertNull(cache.get("b"));
        assertSame(a, cache.get("a"));

        // Twice the side is four times the bytes, about 160% of the cache, so this entry cannot
        // stay.
        cache.set("c", Bitmap.createBitmap(side * 2, side * 2, Bitmap.Config.ARGB_8888));
        assertNull("an entry larger than the cache is dropped with the older one", cache.get("c"));
        try {
            cache.set(null, a);
            fail();
        } catch (NullPointerException expected) {
        }
        cache.clear();
        assertEquals(0, cache.size());
    }

    @Test
    public void bitmapCacheClearsOnlyTheKeysOfTheUri() {
        LruBitmapCache cache = new LruBitmapCache(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        for (String key : new String[]{"img\n100", "img", "img2"}) {
            cache.set(key, bitmap);
        }
        // Removes the keys made of "img" followed by a newline and more, but leaves "img" itself
        // and "img2".
        cache.clearKeyUri("img");
        assertNull(cache.get("img\n100"));
        assertSame(bitmap, cache.get("img"));
        assertSame(bitmap, cache.get("img2"));
    }

    @Test
    public void requestLineRules() throws Exception {
        // The query is kept, and an empty path becomes "/".
        assertEquals("/a?b", HttpRequestUtils.getRequestPath(new URL("http://host/a?b")));
        assertEquals("/", HttpRequestUtils.getRequestPath(new URL("http://host")));
        // Each lambda answers HttpRequest's single method: http returns false and https returns
        // true.
        HttpRequest http = () -> false, https = () -> true;
        // The authority goes in the request line only for the request returning false, and only
        // through an HTTP proxy.
        assertTrue(HttpRequestUtils.includeAuthorityInRequestLine(http, Proxy.Type.HTTP));
        assertFalse(HttpRequestUtils.includeAuthorityInRequestLine(https, Proxy.Type.HTTP));
        assertFalse(HttpRequestUtils.includeAuthorityInRequestLine(http, Proxy.Type.DIRECT));
        assertEquals("HTTP/1.0", HttpRequestUtils.getHttpVersionString(HttpProtocol.HTTP_1_0));
        assertEquals("HTTP/1.1", HttpRequestUtils.getHttpVersionString(HttpProtocol.HTTP_1_1));
    }

    @Test
    public void attachListenerHandsOnlyTheDetachOn() {
        List<String> calls = new ArrayList<>();
        AttachListener listener = new AttachListener(() -> calls.add("detached"));
        // Attaching forwards nothing; only detaching reaches the given callback.
        listener.onAttachedFromWindow();
        assertTrue(calls.isEmpty());
        listener.onDetachedFromWindow();
        assertEquals(List.of("detached"), calls);
    }

    @Test
    public void factoriesBuildAFreshObjectFromTheirProvidersEachTime() {
        Clock clock = DefaultClock.getInstance();
        SignalSource signals = new SignalSource() { };
        ClockSetFactory clocked = new ClockSetFactory(() -> clock, () -> signals);
        ClockedSignalSource first = (ClockedSignalSource) clocked.get();
        assertNotSame(first, clocked.get());
        assertSame(clock, first.clock);
        assertSame(signals, first.signals);

        Context context = RuntimeEnvironment.getApplication();
        AdInfoStore store = new AdInfoStore() { };
        AdInfoSignalSource info = (AdInfoSignalSource) new ContextProviderFactory(() -> context, () -> store,
                () -> SharedExecutors.defaultExecutor).get();
        assertSame(store, info.store);
        assertSame(context, info.context);

        ListenerSource module = new ListenerSource() { };
        Executor executor = Runnable::run;
        ListenerEntry<?> entry = (ListenerEntry<?>) new ExecutorProviderFactory(() -> module, () -> executor).get();
        assertSame(module, entry.listener);
        assertSame(executor, entry.executor);

        AdEventListener adListener = new AdEventListener() { };
        // With only a listener provider, SingletonProviderFactory pairs the listener with
        // SharedExecutors.defaultExecutor.
        ListenerEntry<?> single = (ListenerEntry<?>) new SingletonProviderFactory(new AdListenerModule() { }, () -> adListener).get();
        assertSame(adListener, single.listener);
        assertSame(SharedExecutors.defaultExecutor, single.executor);

        Set<ListenerEntry<com.google.android.gms.internal.ads.zzbnv>> set = Set.of();
        // The module's set comes back as the very same object, not a copy.
        assertSame(set, new SetProviderFactory(new ListenerSetModule(set)).get());
    }

    @Test
    public void setProviderFailsWhenTheModuleGivesNull() {
        try {
            new SetProviderFactory(new ListenerSetModule(null)).get();
            fail();
        } catch (NullPointerException expected) {
            assertEquals("Cannot return null from a non-@Nullable @Provides method", expected.getMessage());
        }
    }

    @Test
    public void signalLoggerScoreMapperAndMapCallbackHandTheirInputOn() throws Exception {
        JSONObject signals = new JSONObject().put("k", 1);
        assertSame(signals, JsonSignalLogger.INSTANCE.apply(signals));
        Object body = new Object();
        // ScoreMapper passes the response body through ScoreProcessor.applyScore, which returns
        // the body unchanged here.
        assertSame(body, new ScoreMapper(new ScoreProcessor(), 0.5, true).apply(new ScoredResponse(body)));

        List<Object> received = new ArrayList<>();
        Map<String, String> values = Map.of("a", "b");
        zzbbc target = (key, map) -> {
            received.add(key);
            received.add(map);
        };
        StringMapCallback callback = new StringMapCallback(new EventDispatcher() { }, "event", values);
        callback.onSuccess(target);
        // A failure adds nothing, so only the success call reaches target, with the event name and
        // the map.
        callback.zzb(new RuntimeException());
        assertEquals(List.of("event", values), received);
    }
}
