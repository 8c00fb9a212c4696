/*
 * A scene2d action that records the CHIABAI sound event and returns true, so it finishes on its
 * first act call.
 */
package vn.quaratra.baicao;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.lanbevan.iwin.GameController;

final class ChiaBaiAction extends Action {
    final BaiCaoTable table;

    ChiaBaiAction(BaiCaoTable baicaotable) {
        this.table = baicaotable;
    }

    @Override
    public final boolean act(float f) {
        GameController.recordEvent(SoundEffect.CHIABAI);
        return true;
    }
}
