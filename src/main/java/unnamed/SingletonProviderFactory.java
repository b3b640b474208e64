/*
 * Factory whose get wraps the AdEventListener from executorProvider in a new ListenerEntry bound
 * to SharedExecutors.defaultExecutor, so each call yields a fresh entry, then runs it through
 * AdUtils.checkNotNull before returning it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdvi;
import com.google.android.gms.internal.ads.zzdvv;

public final class SingletonProviderFactory implements zzdvi {
    public final AdListenerModule module;
    public final zzdvv<AdEventListener> executorProvider;

    public SingletonProviderFactory(AdListenerModule module, zzdvv<AdEventListener> executorProvider) {
        this.module = module;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        AdEventListener listener = this.executorProvider.get();
        ListenerEntry<AdEventListener> entry = new ListenerEntry<>(listener, SharedExecutors.defaultExecutor);
        AdUtils.checkNotNull(entry, "Cannot return null from a non-@Nullable @Provides method");
        return entry;
    }
}
