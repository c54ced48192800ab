// Stand-in for the L-Dialogs library (not served by the registry): an AlertDialog with a styled
// title, an optional positive button that closes it, and an optional custom view.
package uk.me.lewisdeane.ldialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Builds an AlertDialog whose custom title TextView takes the builder's size, alignment, 16dp
 * padding and optional colour and typeface, adds a positive button that only dismisses when its
 * text is non-empty, and styles that button in show(), since Android creates it only then; colour
 * strings go through Color.parseColor, which throws on unknown values.
 */
public class CustomDialog extends AlertDialog {
    private final Builder builder;

    private CustomDialog(Builder builder) {
        super(builder.context, builder.darkTheme ? AlertDialog.THEME_DEVICE_DEFAULT_DARK : AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        this.builder = builder;
        TextView title = new TextView(builder.context);
        title.setText(builder.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleTextSize);
        title.setGravity(builder.titleAlignment.gravity);
        int padding = (int) (16 * builder.context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        if (builder.titleColor != null) {
            title.setTextColor(Color.parseColor(builder.titleColor));
        }
        if (builder.typeface != null) {
            title.setTypeface(builder.typeface);
        }
        setCustomTitle(title);
        if (builder.positiveText != null && !builder.positiveText.isEmpty()) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (dialog, which) -> dismiss());
        }
    }

    public void setCustomView(View view) {
        setView(view);
    }

    @Override
    public void show() {
        super.show();
        Button positive = getButton(BUTTON_POSITIVE);
        if (positive != null) {
            positive.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
            if (builder.positiveColor != null) {
                positive.setTextColor(Color.parseColor(builder.positiveColor));
            }
        }
    }

    public static class Builder {
        private final Context context;
        private final String title;
        private final String positiveText;
        private boolean darkTheme;
        private int titleTextSize = 20;
        private int contentTextSize = 15;
        private String titleColor;
        private String positiveColor;
        private BaseDialog.Alignment titleAlignment = BaseDialog.Alignment.LEFT;
        private Typeface typeface;

        public Builder(Context context, String title, String positiveText) {
            this.context = context;
            this.title = title;
            this.positiveText = positiveText;
        }

        public Builder darkTheme(boolean darkTheme) {
            this.darkTheme = darkTheme;
            return this;
        }

        public Builder titleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        public Builder contentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public Builder titleColor(String color) {
            this.titleColor = color;
            return this;
        }

        public Builder positiveColor(String color) {
            this.positiveColor = color;
            return this;
        }

        public Builder titleAlignment(BaseDialog.Alignment alignment) {
            this.titleAlignment = alignment;
            return this;
        }

        public Builder typeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }
    }
}
