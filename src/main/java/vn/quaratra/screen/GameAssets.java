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
 * Static holder for the game's images, fonts, sounds and effects. The fields stay unset until the
 * matching load method runs, and each load call replaces them.
 */
public final class GameAssets extends ResourceLoader {
	/* Common */
	public static NinePatchDrawable registerBtnDrawable, loginBtnDrawable;
	public static TextureRegionDrawable facebookDrawable, googleDrawable,
			windowsDrawable, languageDrawable, languageViDrawable;
	public static BitmapFont fontRegular;
	public static BitmapFont fontRegularSmall;
	public static BitmapFont fontRegularMedium;
	public static BitmapFont fontDefault;
	public static BitmapFont fontLarger;
	public static BitmapFont fontLargerPlain;
	public static BitmapFont fontLargerScaled;
	public static BitmapFont fontMedium;
	public static BitmapFont fontSmall;
	public static BitmapFont fontEmoticon;
	public static IconFont customFont;
	public static BitmapFont fontEmotions;

	public static NinePatch transBgPatch;
	public static AtlasRegion tabBgRegion;
	public static NinePatch lineHorPatch;
	public static NinePatch levelBarPatch;
	public static NinePatch whitePatch3, greenPatch5, redPatch4;
	public static Skin skin;
	public static NinePatch grayBorderPatch, whiteBorderPatch, bluePatch,
			redPatch1, red5Patch, yellowOuterGrowPatch, red6Patch, red2Patch,
			red3Patch, black1Patch, yellow0Patch, red0Patch, chatLeftPatch,
			chatRightPatch, gray2Patch, red7Patch, red8Patch;
	public static AtlasRegion blackPixelRegion, backgroundLeftRegion;
	public static NinePatch itemFramePatch, listItemBgPatch, highlightPatch,
			popupChatPatch, blackPatch, black0Patch;
	public static AtlasRegion arrowChatRegion;
	public static NinePatchDrawable tabViewDrawable, tabButtonDrawable;
	public static AtlasRegion gray4Region, gray6Region;
	public static NinePatch gray3Patch, gray5Patch, gray10Patch, gray7Patch,
			gray8Patch, gray14Patch, black4Patch, textFieldChatPatch,
			black5Patch, black6Patch, red9Patch, greenPatch, whitePatch,
			selectBoxBgPatch, selectBoxListBgPatch, selectBoxListItemPatch;
	public static AtlasRegion yellowRegion;
	public static NinePatch black7Patch, black9Patch, black10Patch, red10Patch,
			red12Patch, red13Patch, red15Patch, red17Patch, red18Patch;
	public static AtlasRegion lineVerRegion, arrowRegion;
	public static NinePatch black8Patch;
	public static TextureRegionDrawable avatarBgDrawable;
	public static NinePatch black11Patch, gray11Patch, black3Patch,
			gray12Patch, gray13Patch, black13Patch, yellow1Patch, black14Patch,
			black15Patch, black12Patch;
	public static AtlasRegion whitePixelRegion;
	public static NinePatch black18Patch, black19Patch, black20Patch,
			black16Patch, black17Patch, pinkPatch, red19Patch, yellow2Patch,
			blue2Patch;
	public static NinePatchDrawable bkgBaoLoiDrawable, progressBgDrawable,
			progressValueDrawable;
	public static TextureRegionDrawable timeChatLineDrawable, blackPixelDrawable;
	public static NinePatchDrawable textboxThongBaoDrawable;
	public static AtlasRegion arrow2Region, addUserRegion, ban4NguoiRegion,
			ban6NguoiRegion;
	public static TextureRegionDrawable chuBanDrawable;
	public static AtlasRegion kickIconRegion, addIconRegion,
			playerInfoIconRegion, tangQuaRegion, tickRegion;
	public static AtlasRegion muiTen1Region, buttonKeoRegion, xinHoaIconRegion,
			xinThuaIconRegion, diLaiIconRegion, dungLenRegion,
			ngoiXuongRegion, ruongRegion, loadingRegion, readyRegion,
			banChoiLogoRegion, menuRegion, menuExitRegion, menuCameraRegion,
			menuSetupRegion;
	public static NinePatchDrawable banChoiChatBgDrawable;
	public static TextureRegionDrawable banChoiBgDrawable, emotionIconDrawable,
			keoDanDrawable, chatIconDrawable;
	/* Bau cua */
	public static AtlasRegion banGoRegion, banTreRegion, tuiTienRegion,
			diaRegion, chenRegion, lacDtRegion, tienCuocRegion;
	/**
	 * The large and small face arrays share one index order; see loadAtlases.
	 */
	public static AtlasRegion[] bauCuaSmallFaces, bauCuaFaces;
	public static AtlasRegion xucXacRegion;
	public static TiledDrawable loadingTiledDrawable;
	public static AtlasRegion sliderRegion1, sliderRegion3;
	public static TiledDrawable slider2TiledDrawable;
	public static NinePatch slider0Patch;
	/* Cards */
	public static TextureRegion[] cardsJr = new TextureRegion[4];
	public static TextureRegion[] cardsQ = new TextureRegion[4];
	public static TextureRegion[] cardsK = new TextureRegion[4];
	public static TextureRegion[] cardsC = new TextureRegion[4];
	public static TextureRegion[] cardsM = new TextureRegion[4];
	/**
	 * Holds 13 frames from each of two strips; loadCards fills all 26 slots.
	 */
	public static TextureRegion[] cardFrames = new TextureRegion[26];
	public static AtlasRegion xiBichRegion, cardRegion, cardBgBinhDanRegion,
			cardBgDaiGiaRegion, cardBgVipRegion;
	/* Tien len */
	public static AtlasRegion baoXamRegion;
	public static AtlasRegion blueWhiteBorderRegion;
	/**
	 * Cuts the effect sheets into frame lists for the tien len screen. Each split uses integer
	 * division, so pixels left over on the right or bottom of a sheet are dropped. Example: an 805
	 * px wide circle sheet gives ten 80 px frames and leaves 5 px unused.
	 */
	private static void loadTienlen(TextureAtlas atlas) {
		baoXamRegion = new AtlasRegion(atlas.findRegion("tienlen-screen/baoxam"));
		TextureAtlas.AtlasRegion explodingCircle = new TextureAtlas.AtlasRegion(atlas.findRegion("tienlen-screen/effect_exploding_circle"));
		// The sheet is one row of ten equal frames, so only row [0] of the split is kept.
		explodingCircleFrames = new Array<>(explodingCircle.split(explodingCircle.getRegionWidth()/10, explodingCircle.getRegionHeight())[0]);
		
		TextureAtlas.AtlasRegion danh1quanAtlas = new TextureAtlas.AtlasRegion(atlas.findRegion("tienlen-screen/effect_danh_1quan"));
		// Four columns by three rows gives 12 frames. They are appended row by row, top to bottom
		// and left to right within a row, and that is the play order.
		TextureRegion[][] splitted = danh1quanAtlas.split(danh1quanAtlas.getRegionWidth() / 4, danh1quanAtlas.getRegionHeight() / 3);
		tienlenFrames = new Array<>(splitted[0]);
		tienlenFrames.addAll(splitted[1]);
		tienlenFrames.addAll(splitted[2]);
		
		TextureAtlas.AtlasRegion danhNhieuQuanAtlas = new TextureAtlas.AtlasRegion(atlas.findRegion("tienlen-screen/effect_danh_nhieuquan"));
		// Three columns by five rows gives 15 frames, appended row by row in the same order as the
		// single-card effect.
		splitted = danhNhieuQuanAtlas.split(danhNhieuQuanAtlas.getRegionWidth() / 3, danhNhieuQuanAtlas.getRegionHeight() / 5);
		tienlenManyFrames = new Array<>(splitted[0]);
		tienlenManyFrames.addAll(splitted[1]);
		tienlenManyFrames.addAll(splitted[2]);
		tienlenManyFrames.addAll(splitted[3]);
		tienlenManyFrames.addAll(splitted[4]);
		
		tienlenEffectsA = new TextureRegionDrawable[4];
		tienlenEffectsB = new TextureRegionDrawable[4];
		for (int i = 0; i < tienlenEffectsA.length; i++) {
			// Entry i of A uses the region named i+1 and entry i of B uses the same number with an
			// "e" suffix. Both arrays share the index, so the two sets stay paired.
			tienlenEffectsA[i] = new TextureRegionDrawable(atlas.findRegion("tienlen-screen/" + (i + 1)));
			tienlenEffectsB[i] = new TextureRegionDrawable(atlas.findRegion("tienlen-screen/" + (i + 1) + "e"));
		}
	}
	/**
	 * These are assigned by loadTienlen, which runs from loadAtlases.
	 */
	public static Array<TextureRegion> explodingCircleFrames, tienlenFrames, tienlenManyFrames;
	public static TextureRegionDrawable[] tienlenEffectsA, tienlenEffectsB;
	
	
	/* Caro, co tuong */
	public static AtlasRegion[] caroPieceRegions;
	public static NinePatch caroBgPatch;
	public static NinePatch caroMovePatch, caroWinPatch, caroLinePatch;
	public static AtlasRegion coChonRegion, coDiRegion, coAnRegion;
	public static NinePatch coBancoPatch;
	public static AtlasRegion coBanco1Region;
	/**
	 * Indices 0 to 6 and 7 to 13 hold matching pieces, with 14 as the extra "up" image.
	 */
	public static AtlasRegion[] coTuongPieceRegions;
	/* Co vua */
	public static AtlasRegion covuaVuaRegion, covuaVuaTrangRegion,
			covuaHauRegion, covuaHauTrangRegion, covuaChotDenRegion,
			covuaChotTrangRegion, covuaXeRegion, covuaXeTrangRegion,
			covuaMaRegion, covuaMaTrangRegion, covuaTuongRegion,
			covuaTuongTrangRegion, covuaNenRegion, covuaCoDuocChonRegion,
			covuaNuocAnRegion, covuaNuocDiRegion,covuaDaDanhRegion;
	/* Poker */
	public static AtlasRegion[] pokerChipRegions;
	 
	public static AtlasRegion pokerBRegion, pokerSRegion;
	public static AtlasRegion dealerRegion;
	/* Tetris */
	public static AtlasRegion tetrisKeyRegion, tetrisDownRegion,
			tetrisRotateRegion, tetris1Region, tetris2Region, tetris3Region,
			tetris4Region, tetris5Region, tetris6Region, tetris7Region,
			tetris8Region, tetris9Region, tetrisControlBaseRegion,
			tetrisControlKnobRegion;
	/* Friend */
	public static AtlasRegion friendDeleteRegion, friendRecycleBinRegion,
			friendUserChatRegion, friendDownRegion, friendUpRegion,
			friendSearch1Region, friendSettingBgRegion, friendSmileRegion,
			offlineRegion, onlineRegion, friendPlayingRegion, diaDiemRegion,
			arrowRightRegion;
	public static NinePatch avatarBgPatch;
	public static AtlasRegion facebookSmallRegion, giftRegion, search3Region,
			listSelectionArrowRegion, tabButtonArrowRegion;
	public static NinePatch listSelectionBgPatch, tabButtonPatch;
	public static NinePatchDrawable btnBlackDrawable, btnBlack1Drawable,
			btnBlueDrawable, btnGrayDrawable, btnGreenDrawable, btnRedDrawable,
			btnYellowDrawable, contactUserBgDrawable;
	public static TextureRegionDrawable friendDown1Drawable, searchBgDrawable,
			friendUp1Drawable, xinQuaDrawable, congDongLineDrawable;
	public static NinePatchDrawable hopQuaCheckDrawable,
			recentHistoryBgDrawable;
	public static TextureRegionDrawable vietTinNhanDrawable;
	public static AtlasRegion congDongBaoXauRegion, congDongTangWinRegion;
	public static NinePatchDrawable congDongHistoryBgDrawable,
			congDongHistoryItemBgDrawable, congDongHistoryTitleBgDrawable;

	public static NinePatchDrawable btnOrangeDrawable;

	/* Setting */
	public static NinePatch settingOffPatch, settingOnPatch, sliderBgPatch,
			sliderValuePatch;
	public static AtlasRegion sliderKnobRegion, settingAddFriendRegion,
			settingNoticeRegion, settingShopRegion, settingRegion2,
			bxhRegion;
	/* Home */
	public static AtlasRegion homeNoticeRegion, homeFunctionRegion,
			homeCheckRegion, homeShopRegion, homeNoticeIconRegion,
			homeHelpIconRegion, homeSupportIconRegion, homeServerSettingRegion;
	public static AtlasRegion homeWinFreeEngRegion, homeWinFreeVnRegion,
			homeDaiGiaRegion;
	public static NinePatch homeServerBgPatch;
	public static AtlasRegion homeActivityRegion, homeSearchRegion,
			homeChatRegion, emailRegion;
	public static NinePatch homeNoticeHdPatch, homeNoticeTnPatch;
	public static AtlasRegion facebookIconRegion;
	public static TextureRegionDrawable leftMenuBgDrawable, iconLeftDrawable,
			iconRightDrawable;
	public static NinePatchDrawable homeArrowDrawable;
	public static AtlasRegion homeMoreGameRegion;
	public static NinePatchDrawable giftBtnBgDrawable;
	public static TextureRegionDrawable giftBtnIconDrawable,
			giftBtnChucNangDrawable, dlgClockDrawable, dlgWinDrawable;
	/* Loading */
	public static TextureRegionDrawable loadingBgDrawable,
			loadingBgLargeDrawable, loadingLogoDrawable, loginLogoDrawable;
	public static TextureRegionDrawable emotionBackgroundDrawable;
	public static TextureRegion[] emotionFrames;
	public static TextureRegion[] loadFrames;
	public static AtlasRegion separatorRegion, textFieldEraserRegion;
	public static NinePatch textFieldBgPatch, textFieldBgBlackPatch;

	public static AtlasRegion closeButtonRegion;
	public static AtlasRegion lineRegion;
	public static NinePatchDrawable nameBtnDrawable, moreGameBtnDrawable;
	public static TextureRegionDrawable serverMoboDrawable;
	public static AtlasRegion loginCallRegion, loginHelpRegion;
	public static AtlasRegion checkNormalRegion, checkActiveRegion,
			errorRegion;

	/* Pick room */
	public static TextureRegionDrawable banChoiPlayDrawable,
			banChoiAddDrawable, banChoiMagnifierDrawable, banChoiBetDrawable,
			banChoiDrawIconDrawable, banChoiSortDrawable, banChoiWinDrawable,
			banChoiLoseDrawable, banChoiSquareDrawable, banChoiRankDrawable;
	public static NinePatchDrawable banChoiExpGrayPatchDrawable;
	public static TextureRegionDrawable banChoiHeadDrawable,
			banChoiWinLoseDrawable, banChoiPlayerDrawable,
			banChoiNoPlayerDrawable;
	public static NinePatchDrawable banChoiExpYellowPatchDrawable;
	/* Particles */
	public static ParticleEffect jackpotEffect;
	public static ParticleEffect explosionEffect;
	public static ParticleEffect explosionStarEffect;
	/* Cop phieu */
	public static NinePatchDrawable coPhieuBkgDrawable,
			coPhieuGiaBkgDrawable, coPhieuGiaDoDrawable,
			coPhieuGiaXamDrawable, coPhieuTenDoiDrawable,
			coPhieuMuiTenGiamDrawable, coPhieuMuiTenTangDrawable;
	public static TextureRegionDrawable coPhieuDongWinDrawable,
			coPhieuWinNhanCotucDrawable;
	/* Shop avatar */
	public static NinePatchDrawable shop3CachDoiTextDrawable, shop3CachDoiDrawable,
			shopAvatarCauThuDrawable, shopDoiAvatarTextDrawable,
			shopDoiAvatarDrawable, shopGiaTienDrawable;

	public static NinePatchDrawable shopThanhTichTextDrawable,
			shopThanhTichDrawable, shopThongTin1Drawable,
			shopThongTinTextDrawable, shopVienAvatarCauThuDrawable,
			defaultWindow2Drawable;
	public static TextureRegionDrawable shopThongTinDrawable,
			shopIcoAvatarCauThuDrawable, shopIcoAvatarCoDrawable,
			shopIcoAvatarHotGirlDrawable, shopIcoDoiAvatarDrawable,
			shopIcoDongWinDrawable, shopIcoHotDrawable,
			shopIcoShopAvatarDrawable, shopIcoThanhTichDrawable,
			shopIcoThuMucAnhDrawable, shopIcoTuChupAnhDrawable,
			shopDoNenDrawable, shopIcoDaMuaDrawable;
	/* Cuoc chap */
	public static NinePatchDrawable cuocChapDoiKqDrawable,
			cuocChapThangDrawable, cuocChapThoiGianDrawable,
			cuocChapThongTinDrawable, cuocChapThuaDrawable,
			cuocChapHoaDrawable;
	public static TextureRegionDrawable cuocChapDongHoDrawable,
			cuocChapBanhDrawable, cuocChapWinDrawable, cuocChapChuDrawable,
			cuocChapKhachDrawable;
	/* Topup */
	public static TextureRegionDrawable sms15kDrawable;
	public static NinePatchDrawable smsBkgLonDrawable, smsBkgNhoDrawable,
			inappBkgLonDrawable, inappBkgNhoDrawable, cuaHangNapWinTopbarDrawable;
	public static TextureRegionDrawable cuaSoBkgXanhDrawable,
			vinaphoneLogoDrawable, viettelLogoDrawable, mobiLogoDrawable,
			gateLogoDrawable;
	public static NinePatchDrawable theBkgDrawable, gateBkgDrawable,
			viettelBkgDrawable, vinaBkgDrawable, mobiBkgDrawable;
	public static TextureRegionDrawable vachCaoDrawable, cuaSoDongWinDrawable,
			cuaSoMuiTenDrawable;
	public static NinePatchDrawable menhGiaWinDrawable, theNapDrawable,
			khungDenDrawable, menhGiaWinNhoDrawable;
	public static TextureRegionDrawable napwinTinNhanDrawable;
	public static NinePatchDrawable topupBkgDoDrawable,
			topupBkgNhoDoDrawable, topupBkgNhoXanhDuongDrawable,
			topupBkgXanhDuongDrawable, topupBkgXanhLaDrawable,
			topupBkgNhoXanhLaDrawable;
	public static TextureRegionDrawable topupDongWinInappDrawable,
			topupDongWinSmsDrawable, topupDongWinTheCaoDrawable,
			topupIcoKhuyenMaiDrawable, topupIcoPromotionDrawable,
			topupNapTheBkgDoDrawable, topupNapTheBkgXanhDrawable,
			topupNapTheBkgXanhDamDrawable, topupNapTheBkgXanhLaDrawable,
			topupNapTheDongWinDrawable;
	public static NinePatchDrawable topupNapTheVongCungDrawable;

	/* Dice */
	public static TextureRegionDrawable[] diceFaces;
	public static TiledDrawable xinGauGreenTiledDrawable;
	public static TextureRegionDrawable xinGauGreenBongDrawable;
	public static NinePatchDrawable xinGauBongDoDrawable;
	public static TextureRegionDrawable xinGauSaoDrawable;

	/* Moon festival */
	public static NinePatchDrawable moonTopRedDrawable,
			moonSmallGreenLeafDrawable, moonNutWinOffDrawable,
			moonNutWinOnDrawable, moonBlueDrawable, moonLeafDrawable,
			moonSmallBlueDrawable;
	public static TextureRegionDrawable moonRedDrawable,
			moonDecorRightDrawable, moonDecorLeftDrawable,
			moonVuiHoiDrawable, moonGaQuayDrawable, moonHaiSanDrawable,
			moonHatSenDrawable, moonJamBongDrawable, moonLapXuongDrawable,
			moonDongWinDrawable, moonFlareDrawable, moonWhiteForegroundDrawable;
	/* Independence */
	public static TextureRegionDrawable indBlackDrawable;
	public static NinePatchDrawable indRedBrightPatchDrawable,
			indRedGrayPatchDrawable;
	public static TextureRegionDrawable indLacoRedDrawable;
	public static NinePatchDrawable indOngVangDrawable, indOngXamDrawable,
			indOngXanhDrawable, indXamDamDrawable, indXamNhatDrawable;
	public static TextureRegionDrawable indBichDrawable, indChuonDrawable,
			indCoDrawable, indDongWinDrawable, indNgoiSaoDrawable,
			indRoDrawable, indSaoDrawable;
	/* Game icon */

	public static AtlasRegion baiCaoIconRegion, bauCuaIconRegion,
			caoRuaIconRegion, coTuongIconRegion, coUpIconRegion,
			coVuaIconRegion, moreIconRegion, mauBinhIconRegion,
			phomIconRegion, pokerIconRegion, tlmbIconRegion, tlmnIconRegion,
			xepGachIconRegion, xiDachIconRegion, caroIconRegion,
			xiToIconRegion, liengIconRegion, tlSoloIconRegion, xamIconRegion,
			catteIconRegion;
	public static AtlasRegion wcCoPhieuIconRegion, wcCuocIconRegion;
	public static AtlasRegion iconGirlRegion, iconBoyRegion, iconEspRegion,
			vatPhamRegion;

	public static AtlasRegion iconNewRegion, btnAcceptRegion, btnDenyRegion,
			cupRegion, iconDotsRegion, moneyRegion, newRegion, shopRegion,
			backRegion, settingRegion, buzzRegion, tienCuocIconRegion,
			logoutIconRegion, helpIconRegion, feedbackIconRegion,
			introIconRegion, supportIconRegion, addFriendRegion,
			chedoRungIconRegion, featureIconRegion, soundRegion,
			nhacIconRegion, languageIconRegion, playerCountIconRegion,
			lockIconRegion, timeIconRegion, tienCuocIcon2Region,
			sendGiftRegion, fightIconRegion, favouriteIconRegion,
			warningIconRegion, ketBanIconRegion, requestedGiftRegion,
			receivedGiftRegion, giftBoxRegion, moreIcon2Region,
			sendGiftIconRegion, changePasswordRegion, transferMoneyRegion,
			eventItemRegion, chatRoomRegion, iconArrowRegion, lockRegion,
			loadingIconRegion, new1Region, questionIconRegion, callRegion,
			napwinRegion, congDongRegion, moreIcon3Region;
	public static TextureRegion[] pageIcons;
	public static AtlasRegion avatarNoneRegion, waitRegion, playingRegion,
			avatarDefaultRegion, pullToUpdateRegion;
	public static TextureRegionDrawable closeErrorDrawable,
			baoLoiIconDrawable, huongDanIconDrawable, starDrawable,
			timeIconDrawable;
	public static NinePatch collapsibleThanhTichPatch;
	public static NinePatch statusBgPatch;

	/* Sounds */
	public static LruCache<SoundManager.SoundEffect, Sound> sounds;
	public static LruCache<MusicManager.MusicTrack, Music> musics;

	/**
	 * Set once in the constructor from the resolution the resolver picks.
	 */
	public String resolutionSuffix;

	/**
	 * Sets up resolution-aware loading. Every path queued later is resolved through this resolver
	 * before the asset manager reads it.
	 */
	public GameAssets() {
		// Each suffix appears twice, once as a square pair and once as a rectangle. Whichever
		// entry of a pair the resolver picks, assets come from the same folder.
		resolutions = new ResolutionFileResolver.Resolution[] {
				new ResolutionFileResolver.Resolution(240, 240, "240320"),
				new ResolutionFileResolver.Resolution(320, 320, "320480"),
				new ResolutionFileResolver.Resolution(480, 480, "480800"),
				new ResolutionFileResolver.Resolution(640, 640, "640960"),
				new ResolutionFileResolver.Resolution(240, 320, "240320"),
				new ResolutionFileResolver.Resolution(320, 480, "320480"),
				new ResolutionFileResolver.Resolution(480, 800, "480800"),
				new ResolutionFileResolver.Resolution(640, 960, "640960") };
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(),
				resolutions);
		assetManager = new AssetManager(resolver);
		// choose reads the current screen size, so this object must be constructed after the
		// graphics backend is running. The chosen suffix is the folder that resolved asset paths
		// will use.
		resolutionSuffix = ResolutionFileResolver.choose(resolutions).suffix;
	}

	/**
	 * Fills the four-entry face arrays, the 26 number frames, the card backs and the static Card
	 * size. Within every face array, index k uses the same name suffix across J, Q, K, M and the
	 * plain set, so a suit index means the same thing in each array.
	 */
	private static void loadCards(TextureAtlas atlas) {
		cardsJr[3] = atlas.findRegion("Cards/jc");
		cardsJr[2] = atlas.findRegion("Cards/jr");
		cardsJr[1] = atlas.findRegion("Cards/jch");
		cardsJr[0] = atlas.findRegion("Cards/jb");

		cardsQ[3] = atlas.findRegion("Cards/qc");
		cardsQ[2] = atlas.findRegion("Cards/qr");
		cardsQ[1] = atlas.findRegion("Cards/qch");
		cardsQ[0] = atlas.findRegion("Cards/qb");

		cardsK[3] = atlas.findRegion("Cards/kc");
		cardsK[2] = atlas.findRegion("Cards/kr");
		cardsK[1] = atlas.findRegion("Cards/kch");
		cardsK[0] = atlas.findRegion("Cards/kb");

		cardsC[3] = atlas.findRegion("Cards/c");
		cardsC[2] = atlas.findRegion("Cards/r");
		cardsC[1] = atlas.findRegion("Cards/ch");
		cardsC[0] = atlas.findRegion("Cards/b");

		cardsM[3] = atlas.findRegion("Cards/mc");
		cardsM[2] = atlas.findRegion("Cards/mr");
		cardsM[1] = atlas.findRegion("Cards/mch");
		cardsM[0] = atlas.findRegion("Cards/mb");

		// 13 black then 13 red frames, each cut from a vertical strip
		AtlasRegion sobaiden = atlas.findRegion("Cards/sobaiden");
		// i is declared outside the loop because its final value, 13, is the offset where the
		// second strip's frames begin.
		int i;
		// The y offset multiplies before dividing so rounding does not build up down the strip,
		// while each frame height is truncated once. Example: a 660 px strip gives 50 px frames,
		// and frame 12 starts at 12*660/13 = 609.
		for (i = 0; i < 13; i++)
			cardFrames[i] = new TextureRegion(sobaiden, 0, sobaiden.getRegionHeight()*i/13, sobaiden.getRegionWidth(), sobaiden.getRegionHeight()/13);
		AtlasRegion sobaido = atlas.findRegion("Cards/sobaido");
		// These fill cardFrames[13] through [25], the last slots of the 26-entry array.
		for (int j = 0; j < 13; j++)
			cardFrames[i+j] = new TextureRegion(sobaido, 0, sobaido.getRegionHeight()*j/13, sobaido.getRegionWidth(), sobaido.getRegionHeight()/13);

		xiBichRegion = atlas.findRegion("Cards/xi_bich");
		cardRegion = atlas.findRegion("Cards/card");
		cardBgBinhDanRegion = atlas.findRegion("Cards/card_bgbinhdan");
		cardBgDaiGiaRegion = atlas.findRegion("Cards/card_bgdaigia");
		cardBgVipRegion = atlas.findRegion("Cards/card_bgvip");

		// Card size follows the screen height and the card background's aspect ratio
		Card.height = (AbstractScreen.designHeight / 5);
		// Width keeps the aspect ratio of the card background at the height set just above; halves
		// are derived from these two. Example: designHeight 480 gives height 96, and a 60x80
		// background gives width 60*96/80 = 72, so the halves are 36 and 48. This must run after
		// cardBgBinhDanRegion is assigned.
		Card.width = (cardBgBinhDanRegion.getRegionWidth() * Card.height) / cardBgBinhDanRegion.getRegionHeight();
		Card.halfWidth = Card.width / 2;
		Card.halfHeight = Card.height / 2;

	}

	/**
	 * Every region here comes from the "topup-screen/" folder of the common atlas; patch names go
	 * through createPatch and plain images through findRegion.
	 */
	private static void loadTopup(TextureAtlas atlas) {
		/* Topup */
		sms15kDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/sms_dongwin_15k"));

		smsBkgLonDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/sms_bkg_lon"));
		smsBkgNhoDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/sms_bkg_nho"));
		inappBkgLonDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/inapp_bkg_lon"));
		inappBkgNhoDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/inapp_bkg_nho"));
		cuaHangNapWinTopbarDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/cuahang_napwin_topbar"));

		cuaSoBkgXanhDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/thecao_5loaithe_cuaso_bkg_xanh"));
		vinaphoneLogoDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/thecao_5loaithe_logo_vinaphone"));
		viettelLogoDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/thecao_5loaithe_logo_viettel"));
		mobiLogoDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/thecao_5loaithe_logo_mobi"));
		gateLogoDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/thecao_5loaithe_logo_gate"));
		theBkgDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_bkgthe"));
		gateBkgDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_bkg_gate"));
		viettelBkgDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_bkg_viettel"));
		vinaBkgDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_bkg_vina"));
		mobiBkgDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_bkg_mobi"));
		vachCaoDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/thecao_5loaithe_cuaso_vachcao"));
		cuaSoDongWinDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/thecao_5loaithe_cuaso_dongwin"));
		cuaSoMuiTenDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/thecao_5loaithe_cuaso_muiten"));
		menhGiaWinDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_cuaso_bkg_menhgiawin"));
		theNapDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_cuaso_bkg_thenap"));
		khungDenDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_cuaso_bkg_khungden"));
		menhGiaWinNhoDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/thecao_5loaithe_cuaso_bkg_menhgiawin_nho"));
		napwinTinNhanDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/napwin_ico_tinnhan"));

		topupBkgDoDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/topup_bkg_do"));
		topupBkgNhoDoDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/topup_bkg_nho_do"));
		topupBkgNhoXanhDuongDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/topup_bkg_nho_xanhduong"));
		topupBkgXanhDuongDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/topup_bkg_xanhduong"));
		topupBkgXanhLaDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/topup_bkg_xanhla"));
		topupBkgNhoXanhLaDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/topup_bkg_nho_xanhla"));
		topupDongWinInappDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_dongwin_inapp"));
		topupDongWinSmsDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_dongwin_sms"));
		topupDongWinTheCaoDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_dongwin_thecao"));
		topupIcoKhuyenMaiDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_ico_khuyenmai"));
		topupIcoPromotionDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_ico_promotion"));
		topupNapTheBkgDoDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_napthe_bkg_do"));
		topupNapTheBkgXanhDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_napthe_bkg_xanh"));
		topupNapTheBkgXanhDamDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_napthe_bkg_xanhdam"));
		topupNapTheBkgXanhLaDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_napthe_bkg_xanhla"));
		topupNapTheDongWinDrawable = new TextureRegionDrawable(atlas.findRegion("topup-screen/topup_napthe_dongwin"));
		topupNapTheVongCungDrawable = new NinePatchDrawable(atlas.createPatch("topup-screen/topup_napthe_vongcung"));
		/* Topup */
	}

	/**
	 * This loads the pick-room icons and the two experience-bar patches from the common atlas.
	 */
	private static void loadPickRoom(TextureAtlas atlas) {
		banChoiPlayDrawable = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_btn_choi"));
		banChoiAddDrawable = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_btn_cong"));
		banChoiMagnifierDrawable = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_btn_kinhlup"));
		banChoiBetDrawable = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_datcuoc"));
		banChoiDrawIconDrawable = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_hoa"));
		banChoiSortDrawable = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_sort"));
		banChoiWinDrawable = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_thang"));
		banChoiLoseDrawable = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_thua"));
		banChoiSquareDrawable = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_vuongmien"));
		banChoiRankDrawable = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_xephang"));
		banChoiExpGrayPatchDrawable = new NinePatchDrawable(atlas.createPatch("pickroom-screen/banchoi_ong_exp_xam"));
		banChoiHeadDrawable = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_dauhang"));
		banChoiWinLoseDrawable = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_icon_thangthuahoa"));
		banChoiPlayerDrawable = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_conguoi"));
		banChoiNoPlayerDrawable = new TextureRegionDrawable(atlas.findRegion("pickroom-screen/banchoi_ico_khongnguoi"));
		banChoiExpYellowPatchDrawable = new NinePatchDrawable(atlas.createPatch("pickroom-screen/banchoi_ong_exp_vang"));
	}

	/**
	 * Every entry here is read from the "cophieu-screen/" folder.
	 */
	private static void loadCoPhieu(TextureAtlas atlas) {
		/* Cop phieu */
		coPhieuBkgDrawable = new NinePatchDrawable(atlas.createPatch("cophieu-screen/mh_cophieu_bkg_cophieu"));
		coPhieuGiaBkgDrawable = new NinePatchDrawable(atlas.createPatch("cophieu-screen/mh_cophieu_bkg_giacophieu"));
		coPhieuGiaDoDrawable = new NinePatchDrawable(atlas.createPatch("cophieu-screen/mh_cophieu_bkg_giacophieudo"));
		coPhieuGiaXamDrawable = new NinePatchDrawable(atlas.createPatch("cophieu-screen/mh_cophieu_bkg_giacophieuxam"));
		coPhieuTenDoiDrawable = new NinePatchDrawable(atlas.createPatch("cophieu-screen/mh_cophieu_bkg_tendoi"));
		coPhieuMuiTenGiamDrawable = new NinePatchDrawable(atlas.createPatch("cophieu-screen/mh_cophieu_ico_muitengiam"));
		coPhieuMuiTenTangDrawable = new NinePatchDrawable(atlas.createPatch("cophieu-screen/mh_cophieu_ico_muitentang"));
		coPhieuDongWinDrawable = new TextureRegionDrawable(atlas.findRegion("cophieu-screen/mh_cophieu_ico_dongwin"));
		coPhieuWinNhanCotucDrawable = new TextureRegionDrawable(atlas.findRegion("cophieu-screen/mh_cophieu_ico_winnhancotuc"));
		/* Cop phieu */
	}

	/**
	 * Builds the sound and music caches from assets queued in queueAssets. Each cache's capacity
	 * equals its enum's size, so filling it evicts nothing. assetManager.get throws if a path has
	 * not finished loading.
	 */
	private void loadSounds() {
		// The capacity is the enum count, so every sound fits.
		sounds = new LruCache<SoundManager.SoundEffect, Sound>(SoundManager.SoundEffect.values().length);
		for (final SoundManager.SoundEffect soundEnum : SoundManager.SoundEffect.values()) {
			sounds.put(soundEnum,
					assetManager.get(soundEnum.getPath(), Sound.class));
		}
		// Music uses the same one-slot-per-track sizing.
		musics = new LruCache<MusicManager.MusicTrack, Music>(
				MusicManager.MusicTrack.values().length);
		for (final MusicManager.MusicTrack musicEnum : MusicManager.MusicTrack
				.values()) {
			musics.put(musicEnum,
					assetManager.get(musicEnum.getPath(), Music.class));
		}
	}

	/**
	 * Every entry here is read from the "cuocchap-screen/" folder.
	 */
	private static void loadCuocChap(TextureAtlas atlas) {
		/* Cuoc chap */
		cuocChapDoiKqDrawable = new NinePatchDrawable(atlas.createPatch("cuocchap-screen/mh_datcuoc_bkg_doikq"));
		cuocChapThangDrawable = new NinePatchDrawable(atlas.createPatch("cuocchap-screen/mh_datcuoc_bkg_thang"));
		cuocChapThoiGianDrawable = new NinePatchDrawable(atlas.createPatch("cuocchap-screen/mh_datcuoc_bkg_thoigian"));
		cuocChapThongTinDrawable = new NinePatchDrawable(atlas.createPatch("cuocchap-screen/mh_datcuoc_bkg_thongtin"));
		cuocChapThuaDrawable = new NinePatchDrawable(atlas.createPatch("cuocchap-screen/mh_datcuoc_bkg_thua"));
		cuocChapHoaDrawable = new NinePatchDrawable(atlas.createPatch("cuocchap-screen/mh_datcuoc_bkg_hoa"));
		cuocChapDongHoDrawable = new TextureRegionDrawable(atlas.findRegion("cuocchap-screen/mh_datcuoc_ico_dongho"));
		cuocChapBanhDrawable = new TextureRegionDrawable(atlas.findRegion("cuocchap-screen/mh_datcuoc_ico_banh"));
		cuocChapWinDrawable = new TextureRegionDrawable(atlas.findRegion("cuocchap-screen/mh_datcuoc_ico_win"));
		cuocChapChuDrawable = new TextureRegionDrawable(atlas.findRegion("cuocchap-screen/mh_datcuoc_bkg_chu"));
		cuocChapKhachDrawable = new TextureRegionDrawable(atlas.findRegion("cuocchap-screen/mh_datcuoc_bkg_khach"));
		/* Cuoc chap */
	}

	/**
	 * This loads the shop-avatar patches first and the plain icons after them, all from one atlas
	 * folder.
	 */
	private static void loadShopAvatar(TextureAtlas atlas) {
		/* Shop avatar */
		shop3CachDoiTextDrawable = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_3cachdoi_text"));
		shop3CachDoiDrawable = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_3cachdoi"));
		shopAvatarCauThuDrawable = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_avatar_cauthu"));
		shopDoiAvatarTextDrawable = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_doiavatar_text"));
		shopDoiAvatarDrawable = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_doiavatar"));
		shopGiaTienDrawable = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_giatien"));
		shopThanhTichTextDrawable = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_thanhtich_text"));
		shopThanhTichDrawable = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_thanhtich"));
		shopThongTin1Drawable = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_thongtin1"));
		shopThongTinTextDrawable = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_thongtin_text"));
		shopVienAvatarCauThuDrawable = new NinePatchDrawable(atlas.createPatch("shop-avatar/shop_avatar_bkg_vien_avatar_cau_thu"));
		defaultWindow2Drawable = new NinePatchDrawable(atlas.createPatch("shop-avatar/default-window2"));
		
		shopThongTinDrawable = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_bkg_thongtin"));
		shopIcoAvatarCauThuDrawable = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_avatar_cauthu"));
		shopIcoAvatarCoDrawable = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_avatar_co"));
		shopIcoAvatarHotGirlDrawable = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_avatar_hotgirl"));
		shopIcoDoiAvatarDrawable = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_doiavatar"));
		shopIcoDongWinDrawable = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_dongwin"));
		shopIcoHotDrawable = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_hot"));
		shopIcoShopAvatarDrawable = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_shopavatar"));
		shopIcoThanhTichDrawable = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_thanhtich"));
		shopIcoThuMucAnhDrawable = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_thumuc_anh"));
		shopIcoTuChupAnhDrawable = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_tuchupanh"));
		shopDoNenDrawable = new TextureRegionDrawable(atlas.findRegion("shop-avatar/mh_shop_bkg_donen"));
		shopIcoDaMuaDrawable = new TextureRegionDrawable(atlas.findRegion("shop-avatar/shop_avatar_ico_damua"));
		/* Shop avatar */
	}

	/**
	 * Entry k of diceFaces is the region "dice" followed by k+1, covering dice1 to dice12.
	 */
	private static void loadDice(TextureAtlas atlas) {
		/* Dice */
		diceFaces = new TextureRegionDrawable[12];
		// The array index is one less than the number in the region name.
		diceFaces[0] = new TextureRegionDrawable(atlas.findRegion("dice/" + "dice1"));
		diceFaces[1] = new TextureRegionDrawable(atlas.findRegion("dice/" + "dice2"));
		diceFaces[2] = new TextureRegionDrawable(atlas.findRegion("dice/" + "dice3"));
		diceFaces[3] = new TextureRegionDrawable(atlas.findRegion("dice/" + "dice4"));
		diceFaces[4] = new TextureRegionDrawable(atlas.findRegion("dice/" + "dice5"));
		diceFaces[5] = new TextureRegionDrawable(atlas.findRegion("dice/" + "dice6"));
		diceFaces[6] = new TextureRegionDrawable(atlas.findRegion("dice/" + "dice7"));
		diceFaces[7] = new TextureRegionDrawable(atlas.findRegion("dice/" + "dice8"));
		diceFaces[8] = new TextureRegionDrawable(atlas.findRegion("dice/" + "dice9"));
		diceFaces[9] = new TextureRegionDrawable(atlas.findRegion("dice/" + "dice10"));
		diceFaces[10] = new TextureRegionDrawable(atlas.findRegion("dice/" + "dice11"));
		diceFaces[11] = new TextureRegionDrawable(atlas.findRegion("dice/" + "dice12"));

		xinGauGreenTiledDrawable = new TiledDrawable(atlas.findRegion("dice/" + "mh_xingau_bkg_xanh"));
		xinGauGreenBongDrawable = new TextureRegionDrawable(atlas.findRegion("dice/" + "mh_xingau_bkg_xanhbong"));
		xinGauBongDoDrawable = new NinePatchDrawable(atlas.createPatch("dice/" + "mh_xingau_bongdo"));
		xinGauSaoDrawable = new TextureRegionDrawable(atlas.findRegion("dice/" + "mh_xingau_ico_sao"));
		/* Dice */
	}

	/**
	 * This loads the moon festival art from the "moonfestival/" folder, with patches first.
	 */
	private static void loadMoonFestival(TextureAtlas atlas) {
		/* Moon festival */
		moonTopRedDrawable = new NinePatchDrawable(atlas.createPatch("moonfestival/" + "bkg_do_tren"));
		moonSmallGreenLeafDrawable = new NinePatchDrawable(atlas.createPatch("moonfestival/" + "bkg_nho_xanhla"));
		moonNutWinOffDrawable = new NinePatchDrawable(atlas.createPatch("moonfestival/" + "bkg_nut_win_off"));
		moonNutWinOnDrawable = new NinePatchDrawable(atlas.createPatch("moonfestival/" + "bkg_nut_win_on"));
		moonBlueDrawable = new NinePatchDrawable(atlas.createPatch("moonfestival/" + "bkg_xanh"));
		moonLeafDrawable = new NinePatchDrawable(atlas.createPatch("moonfestival/" + "bkg_xanhla"));
		moonSmallBlueDrawable = new NinePatchDrawable(atlas.createPatch("moonfestival/" + "bkh_nho_xanh"));
		moonRedDrawable = new TextureRegionDrawable(atlas.findRegion("moonfestival/" + "bkg_do"));
		moonDecorRightDrawable = new TextureRegionDrawable(atlas.findRegion("moonfestival/" + "decor_phai"));
		moonDecorLeftDrawable = new TextureRegionDrawable(atlas.findRegion("moonfestival/" + "decor_trai"));
		moonVuiHoiDrawable = new TextureRegionDrawable(atlas.findRegion("moonfestival/" + "ico__vuihoi"));
		moonGaQuayDrawable = new TextureRegionDrawable(atlas.findRegion("moonfestival/" + "ico_btt_gaquay"));
		moonHaiSanDrawable = new TextureRegionDrawable(atlas.findRegion("moonfestival/" + "ico_btt_haisan"));
		moonHatSenDrawable = new TextureRegionDrawable(atlas.findRegion("moonfestival/" + "ico_btt_hatsen"));
		moonJamBongDrawable = new TextureRegionDrawable(atlas.findRegion("moonfestival/" + "ico_btt_jambong"));
		moonLapXuongDrawable = new TextureRegionDrawable(atlas.findRegion("moonfestival/" + "ico_btt_lapxuong"));
		moonDongWinDrawable = new TextureRegionDrawable(atlas.findRegion("moonfestival/" + "ico_dongwin"));
		moonFlareDrawable = new TextureRegionDrawable(atlas.findRegion("moonfestival/" + "flare"));
		moonWhiteForegroundDrawable = new TextureRegionDrawable(atlas.findRegion("moonfestival/" + "white_foreground"));
		/* Moon festival */
	}

	/**
	 * This loads the independence art from the "independence/" folder.
	 */
	private static void loadIndependence(TextureAtlas atlas) {
		/* Independence */
		indBlackDrawable = new TextureRegionDrawable(atlas.findRegion("independence/" + "bkg_black"));
		indRedBrightPatchDrawable = new NinePatchDrawable(atlas.createPatch("independence/" + "bkg_do_sang"));
		indRedGrayPatchDrawable = new NinePatchDrawable(atlas.createPatch("independence/" + "bkg_do_xam"));
		indLacoRedDrawable = new TextureRegionDrawable(atlas.findRegion("independence/" + "bkg_laco_do"));
		indOngVangDrawable = new NinePatchDrawable(atlas.createPatch("independence/" + "bkg_ong_vang"));
		indOngXamDrawable = new NinePatchDrawable(atlas.createPatch("independence/" + "bkg_ong_xam"));
		indOngXanhDrawable = new NinePatchDrawable(atlas.createPatch("independence/" + "bkg_ong_xanh"));
		indXamDamDrawable = new NinePatchDrawable(atlas.createPatch("independence/" + "bkg_xam_dam"));
		indXamNhatDrawable = new NinePatchDrawable(atlas.createPatch("independence/" + "bkg_xam_nhat"));
		indBichDrawable = new TextureRegionDrawable(atlas.findRegion("independence/" + "ico_bich"));
		indChuonDrawable = new TextureRegionDrawable(atlas.findRegion("independence/" + "ico_chuon"));
		indCoDrawable = new TextureRegionDrawable(atlas.findRegion("independence/" + "ico_co"));
		indDongWinDrawable = new TextureRegionDrawable(atlas.findRegion("independence/" + "ico_dongwin"));
		indNgoiSaoDrawable = new TextureRegionDrawable(atlas.findRegion("independence/" + "ico_ngoisao"));
		indRoDrawable = new TextureRegionDrawable(atlas.findRegion("independence/" + "ico_ro"));
		indSaoDrawable = new TextureRegionDrawable(atlas.findRegion("independence/" + "ico_sao"));
		/* Independence */
	}

	/**
	 * Only queues work; nothing queued here can be read until update returns true. The sound and
	 * music lists here must match the ones read in loadSounds, because both walk the same enum
	 * values.
	 */
	public final void queueAssets() {
		loadAtlas("image-atlases/login.atlas");
		loadAtlas("image-atlases/common.atlas");

		// Every sound enum value is queued by its path. A path shared by two values is loaded
		// once, and both values get the same asset in loadSounds.
		for (final SoundManager.SoundEffect soundEnum : SoundManager.SoundEffect.values()) {
			assetManager.load(soundEnum.getPath(), Sound.class);
		}
		for (final MusicManager.MusicTrack musicEnum : MusicManager.MusicTrack
				.values()) {
			assetManager.load(musicEnum.getPath(), Music.class);
		}

		// These three particle paths must match the ones read at the start of loadAtlases.
		assetManager.load("particle/jackpot.p", ParticleEffect.class);
		assetManager.load("particle/explosion.p", ParticleEffect.class);
		assetManager.load("particle/explosion_star.p", ParticleEffect.class);
	}

	/**
	 * Steps the asset manager once and returns true only when everything queued has finished. Call
	 * it each frame until it returns true.
	 */
	public final boolean update() {
		return assetManager.update();
	}

	/**
	 * Reads every queued asset into the static fields. Call it only after update has returned
	 * true, since the get calls here and in loadSounds require the assets to be finished. Each
	 * call overwrites the fields with fresh wrappers.
	 */
	public final void loadAtlases() {

		jackpotEffect = assetManager.get("particle/jackpot.p",
				ParticleEffect.class);
		explosionEffect = assetManager.get("particle/explosion.p",
				ParticleEffect.class);
		explosionStarEffect = assetManager.get("particle/explosion_star.p",
				ParticleEffect.class);

		// Login
		TextureAtlas atlas = getAtlas("image-atlases/login.atlas");
		closeButtonRegion = atlas.findRegion("login-screen/"
				+ "close button");
		loginCallRegion = atlas.findRegion("login-screen/" + "call");
		loginHelpRegion = atlas.findRegion("login-screen/" + "help");
		checkNormalRegion = atlas.findRegion("login-screen/"
				+ "check_normal");
		checkActiveRegion = atlas.findRegion("login-screen/"
				+ "check_active");
		errorRegion = atlas.findRegion("login-screen/" + "baoloi");
		nameBtnDrawable = new NinePatchDrawable(atlas
				.createPatch("login-screen/" + "name_btn"));
		moreGameBtnDrawable = new NinePatchDrawable(atlas
				.createPatch("login-screen/" + "more_game_btn"));
		lineRegion = atlas.findRegion("login-screen/" + "line");
		serverMoboDrawable = new TextureRegionDrawable(
				atlas.findRegion("login-screen/" + "servermobo"));
		registerBtnDrawable = new NinePatchDrawable(atlas.createPatch("login-screen/"
				+ "mh_dangnhap_btn_dangki"));
		loginBtnDrawable = new NinePatchDrawable(atlas.createPatch("login-screen/"
				+ "mh_dangnhap_btn_dangnhap"));
		facebookDrawable = new TextureRegionDrawable(atlas
				.findRegion("login-screen/" + "mh_dangnhap_btn_facebook"));
		googleDrawable = new TextureRegionDrawable(atlas
				.findRegion("login-screen/" + "mh_dangnhap_btn_google"));
		windowsDrawable = new TextureRegionDrawable(atlas
				.findRegion("login-screen/" + "mh_dangnhap_btn_windows"));
		languageDrawable = new TextureRegionDrawable(
				atlas.findRegion("login-screen/" + "language"));
		languageViDrawable = new TextureRegionDrawable(atlas
				.findRegion("login-screen/" + "languagevi"));
		// End login

		// Nine patches
		blackPixelDrawable = new TextureRegionDrawable(
				atlas.findRegion("nine/blackpixel"));
		// Like blackPixelDrawable above, every "nine/" entry is read from the login atlas, not
		// from the common atlas.
		itemFramePatch = atlas.createPatch("nine/item_frame");
		transBgPatch = atlas.createPatch("nine/transbg");
		tabBgRegion = atlas.findRegion("nine/tabBg");
		blackPixelRegion = atlas.findRegion("nine/blackpixel");
		backgroundLeftRegion = atlas.findRegion("nine/background_left_mainScreen");
		// This also sets the fallback background used by BackgroundGroup, so screens built before
		// this call do not see it.
		BackgroundGroup.defaultBackground = blackPixelRegion;
		listItemBgPatch = atlas.createPatch("nine/listitembg");
		highlightPatch = atlas.createPatch("nine/hightlight");
		levelBarPatch = atlas.createPatch("nine/thanh_dangcap");
		lineHorPatch = atlas.createPatch("nine/line-hor");
		redPatch1 = atlas.createPatch("nine/red1");
		whitePatch3 = atlas.createPatch("nine/white3");
		greenPatch5 = atlas.createPatch("nine/green5");
		redPatch4 = atlas.createPatch("nine/red4");
		grayBorderPatch = atlas.createPatch("nine/grayborder");
		whiteBorderPatch = atlas.createPatch("nine/white-border");
		bluePatch = atlas.createPatch("nine/blue1");
		red5Patch = atlas.createPatch("nine/red5");
		yellowOuterGrowPatch = atlas.createPatch("nine/yellow-outer-grow");

		tabViewDrawable = new NinePatchDrawable(
				atlas.createPatch("nine/tabview"));
		tabButtonDrawable = new NinePatchDrawable(
				atlas.createPatch("nine/tabbutton"));
		popupChatPatch = atlas.createPatch("nine/popupchat");
		arrowChatRegion = atlas.findRegion("nine/arrowchat");

		blackPatch = atlas.createPatch("nine/black");
		black0Patch = atlas.createPatch("nine/black0");
		red6Patch = atlas.createPatch("nine/red6");
		red2Patch = atlas.createPatch("nine/red2");
		red3Patch = atlas.createPatch("nine/red3");
		black1Patch = atlas.createPatch("nine/black1");
		yellow0Patch = atlas.createPatch("nine/yellow0");
		red0Patch = atlas.createPatch("nine/red0");
		chatLeftPatch = atlas.createPatch("nine/chatleft");
		chatRightPatch = atlas.createPatch("nine/chatright");
		gray2Patch = atlas.createPatch("nine/gray2");
		red7Patch = atlas.createPatch("nine/red7");
		red8Patch = atlas.createPatch("nine/red8");
		gray4Region = atlas.findRegion("nine/gray4");
		gray6Region = atlas.findRegion("nine/gray6");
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
		selectBoxBgPatch = atlas.createPatch("nine/selectboxbg");
		selectBoxListBgPatch = atlas.createPatch("nine/selectboxlistbg");
		selectBoxListItemPatch = atlas.createPatch("nine/selectboxlistitem");
		yellowRegion = atlas.findRegion("nine/yellow");
		black7Patch = atlas.createPatch("nine/black7");
		black9Patch = atlas.createPatch("nine/black9");
		black10Patch = atlas.createPatch("nine/black10");
		red10Patch = atlas.createPatch("nine/red10");
		red12Patch = atlas.createPatch("nine/red12");
		red13Patch = atlas.createPatch("nine/red13");
		red15Patch = atlas.createPatch("nine/red15");
		red17Patch = atlas.createPatch("nine/red17");
		red18Patch = atlas.createPatch("nine/red18");
		lineVerRegion = atlas.findRegion("nine/line-ver");
		black8Patch = atlas.createPatch("nine/black8");
		avatarBgDrawable = new TextureRegionDrawable(
				atlas.findRegion("nine/avatarbg"));
		black11Patch = atlas.createPatch("nine/black11");
		gray11Patch = atlas.createPatch("nine/gray11");
		black3Patch = atlas.createPatch("nine/black3");
		gray12Patch = atlas.createPatch("nine/gray12");
		gray13Patch = atlas.createPatch("nine/gray13");
		black13Patch = atlas.createPatch("nine/black13");
		yellow1Patch = atlas.createPatch("nine/yellow1");
		black14Patch = atlas.createPatch("nine/black14");
		black15Patch = atlas.createPatch("nine/black15");
		black12Patch = atlas.createPatch("nine/black12");
		whitePixelRegion = atlas.findRegion("nine/whitepixel");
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

		bkgBaoLoiDrawable = new NinePatchDrawable(
				atlas.createPatch("nine/bkg_baoloi"));
		progressBgDrawable = new NinePatchDrawable(
				atlas.createPatch("nine/progress_bg"));
		progressValueDrawable = new NinePatchDrawable(
				atlas.createPatch("nine/progress_value"));
		timeChatLineDrawable = new TextureRegionDrawable(
				atlas.findRegion("nine/time_chat_line"));
		textboxThongBaoDrawable = new NinePatchDrawable(
				atlas.createPatch("nine/textbox_thongbao"));
		// End nine patches

		// Game common
		TextureAtlas gameCommonAtlas = getAtlas("image-atlases/common.atlas");
		// From here on every region comes from the common atlas queued in queueAssets.
		arrow2Region = gameCommonAtlas.findRegion("game-common/arrow");
		addUserRegion = gameCommonAtlas.findRegion("game-common/add-user");
		ban4NguoiRegion = gameCommonAtlas.findRegion("game-common/ban4nguoi");
		ban6NguoiRegion = gameCommonAtlas.findRegion("game-common/ban6nguoi");
		chuBanDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("game-common/chu-ban"));
		kickIconRegion = gameCommonAtlas.findRegion("game-common/icon_kick");
		addIconRegion = gameCommonAtlas.findRegion("game-common/icon_add");
		playerInfoIconRegion = gameCommonAtlas.findRegion("game-common/icon_player_info");
		tangQuaRegion = gameCommonAtlas.findRegion("game-common/tang-qua");
		tickRegion = gameCommonAtlas.findRegion("game-common/tick");
		muiTen1Region = gameCommonAtlas.findRegion("game-common/mui ten 1");
		buttonKeoRegion = gameCommonAtlas.findRegion("game-common/button keo");
		xinHoaIconRegion = gameCommonAtlas.findRegion("game-common/icon_xinhoa");
		xinThuaIconRegion = gameCommonAtlas
				.findRegion("game-common/icon_xinthua");
		diLaiIconRegion = gameCommonAtlas.findRegion("game-common/icon_dilai");
		dungLenRegion = gameCommonAtlas.findRegion("game-common/dunglen");
		ngoiXuongRegion = gameCommonAtlas.findRegion("game-common/ngoixuong");
		ruongRegion = gameCommonAtlas.findRegion("game-common/ruong");
		loadingRegion = gameCommonAtlas.findRegion("game-common/loading2");
		// This assigns PixelHolder's shared pixel region as a side effect of loading the common
		// atlas.
		PixelHolder.pixelRegion = gameCommonAtlas.findRegion("game-common/pixel");
		readyRegion = gameCommonAtlas.findRegion("game-common/ready");
		banChoiLogoRegion = gameCommonAtlas.findRegion("game-common/banchoi_logo");
		menuRegion = gameCommonAtlas.findRegion("game-common/menu");
		menuExitRegion = gameCommonAtlas.findRegion("game-common/menu_exit");
		menuCameraRegion = gameCommonAtlas.findRegion("game-common/menu_camera");
		menuSetupRegion = gameCommonAtlas.findRegion("game-common/menu_setup");
		banChoiChatBgDrawable = new NinePatchDrawable(gameCommonAtlas.createPatch("game-common/banchoi_bkg_khungchat"));
		banChoiBgDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("game-common/banchoi_bkg_nen"));
		emotionIconDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("game-common/banchoi_ico_emotion"));
		keoDanDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("game-common/banchoi_ico_keodan"));
		chatIconDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("game-common/ico_chat"));
		// End game common

		// BaucuaAtlas
		banGoRegion = gameCommonAtlas.findRegion("baucua-screen/" + "ban go");
		banTreRegion = gameCommonAtlas.findRegion("baucua-screen/" + "ban tre");
		tuiTienRegion = gameCommonAtlas.findRegion("baucua-screen/"
				+ "tui tien");
		diaRegion = gameCommonAtlas.findRegion("baucua-screen/" + "dia");
		chenRegion = gameCommonAtlas.findRegion("baucua-screen/" + "chen");
		lacDtRegion = gameCommonAtlas.findRegion("baucua-screen/" + "lac dt");
		tienCuocRegion = gameCommonAtlas.findRegion("baucua-screen/"
				+ "tien cuoc");
		// Both arrays use the same index order, so the small face at index k matches the large
		// face at index k.
		bauCuaSmallFaces = new AtlasRegion[6];
		bauCuaFaces = new AtlasRegion[6];
		bauCuaFaces[0] = gameCommonAtlas.findRegion("baucua-screen/" + "nai");
		bauCuaFaces[1] = gameCommonAtlas.findRegion("baucua-screen/" + "bau");
		bauCuaFaces[2] = gameCommonAtlas.findRegion("baucua-screen/" + "ga");
		bauCuaFaces[3] = gameCommonAtlas.findRegion("baucua-screen/" + "ca");
		bauCuaFaces[4] = gameCommonAtlas.findRegion("baucua-screen/" + "cua");
		bauCuaFaces[5] = gameCommonAtlas.findRegion("baucua-screen/" + "tom");
		bauCuaSmallFaces[0] = gameCommonAtlas.findRegion("baucua-screen/" + "naixx");
		bauCuaSmallFaces[1] = gameCommonAtlas.findRegion("baucua-screen/" + "bauxx");
		bauCuaSmallFaces[2] = gameCommonAtlas.findRegion("baucua-screen/" + "gaxx");
		bauCuaSmallFaces[3] = gameCommonAtlas.findRegion("baucua-screen/" + "caxx");
		bauCuaSmallFaces[4] = gameCommonAtlas.findRegion("baucua-screen/" + "cuaxx");
		bauCuaSmallFaces[5] = gameCommonAtlas.findRegion("baucua-screen/" + "tomxx");
		xucXacRegion = gameCommonAtlas.findRegion("baucua-screen/"
				+ "xuc xac");
		// Tiles the loading2 region assigned earlier in this method, so this line must stay after
		// that assignment.
		loadingTiledDrawable = new TiledDrawable(loadingRegion);
		sliderRegion1 = gameCommonAtlas
				.findRegion("baucua-screen/" + "slider1");
		sliderRegion3 = gameCommonAtlas
				.findRegion("baucua-screen/" + "slider3");
		slider2TiledDrawable = new TiledDrawable(gameCommonAtlas
				.findRegion("baucua-screen/" + "slider2"));
		slider0Patch = gameCommonAtlas.createPatch("baucua-screen/" + "slider0");
		blueWhiteBorderRegion = gameCommonAtlas.findRegion("baucua-screen/" + "blue-white-border");

		// End bau cua

		// Cards
		loadCards(gameCommonAtlas);
		// End cards

		// CaroAtlas
		caroPieceRegions = new AtlasRegion[2];
		// Index 0 is region "a" and index 1 is region "b".
		caroPieceRegions[0] = gameCommonAtlas.findRegion("caro-screen/" + "a");
		caroPieceRegions[1] = gameCommonAtlas.findRegion("caro-screen/" + "b");
		caroBgPatch = gameCommonAtlas.createPatch("caro-screen/" + "bg");
		caroMovePatch = gameCommonAtlas.createPatch("caro-screen/" + "move");
		caroWinPatch = gameCommonAtlas.createPatch("caro-screen/" + "win");
		caroLinePatch = gameCommonAtlas.createPatch("caro-screen/" + "line");
		// End caro

		// cotuong
		coChonRegion = gameCommonAtlas.findRegion("cotuong-screen/" + "chon");
		coDiRegion = gameCommonAtlas.findRegion("cotuong-screen/" + "di");
		coAnRegion = gameCommonAtlas.findRegion("cotuong-screen/" + "an");
		coBancoPatch = gameCommonAtlas.createPatch("cotuong-screen/" + "banco");
		coBanco1Region = gameCommonAtlas.findRegion("cotuong-screen/"
				+ "banco1");
		// Indices 0 to 6 hold the "-den" pieces and 7 to 13 the plain pieces in the same order, so
		// adding 7 maps a piece to its counterpart. Index 14 is the "up" image.
		coTuongPieceRegions = new AtlasRegion[15];
		coTuongPieceRegions[0] = gameCommonAtlas
				.findRegion("cotuong-screen/" + "nguyen-soai-den");
		coTuongPieceRegions[1] = gameCommonAtlas.findRegion("cotuong-screen/"
				+ "si-den");
		coTuongPieceRegions[2] = gameCommonAtlas.findRegion("cotuong-screen/"
				+ "tuong-den");
		coTuongPieceRegions[3] = gameCommonAtlas.findRegion("cotuong-screen/"
				+ "ma-den");
		coTuongPieceRegions[4] = gameCommonAtlas.findRegion("cotuong-screen/"
				+ "xe-den");
		coTuongPieceRegions[5] = gameCommonAtlas.findRegion("cotuong-screen/"
				+ "phao-den");
		coTuongPieceRegions[6] = gameCommonAtlas.findRegion("cotuong-screen/"
				+ "chot-den");
		coTuongPieceRegions[7] = gameCommonAtlas.findRegion("cotuong-screen/"
				+ "nguyen-soai");
		coTuongPieceRegions[8] = gameCommonAtlas
				.findRegion("cotuong-screen/" + "si");
		coTuongPieceRegions[9] = gameCommonAtlas.findRegion("cotuong-screen/"
				+ "tuong");
		coTuongPieceRegions[10] = gameCommonAtlas.findRegion("cotuong-screen/"
				+ "ma");
		coTuongPieceRegions[11] = gameCommonAtlas
				.findRegion("cotuong-screen/" + "xe");
		coTuongPieceRegions[12] = gameCommonAtlas
				.findRegion("cotuong-screen/" + "phao");
		coTuongPieceRegions[13] = gameCommonAtlas
				.findRegion("cotuong-screen/" + "chot");
		coTuongPieceRegions[14] = gameCommonAtlas
				.findRegion("cotuong-screen/" + "up");
		// End co tuong

		// covua
		covuaVuaRegion = gameCommonAtlas.findRegion("covua-screen/vua");
		covuaVuaTrangRegion = gameCommonAtlas
				.findRegion("covua-screen/vuatrang");
		covuaHauRegion = gameCommonAtlas.findRegion("covua-screen/hau");
		covuaHauTrangRegion = gameCommonAtlas.findRegion("covua-screen/hautang");
		covuaChotDenRegion = gameCommonAtlas.findRegion("covua-screen/chotden");
		covuaChotTrangRegion = gameCommonAtlas
				.findRegion("covua-screen/chottrang");
		covuaXeRegion = gameCommonAtlas.findRegion("covua-screen/xe");
		covuaXeTrangRegion = gameCommonAtlas.findRegion("covua-screen/xetrang");
		covuaMaRegion = gameCommonAtlas.findRegion("covua-screen/ma");
		covuaMaTrangRegion = gameCommonAtlas.findRegion("covua-screen/matrang");
		covuaTuongRegion = gameCommonAtlas.findRegion("covua-screen/tuong");
		covuaTuongTrangRegion = gameCommonAtlas
				.findRegion("covua-screen/tuongtrang");
		covuaNenRegion = gameCommonAtlas.findRegion("covua-screen/nen");
		covuaCoDuocChonRegion = gameCommonAtlas
				.findRegion("covua-screen/co-duoc-chon");
		covuaNuocAnRegion = gameCommonAtlas.findRegion("covua-screen/nuoc-an");
		covuaNuocDiRegion = gameCommonAtlas.findRegion("covua-screen/nuoc-di");
		covuaDaDanhRegion = gameCommonAtlas.findRegion("covua-screen/dadanh");
		// End co vua

		// Game icon
		baiCaoIconRegion = gameCommonAtlas.findRegion("game-icon/" + "baicao");
		bauCuaIconRegion = gameCommonAtlas.findRegion("game-icon/" + "baucua");
		caoRuaIconRegion = gameCommonAtlas.findRegion("game-icon/" + "caorua");
		coTuongIconRegion = gameCommonAtlas
				.findRegion("game-icon/" + "cotuong");
		coUpIconRegion = gameCommonAtlas.findRegion("game-icon/" + "coup");
		coVuaIconRegion = gameCommonAtlas.findRegion("game-icon/" + "covua");
		moreIconRegion = gameCommonAtlas.findRegion("game-icon/" + "more");
		mauBinhIconRegion = gameCommonAtlas.findRegion("game-icon/" + "maubinh");
		phomIconRegion = gameCommonAtlas.findRegion("game-icon/" + "phom");
		pokerIconRegion = gameCommonAtlas.findRegion("game-icon/" + "poker");
		tlmbIconRegion = gameCommonAtlas.findRegion("game-icon/" + "tlmb");
		tlmnIconRegion = gameCommonAtlas.findRegion("game-icon/" + "tlmn");
		xepGachIconRegion = gameCommonAtlas
				.findRegion("game-icon/" + "xepgach");
		xiDachIconRegion = gameCommonAtlas.findRegion("game-icon/" + "xidach");
		caroIconRegion = gameCommonAtlas.findRegion("game-icon/" + "caro");
		xiToIconRegion = gameCommonAtlas.findRegion("game-icon/" + "xito");
		liengIconRegion = gameCommonAtlas.findRegion("game-icon/" + "lieng");
		tlSoloIconRegion = gameCommonAtlas.findRegion("game-icon/" + "tlsolo");
		xamIconRegion = gameCommonAtlas.findRegion("game-icon/" + "xam");
		catteIconRegion = gameCommonAtlas.findRegion("game-icon/" + "catte");
		wcCoPhieuIconRegion = gameCommonAtlas
				.findRegion("game-icon/" + "wc_cophieu");
		wcCuocIconRegion = gameCommonAtlas.findRegion("game-icon/" + "wc_cuoc");

		iconGirlRegion = gameCommonAtlas.findRegion("icon/" + "icon_girl");
		iconBoyRegion = gameCommonAtlas.findRegion("icon/" + "icon_boy");
		iconEspRegion = gameCommonAtlas.findRegion("icon/" + "icon_esp");
		vatPhamRegion = gameCommonAtlas.findRegion("icon/" + "vatpham");
		iconNewRegion = gameCommonAtlas.findRegion("icon/" + "icon_new");
		btnAcceptRegion = gameCommonAtlas.findRegion("icon/" + "btnAccept");
		btnDenyRegion = gameCommonAtlas.findRegion("icon/" + "btnDeny");
		cupRegion = gameCommonAtlas.findRegion("icon/" + "cup");
		iconDotsRegion = gameCommonAtlas.findRegion("icon/" + "icon_...");
		moneyRegion = gameCommonAtlas.findRegion("icon/" + "money");
		newRegion = gameCommonAtlas.findRegion("icon/" + "new");
		shopRegion = gameCommonAtlas.findRegion("icon/" + "shop");
		backRegion = gameCommonAtlas.findRegion("icon/" + "back");
		settingRegion = gameCommonAtlas.findRegion("icon/" + "setting");
		buzzRegion = gameCommonAtlas.findRegion("icon/" + "buzz");
		tienCuocIconRegion = gameCommonAtlas.findRegion("icon/" + "tiencuoc");
		logoutIconRegion = gameCommonAtlas
				.findRegion("icon/" + "icon_dangxuat");
		helpIconRegion = gameCommonAtlas
				.findRegion("icon/" + "icon_huongdanchoi");
		feedbackIconRegion = gameCommonAtlas.findRegion("icon/" + "icon_gopy");
		introIconRegion = gameCommonAtlas.findRegion("icon/"
				+ "icon_gioithieuban");
		supportIconRegion = gameCommonAtlas
				.findRegion("icon/" + "icon_goihotro");
		addFriendRegion = gameCommonAtlas.findRegion("icon/" + "addfriend");
		chedoRungIconRegion = gameCommonAtlas
				.findRegion("icon/" + "icon_chedorung");
		featureIconRegion = gameCommonAtlas.findRegion("icon/"
				+ "icon_bat-chuc-nang-moi-choi");
		soundRegion = gameCommonAtlas.findRegion("icon/" + "sound");
		nhacIconRegion = gameCommonAtlas.findRegion("icon/" + "ico_nhac");
		languageIconRegion = gameCommonAtlas
				.findRegion("icon/" + "icon_ngon-ngu");
		playerCountIconRegion = gameCommonAtlas.findRegion("icon/"
				+ "icon_so-nguoi-choi");
		lockIconRegion = gameCommonAtlas.findRegion("icon/" + "icon_lock");
		timeIconRegion = gameCommonAtlas.findRegion("icon/" + "icon_time");
		tienCuocIcon2Region = gameCommonAtlas.findRegion("icon/"
				+ "icon_tiencuoc");
		sendGiftRegion = gameCommonAtlas.findRegion("icon/" + "icon_sendGift");
		fightIconRegion = gameCommonAtlas.findRegion("icon/" + "icon_fight");
		favouriteIconRegion = gameCommonAtlas.findRegion("icon/"
				+ "icon_favourite");
		warningIconRegion = gameCommonAtlas.findRegion("icon/" + "icon_warning");
		ketBanIconRegion = gameCommonAtlas.findRegion("icon/" + "icon_ketban");
		requestedGiftRegion = gameCommonAtlas.findRegion("icon/"
				+ "icon_requested_gift");
		receivedGiftRegion = gameCommonAtlas.findRegion("icon/"
				+ "icon_received_gift");
		giftBoxRegion = gameCommonAtlas.findRegion("icon/" + "icon_giftbox");
		moreIcon2Region = gameCommonAtlas.findRegion("icon/" + "icon_more");
		// This reads the same region as sendGiftRegion, so both fields show one image.
		sendGiftIconRegion = gameCommonAtlas
				.findRegion("icon/" + "icon_sendGift");
		changePasswordRegion = gameCommonAtlas.findRegion("icon/"
				+ "doi mat khau");
		transferMoneyRegion = gameCommonAtlas.findRegion("icon/" + "chuyen tien");
		eventItemRegion = gameCommonAtlas.findRegion("icon/" + "event item");
		chatRoomRegion = gameCommonAtlas.findRegion("icon/" + "chat_room");
		iconArrowRegion = gameCommonAtlas.findRegion("icon/" + "arrow");
		lockRegion = gameCommonAtlas.findRegion("icon/" + "lock");
		loadingIconRegion = gameCommonAtlas.findRegion("icon/" + "loading");
		new1Region = gameCommonAtlas.findRegion("icon/" + "new1");
		questionIconRegion = gameCommonAtlas.findRegion("icon/" + "ico_question");
		callRegion = gameCommonAtlas.findRegion("icon/" + "call");
		napwinRegion = gameCommonAtlas.findRegion("icon/" + "napwin");
		congDongRegion = gameCommonAtlas.findRegion("icon/" + "congdong");
		// This uses "icon/more", a different region from moreIconRegion, which reads
		// "game-icon/more".
		moreIcon3Region = gameCommonAtlas.findRegion("icon/" + "more");
		Sprite pageIconSprite = gameCommonAtlas.createSprite("icon/"
				+ "pageicon");
		// The page icon sprite holds two icons side by side; the width is halved after the cast to
		// int, so an odd pixel is dropped.
		pageIcons = pageIconSprite.split((int) pageIconSprite.getWidth() / 2,
				(int) pageIconSprite.getHeight())[0];
		avatarNoneRegion = gameCommonAtlas.findRegion("icon/" + "avatarnone");
		waitRegion = gameCommonAtlas.findRegion("icon/" + "wait");
		playingRegion = gameCommonAtlas.findRegion("icon/" + "playing");
		avatarDefaultRegion = gameCommonAtlas
				.findRegion("icon/" + "avatar_default");
		pullToUpdateRegion = gameCommonAtlas.findRegion("icon/" + "pulltoupdate");
		closeErrorDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("icon/" + "ico_close_error"));
		baoLoiIconDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("icon/" + "ico-baoloi"));
		huongDanIconDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("icon/" + "ico-huongdan"));
		starDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("icon/" + "star"));
		// This reads the same region as timeIconRegion, wrapped as a drawable.
		timeIconDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("icon/" + "icon_time"));

		// End game game icon

		// BXH
		collapsibleThanhTichPatch = gameCommonAtlas
				.createPatch("leaderboard-screen/" + "collapsible_thanhtich");
		statusBgPatch = gameCommonAtlas.createPatch("leaderboard-screen/" + "statusbg");
		// End BXH

		// poker
		pokerChipRegions = new AtlasRegion[2];
		// Index 0 is the yellow chip and index 1 the blue chip, even though they are assigned in
		// the reverse order.
		pokerChipRegions[1] = gameCommonAtlas.findRegion("poker-screen/"
				+ "chipblue");
		pokerChipRegions[0] = gameCommonAtlas.findRegion("poker-screen/"
				+ "chipyellow");
		pokerBRegion = gameCommonAtlas.findRegion("poker-screen/" + "b");
		pokerSRegion = gameCommonAtlas.findRegion("poker-screen/" + "s");
		dealerRegion = gameCommonAtlas.findRegion("poker-screen/" + "dealer");
		// End poker

		// Tetris
		tetrisKeyRegion = gameCommonAtlas.findRegion("tetris-screen/key");
		tetrisDownRegion = gameCommonAtlas.findRegion("tetris-screen/down");
		tetrisRotateRegion = gameCommonAtlas.findRegion("tetris-screen/rotate");
		tetris1Region = gameCommonAtlas.findRegion("tetris-screen/1");
		tetris2Region = gameCommonAtlas.findRegion("tetris-screen/2");
		tetris3Region = gameCommonAtlas.findRegion("tetris-screen/3");
		tetris4Region = gameCommonAtlas.findRegion("tetris-screen/4");
		tetris5Region = gameCommonAtlas.findRegion("tetris-screen/5");
		tetris6Region = gameCommonAtlas.findRegion("tetris-screen/6");
		tetris7Region = gameCommonAtlas.findRegion("tetris-screen/7");
		tetris8Region = gameCommonAtlas.findRegion("tetris-screen/8");
		tetris9Region = gameCommonAtlas.findRegion("tetris-screen/9");
		tetrisControlBaseRegion = gameCommonAtlas
				.findRegion("tetris-screen/control-base");
		tetrisControlKnobRegion = gameCommonAtlas
				.findRegion("tetris-screen/control-knob");
		// End tetris

		// FriendAtlas
		friendDeleteRegion = gameCommonAtlas.findRegion("friend-screen/"
				+ "icon_delete");
		friendRecycleBinRegion = gameCommonAtlas.findRegion("friend-screen/"
				+ "icon_recycleBin");
		friendUserChatRegion = gameCommonAtlas.findRegion("friend-screen/"
				+ "icon_user_chat");
		friendDownRegion = gameCommonAtlas
				.findRegion("friend-screen/" + "down");
		friendUpRegion = gameCommonAtlas.findRegion("friend-screen/" + "up");
		friendSearch1Region = gameCommonAtlas
				.findRegion("friend-screen/" + "search1");
		friendSettingBgRegion = gameCommonAtlas
				.findRegion("friend-screen/" + "settingbg");
		friendSmileRegion = gameCommonAtlas
				.findRegion("friend-screen/" + "smile");
		offlineRegion = gameCommonAtlas.findRegion("friend-screen/"
				+ "offline");
		onlineRegion = gameCommonAtlas.findRegion("friend-screen/" + "online");
		friendPlayingRegion = gameCommonAtlas
				.findRegion("friend-screen/" + "playing");
		diaDiemRegion = gameCommonAtlas.findRegion("friend-screen/"
				+ "diadiem");
		arrowRightRegion = gameCommonAtlas
				.findRegion("friend-screen/" + "arrow_right");
		avatarBgPatch = gameCommonAtlas.createPatch("friend-screen/" + "avatarbg");
		facebookSmallRegion = gameCommonAtlas
				.findRegion("friend-screen/" + "facebook_small");
		giftRegion = gameCommonAtlas.findRegion("friend-screen/" + "gift");
		search3Region = gameCommonAtlas.findRegion("friend-screen/" + "search3");
		listSelectionArrowRegion = gameCommonAtlas
				.findRegion("friend-screen/" + "list_selection_arrow");
		tabButtonArrowRegion = gameCommonAtlas
				.findRegion("friend-screen/" + "tabbutton_arrow");
		listSelectionBgPatch = gameCommonAtlas
				.createPatch("friend-screen/" + "list_selection_bg");
		tabButtonPatch = gameCommonAtlas.createPatch("friend-screen/" + "tabbutton");

		btnBlackDrawable = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/" + "btn_black"));
		btnBlack1Drawable = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/" + "btn_black1"));
		btnBlueDrawable = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/" + "btn_blue"));
		btnGrayDrawable = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/" + "btn_gray"));
		btnGreenDrawable = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/" + "btn_green"));
		btnRedDrawable = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/" + "btn_red"));
		btnYellowDrawable = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/" + "btn_yellow"));
		contactUserBgDrawable = new NinePatchDrawable(gameCommonAtlas.createPatch("friend-screen/"+ "contact_user_bg"));
		friendDown1Drawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("friend-screen/" + "down1"));
		searchBgDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("friend-screen/" + "search_bg"));
		friendUp1Drawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("friend-screen/" + "up1"));
		xinQuaDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("friend-screen/" + "xinqua"));
		congDongLineDrawable = new TextureRegionDrawable(gameCommonAtlas.findRegion("friend-screen/"
				+ "congdong_3_canhbao_bkg-line"));
		hopQuaCheckDrawable = new NinePatchDrawable(gameCommonAtlas.createPatch("friend-screen/"+ "hopqua_bkg_check"));
		recentHistoryBgDrawable = new NinePatchDrawable(gameCommonAtlas.createPatch("friend-screen/"
				+ "bkg_recent_historychat"));
		vietTinNhanDrawable = new TextureRegionDrawable(gameCommonAtlas.findRegion("friend-screen/" + "viettinnhan"));
		congDongBaoXauRegion = gameCommonAtlas.findRegion("friend-screen/"
				+ "congdong_baoxau");
		congDongTangWinRegion = gameCommonAtlas.findRegion("friend-screen/"
				+ "congdong_tangwin");
		congDongHistoryBgDrawable = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/" + "congdong_history_bg"));
		congDongHistoryItemBgDrawable = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/"
						+ "congdong_history_item_bg"));
		congDongHistoryTitleBgDrawable = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/"
						+ "congdong_history_title_bg"));
		btnOrangeDrawable = new NinePatchDrawable(
				gameCommonAtlas.createPatch("friend-screen/" + "btn_orange"));

		// End friend

		// SettingAtlas
		settingOffPatch = gameCommonAtlas.createPatch("setting-screen/" + "off");
		settingOnPatch = gameCommonAtlas.createPatch("setting-screen/" + "on");
		sliderBgPatch = gameCommonAtlas.createPatch("setting-screen/" + "sliderbg");
		sliderValuePatch = gameCommonAtlas.createPatch("setting-screen/"
				+ "slidervalue");
		sliderKnobRegion = gameCommonAtlas.findRegion("setting-screen/"
				+ "sliderknob");
		settingAddFriendRegion = gameCommonAtlas
				.findRegion("setting-screen/" + "addfriend");
		settingNoticeRegion = gameCommonAtlas.findRegion("setting-screen/"
				+ "notice");
		settingShopRegion = gameCommonAtlas.findRegion("setting-screen/" + "shop");
		settingRegion2 = gameCommonAtlas.findRegion("setting-screen/" + "setting");
		bxhRegion = gameCommonAtlas.findRegion("setting-screen/" + "bxh");

		// End setting

		loadTopup(gameCommonAtlas);

		// Tienlen
		loadTienlen(gameCommonAtlas);
		// End tien len

		// HomeAtlas
		homeNoticeRegion = gameCommonAtlas
				.findRegion("homepage/" + "homepage_ico_notice");
		homeFunctionRegion = gameCommonAtlas
				.findRegion("homepage/" + "ico_btn_chucnang");
		homeCheckRegion = gameCommonAtlas
				.findRegion("homepage/" + "homepage_ico_check");
		homeShopRegion = gameCommonAtlas
				.findRegion("homepage/" + "homepage_ico_cuahang");
		homeNoticeIconRegion = gameCommonAtlas
				.findRegion("homepage/" + "homepage_ico_thongbao");
		homeHelpIconRegion = gameCommonAtlas
				.findRegion("homepage/" + "homepage_ico_huongdan");
		homeSupportIconRegion = gameCommonAtlas
				.findRegion("homepage/" + "homepage_ico_hotro");
		homeServerSettingRegion = gameCommonAtlas
				.findRegion("homepage/" + "homepage_ico_caidat_sever");
		homeWinFreeEngRegion = gameCommonAtlas
				.findRegion("homepage/" + "homepage_ico_win_free_eng");
		homeWinFreeVnRegion = gameCommonAtlas
				.findRegion("homepage/" + "homepage_ico_win_free_vn");
		homeDaiGiaRegion = gameCommonAtlas
				.findRegion("homepage/" + "homepage_ico_daigia");
		homeServerBgPatch = gameCommonAtlas
				.createPatch("homepage/" + "homepage_bkg_server");
		homeActivityRegion = gameCommonAtlas.findRegion("homepage/" + "ico_hoatdong");
		homeSearchRegion = gameCommonAtlas.findRegion("homepage/" + "ico_timkiem");
		homeChatRegion = gameCommonAtlas.findRegion("homepage/" + "ico-chat");
		emailRegion = gameCommonAtlas.findRegion("homepage/" + "email");
		homeNoticeHdPatch = gameCommonAtlas
				.createPatch("homepage/" + "ico_thongbao_hd");
		homeNoticeTnPatch = gameCommonAtlas
				.createPatch("homepage/" + "ico_thongbao_tn");
		facebookIconRegion = gameCommonAtlas
				.findRegion("homepage/" + "ico_facebook");
		leftMenuBgDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("homepage/" + "leftmenubg"));
		iconLeftDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("homepage/" + "icon_left"));
		iconRightDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("homepage/" + "icon_right"));
		homeArrowDrawable = new NinePatchDrawable(
				gameCommonAtlas.createPatch("homepage/" + "homepage_bkg_arrow"));
		homeMoreGameRegion = gameCommonAtlas
				.findRegion("homepage/" + "homepage_ico_more_game");
		giftBtnBgDrawable = new NinePatchDrawable(
				gameCommonAtlas.createPatch("homepage/" + "bkg_btn_hopqua"));
		giftBtnIconDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("homepage/" + "hopqua_btn_ico"));
		// This reads the same region as homeFunctionRegion.
		giftBtnChucNangDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("homepage/" + "ico_btn_chucnang"));
		dlgClockDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("homepage/" + "dlg_question_ico_dongho"));
		dlgWinDrawable = new TextureRegionDrawable(
				gameCommonAtlas.findRegion("homepage/" + "dlg_question_ico_dongwin"));

		// End Home

		loadPickRoom(gameCommonAtlas);

		loadCoPhieu(gameCommonAtlas);

		loadCuocChap(gameCommonAtlas);

		loadShopAvatar(gameCommonAtlas);

		loadDice(gameCommonAtlas);

		loadMoonFestival(gameCommonAtlas);

		loadIndependence(gameCommonAtlas);

		loadSounds();
	}

	/**
	 * Loads, synchronously, the small set of images the loading and login screens draw, plus the
	 * emoticon frames and text-field art.
	 */
	public final void loadLoadingAssets() {
		loadAtlas("image-atlases/loading.atlas");
		loadAtlas("image-atlases/bg.atlas");
		loadAtlas("image-atlases/lg.atlas");
		// This blocks the calling thread until the three atlases, and anything else already
		// queued, are fully loaded, so getAtlas below is safe to call.
		assetManager.finishLoading();

		TextureAtlas imgAtlas = getAtlas("image-atlases/bg.atlas");
		TextureAtlas imLgAtlas = getAtlas("image-atlases/lg.atlas");
		loadingBgDrawable = new TextureRegionDrawable(imgAtlas.findRegion("bg"));
		loadingBgLargeDrawable = new TextureRegionDrawable(imgAtlas.findRegion("loadingbg"));
		loadingLogoDrawable = new TextureRegionDrawable(imLgAtlas.findRegion("loading_logo"));
		loginLogoDrawable = new TextureRegionDrawable(imLgAtlas.findRegion("login_logo"));

		imgAtlas = getAtlas("image-atlases/loading.atlas");

		emotionBackgroundDrawable = new TextureRegionDrawable(
				imgAtlas.findRegion("emotions/" + "background"));
		// The array length follows EmotionParser.EMOTICONS, while region names are numbered from
		// 1. Index i therefore holds the region "e (i+1)", and the atlas needs one such region per
		// emoticon.
		emotionFrames = new TextureRegion[EmotionParser.EMOTICONS.length];
		for (int i = 0; i < EmotionParser.EMOTICONS.length; i++) {
			emotionFrames[i] = imgAtlas.findRegion("emotions/" + "e (" + (i + 1)
					+ ")");
			// The maximum icon size grows across all emoticon frames and is never reset here. It
			// keeps any larger value left from an earlier call, so repeated calls can only raise
			// it.
			IconFont.maxIconWidth = Math.max(emotionFrames[i].getRegionWidth(), IconFont.maxIconWidth);
			IconFont.maxIconHeight = Math.max(emotionFrames[i].getRegionHeight(), IconFont.maxIconHeight);
		}
		AtlasRegion load = imgAtlas.findRegion("load");
		// The load sheet holds two frames side by side; integer halving drops an odd last pixel
		// column.
		loadFrames = load.split(load.getRegionWidth() / 2, load.getRegionHeight())[0];
		separatorRegion = imgAtlas.findRegion("sep");
		textFieldEraserRegion = imgAtlas.findRegion("textfielderaserbutton");
		textFieldBgPatch = imgAtlas.createPatch("textfieldbg");
		textFieldBgBlackPatch = imgAtlas.createPatch("textfieldbgblack");
	}

	/**
	 * Loads and configures every font field. The fields have to be read in the order shown,
	 * because the copies, the aliases and the tablet scale each depend on fields set earlier in
	 * this method.
	 */
	public final void loadFonts() {
		loadFont("font/" + "font.fnt");
		loadFont("font/" + "medium.fnt");
		loadFont("font/" + "small.fnt");
		loadFont("font/" + "defaultLarger.fnt");
		loadFont("font/" + "emotions.fnt");
		loadFont("font/" + "defaultemoticon.fnt");
		// This blocks until the six fonts, and anything else still queued, are loaded, so getFont
		// below cannot hit a missing asset.
		assetManager.finishLoading();

		fontRegular = getFont("font/" + "font.fnt");
		fontLarger = getFont("font/" + "defaultLarger.fnt");
		// This filter goes on the texture the asset manager shares for font.fnt, so every holder
		// of that texture sees linear filtering.
		fontRegular.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// This is a separate font instance built from the same file, so the scale set on it leaves
		// fontRegular untouched. Its own texture needs the linear filter set again.
		fontRegularSmall = new BitmapFont(fontRegular.getData().fontFile, false);
		fontRegularSmall.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fontRegularSmall.setScale(0.52f);
		fontRegularSmall.setUseIntegerPositions(true);
		// This is a second independent copy at 0.8 scale. Unlike fontRegularSmall, it does not
		// switch to integer positions.
		fontRegularMedium = new BitmapFont(fontRegular.getData().fontFile, false);
		fontRegularMedium.getRegion().getTexture()
				.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fontRegularMedium.setScale(0.8f);
		// skin is never assigned in this class, so it must be set before the first loadFonts call,
		// or this line throws a NullPointerException. Once fontDefault is set it is kept, and
		// later calls only rescale it.
		if (fontDefault == null) {
			fontDefault = skin.getFont("default-font");
		}

		// When both scale factors are below 1, fontMedium, fontSmall and fontDefault become the
		// same object. The tablet scaling below, and any later setScale or setColor on one of
		// them, then changes all three. The medium and small files are still loaded above but are
		// not used in that case.
		if (GameController.screenScaleX < 1
					&& GameController.screenScaleY < 1) {
			fontMedium = fontSmall = fontDefault;
		} else {
			fontMedium = getFont("font/" + "medium.fnt");
			fontSmall = getFont("font/" + "small.fnt");
		}

		// The tablet branch also fires on width alone, so a short wide screen gets a scale below
		// 0.9. Examples: height 640 gives 640/640*0.9 = 0.9; height 800 gives 1.125, capped to 1;
		// height 600 with width 960 gives 0.84375.
		if (AbstractScreen.designHeight >= 640 || AbstractScreen.designWidth >= 960) {
			// Tablet
			float tabletScale = AbstractScreen.designHeight / 640.0f * 0.9f;
			// The cap keeps the default font from being enlarged beyond its own size on tall
			// screens.
			if (tabletScale > 1) {
				tabletScale = 1;
			}
			fontDefault.getRegion().getTexture()
					.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			fontDefault.setScale(tabletScale);
		}
		// The icon font is built from the same file and flip flag as fontDefault, after
		// fontDefault's filter and scale have been settled above.
		customFont = new IconFont(fontDefault.getData().fontFile, fontDefault.isFlipped());
		customFont.setColor(Color.WHITE);
		fontEmotions = getFont("font/" + "emotions.fnt");

		float scale;
		// fontLargerPlain and fontLargerScaled are both fresh instances from the defaultLarger
		// file, so scaling one never affects fontLarger or the other.
		fontLargerPlain = new BitmapFont(fontLarger.getData().fontFile, false);
		fontLargerPlain.setUseIntegerPositions(true);
		fontLargerPlain.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fontLargerScaled = new BitmapFont(fontLargerPlain.getData().fontFile, false);
		fontLargerScaled.setUseIntegerPositions(true);
		fontLargerScaled.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The threshold is strict: a design height of exactly 240 gets 0.9, and anything above 240
		// gets 0.8.
		if (AbstractScreen.designHeight > 240)
			scale = 0.8f;
		else
			scale = 0.9f;
		fontLargerScaled.setScale(scale);
		fontEmoticon = getFont("font/" + "defaultemoticon.fnt");
	}
}
