/*
 * Wraps one Quest for display and turns its action type into client behaviour. In performAction,
 * many types run a platform, Facebook or screen action and then call submitQuest at once. Others
 * open a dialog or prompt whose callback submits later, or never submit at all. getNormalIcon
 * starts an image load, and IconLoadCallback stores the result back into icon.
 */
package vn.quaratra.winfree;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import iwin.vn.json.message.objects.quest.Quest;

import java.util.ArrayList;
import java.util.List;

import vn.quaratra.client.ItemImageLoader;
import vn.quaratra.dialog.Dialogs;
import vn.quaratra.screen.LocalizedStrings;
import vn.quaratra.icons.IconSource;
import vn.quaratra.network.GlobalService;
import vn.quaratra.social.facebook.FacebookHelper;
import vn.me.engine.platform.Platform;
import vn.me.engine.ui.ValueCallback;
import vn.me.engine.util.Log2;
import vn.lanbevan.iwin.GameController;
import vn.lanbevan.iwin.ScreenTransition;

public final class QuestItem implements IconSource {
  public TextureRegion icon;
  public ValueCallback iconListener;

  public Quest quest;
  /**
   * It is static, so one AlertCallback instance serves every item.
   */
  private static final ValueCallback refreshCallback = new AlertCallback();

  public QuestItem(Quest quest) {
    super();
    this.quest = quest;
  }

  /**
   * Shows the default dialog, then sends this single quest to GlobalService.acceptQuest as a
   * one-element list.
   */
  final void submitQuest() {
    Dialogs.showDefaultDialog();
    List<Quest> submits = new ArrayList<Quest>();
    submits.add(quest);
    GlobalService.acceptQuest(submits);
  }

  public final void performAction() {
    List<Quest> submits = null;
    switch (quest.getActionType()) {
    case 0:
    case 9:
    case 10:
      submitQuest();
      break;
    // Types 1, 2, 4, 5 and 6 submit right after starting their action, without waiting for its
    // result.
    case 1:
      Platform.instance.openUrl(quest.getLink());
      submitQuest();
      break;
    case 2:
      Platform.instance.getBilling().purchase(quest.getLink(), null);
      submitQuest();
      break;
    // Type 3 sends its list through GlobalService.submitQuest rather than acceptQuest.
    case 3:
      Dialogs.showDefaultDialog();
      submits = new ArrayList<Quest>();
      submits.add(quest);
      GlobalService.submitQuest(submits);
      break;
    case 4:
      GameController.screenManager.showScreenByName(quest.screenID, ScreenTransition.none);
      submitQuest();
      break;
    case 5:
      Platform.instance.getBilling().restorePurchase(quest.getLink());
      submitQuest();
      break;
    case 6:
      FacebookHelper.shareLink(quest.getLink());
      submitQuest();
      break;
    // Facebook is called only when jsonData is non-empty; otherwise nothing happens.
    case 7:
      if (quest.jsonData != null && quest.jsonData.length() > 0) {
        FacebookHelper.callService(quest.jsonData, new RefreshResultCallback(this));
      }
      break;
    case 8:
      Dialogs.showDefaultDialog();
      GlobalService.sendGetSpecialOffers();
      break;
    case 11:
      FacebookHelper.reloadFriends(refreshCallback);
      break;
    // Types 12 and 13 ask the user first, and ConfirmDialogCallback or ConfirmResultCallback
    // submits only after confirmation.
    case 12:
      Dialogs.showOptionDialog(
          LocalizedStrings.getText(967) + " " + quest.getLink() + "?",
          new ConfirmDialogCallback(this), null, true);
      break;
    case 13:
      Platform.instance.showPrompt(getMessage(), new ConfirmResultCallback(this));
      break;
    // Types 8, 11 and 14 to 17 never submit the quest from here, and unknown types do nothing.
    case 14:
      GameController.screenManager.showInfoDialog(ScreenTransition.fromRight, quest.getTitle());
      break;
    case 15:
      Platform.instance.openUrl(quest.getLink());
      break;
    case 16:
      GameController.screenManager.showAlertDialog(ScreenTransition.fromRight, quest.getTitle());
      break;
    case 17:
      GameController.screenManager.showConfirmDialog(ScreenTransition.fromRight, quest.getTitle());
      break;
    default:
      break;
    }
  }

  @Override
  public final TextureRegion getNormalIcon() {
    // A new load starts on every call while the URL is non-empty, and icon takes whatever
    // loadRegion returns right away; without a URL, the last stored icon is returned.
    if (quest.getUrlImage() != null && quest.getUrlImage().length() > 0) {
      Log2.logInfo("WinFreeIListModel", "getIcon");
      final IconLoadCallback callback = new IconLoadCallback(this);
      icon = ItemImageLoader.loadRegion(quest.getUrlImage(), callback);
    }
    return icon;
  }

  @Override
  public final TextureRegion getPressedIcon() {
    return null;
  }

  @Override
  public final String getTitle() {
    return quest.getTitle();
  }

  @Override
  public final String getMessage() {
    return quest.getDescription();
  }

  @Override
  public final String getActionText() {
    return null;
  }

  @Override
  public final String getSubtitle() {
    return null;
  }
}
