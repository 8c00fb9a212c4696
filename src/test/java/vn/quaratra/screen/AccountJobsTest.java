package vn.quaratra.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.start.Device;
import vn.lanbevan.iwin.start.Start;
import vn.me.engine.net.StandInServer;

/** The account jobs, from the start against the server stand-in: server, register, login, forgot password, social login, characters. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Replaced before each test by start(); every Start call in a test talks to this server
     * through the device.
     */
    private StandInServer server;
    private Device device;

    /**
     * Runs before each test, so each one begins at the app's first screen against its own server.
     */
    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        device = Start.launch(server);
    }

    /**
     * Runs after each test, passing or failing, so the server of one test never outlives it.
     */
    @After
    public void stop() throws Exception {
        server.close();
    }

    @Test
    public void theServerIsChosenFromTheSettingsListAndTheMainMenuShowsTheUsersNameMoneyAndGames() {
        // The account's money is set directly on the server record; 1234567 must come back on the
        // menu as "1.234.567 Win", with dots between the thousands.
        server.register("alice", "secret").money = 1234567;
        // Opening the login form and backing out of it reaches the screen that lists the server
        // choice checked next.
        Start.steps(device, "tap ĐĂNG NHẬP", "wait 1.5", "back");
        String screen = device.show();
        assertTrue(screen, screen.contains("label: Máy chủ") && screen.contains("label: Local"));
        Start.steps(device, "tap Local", "tap Local", "tap Tên đăng nhập", "wait 1.5", "type alice", "tap Xong", "wait 1", "type secret", "tap Xong", "wait 2");
        screen = device.show();
        assertTrue(screen, screen.startsWith("screen: MainMenuScreen"));
        assertTrue(screen, screen.contains("label: Local"));
        assertTrue(screen, screen.contains("label: alice\n"));
        assertTrue(screen, screen.contains("label: 1.234.567 Win"));
        assertTrue(screen, screen.contains("label: TLMN\n") && screen.contains("label: Phỏm") && screen.contains("label: Cờ Tướng"));
    }

    @Test
    public void aGoneServerIsReplacedByTheFetchedServerListAndMoreGamesComeFromTheGameSupportInfo() throws Exception {
        // the server moves: the saved address answers no more; the build's config lists only the server's games (AllGames=false)
        Start.steps(device, "moved");
        GameController.useCustomFilter = false;
        server.register("alice", "secret");
        Start.logIn(device, "alice", "secret");
        String screen = device.show();
        // The saved address no longer answers, so this login attempt fails with the text of string
        // 54.
        assertTrue(screen, screen.contains("label: " + LocalizedStrings.getText(54)));
        // the server list fetched meanwhile (the server's new address) is saved, and the next try logs in there
        assertEquals(server.address(), RuntimeEnvironment.getApplication().getSharedPreferences("iWinPreferences", Context.MODE_PRIVATE).getString("12", null));
        // The second attempt goes to the address saved above and reaches the main menu.
        screen = Start.steps(device, "tap OK", "tap Đăng nhập", "wait 2");
        assertTrue(screen, screen.startsWith("screen: MainMenuScreen") && screen.contains("label: Local\n"));
        // "more games": the server's game-support info lists the stock game and match bets too
        screen = Start.steps(device, "swipe 0.7 -0.3", "swipe 0.7 -0.3", "swipe 0.7 -0.3", "nth 1 Game khác", "wait 1", "tap Có", "wait 2");
        // String 977 is a format filled with 2 by String.format, so the screen must hold exactly
        // that rendered line.
        assertTrue(screen, screen.contains("label: " + String.format(LocalizedStrings.getText(977), 2)));
        assertTrue(screen, screen.contains("label: Cổ phiếu") && screen.contains("label: Cược Chấp"));
    }

    @Test
    public void registerRefusesATakenNameWithSuggestionsAndAMismatchedRepeatThenTheNewAccountLogsIn() {
        // With "bob" taken, typing it in the register form makes the server answer with
        // alternatives, shown as buttons.
        server.register("bob", "x");
        Start.steps(device, "tap Đăng ký", "wait 1.5", "type bob", "tap Xong", "wait 1");
        String screen = device.show();
        assertTrue(screen, screen.contains("button: bob1") && screen.contains("button: bob2"));
        // The repeat "secre" is one letter short of "secret", so registration must stop at the
        // form.
        Start.steps(device, "tap bob1", "wait 1", "type secret", "tap Xong", "wait 1", "type secre", "tap Xong", "wait 1");
        screen = device.show();
        assertTrue(screen, screen.contains("field: bob1") && screen.contains("label: " + LocalizedStrings.getText(226)));
        // The mismatch is caught before any request creates the account on the server.
        assertNull(server.account("bob1"));
        // Only the repeat field is typed again; once it matches, the account is created.
        Start.steps(device, "tap Nhập lại mật khẩu", "wait 1.5", "type secret", "tap Xong", "wait 1");
        assertNotNull(server.account("bob1"));
        screen = device.show();
        // After registering, the app returns to the login form with the new name already filled
        // in.
        assertTrue(screen, screen.startsWith("screen: LoginAccountScreen") && screen.contains("field: bob1"));
        Start.steps(device, "tap Không", "tap Đăng nhập", "wait 2");
        screen = device.show();
        assertTrue(screen, screen.startsWith("screen: MainMenuScreen") && screen.contains("label: bob1\n"));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersReasonAndARememberedLoginLogsInOnTheNextStart() {
        server.register("alice", "secret");
        // One letter short of the registered password.
        Start.logIn(device, "alice", "secre");
        String screen = device.show();
        // "Wrong password." is the server's own reason, shown as the server sent it.
        assertTrue(screen, screen.startsWith("screen: LoginAccountScreen") && screen.contains("label: Wrong password."));
        // the password typed again, in place of the wrong one
        Start.steps(device, "tap Mật khẩu", "wait 1.5", "type secret", "tap Xong", "wait 2");
        screen = device.show();
        assertTrue(screen, screen.startsWith("screen: MainMenuScreen") && screen.contains("label: alice\n"));
        // the next start: the program logs in by itself with what it remembered
        device = Start.launch(server);
        Start.steps(device, "wait 2");
        screen = device.show();
        assertTrue(screen, screen.startsWith("screen: MainMenuScreen") && screen.contains("label: alice\n"));
    }

    @Test
    public void forgotPasswordSendsTheSmsTheServerAnswers() {
        server.register("alice", "secret");
        String screen = Start.steps(device, "tap Quên mật khẩu", "wait 1.5", "type alice", "tap Xong", "wait 1", "tap Có", "wait 1.5", "tap Có", "wait 1");
        // The device records the outgoing sms; its number and body come from the server's answer
        // to the forgot-password request.
        assertTrue(screen, screen.contains("sms sent to 8100: MK alice"));
    }

    @Test
    public void facebookLoginRegistersTheFirstTimeAndLogsInOnTheNextStart() {
        // the login form's way back: "Trở về" and the back key lead to the first screen, where Facebook is
        String screen = Start.steps(device, "tap ĐĂNG NHẬP", "wait 1.5", "back", "tap Trở về", "wait 1");
        // Both ways back, the "Trở về" button here and two back presses below, must land on
        // LoginScreen.
        assertTrue(screen, screen.startsWith("screen: LoginScreen"));
        screen = Start.steps(device, "tap ĐĂNG NHẬP", "wait 1.5", "back", "back", "wait 1");
        assertTrue(screen, screen.startsWith("screen: LoginScreen"));
        // The Facebook button, found by its asset path, leads straight to registration because no
        // account is linked to this login yet.
        Start.steps(device, "tap login-screen/mh_dangnhap_btn_facebook", "wait 1.5");
        screen = device.show();
        assertTrue(screen, screen.startsWith("screen: RegisterScreen"));
        // Name, password and the repeated password are typed in that order, each closed with
        // "Xong".
        Start.steps(device, "type fbuser", "tap Xong", "wait 1", "type secret", "tap Xong", "wait 1", "type secret", "tap Xong", "wait 2");
        screen = device.show();
        assertTrue(screen, screen.startsWith("screen: MainMenuScreen") && screen.contains("label: fbuser\n"));
        // The relaunch logs in by itself, proving the first Facebook login was remembered.
        device = Start.launch(server);
        Start.steps(device, "wait 2");
        screen = device.show();
        assertTrue(screen, screen.startsWith("screen: MainMenuScreen") && screen.contains("label: fbuser\n"));
    }

    @Test
    public void googleLoginRegistersTheFirstTimeAndLogsInOnTheNextStart() {
        Start.steps(device, "tap login-screen/mh_dangnhap_btn_google", "wait 2");
        String screen = device.show();
        // Google login first shows this notice; registration follows once it is dismissed with OK.
        assertTrue(screen, screen.contains("label: Choose a name and a password for this account."));
        Start.steps(device, "tap OK", "wait 1.5", "type gguser", "tap Xong", "wait 1", "type secret", "tap Xong", "wait 1", "type secret", "tap Xong", "wait 2");
        screen = device.show();
        assertTrue(screen, screen.startsWith("screen: MainMenuScreen") && screen.contains("label: gguser\n"));
        device = Start.launch(server);
        Start.steps(device, "wait 2");
        screen = device.show();
        assertTrue(screen, screen.startsWith("screen: MainMenuScreen") && screen.contains("label: gguser\n"));
    }

    @Test
    public void aQuestOpensCharacterCreationAndTheNewCharacterIsListedAndChosen() {
        // the character is linked to the account its access token names (the stand-in refuses an unknown one)
        server.register("alice", "secret");
        Start.logIn(device, "alice", "secret");
        Start.steps(device, "wait 1", "tap Win Miễn phí", "wait 2", "drag Match bets 0 300", "tap New character", "wait 1");
        String screen = Start.steps(device, "tap Tên nhân vật", "wait 1.5", "type Hero", "tap Xong", "tap Tiếp theo", "wait 2");
        // "Hero" was typed but "hero" is listed and exists on the server below, so the name
        // arrives in lower case.
        assertTrue(screen, screen.startsWith("screen: UserCharacterScreen") && screen.contains("label: hero\n"));
        assertNotNull(server.account("hero"));
        screen = Start.steps(device, "tap hero", "wait 1");
        assertTrue(screen, screen.contains("label: " + LocalizedStrings.getText(500)));
        // Tapping the listed character links it to alice's server account.
        assertEquals("hero", server.account("alice").character);
        // the character's name on the main menu once back there
        screen = Start.steps(device, "tap OK", "back", "back", "back", "wait 1");
        // Back on the menu, the character's name takes the place of the login name.
        assertTrue(screen, screen.startsWith("screen: MainMenuScreen") && screen.contains("label: hero\n") && !screen.contains("label: alice\n"));
    }
}
