/*
 * A one-step action that resizes each of the player's three cards to cardScaleW by unitScale and
 * moves it to its slot position over 0.04 seconds. It then clears the dealing state and shows the
 * squeeze button, with text 647, if any of the three still has a negative value. Otherwise it
 * hides the button.
 */
package vn.quaratra.baicao;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import vn.quaratra.game.screen.Card;
import vn.quaratra.screen.LocalizedStrings;

final class UpdateSlotsAction extends Action {
    final BaiCaoTable table;

    UpdateSlotsAction(BaiCaoTable baicaotable1) {
        this.table = baicaotable1;
    }

    @Override
    public final boolean act(float delta) {
        int top = (int) table.topTable.getTop();
        for(int i=0;i<3;i++){
        	Card idx = table.cards[BaiCaoTable.columnCount*i + table.mySeatIndex];
        	idx.addAction(Actions.parallel(Actions.sizeTo(BaiCaoTable.cardScaleW, BaiCaoTable.unitScale, 0.04f)));
        	idx.addAction(Actions.moveTo(BaiCaoTable.slotPositions[table.mySeatIndex][i].x,BaiCaoTable.slotPositions[table.mySeatIndex][i].y, 0.04f));
        	// This runs before the queued moveTo first acts, and moveTo takes its start point on
        	// that first act. So the card animates from topTable's top edge to its slot.
        	idx.setY(top);
        }
        BaiCaoTable.clearDealing(table);
        int k = 0;
        for (; k < 3; k++) {
            if (table.cards[k * BaiCaoTable.columnCount + table.mySeatIndex].cardValue < 0)
            	break;
        }
        if (k >= 3) {
            table.squeezeButton.setVisible(false);
        } else {
            table.squeezeButton.setText(LocalizedStrings.getText(647));
            table.squeezeButton.setVisible(true);
        }
        return true;
    }
}
