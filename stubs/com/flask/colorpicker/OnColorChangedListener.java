// Stand-in for the QuadFlask colour picker (not served by the registry): told of each colour the
// user moves to.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
