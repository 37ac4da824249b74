/*
 * Drives the app under Robolectric with a chosen SIM operator code, then checks which launch path,
 * pay plug-in, exit flow and vibration the game picks for it. Before each test System.out is
 * swapped for an in-memory stream; after it, the stream is restored and the three billing classes'
 * static paid flags are cleared. Payment results sent to the native side appear as "GameJNI.post"
 * lines in that stream, and posts() collects them. Most tests call GameJNI's static entry points
 * only after startGame has built the game activity.
 */
package yct.game.fanekuai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgameLaunchActivity;
import cn.egame.terminal.paysdk.EgamePay;
import com.unicom.dcLoader.Utils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Holds everything printed during one test; posts() reads it and empties it.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;

	@Before
	public void captureOut() {
		stdout = System.out;
		// Autoflush makes each println land in out at once, so posts() never misses a line still
		// buffered.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restore() {
		System.setOut(stdout);
		// These flags are static and outlive a test, so a test that sets one would change later
		// tests' results without this reset.
		GameInterface.paid = false;
		EgamePay.paid = false;
		Utils.paid = false;
	}

	private static void setSim(String simOperator) {
		// The SIM must be set before an activity is built, since the game screen takes its
		// provider from the SIM.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
			.setSimOperator(simOperator);
	}

	private static XiaoFangKuai startGame(String simOperator) {
		setSim(simOperator);
		// setup() runs create, start and resume, so the content view and GameJNI's state exist
		// when this returns.
		return Robolectric.buildActivity(XiaoFangKuai.class).setup().get();
	}

	/** The results that the native game received through GameJNI.post since the last call. */
	private String posts() {
		StringBuilder results = new StringBuilder();
		// Example: output "GameJNI.post 1\nother\nGameJNI.post 0\n" gives "10", because results
		// are joined with no separator.
		for (String line : out.toString().split("\n")) {
			if (line.startsWith("GameJNI.post ")) {
				results.append(line.substring("GameJNI.post ".length()).trim());
			}
		}
		// Emptied so the next call sees only output printed after this one.
		out.reset();
		return results.toString();
	}

	/** Buys the item as the native game does, and lets the plug-in's 100 ms delay pass. */
	private static void pay(int point) {
		GameJNI.Pay(point);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static void answerExit(int button) {
		// The dialog is the one the latest GameJNI.Exit() showed, and clicking a button runs its
		// exit callback.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs work that the click queued on the main looper, such as a toast or finishing the
		// activity.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchOpensTheGameForMobile() {
		setSim("46000");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(XiaoFangKuai.class.getName(), next.getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void launchGoesThroughEgameForTelecom() {
		setSim("46003");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent egame = shadowOf(main).getNextStartedActivity();
		assertEquals(EgameLaunchActivity.class.getName(), egame.getComponent().getClassName());
		assertTrue(main.isFinishing());

		EgameLaunchActivity launch = Robolectric.buildActivity(EgameLaunchActivity.class, egame).setup().get();
		assertEquals(XiaoFangKuai.class.getName(),
			shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
		assertTrue(launch.isFinishing());
	}

	@Test
	public void gameScreenTakesTheProviderFromTheSim() {
		XiaoFangKuai game = startGame("46001");
		assertEquals(2, GameJNI.GetProvider());
		assertTrue(GameJNI.payInstance instanceof PayPluginunicom);
		assertEquals(game, GameJNI.activity.get());
		assertTrue(shadowOf(game).getContentView() instanceof Cocos2dxGLSurfaceView);
	}

	@Test
	public void mobilePay() {
		startGame("46002");
		GameInterface.paid = true;
		pay(9);
		assertEquals("购买道具：[010] 成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("1", posts());

		GameInterface.paid = false;
		pay(0);
		assertEquals("购买道具：[001] 失败！", ShadowToast.getTextOfLatestToast());
		assertEquals("0", posts());

		// An unknown point returns -1 at once, yet a "0" result is still posted to the native
		// side.
		assertEquals(-1, GameJNI.payInstance.pay(13));
		assertEquals("0", posts());
	}

	@Test
	public void unicomPay() {
		startGame("46001");
		Utils.paid = true;
		pay(9);
		assertEquals("1", posts());

		Utils.paid = false;
		pay(0);
		assertEquals("0", posts());

		assertEquals(-1, GameJNI.payInstance.pay(10));
		assertEquals("0", posts());
	}

	@Test
	public void telecomPay() {
		startGame("46003");
		EgamePay.paid = true;
		pay(9);
		assertEquals("道具别名：TOOL6", ShadowToast.getTextOfLatestToast());
		assertEquals("1", posts());

		EgamePay.paid = false;
		pay(4);
		assertEquals("支付失败：" + EgamePay.PAY_FAILED, ShadowToast.getTextOfLatestToast());
		// A failed telecom payment posts nothing, while the mobile and unicom plug-ins post "0" on
		// failure.
		assertEquals("", posts());

		assertEquals(-1, GameJNI.payInstance.pay(10));
		assertEquals("0", posts());
	}

	@Test
	public void mobileExitAsksFirst() {
		XiaoFangKuai game = startGame("46000");
		GameJNI.Exit();
		answerExit(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		// Cancelling leaves the game running, so a second Exit() can show a new dialog.
		assertFalse(game.isFinishing());

		GameJNI.Exit();
		answerExit(AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void telecomExitAsksFirst() {
		XiaoFangKuai game = startGame("46003");
		GameJNI.Exit();
		answerExit(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());

		GameJNI.Exit();
		answerExit(AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void unicomExitEndsAtOnce() {
		XiaoFangKuai game = startGame("46001");
		GameJNI.Exit();
		// Unicom shows no dialog; Exit() finishes the activity right away.
		assertTrue(game.isFinishing());
	}

	@Test
	public void moreGameOnlyForTelecom() {
		startGame("46000");
		GameJNI.MoreGame();
		assertEquals(0, ShadowToast.shownToastCount());

		// A second game is started in the same test; only its MoreGame() shows a toast.
		startGame("46003");
		GameJNI.MoreGame();
		assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void vibrate() {
		XiaoFangKuai game = startGame("46000");
		Vibrator vibrator = game.getSystemService(Vibrator.class);
		GameJNI.shake();
		// shake() is checked as a single 100 ms vibration.
		assertEquals(100, shadowOf(vibrator).getMilliseconds());

		GameJNI.Vibrate(new long[] {0, 50, 20}, true);
		// Passing true as the repeat argument is seen as repeat index 1.
		assertEquals(1, shadowOf(vibrator).getRepeat());
	}

	@Test
	public void umengLevelPrintsTheLevel() {
		GameJNI.umengLevel("7", 0);
		// No activity is started here, so this checks only the printed level.
		assertTrue(out.toString().contains("taskid ======= 7"));
	}
}
