/*
 * The user types a text and may pick a colour through ColorPickerDialog; on done the text is
 * rendered into a tightly sized bitmap, left in the static textBitmap, and the activity finishes.
 * textColor is the one piece of state both listeners share: the picker callback writes it and
 * drawText reads it, so the bitmap uses the last colour picked, or black if none was. The result
 * carries no data, so the caller must read textBitmap once the result arrives.
 */
package com.talbenix.sbta.bndu.onampotofrms;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talbenix.sbta.bndu.onampotofrms.colorpicker.ColorPickerDialog;

import unnamed.BaseActivity;

/**
 * Takes a text and its colour and hands them back to EditPage as an image, with result code 5.
 */
public class AdTextActivity extends BaseActivity {
    /**
     * Static so the caller can read it after this activity is gone; it holds the last text drawn
     * until the next done.
     */
    public static Bitmap textBitmap;
    public EditText textInput;
    public int textColor = Color.BLACK;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_text);
        textInput = findViewById(R.id.textInput);

        findViewById(R.id.textColor).setOnClickListener((View v) -> {
            new ColorPickerDialog(this, textColor, (int color) -> {
                textColor = color;
                textInput.setTextColor(color);
            }).show();
        });
        findViewById(R.id.done).setOnClickListener((View v) -> {
            String text = textInput.getText().toString();
            // An empty text is refused with a toast and the screen stays open; a text of spaces
            // alone still passes.
            if (text.isEmpty()) {
                Toast.makeText(this, "Enter text", Toast.LENGTH_SHORT).show();
                return;
            }
            textBitmap = drawText(text);
            // Set before finish, so the caller gets code 5 with the bitmap already stored.
            setResult(5);
            finish();
        });
    }

    /**
     * Draws the text in textColor onto a transparent bitmap just big enough for it.
     */
    public Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        // Taken in pixels from the input field, so the image matches the size the user saw while
        // typing.
        paint.setTextSize(textInput.getTextSize());
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Ascent is negative: with ascent -30 and descent 8 the bitmap is 38 px tall and the
        // baseline sits at y 30, so no glyph is cut at top or bottom.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
                metrics.descent - metrics.ascent, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
