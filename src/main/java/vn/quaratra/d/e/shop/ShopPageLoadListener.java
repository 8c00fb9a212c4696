/*
 * Load-more callback of the shop list: it requests the next page for the open tab, using the page
 * counter that updateItems advanced after the previous response.
 */
package vn.quaratra.d.e.shop;

import vn.quaratra.network.GlobalService;
import vn.me.engine.ui.ValueCallback;

final class ShopPageLoadListener implements ValueCallback {
    final ShopTabContainer container;

    ShopPageLoadListener(ShopTabContainer container) {
        this.container = container;
    }

    @Override
    public final void accept(Object o) {
        // Tabs 0 to 2 pass their own counters with categories 1, 2 and 3; tab 3 casts its counter
        // to a byte, which keeps only the low 8 bits, so page 128 is sent as -128; -1 requests
        // nothing.
        switch (container.selectedTab) {
            case 0:
                GlobalService.sendTableJoin(container.avatarNamPage, 1);
                break;
            case 1:
                GlobalService.sendTableJoin(container.avatarNuPage, 2);
                break;
            case 2:
                GlobalService.sendTableJoin(container.avatarDocPage, 3);
                break;
            case 3:
                GlobalService.sendItemRequest((byte) container.itemPage);
                break;
            default:
                return;
        }
    }
}
