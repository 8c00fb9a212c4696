package vn.quaratra.ui.widget;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaratra.screen.GameAssets;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.screen.ScreenLayout;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.ValueCallback;

/**
 * ScrollPane that shows a pull indicator in the overscroll area. Pulling past twice the threshold
 * and releasing calls topListener or bottomListener.
 */
public class PullRefreshPane extends ScrollPane {

	/*
	 *  Listener được thêm vào khi kéo màn hình.
	 */
	public ValueCallback topListener, bottomListener;
	/**
	 * is it ok to release?
	 */
	boolean armed = false;
	/**
	 * Được set thành true khi thả tay khỏi màn hình.
	 */
	boolean touched = false;
	/**
	 * Có vẽ chỉ báo kéo trong vùng overscroll hay không.
	 */
	private boolean overscrolling = false;
	/**
	 * Đang tải lại dữ liệu.
	 */
	boolean refreshing = false;
	boolean dragged = false;
	private String statusText = "";
	private int topOffset = 0;
	/**
	 * Used as the bottom arrow's rotation in degrees; it moves between -180 and 0.
	 */
	private int bottomOffset = -180;
	private BitmapFont font;
	private Color textColor;
	private boolean showPercent = false;
	private int percent = 0;

	public PullRefreshPane(Actor widget) {
		super(widget);
		if (AbstractScreen.designHeight != 640) {
			// Integer math, multiplied before dividing: a design height of 1000 gives 40 * 1000 /
			// 640 = 62.
			threshold = threshold * AbstractScreen.designHeight / 640;
		}
		setSmoothScrolling(true);
		// Scrolling does not cancel touch focus, so this pane's own listeners still get touchUp
		// after a drag.
		setCancelTouchFocus(false);
		font = GameAssets.regularFont;
		textColor = Color.GRAY;
		addListener(new FocusOnHoverListener(this));
		addListener(new RefreshTouchListener(this));
		addListener(new DragStateListener(this));
		//Cho phép kéo khi nội dung nhỏ hơn chiều cao của pane
		setForceScroll(false, true);
	}

	/**
	 * Vẽ mũi tên quay vòng khi load dữ liệu và text khi thả tay
	 */
	public final void drawPullIndicator(Batch batch) {
		float rowHeight = Math.max(font.getCapHeight(), GameAssets.refreshArrowRegion.getRegionHeight());
		float imgWidth = GameAssets.refreshArrowRegion.getRegionWidth(); // pull down to update
		float xPos = (this.getWidth() / 2 - imgWidth - new GlyphLayout(font, "Pull down to update!").width / 2) - ScreenLayout.padding * 2;
		float yPos = getScrollY() - this.getMaxY() - threshold;
		// ngoai threshold
		if (yPos >= threshold || (refreshing && !dragged)) {
			yPos = threshold;
		}
		if (!refreshing && !touched && !loaded) { // dang quay ve de load moi
			batch.draw(
					GameAssets.refreshArrowRegion,
					xPos,
					yPos - rowHeight / 2,
					imgWidth / 2,
					rowHeight / 2,
					imgWidth,
					rowHeight,
					1,
					1,
					bottomOffset);
		}
		// Turns the opposite way from the top spinner; it changes by 10 degrees each drawn frame,
		// whatever the frame time.
		topSpinAngle -= 10;
		if (refreshing && !loaded) {
			float spinnerHeight = rowHeight * 1.5f;
			// Keeps the spinner's aspect ratio: with rowHeight 20 it is 30 px high, and a 40x40
			// texture gives 30 px width.
			float spinnerWidth = GameAssets.refreshLoadingRegion.getRegionWidth() * spinnerHeight / GameAssets.refreshLoadingRegion.getRegionHeight();
			batch.draw(
					GameAssets.refreshLoadingRegion,
					xPos,
					yPos - spinnerHeight / 2,
					spinnerWidth / 2,
					spinnerHeight / 2,
					spinnerWidth,
					spinnerHeight,
					1,
					1,
					topSpinAngle);
		}
		if (!loaded) {
			// The font is shared through GameAssets, so its colour is restored after drawing.
			Color colorTemp = new Color(font.getColor());
			textBounds.setText(font, statusText);
			font.setColor(textColor);
			font.draw(batch, statusText, this.getWidth() / 2 - textBounds.width / 2, yPos + font.getCapHeight() / 2);
			font.setColor(colorTemp);
		}
	}

	@Override
	public void act(float delta) {
		float y;
		if (getPrefHeight() > 0)// Nếu scroll được
		{
			// get current scroll Y
			y = getScrollY();
			if (y < 0) {
				// Nếu có listener đăng kí
				if (topListener != null) {
					if (!loadingPending) {
						if (isFlinging()) {
							// While flinging, overscroll is capped at 50 px. A slow pull may go to
							// four times the threshold.
							setupOverscroll(50, 200, 200);
							overscrolling = false;
						} else {
							setupOverscroll(threshold * 4, 200, 200);
							overscrolling = true;
						}
						if (!refreshing) {
							// animate the offset for the pull arrow (for the "return" animation after releasing)
							if (topOffset < -180) {
								topOffset = -180;
							} else if (armed && topOffset > -180) {
								topOffset -= 10 * delta * 60;
							} else if (topOffset > 0) {
								topOffset = 0;
							} else if (!armed && topOffset < 0) {
								topOffset += 10 * delta * 60;
							}
						}
						if (armed && touched) { // touched and ready, waiting for release to initiate refresh
							overscrolling = true;
							setupOverscroll(threshold * 2, 200, 200);
							// Skipping super.act while released and armed stops the pane springing
							// back, so it rests at the refresh position.
							if (y < -threshold * 2) { // threshold reached, rest at refresh position
								this.scrollY(y - 1);
							} else {
								return;
							}
						} else {
							super.act(delta);
							return;
						}
					} else {
						// Refresh started from code keeps the pane at the refresh position until a
						// drag clears loadingPending.
						setupOverscroll(threshold * 2, 200, 200);
						scrollY(-threshold * 2);
					}
				} else {
					setupOverscroll(50, 200, 200);
				}
			} else if (y > 0) {
				if (bottomListener != null) {
					if (!loadingPending) {
						if (!refreshing) {
							// animate the offset for the pull arrow (for the "return" animation after releasing)
							if (bottomOffset > 0) {
								bottomOffset = 0;
							} else if (armed && bottomOffset < 0) {
								bottomOffset += 10 * delta * 60;
							} else if (bottomOffset < -180) {
								bottomOffset = -180;
							} else if (!armed && bottomOffset > -180) {
								bottomOffset -= 10 * delta * 60;
							}
						}
						if (isFlinging()) {
							setupOverscroll(50, 200, 200);
							overscrolling = false;
						} else {
							setupOverscroll(threshold * 4, 200, 200);
							overscrolling = true;
						}
						if (armed && touched) { // touched and ready, waiting for release to initiate refresh
							overscrolling = true;
							setupOverscroll(threshold * 2, 200, 200);
							// Bottom arming is measured past maxY, not past 0.
							if (y > threshold * 2 + getMaxY()) { // threshold reached, rest at refresh position
								this.scrollY(y + 1);
							} else {
								return;
							}
						} else {
							super.act(delta);
							return;
						}
					} else {
						setupOverscroll(threshold * 2, 200, 200);
						scrollY(threshold * 2 + getMaxY());
					}
				} else {
					setupOverscroll(50, 200, 200);
				}
			} else {
				// At rest with a pending refresh, the pane is pulled to the top refresh position.
				if (loadingPending) {
					setupOverscroll(threshold * 2, 200, 200);
					scrollY(-threshold * 2);
				}
			}
			super.act(delta);
		} else {
			super.act(delta);
		}
	}

	public float lastAlpha;
	public Batch lastBatch;

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override
	protected void drawChildren(Batch batch, float parentAlpha) {
		lastBatch = batch;
		lastAlpha = parentAlpha;
		if (getScrollY() < 0) {
			if (topListener != null && overscrolling && !loaded) {
				float rowHeight = GameAssets.refreshArrowRegion.getRegionHeight();
				float imgWidth = GameAssets.refreshArrowRegion.getRegionWidth(); // pull down to update
				float xPos = (getWidth() / 2 - imgWidth - new GlyphLayout(font, LocalizedStrings.getText(920)).width / 2) - ScreenLayout.padding * 2;
				float yPos = (getHeight() + this.getScrollY() + threshold);
				if (showPercent) {
					// Dots grow only on frames whose millisecond clock is a multiple of 20, and
					// reset to one dot after five.
					if (TimeUtils.millis() % 20 == 0) {
						dots += ".";
					}
					if (dots.length() > 5) {
						dots = ".";
					}
				}
				// ngoai threshold
				if (yPos <= getHeight() - threshold || (refreshing && !dragged)) {
					yPos = getHeight() - threshold;
				}
				if (!refreshing && !touched && !loaded) { // dang quay ve de load moi
					batch.draw(
							GameAssets.refreshArrowRegion,
							xPos,
							yPos - rowHeight / 2,
							imgWidth / 2,
							rowHeight / 2,
							imgWidth,
							rowHeight,
							1,
							1,
							topOffset);
				}
				topSpinAngle += 10;
				if (refreshing && !loaded) {
					float spinnerHeight = rowHeight * 1.5f;
					float spinnerWidth = GameAssets.refreshLoadingRegion.getRegionWidth() * spinnerHeight / GameAssets.refreshLoadingRegion.getRegionHeight();
					batch.draw(
							GameAssets.refreshLoadingRegion,
							xPos,
							yPos - spinnerHeight / 2,
							spinnerWidth / 2,
							spinnerHeight / 2,
							spinnerWidth,
							spinnerHeight,
							1,
							1,
							topSpinAngle);
				}
				if (!loaded) {
					Color colorTemp = new Color(font.getColor());
					font.setColor(textColor);
					textBounds.setText(font, statusText);
					float textX = getWidth() / 2 - textBounds.width / 2;
					float textY = yPos + font.getCapHeight() / 2;
					font.draw(batch, statusText, textX, textY);
					if (showPercent) {
						font.draw(batch, " " + percent + " % " + dots, textX + textBounds.width + ScreenLayout.padding / 2, textY);
					}
					font.setColor(colorTemp);
				}
			}
		} else if (getScrollY() > 0) {
			if (bottomListener != null && overscrolling) {
				drawPullIndicator(batch);
			}
		}
		super.drawChildren(batch, parentAlpha);
	}

	private String dots = ".";

	/**
	 * Khoảng kéo cần để kích hoạt tải lại, tỉ lệ theo chiều cao thiết kế.
	 */
	int threshold = 40;
	/**
	 * has the data been loaded successfully?
	 */
	boolean loaded = false;
	/**
	 * Giữ pane ở vị trí refresh khi bắt đầu tải lại từ code.
	 */
	boolean loadingPending = false;
	/**
	 * Góc quay của spinner.
	 */
	private int topSpinAngle = 0;
	private GlyphLayout textBounds = new GlyphLayout();
	public float pullOffset = 0;

	/**
	 * loaded hides every indicator until the next drag clears it; offsets and the percent display
	 * are reset.
	 */
	public final void onLoadCompleted() {
		Gdx.app.log("load data completed", "");
		loaded = true;
		refreshing = false;
		loadingPending = false;
		resetState();
		setPercent(false, 0);
	}

	public final void resetState() {
		touched = false;
		armed = false;
		topOffset = 0;
		bottomOffset = -180;
	}

	public final void setStatusText(String text) {
		statusText = text;
	}

	/**
	 * Starts a refresh from code. touched and armed make act hold the pane, and loadingPending
	 * scrolls it to the refresh position.
	 */
	public final void beginRefresh() {
		loaded = false;
		loadingPending = true;
		armed = true;
		refreshing = true;
		overscrolling = true;
		touched = true;
		statusText = LocalizedStrings.getText(701);
	}

	@Override
	protected void scrollY(float yAmount) {
		super.scrollY(yAmount);
	}

	public final void setPercent(boolean show, int value) {
		showPercent = show;
		percent = value;
	}
}
