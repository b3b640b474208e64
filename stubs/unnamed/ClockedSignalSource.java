/*
 * Stand-in for a part of the ads SDK, which no served package holds and which is not rebuilt here.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;

public final class ClockedSignalSource {
    public final Clock clock;
    public final SignalSource signals;

    public ClockedSignalSource(Clock clock, SignalSource signals) {
        this.clock = clock;
        this.signals = signals;
    }
}
