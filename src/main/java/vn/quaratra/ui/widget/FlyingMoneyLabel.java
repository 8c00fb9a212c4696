package vn.quaratra.ui.widget;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.ViewUtils;
import vn.me.engine.ui.ActorUtils;
import vn.me.engine.util.Log2;

/**
 * A money label that flies from a start point to an end point. Labels of the
 * same kind are staggered behind each other.
 */
public final class FlyingMoneyLabel extends Label {

	/** The ActiveLabels. */
	static Array<FlyingMoneyLabel> activeLabels = new Array<FlyingMoneyLabel>();

	private int kind = -1;

	private float duration = -1;
	
	private float fadeTime = 0.5F;
	
	/**
	 * Kills all flying labels.
	 */
	public static void clearAll() {
		// Actions are cleared, so the remove action never runs for these labels; the list is
		// emptied here instead.
		for (FlyingMoneyLabel label : activeLabels) {
			if (label != null) {
				label.clearActions();
				label.remove();
			}
		}
		activeLabels.clear();
	}

	/**
	 * Instantiates a new label.
	 * 
	 * @param kind
	 *            the kind used to stagger labels
	 * @param money
	 *            the amount
	 */
	public FlyingMoneyLabel(int kind, long money) {
		// A '+' is added only for amounts above zero; zero and negative amounts get none.
		super(((money > 0) ? "+" : "") + ViewUtils.formatGrouped(money), new LabelStyle(GameAssets.regularFont, GameAssets.regularFont.getColor()));
		this.kind = kind;
	}
	
	public final void flyTo(Group layout, float startX, float startY, float endX, float endY) {
		// Added before counting, so count includes this label and is at least 1.
		if (!activeLabels.contains(this, true)) activeLabels.add(this);
		layout.addActor(this);
		// Clears any earlier flight, so a reused label starts over.
		this.clearActions();
		ActorUtils.centerActor(this, startX, startY);
		this.setOrigin(getWidth() / 2, getHeight() / 2);
		// Starts transparent so the fade-in begins from invisible.
		this.getColor().a = 0F;
		// --build the fly action
		SequenceAction a = Actions.sequence(Actions.fadeIn(fadeTime * 0.5F),
				Actions.parallel(
						Actions.moveTo(endX - getWidth() / 2, endY - getHeight() / 2, duration == -1 ? fadeTime * 4.1F : duration, Interpolation.exp5)),
				Actions.fadeOut(fadeTime * 0.5F));
		FlyingMoneyRemoveAction a2 = new FlyingMoneyRemoveAction(this);
		// check other labels first
		int count = 0;
		for (FlyingMoneyLabel i : activeLabels) {
			if (i != null && i.kind == this.kind) {
				count++;
			}
		}
		if (count > 0) {
			Log2.logInfo("FlyMoney", "có " + count + " thằng đang bay");
			// With fadeTime 0.5, the first label of a kind waits 0.25 s, the second 0.5 s, and so
			// on.
			addAction(Actions.sequence(Actions.delay(count * fadeTime / 2), a, a2)); // delay half the fade time per label of this kind
		} else {
			addAction(Actions.sequence(a, a2));
		}
	}
}
