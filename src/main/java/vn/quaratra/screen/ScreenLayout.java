/*
 * Holds shared UI colours and layout metrics that screens read as statics. The metrics stay zero
 * until updateLayout() derives them from AbstractScreen's design width and height. They keep the
 * values from the last call, so it has to run before any layout reads them.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.graphics.Color;

import vn.me.engine.ui.AbstractScreen;

public final class ScreenLayout {
    /**
     * updateLayout reads AbstractScreen.designWidth, not this field, and never changes it.
     */
    public static int designWidth = 800;

    public static final Color textDark = Color.valueOf("313131");

    public static final Color textGray = Color.valueOf("575757");

    public static final Color textLight = Color.valueOf("9a9a9a");

    public static final Color errorRed = Color.valueOf("9d0f0f");

    public static final Color accentYellow = Color.valueOf("ffba00");

    public static final Color mutedRed = Color.valueOf("ad8e8e");

    public static final Color deepRed = Color.valueOf("9b1010");

    public static final Color highlightColor = accentYellow;

    public static final Color lightGreen = Color.valueOf("AAFF00");

    public static int padding;
    public static int minSize;
    public static int itemSize;
    public static int cellWidth;
    public static int innerSize;
    public static int smallSize;
    public static int headerHeight;
    public static int footerY;
    public static int wideWidth;
    public static int thirdWidth;
    public static int thirdHeight;
    public static int fifthWidth;
    public static int threeFifthsWidth;
    public static int oneThirdWidth;
    public static int gridColumns;
    public static int topBarHeight;
    public static boolean isWideScreen = false;

    // Recomputes all layout metrics from the current screen resolution
    public static void updateLayout() {
        // 640x480 gets a fixed set: padding 8, minSize 40, itemSize 48, cellWidth 48+16=64,
        // innerSize 40, smallSize 480/11=43, topBarHeight 120.
        if ((AbstractScreen.designWidth == 640) && (AbstractScreen.designHeight == 480)) {
            padding = 8;
            minSize = 40;
            itemSize = (AbstractScreen.designHeight / 10);
            cellWidth = Math.max(minSize, itemSize) + padding * 2;
            innerSize = (itemSize - padding);
            smallSize = (AbstractScreen.designHeight / 11);
            topBarHeight = 120;
        } else {
            // For example, at 800x480: padding is 10 (480 is neither below 480 nor at least 540)
            // and minSize is 60. The divisor is 8.5, so itemSize is round(56.47)=56 and cellWidth
            // is max(60,56)+30=90. innerSize is 480/9=53, smallSize is 46 and topBarHeight is 120.
            padding = AbstractScreen.designHeight < 320 ? 6 : (AbstractScreen.designHeight < 480) ? 8 :
                    (AbstractScreen.designHeight >= 540) ? 16 : 10;
            if (AbstractScreen.designHeight >= 640) {
                minSize = 70;
            } else if (AbstractScreen.designHeight >= 480) {
                minSize = 60;
            } else {
                minSize = 40;
            }
            float divisor = AbstractScreen.designHeight == 240 ? 8.0F : AbstractScreen.designHeight <= 320 ? 7.0F : AbstractScreen.designHeight <= 640 ? 8.5F : 9.0F;
            itemSize = Math.round(AbstractScreen.designHeight / divisor);
            cellWidth = Math.max(minSize, itemSize) + padding * 3;
            innerSize = (AbstractScreen.designHeight / (AbstractScreen.designHeight <= 320 ? 10 : 9));
            smallSize = (itemSize - padding);
            topBarHeight = (AbstractScreen.designWidth > 540 ? 120 : AbstractScreen.designWidth > 320 ? 80 : AbstractScreen.designWidth > 240 ? 60 : 40);
        }
        // Shared by both branches; integer division truncates, so width 800 gives wideWidth 533,
        // thirdWidth 266 and fifthWidth 160.
        wideWidth = (AbstractScreen.designWidth * 2 / 3);
        thirdWidth = (AbstractScreen.designWidth / 3);
        headerHeight = (AbstractScreen.designHeight / 7);
        footerY = (AbstractScreen.designHeight - itemSize);
        thirdHeight = (AbstractScreen.designHeight / 3);
        fifthWidth = (AbstractScreen.designWidth / 5);
        oneThirdWidth = (AbstractScreen.designWidth / 3);
        gridColumns = (AbstractScreen.designHeight == 240 ? 2 : AbstractScreen.designHeight == 480 ? 8 : 5);
        threeFifthsWidth = (AbstractScreen.designWidth * 3 / 5);
        // Float division: 800/480 ≈ 1.67 counts as wide, while 640/480 ≈ 1.33 does not.
        isWideScreen = ((float) AbstractScreen.designWidth / AbstractScreen.designHeight >= 1.6F);
    }
}
