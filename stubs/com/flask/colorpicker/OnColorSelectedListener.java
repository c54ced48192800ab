// Stand-in for the QuadFlask colour picker (not served by the registry): told of the colour the
// user picks.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
