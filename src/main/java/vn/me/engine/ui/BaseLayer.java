package vn.me.engine.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * A layer over the whole screen, of the design size at construction. Only its children take touches, so
 * touches elsewhere reach the actors below.
 */
public class BaseLayer extends Group {
	public BaseLayer() {
		setSize(AbstractScreen.designWidth, AbstractScreen.designHeight);
		setTouchable(Touchable.childrenOnly);
	}
}
