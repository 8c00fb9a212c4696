package vn.quaratra.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.StandInServer;
import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;

@RunWith(RobolectricTestRunner.class)
public class PokerRoundTest {
    @Test
    public void aRoundOfPokerStartsIsRaisedDealtToTheRiverAndShownDownWithNamedHands() throws Exception {
        System.setProperty("seed", "6"); // alice holds 3 Chuồn and J Bích, bob A Bích and 10 Chuồn; the board Q Bích 8 Rô 3 Cơ 6 Chuồn A Cơ
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = sit(server, device); // alice, the dealer and small blind, acts first
            assertTrue(device.show(), device.show().contains("label: Theo"));
            PokerTable table = (PokerTable) GameController.currentScreen; // the blinds' markers sit at their seats
            Image big = marker(table.getRoot(), GameAssets.bigBlindRegion), small = marker(table.getRoot(), GameAssets.smallBlindRegion);
            assertEquals(table.findSeatByPlayer(bob.account.id).getRight() - big.getWidth(), big.getX(), 0.5f);
            assertEquals(table.findSeatByPlayer(alice.id).getRight() - small.getWidth(), small.getX(), 0.5f);
            // she raises by the least raise: 50 to call the big blind and 100 more; bob calls
            Start.steps(device, "tap Nâng", "wait 1", "tap OK", "wait 1");
            assertTrue(device.show(), device.show().contains("label: Bỏ lượt tố")); // the flop: bob checked, her turn
            Start.steps(device, "tap Bỏ lượt tố", "wait 1", "tap Bỏ lượt tố", "wait 1", "tap Bỏ lượt tố", "wait 3"); // turn, river
            String screen = device.show();
            assertEquals(StandInServer.START_MONEY - 200, alice.money); // bob's aces take the pot of 400, raise included
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
            assertTrue(screen, screen.contains(String.format(java.util.Locale.GERMANY, "label: %,d", alice.money)));
            boolean named = false; // bob's hand is shown by the name the hand rules give it
            for (int name = 616; name <= 624; name++) named |= screen.contains("label: " + LocalizedStrings.getText(name) + "\n");
            assertTrue(screen, named);
        } finally {
            System.clearProperty("seed");
        }
    }

    @Test
    public void aHandLeftInAfterAFoldIsNamedFromTheBoardDealtSoFar() throws Exception {
        System.setProperty("seed", "333"); // bob holds J Rô; the flop 4 Chuồn A Chuồn J Cơ; the turn and river, never dealt, would fill his house
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            sit(server, device);
            String screen = Start.steps(device, "tap Nâng", "wait 1", "tap OK", "wait 1", "tap Úp bỏ", "wait 1"); // she folds on the flop
            assertEquals(StandInServer.START_MONEY - 200, alice.money);
            assertTrue(screen, screen.contains("label: " + LocalizedStrings.getText(624) + "\n")); // a pair of jacks
        } finally {
            System.clearProperty("seed");
        }
    }

    @Test
    public void handsTheRulesCallEqualAreDecidedByTheRestOfTheirCardsOrSplitThePot() throws Exception {
        System.setProperty("seed", "2"); // alice Q Chuồn 4 Rô, bob 7 Rô 10 Bích; the board 5 Rô 2 Bích 6 Cơ A Chuồn J Cơ
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Bot bob = sit(server, device);
            String[] checkedDown = {"tap Theo", "wait 1", "tap Bỏ lượt tố", "wait 1", "tap Bỏ lượt tố", "wait 1", "tap Bỏ lượt tố", "wait 3"};
            Start.steps(device, checkedDown);
            assertEquals(StandInServer.START_MONEY + 100, alice.money); // both ace-jack high: her queen takes the pot
            // the next round: alice 3 Bích 4 Chuồn, bob 3 Chuồn 4 Rô; the board 2 Chuồn J Cơ 9 Chuồn 6 Cơ 6 Chuồn
            System.setProperty("seed", "329");
            Start.steps(device, "wait 3");
            Start.steps(device, checkedDown);
            assertEquals(StandInServer.START_MONEY + 100, alice.money); // both J 9 6 6 4: the pot is split
            assertEquals(2 * StandInServer.START_MONEY, alice.money + bob.account.money);
        } finally {
            System.clearProperty("seed");
        }
    }

    @Test
    public void eachPlayerIsToldHisBestHandAsEachStreetIsDealt() throws Exception {
        System.setProperty("seed", "13"); // alice holds 7 Bích and 3 Chuồn; the board 6 Chuồn J Bích J Chuồn Q Chuồn 2 Chuồn
        try (StandInServer server = StandInServer.start()) {
            server.register("alice", "secret1");
            Device device = Start.launch(server);
            sit(server, device);
            String pair = "label: " + LocalizedStrings.getText(624) + "\n", flush = "label: " + LocalizedStrings.getText(620) + "\n";
            String screen = Start.steps(device, "tap Theo", "wait 1"); // the flop: bob checked, her turn
            assertTrue(screen, screen.contains(pair)); // a pair of jacks
            screen = Start.steps(device, "tap Bỏ lượt tố", "wait 1", "tap Bỏ lượt tố", "wait 1"); // the river, her turn
            assertTrue(screen, screen.contains(flush) && !screen.contains(pair)); // a club flush, before the showdown
        } finally {
            System.clearProperty("seed");
        }
    }

    /** The image on the table that shows this region. */
    private static Image marker(Group group, TextureRegion region) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == region) return (Image) actor;
            Image found = actor instanceof Group ? marker((Group) actor, region) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Alice logs in and sits at a Poker table (100); bob, a bot playing as a person would, sits too: the round starts by itself. */
    private static Bot sit(StandInServer server, Device device) throws Exception {
        Start.logIn(device, "alice", "secret1");
        Start.steps(device, "wait 2", "swipe 0.7 -0.3", "tap Poker", "wait 2", "tap 100", "wait 2");
        Bot bob = new Bot(server, "bob");
        bob.join(4, 1);
        bob.plays();
        device.pump.run(2);
        return bob;
    }
}
