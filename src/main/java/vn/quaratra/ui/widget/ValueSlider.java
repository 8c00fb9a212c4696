/*
 * A Slider that draws itself in one of three styles chosen by mode. Mode 0 is a fill up to the
 * knob under a plain bar, mode 1 is a bar with caps and a number for each whole step, and mode 2
 * is a plain bar with a fill to the knob centre. Any other mode falls back to Slider's own
 * drawing. min and max are copied locally and kept in step by setRange, because every knob and
 * label position is computed from them.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public final class ValueSlider extends Slider {
    /**
     * Mirrors the slider minimum for drawing and is updated in setRange.
     */
    private float min;

    private float max;

    private boolean useCustomDraw;

    private ValueSliderStyle style;

    private int mode;// 0: thanh trượt, 1 : nhảy bậc

    public ValueSlider(float min, float max, float stepSize, ValueSliderStyle style, int mode) {
        super(min, max, stepSize, false, style);

        this.min = min;
        this.max = max;
        this.useCustomDraw = false;
        this.style = style;
        this.mode = mode;
    }

    @Override
    public final void draw(Batch batch, float f) {
        // useCustomDraw is always false, so only an unknown mode reaches the default drawing.
        if (useCustomDraw || !(mode == 0 || mode == 1 || mode == 2)) {
            super.draw(batch, f);
            return;
        }

        Drawable knob = this.style.knob;
        Drawable bg = this.style.background;
        Color color = getColor();

        float x = getX();
        float y = getY();
        float width = getWidth();
        float height = getHeight();

        float knobWidth = knob.getMinWidth();
        float knobHeight = knob.getMinHeight();

        float value = getValue();

        // The track width inside the background's left and right padding.
        float availWidth = getWidth() - (bg.getLeftWidth() + bg.getRightWidth());

        float knobX;

        // When min equals max, the knob is placed at the right end, which also avoids dividing by
        // zero below.
        if (min == max) {
            knobX = availWidth - knobWidth + bg.getLeftWidth();
        } else {
            // For example, a width of 200 with 10 of padding on each side gives 180, and a knob 20
            // wide with min 0, max 10 and a value of 5 gives 0.5 × 160 + 10 = 90.
            float percent = ((value - min)) / (max - min);
            knobX = Math.max(0, percent * (availWidth - knobWidth));
            knobX = Math.min(availWidth - knobWidth, knobX) + bg.getLeftWidth();
        }

        // The actor's alpha is multiplied by the parent alpha.
        batch.setColor(color.r, color.g, color.b, color.a * f);

        // The width is split into max + 2 slots, and label i sits at x + labelWidth × (i + 1).
        // With a width of 240 and max 10, the labels fall 20 apart from x + 20 to x + 220, each
        // shifted 2 left.
        float labelWidth = width / (max + 2);
        float labelX = x + labelWidth;

        if (mode == 0) {
            // Mode 0 draws the fill before the background, so the bar is drawn over it. The fill
            // reaches the knob's right edge.
            if (getValue() > min && style.fill != null) {
                batch.disableBlending();
                style.fill.draw(batch, x + 3, y + 2, knobX + knobWidth, getHeight() - 4);
                batch.enableBlending();
            }

            bg.draw(batch, x, y + (int) ((height - bg.getMinHeight()) * 0.5f), width, bg.getMinHeight());
        } else if (mode == 1) {// bar with caps and step numbers

            float barHeight = 8f;

            float barHeight_font = style.font != null ? style.font.getCapHeight() + 4 : 0;
            float barY = (int) (getY() + barHeight_font);
            float barX = (int) (getX());
            float barSize = (int) style.background.getMinHeight();

            style.background.draw(batch, barX, barY, getWidth(), barSize + barHeight);

            if (getValue() > min) {
                batch.disableBlending();

                // Mode 1 layers the start cap, a middle piece as long as knobX, and the end cap
                // over the background bar.
                style.startCap.draw(batch, barX + 4, barY + 4, style.startCap.getMinWidth(), barSize);
                style.middle.draw(batch, barX + style.startCap.getMinWidth(), barY + 4, knobX, barSize);

                // The end cap is added only at the maximum value.
                if (getValue() == max) {
                    style.endCap.draw(batch, barX + style.startCap.getMinWidth() + knobX, barY + 4, style.endCap.getMinWidth(),
                            barSize);
                }

                batch.enableBlending();
            }

            if (style.font != null) {
                // The font colour is saved as packed bits so it can be restored after the
                // highlighted number.
                float oc = style.font.getColor().toFloatBits();
                for (int i = 0; i <= max; i++) {
                    // Exact float comparison means the current value is highlighted only when it
                    // is a whole number.
                    if (i == getValue()) {
                        oc = style.font.getColor().toFloatBits();
                        style.font.setColor(0f, 1f, 0f, 0.9f);
                    }
                    style.font.draw(batch, "" + i, labelWidth * i + labelX - 2, style.font.getCapHeight() + y + 5);
                    if (i == getValue()) {
                        // Unpacks the saved colour back into the font.
                        Color.abgr8888ToColor(style.font.getColor(), oc);
                    }
                }
            }
        } else if (mode == 2) {
            // nen thong thuong
            bg.draw(batch, x, y + (int) ((height - bg.getMinHeight()) * 0.5f), width, bg.getMinHeight());

            if (getValue() > min && style instanceof ValueSliderStyle) {
                ValueSliderStyle s = (ValueSliderStyle) style;

                if (s.fill != null) {
                    // tính từ tâm knob
                    float fillWidth = knobX + style.knob.getMinWidth() / 2.0f;

                    // at max, extend the fill to the end of the bar
                    if (getValue() == max) {
                        // At the maximum, the fill grows by half a knob plus the right padding to
                        // reach the bar's end. With the earlier numbers, knobX is 170, the fill is
                        // 180, and adding 10 + 10 gives the full 200.
                        fillWidth = fillWidth + (style.knob.getMinWidth() / 2.0f + style.background.getRightWidth());
                    }

                    s.fill.draw(batch, x, y + (int) ((height - s.fill.getMinHeight()) * 0.5f), fillWidth, s.fill.getMinHeight());

                }
            }
        }

        // The knob is drawn last so it is on top, near the top of the widget in mode 1 and centred
        // vertically otherwise. The int casts snap it to whole pixels.
        knob.draw(batch, (int) (x + knobX), (int) (mode == 1 ? height - knobHeight - 5 + y : (height - knobHeight) / 2 + y),
                knobWidth, knobHeight);
    }

    @Override
    public final void setRange(float min, float max) {
        // The local copies must follow the new range, or the knob and labels would be placed for
        // the old one.
        super.setRange(min, max);
        this.min = min;
        this.max = max;
    }

    /**
     * Adds to SliderStyle a font for the mode-1 step numbers, a fill for modes 0 and 2, and the
     * three pieces of the mode-1 bar.
     */
    public static final class ValueSliderStyle extends SliderStyle {
        public BitmapFont font;

        public Drawable fill;

        // truong hop mode = 1 ( draw bar) thì draw kiểu này
        public Drawable startCap;

        /**
         * The mode-1 bar segment stretched from the start cap to the knob.
         */
        public Drawable middle;

        public Drawable endCap;
    }
}
