package vn.quaratra.winfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.lanbevan.iwin.start.Start.steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.Bot;
import vn.me.engine.net.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EventRewardsTest {
    @Test
    public void roundsWonLightTheLanternFillCakeBoxesAndFlagsAndAPlayedMatchPaysItsBetsAndDividends() throws Exception {
        try (StandInServer server = StandInServer.start()) {
            StandInServer.Account alice = server.register("alice", "secret1");
            Device device = Start.launch(server);
            Start.logIn(device, "alice", "secret1");

            // four rounds of caro that bob gives up: each won round brings a moon cake and the next of the four flags
            Bot bob = Start.sitWithBot(device, 1, "wait 2", "swipe 0.25 -0.3", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "tap Carô");
            for (int round = 0; round < 4; round++) {
                if (round > 0) {
                    steps(device, "tap Tiếp tục", "wait 1");
                    bob.send(16, (byte) 1, (byte) 1, true);
                }
                steps(device, "wait 1", "tap Bắt đầu", "wait 1");
                bob.send(27, (byte) 1, (byte) 1);
                steps(device, "wait 1", "tap OK", "wait 1");
            }
            long money = StandInServer.START_MONEY + 400;
            assertEquals(money, alice.money);

            // the moon festival: three rounds light the lantern (5000), box 2 takes two of the four cakes (20000)
            String moon = steps(device, "back", "wait 1", "back", "wait 1", "tap Win Miễn phí", "wait 2", "tap Lanterns", "wait 2");
            assertTrue(moon, moon.startsWith("screen: MoonFestivalScreen") && moon.contains("label: Bánh: \n  label: 4\n"));
            assertTrue(steps(device, "nth 1 Nhận thưởng", "wait 1").contains("The lantern brings you 5000 Win."));
            moon = steps(device, "tap OK", "nth 2 Nhận thưởng", "wait 1");
            assertTrue(moon, moon.contains("The box brings you 20000 Win.") && moon.contains("label: Bánh: \n  label: 2\n"));
            assertEquals(money += 25000, alice.money);

            // independence day: the four flags make a national flag, claimed for 20000
            String flags = steps(device, "tap OK", "back", "wait 1", "tap Flags", "wait 2");
            assertTrue(flags, flags.startsWith("screen: IndependenceScene") && flags.contains("label: 1/1\n  label: 1/1\n  label: 1/1\n  label: 1/1\n"));
            assertTrue(steps(device, "tap Chúc mừng bạn ! Bấm để nhận thưởng", "wait 1").contains("1 national flags bring you 20000 Win."));
            assertEquals(money += 20000, alice.money);

            // match betting: a ticket on Brazil counts in the match's tickets; once Brazil wins the match, the bet pays;
            // a ticket on Spain, whose match is drawn, shows the draw on both teams
            String bets = steps(device, "tap OK", "back", "wait 1", "tap Bets", "wait 2", "tap Brazil", "wait 1", "tap Đặt cược", "wait 1");
            assertTrue(bets, bets.contains("label: Bet 1 tickets.") && bets.contains("label: 1 Vé\n  label: 0 Vé"));
            steps(device, "tap Đóng", "tap Spain", "wait 1", "tap Đặt cược", "wait 1");
            assertEquals(money += 500 - 1000, alice.money); // the quest that opened the screen paid 500
            server.decideMatch(1, 2, 0);
            server.decideMatch(3, 1, 1);
            bets = steps(device, "tap Đóng", "tap Cược của tôi", "wait 2", "tap Brazil", "wait 1");
            assertTrue(bets, bets.contains("label: Spain\n  label: + 1\n  label: 1 vé Thưởng\n  label: Hòa\n") && bets.contains("label: Italy\n  label: + 1\n  label: Hòa\n"));
            steps(device, "tap Spain", "wait 1");
            assertEquals(money += 1000, alice.money);

            // the stock market: 2 stocks of Brazil and 3 of Argentina bought after that match, then Argentina wins match 2:
            // my stocks show each holding's value and their total, and a tenth of the value for each win since the purchase
            steps(device, "back", "wait 1", "tap Stocks", "wait 2", "tap Brazil", "wait 1", "tap 1", "wait 1", "type 2", "tap Xong", "tap Mua", "wait 1");
            steps(device, "tap Đóng", "tap Argentina", "wait 1", "tap 1", "wait 1", "type 3", "tap Xong", "tap Mua", "wait 1");
            server.decideMatch(2, 1, 0);
            String mine = steps(device, "tap Đóng", "tap Cổ phiếu của tôi", "wait 2");
            assertTrue(mine, mine.contains("label: Tổng giá trị:\n  label: 5.000\n") && mine.contains("label: 2\n  label: 2.000\n  label: 0\n")
                    && mine.contains("label: 3\n  label: 3.000\n  label: 300\n"));
            assertEquals(money += 500 - 5000, alice.money);
            steps(device, "tap 300", "wait 1");
            assertEquals(money += 300, alice.money);
        }
    }
}
