/*
 * Provider factory whose get builds a new ClockedSignalSource on each call from whatever the clock
 * and signal-source providers return at that moment; nothing is cached between calls.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzdvi;
import com.google.android.gms.internal.ads.zzdvv;

public final class ClockSetFactory implements zzdvi {
    public final zzdvv<Clock> clockProvider;
    public final zzdvv<SignalSource> signalsProvider;

    public ClockSetFactory(zzdvv<Clock> clockProvider, zzdvv<SignalSource> signalsProvider) {
        this.clockProvider = clockProvider;
        this.signalsProvider = signalsProvider;
    }

    @Override
    public final Object get() {
        return new ClockedSignalSource(this.clockProvider.get(), this.signalsProvider.get());
    }
}
