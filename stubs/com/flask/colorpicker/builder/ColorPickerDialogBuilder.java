// Stand-in for the QuadFlask colour picker (not served by the registry): builds an AlertDialog
// holding a ColorPickerView and, when asked, a box for a typed "#RRGGBB" colour.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private final ColorPickerView picker;
    private boolean showColorEdit;
    private int colorEditTextColor = Color.BLACK;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        picker = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder setTitle(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        picker.setSelectedColor(color, false);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        picker.setWheelType(wheelType);
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        picker.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        picker.addOnColorChangedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        picker.setOnColorSelectedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> listener.onClick(dialog, picker.getSelectedColor(), new Integer[]{picker.getSelectedColor()}));
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        showColorEdit = show;
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        colorEditTextColor = color;
        return this;
    }

    /**
     * Only the wheel and, when asked, the text box go into this dialog; the QuadFlask builder also
     * adds lightness and alpha sliders unless lightnessSliderOnly() or noSliders() turns them off.
     */
    public AlertDialog build() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(picker);
        if (showColorEdit) {
            final EditText edit = new EditText(context);
            edit.setTextColor(colorEditTextColor);
            edit.setSingleLine();
            edit.setText(String.format("#%08X", picker.getSelectedColor()));
            edit.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    try {
                        picker.setSelectedColor(Color.parseColor(s.toString().trim()), true);
                    } catch (IllegalArgumentException e) {
                        // not a colour yet: keep the last one
                    }
                }
            });
            picker.addOnColorChangedListener(color -> {
                String text = String.format("#%08X", color);
                if (!text.equalsIgnoreCase(edit.getText().toString())) edit.setText(text);
            });
            layout.addView(edit);
        }
        builder.setView(layout);
        return builder.create();
    }
}
