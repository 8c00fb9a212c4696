/*
 * Handles a tap on a stock in the grid. It plays the click sound, records the tapped stock on the
 * screen and, if the stock can be bought, opens the buy dialog wired to the screen's buy listener.
 */
package vn.quaratra.stock.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.worldcup.stock.Stock;

import vn.lanbevan.iwin.GameController;

final class StockTapListener extends ActorGestureListener {
    final StockGameScreen screen;

    StockTapListener(StockGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        GameController.playClickEvent();
        // The tapped widget's user object must be a Stock.
        screen.selectedStock = (Stock) event.getListenerActor().getUserObject();
        // Only stocks marked buyable with an index above zero open the dialog; any other tapped
        // stock just becomes the selected stock.
        if (screen.selectedStock.getCanBuy() && screen.selectedStock.getStockIndex() > 0) {
            screen.buyDialog.configure(screen.selectedStock.getId().intValue(), screen.selectedStock.getName(), screen.selectedStock.getImgLink(),
                    screen.selectedStock.getPricePerStock().longValue(), 2, screen.buyListener);
            screen.addPanel(screen.buyDialog);
        }
    }
}
