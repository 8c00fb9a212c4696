/*
 * A table that, after drawing its children, draws the avatar region beside the row button checked
 * in FriendRow's shared button group. The button and the scroll view are both mapped to stage
 * coordinates so their positions can be compared. The marker's right edge lines up one pixel past
 * the button's right edge, it is centred vertically on the button, and it is tinted with this
 * table's colour times parent alpha.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Pools;

final class SelectedButtonArrow extends Table {

    final FriendScreen owner;

    SelectedButtonArrow(FriendScreen screen) {
        owner = screen;
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (FriendScreen.FriendRow.buttonGroup.getChecked() != null) {
            Button checkedButton = FriendScreen.FriendRow.buttonGroup.getChecked();
            // A button not on a stage has no stage position, so nothing is drawn for it.
            if (checkedButton.getStage() != null) {
                Vector2 buttonOrigin = (Vector2) Pools.obtain(Vector2.class);
                // For an unscaled, unrotated button, localToParentCoordinates adds its position
                // back, giving (0,0). localToStageCoordinates then maps that point to the button's
                // bottom-left in stage space.
                buttonOrigin.set(-checkedButton.getX(), -checkedButton.getY());
                Vector2 buttonPos = checkedButton.localToStageCoordinates(checkedButton.localToParentCoordinates(buttonOrigin));
                Vector2 scrollOrigin = (Vector2) Pools.obtain(Vector2.class);
                scrollOrigin.set(-this.owner.scrollView.getX(), -this.owner.scrollView.getY());
                Vector2 scrollPos = this.owner.scrollView.localToStageCoordinates(this.owner.scrollView.localToParentCoordinates(scrollOrigin));
                // Only draw while the checked button is still inside the visible scroll area
                if (buttonPos.y + (checkedButton.getHeight() + FriendScreen.FriendRow.avatarRegion.getRegionHeight()) / 2.0F < scrollPos.y + this.owner.scrollView.getHeight()) {
                    Color color = getColor();
                    batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
                    batch.draw(FriendScreen.FriendRow.avatarRegion, buttonPos.x + checkedButton.getWidth() + 1.0F - FriendScreen.FriendRow.avatarRegion.getRegionWidth(), buttonPos.y + (checkedButton.getHeight() - FriendScreen.FriendRow.avatarRegion.getRegionHeight()) / 2.0F);
                    // The batch colour is restored so later draws are not tinted.
                    batch.setColor(color);
                }
            }
        }
    }
}
