/*
 * Shows a sign-up form with username, password and repeat-password rows inside a scroll pane, plus
 * a next button in the header and a terms footer. Submitting a field checks it locally, then sends
 * a nickname or password check through GlobalService. onUsernameResult and onRegisterResult take
 * the outcome: they show an error row, build a row of name suggestions, move focus to the next
 * field, or call submit. submit checks all three fields and stores a registration callback chosen
 * by loginMethod in GlobalService.pendingScreen, running it at once when connected. Every change
 * to the error state or the suggestions rebuilds the form through refreshLayout.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.client.SoundManager.SoundEffect;
import vn.quaratra.models.AccountType;
import vn.quaratra.network.GlobalService;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.ui.widget.SelectBoxEx;
import vn.quaratra.social.facebook.FacebookHelper;
import vn.quaratra.social.google.GoogleSocialHelper;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.InputTextField;
import vn.me.engine.ui.Language;
import vn.me.engine.ui.ValueCallback;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.IWinGame;

public final class RegisterScreen
extends AbstractTopDialog {

	private TextButton nextButton;

	/**
	 * The fields are package-visible so the listeners and actions in this package can read their
	 * text and focus them directly.
	 */
	InputTextField nickField;
	InputTextField passField;
	InputTextField rePassField;

	private Label nickLabel;
	private Label passLabel;
	private Label rePassLabel;
	private Label formTitleLabel;

	private Table contentTable;
	private Table nickTable;
	private Table passTable;
	private Table rePassTable;

	private ScrollPane scrollPane;

	private Table hintTable;
	private Label hintLabel;
	private Label suggestLabel;
	private Table suggestionsTable;
	private TextButton.TextButtonStyle suggestStyle;

	/**
	 * Holds the names last offered by onUsernameResult; SuggestionTapListener reads it by button
	 * index. It is null after clearSuggestions.
	 */
	Array<String> suggestions;

	private Table errorTable;
	private Image errorIcon;
	private Label errorPrefixLabel;
	/**
	 * errorLabel gets its text before refreshLayout runs. currentField names the row that the
	 * single error table follows, and null means no error row is shown.
	 */
	Label errorLabel;
	ErrorField currentField;

	private Table footerTable;
	private Label footerLabel;
	private TextButton footerButton;
	private Label footerHintLabel;

	/**
	 * Picks the registration callback in submit and the sign-out path in onBack. It keeps its
	 * value across show calls until setLoginMethod changes it.
	 */
	private AccountType loginMethod = AccountType.iwin;

	/**
	 * The header's next button runs SubmitListener, which goes through the full submit checks.
	 */
	private ValueCallback nextListener = new SubmitListener(this);
	private final ValueCallback registerListener = new RegisterListener(this);
	private final ValueCallback facebookListener = new FacebookRegisterListener(this);
	private final ValueCallback googleListener = new GoogleRegisterListener(this);

	private boolean autoFocus = true;

	/**
	 * Builds each widget once, wires the submit listeners, lays out the header and rows, and ends
	 * with refreshLayout to assemble the form.
	 */
	public RegisterScreen(final IWinGame game) {
		super(game, "", false);
		background = new TextureRegionDrawable(GameAssets.backgroundRegion);
		GlobalService.sendRandomResponse();
		this.nextButton = WidgetFactory.createTextButton(new NinePatchDrawable(GameAssets.buttonPatch), GameAssets.regularFont, Color.WHITE, LocalizedStrings.getText(276), nextListener);
		this.nextButton.setName("btnNext");
		this.nickField = WidgetFactory.createInputField(Color.WHITE, 0, LocalizedStrings.getText(210), "", GameAssets.regularFont);
		// Each field's submit listener checks up to its own field: the nickname listener checks
		// the name, the password listener checks name and password, and the repeat field uses
		// RegisterPasswordListener.
		this.nickField.submitListener = new NextListener(this);
		this.nickField.getStyle().fontColor = Color.BLACK;
		this.nickField.setName("txtnick");
		this.passField = WidgetFactory.createInputField(Color.WHITE, 2, LocalizedStrings.getText(268), "", GameAssets.regularFont);
		this.passField.getStyle().fontColor = Color.BLACK;
		this.passField.setName("txtpass");
		this.passField.submitListener = new PassSubmitListener(this);
		this.rePassField = WidgetFactory.createInputField(Color.WHITE, 2, LocalizedStrings.getText(284), "", GameAssets.regularFont);
		this.rePassField.getStyle().fontColor = Color.BLACK;
		this.rePassField.setName("txtRePass");
		this.rePassField.submitListener = new RegisterPasswordListener(this);

		this.nickLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, Color.BLACK, LocalizedStrings.getText(210));
		this.nickLabel.setAlignment(8, 1);
		this.nickLabel.setName("nick");
		this.passLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, Color.BLACK, LocalizedStrings.getText(268));
		this.passLabel.setAlignment(8, 1);
		this.passLabel.setName("pass");
		this.rePassLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, Color.BLACK, LocalizedStrings.getText(284));
		this.rePassLabel.setAlignment(8, 1);
		this.rePassLabel.setName("lblRePass");

		this.formTitleLabel = WidgetFactory.createBackgroundLabel(new NinePatchDrawable(GameAssets.labelPatch), GameAssets.regularFont, ScreenLayout.textDark, "    " + LocalizedStrings.getText(703));
		this.formTitleLabel.setAlignment(8, 1);

		final SelectBoxEx.SelectBoxExStyle boxStyle = new SelectBoxEx.SelectBoxExStyle(GameAssets.skin);
		boxStyle.background = new NinePatchDrawable(GameAssets.dropdownPatch);
		boxStyle.scrollStyle.background = new NinePatchDrawable(GameAssets.scrollPatch);
		boxStyle.listStyle.selection = new NinePatchDrawable(GameAssets.selectionPatch);
		boxStyle.backgroundOpen = new NinePatchDrawable(GameAssets.arrowPatch);
		boxStyle.font = GameAssets.regularFont;
		boxStyle.fontColor = Color.DARK_GRAY;
		boxStyle.minItemHeight = ScreenLayout.innerSize;
		new Array<String>().add(GameAssets.defaultItem);
		final NinePatchDrawable contentPatch = new NinePatchDrawable(GameAssets.tablePatch);

		this.contentTable = new Table();
		this.nickTable = new Table(GameAssets.skin);
		this.nickTable.setBackground(contentPatch);
		this.passTable = new Table(GameAssets.skin);
		this.passTable.setBackground(contentPatch);
		this.rePassTable = new Table(GameAssets.skin);
		this.rePassTable.setBackground(contentPatch);
		// Scrolling is vertical only; contentTable becomes its widget further down.
		this.scrollPane = new ScrollPane(null);
		this.scrollPane.setScrollingDisabled(true, false);

		this.hintTable = new Table();
		this.hintTable.setBackground(contentPatch);
		this.hintLabel = WidgetFactory.createLabel(GameAssets.regularFont, ScreenLayout.deepRed, LocalizedStrings.getText(857), 8);
		this.suggestLabel = WidgetFactory.createLabel(GameAssets.regularFont, ScreenLayout.textDark, LocalizedStrings.getText(858) + " :", 8);
		this.suggestLabel.invalidate();
		this.suggestLabel.pack();
		this.suggestionsTable = new Table();

		final Image titleIcon = new Image(GameAssets.blankRegion);

		this.suggestStyle = new TextButton.TextButtonStyle();
		suggestStyle.down = GameAssets.buttonBackground;
		suggestStyle.up = GameAssets.buttonBackground;
		suggestStyle.font = GameAssets.regularFont;
		suggestStyle.fontColor = Color.BLACK;
		suggestStyle.downFontColor = ScreenLayout.deepRed;

		// One error table serves every field. refreshLayout places it after the row named by
		// currentField, and its icon, prefix and text stay hidden until showErrorRow.
		this.errorTable = new Table();
		this.errorTable.left();
		this.errorTable.setBackground(contentPatch);
		this.errorIcon = new Image(GameAssets.blankRegion);
		this.errorIcon.setVisible(false);
		this.errorPrefixLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, ScreenLayout.deepRed, LocalizedStrings.getText(105) + " : ");
		this.errorPrefixLabel.setVisible(false);
		this.errorLabel = WidgetFactory.createLabel(GameAssets.regularFont, ScreenLayout.textDark, "", 8);
		this.errorLabel.setVisible(false);
		this.errorLabel.setWrap(true);
		this.errorTable.pad(ScreenLayout.padding);
		this.errorTable.add(errorIcon).padRight(ScreenLayout.padding / 2);
		this.errorTable.add(errorPrefixLabel).padRight(ScreenLayout.padding);
		this.errorTable.add(errorLabel).expandX().fill();

		// The next button is at least sideWidth wide and as tall as the close button, and is
		// right-aligned in the header at the close button's y.
		this.nextButton.setSize(Math.max(this.sideWidth, this.nextButton.getWidth()), this.closeButton.getHeight());
		this.nextButton.setPosition(header.getWidth() - padding - this.nextButton.getWidth(), this.closeButton.getY());
		header.addActor(this.nextButton);


		final float offset = ScreenLayout.padding / 2;
		// the wider of the two longest captions sets the label column width
		final float labelWidth = Math.max(new GlyphLayout(this.nickLabel.getStyle().font, "Ten dang nhap").width, new GlyphLayout(this.nickLabel.getStyle().font, "Xac nhan mat khau").width);
		// All three rows share labelWidth, so the input fields start at the same x.
		LoginAccountScreen.addFormRow(offset * 2, labelWidth, ScreenLayout.smallSize, nickTable, nickLabel, nickField);
		LoginAccountScreen.addFormRow(offset * 2, labelWidth, ScreenLayout.smallSize, passTable, passLabel, passField);
		LoginAccountScreen.addFormRow(offset * 2, labelWidth, ScreenLayout.smallSize, rePassTable, rePassLabel, rePassField);


		// The first hint row spans both columns with the icon and hint text. The second pairs the
		// suggest label with suggestionsTable, which onUsernameResult fills.
		hintTable.pad(offset);
		hintTable.left().top();
		hintTable.defaults().left();
		final Table hintRow = new Table();
		hintRow.left();
		hintRow.defaults().left();
		hintRow.add(titleIcon);
		hintRow.add(hintLabel).expand().fill().padLeft(offset);
		hintTable.add(hintRow).expandX().fillX().colspan(2);
		hintTable.row();
		hintTable.add(suggestLabel).top().left();
		hintTable.add(suggestionsTable).padLeft(offset).expandX().fillX();

		suggestionsTable.left();
		suggestionsTable.defaults().left();

		// contentTable is emptied and refilled by refreshLayout; its defaults make each row fill
		// the width with a 1-unit gap above.
		contentTable.top();
		contentTable.defaults().expandX().fillX().spaceTop(1);
		this.scrollPane.setWidget(contentTable);
		this.scrollPane.layout();
		contentGroup.addActor(this.scrollPane);

		// Footer row: leading text, a red terms button handled by TermsLinkListener, then trailing
		// text. refreshLayout sets its height.
		this.footerTable = new Table();
		this.footerLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, ScreenLayout.textDark, LocalizedStrings.getText(931));
		this.footerButton = WidgetFactory.createColoredTextButton(LocalizedStrings.getText(932), GameAssets.regularFont, Color.RED, new Color(1, 0, 0, 0.5f), new TermsLinkListener(this));
		this.footerHintLabel = WidgetFactory.createBackgroundLabel(null, GameAssets.regularFont, ScreenLayout.textDark, LocalizedStrings.getText(933));
		this.footerTable.add(footerLabel);
		this.footerTable.add(footerButton);
		this.footerTable.add(footerHintLabel);

		// Here currentField is null and suggestionsTable is empty, so only the title, the three
		// field rows and the footer appear.
		refreshLayout();
	}

	/**
	 * Supplies the cp argument that the Facebook and Google register listeners pass on.
	 */
	public static String emptyString() {
		return "";
	}

	/**
	 * Checks the username, then the password, then that the repeat matches, and stops at the first
	 * failure with its error row and a buzz. On success it stores the callback chosen by
	 * loginMethod in GlobalService.pendingScreen. When connected, that callback runs at once;
	 * otherwise a notice is shown and resendCurrentResponse is called, leaving the callback
	 * pending.
	 */
	final void submit() {
		boolean ok = true;
		hideError();
		this.setKeyboardFocus(null);
		// getUsername trims, so a name of only spaces counts as empty.
		if (this.getUsername().length() == 0) {
			ok = false;
			this.errorLabel.setText(LocalizedStrings.getText(102));
			this.currentField = ErrorField.USERNAME;
			refreshLayout();
			GameController.recordEvent(SoundEffect.BUZZ);
		} else if (this.passField.getText().length() == 0) {
			ok = false;
			this.errorLabel.setText(LocalizedStrings.getText(103));
			this.currentField = ErrorField.PASS;
			refreshLayout();
			GameController.recordEvent(SoundEffect.BUZZ);
		} else if (!this.passField.getText().equals(this.rePassField.getText())) {
			ok = false;
			this.errorLabel.setText(LocalizedStrings.getText(226));
			this.currentField = ErrorField.REPASS;
			refreshLayout();
			GameController.recordEvent(SoundEffect.BUZZ);
		}
		if (ok) {
			if (loginMethod == AccountType.facebook) {
				GlobalService.pendingScreen = facebookListener;
			} else if (loginMethod == AccountType.google) {
				GlobalService.pendingScreen = googleListener;
			} else {
				GlobalService.pendingScreen = registerListener;
			}
			// The callback is stored before the connection test, so pendingScreen holds it on both
			// branches.
			if (GlobalService.isConnected()) {
				GlobalService.pendingScreen.accept(null);
			} else {
				Dialogs.showPersistentNotice(LocalizedStrings.getText(55), true);
				GlobalService.resendCurrentResponse();
			}
		}
	}

	/**
	 * Rebuilds contentTable from scratch in a fixed order: title, nickname row, the optional
	 * suggestion hint, password row, repeat row, then footer. The shared error table goes right
	 * after the row that currentField names. Because the children are cleared first, repeated
	 * calls replace the rows rather than adding to them.
	 */
	final void refreshLayout() {
		// Row height is twice half the padding plus the small field height; for example, padding
		// 10 and smallSize 40 give 50.
		final float height = ScreenLayout.padding / 2 * 2 + ScreenLayout.smallSize;
		this.contentTable.clearChildren();
		this.contentTable.add(formTitleLabel).spaceTop(0);
		this.contentTable.row();
		this.contentTable.add(nickTable).height(height);
		this.contentTable.row();
		// The hint appears only while suggestion buttons exist. clearSuggestions empties the
		// table, so the next rebuild drops the hint.
		if (suggestionsTable.getChildren().size > 0) {
			this.contentTable.add(hintTable);
			this.contentTable.row();
		}
		if (this.currentField != null && this.currentField == ErrorField.USERNAME) {
			showErrorRow();
			this.contentTable.add(errorTable).height(height);
			this.contentTable.row();
		}
		this.contentTable.add(passTable).height(height);
		this.contentTable.row();
		if (this.currentField != null && this.currentField == ErrorField.PASS) {
			showErrorRow();
			this.contentTable.add(errorTable).height(height);
			this.contentTable.row();
		}
		this.contentTable.add(rePassTable).height(height);
		this.contentTable.row();
		if (this.currentField != null && this.currentField == ErrorField.REPASS) {
			showErrorRow();
			this.contentTable.add(errorTable).height(height);
			this.contentTable.row();
		}
		this.contentTable.row();
		if (this.currentField != null && this.currentField == ErrorField.PHONE) {
			showErrorRow();
			this.contentTable.add(errorTable).height(height);
			this.contentTable.row();
		}
		// validate makes the footer label lay out so its glyph height is current; the footer row
		// is twice that height.
		this.footerLabel.validate();
		this.contentTable.add(footerTable).height(this.footerLabel.getGlyphLayout().height * 2);
	}

	/**
	 * Only toggles visibility; callers set the text and currentField themselves.
	 */
	private void showErrorRow() {
		this.errorIcon.setVisible(true);
		this.errorPrefixLabel.setVisible(true);
		this.errorLabel.setVisible(true);
	}

	/**
	 * Because currentField becomes null before the rebuild, the error table drops out of the form.
	 */
	final void hideError() {
		this.errorIcon.setVisible(false);
		this.errorPrefixLabel.setVisible(false);
		this.errorLabel.setVisible(false);
		currentField = null;
		refreshLayout();
	}

	/**
	 * Rebuilds before nulling suggestions, so any tap handler must read the chosen name before
	 * calling this.
	 */
	final void clearSuggestions() {
		this.suggestionsTable.clearChildren();
		refreshLayout();
		suggestions = null;
	}

	/**
	 * When no window in windowStack belongs to this screen's root, it validates the scroll pane
	 * and nickname field, then schedules RecheckAction 0.7 seconds later. That action repeats the
	 * window test before focusing the nickname field.
	 */
	private void refreshIfHidden() {
		boolean ok = false;
		for (final Window x : AbstractScreen.windowStack) {
			if (x.getParent() == getRoot()) {
				ok = true;
				break;
			}
		}
		if (!ok) {
			this.scrollPane.validate();
			this.nickField.validate();
			this.nickField.addAction(Actions.delay(0.7f, new RecheckAction(this)));
		}
	}

	public final void disableAutoFocus() {
		autoFocus = false;
	}

	/**
	 * Takes effect at the next submit or onBack; show does not reset it.
	 */
	public final void setLoginMethod(final AccountType type) {
		this.loginMethod = type;
	}

	/**
	 * Sizes the close and next buttons to the wider of their preferred widths, never below
	 * topBarHeight. For example, widths 60 and 90 with topBarHeight 80 make both buttons 90 wide.
	 * It then sizes the background, content group and scroll pane from the design size and
	 * rebuilds the form.
	 */
	@Override
	protected final void onOrientationChanged(final AbstractScreen.ScreenOrientation orientation) {
		super.onOrientationChanged(orientation);

		final int width = (int) Math.max(closeButton.getPrefWidth(), nextButton.getPrefWidth());
		closeButton.setSize(Math.max(ScreenLayout.topBarHeight, width), header.getHeight() - padding * 2);
		closeButton.invalidate();
		nextButton.setSize(Math.max(ScreenLayout.topBarHeight, width), closeButton.getHeight());
		nextButton.setPosition(header.getWidth() - padding - nextButton.getWidth(), closeButton.getY());
		nextButton.invalidate();

		// Uses the design dimensions, not the live window size; the content height is that height
		// minus the header.
		final int winWidth = AbstractScreen.designWidth;
		final int winHeight = AbstractScreen.designHeight;
		final int pad = ScreenLayout.padding;
		backgroundImage.setSize(winWidth, winHeight);
		contentGroup.setSize(winWidth, winHeight - header.getHeight());
		this.scrollPane.setSize(contentGroup.getWidth(), contentGroup.getHeight());

		refreshLayout();
		this.scrollPane.layout();
	}

	/**
	 * Rewrites the title, placeholders and every label from LocalizedStrings, then resizes the
	 * header buttons as in onOrientationChanged, since new captions change their preferred widths.
	 */
	@Override
	public final void onLanguageChanged(final Language language) {
		super.onLanguageChanged(language);

		setTitle(LocalizedStrings.getText(276) + " " + LocalizedStrings.getText(209).toLowerCase());
		nextButton.setText(LocalizedStrings.getText(276));
		nickField.setMessageText(LocalizedStrings.getText(210));
		passField.setMessageText(LocalizedStrings.getText(268));
		rePassField.setMessageText(LocalizedStrings.getText(284));

		this.nickLabel.setText(LocalizedStrings.getText(210));
		this.passLabel.setText(LocalizedStrings.getText(268));
		this.rePassLabel.setText(LocalizedStrings.getText(284));
		this.formTitleLabel.setText("    " + LocalizedStrings.getText(703));
		this.hintLabel.setText(LocalizedStrings.getText(857));
		this.suggestLabel.setText(LocalizedStrings.getText(858) + " :");
		this.footerLabel.setText(LocalizedStrings.getText(931));
		this.footerButton.setText(LocalizedStrings.getText(932));
		this.footerHintLabel.setText(LocalizedStrings.getText(933));

		this.errorPrefixLabel.setText(LocalizedStrings.getText(105) + " : ");

		int width = (int) Math.max(closeButton.getPrefWidth(), nextButton.getPrefWidth());
		closeButton.setSize(Math.max(ScreenLayout.topBarHeight, width), header.getHeight() - padding * 2);
		closeButton.invalidate();
		nextButton.setSize(Math.max(ScreenLayout.topBarHeight, width), closeButton.getHeight());
		nextButton.setPosition(header.getWidth() - padding - nextButton.getWidth(), closeButton.getY());
		nextButton.invalidate();
	}


	/**
	 * Handles the outcome of a password check. On failure, message goes under the password row, or
	 * the empty-password text when that field is empty. On success, errors are cleared: an empty
	 * repeat field gets focus, a mismatch is flagged, and a matching repeat goes on to submit.
	 */
	public final void onRegisterResult(final boolean result, final String message) {
		errorIcon.setVisible(!result);
		errorPrefixLabel.setVisible(!result);
		errorLabel.setText(message);
		errorLabel.setVisible(!result);
		if (!result) {
			if (passField.getText().length() == 0) {
				errorLabel.setText(LocalizedStrings.getText(103));
			}
			currentField = ErrorField.PASS;
			refreshLayout();
			GameController.recordEvent(SoundEffect.BUZZ);
		} else {
			hideError();
			if (rePassField.getText().length() == 0) {
				// On iOS and Android the focus waits 0.3 seconds through an action; on other
				// platforms it is set at once.
				if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android) {
					rePassField.addAction(Actions.delay(0.3f, new FocusRePassAction(this)));
				} else {
					focusInput(rePassField);
				}
			} else if (!rePassField.getText().equals(passField.getText())) {
				currentField = ErrorField.REPASS;
				errorLabel.setText(LocalizedStrings.getText(226));
				refreshLayout();
				GameController.recordEvent(SoundEffect.BUZZ);
			} else {
				submit();
			}
		}
	}

	/**
	 * Handles the outcome of a nickname check. If accepted and the name is non-empty, suggestions
	 * are cleared and focus moves to the password field. If rejected with names, each name becomes
	 * a tappable suggestion button. If rejected with no names, message is shown under the nickname
	 * row.
	 */
	public final void onUsernameResult(final boolean result, final String message, final Array<String> names) {
		if (result) {
			// The name is read again here; if the field is now empty, the empty-name error is
			// shown instead.
			if (this.getUsername().length() > 0) {
				clearSuggestions();
				if (Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android) {
					passField.addAction(Actions.delay(0.3f, new FocusPassAction2(this)));
				} else {
					focusInput(passField);
				}
			} else {
				currentField = ErrorField.USERNAME;
				errorLabel.setText(LocalizedStrings.getText(102));
				refreshLayout();
				GameController.recordEvent(SoundEffect.BUZZ);
			}
		} else {
			GameController.recordEvent(SoundEffect.BUZZ);
			if (names.size > 0) {
				hideError();
				Gdx.app.log("Register Screen", "Size: " + names.size);
				this.suggestionsTable.clearChildren();
				this.suggestions = names;
				if (names.size > 0) {
					// With three or more names the buttons fill their cells horizontally.
					final boolean fill = names.size >= 3;
					// width ends up as the widest name plus its " , " separator, measured in the
					// suggestion font.
					float width = 0;
					for (int i = 0; i < names.size; i++) {
						if (names.get(i) != null) {
							width = Math.max(width, new GlyphLayout(suggestStyle.font, names.get(i) + " , ").width);
						}
					}
					// maxAccepted is how many suggestions fit on one line: the free width divided
					// by the button's side padding plus the widest name, and at least 1. For
					// example, 600 free, padding 20 and widest 130 give 600 / 150 = 4.
					final int maxAccepted = Math.max(1, (int) ((contentGroup.getWidth() - this.suggestLabel.getWidth() - ScreenLayout.padding * 4) / (suggestStyle.up.getLeftWidth() + suggestStyle.up.getRightWidth() + width)));
					for (int i = 0; i < names.size; i++) {
						if (names.get(i) != null) {
							final TextButton tx = new TextButton(names.get(i), suggestStyle);
							tx.addListener(new SuggestionTapListener(this, i));
							// With maxAccepted 3, buttons land in columns 0, 2 and 4; column 4
							// reaches (3 - 1) * 2 and ends the line, giving three names per line.
							// With maxAccepted 1, every button ends its line.
							final int count = this.suggestionsTable.add(tx).fill(fill, false).getColumn();
							// each suggestion takes two columns (button and separator); wrap after maxAccepted of them
							if (count >= (maxAccepted - 1) * 2 && (maxAccepted == 1 || count % ((maxAccepted - 1) * 2) == 0)) {
								this.suggestionsTable.row();
							} else {
								// No separator follows the last name.
								if (i < names.size - 1) {
									this.suggestionsTable.add(WidgetFactory.createBackgroundLabel(null, suggestStyle.font, suggestStyle.fontColor, " , ")).fill(fill, false);
								}
							}
						}
					}
					refreshLayout();
					GameController.recordEvent(SoundEffect.BUZZ);
				} else {
					this.clearSuggestions();
				}
			} else {
				// An empty name list falls back to showing message as the username error.
				currentField = ErrorField.USERNAME;
				errorLabel.setText(message);
				refreshLayout();
			}
		}
	}

	/**
	 * Lowercased and trimmed, so the checks and requests in this form use the normalised name
	 * rather than the raw field text.
	 */
	public final String getUsername() {
		return this.nickField.getText().toLowerCase().trim();
	}

	/**
	 * Returns the raw text, not trimmed, unlike getUsername.
	 */
	public final String getPassword() {
		return this.passField.getText();
	}

	@Override
	public final String getScreenName() {
		return "SCREEN_REGISTER";
	}

	/**
	 * The reset callback goes to FacebookHelper.logout for Facebook or is registered with
	 * GoogleSocialHelper for Google. For other types it runs at once.
	 */
	@Override
	public final void onBack() {
		final ValueCallback callback = new ResetPanelListener(this);
		if (loginMethod == AccountType.facebook) {
			FacebookHelper.logout(callback);
		} else if (loginMethod == AccountType.google) {
			GoogleSocialHelper.addLoginCallback(callback);
		} else {
			callback.accept(null);
		}
	}

	/**
	 * Each show empties the three fields, resets the title, clears the suggestions, schedules the
	 * nickname focus check and hides errors; loginMethod keeps its value.
	 */
	@Override
	public final void show() {
		super.show();
		GameController.stopMusic();
		this.nickField.setText("");
		this.passField.setText("");
		this.rePassField.setText("");
		setTitle(LocalizedStrings.getText(276) + " " + LocalizedStrings.getText(209).toLowerCase());
		clearSuggestions();
		refreshIfHidden();
		hideError();
	}

	/**
	 * Names the row that refreshLayout places the shared error table after.
	 */
	enum ErrorField {
		USERNAME,
		PASS,
		REPASS,
		PHONE;
	}
}
