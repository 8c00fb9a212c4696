package vn.quaratra.screen;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.Language;
import vn.lanbevan.iwin.GameController;

/**
 * Maps integer text ids to user-facing strings for the active language. All members are static.
 * getText hands the same id to either getLabel or the English table, so one id has to mean the
 * same message in both languages.
 */
public final class LocalizedStrings
{

	// Vietnamese texts come from getLabel, all others from the English table below
	public static String getText(final int resId)
	{
		// The language is refreshed before every lookup, so a language switch made elsewhere
		// applies to the next call without callers re-reading it. Every call pays for the refresh,
		// including nested lookups made from inside the English table.
		GameController.gameManager.refreshLanguage();
		// Any language other than Language.vi takes the English path. That path itself falls back
		// to getLabel for ids it has no case for.
		return AbstractScreen.getLanguage()==Language.vi?getLabel(resId):getEnglishText(resId);
	}
	
	/**
	 * Uses the same refresh-then-read order as getText, so the value returned matches the language
	 * a getText call made right after would use.
	 */
	public static Language getLanguage()
	{
		GameController.gameManager.refreshLanguage();
		return AbstractScreen.getLanguage();
	}
	
	/**
	 * English table keyed by id. Ids have no fixed range. Any id without a case here, such as 439,
	 * 526 to 537, 572 to 599, anything above 1035 or any negative value, falls through to
	 * getLabel, so the caller gets whatever that returns rather than an exception.
	 */
	private static String getEnglishText(final int resId)
	{
		// Each id can appear only once, since Java rejects duplicate case labels at compile time.
		// Identical texts under different ids (for example 313 and 314) are kept apart so that
		// each use can be reworded on its own.
		switch (resId)
		{
		case 0:
			return "Phone number used to get back password";
		case 1:
			return "Your Account ID that you want to to get back the password :";
		case 2:
			return "Help";
		case 3:
			return "About";
		case 4:
			return "Accept";
		case 5:
			return "Your account has not been activated . Do you want to activate now?";
		case 6:
			return "Add";
		case 7:
			return "Add friend ";
		case 8:
			return "Friend request have been sent";
		case 9:
			return "Please wait a moment to send a message anymore.";
		case 10:
			return "Friend adding...";
		case 11:
			return "Address";
		case 12:
			return "Amount:";
		case 13:
			return "Minimum of 4 characters in length.";
		case 14:
			return "Number of Win";
		case 15:
			return "Answer";
		case 16:
			return "Would you like to reject automatically all next invitation?";
		case 17:
			return "Auto join";
		case 18:
			return "Avatar";
		case 19:
			return "Back";
		case 20:
			return "3 Cards";
		case 21:
			return "You only have";
		case 22:
			return "Board";
		case 23:
			return "Please wait a minute. The game is still being played!";
		case 24:
			return "Cannot move this card!";
		case 25:
			return "Game needs to open a web browser. Exit the game if it is not automatically display.";
		case 26:
			return "Buy";
		// The %s and %d markers are placeholders, and the text is only complete once they are
		// substituted. Keep their count and order when editing any entry that has them.
		case 27:
			return "Buy %s successfully";
		case 28:
			return "Request add friend";
		case 29:
			return "Buy success!";
		case 30:
			return "Contact us";
		case 31:
			return "Cancel";
		case 32:
			return "You can not accept the invitation. Please download the latest full version.";
		case 33:
			return "You cannot join this board.";
		case 34:
			return "Cannot move";
		case 35:
			return "Cannot send registration message.Please check your phone number account !";
		case 36:
			return "You cannot ready.";
		case 37:
			return "You can only give one card.";
		case 38:
			return "Caro";
		case 39:
			return "Change";
		case 40:
			return "Change pass successfully.";
		case 41:
			return "Change password";
		case 42:
			return "Sending top up message...";
		case 43:
			return "Top-up successfully!";
		case 44:
			return "Chat";
		case 45:
			return "Chat Off";
		case 46:
			return "Chat On";
		case 47:
			return "Accept all";
		case 48:
			return "Checkmate!";
		case 49:
			return "Clear data";
		case 50:
			return "Close";
		case 51:
			return "Comment";
		case 52:
			return "Complete";
		case 53:
			return "Config Key";
		case 54:
			return "Can't connect to server, please select another server.";
		case 55:
			return "Connecting...";
		// The leading space is part of the text, because fragments like this are joined to other
		// words. Trimming it runs the words together. The same holds for other entries that begin
		// or end with a space, such as 116, 272, 440, 665 and 787.
		case 56:
			return " constant";
		case 57:
			return "Continue";
		case 58:
			return "Chinese Chess";
		case 59:
			return "Chess";
		case 60:
			return "Betting: ";
		case 61:
			return "Current size:";
		case 62:
			return "Deny all";
		case 63:
			return "Invitation option";
		case 64:
			return "Date";
		case 65:
			return "Vibration";
		case 66:
			return "Are you sure?";
		case 67:
			return "Delete";
		case 68:
			return "Delete all";
		case 69:
			return "Game setting";
		case 70:
			return "Delete friend";
		case 71:
			return "Delete friend sucessfully";
		case 72:
			return "Activities";
		case 73:
			return "Deleting...";
		case 74:
			return "Cannot delete this person";
		case 75:
			return "Deny";
		case 76:
			return "Withdraw";
		case 77:
			return "Depot items";
		case 78:
			return "Down";
		case 79:
			return "Detail";
		case 80:
			return "Developed by";
		case 81:
			return "Ù";
		case 82:
			return "Ù đến";
		case 83:
			return "Damaged";
		case 84:
			return "Choose a card to fire";
		case 85:
			return "Down";
		case 86:
			return "Down fast";
		case 87:
			return "Download";
		case 88:
			return "Quit while playing is to lose. Are you sure?";
		case 89:
			return "There are many games that you unkown ! Do you want to try ?";
		case 90:
			return "Do you really want to skip your turn?";
		case 91:
			return "Draw:";
		case 92:
			return "Get card";
		case 93:
			return "Tie";
		case 94:
			return "Meld";
		case 95:
			return "Meld";
		case 96:
			return "Edit";
		case 97:
			return "Emotion";
		case 98:
			return "Empty";
		case 99:
			return "Cancel";
		case 100:
			return "Opponent first fire.";
		case 101:
			return "English";
		case 102:
			return "Please enter your nickname";
		case 103:
			return "Please enter your password";
		case 104:
			return "Purchase Win failed! Please try again or contact us for help.";
		case 105:
			return "Error";
		case 106:
			return "Error! This edition for Viettel.";
		case 107:
			return "Register failed";
		case 108:
			return "Event";
		case 109:
			return "Exit";
		case 110:
			return "Kb, do you want to exit?";
		case 111:
			return "Exit board";
		case 112:
			return "Exit";
		case 113:
			return "Exp";
		case 114:
			return "Fire";
		case 115:
			return "Discard";
		case 116:
			return " first discard";
		case 117:
			return "First fire.";
		case 118:
			return "Please discard the cards 2 first!";
		case 119:
			return "Phone";
		case 120:
			return "Congratulations, you have been rewarded";
		case 121:
			return "Forgot password";
		case 122:
			return "Recent";
		case 123:
			return "You first";
		case 124:
			return "Type the password for this board";
		case 125:
			return "Friend";
		case 126:
			return "Already sent request !";
		case 127:
			return "Friend list";
		case 128:
			return "Full name";
		case 129:
			return "Chat in board";
		case 130:
			return "Can't invite more";
		case 131:
			return "This board's playing ! Please wait for ";
		case 132:
			return "Sort your cards please !";
		case 133:
			return "I'm done !";
		case 134:
			return "Send Win";
		case 135:
			return "Games";
		case 136:
			return "DRAW.";
		case 137:
			return "This name already in use. Please choose another name.";
		case 138:
			return "Game used:";
		case 139:
			return "Enter card information:";
		case 140:
			return "Gender";
		case 141:
			return "Hit";
		case 142:
			return "You must use the phone number registered to get password.";
		case 143:
			return "Getting board list";
		case 144:
			return "Gettinglist..";
		case 145:
			return "Getting room list..";
		case 146:
			return "Type your nickname";
		case 147:
			return "Bet Win setting";
		case 148:
			return "Gift";
		case 149:
			return "Introduction";
		case 150:
			return "Given up";
		case 151:
			return "Goal";
		case 152:
			return "Comment to admin";
		case 153:
			return "Go to";
		case 154:
			return "Choose a game";
		case 155:
			return "Lay-down";
		case 156:
			return "You have message from ";
		case 157:
			return "Hotline";
		case 158:
			return "two";
		case 159:
			return "Hit";
		case 160:
			return "ID";
		case 161:
			return "You must have one key Card.";
		case 162:
			return "You must have two key Card.";
		case 163:
			return "If you fire this card will it will break meld. Is it OK?";
		case 164:
			return "Time setting";
		case 165:
			return "Password (If have)";
		case 166:
			return "Info";
		case 167:
			return "How to sign up to play iWin Online: 1 Select Menu -> Register. 2.Input want to register your account name into the Name box. 3.Input password registered in the Password box 4.Input password registered in the Reenter password box";
		case 168:
			return "Invite";
		case 169:
			return "Invite player";
		// Built on each call from the platform rather than being a fixed literal, so the text can
		// differ between devices.
		case 170:
			return Platform.getInstance().getDescription();
		case 171:
			return "Join";
		case 172:
			return "Join board...";
		case 173:
			return "Join board with password..";
		case 174:
			return "Send";
		case 175:
			return  AbstractScreen.designHeight>320? "points": "p";
		// Layouts with designHeight above 320 get the full word and smaller ones get the short
		// form; exactly 320 counts as small. The same cutoff applies to 690, 693, 694, 736 and
		// 737.
		case 176:
			return "Kick";
		case 177:
			return "Not enoungh win.";
		case 178:
			return "Language";
		case 179:
			return "Do not keep single 2!";
		case 180:
			return "Lay-off";
		case 181:
			return "Left";
		case 182:
			return "<";
		case 183:
			return "Please read the following regulations as apply to your use iWin Online 1. Personal information: Update your profile will not be disclosed to any other service. 2. Agree to use: You agree to iWin Online registration means you agree to use and comply with rules made by iWin Online. Use of the conversion point (called a win) is the unit to play in the iWin Online is one dimensional and not converting back. 3. Refused to guarantee: We do not guarantee uninterrupted service, no errors, accuracy and stability with all its risk factors listed and not the responsibility of us. We do not guarantee loss account, your password if you did not secure his login.";
		case 184:
			return "Rules";
		case 185:
			return "Level";
		case 186:
			return "Getting friend list";
		case 187:
			return "City";
		case 188:
			return "Loading";
		case 189:
			return "Top up";
		case 190:
			return "Waiting room ";
		case 191:
			return "Logging...";
		case 192:
			return "Login";
		case 193:
			return "Lose";
		case 194:
			return ": lose";
		case 195:
			return "Connection lost. Do you want to reconnect?";
		case 196:
			return "Level ";
		case 197:
			return "Menu";
		case 198:
			return "message";
		case 199:
			return "Select 2 cards to meld.";
		case 200:
			return "Win:";
		case 201:
			return "Your win must be five times bet Win.";
		case 202:
			return "$";
		case 203:
			return "More games";
		case 204:
			return "You must beat pair 2!";
		case 205:
			return "Male";
		case 206:
			return "You need to have at least 1000 in the sim account to retrieve your password.";
		case 207:
			return "Next";
		case 208:
			return "Next player ";
		case 209:
			return "Account";
		case 210:
			return "Nick";
		case 211:
			return "Send to account";
		case 212:
			return "No";
		case 213:
			return "There are no items";
		case 214:
			return "Board number";
		case 215:
			return "cannot be melded!";
		case 216:
			return "Please enter";
		case 217:
			return "Unknown";
		case 218:
			return "Unready";
		case 219:
			return "Illegal";
		case 220:
			return "Phone account not enough Win.";
		case 221:
			return "Please enter phone.";
		case 222:
			return "Cannot find this username";
		case 223:
			return "Notice";
		case 224:
			return "Not login";
		case 225:
			return "(empty inbox)";
		case 226:
			return "Passwords do not match.";
		case 227:
			return "Not a rummy.";
		case 228:
			return "not ready";
		case 229:
			return "Invalid move!";
		case 230:
			return "Not me type or smaller cards on board.";
		case 231:
			return "Not a meld.";
		case 232:
			return "Not sent";
		case 233:
			return "Can not send ! Please try again later ! Thank you !";
		case 234:
			return "if you do not have account";
		case 235:
			return "Not a member? Please register.";
		case 236:
			return "Can not view information";
		case 237:
			return "Opponent want lose. Are you agree?";
		case 238:
			return "Not used";
		case 239:
			return "Female";
		case 240:
			return "Bet amount";
		case 241:
			return "OK";
		case 242:
			return "Opponent not agree";
		case 243:
			return "Opponent profile";
		case 244:
			return "Opponent quit.You win.";
		case 245:
			return "Opponent want draw. Are you agree?";
		case 246:
			return "Setting";
		case 247:
			return "go to Chat";
		case 248:
			return "Send SMS ";
		case 249:
			return "More...";
		case 250:
			return "Pass:";
		case 251:
			return "Pass cannot blank, please re-enter";
		case 252:
			return "Success, Please wait system sending new message about password for you";
		case 253:
			return "Please wait...";
		case 254:
			return "RummyVN";
		case 255:
			return "Is it your phone number?";
		case 256:
			return "3 player";
		case 257:
			return "4 player";
		case 258:
			return "Please draw";
		case 259:
			return "Please lose";
		case 260:
			return "For new message, please";
		case 261:
			return "Please register";
		case 262:
			return "Please wait...";
		case 263:
			return "Prev page";
		case 264:
			return "Price";
		case 265:
			return "Profile";
		case 266:
			return "Program";
		case 267:
			return "Have no Rummy";
		case 268:
			return "Password";
		case 269:
			return "Quest";
		case 270:
			return "Ranking";
		case 271:
			return "Ready";
		case 272:
			return " ready.";
		case 273:
			return "Being ready...";
		case 274:
			return "Top-up";
		case 275:
			return "Reconnect...";
		case 276:
			return "Register";
		case 277:
			return "Registering...";
		case 278:
			return "Register successfully. You can login now.";
		case 279:
			return "Remain";
		case 280:
			return "Choose another card";
		case 281:
			return "Clear success!";
		case 282:
			return "Enter nick name!";
		case 283:
			return "Required field cannot be left blank";
		case 284:
			return "Retype password";
		case 285:
			return "Retype new pass:";
		case 286:
			return "Reward";
		case 287:
			return "Top richest";
		case 288:
			return "Right";
		case 289:
			return ">";
		case 290:
			return "Room";
		case 291:
			return "Popular";
		case 292:
			return "Millionaire";
		case 293:
			return "VIP";
		case 294:
			return "Eat cards";
		case 295:
			return "Row: ";
		case 296:
			return "Choose 2 cards to make Rummy";
		case 297:
			return "Finished arranged";
		case 298:
			return "ve";
		case 299:
			return "Searching...";
		case 300:
			return "Select";
		case 301:
			return "Quick select";
		case 302:
			return "Gender";
		case 303:
			return "Select at least 2 cards to win.";
		case 304:
			return "Select region";
		case 305:
			return "Profile";
		case 306:
			return "Send card";
		case 307:
			return "sending SMS to top-up Win..";
		case 308:
			return "Sending message...";
		case 309:
			return "Send message";
		case 310:
			return "Can not send sms ! Please check the money and try to restart the game.";
		case 311:
			return "Has finished recharging. Please wait for confirmation message. Note that you only load 3 times for 5 minutes.";
		case 312:
			return "send to";
		case 313:
			return "Send";
		case 314:
			return "Send";
		case 315:
			return "Sent messages";
		case 316:
			return "Server";
		case 317:
			return "Check";
		case 318:
			return "Bet";
		case 319:
			return "Check all";
		case 320:
			return "Fast";
		case 321:
			return "Set interval";
		case 322:
			return ". Set max Win.";
		case 323:
			return "Bet";
		case 324:
			return "Normal";
		case 325:
			return "Set player number";
		case 326:
			return "Set password";
		case 327:
			return "Password set up. Anybody who do not have password cannot join.";
		case 328:
			return "Slow";
		case 329:
			return "Setting";
		case 330:
			return "Shop";
		case 331:
			return "Content";
		case 332:
			return "Choose an item please";
		case 333:
			return "Items";
		case 334:
			return "Sign Out";
		case 335:
			return "Skip";
		case 336:
			return "Other number.";
		case 337:
			return "Only 2 player";
		case 338:
			return "Password setting";
		case 339:
			return "Players";
		case 340:
			return "Retype";
		case 341:
			return "Skip";
		case 342:
			return "Stand";
		case 343:
			return "Start";
		case 344:
			return "Starting...";
		case 345:
			return "Board setting";
		case 346:
			return "Remember me";
		case 347:
			return "Top strongest";
		case 348:
			return "Successfully";
		case 349:
			return "Not support this method.";
		case 350:
			return "Tell my friend";
		case 351:
			return "Tetris";
		case 352:
			return "Thank you!";
		case 353:
			return "No go this way";
		case 354:
			return "triple";
		case 355:
			return "Lose for all";
		case 356:
			return "Killer 13N";
		case 357:
			return "Killer 13S";
		case 358:
			return "Are you sure to delete this friend ?";
		case 359:
			return "Win";
		case 360:
			return "Enter username";
		case 361:
			return "Transaction";
		case 362:
			return "Unable to add, you have too many friends.";
		case 363:
			return "is already in friend list !";
		case 364:
			return "Transfer";
		case 365:
			return "Asset";
		case 366:
			return "Achievement";
		case 367:
			return "Turn left";
		case 368:
			return "Turn right";
		case 369:
			return "Turn up";
		case 370:
			return "Turn up all";
		case 371:
			return "New pass";
		case 372:
			return "Old pass";
		case 373:
			return "Incorrect password, please re-enter";
		case 374:
			return "Update";
		case 375:
			return "Update list";
		case 376:
			return "There are some errors in network connection. Please check your network and retry later.";
		case 377:
			return "Must fire the smallest card";
		case 378:
			return "Use";
		case 379:
			return "Are you sure to buy this ?";
		case 380:
			return "Not your turn";
		case 381:
			return "Sort again";
		case 382:
			return "Version";
		case 383:
			return "Vibration";
		case 384:
			return "Vietnamese";
		case 385:
			return "View";
		case 386:
			return "Profile info";
		case 387:
			return "View achievement";
		case 388:
			return "Item";
		case 389:
			return "Event item";
		case 390:
			return "Exiting board...";
		case 391:
			return "Waiting room ";
		case 392:
			return "Wait for your turn.";
		case 393:
			return "Not enough Win, Do you want to top up win?";
		case 394:
			return "Benefits";
		case 395:
			return "Win";
		case 396:
			return "Won";
		case 397:
			return "won";
		case 398:
			return "Blackjack";
		case 399:
			return "Birthday";
		case 400:
			return "Yes";
		case 401:
			return "Yes";
		case 402:
			return " have got a Gift";
		case 403:
			return "No card selected.";
		case 404:
			return "You are kicked by room owner";
		case 405:
			return "You buy:";
		case 406:
			return ". You can not afford";
		case 407:
			return "you cannot ready, because less bet";
		case 408:
			return "You cannot start,because less bet.";
		case 409:
			return "You first fire.";
		case 410:
			return "You only have ";
		case 411:
			return "You having";
		case 412:
			return "You lose";
		case 413:
			return "You lose, because timeout";
		case 414:
			return "You must fire containing 3 of spades.";
		case 415:
			return "You will pay?";
		case 416:
			return "Your have ";
		case 417:
			return "Are you sure  ";
		case 418:
			return "You only have ";
		case 419:
			return ". You have enough Win to purchase.";
		case 420:
			return "Do you want to use this item?";
		case 421:
			return "You selected too many card.";
		case 422:
			return "Have something to share ?";
		case 423:
			return "You used ";
		case 424:
			return "You win";
		case 425:
			return "You win .";
		case 426:
			return "You not set bet.";
		case 427:
			return "+/-";
		case 428:
			return "Friend list";
		case 429:
			return "Shop Avatar";
		case 430:
			return "Undo";
		case 431:
			return "Inventory";
		case 432:
			return "Capture";
		case 433:
			return "My Avatar";
		case 434:
			return "Avatar shop";
		case 435:
			return "Self-sevice";
		case 436:
			return "All";
		case 437:
			return "Take back is not excepted.";
		case 438:
			return "Can i take back a bad move?";
		case 440:
			return " want to make friends with you";
		case 441:
			return "Board Info";
		case 442:
			return "day";
		case 443:
			return "Male Avatar";
		case 444:
			return "Female Avatar";
		case 445:
			return "Special Avatar";
		case 446:
			return " first hit.";
		case 447:
			return "Search";
		case 448:
			return "Join game";
		case 449:
			return "Go to table";
		case 450:
			return "Strongest";
		case 451:
			return "Richest";
		case 452:
			return "Room No.";
		case 453:
			return "Table No.";
		case 454:
			return "Draw closes in ";
		case 455:
			return "sec";
		case 456:
			return "Purchased";
		case 457:
			return "Result";
		case 458:
			return "Buy number 00-99 (1 win 90)";
		case 459:
			return "Buy number";
		case 460:
			return "You can not buy smaller 500 win";
		case 461:
			return "Result";
		case 462:
			return "Result";
		case 463:
			return "Detail";
		case 464:
			return "Amount of win buy (1 win 90)";
		case 465:
			return "You have not enough win";
		case 466:
			return "Amount of win buy:";
		case 467:
			return "Winning result: ";
		case 468:
			return "  Wanna buy more?";
		case 469:
			return "No. ";
		case 470:
			return "Time";
		case 471:
			return "ID";
		case 472:
			return "Buy Lotto";
		case 473:
			return "Change to win($)";
		case 474:
			return "You have : ";
		case 475:
			return "Ratio: ";
		case 476:
			return "Win amount to convert ";
		case 477:
			return "goWin game system";
		case 478:
			return "Edition";
		case 479:
			return "Top up win";
		case 480:
			return "Contacts";
		case 481:
			return "message";
		case 482:
			return "Phone number";
		case 483:
			return "Advertising";
		case 484:
			return "Admin";
		case 485:
			return "Strangers";
		case 486:
			return "Guide";
		case 487:
			return "Bet";
		case 488:
			return "Raise";
		case 489:
			return "Call";
		case 490:
			return "All in";
		case 491:
			return "Fold";
		case 492:
			return "Check";
		case 493:
			return "Action";
		case 494:
			return "Stand Up";
		case 495:
			return "Sit Down";
		case 496:
			return "Do you want to sit and observe?";
		case 497:
			return "Enter Win";
		case 498:
			return "Bet";
		case 499:
			return "You must bet minium is ";
		case 500:
			return "Change password successfully.";
		case 501:
			return "Change password unsuccessfully";
		case 502:
			return "Shooting function is not supported for this device.";
		case 503:
			return "There is some error when opening camera function. Please check your camera cover.";
		case 504:
			return "Can not access camera funtions.";
		case 505:
			return "No items to display";
		case 506:
			return "You have";
		case 507:
			return "Please, check your birdthday again.";
		case 508:
			return "Playing time";
		case 509:
			return "Uploading...";
		case 510:
			return "Your image is uploaded.";
		case 511:
			return "Gallery";
		case 512:
			return "This device only supports png and jpg format.";
		case 513:
			return "This device only supports files that are less than 100kb.";
		case 514:
			return "File browser";
		case 515:
			return "Open";
		case 516:
			return "Use as avatar";
		case 517:
			return "View";
		case 518:
			return "There is no one in this board.";
		case 519:
			return "Players";
		case 520:
			return "You have successfully changed avatar.";
		case 521:
			return "Expiration Date";
		case 522:
			return "You have successfully deleted avatar.";
		case 523:
			return "Currently you do not have any avatar";
		case 524:
			return "Currently you use this avatar.";
		case 525:
			return "Charts";
		case 538:
			return "Language";
		case 539:
			return "Level";
		case 540:
			return "Win";
		case 543:
			return "Win";
		case 544:
			return "Lose";
		case 546:
			return "On";
		case 547:
			return "Off";
		case 548:
			return "Do you want to send this SMS message ?";
		case 549:
			return "Nothing !";
		case 550:
			return "Zoom in";
		case 551:
			return "Zoom out";
		case 552:
			return "Lastest number : ";
		case 553:
			return "Touch on screen to continue";
		case 554:
			return "Poker";
		case 555:
			return "Time-out. You are kicked";
		case 556:
			return "Search";
		case 557:
			return "Please insert name";
		case 558:
			return "First hand";
		case 559:
			return "Mid hand";
		case 560:
			return "Last hand";
		case 561:
			return "Sort";
		case 562:
			return "Sort by suit";
		case 563:
			return "Sort by order";
		case 564:
			return "Bau Cua";
		case 565:
			return "Auto arrange";
		case 567:
			return "UnBet";
		case 568:
			return "Shake";
		case 569:
			return "players";
		case 570:
			return "Do you want to unbet ?";
		case 571:
			return "slot";
		case 600:
			return "Cao Rua";
		case 601:
			return "5 player";
		case 602:
			return "6 player";
		case 603:
			return "Chinese Poker";
		case 604:
			return "Hands";
		case 605:
			return "Four three of a kind";
		case 606:
			return "Twelve cards me color";
		case 607:
			return "Full cards me color";
		case 608:
			return "Six pairs";
		case 609:
			return "Six pairs with three of a kind";
		case 610:
			return "Three sequence straights";
		case 611:
			return "Three flushes";
		case 612:
			return "Three straights";
		case 613:
			return "First hand";
		case 614:
			return "Middle hand";
		case 615:
			return "Last hand";
		case 616:
			return "Full house";
		case 617:
			return "High card";
		case 618:
			return "Straight";
		case 619:
			return "Two pairs";
		case 620:
			return "Flush";
		case 621:
			return "Straight Flush";
		case 622:
			return "Four of kind";
		case 623:
			return "Three of kind";
		case 624:
			return "One pair";
		case 625:
			return "Error";
		case 626:
			return "Please wait for other players.";
		case 627:
			return "Sort";
		case 630:
			return "Owner set bet: ";
		case 631:
			return "Break";
		case 632:
			return "Seconds";
		case 633:
			return "You have no friend now !";
		case 634:
			return "Serial number";
		case 635:
			return "Recharge code";
		case 636:
			return "Lock nick";
		case 637:
			return "Send to all";
		case 638:
			return "Total";
		case 639:
			return "Buy avatar unsuccessfully";
		case 640:
			return "Buy item successfully.";
		case 641:
			return "Buy item(s) unsuccessfully.";
		case 642:
			return "Added to your shopping cart.";
		case 643:
			return "WIN FREE";
		case 644:
			return "You have no friend now";
		case 645:
			return "Do you want to log out ?";
		case 646:
			return "This feature is unavailable in this version !";
		case 647:
			return "Rub card";
		case 648:
			return "Rub next";
		case 649:
			return "Waiting list";
		case 660:
			return "List";
		case 661:
			return "Invited";
		case 662:
			return "Request";
		case 663:
			return "History";
		case 664:
			return "You sent ";
		case 665:
			return " an invitation";
		case 666:
			return " sent you an invitation";
		case 667:
			return "Sound";
		case 668:
			return "Social Network";
		case 669:
			return "Today";
		case 670:
			return "Yesterday";
		case 671:
			return "Type your message";
		case 673:
			return "Delete contact";
		case 674:
			return "Internet access not connected. Do you want to config?";
		case 675:
			return "Release to refesh";
		case 676:
			return "Cheers ! You got ";
		case 677:
			return "Hidden Chess";
		case 678:
			return "Are you want to delete the current message ?";
		case 679:
			return "Done";
		case 681:
			return "This board is playing ,please wait until the end !";
		case 682:
			return "Are you want to compose SMS message ?";
		case 683:
			return "Eaten pieces";
		case 684:
			return "The board number or the room number you have just typed is invalid !";
		case 685:
			return "Watching";
		case 686:
			return "Can not login with this Facebook account ! Try logout the Facebook on your device !";
		case 687:
			return "Play now";
		case 688:
			return "Buy Win chip";
		case 689:
			return "I won !";
		case 690:
			return AbstractScreen.designHeight>320? "Login with FACEBOOK" : "Nick FACEBOOK";
		case 691:
			return "OR";
		case 692:
			return "Copyright @ 2014 www.gameportal.example";
		case 693:
			return AbstractScreen.designHeight>320? "You can login with account ID idportal.example" : "You can login with account";
		case 694:
			return AbstractScreen.designHeight>320? "What is mGo ID ?" : "mGo ID";
		case 695:
			return "You can use ID idportal.example to play (Long Tinh,Thành Cát,Kỳ Tiên,Thống Lĩnh,8 Tiên,VFarm,mGo v.v...)";
		case 696:
			return "High density";
		case 697:
			return "Medium density";
		case 698:
			return "Low density";
		case 699:
			return "Density";
		// A screenScaleY of 1 or more keeps the text on one row. Below 1, a newline splits it at
		// the sentence break so it fits a narrower screen; for example, a scale of 0.75 gives two
		// rows.
		case 700:
			return GameController.screenScaleY>=1? "Play best is not better than play hard . Playing is happy ." : "Play best is not better than play hard .\nPlaying is happy .";
		case 701:
			return "Loading";
		case 702:
			return "Login automatically";
		case 703:
			return "Account info";
		case 704:
			return "Login Facebook successfully. Please complete account info. Thank you !";
		case 705:
			return "Percent Remain";
		case 706:
			return "In game : ";
		case 707:
			return "Draw games";
		case 708:
			return "Please choose game to show";
		case 709:
			return "Community";
		case 711:
			return "Set bet Win";
		case 712:
			return "Bet Win";
		case 713:
			return "Bet";
		case 714:
			return "Time remain to bet";
		case 715:
			return "Killer 13S";
		case 716:
			return "Killer 13N";
		case 717:
			return "Can't not found ! Please try again later !";
		case 718:
			return "Content";
		case 719:
			return "You have no transaction !";
		case 720:
			return "Send Win to your friend";
		case 721:
			return "Do you want to top up Win?";
		case 722:
			return "Choose a option";
		case 723:
			return "View infomation";
		case 724:
			return "Play together";
		case 725:
			return "Your friend is at waiting room !";
		case 726:
			return "Last time";
		case 727:
			return "B.Cao";
		case 728:
			return "C.Rua";
		case 729:
			return "Binh";
		case 730:
			return "B.Jack";
		case 731:
			return "C.Chess";
		case 732:
			return "Chess";
		case 733:
			return "Tetris";
		case 734:
			return "H.Chess";
		case 735:
			return "B.Cua";
		case 736:
			return AbstractScreen.designHeight>320? "Room" : "R";
		case 737:
			return AbstractScreen.designHeight>320? "Board" : "B";
		case 738:
			return "Do you want to delete the chat history with this friend ?";
		case 739:
			return "Last week";
		case 740:
			return "Last Month";
		case 741:
			return "You only can create board with maximum";
		case 742:
			return "Login automatically";
		case 743:
			return "This user is not your friend so you can not chat with him/her ! Do you want to make friend ?";
		case 744:
			return "Make rummy";
		case 745:
			return "Music";
		case 746:
			return "Automatic invitation";
		case 747:
			return "Rank";
		case 748:
			return "Share screenshot";
		case 749:
			return "Share status";
		case 750:
			return "on Facebook";
		case 751:
			return "More";
		case 752:
			return "Chat";
		case 753:
			return "Search friend";
		case 754:
			return "Search (nick name)";
		case 755:
			return "Play";
		case 756:
			return "Share with friends";
		case 757:
			return "Invite";
		case 758:
			return "Block";
		case 759:
			return "Chat list";
		case 760:
			return "Search friend";
		case 761:
			return "Last year";
		case 762:
			return "years";
		case 763:
			return "months";
		case 764:
			return "hours";
		case 765:
			return "minutes";
		case 766:
			return "ago";
		case 767:
			return "Around here";
		case 768:
			return "Search name";
		case 769:
			return "Search";
		case 770:
			return "Friend is suggested";
		case 771:
			return "Invite to play together";
		case 772:
			return "Compose new message";
		case 773:
			return "Delete all checked";
		case 774:
			return "Uncheck all";
		case 775:
			return "Check all";
		case 776:
			return "Are you sure to delete all message ?";
		case 777:
			return "Empty";
		case 778:
			return "or \nTouch screen";
		case 779:
			return "Basic information";
		case 780:
			return "Additional information";
		case 781:
			return "Be playing";
		case 782:
			return "Poker HK";
		case 783:
			return "Your stack Win is over";
		case 784:
			return "Choose one card to show";
		case 785:
			return "Directly";
		case 786:
			return "Are you sure to delete ";
		case 787:
			return " from your friend list ?";
		case 788:
			return "This board does not exist";
		case 789:
			return "Do you want to change your avatar ?";
		case 790:
			return "Play";
		case 791:
			return "Friends are playing";
		case 792:
			return "There is no friend is playing";
		case 793:
			return "Be encouraged to use";
		case 794:
			return "Return";
		case 795:
			return "Can not add yourself as a friend";
		case 796:
			return "Do you to ban this user ?";
		case 797:
			return "Reason";
		case 798:
			return "Quit";
		case 799:
			return "Home";
		case 800:
			return "All";
		case 801:
			return "Create board";
		case 802:
			return "Bet";
		case 803:
			return "Key";
		case 804:
			return "Win bet";
		case 805:
			return "Max";
		case 806:
			return "Status";
		case 807:
			return "Players";
		case 808:
			return "Enter password";
		case 809:
			return "Enter the password to join board";
		case 810:
			return "Create new board";
		case 811:
			return "Bet";
		case 812:
			return "Number Player";
		case 813:
			return "Password";
		case 814:
			return "Auto join";
		case 815:
			return "Finish";
		case 816:
			return "Voucher";
		case 817:
			return "Can not find the larger value cards .Do you want to skip?";
		case 818:
			return "Do you want to update more games?";
		case 819:
			return "Input your phone number";
		case 820:
			return "No one is online.";
		case 821:
			return "No record";
		case 823:
			return "Sort Again";
		case 824:
			return "Device is overloaded. Image picker/Camera funstion may crash the game. Do you want to try ?";
		case 825:
			return "Can not access to photo folder";
		case 826:
			return "This device can not make phone call";
		case 827:
			return "No contact infomation";
		case 828:
			return "message to number:";
		case 829:
			return "No phone number on this contact";
		case 830:
			return "This device can not send message";
		case 831:
			return "Please paste content to message box";
		case 832:
			return "This setting is not recommended when used in public!";
		case 833:
			return "Auto skip.";
		case 834:
			return "Mobile cards";
		case 835:
			return "SMS";
		case 836:
			return "In-App";
		case 837:
			return "Others";
		case 838:
			return "I finish first!";
		case 839:
			return "I finish second!";
		case 840:
			return "I finish third!";
		case 841:
			return "I finish last!";
		case 842:
			return "I win this match!";
		case 843:
			return "I lose this match!";
		case 844:
			return "It's a draw!";
		case 845:
			return "I win this match!";
		case 846:
			return "I lose this match!";
		case 847:
			return "It's a draw!";
		case 848:
			return "Lieng";
		// The two placeholders are filled in order: first the quoted message text, then the number
		// it is sent to. Swapping the arguments swaps them in the output.
		case 849:
			return "Please compose SMS: \"%s\" and send to %s";
		case 850:
			return "Image processing";
		case 851:
			return "Cannot get image!";
		case 852:
			return "Logout Facebook";
		case 853:
			return "No one is waiting !";
		case 854:
			return "Next";
		case 855:
			return "Your contact phone number";
		case 856:
			return "Warning : Please type your account info exactly for your security . Thank you !";
		case 857:
			return "This user name is already used by other people.";
		case 858:
			return "Available name";
		case 859:
			return "Title login answer question";
		case 860:
			return "Please review and join our fan page !";
		case 861:
			return "Nick";
		// The embedded newline splits the label over two rows. The same applies to 778, 870, 1034
		// and 1035, so changing these texts also changes their height.
		case 862:
			return "Top\nUp";
		case 863:
			return "Congratulation !!!";
		case 864:
			return "Answer the questions to receive rewards.";
		case 865:
			return "Agree";
		case 866:
			return "Tutorial";
		case 867:
			return "Ranking";
		case 868:
			return "This is nice game ! Let play with me !";
		case 869:
			return "Win Free";
		case 870:
			return "Win\nFree";
		case 871:
			return "Send sms to invite to play game";
		case 872:
			return "Sent";
		case 873:
			return "Ask gifts from friends";
		case 874:
			return "Ask now";
		case 875:
			return "Send gift";
		case 876:
			return "Already sent gift";
		case 877:
			return "Don't show again";
		case 878:
			return "You have no friend on Facebook";
		case 879:
			return "Warning";
		case 880:
			return "Your friends're waiting, join now.";
		case 881:
			return "Please choose at least one gift box.";
		case 882:
			return "Your device is not available GPS location";
		case 883:
			return "Cancel";
		case 884:
			return "My gift boxes";
		case 885:
			return "Sent";
		case 886:
			return "Selected";
		// The %s receives the count here. For example, 3 gives "3 friends sent you requests".
		case 887:
			return "%s friends sent you requests";
		case 888:
			return "You received %s gift boxes";
		case 889:
			return "You have gift request from %s";
		case 890:
			return "Choose who you want to invite , the requests will be sent after you quit this screen";
		// Goes back through getText, not getEnglishText, so the language is refreshed again and id
		// 644 is resolved in whichever language is then active. Only the suffix is fixed English.
		// With English active this yields "You have no friend now from your contacts".
		case 891:
			return getText(644) + " from your contacts";
		// Same nested lookup as 891. With English active this yields "You have no friend now on
		// Facebook".
		case 892:
			return getText(644) + " on Facebook";
		case 893:
			return "Noone is online around here";
		case 894:
			return "Open";
		case 895:
			return "Are you sure to reload ? This may take a while !";
		case 896:
			return "Can't not find this name";
		case 897:
			return "Can't access to phone contact ! Please enable this feature in phone setting !";
		case 898:
			return "Post wall successfully !";
		case 900:
			return "You received 1 gift boxes from %s";
		case 901:
			return "You have %s gift boxes";
		case 902:
			return "This action will clear all your gift boxes. Are you sure?";
		case 903:
			return "Send gift to friend";
		case 904:
			return "I have sent you a gift, log in iWin Online to receive.";
		case 905:
			return "Send request to your friends";
		case 906:
			return "I am running out of WIN. Please send me gift box.";
		case 907:
			return "Accept to send gift";
		case 908:
			return "I have sent you a gift, log in iWin Online to receive.";
		case 909:
			return "Accept gift";
		case 910:
			return "I have received your gift. Thank you!";
		case 911:
			return "Open gift boxes";
		case 912:
			return "You have %s times to open gift boxes";
		case 913:
			return "Bet all";
		case 914:
			return "You're out of request times";
		case 915:
			return "GPS is not enabled. Do you want to go to settings menu?";
		case 916:
			return "Win";
		case 917:
			return "Time left: ";
		case 918:
			return "Ask gifts";
		case 919:
			return "Recent chat";
		case 920:
			return "Pull down to refesh";
		case 921:
			return "Pull up to read more";
		case 922:
			return "Open your gift boxes to get suprises inside.";
		case 923:
			return "y";
		case 924:
			return "m";
		case 925:
			return "d";
		case 926:
			return "hr";
		case 927:
			return "min";
		case 928:
			return "sec";
		case 929:
			return "Chat";
		case 930:
			return "Read more...";
		case 931:
			return "I agree to the ";
		case 932:
			return "Terms of Use ";
		case 933:
			return "of iWin";
		case 944:
			return "This phone number is the proof for you to receive benefits and rewards from iWin Online. Please type correctly.";
		case 945:
			return "- Note: ";
		case 946:
			return "Load fail !";
		case 947:
			return "Gift request sent!";
		case 948:
			return "Transfer Win unsuccessfully ! Please try again !";
		case 949:
			return "Join now at http://gameportal.example/";
		case 950:
			return "Any comments, please mail to the address : % \nsubject :";
		case 951:
			return "Sent you gift box";
		case 952:
			return "Raise: ";
		case 953:
			return "Raise maximum";
		case 954:
			return "Can't fire the eaten card!";
		case 955:
			return "Can't change rummy!";
		case 956:
			return "Can't break this rummy!";
		case 957:
			return "Ù Khan";
		case 958:
			return "Killer 13S Solo";
		case 959:
			return "Unselect";
		case 960:
			return "Choose character";
		case 961:
			return "You have no character!";
		case 962:
			return "Create new character";
		case 963:
			return "Character name";
		case 964:
			return "You can choose another avatar or keep default avatar";
		case 965:
			return "Choose avatar";
		case 966:
			return "Cannot share on your Facebook. Please try again.";
		case 967:
			return "Do you want to share";
		case 968:
			return "Xam";
		case 969:
			return "Result";
		case 970:
			return "Do you want to xam?";
		case 971:
			return "Xam";
		case 972:
			return "Unable to send SMS on your device!";
		case 973:
			return "Unable to make calls on your device!";
		case 974:
			return "Methods used to top up";
		case 975:
			return "Card";
		// Id 395 is looked up again in the active language. With English active this builds "Topup
		// Win by ", and the trailing space is kept for whatever is appended after it.
		case 976:
			return "Topup " + getText(395)+ " by ";
		// If filled with String.format, %d accepts only an integral number, and a string argument
		// throws IllegalFormatConversionException. The same applies to 1009.
		case 977:
			return "Successfully updated %d more games!";
		case 978:
			return "Oops! No games to update right now!";
		case 979:
			return "Are you sure you want to lose?";
		case 980:
			return "Catte";
		case 981:
			return "Price";
		case 982:
			return "Select the type of items to be purchased";
		case 983:
			return "Fold";
		case 984:
			return "Bet";
		case 985:
			return "Stock";
		case 986:
			return "Trading room";
		case 987:
			return "My stocks";
		case 988:
			return "Ratio";
		case 989:
			return "Buy stocks";
		case 990:
			return "Number";
		case 991:
			return "stock(s)";
		// Two %s markers are filled in order. For example, "5" and "stock(s)" give "You have
		// bought 5 stock(s)!".
		case 992:
			return "You have bought %s %s!";
		case 993:
			return "Failure";
		case 994:
			return "Total value";
		case 995:
			return "Country";
		case 996:
			return "Value";
		case 997:
			return "Dividend";
		case 998:
			return "Get dividend";
		case 999:
			return "Eliminated";
		case 1000:
			return "Bet";
		case 1001:
			return "My bet";
		case 1002:
			return "OWNER";
		case 1003:
			return "VISITOR";
		case 1004:
			return "Ticket(s)";
		case 1005:
			return "End";
		case 1006:
			return "You bet";
		case 1007:
			return "ticket";
		case 1008:
			return "Waiting";
		case 1009:
			return "You may only buy a maximum of %d";
		case 1010:
			return "Draw";
		case 1011:
			return "Received";
		case 1012:
			return "Bet stars";
		case 1013:
			return "Change avatar";
		case 1014:
			return "Roll dice get rich";
		case 1015:
			return "Do you want to buy this avatar?";
		case 1016:
			return "Buy avatar successful!";
		case 1017:
			return "win";
		case 1018:
			return "You have no stars, do you want to get more?";
		case 1019:
			return "Your Win";
		case 1020:
			return "You have run out of Win!";
		case 1021:
			return "Can't buy avatar after starting game";
		case 1022:
			return "Can't buy avatar";
		case 1023:
			return "Login with";
		case 1024:
			return "An error occurs during authentication, you may want to try again?";
		case 1025:
			return "Get Win";
		case 1026:
			return "Box";
		case 1027:
			return "Cake";
		case 1028:
			return "You're not eligible to receive bonus";
		case 1029:
			return "Received";
		case 1030:
			return "Pending";
		case 1031:
			return "Out of time";
		case 1032:
			return "Independence Day congratulations";
		case 1033:
			return "Collect full flags to bring win prize";
		case 1034:
			return "Congratulations!\nTap to receive reward";
		case 1035:
			return "You're in no condition\nto obtain flag !";
		}
		// Reached only for ids with no case above, because every case returns directly. Such ids
		// get the getLabel text even when English is active.
		return getLabel(resId);
	}

}
