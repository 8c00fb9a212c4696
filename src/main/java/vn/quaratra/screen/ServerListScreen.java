/*
 * Shows the fallback servers from GlobalService as a scrollable column of buttons, one per server,
 * each with an icon and the server name. A click passes that button's ServerAddress through
 * ServerClickListener to the single selectListener, a ServerSelectHandler. Back stops running
 * animations on the panel and content, sets them to their resting positions, and exits the app on
 * every platform except iOS.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;

import vn.lanbevan.iwin.AbstractBase;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;
import vn.me.engine.net.ServerAddress;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.quaratra.network.GlobalService;

public final class ServerListScreen extends AbstractTopDialog {
    /**
     * One handler instance serves every entry button, so it holds whichever server was clicked
     * last.
     */
    final ValueCallback selectListener = new ServerSelectHandler(this);
    private ScrollPane serverScroll;
    public ServerListScreen(IWinGame game) {
        super(game, LocalizedStrings.getText(316));
        this.background = new TextureRegionDrawable(GameAssets.backgroundRegion);
        Array servers = GlobalService.getFallbackServers();
        int cellW = (int) this.contentGroup.getWidth();
        int cellH = ScreenLayout.cellWidth;
        // The grid is at least as tall as the visible area, so a short list still starts at the
        // top; with content height 400 and cells 80 high, 3 servers give a grid of 400, while 10
        // servers give 800 and the pane scrolls.
        int gridH = (int) Math.max(this.contentGroup.getHeight(), servers.size * cellH);
        Group grid = new Group();
        grid.setSize(cellW, gridH);

        // Stack one button per server from the top of the grid downwards.
        for (int index = 0; index < servers.size; ++index) {
            ServerEntryButton entry = new ServerEntryButton((ServerAddress) servers.get(index), this.selectListener);
            entry.setSize(cellW, cellH);
            // Lays the entry out at its new size so the icon and label are arranged before it is
            // placed.
            entry.invalidate();
            entry.layout();
            // Entry i has its bottom at gridH minus height times (i + 1); with a grid of 400 and
            // height 80, the first three sit at y 320, 240 and 160.
            entry.setY(grid.getHeight() - entry.getHeight() * (float) (index + 1));
            grid.addActor(entry);
        }

        this.serverScroll = new ScrollPane(grid);
        this.serverScroll.setSize(this.contentGroup.getWidth(), this.contentGroup.getHeight());
        this.serverScroll.getStyle().background = new TextureRegionDrawable(GameAssets.backgroundRegion);
        this.contentGroup.addActor(this.serverScroll);
    }

    @Override
    public final void onLanguageChanged(Language language) {
        super.onLanguageChanged(language);
        this.setTitle(LocalizedStrings.getText(316));
    }

    @Override
    public final String getScreenName() {
        return "ServerScreen";
    }

    @Override
    public final void onBack() {
        // Clearing actions first keeps a running slide animation from moving the panel or content
        // after their positions are reset below.
        this.panel.clearActions();
        this.contentGroup.clearActions();
        this.panel.setY(this.header.getY());
        this.contentGroup.setY(0.0F);
        // Going back from the server list quits the app, except on iOS.
        if (Gdx.app.getType() != Application.ApplicationType.iOS) {
            Gdx.app.exit();
        } else if (GameController.fallbackScreen != null) {
            AbstractBase fallback = GameController.fallbackScreen;
        }

    }

    /**
     * Button bound to one server and one callback; both are fixed at construction and read by
     * ServerClickListener.
     */
    static final class ServerEntryButton extends Button {
        final ServerAddress server;
        final ValueCallback handler;
        /**
         * Static style shared by all entries; it is built when the class is first used, so the
         * GameAssets patches must be loaded by then.
         */
        private static final Button.ButtonStyle buttonStyle = new Button.ButtonStyle(new NinePatchDrawable(GameAssets.buttonUp), new NinePatchDrawable(GameAssets.buttonDown), null);

        private ServerEntryButton(ServerAddress server, ValueCallback handler) {
            super(buttonStyle);
            this.server = server;
            this.handler = handler;
            this.addListener(new ServerClickListener(this));
            Image icon = new Image(GameAssets.serverIcon);
            icon.setScaling(Scaling.none);
            Label nameLabel = WidgetFactory.createBackgroundLabel((Drawable) null, GameAssets.defaultFont, Color.BLACK, server.name);
            // Alignment 8 is the library's left value, so the name starts right after the icon.
            nameLabel.setAlignment(8);
            this.left();
            // Each cell, icon and label alike, is left-aligned and padded by twice the layout
            // padding.
            this.defaults().left().padLeft(ScreenLayout.padding * 2);
            this.add(icon);
            this.add(nameLabel).fill();
        }
    }
}
