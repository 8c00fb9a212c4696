package vn.me.engine.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A layer of actors drawn over a screen, such as the table chat.
 */
public class BaseLayer extends Group {
	/**
	 * The layer covers the whole design area from the start, since subclasses lay out their parts
	 * against its size in their constructors.
	 */
	public BaseLayer() {
		setSize(AbstractScreen.designWidth, AbstractScreen.designHeight);
	}
}
