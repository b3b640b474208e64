/*
 * Pass-through step that logs a JSONObject of ad request signals, pretty-printed with a two-space
 * indent, and returns the same object; input of any other type throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcwu;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonSignalLogger implements zzcwu {
    public static final zzcwu INSTANCE = new JsonSignalLogger();

    @Override
    public final Object apply(Object input) throws JSONException {
            JSONObject signals = (JSONObject) input;
            AdUtils.log("Ad request signals:");
            AdUtils.log(signals.toString(2));
            return signals;
    }
}
