/*
 * Factory whose get returns the listener set from module.provideListeners after handing that set
 * to AdUtils.checkNotNull with the non-null @Provides message.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbnv;
import com.google.android.gms.internal.ads.zzdvi;

import java.util.Set;

public final class SetProviderFactory implements zzdvi {
	public final ListenerSetModule module;

	public SetProviderFactory(ListenerSetModule module) {
		this.module = module;
	}

	@Override
	public final Object get() {
		Set<ListenerEntry<zzbnv>> listeners = this.module.provideListeners();
		AdUtils.checkNotNull(listeners, "Cannot return null from a non-@Nullable @Provides method");
		return listeners;
	}
}
