/*
 * A one-step action that calls BaiCaoTable.clearDealing for its table and finishes at once by
 * returning true.
 */
package vn.quaratra.baicao;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RefreshAction extends Action {
    final BaiCaoTable table;

    RefreshAction(BaiCaoTable baicaotable) {
        this.table = baicaotable;
    }

    @Override
    public final boolean act(float f) {
        BaiCaoTable.clearDealing(table);
        return true;
    }
}
