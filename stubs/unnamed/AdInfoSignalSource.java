/*
 * Stand-in for a part of the ads SDK, which no served package holds and which is not rebuilt here.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AdInfoSignalSource {
    public final Context context;
    public final AdInfoStore store;
    public final Executor executor;

    public AdInfoSignalSource(Context context, AdInfoStore store, Executor executor) {
        this.context = context;
        this.store = store;
        this.executor = executor;
    }
}
