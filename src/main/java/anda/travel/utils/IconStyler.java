/*
 * Builds a Drawable that paints one IconFont glyph as text, and sets it on an ImageView. of()
 * starts a chain and each icon() call appends an entry with 16 dp and black as defaults. size()
 * and tint() then adjust only the entry added last. into() turns entry 0 into the normal image.
 * When the styler is pressable and has a second entry, entry 1 becomes the pressed image.
 */
package anda.travel.utils;

import anda.travel.passenger.common.icon.IconFont;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws icons of IconFont at a size (dp) and tint. With pressable, the second icon is shown while
 * pressed and the first otherwise.
 */
public class IconStyler {
    private final boolean pressable;
    /**
     * icons, sizes and tints are parallel lists and grow together in icon(). They hold one entry
     * at least, because the constructor is private and of() adds one, so the size() - 1 index in
     * size() and tint() is valid.
     */
    private final List<IconFont.Icon> icons = new ArrayList<>();
    private final List<Integer> sizes = new ArrayList<>();
    private final List<Integer> tints = new ArrayList<>();

    private IconStyler(boolean pressable) {
        this.pressable = pressable;
    }

    public static IconStyler of(boolean pressable, IconFont.Icon icon) {
        return new IconStyler(pressable).icon(icon);
    }

    public IconStyler icon(IconFont.Icon icon) {
        icons.add(icon);
        sizes.add(16);
        // The tint is a color resource id, not a color value; drawable() resolves it with
        // ContextCompat.getColor.
        tints.add(android.R.color.black);
        return this;
    }

    public IconStyler size(int dp) {
        sizes.set(sizes.size() - 1, dp);
        return this;
    }

    public IconStyler tint(int colorRes) {
        tints.set(tints.size() - 1, colorRes);
        return this;
    }

    public void into(ImageView imageView) {
        Context context = imageView.getContext();
        Drawable normal = drawable(context, 0);
        if (pressable && icons.size() > 1) {
            StateListDrawable states = new StateListDrawable();
            // StateListDrawable uses the first state that matches. The empty state matches every
            // state, so the pressed entry must be added before it.
            states.addState(new int[]{android.R.attr.state_pressed}, drawable(context, 1));
            states.addState(new int[]{}, normal);
            imageView.setImageDrawable(states);
        } else {
            imageView.setImageDrawable(normal);
        }
    }

    private Drawable drawable(Context context, int index) {
        // Converts dp to pixels with the screen density. For example, 16 dp at density 2.0 gives a
        // text size of 32 px.
        return new IconDrawable(icons.get(index).text,
                sizes.get(index) * context.getResources().getDisplayMetrics().density,
                ContextCompat.getColor(context, tints.get(index)));
    }

    private static class IconDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;
        private final int size;

        IconDrawable(String text, float size, int color) {
            this.text = text;
            // The intrinsic size is cut to whole pixels while the text size keeps the float. For
            // example, 15 dp at density 1.33 gives 19.95, so the text size is 19.95 and the
            // intrinsic size is 19.
            this.size = (int) size;
            paint.setTextSize(size);
            paint.setColor(color);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            // Centers the glyph vertically. Ascent is negative and descent positive, so with
            // ascent -30 and descent 8 the baseline is centerY + 11. The CENTER alignment already
            // centers it horizontally at x.
            float y = getBounds().exactCenterY() - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, getBounds().exactCenterX(), y, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the glyph is painted and the rest of the bounds stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
