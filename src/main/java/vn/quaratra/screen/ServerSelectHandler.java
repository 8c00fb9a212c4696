/*
 * Handles a server picked from the list by storing it first. With no network it shows an option
 * dialog whose confirm runs ReconnectHandler; otherwise it registers a NetworkCallback as
 * GlobalService.pendingScreen, shows a persistent notice, and requests that server's info.
 */
package vn.quaratra.screen;

import vn.quaratra.dialog.Dialogs;
import vn.quaratra.network.GlobalService;
import vn.me.engine.net.ServerAddress;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.NetworkType;

final class ServerSelectHandler implements ValueCallback {
    ServerAddress selectedServer;
    final ServerListScreen owner;
    ServerSelectHandler(ServerListScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void accept(Object param) {
        this.selectedServer = (ServerAddress) param;
        if (Platform.instance.getNetworkType() == NetworkType.none) {
            Dialogs.showOptionDialog(LocalizedStrings.getText(674), new ReconnectHandler(this), (ValueCallback) null, true);
        } else {
            GlobalService.pendingScreen = new NetworkCallback(this);
            Dialogs.showPersistentNotice(LocalizedStrings.getText(55), true);
            GlobalService.requestServerInfo(this.selectedServer);
        }

    }
}
