/*
 * Function step that casts its input to ScoredResponse and passes that response's body, with the
 * stored threshold and flag, to ScoreProcessor.applyScore on the stored source, returning its
 * result.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzczs;

public final class ScoreMapper implements zzczs {
    public final ScoreProcessor source;
    public final double threshold;
    public final boolean flag;

    public ScoreMapper(ScoreProcessor source, double threshold, boolean flag) {
        this.source = source;
        this.threshold = threshold;
        this.flag = flag;
    }

    @Override
    public final Object apply(Object input) {
        ScoredResponse result = (ScoredResponse)input;
        return ScoreProcessor.applyScore(this.source, result.body, this.threshold, this.flag);
    }
}
