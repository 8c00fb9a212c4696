/*
 * Selection callback for the shop list: it stores the chosen item on the container, logs it, and
 * opens an option dialog whose confirm and result callbacks act on that stored item.
 */
package vn.quaratra.d.e.shop;

import vn.quaratra.models.NumberedItem;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ViewUtils;
import vn.quaratra.dialog.Dialogs;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;

final class ShopItemClickListener implements ValueCallback {
    final ShopTabContainer container;

    ShopItemClickListener(ShopTabContainer container) {
        this.container = container;
    }

    @Override
    public final void accept(Object o) {
        // Stored before the dialog opens because ShopBuyConfirmListener reads
        // container.selectedItem, not the value passed here.
        container.selectedItem = (NumberedItem) o;

        Log2.logInfo("ShopTabContainer", ViewUtils.describe("click shop item", new Object[]{"_buyItem", container.selectedItem}));

        Dialogs.showOptionDialog(LocalizedStrings.getText(379),
                new ShopBuyConfirmListener(this),
                new ShopBuyResultListener(this),
                false);
    }
}
