// Stand-in for the QuadFlask colour picker library (not served): see ColorPickerView.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
