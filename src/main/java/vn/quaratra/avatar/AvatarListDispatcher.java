/*
 * Routes avatar data from server messages to whichever screen is showing. dispatchCats copies the
 * non-null categories into a fresh Array. dispatchAvatars does the same for avatars and also
 * records a bought avatar's id in AvatarListAdapter.boughtAvatarId. Each then hands its array to
 * the main menu, board or profile screen. The lazily created instance holds no state, and both
 * dispatch methods are static.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.avatar.Avatar;
import iwin.vn.json.message.avatar.AvatarCat;
import iwin.vn.json.message.avatar.AvatarCatList;
import iwin.vn.json.message.avatar.AvatarList;

import vn.quaratra.game.screen.BoardScreen;
import vn.quaratra.screen.MainMenuScreen;
import vn.quaratra.screen.ProfileScreen;
import vn.lanbevan.iwin.GameController;

public final class AvatarListDispatcher {
    private static AvatarListDispatcher instance;

    public static AvatarListDispatcher getInstance() {
        if (instance == null) {
            instance = new AvatarListDispatcher();
        }
        return instance;
    }

    public static void dispatchCats(final AvatarCatList catList) {
        // Null or empty lists are dropped without touching any screen, so that screen keeps its
        // earlier categories.
        if (catList == null || catList.list == null || catList.list.size() <= 0) {
            return;
        }

        final Array<AvatarCat> cats = new Array<AvatarCat>();
        for (final AvatarCat cat : catList.list) {
            if (cat != null) {
                cats.add(cat);
            }
        }

        // Hand the categories to whichever screen is currently shown
        if (GameController.gameManager.getCurrentScreen() instanceof MainMenuScreen) {
            GameController.screenManager.mainMenuScreen.setAvatarCats(cats);
        } else if (GameController.gameManager.getCurrentScreen() instanceof BoardScreen) {
            ((BoardScreen) GameController.gameManager.getCurrentScreen()).setAvatarCats(cats);
        } else if (GameController.gameManager.getCurrentScreen() instanceof ProfileScreen) {
            ((ProfileScreen) GameController.gameManager.getCurrentScreen()).setAvatarCats(cats);
        }
    }

    public static void dispatchAvatars(final AvatarList avatarList) {
        if (avatarList == null || avatarList.list == null || avatarList.list.size() <= 0) {
            return;
        }

        final Array<Avatar> avatars = new Array<Avatar>();
        for (final Avatar avatar : avatarList.list) {
            if (avatar != null) {
                // If several avatars have bought equal to 1, the last one in the list wins. When
                // none does, the earlier boughtAvatarId is left unchanged.
                if (avatar.bought == 1) {
                    AvatarListAdapter.boughtAvatarId = avatar.id;
                }
                avatars.add(avatar);
            }
        }

        // On any screen other than these three, the avatars are discarded.
        if (GameController.gameManager.getCurrentScreen() instanceof MainMenuScreen) {
            GameController.screenManager.mainMenuScreen.setAvatars(avatars);
        } else if (GameController.gameManager.getCurrentScreen() instanceof BoardScreen) {
            ((BoardScreen) GameController.gameManager.getCurrentScreen()).setAvatars(avatars);
        } else if (GameController.gameManager.getCurrentScreen() instanceof ProfileScreen) {
            ((ProfileScreen) GameController.gameManager.getCurrentScreen()).setAvatars(avatars);
        }
    }
}
