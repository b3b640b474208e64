/*
 * Connects ColorPickerDialog's buttons to its colour callback.
 */
package unnamed;

import android.content.DialogInterface;

import com.talbenix.sbta.bndu.onampotofrms.colorpicker.ColorPickerDialog;

/**
 * Set hands the picked colour to the dialog's callback; both buttons close the dialog. The picker
 * view is read on click, since the dialog builds this listener before it sets the view.
 */
public final class ColorDialogClickListener implements DialogInterface.OnClickListener {
    public final ColorPickerDialog dialog;

    public ColorDialogClickListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Only the positive button reports a colour; any other button just closes, so the caller's
        // colour stays as it was.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ColorPickerDialog.getColorListener(dialog).onColorSelected(ColorPickerDialog.getPickerView(dialog).getColor());
        }
        dialogInterface.dismiss();
    }
}
