/*
 * Base screen that is also its own scene2d Stage. Each frame, render runs updateInput (actions
 * plus optional accelerometer sampling), clears to black and draws; hide disposes the screen,
 * which clears its actors. Every actor, action and listener goes into one private root group that
 * sits under the Stage's real root, so getRoot, getActors and clear all act on that group. Static
 * state is shared by all screens: the design size, the window stack that back or escape pops, the
 * orientation set by resize, and the default language that show applies. Subclasses supply
 * getScreenName and onLanguageChanged and may override onOrientationChanged.
 */
package vn.me.engine.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import vn.me.engine.platform.Platform;
import vn.me.engine.util.Log2;

public abstract class AbstractScreen<T> extends Stage implements Screen {
	public enum ScreenOrientation {
		SCREEN_ORIENTATION_LANDSCAPE(0),
		SCREEN_ORIENTATION_PORTRAIT(1);
		ScreenOrientation(int value) {
			this.value = value;
		}
		private int value;
	}
	
	/** The game this screen belongs to. */
	public final T		game;
	/**
	 * Shared by every screen and read at construction by the viewport and by BackgroundGroup's
	 * no-argument size. resize swaps the two when the orientation flips, so 800x480 becomes
	 * 480x800 on a change from landscape to portrait.
	 */
	public static int designWidth = 800;
	public static int designHeight = 480;
	/**
	 * Static stack of open windows shared across screens; closeTopWindow pops the last one pushed.
	 */
	public static Array<Window> windowStack = new Array<>();
	/**
	 * Language each screen adopts when shown; setLanguage on any screen updates it.
	 */
	private static Language defaultLanguage = Language.vi;
	private Language language = defaultLanguage;
	/**
	 * Null until the first resize, so that first call never swaps the design size.
	 */
	private static ScreenOrientation orientation = null;
	public static Dialog dialog;

	protected Image backgroundImage;
	/**
	 * Holds every actor added to the screen; the Stage's own root holds only this group.
	 */
	private Group rootGroup;

	public boolean accelerometerEnabled = false;

	/**
	 * The viewport stretches the design size to the window. The root group's own addActor call
	 * lands on the Stage's real root because addActor special-cases rootGroup, which must already
	 * be assigned at that point.
	 */
	public AbstractScreen(final T g) {
		super(new ScalingViewport(Scaling.stretch, designWidth, designHeight, new OrthographicCamera()));

		game 	= g;

		windowStack.ordered = true;
		
		rootGroup = new Group();
		rootGroup.setSize(getWidth(), getHeight());
		addActor(rootGroup);
	}
	
	/** Adds the actor and moves it to the bottom of the root's children so it is drawn first. */
	private void bringToFront(Actor actor) {
		addActor(actor);
		
		Group root = getRoot();
		Array<Actor> children = root.getChildren();
		for (int i = 0; i < children.size; ++i) {
			if (children.get(i) == actor) {
				children.removeValue(actor, true);
			}
		}
		children.insert(0, actor);

	}
	
	public static void removeActor(Actor actor) {
		actor.remove();
	}

	/**
	 * Advances actions. Then, when enabled and the device has an accelerometer, it samples at most
	 * once per 100 ms; lastShakeTime starts at -1, so the first sample always runs. The force is
	 * the change in the summed axes: a sum going from 9.8 to 12.3 gives 2.5.
	 */
	public void updateInput(float delta) {
		act(delta);

		if (accelerometerEnabled && Gdx.input.isPeripheralAvailable(Input.Peripheral.Accelerometer)) {
			long currentTime = System.currentTimeMillis();
			// Only check at 100 ms intervals
			if ((currentTime - lastShakeTime) < 100) {
				return;
			}
			long legitTime = lastShakeTime;
			lastShakeTime = currentTime;

			// Get the current + last accelerometer coordinates
			accelX = Gdx.input.getAccelerometerX();
			accelY = Gdx.input.getAccelerometerY();
			accelZ = Gdx.input.getAccelerometerZ();

			// Determine the force
			float total = (accelX+accelY+accelZ) - (lastAccelX+lastAccelY+lastAccelZ);
			float force = Math.abs(total);

			// Set the last position coordinates
			lastAccelX = accelX;
			lastAccelY = accelY;
			lastAccelZ = accelZ;
		}
	}

	private float accelX;

	private float accelY;

	private float accelZ;

	private float lastAccelX;

	private float lastAccelY;

	private float lastAccelZ;

	private long lastShakeTime = -1;

	/**
	 * On first use it creates the image sized to the stage and puts it under all other actors. If
	 * the image was later detached, for example by clear, it is placed underneath again. Otherwise
	 * only the drawable changes and the draw order stays.
	 */
	public final void setBackground2(Drawable bgDrawable) {
		if (backgroundImage == null) {
			backgroundImage = new Image(bgDrawable);
			backgroundImage.setBounds(0, 0, getWidth(), getHeight());
			bringToFront(backgroundImage);
		} else if (backgroundImage.getParent() == null) {
			backgroundImage.setDrawable(bgDrawable);
			bringToFront(backgroundImage);
		} else {
			backgroundImage.setDrawable(bgDrawable);
		}
	}

	/** Set the theme of the screen every time it is selected. */
	@Override
	public void show () {
		Gdx.app.log(game.getClass().getName(), "Showing screen: " + this.getClass().getName());

		// Input reaches this stage only after show.
		Gdx.input.setInputProcessor(this);

		// Brings this screen in line with a language chosen on another screen, which fires
		// onLanguageChanged.
		if (language != defaultLanguage) {
			setLanguage(defaultLanguage);
		}
	}

	@Override
	public void render (float delta) {
		// Actions and input update before the clear and draw, so the frame shows this tick's
		// state.
		updateInput(delta);
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		draw();
	}

	protected void onOrientationChanged(ScreenOrientation orientation) {
		
	}

	@Override
	public void hide () {
		Gdx.app.log(game.getClass().getName(), "Hiding screen: " + this.getClass().getName());
		// Hiding disposes, which empties the root group, so a screen shown again must rebuild its
		// actors.
		dispose();
	}

	@Override
	public void pause () {
		Gdx.app.log(game.getClass().getName(), "Pausing screen: " + this.getClass().getName());
	}

	@Override
	public void resize (int width, int height) {
		Gdx.app.log(game.getClass().getName(), "Resizing screen: "
			+ this.getClass().getName() + " to: " + width + " x " + height);

		// Square windows count as landscape. The design size is swapped only on a real flip from
		// the previous orientation, while onOrientationChanged runs on every resize.
		if(width>=height) {
			if(orientation == ScreenOrientation.SCREEN_ORIENTATION_PORTRAIT) {
				int temp = designWidth;
				designWidth = designHeight;
				designHeight = temp;
			}
			orientation = ScreenOrientation.SCREEN_ORIENTATION_LANDSCAPE;
			onOrientationChanged(orientation);
			Log2.logInfo("Abtract Screen", "onScreenOrientationChangedToLandscape");
		}else {
			if(orientation == ScreenOrientation.SCREEN_ORIENTATION_LANDSCAPE) {
				int temp = designWidth;
				designWidth = designHeight;
				designHeight = temp;
			}
			orientation = ScreenOrientation.SCREEN_ORIENTATION_PORTRAIT;
			onOrientationChanged(orientation);
			Log2.logInfo("Abtract Screen", "onScreenOrientationChangedToPortrait");
		}
		// The existing viewport keeps the world size it was built with; true recenters the camera.
		getViewport().update(width, height, true);

	}

	@Override
	public void resume () {
		Gdx.app.log(game.getClass().getName(), "Resuming screen: " + this.getClass().getName());
	}

	public abstract String getScreenName();

	/**
	 * Removes the most recently pushed window from its parent; returns false when the shared stack
	 * is empty.
	 */
	protected boolean closeTopWindow() {
		if (windowStack.size > 0) {
			windowStack.pop().remove();

			return true;
		}

		return false;
	}
	
	/**
	 * Touching anything but a TextField while another actor holds keyboard focus drops that focus,
	 * first hiding the onscreen keyboard if the focus was a text field. Touches on the focused
	 * actor itself or on any TextField keep the focus.
	 */
	@Override
	public Actor hit(float stageX, float stageY, boolean touchable) {
		Actor actor = super.hit(stageX, stageY, touchable);

		if (getKeyboardFocus() != null && getKeyboardFocus() != actor) {
			if (!(actor instanceof TextField)) {
				if (getKeyboardFocus() instanceof TextField) {
					Platform.instance.show2(false, ((InputTextField) getKeyboardFocus()));
				}

				setKeyboardFocus(null);
			}
		}

		
		return actor;
	}

	@Override
	public boolean setKeyboardFocus(Actor actor) {
		return super.setKeyboardFocus(actor);
	}

	@Override
	public boolean keyDown(int keyCode) {
		Gdx.app.log("AbstractScreen", "keyDown: " + keyCode);

		// Back and escape are consumed even when no window was open to close.
		if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) {
			Gdx.app.log("AbstractScreen", "On key back.");
			closeTopWindow();
			return true;
		}else if (keyCode == Input.Keys.MENU) {
			Gdx.app.log("AbstractScreen", "On key menu.");
			return true;
		}else if (keyCode == Input.Keys.ENTER) {
			// Enter is always consumed. A focused InputTextField with a submit listener gets an
			// Object array holding its text and the byte 0.
			final Actor keyFocused = getKeyboardFocus();
			if(keyFocused != null && keyFocused instanceof InputTextField) {
				InputTextField textField = ((InputTextField) keyFocused);
				if(textField.submitListener != null)
					textField.submitListener.accept(new Object[]{textField.getText(), (byte) 0});
			}
			return true;
		}

		// Other keys go to the Stage, which sends them to the actor with keyboard focus.
		return super.keyDown(keyCode);
	}

	/**
	 * Sends scene2d callers to the private group, so actors added through getRoot end up beside
	 * those added by addActor.
	 */
	@Override
	public Group getRoot() {
		return rootGroup;
	}

	public final void addPanel(BackgroundGroup panel) {
		addActor(panel);
	}

	public static void notifyGroupRemoved() {
	}

	@Override
	public Array<Actor> getActors() {
		return rootGroup.getChildren();
	}

	/**
	 * Listeners attach to the root group, so they only see events that bubble up from actors
	 * inside it.
	 */
	@Override
	public boolean addListener(EventListener listener) {
		
		return rootGroup.addListener(listener);
	}

	@Override
	public boolean removeListener(EventListener listener) {
	
		return rootGroup.removeListener(listener);
	}

	@Override
	public boolean addCaptureListener(EventListener listener) {
	
		return rootGroup.addCaptureListener(listener);
	}

	@Override
	public boolean removeCaptureListener(EventListener listener) {
	
		return rootGroup.removeCaptureListener(listener);
	}

	public static ScreenOrientation getOrientation() {
		return orientation;
	}

	@Override
		public void dispose() {
			Gdx.app.log(game.getClass().getName(),
					"Disposing screen: " + this.getClass().getName());
			// Goes through the overridden clear, which drops focus and empties the root group.
			clear();
		}
	
	/**
	 * Returns false and fires nothing when the language is unchanged. Otherwise it also updates
	 * the shared default that other screens adopt on show.
	 */
	public boolean setLanguage(Language language) {
		if (language != this.language) {
			this.language = language;
			defaultLanguage = language;
			onLanguageChanged(this.language);
			return true;
		}

		return false;
	}

	public static Language getDefaultLanguage() {
		return defaultLanguage;
	}

	public abstract void onLanguageChanged(Language language);
	
	@Override
	public void clear() {
		// Focus is cleared before the root group is emptied, so no focus points at a removed
		// actor.
		unfocusAll();
		rootGroup.clear();
	}

	@Override
	public void addAction(Action action) {
		rootGroup.addAction(action);
	}
	
	@Override
	public void addActor(Actor actor) {
		// Every actor except rootGroup itself goes into the root group; rootGroup goes onto the
		// Stage's real root.
		if (actor != rootGroup) {
			rootGroup.addActor(actor);
		} else {
			super.addActor(actor);
		}
	}
}
