package vn.me.engine.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A layer of actors drawn over a screen, such as the table chat.
 */
public class BaseLayer extends Group {
}
