/*
 * Callback for the scene's help button: the value it receives is ignored and the guide of type
 * INDEPENDENCE is opened.
 */
package vn.quaratra.independence;

import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GuideType;
import vn.lanbevan.iwin.GuideUrls;

final class IndependenceOpenListener implements ValueCallback {
	final IndependenceScene scene;

	IndependenceOpenListener(IndependenceScene scene) {
		this.scene = scene;
	}

	@Override
	public void accept(Object val) {
		GuideUrls.openGuide(GuideType.INDEPENDENCE);
	}

}
