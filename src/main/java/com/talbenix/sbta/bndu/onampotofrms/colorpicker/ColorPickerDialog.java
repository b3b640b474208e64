/*
 * Builds an alert dialog holding a ColorPickerView preset to the given color, with buttons labeled
 * from R.string.set and R.string.cancel that both go to one ColorDialogClickListener built with
 * this dialog. The static getters return a given dialog's picker view and selection callback.
 */
package com.talbenix.sbta.bndu.onampotofrms.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.talbenix.sbta.bndu.onampotofrms.R;

import unnamed.ColorDialogClickListener;
import unnamed.ColorPickerView;

public class ColorPickerDialog extends AlertDialog {

    /** Callback that receives the color chosen in the dialog. */
    public interface OnColorSelectedListener {

        /** Called with the selected color. */
        void onColorSelected(int color);

    }

    public final OnColorSelectedListener onColorSelectedListener;

    public ColorPickerView myColorPickerView;

    /**
     * Field initializers run after super(context) but before the constructor body, so this
     * listener already exists when setButton passes it below.
     */
    public DialogInterface.OnClickListener onClickListener = new ColorDialogClickListener(this);

    public ColorPickerDialog(Context context, int color, OnColorSelectedListener onColorSelectedListener) {
        super(context);

        this.onColorSelectedListener = onColorSelectedListener;

        RelativeLayout relativeLayout = new RelativeLayout(context);
        // FILL_PARENT is the older name for MATCH_PARENT, so the picker fills the dialog's content
        // area, centered.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        myColorPickerView = new ColorPickerView(context);
        myColorPickerView.setColor(color);
        relativeLayout.addView(myColorPickerView, relativeParams);

        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.set), onClickListener);
        // Both buttons share one listener, which receives the pressed button's id as the second
        // argument of onClick.
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), onClickListener);

        setView(relativeLayout);

    }

    public static ColorPickerView getPickerView(ColorPickerDialog dialog){
        return dialog.myColorPickerView;
    }
    public static OnColorSelectedListener getColorListener(ColorPickerDialog dialog){
        return dialog.onColorSelectedListener;
    }

}
