/*
 * Gives an avatar category cell its touch behaviour: pressing dims it to 70% opacity, and
 * releasing or panning restores it. A tap plays the click sound, sends a GET_AVA request for the
 * tapped category's id and switches the current screen's avatar panel to tab 3.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.avatar.AvatarCat;

import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.network.GlobalService;
import vn.quaratra.screen.MainMenuScreen;
import vn.quaratra.screen.ProfileScreen;
import vn.lanbevan.iwin.GameController;

final class AvatarCategoryListener extends ActorGestureListener {
    final AvatarCategoryCell cell;

    AvatarCategoryListener(final AvatarCategoryCell cell) {
        this.cell = cell;
    }

    @Override
    public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        // Panning restores full opacity, so a drag that began as a press does not leave the cell
        // dimmed.
        cell.getColor().a = 1f;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        GameController.playClickEvent();
        final AvatarCat cat = (AvatarCat) cell.getUserObject();
        // A cell that was never bound has no category, so the tap only plays the sound.
        if (cat == null) {
            return;
        }

        final int id = cat.id;
        final AvatarCat catRequest = new AvatarCat();
        catRequest.id = id;
        GlobalService.sendJsonRequest(new JsonMessage("GET_AVA", catRequest).toJson());

        // Main menu, board and profile screens each reach their own avatar panel. On any other
        // screen the request is still sent but no tab is switched.
        if (GameController.gameManager.getCurrentScreen() instanceof MainMenuScreen) {
            GameController.screenManager.mainMenuScreen.getAvatarPanel().showTab(3, true);
        } else if (GameController.gameManager.getCurrentScreen() instanceof BoardScreen) {
            ((BoardScreen) GameController.gameManager.getCurrentScreen()).getAvatarPanel().showTab(3, true);
        } else if (GameController.gameManager.getCurrentScreen() instanceof ProfileScreen) {
            ((ProfileScreen) GameController.gameManager.getCurrentScreen()).getAvatarEditor().showTab(3, true);
        }
    }

    @Override
    public final void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        cell.getColor().a = 0.7f;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        cell.getColor().a = 1f;
    }
}
