/*
 * A custom view that paints a rainbow band from a width-sized gradient over a swatch of the chosen
 * colour, and changes that colour from touches on the band. setColor is the one path that changes
 * the colour and redraws, so a starting colour set by any caller is painted at once, and getColor
 * reads the choice back.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hue band over a swatch of the current colour. A touch on the band picks that hue at full
 * saturation and value.
 */
public class ColorPickerView extends View {
    public final Paint bandPaint = new Paint();
    public final Paint colorPaint = new Paint();
    /**
     * Starts at 0, fully transparent, until setColor is called.
     */
    public int color;

    public ColorPickerView(Context context) {
        super(context);
        setMinimumHeight((int) (160 * context.getResources().getDisplayMetrics().density));
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    /** The band fills the top two thirds; the swatch below it shows the current colour. */
    public int bandHeight() {
        // Multiplying first keeps the integer result close: a 300 px view gets a 200 px band.
        return getHeight() * 2 / 3;
    }

    /** The band's gradient depends only on the width, so it is built when the size changes. */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Seven stops at 0, 60 ... 360 degrees; the last repeats red, so the band runs red to red,
        // and null positions spread the stops evenly.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        bandPaint.setShader(new LinearGradient(0, 0, width, 0, hues, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), bandHeight(), bandPaint);
        colorPaint.setColor(color);
        canvas.drawRect(0, bandHeight(), getWidth(), getHeight(), colorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The width check avoids dividing by zero before layout; touches on the swatch are
        // consumed but change nothing.
        if (event.getY() < bandHeight() && getWidth() > 0) {
            // x is clamped to the view, so a drag past an edge keeps the end hue; x at a third of
            // the width gives 120, green.
            float hue = Math.max(0f, Math.min(event.getX() / getWidth(), 1f)) * 360f;
            // 360 at the right edge wraps to 0, the same red as the left edge.
            setColor(Color.HSVToColor(new float[]{hue % 360f, 1f, 1f}));
        }
        // Returning true keeps the gesture's moves coming, so dragging along the band updates the
        // colour.
        return true;
    }
}
