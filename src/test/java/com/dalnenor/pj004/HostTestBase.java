package com.dalnenor.pj004;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dalnenor.pj004.host.DeviceHost;
import com.dalnenor.pj004.item.area.Area;
import com.dalnenor.pj004.main.Player;
import com.dalnenor.pj004.world.World;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the game with the host stand-in as a fresh process would, and reads what it shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
	protected DeviceHost host;

	@Before
	public void startGame() {
		Player.initPlay(0, 1);
		Player.isThankYou = false;
		host = new DeviceHost();
		host.step("start");
	}

	/** From now on the device has no app that opens an address, as a device without an app store. */
	protected void noStore() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	protected String fact(String name) {
		return host.facts().get(name);
	}

	protected void steps(String... lines) {
		for (String line : lines) {
			host.step(line);
		}
	}

	/** Taps square (x, y) of the board, (0, 0) being bottom-left. */
	protected void tapSquare(int x, int y) {
		host.step("tap " + (1.6666f + x * 2.3333f) + " " + (4.9666f + y * 2.3333f));
	}

	protected World world() {
		return (World) DeviceHost.field(DeviceHost.field(host.activity, "screen"), "world");
	}

	/** Sets the board from three rows, top first, of O, X and . as the host prints it. */
	protected void setBoard(String rows) {
		Area[][] areas = (Area[][]) DeviceHost.field(world(), "areas");
		String[] r = rows.split("/");
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 3; x++) {
				areas[y][x].state = Area.State.values()[".OX".indexOf(r[2 - y].charAt(x))];
			}
		}
		assertEquals(rows, fact("board"));
	}

	/** Your mark on the board, O when you began. */
	protected char yourMark() {
		return world().isYourFirst ? 'O' : 'X';
	}
}
