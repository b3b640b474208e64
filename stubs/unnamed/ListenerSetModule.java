/*
 * Stand-in for a part of the ads SDK, which no served package holds and which is not rebuilt here.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbnv;

import java.util.Set;

public class ListenerSetModule {
    public final Set<ListenerEntry<zzbnv>> listeners;

    public ListenerSetModule(Set<ListenerEntry<zzbnv>> listeners) {
        this.listeners = listeners;
    }

    public Set<ListenerEntry<zzbnv>> provideListeners() {
        return listeners;
    }
}
