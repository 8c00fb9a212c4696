/*
 * When called, ignores its argument and opens the squeeze overlay on the first of the player's
 * three cards, in row order, whose value is negative. It does nothing when all three are zero or
 * more.
 */
package vn.quaratra.baicao;

import vn.me.engine.ui.ValueCallback;

final class CardSlotCallback
    implements ValueCallback {
    final BaiCaoTable table;

    CardSlotCallback(BaiCaoTable baicaotable1) {
        this.table = baicaotable1;
    }

    @Override
    public final void accept(Object obj) {
        for(int i = 0; i < 3; i++) {
        	if(this.table.cards[BaiCaoTable.columnCount*i + this.table.mySeatIndex].cardValue < 0){
        		BaiCaoTable.showSqueezeOverlay(this.table, this.table.cards[BaiCaoTable.columnCount*i + this.table.mySeatIndex], this.table.cardResults[i]);
        		break;
        	}
        }
    }
}
