// Stand-in for the QuadFlask colour picker (not served by the registry): see ColorPickerView.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
