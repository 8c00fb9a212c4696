/*
 * Relays a click on a row's action button to MyStockRow.sharedClickListener, passing the button's
 * user object, which is the MyStock bound by setStock. Nothing happens while no shared listener is
 * set.
 */
package vn.quaratra.stock.ui;

import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;

import vn.me.engine.ui.ValueCallback;

final class MyStockClickListener implements ValueCallback {
    final MyStockRow row;

    MyStockClickListener(MyStockRow row) {
        this.row = row;
    }

    @Override
    public final void accept(Object result) {
        if (MyStockRow.sharedClickListener != null)
            MyStockRow.sharedClickListener.accept(((ImageTextButton) result).getUserObject());
    }
}
