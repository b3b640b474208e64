/*
 * Success callback that casts the result to zzbbc and calls its zza with the stored key and map;
 * the failure callback does nothing with the throwable it receives.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzdcg;

import java.util.Map;

public final class StringMapCallback implements zzdcg {
    public final String key;
    public final Map values;

    public StringMapCallback(EventDispatcher source, String key, Map values) {
        this.key = key;
        this.values = values;
    }

    @Override
    public final void onSuccess(Object result) {
        ((zzbbc)result).zza(this.key, this.values);
    }

    @Override
    public final void zzb(Throwable failure) {
    }
}
