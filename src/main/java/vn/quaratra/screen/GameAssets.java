/*
 * Loads the images, fonts, sound effects, music tracks and particle effects the game draws with,
 * and publishes them as static fields that screens read directly. The constructor builds a
 * resolution-aware AssetManager. queueAssets queues the login and common atlases, the sound and
 * music files and three particle effects. update is then pumped until it returns true, and only
 * after that may loadAtlases pull regions out and pass the common atlas to the private per-screen
 * loaders, ending with loadSounds. loadLoadingAssets and loadFonts instead load synchronously
 * through finishLoading, and the class also writes into Card, PixelHolder, BackgroundGroup and
 * IconFont.
 */
package vn.quaratra.screen;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.client.MusicManager;
import vn.quaratra.client.SoundManager;
import vn.quaratra.game.screen.Card;
import vn.quaratra.game.screen.PixelHolder;
import vn.quaratra.ui.widget.EmotionParser;
import vn.quaratra.ui.widget.IconFont;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.BackgroundGroup;
import vn.me.engine.ui.LruCache;
import vn.me.engine.ui.ResourceLoader;
import vn.lanbevan.iwin.GameController;

/**
 * Extends ResourceLoader, whose resolutions, resolver and assetManager fields the constructor
 * fills and whose loadAtlas, getAtlas, loadFont and getFont helpers the load methods call. Every
 * field here except resolutionSuffix is static, so a second instance would reassign the same
 * shared fields rather than keep a copy of its own.
 */
public final class GameAssets extends ResourceLoader {
	/* Common */
	public static NinePatchDrawable registerButtonBackground, loginButtonBackground;
	public static TextureRegionDrawable facebookIcon, googleIcon,
			guestIcon, flagEnglish, flagVietnamese;
	/**
	 * The instance getFont returns for font/font.fnt; loadFonts sets linear filtering on its
	 * texture and builds smallLabelFont and labelFont from the same font file.
	 */
	public static BitmapFont regularFont;
	public static BitmapFont smallLabelFont;
	public static BitmapFont labelFont;
	/**
	 * Taken from the skin's default-font entry on the first loadFonts call only; on tablet-sized
	 * designs loadFonts also filters and rescales it, and customFont is built from its file.
	 */
	public static BitmapFont defaultFont;
	public static BitmapFont titleFont;
	public static BitmapFont boldFont;
	public static BitmapFont headerFont;
	/**
	 * Either the very object held by smallFont and defaultFont, or the font loaded from
	 * font/medium.fnt, depending on GameController.screenScaleX and screenScaleY at the moment
	 * loadFonts runs.
	 */
	public static BitmapFont fontMedium;
	public static BitmapFont smallFont;
	public static BitmapFont messageFont;
	public static IconFont customFont;
	public static BitmapFont chatFont;

	public static NinePatch transparentBox;
	public static AtlasRegion tabBgRegion;
	public static NinePatch separatorLine;
	public static NinePatch levelBarPatch;
	public static NinePatch whitePatch3, greenPatch5, badgeBackground;
	/**
	 * Must hold a skin with a font named default-font before the first loadFonts call, because
	 * that call reads defaultFont from it.
	 */
	public static Skin skin;
	public static NinePatch grayBorderPatch, highlightSmall, bluePatch,
			redPatch1, counterPatch, highlightLarge, red6Patch, red2Patch,
			red3Patch, emptyPatch, yellow0Patch, fullPatch,
			selfBubblePatch, gray2Patch, red7Patch, red8Patch;
	public static AtlasRegion dimBackground;
	public static NinePatch slotFrame, highlightPatch,
			tooltipPatch, blackPatch, nameBackground;
	public static AtlasRegion arrowTexture;
	public static AtlasRegion dimRegion, dimTexture;
	public static NinePatch gray3Patch, gray5Patch, gray10Patch, gray7Patch,
			gray8Patch, gray14Patch, black4Patch, textFieldChatPatch,
			black5Patch, black6Patch, red9Patch, greenPatch, whitePatch,
			boxPatch, scrollPatch, pressedPatch;
	public static AtlasRegion yellowIcon;
	public static NinePatch black7Patch, black9Patch, black10Patch, red10Patch,
			red12Patch, red13Patch, red15Patch, red17Patch, red18Patch;
	public static AtlasRegion arrowRegion;
	public static NinePatch black8Patch;
	public static TextureRegionDrawable placeholder;
	public static NinePatch black11Patch, gray11Patch, black3Patch,
			gray12Patch, gray13Patch, black13Patch, black14Patch,
			black15Patch, black12Patch;
	public static NinePatch black18Patch, black19Patch, black20Patch,
			black16Patch, black17Patch, pinkPatch, red19Patch, yellow2Patch,
			blue2Patch;
	public static NinePatchDrawable barForeground;
	public static TextureRegionDrawable marqueeBackground, defaultBackground;
	public static NinePatchDrawable textboxThongBaoDrawable;
	public static AtlasRegion turnMarkerRegion, addUserRegion, overlayFour,
			boardRegion18;
	public static TextureRegionDrawable chuBanDrawable;
	public static AtlasRegion quickKickIcon, addIcon,
			iconMyInfo, tangQuaRegion, ownedIcon;
	public static AtlasRegion seatMarker, buttonKeoRegion, drawButtonTexture,
			surrenderIcon, diLaiIconRegion, watchIcon,
			seatIcon, ruongRegion, loadingRegion, turnTexture,
			banChoiLogoRegion, menuIcon, menuIconA, menuIconC,
			menuIconB;
	public static NinePatchDrawable inputBackground;
	public static TextureRegionDrawable chatCheckedIcon, chatIcon;
	/* Bau cua */
	public static AtlasRegion banGoRegion, banTreRegion, lidTexture,
			cupPieceTexture, cupTexture, handTexture, betLabelSheet;
	/**
	 * Six entries each, filled in loadAtlases in the same order, so index i of faceTextures and
	 * index i of bauCuaSmallFaces come from region names that differ only by an xx suffix.
	 */
	public static AtlasRegion[] bauCuaSmallFaces, faceTextures;
	public static AtlasRegion xucXacRegion;
	/**
	 * Tiles loadingRegion instead of stretching it, so loadAtlases may only build it after the
	 * game-common block has assigned that region.
	 */
	public static TiledDrawable loadingTiledDrawable;
	public static AtlasRegion sliderStartCap, sliderEndCap;
	public static NinePatch sliderBackgroundPatch;
	/* Cards */
	public static TextureRegion[] cardsJr = new TextureRegion[4];
	/**
	 * All five four-entry arrays share one index scheme: loadCards stores the region with suffix c
	 * at 3, r at 2, ch at 1 and b at 0 in each, so a single index picks matching art across
	 * cardsJr, cardsSecond, cardsThird, cardsDefault and suitCenterIcons.
	 */
	public static TextureRegion[] cardsSecond = new TextureRegion[4];
	public static TextureRegion[] cardsThird = new TextureRegion[4];
	public static TextureRegion[] cardsDefault = new TextureRegion[4];
	public static TextureRegion[] suitCenterIcons = new TextureRegion[4];
	/**
	 * Length 26: loadCards fills indices 0 to 12 from the sobaiden strip and 13 to 25 from the
	 * sobaido strip.
	 */
	public static TextureRegion[] cardFrames = new TextureRegion[26];
	public static AtlasRegion specialIcon, cardRegion, cardBase,
			cardBgDaiGiaRegion, cardBgVipRegion;
	/* Tien len */
	public static AtlasRegion baoXamRegion;
	/**
	 * Cuts three frame sheets from the common atlas into flat frame arrays in row order, and wraps
	 * eight numbered regions as drawables. loadAtlases calls it right after loadTopup.
	 */
	private static void loadTienlen(TextureAtlas atlas) {
		baoXamRegion = new AtlasRegion(atlas.findRegion("tienlen-screen/baoxam"));
		// The AtlasRegion copy constructor reads fields of its argument, so if findRegion returns
		// null for a name missing from the atlas, loading stops here with a NullPointerException
		// instead of leaving a null field.
		TextureAtlas.AtlasRegion explodingCircle = new TextureAtlas.AtlasRegion(atlas.findRegion("tienlen-screen/effect_exploding_circle"));
		// split takes a tile width and height and returns rows of tiles; with the width divided by
		// 10 and the full height, row 0 is the whole sheet. Example: an 800x80 region gives 80x80
		// tiles and ten frames in explodingCircleFrames.
		explodingCircleFrames = new Array<>(explodingCircle.split(explodingCircle.getRegionWidth()/10, explodingCircle.getRegionHeight())[0]);
		
		TextureAtlas.AtlasRegion danh1quanAtlas = new TextureAtlas.AtlasRegion(atlas.findRegion("tienlen-screen/effect_danh_1quan"));
		// A 4-column, 3-row grid: a 400x300 region gives 100x100 tiles, twelve in all.
		TextureRegion[][] splitted = danh1quanAtlas.split(danh1quanAtlas.getRegionWidth() / 4, danh1quanAtlas.getRegionHeight() / 3);
		// Rows are appended in order 0, 1, 2, so frame k of tienlenFrames comes from row k/4,
		// column k%4; frame 5, for example, is row 1, column 1.
		tienlenFrames = new Array<>(splitted[0]);
		tienlenFrames.addAll(splitted[1]);
		tienlenFrames.addAll(splitted[2]);
		
		TextureAtlas.AtlasRegion danhNhieuQuanAtlas = new TextureAtlas.AtlasRegion(atlas.findRegion("tienlen-screen/effect_danh_nhieuquan"));
		// A 3-column, 5-row grid, so after the five rows are appended below, tienlenManyFrames
		// holds fifteen frames and frame k sits at row k/3, column k%3.
		splitted = danhNhieuQuanAtlas.split(danhNhieuQuanAtlas.getRegionWidth() / 3, danhNhieuQuanAtlas.getRegionHeight() / 5);
		tienlenManyFrames = new Array<>(splitted[0]);
		tienlenManyFrames.addAll(splitted[1]);
		tienlenManyFrames.addAll(splitted[2]);
		tienlenManyFrames.addAll(splitted[3]);
		tienlenManyFrames.addAll(splitted[4]);
		
		tienlenEffectsA = new TextureRegionDrawable[4];
		tienlenEffectsB = new TextureRegionDrawable[4];
		// Both arrays have length 4 and share the index, so entry i pairs the region named i+1
		// with the one named i+1 followed by e, e.g. index 0 reads 1 and 1e.
		for (int i = 0; i < tienlenEffectsA.length; i++) {
			tienlenEffectsA[i] = new TextureRegionDrawable(atlas.findRegion("tienlen-screen/" + (i + 1)));
			tienlenEffectsB[i] = new TextureRegionDrawable(atlas.findRegion("tienlen-screen/" + (i + 1) + "e"));
		}
	}
	/**
	 * Declared after loadTienlen, which Java allows for static fields used inside a method body;
	 * they stay null until loadTienlen has run.
	 */
	public static Array<TextureRegion> explodingCircleFrames, tienlenFrames, tienlenManyFrames;
	public static TextureRegionDrawable[] tienlenEffectsA, tienlenEffectsB;
	
	
	/* Caro, co tuong */
	public static AtlasRegion[] markFrames;
	public static NinePatch lastMoveHighlight, winLine, gridPatch;
	public static AtlasRegion selectTexture;
	public static NinePatch coBancoPatch;
	public static AtlasRegion coBanco1Region;
	/**
	 * Fifteen entries: loadAtlases stores seven names ending in -den at 0 to 6, the same seven
	 * names without that suffix at 7 to 13, and one further region at 14.
	 */
	public static AtlasRegion[] chessPieceRegions;
	/* Co vua */
	public static AtlasRegion blackKing, redKing,
			blackAdvisor, redAdvisor, blackPawn,
			redPawn, blackRook, redRook,
			blackHorse, redHorse, blackElephant,
			redElephant, boardImage, selectedTexture,
			moveMarkRegion, lastMoveTexture,checkLightTexture;
	/* Poker */
	public static AtlasRegion[] chipRegions;
	 
	public static AtlasRegion bigBlindRegion, smallBlindRegion;
	public static AtlasRegion dealerRegion;
	/* Tetris */
	public static AtlasRegion tetrisKeyRegion, tetrisDownRegion,
			tetrisRotateRegion, tetrisBlock0, tetrisBlock1, tetrisBlock2,
			tetrisBlock3, tetrisBlock4, tetrisBlock5, tetrisBlock6,
			tetrisGarbageBlock, tetrisFallbackBlock, handleLeftRegion,
			handleRightRegion;
	/* Friend */
	public static AtlasRegion deleteIcon, friendRecycleBinRegion,
			friendUserChatRegion, rankDownIcon, rankUpIcon,
			searchIcon, rankNeutralIcon, friendSmileRegion,
			offlineStatusRegion, onlineStatusRegion, onlineIcon, leftIconRegion,
			arrowRightTexture;
	public static NinePatch avatarBgPatch;
	public static AtlasRegion flagIcon, panelFrame,
			selectedMark, tabSelectedIcon;
	public static NinePatch rowBackground, listPanePatch;
	public static NinePatchDrawable buttonNormal, buttonDisabled,
			buttonAction, secondaryButton, primaryButton, friendRowBackground,
			buttonChecked;
	public static TextureRegionDrawable removeButtonBg, searchBackground,
			statusButtonBg, dividerLine;
	public static NinePatchDrawable hopQuaCheckDrawable,
			dateSeparatorPatch;
	public static TextureRegionDrawable messageButtonBg;
	public static AtlasRegion baoXauIcon, tangWinIcon;
	public static NinePatchDrawable dimPatch,
			congDongHistoryItemBgDrawable, inviteBarBackground;

	public static NinePatchDrawable addFriendButton;

	/* Setting */
	public static NinePatch checkboxOff, checkboxOn, progressFramePatch,
			progressFillPatch;
	public static AtlasRegion sliderKnobRegion, friendIcon,
			notificationIcon, startIcon, settingRegion2,
			bxhRegion;
	/* Home */
	public static AtlasRegion fk, du,
			badgeIcon, dw, homeNoticeIconRegion,
			dy, dz, dv;
	public static AtlasRegion dP,
			dA;
	public static NinePatch dq;
	public static AtlasRegion dC, dD,
			dE, dF;
	public static NinePatch dG, dH;
	public static AtlasRegion facebookIconRegion;
	public static TextureRegionDrawable handleDrawable;
	public static AtlasRegion dM;
	public static TextureRegionDrawable dialogDivider;
	/* Loading */
	public static TextureRegionDrawable backgroundRegion;
	public static TextureRegionDrawable emoticonBackground;
	public static TextureRegion[] emotionFrames;
	public static TextureRegion[] loadFrames;
	public static AtlasRegion separatorRegion;
	public static NinePatch descriptionPatch, inputPatch;

	public static AtlasRegion closeButtonRegion;
	public static AtlasRegion lineRegion;
	public static NinePatchDrawable moreGameBtnDrawable;
	public static TextureRegionDrawable serverIcon;
	public static AtlasRegion marqueeIcon, loginHelpRegion;
	public static AtlasRegion iconUnchecked, iconChecked,
			errorRegion;

	/* Pick room */
	public static TextureRegionDrawable drawIcon, winIcon,
			loseIcon;
	public static NinePatchDrawable expBarBackground;
	public static TextureRegionDrawable leaveIcon,
			statIcon, occupiedSeatIcon,
			emptySeatIcon;
	public static NinePatchDrawable expBarFill;
	/* Particles */
	public static ParticleEffect jackpotEffect;
	public static ParticleEffect explosionEffect;
	public static ParticleEffect explosionStarEffect;
	/* Cop phieu */
	public static NinePatchDrawable stockItemBackground,
			stockChangeDisabledBackground, stockChangeBackground,
			noPriceBackground, stockNameBackground,
			stockDownIcon, stockUpIcon;
	public static TextureRegionDrawable buttonIcon;
	/* Shop avatar */
	public static NinePatchDrawable tabLabelBgRight, tabBgRight,
			avatarCellBackground, tabLabelBgFirst,
			tabBgFirst, priceButtonImage;

	public static NinePatchDrawable tabLabelBgSecond,
			tabBgSecond, durationBackground,
			tabLabelBgThird,
			cellBackground;
	public static TextureRegionDrawable tabIconThird,
			shopIcoAvatarCauThuDrawable, imagePlaceholder,
			tabIconFirst,
			cellSpacingIcon, bestSellerBadgeImage,
			tabIconRight, tabIconSecond,
			tabIconRightEnd, tabIconRightMid,
			cellLabelBackground, boughtBadgeImage;
	/* Cuoc chap */
	public static NinePatchDrawable buttonUpTexture,
			oddsUpLeft, countdownBackground,
			scoreBoard, oddsUpRight,
			resultUpDefault;
	public static TextureRegionDrawable clockIcon,
			buttonImageUp, vsTexture, ownerTicketBar,
			visitorTicketBar;
	/* Topup */
	public static TextureRegionDrawable smsItemIcon;
	public static NinePatchDrawable smsFolderBackground, smsFolderTitleBackground,
			defaultFolderBackground, defaultFolderTitleBackground, storeItemBackground;
	public static TextureRegionDrawable storeItemTitleBackground,
			cardIcon5, cardIcon4, cardIcon8,
			cardIconDefault;
	public static NinePatchDrawable cardFolderBackground, cardTitleBackgroundDefault,
			cardTitleBackground4, cardTitleBackground5, cardTitleBackground8;
	public static TextureRegionDrawable vachCaoDrawable, coinIcon,
			arrowDrawable;
	public static NinePatchDrawable smsItemBackground, cardItemBackground,
			cardFolderTitleBackground, smsItemTitleBackground;
	public static TextureRegionDrawable napwinTinNhanDrawable;
	public static NinePatchDrawable coinBronze,
			topupBkgNhoDoDrawable, topupBkgNhoXanhDuongDrawable,
			coinSilver, coinGold,
			topupBkgNhoXanhLaDrawable;
	public static TextureRegionDrawable defaultFolderIcon,
			smsFolderIcon, cardFolderIcon,
			promoBadgeVi, promoBadgeDefault,
			bgBronze, bgDefault,
			bgSilver, bgGold,
			coinDefault;

	/* Dice */
	public static TextureRegionDrawable[] diceFaces;
	public static TiledDrawable diceBackground;

	/* Moon festival */
	public static NinePatchDrawable moonTopRedDrawable,
			cakeBackground2, receivedBackground,
			availableBackground, lanternBackground, cakeBackground,
			lanternBackground2;
	public static TextureRegionDrawable backgroundTexture,
			rightDecor, leftDecor,
			lanternIcon, cakeIconOne, cakeIconTwo,
			defaultCakeIcon, cakeIconFour, cakeIconFive,
			rewardIcon;
	/* Independence */
	public static TextureRegionDrawable sceneBackground;
	public static NinePatchDrawable topRowBackground,
			topRowDisabledBackground;
	public static NinePatchDrawable bottomRowDisabledBackground,
			bottomRowBackground, barBackgroundDrawable, barCompleteDrawable;
	public static TextureRegionDrawable flagIcon1, flagIcon2,
			flagIconDefault,
			flagIcon3;
	/* Game icon */

	public static AtlasRegion eb, ee,
			ec, dW, dX,
			dV, eh, dZ,
			ef, ea, dT, dU,
			eg, ed, dY,
			ei, ej, ek, el,
			em;
	public static AtlasRegion en, eo;
	public static AtlasRegion avatarNuIcon, avatarNamIcon, avatarDocIcon,
			itemIcon;

	public static AtlasRegion badgeRegionLarge,
			victoryIcon, regularIcon, moneyIcon, badgeRegionSmall, shopRegion,
			backIcon, settingsIcon, buzzIcon, tienCuocIconRegion,
			menuIcon0, menuIcon1, menuIcon2,
			dI, menuIcon3, quickFriendIcon,
			tabIconC, featureIcon, tabIconA,
			tabIconB, menuIcon4, tabIconD,
			lockIconRegion, timeIconRegion, tienCuocIcon2Region,
			toggleIcon1, toggleIcon0,
			adminIcon, acceptTypeIcon,
			declineTypeIcon, itemIconRegion, infoIcon,
			sendGiftIconRegion, menuIcon5, transactionIcon,
			menuIcon6, menuIconD, actionIcon, lockRegion,
			refreshLoadingRegion, cS, iconRegion, callRegion,
			topupIcon, congDongRegion, iconPlaceholder;
	/**
	 * Two regions cut side by side from icon/pageicon in loadAtlases, each half the sprite's
	 * width.
	 */
	public static TextureRegion[] dotRegions;
	public static AtlasRegion fallbackRegion, emptyRegion, statusNeutral,
			placeholderRegion, refreshArrowRegion;
	public static TextureRegionDrawable baoLoiIconDrawable,
			timeIconDrawable;
	public static NinePatch scorePanelPatch;

	/* Read by the screens under these names; the ones without a region of their own above are
	 * loaded in loadScreenParts. */
	public static AtlasRegion sliderMiddle, profileIcon, clearIconDrawable, autoJoinIcon,
			calloutArrow, boardBackground, vipIcon, avatarFrame, toggleIcon, boardRegion,
			emoticonIcon, closeButtonIcon, createBoardIcon, playersColumnRegion, sortArrowRegion,
			statsColumnRegion, countdownBadge, unownedIcon, dialogHeaderRegion, diceTable,
			helpIcon, activeMark, inactiveMark, boardShadow, chipStackRegion, overlayRegion,
			selectedMarkRegion, checkRegion, ticketRegion, haloRegion, shineRegion, footerRegion,
			headerRegion, slotImage, dividerDrawable, selectionDrawable, defaultIcon,
			arrowLeftTexture, popupBackground, overlayTexture, sliderFill, messageBackground,
			buttonRegion, logo, mascot, dK, dL, dh, dt, dx, itemBackground,
			avatarCaptionBackground, minusIcon, plusIcon, blankRegion, dividerRegion,
			selectionRegion, defaultItemImage, tableFrame, tableFrameA, tableFrameB,
			defaultIconRegion, rowIconRegion, defaultLogo, statusIconTexture;
	public static NinePatch lastMoveToPatch, lastMoveFromPatch, tabHighlightPatch, tabPatch,
			chatBubblePatch, listSelectionPatch, listBackgroundPatch, defaultPatch, listSelection,
			listBackground, panelPatch, toggleDownPatch, toggleUpPatch, borderRegion, sideRegion,
			ninePatch, headerPatch, rowPatch, rowPressedPatch, carouselPatch, itemBackgroundPatch,
			itemPressedPatch, barPatch, createBoardPatch, headerButtonPatch, panelPressedPatch,
			closeButtonPatch, dialogBackground, divider, infoTabPatch, labelBackground,
			listTabPatch, barBackgroundPatch, betBarPatch, bottomBarPatch, infoButtonPatch,
			topButtonPatch, contactBackground, buttonPatch, buttonPressedPatch, infoPatch,
			labelPatch, menuPatch, topBarPatch, cellPatch, cellSelectedPatch, tabFirstPatch,
			tabLastPatch, tabMiddlePatch, friendButtonDisabled, roomButtonDisabled,
			buttonNinePatch, frameNinePatch, labelBackgroundPatch, panelDownPatch, panelUpPatch,
			chatButtonDown, chatButtonUp, sendPatch, sidePanelPatch, titleButtonPatch, backPatch,
			buttonUp, buttonDown, searchPatch, listPatch, iconPatch, au_2, av, bw, at, aY, aZ, ba,
			buttonBackgroundPatch, buttonHighlightPatch, rightPanelPatch, sectionHeaderPatch,
			selectArrowPatch, selectBoxPatch, selectListPatch, buttonUpPatch, arrowPatch,
			dropdownPatch, tablePatch, selectionPatch, tableBackgroundPatch, selectBoxBackground,
			selectBoxExpanded, selectListBackground, sliderBackground, darkFieldBackground,
			whiteFieldBackground, whiteFieldPatch, buttonDownPatch, fillTexture, frameTexture,
			cardPatch, rowNormalPatch;
	public static TextureRegionDrawable checkedIcon, uncheckedIcon, ignoreGiftIcon, openGiftIcon,
			showGiftButtonIcon, declineButtonIcon, acceptButtonIcon, inviteIcon, dO, background,
			panelBackground, buttonImage, starIcon, stakeColumnIcon, ownerColumnIcon,
			highlightRegion, whiteBox, dJ, stockValueIcon;
	public static NinePatchDrawable diceBoxDrawable, tabBgThird, barFillDrawable, inviteButtonBg,
			inviteDisabled, bottomBarBackground, buttonBackground, actionButtonImage,
			listItemBackground, listItemHighlight, stockValueBackground;

	/** A select box's first item, read by RegisterScreen; nothing in the code sets it. */
	public static String defaultItem;

	/* Sounds */
	public static LruCache<SoundManager.SoundEffect, Sound> sounds;
	/**
	 * loadSounds fills musics and sounds with one entry per enum constant, keyed by the constant,
	 * and sizes each cache to the number of constants so there is room for all of them.
	 */
	public static LruCache<MusicManager.MusicTrack, Music> musics;

	/**
	 * Folder name of the resolution picked in the constructor, one of 240320, 320480, 480800 or
	 * 640960; this class sets it only there, so it does not follow later screen size changes.
	 */
	public String resolutionSuffix;

	/**
	 * Sets up resolution-based path lookup and the AssetManager that every later load goes
	 * through; it needs Gdx.graphics to exist, since choose reads the current screen size.
	 */
	public GameAssets() {
		// Each folder appears twice, once with a square size and once with a rectangular one, so
		// whichever entry choose settles on, the result is one of only four folders.
		resolutions = new ResolutionFileResolver.Resolution[] {
				new ResolutionFileResolver.Resolution(240, 240, "240320"),
				new ResolutionFileResolver.Resolution(320, 320, "320480"),
				new ResolutionFileResolver.Resolution(480, 480, "480800"),
				new ResolutionFileResolver.Resolution(640, 640, "640960"),
				new ResolutionFileResolver.Resolution(240, 320, "240320"),
				new ResolutionFileResolver.Resolution(320, 480, "320480"),
				new ResolutionFileResolver.Resolution(480, 800, "480800"),
				new ResolutionFileResolver.Resolution(640, 960, "640960") };
		// For each path the resolver first looks for the file in a subfolder named after the
		// chosen entry's folder, next to the file's own directory, e.g.
		// image-atlases/480800/login.atlas, and falls back to the path as given when that file is
		// absent.
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(),
				resolutions);
		// The resolver is passed in here, so the paths queued later are written without any
		// resolution folder and are still read from the matching subfolder.
		assetManager = new AssetManager(resolver);
		// choose compares the entries with the screen size and keeps the largest entry that still
		// fits. On a 480x800 portrait screen the trace goes 240, 320, 480 square and then
		// (480,800); a landscape 800x480 screen ends on the same entry, so both give 480800.
		resolutionSuffix = ResolutionFileResolver.choose(resolutions).folder;
	}

	/**
	 * Fills the suit arrays and card frame strips, keeps the card background regions, and sets
	 * Card's static sizes from AbstractScreen.designHeight, which must already hold the design
	 * size when loadAtlases calls this.
	 */
	private static void loadCards(TextureAtlas atlas) {
		cardsJr[3] = atlas.findRegion("Cards/jc");
		cardsJr[2] = atlas.findRegion("Cards/jr");
		cardsJr[1] = atlas.findRegion("Cards/jch");
		cardsJr[0] = atlas.findRegion("Cards/jb");

		cardsSecond[3] = atlas.findRegion("Cards/qc");
		cardsSecond[2] = atlas.findRegion("Cards/qr");
		cardsSecond[1] = atlas.findRegion("Cards/qch");
		cardsSecond[0] = atlas.findRegion("Cards/qb");

		cardsThird[3] = atlas.findRegion("Cards/kc");
		cardsThird[2] = atlas.findRegion("Cards/kr");
		cardsThird[1] = atlas.findRegion("Cards/kch");
		cardsThird[0] = atlas.findRegion("Cards/kb");

		cardsDefault[3] = atlas.findRegion("Cards/c");
		cardsDefault[2] = atlas.findRegion("Cards/r");
		cardsDefault[1] = atlas.findRegion("Cards/ch");
		cardsDefault[0] = atlas.findRegion("Cards/b");

		suitCenterIcons[3] = atlas.findRegion("Cards/mc");
		suitCenterIcons[2] = atlas.findRegion("Cards/mr");
		suitCenterIcons[1] = atlas.findRegion("Cards/mch");
		suitCenterIcons[0] = atlas.findRegion("Cards/mb");

		// 13 black then 13 red frames, each cut from a vertical strip
		AtlasRegion sobaiden = atlas.findRegion("Cards/sobaiden");
		// i is declared outside the loop so that after the first loop it holds 13 and the second
		// loop can use it as the offset into cardFrames.
		int i;
		// Strip i starts at height*i/13 instead of i*(height/13), so rounding is spread over the
		// strip. Example with height 400: each strip is 400/13 = 30 tall, strip 6 starts at
		// 2400/13 = 184 and strip 12 at 4800/13 = 369, whereas 12*30 would start at 360.
		for (i = 0; i < 13; i++)
			cardFrames[i] = new TextureRegion(sobaiden, 0, sobaiden.getRegionHeight()*i/13, sobaiden.getRegionWidth(), sobaiden.getRegionHeight()/13);
		AtlasRegion sobaido = atlas.findRegion("Cards/sobaido");
		// j counts 0 to 12 and i still holds 13, so these frames land at indices 13 to 25, behind
		// the first strip's frames.
		for (int j = 0; j < 13; j++)
			cardFrames[i+j] = new TextureRegion(sobaido, 0, sobaido.getRegionHeight()*j/13, sobaido.getRegionWidth(), sobaido.getRegionHeight()/13);

		specialIcon = atlas.findRegion("Cards/xi_bich");
		cardRegion = atlas.findRegion("Cards/card");
		cardBase = atlas.findRegion("Cards/card_bgbinhdan");
		cardBgDaiGiaRegion = atlas.findRegion("Cards/card_bgdaigia");
		cardBgVipRegion = atlas.findRegion("Cards/card_bgvip");

		// Card size follows the screen height and the card background's aspect ratio
		Card.cardHeight = (AbstractScreen.designHeight / 5);
		// Width keeps the aspect ratio of the card background at the height set just above; halves
		// are derived from these two. Example: designHeight 480 gives height 96, and a 60x80
		// background gives width 60*96/80 = 72, so the halves are 36 and 48. This must run after
		// cardBase is assigned.
		Card.cardWidth = (cardBase.getRegionWidth() * Card.cardHeight) / cardBase.getRegionHeight();
		Card.cardSpacing = Card.cardWidth / 2;
		Card.cardOffset = Card.cardHeight / 2;

	}

	/**
	 * Fills the top-up screen fields from the common atlas. Each createPatch name must carry
	 * nine-patch split data in the atlas, and each findRegion name that is missing yields a null
	 * region inside its drawable.
	 */
	private static void loadTopup(TextureAtlas atlas) {
		/* Topup */
		smsItemIcon = new TextureRegionDrawable(atlas.findRegion("topup-screen/sms_dongwin_15k"));

		smsFolderBackground = new NinePatchDrawable(atlas.createPatch("topup-screen/sms_bkg_lon"));
		smsFolderTitleBackground = new NinePatchDrawable(atlas.createPatch("topup-screen/sms_bkg_nho"));
		defaultFolderBackground = new NinePatchDrawable(atlas.createPatch("topup-screen/inapp_bkg_lon"));
		defaultFolderTitleBackground = new NinePatchDrawable(atlas.createPatch("topup-screen/inapp_bkg_nho"));
		storeItemBackground = new NinePatchDrawable(atlas.createPatch("topup-screen/cuahang_napwin_topbar"));

		storeItemTitleBackground = new TextureRegionDrawable(atlas.findRegion("topup-screen/thecao_5loaithe_cuaso_bkg_xanh"));
		cardIcon5 = new TextureRegionDrawable(atlas.findRegion("topup-screen/thecao_5loaithe_logo_vinaphone"));
		cardIcon4 = new TextureRegionDrawable(atlas.findRegion("topup-screen/thecao_5loaithe_logo_viettel"));
		cardIcon8 = new TextureRegionDrawable(atlas.findRegion("topup-screen/thecao_5loaithe_logo_mobi"));
		cardIconDefault = new TextureRegionDrawable(atlas.findRegion("topup-screen/thecao_5loaithe_logo_gate"));
		cardFolderBackground = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_bkgthe"));
		cardTitleBackgroundDefault = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_bkg_gate"));
		cardTitleBackground4 = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_bkg_viettel"));
		cardTitleBackground5 = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_bkg_vina"));
		cardTitleBackground8 = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_bkg_mobi"));
		vachCaoDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/thecao_5loaithe_cuaso_vachcao"));
		coinIcon = new TextureRegionDrawable(atlas.findRegion("topup-screen/thecao_5loaithe_cuaso_dongwin"));
		arrowDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/thecao_5loaithe_cuaso_muiten"));
		smsItemBackground = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_cuaso_bkg_menhgiawin"));
		cardItemBackground = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_cuaso_bkg_thenap"));
		cardFolderTitleBackground = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_cuaso_bkg_khungden"));
		smsItemTitleBackground = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_cuaso_bkg_menhgiawin_nho"));
		napwinTinNhanDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/napwin_ico_tinnhan"));

		coinBronze = new NinePatchDrawable(atlas.createPatch("topup-screen/topup_bkg_do"));
		topupBkgNhoDoDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/topup_bkg_nho_do"));
		topupBkgNhoXanhDuongDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/topup_bkg_nho_xanhduong"));
		coinSilver = new NinePatchDrawable(atlas.createPatch("topup-screen/topup_bkg_xanhduong"));
		coinGold = new NinePatchDrawable(atlas.createPatch("topup-screen/topup_bkg_xanhla"));
		topupBkgNhoXanhLaDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/topup_bkg_nho_xanhla"));
		defaultFolderIcon = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_dongwin_inapp"));
		smsFolderIcon = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_dongwin_sms"));
		cardFolderIcon = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_dongwin_thecao"));
		promoBadgeVi = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_ico_khuyenmai"));
		promoBadgeDefault = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_ico_promotion"));
		bgBronze = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_napthe_bkg_do"));
		bgDefault = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_napthe_bkg_xanh"));
		bgSilver = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_napthe_bkg_xanhdam"));
		bgGold = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_napthe_bkg_xanhla"));
		coinDefault = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_napthe_dongwin"));
		// carouselPatch is kept as a raw NinePatch, not wrapped in a drawable like the other
		// patches in this method.
		carouselPatch = atlas.createPatch("topup-screen/topup_napthe_vongcung");
		/* Topup */
	}

	/**
	 * Reads only its atlas argument, so it does not depend on the other loaders; fields that
	 * screens use as regions get the raw region, and the rest are wrapped as drawables.
	 */
	private static void loadPickRoom(TextureAtlas atlas) {
		autoJoinIcon = atlas.findRegion("pickroom-screen/banchoi_btn_choi");
		createBoardIcon = atlas.findRegion("pickroom-screen/banchoi_btn_cong");
		statsColumnRegion = atlas.findRegion("pickroom-screen/banchoi_btn_kinhlup");
		playersColumnRegion = atlas.findRegion("pickroom-screen/banchoi_ico_datcuoc");
		drawIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_hoa"));
		sortArrowRegion = atlas.findRegion("pickroom-screen/banchoi_ico_sort");
		winIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_thang"));
		loseIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_thua"));
		ownerColumnIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_vuongmien"));
		stakeColumnIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_xephang"));
		expBarBackground = new NinePatchDrawable(atlas.createPatch("pickroom-screen/banchoi_ong_exp_xam"));
		leaveIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_dauhang"));
		statIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_icon_thangthuahoa"));
		occupiedSeatIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_conguoi"));
		emptySeatIcon = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_khongnguoi"));
		expBarFill = new NinePatchDrawable(atlas.createPatch("pickroom-screen/banchoi_ong_exp_vang"));
	}

	/**
	 * stockDownIcon and stockUpIcon are built with createPatch, so their regions need split data;
	 * a region without it makes createPatch throw IllegalArgumentException.
	 */
	private static void loadCoPhieu(TextureAtlas atlas) {
		/* Cop phieu */
		stockItemBackground = new NinePatchDrawable(atlas.createPatch("cophieu-screen/mh_cophieu_bkg_cophieu"));
		stockChangeDisabledBackground = new NinePatchDrawable(atlas.createPatch("cophieu-screen/mh_cophieu_bkg_giacophieu"));
		stockChangeBackground = new NinePatchDrawable(atlas.createPatch("cophieu-screen/mh_cophieu_bkg_giacophieudo"));
		noPriceBackground = new NinePatchDrawable(atlas.createPatch("cophieu-screen/mh_cophieu_bkg_giacophieuxam"));
		stockNameBackground = new NinePatchDrawable(atlas.createPatch("cophieu-screen/mh_cophieu_bkg_tendoi"));
		stockDownIcon = new NinePatchDrawable(atlas.createPatch("cophieu-screen/mh_cophieu_ico_muitengiam"));
		stockUpIcon = new NinePatchDrawable(atlas.createPatch("cophieu-screen/mh_cophieu_ico_muitentang"));
		// Stored as a raw AtlasRegion, unlike the drawables around it.
		defaultItemImage = atlas.findRegion("cophieu-screen/mh_cophieu_ico_dongwin");
		buttonIcon = new TextureRegionDrawable(atlas.findRegion("cophieu-screen/mh_cophieu_ico_winnhancotuc"));
		/* Cop phieu */
	}

	/**
	 * Fetches each sound and music file that queueAssets queued, walking the same enum constants
	 * in the same order, so a constant added to either enum is both queued and fetched with no
	 * other change. AssetManager.get throws if a path is not loaded yet, which is why loadAtlases
	 * calls this only as its last step.
	 */
	private void loadSounds() {
		// values() is called once for the capacity and again for the loop; both see the same
		// constants, so the cache is sized to the number of entries it receives.
		sounds = new LruCache<SoundManager.SoundEffect, Sound>(SoundManager.SoundEffect.values().length);
		for (final SoundManager.SoundEffect soundEnum : SoundManager.SoundEffect.values()) {
			sounds.put(soundEnum,
					assetManager.get(soundEnum.getPath(), Sound.class));
		}
		// Same pattern as sounds: capacity equals the number of MusicTrack constants.
		musics = new LruCache<MusicManager.MusicTrack, Music>(
				MusicManager.MusicTrack.values().length);
		for (final MusicManager.MusicTrack musicEnum : MusicManager.MusicTrack
				.values()) {
			musics.put(musicEnum,
					assetManager.get(musicEnum.getPath(), Music.class));
		}
	}

	/**
	 * Reads only its atlas argument; all six backgrounds go through createPatch and need split
	 * data, while the five icons are plain regions.
	 */
	private static void loadCuocChap(TextureAtlas atlas) {
		/* Cuoc chap */
		buttonUpTexture = new NinePatchDrawable(atlas.createPatch("cuocchap-screen/mh_datcuoc_bkg_doikq"));
		oddsUpLeft = new NinePatchDrawable(atlas.createPatch("cuocchap-screen/mh_datcuoc_bkg_thang"));
		countdownBackground = new NinePatchDrawable(atlas.createPatch("cuocchap-screen/mh_datcuoc_bkg_thoigian"));
		scoreBoard = new NinePatchDrawable(atlas.createPatch("cuocchap-screen/mh_datcuoc_bkg_thongtin"));
		oddsUpRight = new NinePatchDrawable(atlas.createPatch("cuocchap-screen/mh_datcuoc_bkg_thua"));
		resultUpDefault = new NinePatchDrawable(atlas.createPatch("cuocchap-screen/mh_datcuoc_bkg_hoa"));
		clockIcon = new TextureRegionDrawable(atlas.findRegion("cuocchap-screen/mh_datcuoc_ico_dongho"));
		buttonImageUp = new TextureRegionDrawable(atlas.findRegion("cuocchap-screen/mh_datcuoc_ico_banh"));
		vsTexture = new TextureRegionDrawable(atlas.findRegion("cuocchap-screen/mh_datcuoc_ico_win"));
		ownerTicketBar = new TextureRegionDrawable(atlas.findRegion("cuocchap-screen/mh_datcuoc_bkg_chu"));
		visitorTicketBar = new TextureRegionDrawable(atlas.findRegion("cuocchap-screen/mh_datcuoc_bkg_khach"));
		/* Cuoc chap */
	}

	/**
	 * Fills the avatar shop fields from the shop-avatar entries of the common atlas; all but two
	 * are wrapped as drawables.
	 */
	private static void loadShopAvatar(TextureAtlas atlas) {
		/* Shop avatar */
		tabLabelBgRight = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_3cachdoi_text"));
		tabBgRight = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_3cachdoi"));
		avatarCellBackground = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_avatar_cauthu"));
		tabLabelBgFirst = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_doiavatar_text"));
		tabBgFirst = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_doiavatar"));
		priceButtonImage = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_giatien"));
		tabLabelBgSecond = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_thanhtich_text"));
		tabBgSecond = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_thanhtich"));
		durationBackground = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_thongtin1"));
		tabLabelBgThird = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_thongtin_text"));
		// avatarFrame and toggleIcon are the only raw regions in this method, matching their
		// AtlasRegion field type.
		avatarFrame = atlas.findRegion("shop-avatar/shop_avatar_bkg_vien_avatar_cau_thu");
		cellBackground = new NinePatchDrawable(atlas.createPatch("shop-avatar/default-window2"));
		
		tabIconThird = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_bkg_thongtin"));
		shopIcoAvatarCauThuDrawable = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_avatar_cauthu"));
		imagePlaceholder = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_avatar_co"));
		toggleIcon = atlas.findRegion("shop-avatar/shop_avatar_ico_avatar_hotgirl");
		tabIconFirst = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_doiavatar"));
		cellSpacingIcon = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_dongwin"));
		bestSellerBadgeImage = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_hot"));
		tabIconRight = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_shopavatar"));
		tabIconSecond = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_thanhtich"));
		tabIconRightEnd = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_thumuc_anh"));
		tabIconRightMid = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_tuchupanh"));
		cellLabelBackground = new TextureRegionDrawable(atlas.findRegion("shop-avatar/mh_shop_bkg_donen"));
		boughtBadgeImage = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_damua"));
		/* Shop avatar */
	}

	/**
	 * Allocates a fresh twelve-entry diceFaces array on each call, so references to an earlier
	 * array stop seeing new faces.
	 */
	private static void loadDice(TextureAtlas atlas) {
		/* Dice */
		diceFaces = new TextureRegionDrawable[12];
		// diceFaces[k] holds the region numbered k+1, so region number n from 1 to 12 is read at
		// index n-1; region 7, for example, is at index 6.
		diceFaces[0] = new TextureRegionDrawable(atlas.findRegion("dice/dice1"));
		diceFaces[1] = new TextureRegionDrawable(atlas.findRegion("dice/dice2"));
		diceFaces[2] = new TextureRegionDrawable(atlas.findRegion("dice/dice3"));
		diceFaces[3] = new TextureRegionDrawable(atlas.findRegion("dice/dice4"));
		diceFaces[4] = new TextureRegionDrawable(atlas.findRegion("dice/dice5"));
		diceFaces[5] = new TextureRegionDrawable(atlas.findRegion("dice/dice6"));
		diceFaces[6] = new TextureRegionDrawable(atlas.findRegion("dice/dice7"));
		diceFaces[7] = new TextureRegionDrawable(atlas.findRegion("dice/dice8"));
		diceFaces[8] = new TextureRegionDrawable(atlas.findRegion("dice/dice9"));
		diceFaces[9] = new TextureRegionDrawable(atlas.findRegion("dice/dice10"));
		diceFaces[10] = new TextureRegionDrawable(atlas.findRegion("dice/dice11"));
		diceFaces[11] = new TextureRegionDrawable(atlas.findRegion("dice/dice12"));

		// A TiledDrawable repeats its region to fill the area it is drawn into rather than
		// stretching it.
		diceBackground = new TiledDrawable(atlas.findRegion("dice/mh_xingau_bkg_xanh"));
		diceBoxDrawable = new NinePatchDrawable(atlas.createPatch("dice/mh_xingau_bkg_xanhbong"));
		betBarPatch = atlas.createPatch("dice/mh_xingau_bongdo");
		starIcon = new TextureRegionDrawable(atlas.findRegion("dice/mh_xingau_ico_sao"));
		/* Dice */
	}

	/**
	 * Fills the moon festival fields; like the other helpers it only reads its atlas argument.
	 */
	private static void loadMoonFestival(TextureAtlas atlas) {
		/* Moon festival */
		moonTopRedDrawable = new NinePatchDrawable(atlas.createPatch("moonfestival/bkg_do_tren"));
		cakeBackground2 = new NinePatchDrawable(atlas.createPatch("moonfestival/bkg_nho_xanhla"));
		receivedBackground = new NinePatchDrawable(atlas.createPatch("moonfestival/bkg_nut_win_off"));
		availableBackground = new NinePatchDrawable(atlas.createPatch("moonfestival/bkg_nut_win_on"));
		lanternBackground = new NinePatchDrawable(atlas.createPatch("moonfestival/bkg_xanh"));
		cakeBackground = new NinePatchDrawable(atlas.createPatch("moonfestival/bkg_xanhla"));
		lanternBackground2 = new NinePatchDrawable(atlas.createPatch("moonfestival/bkh_nho_xanh"));
		backgroundTexture = new TextureRegionDrawable(atlas.findRegion("moonfestival/bkg_do"));
		rightDecor = new TextureRegionDrawable(atlas.findRegion("moonfestival/decor_phai"));
		leftDecor = new TextureRegionDrawable(atlas.findRegion("moonfestival/decor_trai"));
		lanternIcon = new TextureRegionDrawable(atlas.findRegion("moonfestival/ico__vuihoi"));
		cakeIconOne = new TextureRegionDrawable(atlas.findRegion("moonfestival/ico_btt_gaquay"));
		cakeIconTwo = new TextureRegionDrawable(atlas.findRegion("moonfestival/ico_btt_haisan"));
		defaultCakeIcon = new TextureRegionDrawable(atlas.findRegion("moonfestival/ico_btt_hatsen"));
		cakeIconFour = new TextureRegionDrawable(atlas.findRegion("moonfestival/ico_btt_jambong"));
		cakeIconFive = new TextureRegionDrawable(atlas.findRegion("moonfestival/ico_btt_lapxuong"));
		rewardIcon = new TextureRegionDrawable(atlas.findRegion("moonfestival/ico_dongwin"));
		// selectionDrawable and dividerDrawable are AtlasRegion fields, so they get the raw
		// regions with no drawable wrapper.
		selectionDrawable = atlas.findRegion("moonfestival/flare");
		dividerDrawable = atlas.findRegion("moonfestival/white_foreground");
		/* Moon festival */
	}

	/**
	 * Fills the independence screen fields, and along the way also the shared region and patch
	 * fields headerRegion, buttonNinePatch, ticketRegion, shineRegion and haloRegion.
	 */
	private static void loadIndependence(TextureAtlas atlas) {
		/* Independence */
		sceneBackground = new TextureRegionDrawable(atlas.findRegion("independence/bkg_black"));
		topRowBackground = new NinePatchDrawable(atlas.createPatch("independence/bkg_do_sang"));
		topRowDisabledBackground = new NinePatchDrawable(atlas.createPatch("independence/bkg_do_xam"));
		headerRegion = atlas.findRegion("independence/bkg_laco_do");
		buttonNinePatch = atlas.createPatch("independence/bkg_ong_vang");
		bottomRowDisabledBackground = new NinePatchDrawable(atlas.createPatch("independence/bkg_ong_xam"));
		bottomRowBackground = new NinePatchDrawable(atlas.createPatch("independence/bkg_ong_xanh"));
		barBackgroundDrawable = new NinePatchDrawable(atlas.createPatch("independence/bkg_xam_dam"));
		barCompleteDrawable = new NinePatchDrawable(atlas.createPatch("independence/bkg_xam_nhat"));
		flagIcon1 = new TextureRegionDrawable(atlas.findRegion("independence/ico_bich"));
		flagIcon2 = new TextureRegionDrawable(atlas.findRegion("independence/ico_chuon"));
		flagIconDefault = new TextureRegionDrawable(atlas.findRegion("independence/ico_co"));
		ticketRegion = atlas.findRegion("independence/ico_dongwin");
		shineRegion = atlas.findRegion("independence/ico_ngoisao");
		flagIcon3 = new TextureRegionDrawable(atlas.findRegion("independence/ico_ro"));
		haloRegion = atlas.findRegion("independence/ico_sao");
		/* Independence */
	}

	/**
	 * Only queues; nothing is read from disk until update or finishLoading is called on the asset
	 * manager. After this, call update repeatedly until it returns true, then call loadAtlases,
	 * which fetches exactly the items queued here.
	 */
	public final void queueAssets() {
		// Only the login and common atlases are queued here; loading.atlas, bg.atlas and lg.atlas
		// are loaded by loadLoadingAssets instead.
		loadAtlas("image-atlases/login.atlas");
		loadAtlas("image-atlases/common.atlas");

		// Iterates the enums in the same order that loadSounds later uses to fetch them.
		for (final SoundManager.SoundEffect soundEnum : SoundManager.SoundEffect.values()) {
			assetManager.load(soundEnum.getPath(), Sound.class);
		}
		for (final MusicManager.MusicTrack musicEnum : MusicManager.MusicTrack
				.values()) {
			assetManager.load(musicEnum.getPath(), Music.class);
		}

		// These three paths must match the ones loadAtlases passes to AssetManager.get, or that
		// call throws.
		assetManager.load("particle/jackpot.p", ParticleEffect.class);
		assetManager.load("particle/explosion.p", ParticleEffect.class);
		assetManager.load("particle/explosion_star.p", ParticleEffect.class);
	}

	/**
	 * AssetManager.update does a slice of loading work per call and returns true once everything
	 * queued is loaded, so a caller can drive a progress screen by calling this once per frame.
	 */
	public final boolean update() {
		return assetManager.update();
	}

	/**
	 * Must run only after update has returned true, or after a finishLoading call, because every
	 * getAtlas and AssetManager.get here reads already loaded assets. It fills the login and
	 * common fields itself, calls the per-screen helpers on the common atlas, and ends with
	 * loadSounds.
	 */
	public final void loadAtlases() {

		// AssetManager.get returns the single managed instance for a path, so anything that
		// starts, positions or resets jackpotEffect acts on the one shared copy.
		jackpotEffect = assetManager.get("particle/jackpot.p",
				ParticleEffect.class);
		explosionEffect = assetManager.get("particle/explosion.p",
				ParticleEffect.class);
		explosionStarEffect = assetManager.get("particle/explosion_star.p",
				ParticleEffect.class);

		// Login
		TextureAtlas atlas = getAtlas("image-atlases/login.atlas");
		// Region names are matched as written, spaces included, so close button must match the
		// atlas entry exactly.
		closeButtonRegion = atlas.findRegion("login-screen/close button");
		marqueeIcon = atlas.findRegion("login-screen/call");
		loginHelpRegion = atlas.findRegion("login-screen/help");
		// The same region is kept twice, once raw in iconUnchecked and once wrapped in
		// uncheckedIcon; check_active below is stored the same way.
		iconUnchecked = atlas.findRegion("login-screen/check_normal");
		uncheckedIcon = new TextureRegionDrawable(atlas.findRegion("login-screen/check_normal"));
		iconChecked = atlas.findRegion("login-screen/check_active");
		checkedIcon = new TextureRegionDrawable(atlas.findRegion("login-screen/check_active"));
		errorRegion = atlas.findRegion("login-screen/baoloi");
		profileIcon = atlas.findRegion("login-screen/name_btn");
		// createPatch throws IllegalArgumentException when the named region has no split data, and
		// returns null when the name is missing, so a wrong name here leaves the drawable built
		// around a null patch.
		moreGameBtnDrawable = new NinePatchDrawable(atlas
				.createPatch("login-screen/more_game_btn"));
		lineRegion = atlas.findRegion("login-screen/line");
		serverIcon = new TextureRegionDrawable(
				atlas.findRegion("login-screen/servermobo"));
		registerButtonBackground = new NinePatchDrawable(atlas.createPatch("login-screen/mh_dangnhap_btn_dangki"));
		loginButtonBackground = new NinePatchDrawable(atlas.createPatch("login-screen/mh_dangnhap_btn_dangnhap"));
		facebookIcon = new TextureRegionDrawable(atlas
				.findRegion("login-screen/mh_dangnhap_btn_facebook"));
		googleIcon = new TextureRegionDrawable(atlas
				.findRegion("login-screen/mh_dangnhap_btn_google"));
		guestIcon = new TextureRegionDrawable(atlas
				.findRegion("login-screen/mh_dangnhap_btn_windows"));
		// flagEnglish and flagVietnamese are read from the login atlas as well, like the rest of
		// this block.
		flagEnglish = new TextureRegionDrawable(
				atlas.findRegion("login-screen/language"));
		flagVietnamese = new TextureRegionDrawable(atlas
				.findRegion("login-screen/languagevi"));
		// End login

		// Nine patches
		defaultBackground = new TextureRegionDrawable(
				atlas.findRegion("nine/blackpixel"));
		// Like defaultBackground above, every "nine/" entry is read from the login atlas, not
		// from the common atlas.
		slotFrame = atlas.createPatch("nine/item_frame");
		transparentBox = atlas.createPatch("nine/transbg");
		tabBgRegion = atlas.findRegion("nine/tabBg");
		// dimBackground reads the same nine/blackpixel region that defaultBackground wraps above.
		dimBackground = atlas.findRegion("nine/blackpixel");
		dJ = new TextureRegionDrawable(atlas.findRegion("nine/background_left_mainScreen"));
		// BackgroundGroup.defaultBackground is a static field of another class, so after this line
		// BackgroundGroup holds this region too.
		BackgroundGroup.defaultBackground = dimBackground;
		listItemBackground = new NinePatchDrawable(atlas.createPatch("nine/listitembg"));
		highlightPatch = atlas.createPatch("nine/hightlight");
		levelBarPatch = atlas.createPatch("nine/thanh_dangcap");
		separatorLine = atlas.createPatch("nine/line-hor");
		redPatch1 = atlas.createPatch("nine/red1");
		whitePatch3 = atlas.createPatch("nine/white3");
		greenPatch5 = atlas.createPatch("nine/green5");
		badgeBackground = atlas.createPatch("nine/red4");
		grayBorderPatch = atlas.createPatch("nine/grayborder");
		highlightSmall = atlas.createPatch("nine/white-border");
		bluePatch = atlas.createPatch("nine/blue1");
		counterPatch = atlas.createPatch("nine/red5");
		highlightLarge = atlas.createPatch("nine/yellow-outer-grow");

		// tabPatch and tabHighlightPatch are both raw patches from the login atlas.
		tabPatch = atlas.createPatch("nine/tabview");
		tabHighlightPatch = atlas.createPatch("nine/tabbutton");
		tooltipPatch = atlas.createPatch("nine/popupchat");
		arrowTexture = atlas.findRegion("nine/arrowchat");

		blackPatch = atlas.createPatch("nine/black");
		nameBackground = atlas.createPatch("nine/black0");
		red6Patch = atlas.createPatch("nine/red6");
		red2Patch = atlas.createPatch("nine/red2");
		red3Patch = atlas.createPatch("nine/red3");
		emptyPatch = atlas.createPatch("nine/black1");
		yellow0Patch = atlas.createPatch("nine/yellow0");
		fullPatch = atlas.createPatch("nine/red0");
		// The left and right chat bubble patches are stored in chatBubblePatch and selfBubblePatch
		// respectively.
		chatBubblePatch = atlas.createPatch("nine/chatleft");
		selfBubblePatch = atlas.createPatch("nine/chatright");
		gray2Patch = atlas.createPatch("nine/gray2");
		red7Patch = atlas.createPatch("nine/red7");
		red8Patch = atlas.createPatch("nine/red8");
		dimRegion = atlas.findRegion("nine/gray4");
		dimTexture = atlas.findRegion("nine/gray6");
		gray3Patch = atlas.createPatch("nine/gray3");
		gray5Patch = atlas.createPatch("nine/gray5");
		gray10Patch = atlas.createPatch("nine/gray10");
		gray7Patch = atlas.createPatch("nine/gray7");
		gray8Patch = atlas.createPatch("nine/gray8");
		gray14Patch = atlas.createPatch("nine/gray14");
		black4Patch = atlas.createPatch("nine/black4");
		textFieldChatPatch = atlas.createPatch("nine/textfieldchat");
		black5Patch = atlas.createPatch("nine/black5");
		black6Patch = atlas.createPatch("nine/black6");
		red9Patch = atlas.createPatch("nine/red9");
		greenPatch = atlas.createPatch("nine/green");
		whitePatch = atlas.createPatch("nine/white");
		boxPatch = atlas.createPatch("nine/selectboxbg");
		scrollPatch = atlas.createPatch("nine/selectboxlistbg");
		pressedPatch = atlas.createPatch("nine/selectboxlistitem");
		yellowIcon = atlas.findRegion("nine/yellow");
		black7Patch = atlas.createPatch("nine/black7");
		black9Patch = atlas.createPatch("nine/black9");
		black10Patch = atlas.createPatch("nine/black10");
		red10Patch = atlas.createPatch("nine/red10");
		red12Patch = atlas.createPatch("nine/red12");
		red13Patch = atlas.createPatch("nine/red13");
		red15Patch = atlas.createPatch("nine/red15");
		red17Patch = atlas.createPatch("nine/red17");
		red18Patch = atlas.createPatch("nine/red18");
		divider = atlas.createPatch("nine/line-ver");
		black8Patch = atlas.createPatch("nine/black8");
		placeholder = new TextureRegionDrawable(
				atlas.findRegion("nine/avatarbg"));
		black11Patch = atlas.createPatch("nine/black11");
		gray11Patch = atlas.createPatch("nine/gray11");
		black3Patch = atlas.createPatch("nine/black3");
		gray12Patch = atlas.createPatch("nine/gray12");
		gray13Patch = atlas.createPatch("nine/gray13");
		black13Patch = atlas.createPatch("nine/black13");
		highlightRegion = new TextureRegionDrawable(atlas.findRegion("nine/yellow1"));
		black14Patch = atlas.createPatch("nine/black14");
		black15Patch = atlas.createPatch("nine/black15");
		black12Patch = atlas.createPatch("nine/black12");
		whiteBox = new TextureRegionDrawable(atlas.findRegion("nine/whitepixel"));
		black18Patch = atlas.createPatch("nine/black18");
		black19Patch = atlas.createPatch("nine/black19");
		black20Patch = atlas.createPatch("nine/black20");
		arrowRegion = atlas.findRegion("nine/arrow");
		black16Patch = atlas.createPatch("nine/black16");
		black17Patch = atlas.createPatch("nine/black17");
		pinkPatch = atlas.createPatch("nine/pink");
		red19Patch = atlas.createPatch("nine/red19");
		yellow2Patch = atlas.createPatch("nine/yellow2");
		blue2Patch = atlas.createPatch("nine/blue2");

		// dialogBackground and barBackgroundPatch come from the login atlas, while barForeground
		// is wrapped as a drawable.
		dialogBackground = atlas.createPatch("nine/bkg_baoloi");
		barBackgroundPatch = atlas.createPatch("nine/progress_bg");
		barForeground = new NinePatchDrawable(
				atlas.createPatch("nine/progress_value"));
		marqueeBackground = new TextureRegionDrawable(
				atlas.findRegion("nine/time_chat_line"));
		textboxThongBaoDrawable = new NinePatchDrawable(
				atlas.createPatch("nine/textbox_thongbao"));
		// End nine patches

		// Game common
		TextureAtlas gameCommonAtlas = getAtlas("image-atlases/common.atlas");
		// From here on every region comes from the common atlas, which queueAssets queued, so this
		// block also fails if update has not finished.
		turnMarkerRegion = gameCommonAtlas.findRegion("game-common/arrow");
		addUserRegion = gameCommonAtlas.findRegion("game-common/add-user");
		overlayFour = gameCommonAtlas.findRegion("game-common/ban4nguoi");
		boardRegion18 = gameCommonAtlas.findRegion("game-common/ban6nguoi");
		chuBanDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("game-common/chu-ban"));
		quickKickIcon = gameCommonAtlas.findRegion("game-common/icon_kick");
		addIcon = gameCommonAtlas.findRegion("game-common/icon_add");
		iconMyInfo = gameCommonAtlas.findRegion("game-common/icon_player_info");
		tangQuaRegion = gameCommonAtlas.findRegion("game-common/tang-qua");
		ownedIcon = gameCommonAtlas.findRegion("game-common/tick");
		seatMarker = gameCommonAtlas.findRegion("game-common/mui ten 1");
		buttonKeoRegion = gameCommonAtlas.findRegion("game-common/button keo");
		drawButtonTexture = gameCommonAtlas.findRegion("game-common/icon_xinhoa");
		surrenderIcon = gameCommonAtlas
				.findRegion("game-common/icon_xinthua");
		diLaiIconRegion = gameCommonAtlas.findRegion("game-common/icon_dilai");
		watchIcon = gameCommonAtlas.findRegion("game-common/dunglen");
		seatIcon = gameCommonAtlas.findRegion("game-common/ngoixuong");
		ruongRegion = gameCommonAtlas.findRegion("game-common/ruong");
		loadingRegion = gameCommonAtlas.findRegion("game-common/loading2");
		// PixelHolder.dotTexture is a static field in another class; code that reads it before
		// loadAtlases runs sees whatever it held before.
		PixelHolder.dotTexture = gameCommonAtlas.findRegion("game-common/pixel");
		turnTexture = gameCommonAtlas.findRegion("game-common/ready");
		banChoiLogoRegion = gameCommonAtlas.findRegion("game-common/banchoi_logo");
		menuIcon = gameCommonAtlas.findRegion("game-common/menu");
		menuIconA = gameCommonAtlas.findRegion("game-common/menu_exit");
		menuIconC = gameCommonAtlas.findRegion("game-common/menu_camera");
		menuIconB = gameCommonAtlas.findRegion("game-common/menu_setup");
		inputBackground = new NinePatchDrawable(gameCommonAtlas.createPatch("game-common/banchoi_bkg_khungchat"));
		boardRegion = gameCommonAtlas.findRegion("game-common/banchoi_bkg_nen");
		emoticonIcon = gameCommonAtlas.findRegion("game-common/banchoi_ico_emotion");
		chatCheckedIcon = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("game-common/banchoi_ico_keodan"));
		chatIcon = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("game-common/ico_chat"));
		// End game common

		// BaucuaAtlas
		banGoRegion = gameCommonAtlas.findRegion("baucua-screen/ban go");
		banTreRegion = gameCommonAtlas.findRegion("baucua-screen/ban tre");
		lidTexture = gameCommonAtlas.findRegion("baucua-screen/tui tien");
		cupPieceTexture = gameCommonAtlas.findRegion("baucua-screen/dia");
		cupTexture = gameCommonAtlas.findRegion("baucua-screen/chen");
		handTexture = gameCommonAtlas.findRegion("baucua-screen/lac dt");
		betLabelSheet = gameCommonAtlas.findRegion("baucua-screen/tien cuoc");
		// Both face arrays are reallocated on every loadAtlases call, and their six slots are
		// filled in the same order.
		bauCuaSmallFaces = new AtlasRegion[6];
		faceTextures = new AtlasRegion[6];
		faceTextures[0] = gameCommonAtlas.findRegion("baucua-screen/nai");
		faceTextures[1] = gameCommonAtlas.findRegion("baucua-screen/bau");
		faceTextures[2] = gameCommonAtlas.findRegion("baucua-screen/ga");
		faceTextures[3] = gameCommonAtlas.findRegion("baucua-screen/ca");
		faceTextures[4] = gameCommonAtlas.findRegion("baucua-screen/cua");
		faceTextures[5] = gameCommonAtlas.findRegion("baucua-screen/tom");
		bauCuaSmallFaces[0] = gameCommonAtlas.findRegion("baucua-screen/naixx");
		bauCuaSmallFaces[1] = gameCommonAtlas.findRegion("baucua-screen/bauxx");
		bauCuaSmallFaces[2] = gameCommonAtlas.findRegion("baucua-screen/gaxx");
		bauCuaSmallFaces[3] = gameCommonAtlas.findRegion("baucua-screen/caxx");
		bauCuaSmallFaces[4] = gameCommonAtlas.findRegion("baucua-screen/cuaxx");
		bauCuaSmallFaces[5] = gameCommonAtlas.findRegion("baucua-screen/tomxx");
		xucXacRegion = gameCommonAtlas.findRegion("baucua-screen/xuc xac");
		// Built from loadingRegion, which was assigned in the game-common block above; moving this
		// line before that block would pass a null region.
		loadingTiledDrawable = new TiledDrawable(loadingRegion);
		sliderStartCap = gameCommonAtlas
				.findRegion("baucua-screen/slider1");
		sliderEndCap = gameCommonAtlas
				.findRegion("baucua-screen/slider3");
		sliderMiddle = gameCommonAtlas.findRegion("baucua-screen/slider2");
		sliderBackgroundPatch = gameCommonAtlas.createPatch("baucua-screen/slider0");
		ninePatch = gameCommonAtlas.createPatch("baucua-screen/blue-white-border");

		// End bau cua

		// Cards
		loadCards(gameCommonAtlas);
		// End cards

		// CaroAtlas
		markFrames = new AtlasRegion[2];
		// Two entries, read from caro-screen/a and caro-screen/b.
		markFrames[0] = gameCommonAtlas.findRegion("caro-screen/a");
		markFrames[1] = gameCommonAtlas.findRegion("caro-screen/b");
		boardBackground = gameCommonAtlas.findRegion("caro-screen/bg");
		lastMoveHighlight = gameCommonAtlas.createPatch("caro-screen/move");
		winLine = gameCommonAtlas.createPatch("caro-screen/win");
		gridPatch = gameCommonAtlas.createPatch("caro-screen/line");
		// End caro

		// cotuong
		selectTexture = gameCommonAtlas.findRegion("cotuong-screen/chon");
		// From and to markers of the last move are kept as separate raw patches.
		lastMoveFromPatch = gameCommonAtlas.createPatch("cotuong-screen/di");
		lastMoveToPatch = gameCommonAtlas.createPatch("cotuong-screen/an");
		coBancoPatch = gameCommonAtlas.createPatch("cotuong-screen/banco");
		coBanco1Region = gameCommonAtlas.findRegion("cotuong-screen/banco1");
		// Indices 0 to 6 and 7 to 13 follow the same name order, so index k and k+7 are the two
		// variants of one piece name; for example 3 and 10 both read the ma entries.
		chessPieceRegions = new AtlasRegion[15];
		chessPieceRegions[0] = gameCommonAtlas
				.findRegion("cotuong-screen/nguyen-soai-den");
		chessPieceRegions[1] = gameCommonAtlas.findRegion("cotuong-screen/si-den");
		chessPieceRegions[2] = gameCommonAtlas.findRegion("cotuong-screen/tuong-den");
		chessPieceRegions[3] = gameCommonAtlas.findRegion("cotuong-screen/ma-den");
		chessPieceRegions[4] = gameCommonAtlas.findRegion("cotuong-screen/xe-den");
		chessPieceRegions[5] = gameCommonAtlas.findRegion("cotuong-screen/phao-den");
		chessPieceRegions[6] = gameCommonAtlas.findRegion("cotuong-screen/chot-den");
		chessPieceRegions[7] = gameCommonAtlas.findRegion("cotuong-screen/nguyen-soai");
		chessPieceRegions[8] = gameCommonAtlas
				.findRegion("cotuong-screen/si");
		chessPieceRegions[9] = gameCommonAtlas.findRegion("cotuong-screen/tuong");
		chessPieceRegions[10] = gameCommonAtlas.findRegion("cotuong-screen/ma");
		chessPieceRegions[11] = gameCommonAtlas
				.findRegion("cotuong-screen/xe");
		chessPieceRegions[12] = gameCommonAtlas
				.findRegion("cotuong-screen/phao");
		chessPieceRegions[13] = gameCommonAtlas
				.findRegion("cotuong-screen/chot");
		// Index 14 is the one slot outside the two seven-name groups.
		chessPieceRegions[14] = gameCommonAtlas
				.findRegion("cotuong-screen/up");
		// End co tuong

		// covua
		blackKing = gameCommonAtlas.findRegion("covua-screen/vua");
		redKing = gameCommonAtlas
				.findRegion("covua-screen/vuatrang");
		blackAdvisor = gameCommonAtlas.findRegion("covua-screen/hau");
		redAdvisor = gameCommonAtlas.findRegion("covua-screen/hautang");
		blackPawn = gameCommonAtlas.findRegion("covua-screen/chotden");
		redPawn = gameCommonAtlas
				.findRegion("covua-screen/chottrang");
		blackRook = gameCommonAtlas.findRegion("covua-screen/xe");
		redRook = gameCommonAtlas.findRegion("covua-screen/xetrang");
		blackHorse = gameCommonAtlas.findRegion("covua-screen/ma");
		redHorse = gameCommonAtlas.findRegion("covua-screen/matrang");
		blackElephant = gameCommonAtlas.findRegion("covua-screen/tuong");
		redElephant = gameCommonAtlas
				.findRegion("covua-screen/tuongtrang");
		boardImage = gameCommonAtlas.findRegion("covua-screen/nen");
		selectedTexture = gameCommonAtlas
				.findRegion("covua-screen/co-duoc-chon");
		moveMarkRegion = gameCommonAtlas.findRegion("covua-screen/nuoc-an");
		lastMoveTexture = gameCommonAtlas.findRegion("covua-screen/nuoc-di");
		checkLightTexture = gameCommonAtlas.findRegion("covua-screen/dadanh");
		// End co vua

		// Game icon
		eb = gameCommonAtlas.findRegion("game-icon/baicao");
		ee = gameCommonAtlas.findRegion("game-icon/baucua");
		ec = gameCommonAtlas.findRegion("game-icon/caorua");
		dW = gameCommonAtlas
				.findRegion("game-icon/cotuong");
		dX = gameCommonAtlas.findRegion("game-icon/coup");
		dV = gameCommonAtlas.findRegion("game-icon/covua");
		eh = gameCommonAtlas.findRegion("game-icon/more");
		dZ = gameCommonAtlas.findRegion("game-icon/maubinh");
		ef = gameCommonAtlas.findRegion("game-icon/phom");
		ea = gameCommonAtlas.findRegion("game-icon/poker");
		dT = gameCommonAtlas.findRegion("game-icon/tlmb");
		dU = gameCommonAtlas.findRegion("game-icon/tlmn");
		eg = gameCommonAtlas
				.findRegion("game-icon/xepgach");
		ed = gameCommonAtlas.findRegion("game-icon/xidach");
		dY = gameCommonAtlas.findRegion("game-icon/caro");
		ei = gameCommonAtlas.findRegion("game-icon/xito");
		ej = gameCommonAtlas.findRegion("game-icon/lieng");
		ek = gameCommonAtlas.findRegion("game-icon/tlsolo");
		el = gameCommonAtlas.findRegion("game-icon/xam");
		em = gameCommonAtlas.findRegion("game-icon/catte");
		en = gameCommonAtlas
				.findRegion("game-icon/wc_cophieu");
		eo = gameCommonAtlas.findRegion("game-icon/wc_cuoc");

		// The icon/ regions below are stored raw unless the field is a drawable, in which case
		// they are wrapped.
		avatarNuIcon = gameCommonAtlas.findRegion("icon/icon_girl");
		avatarNamIcon = gameCommonAtlas.findRegion("icon/icon_boy");
		avatarDocIcon = gameCommonAtlas.findRegion("icon/icon_esp");
		itemIcon = gameCommonAtlas.findRegion("icon/vatpham");
		badgeRegionLarge = gameCommonAtlas.findRegion("icon/icon_new");
		acceptButtonIcon = new TextureRegionDrawable(gameCommonAtlas.findRegion("icon/btnAccept"));
		declineButtonIcon = new TextureRegionDrawable(gameCommonAtlas.findRegion("icon/btnDeny"));
		victoryIcon = gameCommonAtlas.findRegion("icon/cup");
		regularIcon = gameCommonAtlas.findRegion("icon/icon_...");
		moneyIcon = gameCommonAtlas.findRegion("icon/money");
		badgeRegionSmall = gameCommonAtlas.findRegion("icon/new");
		shopRegion = gameCommonAtlas.findRegion("icon/shop");
		backIcon = gameCommonAtlas.findRegion("icon/back");
		settingsIcon = gameCommonAtlas.findRegion("icon/setting");
		buzzIcon = gameCommonAtlas.findRegion("icon/buzz");
		tienCuocIconRegion = gameCommonAtlas.findRegion("icon/tiencuoc");
		menuIcon0 = gameCommonAtlas
				.findRegion("icon/icon_dangxuat");
		menuIcon1 = gameCommonAtlas
				.findRegion("icon/icon_huongdanchoi");
		menuIcon2 = gameCommonAtlas.findRegion("icon/icon_gopy");
		dI = gameCommonAtlas.findRegion("icon/icon_gioithieuban");
		menuIcon3 = gameCommonAtlas
				.findRegion("icon/icon_goihotro");
		quickFriendIcon = gameCommonAtlas.findRegion("icon/addfriend");
		tabIconC = gameCommonAtlas
				.findRegion("icon/icon_chedorung");
		featureIcon = gameCommonAtlas.findRegion("icon/icon_bat-chuc-nang-moi-choi");
		tabIconA = gameCommonAtlas.findRegion("icon/sound");
		tabIconB = gameCommonAtlas.findRegion("icon/ico_nhac");
		menuIcon4 = gameCommonAtlas
				.findRegion("icon/icon_ngon-ngu");
		tabIconD = gameCommonAtlas.findRegion("icon/icon_so-nguoi-choi");
		lockIconRegion = gameCommonAtlas.findRegion("icon/icon_lock");
		timeIconRegion = gameCommonAtlas.findRegion("icon/icon_time");
		tienCuocIcon2Region = gameCommonAtlas.findRegion("icon/icon_tiencuoc");
		// Wrapped as a drawable here, while sendGiftIconRegion further down keeps the same region
		// raw.
		showGiftButtonIcon = new TextureRegionDrawable(gameCommonAtlas.findRegion("icon/icon_sendGift"));
		toggleIcon1 = gameCommonAtlas.findRegion("icon/icon_fight");
		toggleIcon0 = gameCommonAtlas.findRegion("icon/icon_favourite");
		adminIcon = gameCommonAtlas.findRegion("icon/icon_warning");
		inviteIcon = new TextureRegionDrawable(gameCommonAtlas.findRegion("icon/icon_ketban"));
		acceptTypeIcon = gameCommonAtlas.findRegion("icon/icon_requested_gift");
		declineTypeIcon = gameCommonAtlas.findRegion("icon/icon_received_gift");
		itemIconRegion = gameCommonAtlas.findRegion("icon/icon_giftbox");
		infoIcon = gameCommonAtlas.findRegion("icon/icon_more");
		// This reads the same region as showGiftButtonIcon, so both fields show one image.
		sendGiftIconRegion = gameCommonAtlas
				.findRegion("icon/icon_sendGift");
		menuIcon5 = gameCommonAtlas.findRegion("icon/doi mat khau");
		transactionIcon = gameCommonAtlas.findRegion("icon/chuyen tien");
		menuIcon6 = gameCommonAtlas.findRegion("icon/event item");
		menuIconD = gameCommonAtlas.findRegion("icon/chat_room");
		actionIcon = gameCommonAtlas.findRegion("icon/arrow");
		lockRegion = gameCommonAtlas.findRegion("icon/lock");
		refreshLoadingRegion = gameCommonAtlas.findRegion("icon/loading");
		cS = gameCommonAtlas.findRegion("icon/new1");
		iconRegion = gameCommonAtlas.findRegion("icon/ico_question");
		callRegion = gameCommonAtlas.findRegion("icon/call");
		topupIcon = gameCommonAtlas.findRegion("icon/napwin");
		congDongRegion = gameCommonAtlas.findRegion("icon/congdong");
		// This uses "icon/more", a different region from eh, which reads
		// "game-icon/more".
		iconPlaceholder = gameCommonAtlas.findRegion("icon/more");
		// createSprite returns null when the name is missing, so a wrong name here ends loading
		// with a NullPointerException on the getWidth call below.
		Sprite pageIconSprite = gameCommonAtlas.createSprite("icon/pageicon");
		// The float width is cast to int before halving, and row 0 of the split is kept. Example:
		// a 41x20 sprite gives a tile width of 41/2 = 20, and 41/20 = 2 columns of 20x20 tiles.
		dotRegions = pageIconSprite.split((int) pageIconSprite.getWidth() / 2,
				(int) pageIconSprite.getHeight())[0];
		fallbackRegion = gameCommonAtlas.findRegion("icon/avatarnone");
		emptyRegion = gameCommonAtlas.findRegion("icon/wait");
		statusNeutral = gameCommonAtlas.findRegion("icon/playing");
		placeholderRegion = gameCommonAtlas
				.findRegion("icon/avatar_default");
		refreshArrowRegion = gameCommonAtlas.findRegion("icon/pulltoupdate");
		closeButtonIcon = gameCommonAtlas.findRegion("icon/ico_close_error");
		baoLoiIconDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("icon/ico-baoloi"));
		helpIcon = gameCommonAtlas.findRegion("icon/ico-huongdan");
		vipIcon = gameCommonAtlas.findRegion("icon/star");
		timeIconDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("icon/icon_time"));

		// End game game icon

		// BXH
		minusIcon = gameCommonAtlas.findRegion("leaderboard-screen/collapsible_thanhtich");
		scorePanelPatch = gameCommonAtlas.createPatch("leaderboard-screen/statusbg");
		// End BXH

		// poker
		chipRegions = new AtlasRegion[2];
		// chipRegions index 1 is filled before index 0; the order of these two lines has no
		// effect.
		chipRegions[1] = gameCommonAtlas.findRegion("poker-screen/chipblue");
		chipRegions[0] = gameCommonAtlas.findRegion("poker-screen/chipyellow");
		bigBlindRegion = gameCommonAtlas.findRegion("poker-screen/b");
		smallBlindRegion = gameCommonAtlas.findRegion("poker-screen/s");
		dealerRegion = gameCommonAtlas.findRegion("poker-screen/dealer");
		// End poker

		// Tetris
		tetrisKeyRegion = gameCommonAtlas.findRegion("tetris-screen/key");
		tetrisDownRegion = gameCommonAtlas.findRegion("tetris-screen/down");
		tetrisRotateRegion = gameCommonAtlas.findRegion("tetris-screen/rotate");
		// Block field k reads the region named k+1, so tetrisBlock0 to tetrisBlock6 read 1 to 7,
		// and the garbage and fallback blocks read 8 and 9.
		tetrisBlock0 = gameCommonAtlas.findRegion("tetris-screen/1");
		tetrisBlock1 = gameCommonAtlas.findRegion("tetris-screen/2");
		tetrisBlock2 = gameCommonAtlas.findRegion("tetris-screen/3");
		tetrisBlock3 = gameCommonAtlas.findRegion("tetris-screen/4");
		tetrisBlock4 = gameCommonAtlas.findRegion("tetris-screen/5");
		tetrisBlock5 = gameCommonAtlas.findRegion("tetris-screen/6");
		tetrisBlock6 = gameCommonAtlas.findRegion("tetris-screen/7");
		tetrisGarbageBlock = gameCommonAtlas.findRegion("tetris-screen/8");
		tetrisFallbackBlock = gameCommonAtlas.findRegion("tetris-screen/9");
		handleLeftRegion = gameCommonAtlas
				.findRegion("tetris-screen/control-base");
		handleRightRegion = gameCommonAtlas
				.findRegion("tetris-screen/control-knob");
		// End tetris

		// FriendAtlas
		deleteIcon = gameCommonAtlas.findRegion("friend-screen/icon_delete");
		friendRecycleBinRegion = gameCommonAtlas.findRegion("friend-screen/icon_recycleBin");
		friendUserChatRegion = gameCommonAtlas.findRegion("friend-screen/icon_user_chat");
		rankDownIcon = gameCommonAtlas
				.findRegion("friend-screen/down");
		rankUpIcon = gameCommonAtlas.findRegion("friend-screen/up");
		searchIcon = gameCommonAtlas
				.findRegion("friend-screen/search1");
		rankNeutralIcon = gameCommonAtlas
				.findRegion("friend-screen/settingbg");
		friendSmileRegion = gameCommonAtlas
				.findRegion("friend-screen/smile");
		offlineStatusRegion = gameCommonAtlas.findRegion("friend-screen/offline");
		onlineStatusRegion = gameCommonAtlas.findRegion("friend-screen/online");
		onlineIcon = gameCommonAtlas
				.findRegion("friend-screen/playing");
		leftIconRegion = gameCommonAtlas.findRegion("friend-screen/diadiem");
		arrowRightTexture = gameCommonAtlas
				.findRegion("friend-screen/arrow_right");
		avatarBgPatch = gameCommonAtlas.createPatch("friend-screen/avatarbg");
		flagIcon = gameCommonAtlas
				.findRegion("friend-screen/facebook_small");
		ignoreGiftIcon = new TextureRegionDrawable(gameCommonAtlas.findRegion("friend-screen/gift"));
		panelFrame = gameCommonAtlas.findRegion("friend-screen/search3");
		selectedMark = gameCommonAtlas
				.findRegion("friend-screen/list_selection_arrow");
		tabSelectedIcon = gameCommonAtlas
				.findRegion("friend-screen/tabbutton_arrow");
		rowBackground = gameCommonAtlas
				.createPatch("friend-screen/list_selection_bg");
		listPanePatch = gameCommonAtlas.createPatch("friend-screen/tabbutton");

		// The seven friend-screen buttons are all NinePatchDrawables built with createPatch, so
		// each region needs split data.
		buttonNormal = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/btn_black"));
		buttonDisabled = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/btn_black1"));
		buttonAction = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/btn_blue"));
		secondaryButton = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/btn_gray"));
		primaryButton = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/btn_green"));
		friendRowBackground = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/btn_red"));
		buttonChecked = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/btn_yellow"));
		contactBackground = gameCommonAtlas.createPatch("friend-screen/contact_user_bg");
		removeButtonBg = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("friend-screen/down1"));
		searchBackground = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("friend-screen/search_bg"));
		statusButtonBg = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("friend-screen/up1"));
		openGiftIcon = new TextureRegionDrawable(gameCommonAtlas.findRegion("friend-screen/xinqua"));
		dividerLine = new TextureRegionDrawable(gameCommonAtlas.findRegion("friend-screen/congdong_3_canhbao_bkg-line"));
		hopQuaCheckDrawable = new NinePatchDrawable(gameCommonAtlas.createPatch("friend-screen/hopqua_bkg_check"));
		dateSeparatorPatch = new NinePatchDrawable(gameCommonAtlas.createPatch("friend-screen/bkg_recent_historychat"));
		messageButtonBg = new TextureRegionDrawable(gameCommonAtlas.findRegion("friend-screen/viettinnhan"));
		baoXauIcon = gameCommonAtlas.findRegion("friend-screen/congdong_baoxau");
		tangWinIcon = gameCommonAtlas.findRegion("friend-screen/congdong_tangwin");
		dimPatch = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/congdong_history_bg"));
		congDongHistoryItemBgDrawable = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/congdong_history_item_bg"));
		inviteBarBackground = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/congdong_history_title_bg"));
		addFriendButton = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/btn_orange"));

		// End friend

		// SettingAtlas
		checkboxOff = gameCommonAtlas.createPatch("setting-screen/off");
		// checkboxOff and checkboxOn are raw patches read from the setting-screen entries.
		checkboxOn = gameCommonAtlas.createPatch("setting-screen/on");
		progressFramePatch = gameCommonAtlas.createPatch("setting-screen/sliderbg");
		progressFillPatch = gameCommonAtlas.createPatch("setting-screen/slidervalue");
		sliderKnobRegion = gameCommonAtlas.findRegion("setting-screen/sliderknob");
		friendIcon = gameCommonAtlas
				.findRegion("setting-screen/addfriend");
		notificationIcon = gameCommonAtlas.findRegion("setting-screen/notice");
		startIcon = gameCommonAtlas.findRegion("setting-screen/shop");
		settingRegion2 = gameCommonAtlas.findRegion("setting-screen/setting");
		bxhRegion = gameCommonAtlas.findRegion("setting-screen/bxh");

		// End setting

		loadTopup(gameCommonAtlas);

		// Tienlen
		loadTienlen(gameCommonAtlas);
		// End tien len

		// HomeAtlas
		fk = gameCommonAtlas
				.findRegion("homepage/homepage_ico_notice");
		du = gameCommonAtlas
				.findRegion("homepage/ico_btn_chucnang");
		badgeIcon = gameCommonAtlas
				.findRegion("homepage/homepage_ico_check");
		dw = gameCommonAtlas
				.findRegion("homepage/homepage_ico_cuahang");
		homeNoticeIconRegion = gameCommonAtlas
				.findRegion("homepage/homepage_ico_thongbao");
		dy = gameCommonAtlas
				.findRegion("homepage/homepage_ico_huongdan");
		dz = gameCommonAtlas
				.findRegion("homepage/homepage_ico_hotro");
		dv = gameCommonAtlas
				.findRegion("homepage/homepage_ico_caidat_sever");
		dP = gameCommonAtlas
				.findRegion("homepage/homepage_ico_win_free_eng");
		dO = new TextureRegionDrawable(gameCommonAtlas.findRegion("homepage/homepage_ico_win_free_vn"));
		dA = gameCommonAtlas
				.findRegion("homepage/homepage_ico_daigia");
		dq = gameCommonAtlas
				.createPatch("homepage/homepage_bkg_server");
		dC = gameCommonAtlas.findRegion("homepage/ico_hoatdong");
		dD = gameCommonAtlas.findRegion("homepage/ico_timkiem");
		dE = gameCommonAtlas.findRegion("homepage/ico-chat");
		dF = gameCommonAtlas.findRegion("homepage/email");
		dG = gameCommonAtlas
				.createPatch("homepage/ico_thongbao_hd");
		dH = gameCommonAtlas
				.createPatch("homepage/ico_thongbao_tn");
		facebookIconRegion = gameCommonAtlas
				.findRegion("homepage/ico_facebook");
		dL = gameCommonAtlas.findRegion("homepage/leftmenubg");
		// handleDrawable is wrapped as a drawable, unlike the raw regions around it.
		handleDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("homepage/icon_left"));
		dK = gameCommonAtlas.findRegion("homepage/icon_right");
		au_2 = gameCommonAtlas.createPatch("homepage/homepage_bkg_arrow");
		dM = gameCommonAtlas
				.findRegion("homepage/homepage_ico_more_game");
		at = gameCommonAtlas.createPatch("homepage/bkg_btn_hopqua");
		dx = gameCommonAtlas.findRegion("homepage/hopqua_btn_ico");
		// This reads the same region as du.
		dh = gameCommonAtlas.findRegion("homepage/ico_btn_chucnang");
		countdownBadge = gameCommonAtlas.findRegion("homepage/dlg_question_ico_dongho");
		dialogDivider = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("homepage/dlg_question_ico_dongwin"));

		// End Home

		loadPickRoom(gameCommonAtlas);

		// Each helper reads only its atlas argument, and none reads a field set by another, so the
		// order of these helper calls does not change their results.
		loadCoPhieu(gameCommonAtlas);

		loadCuocChap(gameCommonAtlas);

		loadShopAvatar(gameCommonAtlas);

		loadDice(gameCommonAtlas);

		loadMoonFestival(gameCommonAtlas);

		loadIndependence(gameCommonAtlas);

		// Runs after the other helpers; the fields it sets are not assigned by the earlier
		// helpers.
		loadScreenParts(gameCommonAtlas);

		// Runs last because it fetches the sound and music files queueAssets queued, which
		// requires the same completed load as the atlases above.
		loadSounds();
	}

	/**
	 * Loads the screen parts that have a region of their own under "ui/" in the common atlas.
	 */
	private static void loadScreenParts(TextureAtlas atlas) {
		// Each name read here is ui/ followed by the name of the field it fills, so renaming a
		// field in Java leaves it reading its old atlas entry until the string is changed too.
		panelPatch = atlas.createPatch("ui/panelPatch");
		tabBgThird = new NinePatchDrawable(atlas.createPatch("ui/tabBgThird"));
		toggleDownPatch = atlas.createPatch("ui/toggleDownPatch");
		toggleUpPatch = atlas.createPatch("ui/toggleUpPatch");
		borderRegion = atlas.createPatch("ui/borderRegion");
		sideRegion = atlas.createPatch("ui/sideRegion");
		// panelBackground is wrapped as a TextureRegionDrawable, while most fields in this method
		// keep raw regions or patches.
		panelBackground = new TextureRegionDrawable(atlas.findRegion("ui/panelBackground"));
		calloutArrow = atlas.findRegion("ui/calloutArrow");
		listBackground = atlas.createPatch("ui/listBackground");
		listSelection = atlas.createPatch("ui/listSelection");
		headerPatch = atlas.createPatch("ui/headerPatch");
		rowPatch = atlas.createPatch("ui/rowPatch");
		rowPressedPatch = atlas.createPatch("ui/rowPressedPatch");
		itemBackgroundPatch = atlas.createPatch("ui/itemBackgroundPatch");
		itemPressedPatch = atlas.createPatch("ui/itemPressedPatch");
		barPatch = atlas.createPatch("ui/barPatch");
		createBoardPatch = atlas.createPatch("ui/createBoardPatch");
		headerButtonPatch = atlas.createPatch("ui/headerButtonPatch");
		panelPressedPatch = atlas.createPatch("ui/panelPressedPatch");
		closeButtonPatch = atlas.createPatch("ui/closeButtonPatch");
		infoTabPatch = atlas.createPatch("ui/infoTabPatch");
		labelBackground = atlas.createPatch("ui/labelBackground");
		listTabPatch = atlas.createPatch("ui/listTabPatch");
		unownedIcon = atlas.findRegion("ui/unownedIcon");
		dialogHeaderRegion = atlas.findRegion("ui/dialogHeaderRegion");
		bottomBarPatch = atlas.createPatch("ui/bottomBarPatch");
		diceTable = atlas.findRegion("ui/diceTable");
		infoButtonPatch = atlas.createPatch("ui/infoButtonPatch");
		topButtonPatch = atlas.createPatch("ui/topButtonPatch");
		activeMark = atlas.findRegion("ui/activeMark");
		inactiveMark = atlas.findRegion("ui/inactiveMark");
		boardShadow = atlas.findRegion("ui/boardShadow");
		buttonPatch = atlas.createPatch("ui/buttonPatch");
		buttonPressedPatch = atlas.createPatch("ui/buttonPressedPatch");
		chipStackRegion = atlas.findRegion("ui/chipStackRegion");
		infoPatch = atlas.createPatch("ui/infoPatch");
		labelPatch = atlas.createPatch("ui/labelPatch");
		menuPatch = atlas.createPatch("ui/menuPatch");
		overlayRegion = atlas.findRegion("ui/overlayRegion");
		topBarPatch = atlas.createPatch("ui/topBarPatch");
		cellPatch = atlas.createPatch("ui/cellPatch");
		cellSelectedPatch = atlas.createPatch("ui/cellSelectedPatch");
		selectedMarkRegion = atlas.findRegion("ui/selectedMarkRegion");
		tabFirstPatch = atlas.createPatch("ui/tabFirstPatch");
		tabLastPatch = atlas.createPatch("ui/tabLastPatch");
		tabMiddlePatch = atlas.createPatch("ui/tabMiddlePatch");
		friendButtonDisabled = atlas.createPatch("ui/friendButtonDisabled");
		roomButtonDisabled = atlas.createPatch("ui/roomButtonDisabled");
		checkRegion = atlas.findRegion("ui/checkRegion");
		footerRegion = atlas.findRegion("ui/footerRegion");
		// barFillDrawable is one of the few entries wrapped in a NinePatchDrawable.
		barFillDrawable = new NinePatchDrawable(atlas.createPatch("ui/barFillDrawable"));
		frameNinePatch = atlas.createPatch("ui/frameNinePatch");
		slotImage = atlas.findRegion("ui/slotImage");
		defaultIcon = atlas.findRegion("ui/defaultIcon");
		arrowLeftTexture = atlas.findRegion("ui/arrowLeftTexture");
		labelBackgroundPatch = atlas.createPatch("ui/labelBackgroundPatch");
		popupBackground = atlas.findRegion("ui/popupBackground");
		overlayTexture = atlas.findRegion("ui/overlayTexture");
		sliderFill = atlas.findRegion("ui/sliderFill");
		panelDownPatch = atlas.createPatch("ui/panelDownPatch");
		panelUpPatch = atlas.createPatch("ui/panelUpPatch");
		chatButtonDown = atlas.createPatch("ui/chatButtonDown");
		chatButtonUp = atlas.createPatch("ui/chatButtonUp");
		messageBackground = atlas.findRegion("ui/messageBackground");
		sendPatch = atlas.createPatch("ui/sendPatch");
		sidePanelPatch = atlas.createPatch("ui/sidePanelPatch");
		titleButtonPatch = atlas.createPatch("ui/titleButtonPatch");
		backPatch = atlas.createPatch("ui/backPatch");
		buttonRegion = atlas.findRegion("ui/buttonRegion");
		buttonUp = atlas.createPatch("ui/buttonUp");
		buttonDown = atlas.createPatch("ui/buttonDown");
		inviteButtonBg = new NinePatchDrawable(atlas.createPatch("ui/inviteButtonBg"));
		inviteDisabled = new NinePatchDrawable(atlas.createPatch("ui/inviteDisabled"));
		searchPatch = atlas.createPatch("ui/searchPatch");
		listPatch = atlas.createPatch("ui/listPatch");
		buttonImage = new TextureRegionDrawable(atlas.findRegion("ui/buttonImage"));
		iconPatch = atlas.createPatch("ui/iconPatch");
		av = atlas.createPatch("ui/av");
		bw = atlas.createPatch("ui/bw");
		aY = atlas.createPatch("ui/aY");
		aZ = atlas.createPatch("ui/aZ");
		dt = atlas.findRegion("ui/dt");
		ba = atlas.createPatch("ui/ba");
		buttonBackgroundPatch = atlas.createPatch("ui/buttonBackgroundPatch");
		buttonHighlightPatch = atlas.createPatch("ui/buttonHighlightPatch");
		itemBackground = atlas.findRegion("ui/itemBackground");
		bottomBarBackground = new NinePatchDrawable(atlas.createPatch("ui/bottomBarBackground"));
		listBackgroundPatch = atlas.createPatch("ui/listBackgroundPatch");
		listSelectionPatch = atlas.createPatch("ui/listSelectionPatch");
		avatarCaptionBackground = atlas.findRegion("ui/avatarCaptionBackground");
		plusIcon = atlas.findRegion("ui/plusIcon");
		rightPanelPatch = atlas.createPatch("ui/rightPanelPatch");
		sectionHeaderPatch = atlas.createPatch("ui/sectionHeaderPatch");
		selectArrowPatch = atlas.createPatch("ui/selectArrowPatch");
		selectBoxPatch = atlas.createPatch("ui/selectBoxPatch");
		selectListPatch = atlas.createPatch("ui/selectListPatch");
		buttonUpPatch = atlas.createPatch("ui/buttonUpPatch");
		arrowPatch = atlas.createPatch("ui/arrowPatch");
		blankRegion = atlas.findRegion("ui/blankRegion");
		buttonBackground = new NinePatchDrawable(atlas.createPatch("ui/buttonBackground"));
		dropdownPatch = atlas.createPatch("ui/dropdownPatch");
		tablePatch = atlas.createPatch("ui/tablePatch");
		selectionPatch = atlas.createPatch("ui/selectionPatch");
		tableBackgroundPatch = atlas.createPatch("ui/tableBackgroundPatch");
		selectBoxBackground = atlas.createPatch("ui/selectBoxBackground");
		selectBoxExpanded = atlas.createPatch("ui/selectBoxExpanded");
		selectListBackground = atlas.createPatch("ui/selectListBackground");
		sliderBackground = atlas.createPatch("ui/sliderBackground");
		actionButtonImage = new NinePatchDrawable(atlas.createPatch("ui/actionButtonImage"));
		listItemHighlight = new NinePatchDrawable(atlas.createPatch("ui/listItemHighlight"));
		darkFieldBackground = atlas.createPatch("ui/darkFieldBackground");
		whiteFieldBackground = atlas.createPatch("ui/whiteFieldBackground");
		whiteFieldPatch = atlas.createPatch("ui/whiteFieldPatch");
		buttonDownPatch = atlas.createPatch("ui/buttonDownPatch");
		dividerRegion = atlas.findRegion("ui/dividerRegion");
		selectionRegion = atlas.findRegion("ui/selectionRegion");
		// stockValueBackground and stockValueIcon are wrapped as drawables because their fields
		// are drawable types.
		stockValueBackground = new NinePatchDrawable(atlas.createPatch("ui/stockValueBackground"));
		stockValueIcon = new TextureRegionDrawable(atlas.findRegion("ui/stockValueIcon"));
		tableFrame = atlas.findRegion("ui/tableFrame");
		tableFrameA = atlas.findRegion("ui/tableFrameA");
		tableFrameB = atlas.findRegion("ui/tableFrameB");
		defaultIconRegion = atlas.findRegion("ui/defaultIconRegion");
		fillTexture = atlas.createPatch("ui/fillTexture");
		frameTexture = atlas.createPatch("ui/frameTexture");
		rowIconRegion = atlas.findRegion("ui/rowIconRegion");
		defaultPatch = atlas.createPatch("ui/defaultPatch");
		cardPatch = atlas.createPatch("ui/cardPatch");
		rowNormalPatch = atlas.createPatch("ui/rowNormalPatch");
		defaultLogo = atlas.findRegion("ui/defaultLogo");
		statusIconTexture = atlas.findRegion("ui/statusIconTexture");
	}

	/**
	 * Blocks until the loading, bg and lg atlases are loaded, then fills the background, logo,
	 * emotion and text field fields. Because it uses finishLoading rather than update, it can run
	 * before the main queue exists, e.g. to draw a loading screen.
	 */
	public final void loadLoadingAssets() {
		// The three atlases are queued through loadAtlas and read back through getAtlas after
		// finishLoading below.
		loadAtlas("image-atlases/loading.atlas");
		loadAtlas("image-atlases/bg.atlas");
		loadAtlas("image-atlases/lg.atlas");
		// finishLoading blocks until everything queued so far is loaded, which also includes
		// anything queueAssets had already queued.
		assetManager.finishLoading();

		TextureAtlas imgAtlas = getAtlas("image-atlases/bg.atlas");
		TextureAtlas imLgAtlas = getAtlas("image-atlases/lg.atlas");
		// Both regions come from bg.atlas: backgroundRegion wraps bg and background wraps
		// loadingbg.
		backgroundRegion = new TextureRegionDrawable(imgAtlas.findRegion("bg"));
		background = new TextureRegionDrawable(imgAtlas.findRegion("loadingbg"));
		// logo and mascot are raw regions from lg.atlas.
		logo = imLgAtlas.findRegion("loading_logo");
		mascot = imLgAtlas.findRegion("login_logo");

		// imgAtlas is reused for loading.atlas, which the rest of this method reads.
		imgAtlas = getAtlas("image-atlases/loading.atlas");

		emoticonBackground = new TextureRegionDrawable(
				imgAtlas.findRegion("emotions/background"));
		// One frame per entry in EmotionParser.EMOTICONS, so the length follows that array.
		emotionFrames = new TextureRegion[EmotionParser.EMOTICONS.length];
		for (int i = 0; i < EmotionParser.EMOTICONS.length; i++) {
			// Frame i reads emotions/e (i+1) with a space and parentheses, so with three emoticons
			// the names are e (1), e (2) and e (3).
			emotionFrames[i] = imgAtlas.findRegion("emotions/e (" + (i + 1)
					+ ")");
			// Keeps the running maximum against the value IconFont already holds. Example: frames
			// 24x24 and 30x20 raise iconWidth to at least 30 and iconHeight to at least 24.
			IconFont.iconWidth = Math.max(emotionFrames[i].getRegionWidth(), IconFont.iconWidth);
			IconFont.iconHeight = Math.max(emotionFrames[i].getRegionHeight(), IconFont.iconHeight);
		}
		AtlasRegion load = imgAtlas.findRegion("load");
		// Halves the load region's width and keeps row 0 of the split; a 64x32 region gives two
		// 32x32 frames.
		loadFrames = load.split(load.getRegionWidth() / 2, load.getRegionHeight())[0];
		separatorRegion = imgAtlas.findRegion("sep");
		// clearIconDrawable is an AtlasRegion field, so the region is kept raw.
		clearIconDrawable = imgAtlas.findRegion("textfielderaserbutton");
		descriptionPatch = imgAtlas.createPatch("textfieldbg");
		inputPatch = imgAtlas.createPatch("textfieldbgblack");
	}

	/**
	 * Loads the six font files synchronously and derives the scaled copies. defaultFont depends on
	 * skin being set, and the later fonts depend on defaultFont, so the order of steps in this
	 * method matters.
	 */
	public final void loadFonts() {
		// Each path is queued through loadFont and fetched through getFont after finishLoading.
		loadFont("font/font.fnt");
		loadFont("font/medium.fnt");
		loadFont("font/small.fnt");
		loadFont("font/defaultLarger.fnt");
		loadFont("font/emotions.fnt");
		loadFont("font/defaultemoticon.fnt");
		// Blocks until the fonts, and anything else still queued, have loaded.
		assetManager.finishLoading();

		// regularFont and titleFont are the instances getFont hands back for the files loaded
		// above.
		regularFont = getFont("font/font.fnt");
		titleFont = getFont("font/defaultLarger.fnt");
		// The filter is set on the texture of the instance getFont returned, so any other code
		// holding that same font sees linear filtering too.
		regularFont.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// This is a separate font instance built from the same file, so the scale set on it leaves
		// regularFont untouched. Its own texture needs the linear filter set again.
		smallLabelFont = new BitmapFont(regularFont.getData().fontFile, false);
		smallLabelFont.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Glyph sizes are multiplied by 0.52; a line that is 40 pixels high at scale 1 draws at
		// about 20.8 pixels.
		smallLabelFont.getData().setScale(0.52f);
		// With integer positions on, the font rounds glyph positions to whole pixels when drawing.
		smallLabelFont.setUseIntegerPositions(true);
		// This is a second independent copy at 0.8 scale. Unlike smallLabelFont, it does not
		// switch to integer positions.
		labelFont = new BitmapFont(regularFont.getData().fontFile, false);
		labelFont.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// 0.8 turns a 40-pixel line into 32 pixels; labelFont keeps the default positioning.
		labelFont.getData().setScale(0.8f);
		// skin is never assigned in this class, so it must be set before the first loadFonts call,
		// or this line throws a NullPointerException. Once defaultFont is set it is kept, and
		// later calls only rescale it.
		if (defaultFont == null) {
			defaultFont = skin.getFont("default-font");
		}

		// When both scale factors are below 1, fontMedium, smallFont and defaultFont become the
		// same object. The tablet scaling below, and any later setScale or setColor on one of
		// them, then changes all three. The medium and small files are still loaded above but are
		// not used in that case.
		if (GameController.screenScaleX < 1
					&& GameController.screenScaleY < 1) {
			fontMedium = smallFont = defaultFont;
		} else {
			// In this branch the three fields hold different objects, so the tablet scaling below
			// affects defaultFont only.
			fontMedium = getFont("font/medium.fnt");
			smallFont = getFont("font/small.fnt");
		}

		// Tablet sizing applies when either design dimension reaches 640 high or 960 wide, e.g.
		// 600x960 qualifies through its width.
		if (AbstractScreen.designHeight >= 640 || AbstractScreen.designWidth >= 960) {
			// Tablet
			float tabletScale = AbstractScreen.designHeight / 640.0f * 0.9f;
			// The scale is designHeight/640*0.9, capped at 1. Examples: 640 gives 0.9, 600 gives
			// 0.84375, and 720 gives 1.0125, which is clamped to 1.
			if (tabletScale > 1) {
				tabletScale = 1;
			}
			defaultFont.getRegion().getTexture()
					.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			// defaultFont may be the same object as fontMedium and smallFont, and in that case
			// they take this scale as well.
			defaultFont.getData().setScale(tabletScale);
		}
		// The icon font is built from the same file and flip flag as defaultFont, after
		// defaultFont's filter and scale have been settled above.
		customFont = new IconFont(defaultFont.getData().fontFile, defaultFont.isFlipped());
		customFont.setColor(Color.WHITE);
		// chatFont is the instance getFont returns for font/emotions.fnt, with its filter and
		// scale left as loaded.
		chatFont = getFont("font/emotions.fnt");

		// scale is used only for headerFont; boldFont keeps scale 1.
		float scale;
		// boldFont and headerFont are both fresh instances from the defaultLarger
		// file, so scaling one never affects titleFont or the other.
		boldFont = new BitmapFont(titleFont.getData().fontFile, false);
		// boldFont rounds to whole pixels and gets linear filtering on its own texture.
		boldFont.setUseIntegerPositions(true);
		boldFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		headerFont = new BitmapFont(boldFont.getData().fontFile, false);
		headerFont.setUseIntegerPositions(true);
		headerFont.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Designs taller than 240 get 0.8, so at 320 or 480 headerFont shrinks to 0.8, and a
		// 240-high design gets 0.9.
		if (AbstractScreen.designHeight > 240)
			scale = 0.8f;
		else
			scale = 0.9f;
		headerFont.getData().setScale(scale);
		// messageFont is the instance getFont returns for defaultemoticon.fnt, left at its loaded
		// scale.
		messageFont = getFont("font/defaultemoticon.fnt");
	}
}
