/*
 * Factory whose get fetches a ListenerSource and an Executor from its providers and hands them to
 * Helpers.newListenerEntry together with a null-check message, returning whatever that call gives
 * back.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdvi;
import com.google.android.gms.internal.ads.zzdvv;

import java.util.concurrent.Executor;

public final class ExecutorProviderFactory implements zzdvi {
    public final zzdvv<ListenerSource> moduleProvider;
    public final zzdvv<Executor> executorProvider;

    public ExecutorProviderFactory(zzdvv<ListenerSource> moduleProvider, zzdvv<Executor> executorProvider) {
        this.moduleProvider = moduleProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        return Helpers.newListenerEntry(this.moduleProvider.get(), this.executorProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
