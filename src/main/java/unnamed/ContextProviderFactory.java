/*
 * Factory whose get creates a fresh AdInfoSignalSource on each call, pulling a Context, an
 * AdInfoStore and an Executor from its three providers in that order; whether those providers
 * return shared instances is up to them.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzdvi;
import com.google.android.gms.internal.ads.zzdvv;

import java.util.concurrent.Executor;

public final class ContextProviderFactory implements zzdvi {
    public final zzdvv<Context> contextProvider;
    public final zzdvv<AdInfoStore> storeProvider;
    public final zzdvv<Executor> executorProvider;

    public ContextProviderFactory(zzdvv<Context> contextProvider, zzdvv<AdInfoStore> storeProvider, zzdvv<Executor> executorProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        return new AdInfoSignalSource(this.contextProvider.get(), this.storeProvider.get(), this.executorProvider.get());
    }
}
