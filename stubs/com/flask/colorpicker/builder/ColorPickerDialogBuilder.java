// Stand-in for the QuadFlask colour picker library (not served): builds an AlertDialog holding a
// ColorPickerView and, if asked, a box showing (and taking) the colour as #AARRGGBB.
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
    private final ColorPickerView pickerView;
    private String title;
    private String positiveText;
    private ColorPickerClickListener positiveListener;
    private boolean showColorEdit;
    private int colorEditTextColor = Color.BLACK;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        pickerView = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder setTitle(int titleId) {
        return setTitle(context.getString(titleId));
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        pickerView.setSelectedColor(color, false);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        pickerView.setWheelType(wheelType);
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        pickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        pickerView.setOnColorChangedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        pickerView.setOnColorSelectedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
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

    public AlertDialog build() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(pickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (showColorEdit) {
            final EditText edit = new EditText(context);
            edit.setSingleLine(true);
            edit.setTextColor(colorEditTextColor);
            edit.setText(String.format("#%08X", pickerView.getSelectedColor()));
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        int color = Color.parseColor(s.toString().trim());
                        if (color != pickerView.getSelectedColor()) {
                            pickerView.setSelectedColor(color, true);
                        }
                    } catch (IllegalArgumentException notAColourYet) {
                        // keep the last colour until the text is a whole colour
                    }
                }
            });
            pickerView.setColorEdit(edit);
            layout.addView(edit);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(layout);
        if (positiveListener != null) {
            builder.setPositiveButton(positiveText, (dialog, which) -> {
                int color = pickerView.getSelectedColor();
                positiveListener.onClick(dialog, color, new Integer[]{color});
            });
        }
        return builder.create();
    }
}
