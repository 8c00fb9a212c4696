/*
 * Handles touches on a GameItem. Touch down swaps in whichever pressed icon, frame and background
 * the style has. Touch up restores them, but keeps the pressed icon and frame while the item is
 * selected. A tap with a click listener set logs an analytics event, records a click sound event
 * and passes the item's type byte to that listener.
 */
package vn.quaratra.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.client.SoundManager;
import vn.lanbevan.iwin.AnalyticsLogger;
import vn.lanbevan.iwin.GameController;

/**
 * Click listener for Game Item.
 */
final class GameItemClickListener extends ActorGestureListener
{
    final GameItem item;

    GameItemClickListener(GameItem m)
    {
        item = m;
    }

    @Override
    public final void tap(InputEvent inputEvent, float screenX, float screenY, int touchPointer, int button)
    {
        if (item.clickListener != null)
        {
            // The event uses the current screen's name, the action "Click" and a label of "Game "
            // followed by the item's name.
            AnalyticsLogger.logEvent(GameController.gameManager.getCurrentScreen().getScreenName(), "Click", "Game " + item.gameName);
            GameController.recordEvent(SoundManager.SoundEffect.CLICK);
            item.clickListener.accept(item.itemType);
        }
    }

    @Override
    public final void touchDown(InputEvent inputEvent, float screenX, float screenY, int touchPointer, int button)
    {
        // Only styles that define a pressed variant change anything here.
        if (item.style.pressedIcon != null)
            item.iconImage.setDrawable(item.style.pressedIcon);
        if (item.style.pressedFrame != null)
            item.frameImage.setDrawable(item.style.pressedFrame);
        if (item.style.pressedBackground != null)
            item.setBackground(item.style.pressedBackground);
    }

    @Override
    public final void touchUp(InputEvent inputEvent, float screenX, float screenY, int touchPointer, int button)
    {
        // A selected item stays in its pressed look after release.
        if (item.style.pressedIcon != null)
            item.iconImage.setDrawable(item.selected ? item.style.pressedIcon : item.style.icon);
        else
            item.iconImage.setDrawable(item.style.icon);
        if (item.style.pressedFrame != null)
            item.frameImage.setDrawable(item.selected ? item.style.pressedFrame : item.style.frame);
        else
            item.frameImage.setDrawable(item.style.frame);
        // The normal background is always restored. When the style has none, this removes the
        // pressed background.
        item.setBackground(item.style.background);
    }
}
