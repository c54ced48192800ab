// Stand-in for the QuadFlask colour picker (not served by the registry): builds an AlertDialog
// holding a ColorPickerView and, when asked, a text box for the colour as #AARRGGBB.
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
    private final AlertDialog.Builder builder;
    private final ColorPickerView picker;
    private final EditText colorEdit;
    private final LinearLayout layout;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        picker = new ColorPickerView(context);
        layout.addView(picker);
        colorEdit = new EditText(context);
        colorEdit.setSingleLine();
        picker.addOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                String hex = String.format("#%08X", color);
                if (!colorEdit.getText().toString().equalsIgnoreCase(hex)) {
                    colorEdit.setText(hex);
                }
            }
        });
        colorEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    int color = Color.parseColor(s.toString());
                    if (color != picker.getSelectedColor()) {
                        picker.setSelectedColor(color);
                    }
                } catch (IllegalArgumentException notAColourYet) {
                    // keeps the last colour until the text is one
                }
            }
        });
        builder.setView(layout);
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
        colorEdit.setText(String.format("#%08X", color));
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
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
        picker.addOnColorSelectedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            int color = picker.getSelectedColor();
            listener.onClick(dialog, color, new Integer[]{color});
        });
        return this;
    }

    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        if (show && colorEdit.getParent() == null) {
            layout.addView(colorEdit);
        } else if (!show) {
            layout.removeView(colorEdit);
        }
        return this;
    }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) {
        colorEdit.setTextColor(color);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
