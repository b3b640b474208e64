/*
 * Stand-in for a part of the ads SDK, which no served package holds and which is not rebuilt here.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface zzbbc {
    void zza(String key, Map values);
}
