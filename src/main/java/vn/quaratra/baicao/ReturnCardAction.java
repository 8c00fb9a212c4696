/*
 * When run, sends the player's three card values to the server, hides the squeeze button if none
 * of them is negative, and puts the given card back at the top edge of topTable. It returns true,
 * so it completes in a single act call.
 */
package vn.quaratra.baicao;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.game.screen.Card;
import vn.quaratra.game.board.GameRequests;

final class ReturnCardAction extends Action {
    final BaiCaoTable table;
    final Card cardRow;

    ReturnCardAction(BaiCaoTable baicaotable,Card cardRow) {
        this.table = baicaotable;
        this.cardRow= cardRow;
    }

    @Override
    public final boolean act(float f) {
        byte[] slots = new byte[3];
        slots[0] = table.cards[table.mySeatIndex].cardValue;
        slots[1] = table.cards[table.mySeatIndex + BaiCaoTable.columnCount].cardValue;
        slots[2] = table.cards[table.mySeatIndex + BaiCaoTable.columnCount * 2].cardValue;
        GameRequests.sendCardData(table.roomId, table.tableId, slots);
        // The loop ends with row at 3 only when every card in the player's column is zero or more.
        int row = 0;
        for (; row < 3; row++) {
            if (table.cards[table.mySeatIndex + row * BaiCaoTable.columnCount].cardValue < 0)
            	break;
        }

        if (row >= 3)
            table.squeezeButton.setVisible(false);
        cardRow.setY(this.table.topTable.getTop());
        
        return true;
    }

}
