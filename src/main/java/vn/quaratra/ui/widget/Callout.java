package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import vn.quaratra.screen.GameAssets;

/**
 * Table that draws a background, an optional inner fill and an arrow whose edge and place come
 * from position 0 to 10; -1 hides the arrow.
 */
public class Callout extends Table {

    /**
     * Bối cảnh của callout.
     */
    private Drawable background;
    /**
     * Bối cảnh phần bên trong của callout.
     */
    private Drawable innerDrawable;
    /**
     * Hình ảnh mũi tên được vẽ.
     */
    private TextureRegion arrow;
    /**
     * Lưu vị trí của mũi tên trên bối cảnh callout.
     */
    public int position, rotation, offsetY, offsetX;
    /**
     * Share bối cảnh dùng chung.
     */
    private static final NinePatchDrawable framePatch = new NinePatchDrawable(GameAssets.frameTexture);
    /**
     * Built when the class loads, so the GameAssets textures must be ready before any Callout is
     * first used; every Callout shares these instances.
     */
    private static final NinePatchDrawable fillPatch = new NinePatchDrawable(GameAssets.fillTexture);
    private static final TextureRegion defaultArrow = new TextureRegion(GameAssets.arrowTexture);
    /**
     * Kích thước mũi tên.
     */
    private int arrowSize = 0;

    /**
     * Khởi tạo Callout mặc định bối cảnh và mũi tên cho tất cả các Callout.
     *
     * @param width  chiều rộng của Callout.
     * @param height chiều cao của Callout.
     * @param pos    vị trí của mũi tên trên bối cảnh của Callout.
     */
    public Callout(float width, float height, int pos) {
        setSize(width, height);
        setClip(true);
        this.background = framePatch;
        this.innerDrawable = fillPatch;
        this.arrow = defaultArrow;
        // Must run after arrow is set, because layout reads the arrow size whenever position is 0
        // to 10.
        setPosition2(pos);
    }

    public final void setDefaultArrowSize() {
        // Sets how far the arrow overlaps the body, then reruns layout so the offsets take the new
        // size.
        arrowSize = 3;
        layout();
    }

    /**
     * Lưu vị tri mũi tên và vẽ lại
     *
     * @param pos vị trí của mũi tên.
     */
    public final void setPosition2(int pos) {
        this.position = pos;
        layout();
    }

    /**
     * Đổi bối cảnh và mũi tên, bỏ bối cảnh bên trong.
     *
     * @param bg    bối cảnh của Callout.
     * @param arrow mũi tên.
     */
    public final void setSkin(Drawable bg, TextureRegion arrow) {
        background = bg;
        // With no inner fill, only the given background is drawn behind the arrow.
        innerDrawable = null;
        this.arrow = arrow;
        layout();
    }

    /**
     * Vẽ callout trong phân chính của tầng hiện tại.
     *
     * @param batch       Đối tượng vẽ
     * @param parentAlpha giá trị alpha
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor());

        //Vẽ bối cảnh.
        if (background != null) {
            // Inset 2 px on each side: a 100 px wide Callout draws a 96 px background from x + 2.
            background.draw(batch, getX() + 2, getY() + 2,
                    getScaleX() * (getWidth() - 4), getScaleY() * (getHeight() - 4));
        }
        //Vẽ bối cảnh bên trong.
        if (innerDrawable != null) {
            innerDrawable.draw(batch, getX(), getY(),
                    getScaleX() * getWidth(), getScaleY() * getHeight());
        }// Vẽ mũi tên.
        // A position of -1 hides the arrow without touching the offsets.
        if (position != -1 && arrow != null) {
            batch.draw(arrow,
                    getX() + offsetX * getScaleX(), getY() + offsetY * getScaleY(),
                    getOriginX() + getScaleX() * arrow.getRegionWidth() / 2,
                    getOriginY() + getScaleY() * arrow.getRegionHeight() / 2,
                    getScaleX() * arrow.getRegionWidth(),
                    getScaleY() * arrow.getRegionHeight(),
                    getScaleX(), getScaleY(), rotation);
        }
        // Children are drawn last, so content sits on top of the background and the arrow.
        super.draw(batch, parentAlpha);
    }

    @Override
    public void layout() {
        super.layout();
        // Offsets are reset first so repeated layouts never add up; a position outside 0 to 10
        // leaves the arrow at the corner with no rotation.
        rotation = offsetX = offsetY = 0;
        if (arrow == null) {
            return;
        }
        switch (position) {
            case 0:
                rotation = -90;
                // Left edge: the arrow sits left of the body and overlaps it by arrowSize, e.g. a
                // 20 px arrow with arrowSize 3 gives offsetX -17.
                offsetX += arrowSize - arrow.getRegionWidth();
                // Near the top, 8 px below where a top-aligned arrow would sit.
                offsetY = (int) (offsetY + (getHeight() - arrow.getRegionHeight() - 8));
                break;
            case 1:
                rotation = -180;
                // Centred horizontally; the int cast drops the half pixel.
                offsetX = (int) (offsetX + (getWidth() - arrow.getRegionWidth()) / 2);
                offsetY = (int) (offsetY + (getHeight() - arrowSize));
                break;
            case 2:
                rotation = 90;
                // Right edge: starts arrowSize px inside the right border.
                offsetX = (int) (offsetX + (getWidth() - arrowSize));
                offsetY = (int) (offsetY + (getHeight() - arrow.getRegionHeight() - 8));
                break;
            case 3:
                rotation = -90;
                offsetX += arrowSize - arrow.getRegionWidth();
                offsetY = (int) (offsetY + (getHeight() - arrow.getRegionHeight()) / 2);
                break;
            case 4:
                rotation = 90;
                offsetX = (int) (offsetX + (getWidth() - arrowSize));
                offsetY = (int) (offsetY + (getHeight() - arrow.getRegionHeight()) / 2);
                break;
            case 5:
                rotation = -90;
                offsetX += arrowSize - arrow.getRegionWidth();
                offsetY += 8;
                break;
            case 6:
                rotation = 0;
                offsetX = (int) (offsetX + (getWidth() - arrow.getRegionWidth()) / 2);
                offsetY = (int) (offsetY + (arrowSize - arrow.getRegionHeight()));
                break;
            case 7:
                rotation = 90;
                offsetX = (int) (offsetX + (getWidth() - arrowSize));
                offsetY += 8;
                break;
            case 8:
                rotation = -180;
                offsetX += arrowSize + 5;
                offsetY = (int) (offsetY + (getHeight() - arrowSize));
                break;
            case 9:
                rotation = -180;
                // Keeps 5 px plus arrowSize clear of the right corner, mirroring case 8.
                offsetX = (int) (offsetX + (getWidth() - 5 - arrowSize - arrow.getRegionWidth()));
                offsetY = (int) (offsetY + (getHeight() - arrowSize));
                break;
            case 10:
                rotation = 0;
                // This offset uses the Callout's own x, so it changes with where the Callout is
                // placed.
                offsetX = (int) (offsetX + (getX() + arrowSize + 6));
                offsetY = (int) (offsetY + (arrowSize - arrow.getRegionHeight()));
                break;
        }
    }
}
