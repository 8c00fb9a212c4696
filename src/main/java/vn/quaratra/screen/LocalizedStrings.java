/*
 * Turns a numeric message id into display text for the language the engine reports as its default.
 * getText first calls refreshLanguage on the game manager, then reads
 * AbstractScreen.getDefaultLanguage(), and sends Language.vi to getVietnameseText and any other
 * language to getEnglishText. The English table passes any id it has no case for on to the
 * Vietnamese table, and that table yields an empty string for ids it has no case for. A few
 * entries are built on each call from design width or height, a scale factor, the device model, or
 * other ids fetched again through getText. getLanguage repeats the same refresh-then-read steps,
 * so callers can branch on the same value that getText uses.
 */
package vn.quaratra.screen;

import vn.me.engine.platform.Platform;
import vn.me.engine.ui.AbstractScreen;
import vn.me.engine.ui.Language;
import vn.lanbevan.iwin.GameController;

/**
 * Maps integer text ids to user-facing strings for the active language. All members are static.
 * getText hands the same id to either getVietnameseText or the English table, so one id has to mean the
 * same message in both languages.
 */
public final class LocalizedStrings
{

	// Vietnamese texts come from getVietnameseText, all others from the English table below
	public static String getText(final int resId)
	{
		// Runs before the language is read on the next line, so whatever refreshLanguage does to
		// the language state is already done when a table is picked. It runs on every lookup. It
		// runs again inside the lookups made by entries 891, 892 and 976, because those call
		// getText rather than a private table, so one request for such an entry triggers it twice.
		GameController.gameManager.refreshLanguage();
		// Any language other than Language.vi takes the English path. That path itself falls back
		// to getVietnameseText for ids it has no case for.
		return AbstractScreen.getDefaultLanguage()==Language.vi?getVietnameseText(resId):getEnglishText(resId);
	}
	
	/**
	 * Does the same two steps as getText, in the same order, so the Language returned matches the
	 * one a getText call at that moment would use to choose its table. A caller comparing the
	 * result with Language.vi can predict which table answers: equal means getVietnameseText, and
	 * anything else means the English table with its Vietnamese fallback.
	 */
	public static Language getLanguage()
	{
		GameController.gameManager.refreshLanguage();
		// The class has no fields, so nothing is cached here. Two calls separated by a language
		// change return different values, and text a caller fetched before the change stays in the
		// old language until it is fetched again.
		return AbstractScreen.getDefaultLanguage();
	}
	
	/**
	 * English table keyed by id. Ids have no fixed range. Any id without a case here, such as 439,
	 * 526 to 537, 572 to 599, anything above 1035 or any negative value, falls through to
	 * getVietnameseText, so the caller gets whatever that returns rather than an exception.
	 */
	private static String getEnglishText(final int resId)
	{
		// Each case ends in its own return, so control never falls from one case into the next and
		// no break is needed; the order of the cases does not affect which text comes back. Java
		// rejects duplicate case labels at compile time, so an id can have at most one English
		// entry.
		switch (resId)
		{
		// Ids are plain labels, not array positions. Gaps in the numbering cost nothing, and a new
		// id can go anywhere without shifting existing ones.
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
		// The trailing space is part of the stored text. The Vietnamese entry for 7 also ends in a
		// space, so anything concatenated directly after this label keeps one space of separation
		// in either language.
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
		// The minimum of 4 is written into the text here and in the Vietnamese entry for 13. No
		// constant in this class ties it to a length check, so the message and any code that
		// enforces the length have to be kept equal by hand.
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
		// Returns the words with no trailing space, while 410 and 418 return the same words
		// followed by a space. In English, appending the number 5 directly gives "You only have5"
		// from this id but "You only have 5" from 410, so the spacing a caller gets depends on
		// which of the three ids it picks.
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
		case 27:
			return "Buy %s successfully";
		// Carries one %s slot, and the Vietnamese entry for 27 carries one too, so a caller
		// supplies one argument whichever table answers. A translation that added or dropped a
		// slot would break callers that format this text.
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
		case 56:
			return " constant";
		// The leading space belongs to the text. When this fragment is concatenated after another
		// string, that space separates the two words, and trimming it would fuse them. The
		// Vietnamese entry for 56 also starts with a space, so the join behaves the same in both
		// languages.
		case 57:
			return "Continue";
		case 58:
			return "Chinese Chess";
		case 59:
			return "Chess";
		// Ends with a colon and a space, as does the Vietnamese entry for 60. A value concatenated
		// straight after it, such as 500, reads "Betting: 500" without the caller adding a
		// separator.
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
		// These characters are written literally in the source, while getVietnameseText spells its
		// non-ASCII text as Unicode escapes. The literal form depends on the compiler reading this
		// file in the encoding it was saved in. With a mismatched encoding, entries such as 81,
		// 82, 695 and 957 would come out garbled while the escaped table would not.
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
		// Ids 94 and 95 give the same English word, but their Vietnamese entries are different
		// strings, so the two ids cannot be merged without changing what Vietnamese users see. The
		// same holds for other repeated English texts such as 31 and 99, or 109 and 112.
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
		// Ends in a space, as does the Vietnamese entry for 131. Text concatenated after it, such
		// as a name or a count, starts one space after the last word rather than touching it.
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
		// Trailing space in both languages. Concatenating a sender name directly gives "You have
		// message from" plus one space plus the name, with no separator for the caller to add.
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
		// Returns one long line with the steps numbered inline, while the Vietnamese entry for 167
		// separates its steps with newline characters. Code that lays this text out gets one shape
		// or the other depending on the active language, so it has to handle both unbroken and
		// pre-broken text.
		case 167:
			return "How to sign up to play iWin Online: 1 Select Menu -> Register. 2.Input want to register your account name into the Name box. 3.Input password registered in the Password box 4.Input password registered in the Reenter password box";
		case 168:
			return "Invite";
		case 169:
			return "Invite player";
		case 170:
			// Evaluated on each call, not stored. The Vietnamese table holds the same platform
			// query for 170, so this id yields the same device model string in either language. It
			// is the only English entry whose characters are not written anywhere in this class.
			// If getModel() returned null, that null would reach the caller unchanged.
			return Platform.instance.getDeviceInfo().getModel();
		case 171:
			return "Join";
		case 172:
			return "Join board...";
		case 173:
			return "Join board with password..";
		case 174:
			return "Send";
		case 175:
			// Chooses by AbstractScreen.designHeight with a strict test: above 320 gives the full
			// word, 320 or less gives the single letter. A design height of 480 yields "points",
			// while exactly 320 yields "p". The Vietnamese entry for 175 tests designWidth
			// instead.
			return  AbstractScreen.designHeight>320? "points": "p";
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
		// getVietnameseText has no case for 194. With Vietnamese active, getText(194) therefore
		// ends in the default branch and returns an empty string, while English returns ": lose".
		// A caller concatenating this id adds nothing at all in Vietnamese.
		case 194:
			return ": lose";
		case 195:
			return "Connection lost. Do you want to reconnect?";
		// Ends in a space, unlike 185, which has the same word without one; the Vietnamese entry
		// for 196 also ends in a space. A value concatenated after it, such as 7, gives "Level 7".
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
		// The multiple is spelled as a word here and as a digit in the Vietnamese entry for 201.
		// Both are fixed text, so nothing in this class follows a change to the rule the message
		// states.
		case 201:
			return "Your win must be five times bet Win.";
		// A single symbol that is also the exact Vietnamese entry for 202, so this marker looks
		// identical whichever language is active.
		case 202:
			return "$";
		case 203:
			return "More games";
		case 204:
			return "You must beat pair 2!";
		case 205:
			return "Male";
		// The figure 1000 is fixed text and appears in the Vietnamese entry for 206 as well.
		// Changing the amount means editing both strings.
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
		// Begins with a space and ends with a period. It fits as the tail of a sentence when
		// concatenated after another string, and the Vietnamese entry for 272 also begins with a
		// space, so the join is the same in both languages.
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
		// The limits in this sentence, 3 times and 5 minutes, are literal text and are repeated in
		// the Vietnamese entry for 311. No value from elsewhere is inserted, so both strings must
		// be edited together if the limits change.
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
		// Starts with a period and a space, as does the Vietnamese entry for 322. Concatenated
		// after a clause, it first closes that clause and then starts its own sentence.
		case 322:
			return ". Set max Win.";
		// "Bet" is also the English text of 318, 487, 498, 713, 802, 811, 984 and 1000. The ids
		// stay distinct because their Vietnamese entries are not all the same string. A caller has
		// to use the id meant for its context, not any id whose English happens to match.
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
		// These English names do not depend on screen size, while the Vietnamese entries for 356
		// and 357 switch to a short form when designWidth is 240 or less. Ids 715 and 716 carry
		// the same two English names in the opposite order: 715 matches 357, and 716 matches 356.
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
		// Ids 396 and 397 differ only in capitalisation in English, and their Vietnamese entries
		// are identical strings. The distinction between the two exists only in the English table.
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
		// The ratio in parentheses is fixed text. It is identical in 458 and 464 and in their
		// Vietnamese entries, and nothing in this class computes it, so changing the ratio means
		// editing four strings.
		case 458:
			return "Buy number 00-99 (1 win 90)";
		case 459:
			return "Buy number";
		// The 500 limit is literal text here and in the Vietnamese entry for 460. Any code
		// enforcing the limit is not tied to this string.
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
		// Ends in a space, as does the Vietnamese entry for 469. A number concatenated directly
		// after it reads "No. 12" rather than "No.12".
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
		// Colon, then a trailing space, in both languages. A value concatenated after it, such as
		// 300, reads "You have : 300" in English.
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
		// Trailing space here and in the Vietnamese entry for 499. A minimum amount concatenated
		// after it keeps one space of separation.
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
		// The 100kb figure is literal here and in the Vietnamese entry for 513, and 512 names the
		// accepted formats the same way. No size or format check reads these strings.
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
		// Ids 541 and 542, between 540 and 543, and 545, after 544, have no English case. All
		// three are answered by getVietnameseText, which has entries for them, so English users
		// see that text for these ids.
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
		// Id 566 has no case in this table or in getVietnameseText, so getText(566) returns an
		// empty string in both languages rather than failing.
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
		// Player counts map onto ids only through these fixed labels: counts 3 and 4 are ids 256
		// and 257, while 5 and 6 jump to ids 601 and 602. Arithmetic on the id cannot step across
		// that gap. The Vietnamese entries for the four ids follow the same wording pattern.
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
		// Ids 613 to 615 repeat the hand names of 558 to 560. In the Vietnamese table the two
		// ranges are identical strings, while in English 559 says "Mid hand" and 614 says "Middle
		// hand". A caller using either range gets the same Vietnamese text.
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
		// Ids 628 and 629 have no case in either table, so both resolve to the empty string from
		// the Vietnamese default branch.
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
		// This all-capitals form and the mixed-case 869 give the same two English words. The
		// Vietnamese 643 is this same capitalised English phrase, while the Vietnamese 869
		// differs, so the two ids diverge only when Vietnamese is active.
		case 643:
			return "WIN FREE";
		// Also the prefix of ids 891 and 892, which fetch it through getText. Rewording this entry
		// changes those two messages as well, and each of them must still read correctly with the
		// new wording placed in front of its suffix.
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
		// Ids 650 to 659 have no English case, so English lookups for them get the Vietnamese
		// entries through the fallback at the end of this method.
		case 660:
			return "List";
		case 661:
			return "Invited";
		case 662:
			return "Request";
		case 663:
			return "History";
		// Ids 664 and 665 fit around a name: 664 ends in a space and 665 begins with one.
		// Concatenating 664, a name and 665 leaves exactly one space on each side of the name. 666
		// also begins with a space, so it can follow a name directly. The Vietnamese entries for
		// all three have the same spacing.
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
		// Ids 672 and 680 have no English case but do have Vietnamese ones, so English users
		// receive the Vietnamese text for those two ids.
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
			// Chooses by designHeight with a strict test at 320. A 480-high design gets the longer
			// button text, and a 320-high design gets the shorter label. The Vietnamese 690 tests
			// designWidth at or below 320 and lists its branches in the opposite order.
			return AbstractScreen.designHeight>320? "Login with FACEBOOK" : "Nick FACEBOOK";
		case 691:
			return "OR";
		case 692:
			return "Copyright @ 2014 www.gameportal.example";
		case 693:
			// Uses the same designHeight test as 690. The short branch stops after "account", so
			// on small designs the identifier named by the wider branch is not shown at all, not
			// merely abbreviated.
			return AbstractScreen.designHeight>320? "You can login with account ID idportal.example" : "You can login with account";
		case 694:
			// Strict test again, so a designHeight of exactly 320 takes the short label and 321
			// takes the question. Both branches are literals, so the comparison is the only work
			// done.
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
		case 700:
			// Branches on GameController.screenScaleY, not on a design size. A value of 1 or more
			// returns the sentences on one line, and anything smaller returns the same words with
			// a newline before the second sentence. With screenScaleY at 0.75 the caller receives
			// two lines. The Vietnamese 700 branches on GameController.scale in the same way.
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
		// Id 710 has no case in either table, so it comes back empty in both languages.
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
			// The single letter is used when designHeight is 320 or less: a 240-high design gets
			// "R" and a 480-high one gets "Room". 737 makes the same choice between "B" and
			// "Board", so the two labels always take the same form on a given design.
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
		// Same English text as 702, and the Vietnamese entries for 702 and 742 are identical as
		// well, so the two ids are interchangeable in both languages.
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
		// Ids 786 and 787 are the two halves of one question. 786 ends with a space and 787 starts
		// with one, so a name concatenated between them has a space on each side. Their Vietnamese
		// entries are split with the same spacing.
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
		// Id 822 has no English case, so an English lookup for it returns the Vietnamese entry.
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
		// Ids 845 to 847 repeat the English of 842 to 844 word for word. In Vietnamese, 845 and
		// 846 differ from 842 and 843, while 847 is the same string as 844. Only 844 and 847 are
		// interchangeable in both languages.
		case 845:
			return "I win this match!";
		case 846:
			return "I lose this match!";
		case 847:
			return "It's a draw!";
		case 848:
			return "Lieng";
		// Two %s slots in a fixed order: the quoted text first, then the destination. The
		// Vietnamese 849 has its two slots in the same order, so one argument order fills both;
		// swapping the arguments would put the destination inside the quotes.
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
		// Contains a newline between the two words, so the returned text spans two lines, and the
		// Vietnamese 862 is split the same way. 778 and 870 also embed a newline in both tables.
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
		// Holds the same two words as 869 with a newline between them. Single-line or two-line
		// text is chosen by which id is requested, not by any screen test.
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
		// Ids 887 to 889, 900, 901 and 912 each carry one %s, and each Vietnamese counterpart
		// carries one too, so a single argument fills the slot in either language. Where the slot
		// sits in the sentence differs from id to id and between the languages, so callers cannot
		// assume it is at the start.
		case 887:
			return "%s friends sent you requests";
		case 888:
			return "You received %s gift boxes";
		case 889:
			return "You have gift request from %s";
		case 890:
			return "Choose who you want to invite , the requests will be sent after you quit this screen";
		case 891:
			// Goes through getText, not getEnglishText, so the prefix is chosen by a fresh
			// language check. With English still active it resolves to English 644, and the result
			// is "You have no friend now from your contacts". The English 644 case returns a
			// literal, so this path cannot loop.
			return getText(644) + " from your contacts";
		case 892:
			// Built the same way as 891 with a different suffix. With English active it is the
			// English 644 text followed by this suffix literal, and it is rebuilt on every call.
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
		// Id 899 has no case in either table, so it resolves to the empty string.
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
		// Ids 923 to 928 are short unit labels of one to three letters. The Vietnamese entries for
		// 926, 927 and 928 use different abbreviations, so a layout sized to one language's labels
		// may not fit the other's.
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
		// Ids 934 to 943 lie between 933 and 944 with no case in either table, so each of them
		// comes back as an empty string in both languages.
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
		case 976:
			// Builds "Topup " + getText(395) + " by " on every call. getText(395) re-checks the
			// language, so with English active the middle word is English 395 and the result is
			// "Topup Win by ". English 395 returns a literal, so nothing loops back here.
			return "Topup " + getText(395)+ " by ";
		// Uses %d, not %s, and the Vietnamese 977 uses %d too. If the text is filled with
		// String.format, the argument must be an integral type such as Integer; passing a String
		// raises IllegalFormatConversionException.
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
		// Two %s slots, and the Vietnamese 992 also has two. Both languages take the arguments in
		// the order the caller supplies them.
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
		// Ids 1002 and 1003 are upper case in both tables. The casing is part of the stored text,
		// not applied by a caller.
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
		// Another %d slot, and the Vietnamese 1009 has one too, so the same integral argument
		// fills it in either language.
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
		// Contains a newline between the greeting and the instruction, as does the Vietnamese
		// 1034; 1035 is split the same way in both tables.
		case 1034:
			return "Congratulations!\nTap to receive reward";
		// The highest id this table handles. Any larger id, for example 1036, falls past the
		// switch to getVietnameseText, whose highest case is also 1035, and so yields an empty
		// string.
		case 1035:
			return "You're in no condition\nto obtain flag !";
		}
		// Reached only for ids with no case above, because every case returns directly. Such ids
		// get the getVietnameseText text even when English is active.
		return getVietnameseText(resId);
	}

    /**
     * Vietnamese text for a string id; some entries depend on the screen width or scale.
     * Unknown ids give an empty string.
     */
    private static String getVietnameseText(int id) {
        // Declared without a value. Java's definite-assignment rule accepts the return at the end
        // because every case, and the default, assigns s before its break. A new case that reached
        // its break without assigning s would not compile, so an empty result can come only from
        // the default branch.
        String s;
        // Unlike the English table, these cases assign and then break instead of returning, so all
        // paths meet at the single return at the end. A missing break would let control fall into
        // the next case and overwrite s with that case's text.
        switch (id) {
            case 0:
                s = "S\u1ed1 \u0111i\u1ec7n tho\u1ea1i d\u00f9ng \u0111\u1ec3 l\u1ea5y m\u1eadt kh\u1ea9u";
                break;
            case 1:
                s = "T\u00ean mu\u1ed1n l\u1ea5y l\u1ea1i m\u1eadt kh\u1ea9u :";
                break;
            case 2:
                s = "H\u01b0\u1edbng d\u1eabn ch\u01a1i";
                break;
            case 3:
                s = "Th\u00f4ng tin";
                break;
            case 4:
                s = "Ch\u1ea5p nh\u1eadn";
                break;
            case 5:
                s = "T\u00e0i kho\u1ea3n c\u1ee7a b\u1ea1n ch\u01b0a \u0111\u01b0\u1ee3c k\u00edch ho\u1ea1t. B\u1ea1n c\u00f3 mu\u1ed1n k\u00edch ho\u1ea1t ngay b\u00e2y gi\u1edd kh\u00f4ng?";
                break;
            case 6:
                s = "K\u1ebft b\u1ea1n";
                break;
            case 7:
                s = "Th\u00eam b\u1ea1n ";
                break;
            case 8:
                s = "\u0110\u00e3 g\u1eedi y\u00eau c\u1ea7u k\u1ebft b\u1ea1n";
                break;
            case 9:
                s = "B\u1ea1n v\u1eeba g\u1eedi tin. Xin ch\u1edd gi\u00e2y l\u00e1t \u0111\u1ec3 c\u00f3 th\u1ec3 g\u1eedi th\u00eam m\u1ed9t tin n\u1eefa.";
                break;
            case 10:
                s = "\u0110ang th\u00eam... ";
                break;
            case 11:
                s = "\u0110\u1ecba ch\u1ec9";
                break;
            case 12:
                s = "B\u1ea1n hi\u1ec7n c\u00f3:";
                break;
            case 13:
                s = "B\u1ea1n ph\u1ea3i nh\u1eadp \u00edt nh\u1ea5t 4 k\u00fd t\u1ef1";
                break;
            case 14:
                s = "S\u1ed1 Win";
                break;
            case 15:
                s = "Tr\u1ea3 l\u1eddi";
                break;
            case 16:
                s = "B\u1ea1n c\u00f3 mu\u1ed1n t\u1eeb ch\u1ed1i t\u1ea5t c\u1ea3 c\u00e1c l\u1eddi m\u1eddi ti\u1ebfp theo kh\u00f4ng?";
                break;
            case 17:
                s = "Ch\u01a1i ngay";
                break;
            case 18:
                s = "Avatar";
                break;
            case 19:
                s = "Tr\u1edf v\u1ec1";
                break;
            case 20:
                s = "B\u00e0i C\u00e0o";
                break;
            case 21:
                s = "B\u1ea1n ch\u1ec9 c\u00f3 ";
                break;
            case 22:
                s = "B\u00e0n";
                break;
            case 23:
                s = "B\u1ea1n kh\u00f4ng th\u1ec3 s\u1eb5n s\u00e0ng do v\u00e1n c\u00f2n \u0111ang ch\u01a1i";
                break;
            case 24:
                s = "B\u1ea1n kh\u00f4ng ph\u00e1 ph\u1ecfm. \u0110\u1ed5i ph\u1ecfm n\u1ebfu c\u00f3!";
                break;
            case 25:
                s = "Game c\u1ea7n m\u1edf tr\u00ecnh duy\u1ec7t web. H\u00e3y tho\u00e1t game n\u1ebfu nh\u01b0 kh\u00f4ng th\u1ea5y hi\u1ec3n th\u1ecb trang web.";
                break;
            case 26:
                s = "Mua";
                break;
            case 27:
                s = "Mua %s th\u00e0nh c\u00f4ng";
                break;
            case 28:
                s = "L\u1eddi m\u1eddi k\u1ebft b\u1ea1n";
                break;
            case 29:
                s = "Giao d\u1ecbch th\u00e0nh c\u00f4ng!";
                break;
            case 30:
                s = "G\u1ecdi tr\u1ee3 gi\u00fap";
                break;
            case 31:
                s = "Th\u00f4i";
                break;
            case 32:
                s = "B\u1ea1n kh\u00f4ng th\u1ec3 nh\u1eadn l\u1eddi m\u1eddi. H\u00e3y t\u1ea3i phi\u00ean b\u1ea3n \u0111\u1ea7y \u0111\u1ee7 m\u1edbi nh\u1ea5t.";
                break;
            case 33:
                s = "Kh\u00f4ng th\u1ec3 v\u00e0o b\u00e0n n\u00e0y";
                break;
            case 34:
                s = "Kh\u00f4ng th\u1ec3 \u0111\u00e1nh";
                break;
            case 35:
                s = "Kh\u00f4ng th\u1ec3 g\u1edfi tin nh\u1eafn \u0111\u0103ng k\u00fd. Xin ki\u1ec3m tra l\u1ea1i t\u00e0i kho\u1ea3n !";
                break;
            case 36:
                s = "B\u1ea1n kh\u00f4ng th\u1ec3 s\u1eb5n s\u00e0ng do b\u00e0n \u0111ang ch\u01a1i.";
                break;
            case 37:
                s = "B\u1ea1n ch\u1ec9 \u0111\u01b0\u1ee3c \u0111\u00e1nh m\u1ed9t l\u00e1.";
                break;
            case 38:
                s = "Car\u00f4";
                break;
            case 39:
                s = "\u0110\u1ed5i";
                break;
            case 40:
                s = "\u0110\u1ed5i m\u1eadt kh\u1ea9u th\u00e0nh c\u00f4ng";
                break;
            case 41:
                s = "\u0110\u1ed5i M\u1eadt Kh\u1ea9u";
                break;
            case 42:
                s = "\u0110ang g\u1eedi th\u00f4ng tin n\u1ea1p win...";
                break;
            case 43:
                s = "N\u1ea1p win th\u00e0nh c\u00f4ng!";
                break;
            case 44:
                s = "Chat";
                break;
            case 45:
                s = "T\u1eaft chat";
                break;
            case 46:
                s = "B\u1eadt chat";
                break;
            case 47:
                s = "Ch\u1ea5p nh\u1eadn t\u1ea5t c\u1ea3";
                break;
            case 48:
                s = "Chi\u1ebfu t\u01b0\u1edbng";
                break;
            case 49:
                s = "X\u00f3a d\u1eef li\u1ec7u";
                break;
            case 50:
                s = "\u0110\u00f3ng";
                break;
            case 51:
                s = "G\u00f3p \u00fd";
                break;
            case 52:
                s = "Xong";
                break;
            case 53:
                s = "C\u00e0i \u0111\u1eb7t ph\u00edm";
                break;
            case 54:
                s = "Kh\u00f4ng th\u1ec3 k\u1ebft n\u1ed1i t\u1edbi m\u00e1y ch\u1ee7, vui l\u00f2ng ch\u1ecdn m\u00e1y ch\u1ee7 kh\u00e1c.";
                break;
            case 55:
                s = "\u0110ang k\u1ebft n\u1ed1i...";
                break;
            case 56:
                s = " kh\u00f4ng \u0111\u1ed5i";
                break;
            case 57:
                s = "Ti\u1ebfp t\u1ee5c";
                break;
            case 58:
                s = "C\u1edd T\u01b0\u1edbng";
                break;
            case 59:
                s = "C\u1edd Vua";
                break;
            case 60:
                s = "C\u01b0\u1ee3c: ";
                break;
            case 61:
                s = "K\u00edch th\u01b0\u1edbc hi\u1ec7n t\u1ea1i: ";
                break;
            case 62:
                s = "B\u1ecf qua t\u1ea5t c\u1ea3";
                break;
            case 63:
                s = "Ch\u1ee9c n\u0103ng m\u1eddi ch\u01a1i";
                break;
            case 64:
                s = "Ng\u00e0y";
                break;
            case 65:
                s = "Ch\u1ebf \u0111\u1ed9 rung";
                break;
            case 66:
                s = "B\u1ea1n ch\u1eafc ch\u1eafn mu\u1ed1n x\u00f3a?";
                break;
            case 67:
                s = "X\u00f3a";
                break;
            case 68:
                s = "X\u00f3a h\u1ebft";
                break;
            case 69:
                s = "C\u00e0i \u0111\u1eb7t tr\u00f2 ch\u01a1i";
                break;
            case 70:
                s = "X\u00f3a b\u1ea1n";
                break;
            case 71:
                s = "X\u00f3a b\u1ea1n th\u00e0nh c\u00f4ng";
                break;
            case 72:
                s = "Ho\u1ea1t \u0111\u1ed9ng";
                break;
            case 73:
                s = "\u0110ang x\u00f3a...";
                break;
            case 74:
                s = "Kh\u00f4ng th\u1ec3 x\u00f3a ng\u01b0\u1eddi n\u00e0y";
                break;
            case 75:
                s = "T\u1eeb ch\u1ed1i";
                break;
            case 76:
                s = "R\u00fat b\u00e0i";
                break;
            case 77:
                s = "V\u1eadt ph\u1ea9m c\u1ee7a t\u00f4i";
                break;
            case 78:
                s = "H\u1ea1 b\u00e0i";
                break;
            case 79:
                s = "Chi ti\u1ebft";
                break;
            case 80:
                s = "Nh\u00e0 ph\u00e1t tri\u1ec3n";
                break;
            case 81:
                // Non-ASCII characters in this table are written as Unicode escapes, so the
                // compiler produces the same characters whatever encoding the source file is read
                // with.
                s = "\u00d9";
                break;
            case 82:
                s = "\u00d9 \u0110\u1ec1n";
                break;
            case 83:
                s = "Ch\u00e1y";
                break;
            case 84:
                s = "Ch\u1ecdn 1 l\u00e1 \u0111\u1ec3 \u0111\u00e1nh";
                break;
            case 85:
                s = "Xu\u1ed1ng";
                break;
            case 86:
                s = "Xu\u1ed1ng Nhanh";
                break;
            case 87:
                s = "T\u1ea3i";
                break;
            case 88:
                s = "B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n tho\u00e1t? N\u1ebfu \u0111ang ch\u01a1i b\u1ea1n s\u1ebd b\u1ecb x\u1eed thua.";
                break;
            case 89:
                s = "C\u00f2n nhi\u1ec1u tr\u00f2 ch\u01a1i kh\u00e1c. B\u1ea1n c\u00f3 mu\u1ed1n th\u1eed kh\u00f4ng?";
                break;
            case 90:
                s = "B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n b\u1ecf l\u01b0\u1ee3t?";
                break;
            case 91:
                s = "H\u00f2a: ";
                break;
            case 92:
                s = "B\u1ed1c b\u00e0i";
                break;
            case 93:
                s = "H\u00f2a";
                break;
            case 94:
                s = "\u0102n";
                break;
            case 95:
                s = "\u0102n b\u00e0i";
                break;
            case 96:
                s = "S\u1eeda";
                break;
            case 97:
                s = "C\u1ea3m x\u00fac";
                break;
            case 98:
                s = "Tr\u1ed1ng";
                break;
            case 99:
                s = "K\u1ebft th\u00fac";
                break;
            case 100:
                s = "\u0110\u1ed1i th\u1ee7 \u0111\u00e1nh tr\u01b0\u1edbc.";
                break;
            case 101:
                s = "Ti\u1ebfng Anh";
                break;
            case 102:
                s = "Vui l\u00f2ng nh\u1eadp nick mu\u1ed1n \u0111\u0103ng k\u00fd";
                break;
            case 103:
                s = "B\u1ea1n ph\u1ea3i nh\u1eadp m\u1eadt kh\u1ea9u";
                break;
            case 104:
                s = "N\u1ea1p win th\u1ea5t b\u1ea1i! Vui l\u00f2ng th\u1eed l\u1ea1i ho\u1eb7c li\u00ean h\u1ec7 v\u1edbi ch\u00fang t\u00f4i \u0111\u1ec3 \u0111\u01b0\u1ee3c h\u01b0\u1edbng d\u1eabn.";
                break;
            case 105:
                s = "L\u1ed7i";
                break;
            case 106:
                s = "L\u1ed7i! Ch\u00fa \u00fd : Phi\u00ean b\u1ea3n n\u00e0y ch\u1ec9 d\u00e0nh ri\u00eang cho m\u1ea1ng Viettel.";
                break;
            case 107:
                s = "\u0110\u0103ng k\u00fd th\u1ea5t b\u1ea1i";
                break;
            case 108:
                s = "S\u1ef1 ki\u1ec7n";
                break;
            case 109:
                s = "Tho\u00e1t";
                break;
            case 110:
                s = "Kb, b\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t kh\u1ecfi \u1ee9ng d\u1ee5ng kh\u00f4ng?";
                break;
            case 111:
                s = "R\u1eddi b\u00e0n";
                break;
            case 112:
                s = "Tho\u00e1t ngang";
                break;
            case 113:
                s = "Kinh nghi\u1ec7m";
                break;
            case 114:
                s = "\u0110\u00e1nh";
                break;
            case 115:
                s = "\u0110\u00e1nh b\u00e0i";
                break;
            case 116:
                s = " \u0111\u00e1nh tr\u01b0\u1edbc";
                break;
            case 117:
                s = " \u0111i tr\u01b0\u1edbc.";
                break;
            case 118:
                s = "B\u1ea1n ph\u1ea3i \u0111\u00e1nh qu\u00e2n 2 tr\u01b0\u1edbc!";
                break;
            case 119:
                s = "\u0110T";
                break;
            case 120:
                s = "T\u1edbi tr\u1eafng";
                break;
            case 121:
                s = "Qu\u00ean m\u1eadt kh\u1ea9u";
                break;
            case 122:
                s = "G\u1ea7n \u0111\u00e2y";
                break;
            case 123:
                s = "M\u00ecnh \u0111i tr\u01b0\u1edbc";
                break;
            case 124:
                s = "Nh\u1eadp m\u1eadt kh\u1ea9u cho b\u00e0n";
                break;
            case 125:
                s = "B\u1ea1n b\u00e8";
                break;
            case 126:
                s = "\u0110\u00e3 g\u1eedi y\u00eau c\u1ea7u k\u1ebft b\u1ea1n !";
                break;
            case 127:
                s = "Danh s\u00e1ch b\u1ea1n b\u00e8";
                break;
            case 128:
                s = "H\u1ecd t\u00ean";
                break;
            case 129:
                s = "Chat trong b\u00e0n";
                break;
            case 130:
                s = "Kh\u00f4ng th\u1ec3 m\u1eddi th\u00eam";
                break;
            case 131:
                s = "V\u00e1n \u0111ang ch\u01a1i ! Xin ch\u1edd ";
                break;
            case 132:
                s = "Vui l\u00f2ng x\u1ebfp b\u00e0i";
                break;
            case 133:
                s = "Binh xong r\u1ed3i nh\u00e9 !";
                break;
            case 134:
                s = "Chuy\u1ec3n Win";
                break;
            case 135:
                s = "Tr\u00f2 ch\u01a1i";
                break;
            case 136:
                s = "V\u00e1n h\u00f2a.";
                break;
            case 137:
                s = "\u0111\u00e3 \u0111\u01b0\u1ee3c ng\u01b0\u1eddi kh\u00e1c s\u1eed d\u1ee5ng. Xin ch\u1ecdn t\u00ean kh\u00e1c.";
                break;
            case 138:
                s = "Tr\u00f2 ch\u01a1i s\u1eed d\u1ee5ng:";
                break;
            case 139:
                s = "Nh\u1eadp th\u00f4ng tin th\u1ebb:";
                break;
            case 140:
                s = "Gi\u1edbi";
                break;
            case 141:
                s = "Nh\u1eadn";
                break;
            case 142:
                s = "B\u1ea1n ph\u1ea3i s\u1eed d\u1ee5ng s\u1ed1 \u0111i\u1ec7n tho\u1ea1i \u0111\u0103ng k\u00fd nick n\u00e0y \u0111\u1ec3 l\u1ea5y m\u1eadt kh\u1ea9u.";
                break;
            case 143:
                s = "L\u1ea5y danh s\u00e1ch b\u00e0n..";
                break;
            case 144:
                s = "L\u1ea5y danh s\u00e1ch..";
                break;
            case 145:
                s = "L\u1ea5y danh s\u00e1ch ph\u00f2ng..";
                break;
            case 146:
                s = "B\u1ea1n ch\u01b0a nh\u1eadp t\u00e0i kho\u1ea3n";
                break;
            case 147:
                s = "C\u00e0i \u0111\u1eb7t Win c\u01b0\u1ee3c";
                break;
            case 148:
                s = "Chi\u00eau \u0111\u00e3i";
                break;
            case 149:
                s = "Gi\u1edbi thi\u1ec7u";
                break;
            case 150:
                s = "B\u1ecf cu\u1ed9c";
                break;
            case 151:
                s = "V\u1ec1 ";
                break;
            case 152:
                s = "G\u00f3p \u00fd v\u1edbi admin";
                break;
            case 153:
                s = "\u0110\u1ebfn b\u00e0n";
                break;
            case 154:
                s = "Xin m\u1eddi ch\u1ecdn tr\u00f2 ch\u01a1i";
                break;
            case 155:
                s = "H\u1ea1 Ph\u1ecfm";
                break;
            case 156:
                s = "B\u1ea1n c\u00f3 tin nh\u1eafn t\u1eeb ";
                break;
            case 157:
                s = "G\u1ecdi h\u1ed7 tr\u1ee3";
                break;
            case 158:
                s = "Heo";
                break;
            case 159:
                s = "R\u00fat";
                break;
            case 160:
                s = "S\u1ed1 CMND";
                break;
            case 161:
                s = "B\u1ea1n ph\u1ea3i c\u00f3 1 m\u00e3 s\u1ed1 \u0111\u1ec3 n\u1ea1p.";
                break;
            case 162:
                s = "B\u1ea1n ph\u1ea3i c\u00f3 th\u1ebb c\u00e0o c\u00f3 2 m\u00e3 s\u1ed1 \u0111\u1ec3 n\u1ea1p.";
                break;
            case 163:
                s = "N\u1ebfu \u0111\u00e1nh l\u00e1 n\u00e0y b\u1ea1n s\u1ebd ph\u00e1 ph\u1ecfm";
                break;
            case 164:
                s = "C\u00e0i \u0111\u1eb7t th\u1eddi gian";
                break;
            case 165:
                s = "M\u1eadt kh\u1ea9u (n\u1ebfu c\u00f3)";
                break;
            case 166:
                s = "Th\u00f4ng tin";
                break;
            case 167:
                s = "C\u00e1ch \u0111\u0103ng k\u00fd t\u00e0i kho\u1ea3n ch\u01a1i Gamezone Arena:\n1.Ch\u1ecdn Menu > \u0110\u0103ng k\u00fd.\n2.Nh\u1eadp t\u00ean t\u00e0i kho\u1ea3n mu\u1ed1n \u0111\u0103ng k\u00fd v\u00e0o \u00f4 T\u00ean. \n3.Nh\u1eadp m\u1eadt kh\u1ea9u \u0111\u0103ng k\u00fd v\u00e0o \u00f4 M\u1eadt kh\u1ea9u.\n4.Nh\u1eadp l\u1ea1i m\u1eadt kh\u1ea9u \u0111\u0103ng k\u00fd v\u00e0o \u00f4 Nh\u1eadp l\u1ea1i m\u1eadt kh\u1ea9u.";
                break;
            case 168:
                s = "M\u1eddi";
                break;
            case 169:
                s = "M\u1eddi b\u1ea1n ch\u01a1i";
                break;
            case 170:
                // Not a fixed text. The phone model is asked of the platform on every call, so the
                // result differs between devices and is whatever getModel() returns.
                s = Platform.instance.getDeviceInfo().getModel();
                break;
            case 171:
                s = "V\u00e0o";
                break;
            case 172:
                s = "V\u00e0o b\u00e0n...";
                break;
            case 173:
                s = "V\u00e0o b\u00e0n v\u1edbi m\u1eadt kh\u1ea9u..";
                break;
            case 174:
                s = "G\u1eedi";
                break;
            case 175:
                // Strict test on designWidth: widths above 320 get the long word, and 320 or less
                // get the short form. A 480-wide design gets the long form, and a 320-wide one
                // gets the short form.
                s = AbstractScreen.designWidth > 320 ? "\u0111i\u1ec3m" : "\u0111";
                break;
            case 176:
                s = "\u0110u\u1ed5i..";
                break;
            case 177:
                s = "B\u1ea1n kh\u00f4ng \u0111\u1ee7 Win c\u01b0\u1ee3c.";
                break;
            case 178:
                s = "Ng\u00f4n ng\u1eef";
                break;
            case 179:
                s = "Kh\u00f4ng \u0111\u1ec3 qu\u00e2n heo cu\u1ed1i c\u00f9ng!";
                break;
            case 180:
                s = "\u0110\u1ed5i ph\u1ecfm";
                break;
            case 181:
                s = "ng Tr\u00e1i";
                break;
            case 182:
                s = "<";
                break;
            // The numbered points of this long text are split onto separate lines with newline
            // characters, while the English 183 runs them together on one line.
            case 183:
                s = "Vui l\u00f2ng \u0111\u1ecdc k\u1ef9 c\u00e1c quy \u0111\u1ecbnh d\u01b0\u1edbi \u0111\u00e2y v\u00ec \u0111\u01b0\u1ee3c \u00e1p d\u1ee5ng cho vi\u1ec7c b\u1ea1n s\u1eed d\u1ee5ng Gamezone Arena. \n1. Th\u00f4ng tin c\u00e1 nh\u00e2n: Th\u00f4ng tin c\u00e1 nh\u00e2n c\u1ee7a b\u1ea1n s\u1ebd kh\u00f4ng b\u1ecb ti\u1ebft l\u1ed9 cho b\u1ea5t k\u1ef3 d\u1ecbch v\u1ee5 n\u00e0o kh\u00e1c. \n2. \u0110\u1ed3ng \u00fd s\u1eed d\u1ee5ng: B\u1ea1n \u0111\u1ed3ng \u00fd \u0111\u0103ng k\u00fd v\u00e0o Gamezone Arena t\u1ee9c l\u00e0 b\u1ea1n \u0111\u1ed3ng \u00fd s\u1eed d\u1ee5ng v\u00e0 tu\u00e2n th\u1ee7 c\u00e1c \u0111i\u1ec1u l\u1ec7 do Gamezone Arena \u0111\u01b0a ra. B\u1ea1n \u0111\u1ed3ng \u00fd quy \u0111\u1ed5i \u0111i\u1ec3m( \u0111\u01b0\u1ee3c g\u1ecdi l\u00e0 win ) l\u00e0 \u0111\u01a1n v\u1ecb \u0111\u1ec3 ch\u01a1i trong Gamezone Arena l\u00e0 1 chi\u1ec1u v\u00e0 kh\u00f4ng quy \u0111\u1ed5i ng\u01b0\u1ee3c l\u1ea1i.\n3. T\u1eeb ch\u1ed1i \u0111\u1ea3m b\u1ea3o: Ch\u00fang t\u00f4i kh\u00f4ng \u0111\u1ea3m b\u1ea3o d\u1ecbch v\u1ee5 kh\u00f4ng b\u1ecb gi\u00e1n \u0111o\u1ea1n, kh\u00f4ng c\u00f3 l\u1ed7i, ch\u00ednh x\u00e1c, \u1ed5n \u0111\u1ecbnh v\u1edbi t\u1ea5t c\u1ea3 c\u00e1c y\u1ebft t\u1ed1 r\u1ee7i ro c\u1ee7a n\u00f3 v\u00e0 kh\u00f4ng thu\u1ed9c tr\u00e1ch nhi\u1ec7m c\u1ee7a ch\u00fang t\u00f4i. Ch\u00fang t\u00f4i kh\u00f4ng \u0111\u1ea3m b\u1ea3o m\u1ea5t m\u00e1t t\u00e0i kho\u1ea3n, m\u1eadt kh\u1ea9u c\u1ee7a b\u1ea1n n\u1ebfu b\u1ea1n kh\u00f4ng t\u1ef1 b\u1ea3o m\u1eadt th\u00f4ng tin \u0111\u0103ng nh\u1eadp c\u1ee7a m\u00ecnh.";
                break;
            case 184:
                s = "Quy \u0111\u1ecbnh";
                break;
            case 185:
                s = "C\u1ea5p \u0111\u1ed9";
                break;
            case 186:
                s = "L\u1ea5y danh s\u00e1ch b\u1ea1n b\u00e8..";
                break;
            case 187:
                s = "T\u1ec9nh/TP";
                break;
            case 188:
                s = "\u0110ang t\u1ea3i";
                break;
            case 189:
                s = "N\u1ea1p";
                break;
            case 190:
                s = "Ph\u00f2ng Ch\u1edd ";
                break;
            case 191:
                s = "\u0110ang \u0111\u0103ng nh\u1eadp...";
                break;
            case 192:
                s = "\u0110\u0103ng nh\u1eadp";
                break;
            case 193:
                s = "Thua";
                break;
            case 195:
                s = "B\u1ea1n b\u1ecb m\u1ea5t k\u1ebft n\u1ed1i. B\u1ea1n c\u00f3 mu\u1ed1n k\u1ebft n\u1ed1i l\u1ea1i kh\u00f4ng?";
                break;
            case 196:
                s = "C\u1ea5p ";
                break;
            case 197:
                s = "Menu";
                break;
            case 198:
                s = "Tin nh\u1eafn";
                break;
            case 199:
                s = "N\u00e2ng 2 l\u00e1 \u0111\u1ec3 \u0103n.";
                break;
            case 200:
                s = "Win:";
                break;
            case 201:
                s = "Win c\u1ee7a b\u1ea1n ph\u1ea3i g\u1ea5p 5 l\u1ea7n c\u01b0\u1ee3c.";
                break;
            case 202:
                s = "$";
                break;
            case 203:
                s = "Game kh\u00e1c";
                break;
            case 204:
                s = "B\u1ea1n ph\u1ea3i \u0111\u00e1nh \u0111\u00f4i heo!";
                break;
            case 205:
                s = "Nam";
                break;
            case 206:
                s = "B\u1ea1n c\u1ea7n c\u00f3 \u00edt nh\u1ea5t 1000 \u0111\u1ed3ng trong t\u00e0i kho\u1ea3n ch\u00ednh \u0111\u1ec3 l\u1ea5y m\u1eadt kh\u1ea9u.";
                break;
            case 207:
                s = "Trang ti\u1ebfp";
                break;
            case 208:
                s = "\u0110\u1ebfn l\u01b0\u1ee3t ";
                break;
            case 209:
                s = "T\u00e0i kho\u1ea3n";
                break;
            case 210:
                s = "T\u00ean \u0111\u0103ng nh\u1eadp";
                break;
            case 211:
                s = "Chuy\u1ec3n cho t\u00e0i kho\u1ea3n";
                break;
            case 212:
                s = "Kh\u00f4ng";
                break;
            case 213:
                s = "B\u1ea1n kh\u00f4ng c\u00f3 v\u1eadt ph\u1ea9m n\u00e0o";
                break;
            case 214:
                s = "B\u00e0n s\u1ed1";
                break;
            case 215:
                s = "B\u1ea1n kh\u00f4ng \u0111\u01b0\u1ee3c \u0103n. \u0110\u1ed5i ph\u1ecfm n\u1ebfu c\u00f3!";
                break;
            case 216:
                s = "Ch\u01b0a nh\u1eadp";
                break;
            case 217:
                s = "Kh\u00f4ng cho bi\u1ebft";
                break;
            case 218:
                s = "Kh\u00f4ng s.s\u00e0ng";
                break;
            case 219:
                s = "\u0110\u00e1nh b\u00e0i kh\u00f4ng h\u1ee3p l\u1ec7";
                break;
            case 220:
                s = "T\u00e0i kho\u1ea3n \u0111i\u1ec7n tho\u1ea1i kh\u00f4ng \u0111\u1ee7 Win.";
                break;
            case 221:
                s = "Ch\u01b0a nh\u1eadp s\u1ed1 \u0111i\u1ec7n tho\u1ea1i!";
                break;
            case 222:
                s = "Kh\u00f4ng t\u00ecm th\u1ea5y nick n\u00e0y";
                break;
            case 223:
                s = "Th\u00f4ng b\u00e1o";
                break;
            case 224:
                s = "Ch\u01b0a \u0111\u0103ng nh\u1eadp";
                break;
            case 225:
                s = "(kh\u00f4ng c\u00f3 tin \u0111\u1ebfn)";
                break;
            case 226:
                s = "M\u1eadt kh\u1ea9u b\u1ea1n v\u1eeba nh\u1eadp kh\u00f4ng tr\u00f9ng kh\u1edbp.";
                break;
            case 227:
                s = "Kh\u00f4ng ph\u1ea3i l\u00e0 ph\u1ecfm.";
                break;
            case 228:
                s = "\u0110\u1ed1i th\u1ee7 ch\u01b0a s\u1eb5n s\u00e0ng!";
                break;
            case 229:
                s = "\u0110\u00e1nh \u00f4 kh\u00f4ng h\u1ee3p l\u1ec7!";
                break;
            case 230:
                s = "Kh\u00f4ng c\u00f9ng lo\u1ea1i ho\u1eb7c nh\u1ecf h\u01a1n b\u00e0i \u0111ang tr\u00ean b\u00e0n.";
                break;
            case 231:
                s = "Kh\u00f4ng \u0111\u00fang ph\u1ecfm.";
                break;
            case 232:
                s = "Kh\u00f4ng th\u1ec3 g\u1eedi";
                break;
            case 233:
                s = "Kh\u00f4ng th\u1ec3 g\u1eedi ! B\u1ea1n vui l\u00f2ng th\u1eed l\u1ea1i u ! C\u00e1m \u01a1n !";
                break;
            case 234:
                s = "N\u1ebfu ch\u01b0a c\u00f3 t\u00ean,";
                break;
            case 235:
                s = "N\u1ebfu ch\u01b0a c\u00f3 t\u00ean, xin \u0111\u0103ng k\u00fd";
                break;
            case 236:
                s = "Kh\u00f4ng th\u1ec3 xem th\u00f4ng tin";
                break;
            case 237:
                s = "\u0110\u1ed1i th\u1ee7 mu\u1ed1n xin thua. b\u1ea1n \u0111\u1ed3ng \u00fd kh\u00f4ng?";
                break;
            case 238:
                s = "Kh\u00f4ng s\u1eed d\u1ee5ng";
                break;
            case 239:
                s = "N\u1eef";
                break;
            case 240:
                s = "S\u1ed1 Win c\u01b0\u1ee3c";
                break;
            case 241:
                s = "OK";
                break;
            case 242:
                s = "\u0110\u1ed1i th\u1ee7 kh\u00f4ng \u0111\u1ed3ng \u00fd";
                break;
            case 243:
                s = "Th\u00f4ng tin";
                break;
            case 244:
                s = "\u0110\u1ed1i th\u1ee7 tho\u00e1t ngang. B\u1ea1n gi\u00e0nh chi\u1ebfn th\u1eafng.";
                break;
            case 245:
                s = "\u0110\u1ed1i th\u1ee7 mu\u1ed1n xin h\u00f2a. b\u1ea1n \u0111\u1ed3ng \u00fd h\u00f2a kh\u00f4ng?";
                break;
            case 246:
                s = "C\u00e0i \u0111\u1eb7t";
                break;
            case 247:
                s = "v\u00e0o m\u1ee5c Chat/B\u1ea1n B\u00e8,";
                break;
            case 248:
                s = "Ho\u1eb7c so\u1ea1n tin nh\u1eafn ";
                break;
            case 249:
                s = "Ch\u1ee9c n\u0103ng kh\u00e1c";
                break;
            case 250:
                s = "M.Kh:";
                break;
            case 251:
                s = "M\u1eadt kh\u1ea9u kh\u00f4ng th\u1ec3 \u0111\u1ec3 tr\u1ed1ng, vui l\u00f2ng nh\u1eadp l\u1ea1i";
                break;
            case 252:
                s = "Th\u00e0nh c\u00f4ng, xin vui l\u00f2ng ch\u1edd h\u1ec7 th\u1ed1ng g\u1edfi tin nh\u1eafn m\u1eadt kh\u1ea9u m\u1edbi cho b\u1ea1n";
                break;
            case 253:
                s = "Xin ch\u1edd...";
                break;
            case 254:
                s = "Ph\u1ecfm";
                break;
            case 255:
                s = "S\u1ed1 \u0111i\u1ec7n tho\u1ea1i n\u00e0y c\u00f3 ph\u1ea3i l\u00e0 s\u1ed1 d\u00f9ng \u0111\u1ec3 \u0111\u0103ng k\u00fd nick kh\u00f4ng?";
                break;
            case 256:
                s = "3 ng\u01b0\u1eddi";
                break;
            case 257:
                s = "4 ng\u01b0\u1eddi";
                break;
            case 258:
                s = "Xin h\u00f2a";
                break;
            case 259:
                s = "Xin thua";
                break;
            case 260:
                s = "\u0110\u1ec3 g\u1eedi tin \u0111i, xin";
                break;
            case 261:
                s = "xin \u0111\u0103ng k\u00fd.";
                break;
            case 262:
                s = "Xin ch\u1edd...";
                break;
            case 263:
                s = "Trang tr\u01b0\u1edbc";
                break;
            case 264:
                s = "Gi\u00e1";
                break;
            case 265:
                s = "Th\u00f4ng tin";
                break;
            case 266:
                s = "T\u00ean ch\u01b0\u01a1ng tr\u00ecnh";
                break;
            case 267:
                s = "Kh\u00f4ng c\u00f3 ph\u1ecfm";
                break;
            case 268:
                s = "M\u1eadt kh\u1ea9u";
                break;
            case 269:
                s = "Nhi\u1ec7m v\u1ee5";
                break;
            case 270:
                s = "X\u1ebfp h\u1ea1ng";
                break;
            case 271:
                s = "S\u1eb5n s\u00e0ng";
                break;
            case 272:
                s = " \u0111\u00e3 s\u1eb5n s\u00e0ng.";
                break;
            case 273:
                s = "\u0110ang s\u1eb5n s\u00e0ng...";
                break;
            case 274:
                s = "N\u1ea1p win";
                break;
            case 275:
                s = "K\u1ebft n\u1ed1i l\u1ea1i";
                break;
            case 276:
                s = "\u0110\u0103ng k\u00fd";
                break;
            case 277:
                s = "\u0110ang \u0111\u0103ng k\u00fd...";
                break;
            case 278:
                s = "\u0110\u00e3 g\u1eedi th\u00f4ng tin \u0111\u0103ng k\u00fd th\u00e0nh c\u00f4ng. Xin tho\u00e1t game v\u00e0 ch\u1edd gi\u00e2y l\u00e1t.";
                break;
            case 279:
                s = "C\u00f2n l\u1ea1i";
                break;
            case 280:
                s = "Ch\u1ecdn l\u00e1 b\u00e0i kh\u00e1c";
                break;
            case 281:
                s = "X\u00f3a b\u1ed9 nh\u1edb t\u1ea1m th\u00e0nh c\u00f4ng.";
                break;
            case 282:
                s = "T\u00ean kh\u00f4ng \u0111\u01b0\u1ee3c r\u1ed7ng.";
                break;
            case 283:
                s = "M\u1eadt kh\u1ea9u kh\u00f4ng \u0111\u01b0\u1ee3c r\u1ed7ng.";
                break;
            case 284:
                s = "Nh\u1eadp l\u1ea1i m\u1eadt kh\u1ea9u";
                break;
            case 285:
                s = "Nh\u1eadp l\u1ea1i";
                break;
            case 286:
                s = "Th\u01b0\u1edfng";
                break;
            case 287:
                s = "Top \u0111\u1ea1i gia";
                break;
            case 288:
                s = "ng Ph\u1ea3i";
                break;
            case 289:
                s = ">";
                break;
            case 290:
                s = "Ph\u00f2ng";
                break;
            case 291:
                s = "B\u00ecnh d\u00e2n";
                break;
            case 292:
                s = "\u0110\u1ea1i gia";
                break;
            case 293:
                s = "VIP";
                break;
            case 294:
                s = "\u0102n g\u00e0";
                break;
            case 295:
                s = "D\u00f2ng: ";
                break;
            case 296:
                s = "Ch\u1ecdn 2 l\u00e1 \u0111\u1ec3 t\u1ea1o Ph\u1ecfm";
                break;
            case 297:
                s = "S\u1eafp b\u00e0i xong";
                break;
            case 298:
                s = "L\u01b0u";
                break;
            case 299:
                s = "\u0110ang t\u00ecm ng\u01b0\u1eddi b\u1ea1n n\u00e0y...";
                break;
            case 300:
                s = "Ch\u1ecdn";
                break;
            case 301:
                s = "Ch\u1ecdn nhanh";
                break;
            case 302:
                s = "Gi\u1edbi t\u00ednh";
                break;
            case 303:
                s = "N\u00e2ng 2 l\u00e1 b\u00e0i \u0111\u1ec3 \u0103n.";
                break;
            case 304:
                s = "Ch\u1ecdn khu v\u1ef1c";
                break;
            case 305:
                s = "B\u1ea3n th\u00e2n";
                break;
            case 306:
                s = "G\u1eedi b\u00e0i";
                break;
            case 307:
                s = "\u0110ang g\u1eedi tin n\u1ea1p win..";
                break;
            case 308:
                s = "\u0110ang g\u1eedi tin nh\u1eafn...";
                break;
            case 309:
                s = "Nh\u1eafn tin";
                break;
            case 310:
                s = "Kh\u00f4ng th\u1ec3 g\u1eedi tin nh\u1eafn ! Xin ki\u1ec3m tra ti\u1ec1n v\u00e0 th\u1eed kh\u1edfi \u0111\u1ed9ng l\u1ea1i game.";
                break;
            case 311:
                s = "\u0110\u00e3 n\u1ea1p win xong. Xin ch\u1edd tin nh\u1eafn x\u00e1c nh\u1eadn. L\u01b0u \u00fd b\u1ea1n ch\u1ec9 \u0111\u1ed5i \u0111\u01b0\u1ee3c 3 l\u1ea7n trong 5 ph\u00fat.";
                break;
            case 312:
                s = "g\u1eedi t\u1edbi";
                break;
            case 313:
                s = "G\u1eedi";
                break;
            case 314:
                s = "T\u1eb7ng";
                break;
            case 315:
                s = "\u0110\u00e3 g\u1eedi tin nh\u1eafn";
                break;
            case 316:
                s = "M\u00e1y ch\u1ee7";
                break;
            case 317:
                s = "X\u00e9t b\u00e0i";
                break;
            case 318:
                s = "\u0110\u1eb7t c\u01b0\u1ee3c";
                break;
            case 319:
                s = "X\u00e9t h\u1ebft";
                break;
            case 320:
                s = "Nhanh";
                break;
            case 321:
                s = "\u0110\u1eb7t th\u1eddi gian";
                break;
            case 322:
                s = ". B\u1ea1n ch\u1ec9 c\u00f3 th\u1ec3 \u0111\u1eb7t t\u1ed1i \u0111a \u0111\u01b0\u1ee3c bao nhi\u00eau \u0111\u00e2y.";
                break;
            case 323:
                s = "\u0110\u1eb7t c\u01b0\u1ee3c";
                break;
            case 324:
                s = "B\u00ecnh th\u01b0\u1eddng";
                break;
            case 325:
                s = "\u0110\u1eb7t s\u1ed1 ng\u01b0\u1eddi";
                break;
            case 326:
                s = "\u0110\u1eb7t m\u1eadt kh\u1ea9u";
                break;
            case 327:
                s = "\u0110\u00e3 \u0111\u1eb7t m\u1eadt kh\u1ea9u cho b\u00e0n ch\u01a1i. Kh\u00f4ng ai v\u00e0o \u0111\u01b0\u1ee3c n\u1ebfu kh\u00f4ng bi\u1ebft m\u1eadt kh\u1ea9u";
                break;
            case 328:
                s = "Ch\u1eadm";
                break;
            case 329:
                s = "C\u1ea5u h\u00ecnh";
                break;
            case 330:
                s = "C\u1eeda h\u00e0ng";
                break;
            case 331:
                s = "N\u1ed9i dung chat";
                break;
            case 332:
                s = "B\u1ea1n ch\u01b0a ch\u1ecdn qu\u00e0 t\u1eb7ng";
                break;
            case 333:
                s = "V\u1eadt ph\u1ea9m";
                break;
            case 334:
                s = "\u0110\u0103ng xu\u1ea5t";
                break;
            case 335:
                s = "B\u1ecf l\u01b0\u1ee3t";
                break;
            case 336:
                s = "S\u1ed1 kh\u00e1c.";
                break;
            case 337:
                s = "Solo 2 ng\u01b0\u1eddi";
                break;
            case 338:
                s = "C\u00e0i \u0111\u1eb7t m\u1eadt kh\u1ea9u";
                break;
            case 339:
                s = "C\u00e0i \u0111\u1eb7t s\u1ed1 ng\u01b0\u1eddi";
                break;
            case 340:
                s = "G\u00f5 l\u1ea1i";
                break;
            case 341:
                s = "B\u1ecf";
                break;
            case 342:
                s = "Th\u00f4i";
                break;
            case 343:
                s = "B\u1eaft \u0111\u1ea7u";
                break;
            case 344:
                s = "\u0110ang b\u1eaft \u0111\u1ea7u";
                break;
            case 345:
                s = "C\u00e0i \u0111\u1eb7t b\u00e0n ch\u01a1i";
                break;
            case 346:
                s = "Ghi nh\u1edb";
                break;
            case 347:
                s = "Top cao th\u1ee7";
                break;
            case 348:
                s = "Th\u00e0nh c\u00f4ng";
                break;
            case 349:
                s = "Kh\u00f4ng h\u1ed7 tr\u1ee3 ph\u01b0\u01a1ng th\u1ee9c n\u00e0y.";
                break;
            case 350:
                s = "Gi\u1edbi thi\u1ec7u b\u1ea1n";
                break;
            case 351:
                s = "X\u1ebfp g\u1ea1ch";
                break;
            case 352:
                s = "C\u1ea3m \u01a1n b\u1ea1n \u0111\u00e3 g\u00f3p \u00fd!";
                break;
            case 353:
                s = "N\u01b0\u1edbc n\u00e0y kh\u00f4ng \u0111i \u0111\u01b0\u1ee3c";
                break;
            case 354:
                s = "Ba l\u00e1";
                break;
            case 355:
                s = "S\u1ee5p h\u1ea7m";
                break;
            case 356:
                // The short form is used when designWidth is 240 or less: 240 gives the
                // abbreviation and 241 the full name. This threshold is lower than the 320 used by
                // the other width tests here, so on a 320-wide design this id shows the full name
                // while 736 and 737 show their short forms.
                s = AbstractScreen.designWidth <= 240 ? "TLMB" : "Ti\u1ebfn l\u00ean mi\u1ec1n B\u1eafc";
                break;
            case 357:
                // Uses the same 240 threshold as 356. Its short form is the same string that 715
                // returns at every width.
                s = AbstractScreen.designWidth <= 240 ? "TLMN" : "Ti\u1ebfn l\u00ean mi\u1ec1n Nam";
                break;
            case 358:
                s = "B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n x\u00f3a ng\u01b0\u1eddi b\u1ea1n n\u00e0y kh\u00f4ng ?";
                break;
            case 359:
                s = "T\u1edbi";
                break;
            case 360:
                s = "Nh\u1eadp t\u00ean b\u1ea1n mu\u1ed1n th\u00eam";
                break;
            case 361:
                s = "Giao d\u1ecbch";
                break;
            case 362:
                s = "Kh\u00f4ng th\u1ec3 th\u00eam v\u00ec b\u1ea1n \u0111\u00e3 c\u00f3 qu\u00e1 nhi\u1ec1u b\u1ea1n.";
                break;
            case 363:
                s = "\u0111\u00e3 c\u00f3 trong danh s\u00e1ch b\u1ea1n !";
                break;
            case 364:
                s = "T\u1eb7ng win";
                break;
            case 365:
                s = "T\u00e0i s\u1ea3n";
                break;
            case 366:
                s = "Th\u00e0nh t\u00edch";
                break;
            case 367:
                s = "Quay Tr\u00e1i";
                break;
            case 368:
                s = "Quay Ph\u1ea3i";
                break;
            case 369:
                s = "L\u1eadt";
                break;
            case 370:
                s = "L\u1eadt H\u1ebft";
                break;
            case 371:
                s = "Nh\u1eadp m\u1eadt kh\u1ea9u m\u1edbi";
                break;
            case 372:
                s = "Nh\u1eadp m\u1eadt kh\u1ea9u hi\u1ec7n t\u1ea1i";
                break;
            case 373:
                s = "M\u1eadt kh\u1ea9u nh\u1eadp kh\u00f4ng \u0111\u00fang, vui l\u00f2ng nh\u1eadp l\u1ea1i";
                break;
            case 374:
                s = "C\u1eadp nh\u1eadt";
                break;
            case 375:
                s = "C\u1eadp nh\u1eadt danh s\u00e1ch";
                break;
            case 376:
                s = "C\u00f3 l\u1ed7i trong qu\u00e1 tr\u00ecnh truy c\u1eadp m\u1ea1ng. Vui l\u00f2ng ki\u1ec3m tra k\u1ebft n\u1ed1i wifi/3G v\u00e0 th\u1eed l\u1ea1i.";
                break;
            case 377:
                s = "Ph\u1ea3i \u0111\u00e1nh b\u00e0i nh\u1ecf nh\u1ea5t tr\u01b0\u1edbc";
                break;
            case 378:
                s = "D\u00f9ng";
                break;
            case 379:
                s = "B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n mua kh\u00f4ng ?";
                break;
            case 380:
                s = "Ch\u01b0a t\u1edbi l\u01b0\u1ee3t m\u00ecnh m\u00e0";
                break;
            case 381:
                s = "Binh l\u1ea1i";
                break;
            case 382:
                s = "Phi\u00ean b\u1ea3n";
                break;
            case 383:
                s = "Rung";
                break;
            case 384:
                s = "Ti\u1ebfng Vi\u1ec7t";
                break;
            case 385:
                s = "Xem";
                break;
            case 386:
                s = "Th\u00f4ng tin b\u1ea3n th\u00e2n";
                break;
            case 387:
                s = "Xem th\u00e0nh t\u00edch";
                break;
            case 388:
                s = "V\u1eadt ph\u1ea9m";
                break;
            case 389:
                s = "V\u1eadt ph\u1ea9m s\u1ef1 ki\u1ec7n";
                break;
            case 390:
                s = "\u0110ang r\u1eddi b\u00e0n...";
                break;
            case 391:
                s = "Ph\u00f2ng ch\u1edd";
                break;
            case 392:
                s = "Ch\u1edd \u0111\u1ebfn l\u01b0\u1ee3t.";
                break;
            case 393:
                s = "B\u1ea1n kh\u00f4ng \u0111\u1ee7 Win. B\u1ea1n c\u00f3 mu\u1ed1n n\u1ea1p win?";
                break;
            case 394:
                s = "L\u1ee3i \u00edch";
                break;
            // This entry is spliced into 976 through getText on every call, so rewording it
            // changes the top-up label too. It must not itself refer back to 976.
            case 395:
                s = "Win";
                break;
            case 396:
                s = "Th\u1eafng";
                break;
            case 397:
                s = "Th\u1eafng";
                break;
            case 398:
                s = "X\u00ec D\u00e1ch";
                break;
            case 399:
                s = "N\u0103m sinh";
                break;
            case 400:
                s = "C\u00f3";
                break;
            case 401:
                s = "\u0110\u01b0\u1ee3c";
                break;
            case 402:
                s = "\u0110\u01b0\u1ee3c t\u1eb7ng";
                break;
            case 403:
                s = "B\u1ea1n ch\u01b0a ch\u1ecdn b\u00e0i.";
                break;
            case 404:
                s = "B\u1ea1n b\u1ecb kick b\u1edfi ch\u1ee7 b\u00e0n";
                break;
            case 405:
                s = "B\u1ea1n mua:";
                break;
            case 406:
                s = "B\u1ea1n kh\u00f4ng \u0111\u1ee7 Win mua ";
                break;
            case 407:
                s = "B\u1ea1n kh\u00f4ng th\u1ec3 s\u1eb5n s\u00e0ng do kh\u00f4ng \u0111\u1ee7 Win c\u01b0\u1ee3c";
                break;
            case 408:
                s = "B\u1ea1n kh\u00f4ng th\u1ec3 b\u1eaft \u0111\u1ea7u do kh\u00f4ng \u0111\u1ee7 Win c\u01b0\u1ee3c.";
                break;
            case 409:
                s = "B\u1ea1n \u0111\u00e1nh tr\u01b0\u1edbc.";
                break;
            case 410:
                s = "B\u1ea1n ch\u1ec9 c\u00f3 ";
                break;
            case 411:
                s = "B\u1ea1n \u0111ang c\u00f3 ";
                break;
            case 412:
                s = "B\u1ea1n \u0111\u00e3 thua";
                break;
            case 413:
                s = "B\u1ea1n thua do h\u1ebft gi\u1edd m\u00e0 kh\u00f4ng \u0111\u00e1nh";
                break;
            case 414:
                s = "B\u1ea1n b\u1eaft bu\u1ed9c ph\u1ea3i \u0111\u00e1nh b\u00e0i ch\u1ee9a con 3 b\u00edch.";
                break;
            case 415:
                s = "B\u1ea1n s\u1ebd thanh to\u00e1n?";
                break;
            case 416:
                s = "B\u1ea1n \u0111ang c\u00f3";
                break;
            case 417:
                s = "B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n mua ";
                break;
            case 418:
                s = "B\u1ea1n ch\u1ec9 c\u00f3";
                break;
            case 419:
                s = "B\u1ea1n kh\u00f4ng \u0111\u1ee7 Win mua m\u00f3n n\u00e0y.";
                break;
            case 420:
                s = "B\u1ea1n mu\u1ed1n s\u1eed d\u1ee5ng m\u00f3n n\u00e0y?";
                break;
            case 421:
                s = "B\u1ea1n ch\u1ecdn qu\u00e1 nhi\u1ec1u b\u00e0i.";
                break;
            case 422:
                s = "B\u1ea1n \u0111ang ngh\u0129 g\u00ec?";
                break;
            case 423:
                s = "B\u1ea1n \u0111\u00e3 d\u00f9ng ";
                break;
            case 424:
                s = "B\u1ea1n \u0111\u00e3 th\u1eafng";
                break;
            case 425:
                s = "B\u1ea1n th\u1eafng do \u0111\u1ed1i ph\u01b0\u01a1ng h\u1ebft gi\u1edd m\u00e0 kh\u00f4ng \u0111\u00e1nh.";
                break;
            case 426:
                s = "B\u1ea1n ch\u01b0a \u0111\u1eb7t Win c\u01b0\u1ee3c.";
                break;
            case 427:
                s = "+/-";
                break;
            case 428:
                s = "danh s\u00e1ch b\u1ea1n b\u00e8";
                break;
            case 429:
                s = "Shop Avatar";
                break;
            case 430:
                s = "\u0110i l\u1ea1i";
                break;
            case 431:
                s = "T\u1ee7 \u0111\u1ed3";
                break;
            case 432:
                s = "Ch\u1ee5p h\u00ecnh";
                break;
            case 433:
                s = "Avatar c\u1ee7a t\u00f4i";
                break;
            case 434:
                s = "C\u1eeda h\u00e0ng Avatar";
                break;
            case 435:
                s = "T\u1ef1 s\u01b0\u1edbng";
                break;
            case 436:
                s = "C\u1ea3 b\u00e0n";
                break;
            case 437:
                s = "\u0110\u1ed1i th\u1ee7 kh\u00f4ng ch\u1ea5p nh\u1eadn b\u1ea1n \u0111i l\u1ea1i.";
                break;
            case 438:
                s = "\u0110\u1ed1i th\u1ee7 xin \u0111i l\u1ea1i, b\u1ea1n \u0111\u1ed3ng \u00fd kh\u00f4ng?";
                break;
            // Has no English case, so this Vietnamese fragment is shown for id 439 in both
            // languages. It begins with a space, so it joins cleanly when concatenated after
            // another string.
            case 439:
                s = " n\u00e0y";
                break;
            case 440:
                s = " mu\u1ed1n k\u1ebft b\u1ea1n v\u1edbi b\u1ea1n";
                break;
            case 441:
                s = "Th\u00f4ng tin b\u00e0n";
                break;
            case 442:
                s = "ng\u00e0y";
                break;
            case 443:
                s = "Avatar Nam";
                break;
            case 444:
                s = "Avatar N\u1eef";
                break;
            case 445:
                s = "Avatar \u0110\u1ed9c";
                break;
            case 446:
                s = " r\u00fat b\u00e0i tr\u01b0\u1edbc";
                break;
            case 447:
                s = "T\u00ecm b\u00e0n";
                break;
            case 448:
                s = "V\u00e0o game";
                break;
            case 449:
                s = "\u0110\u1ebfn b\u00e0n s\u1ed1";
                break;
            case 450:
                s = "Cao th\u1ee7";
                break;
            case 451:
                s = "\u0110\u1ea1i gia";
                break;
            case 452:
                s = "S\u1ed1 ph\u00f2ng";
                break;
            case 453:
                s = "S\u1ed1 b\u00e0n";
                break;
            case 454:
                s = "Th\u1eddi gian x\u1ed5 c\u00f2n:";
                break;
            case 455:
                s = "gi\u00e2y";
                break;
            case 456:
                s = "S\u1ed1 \u0111\u00e3 mua";
                break;
            case 457:
                s = "S\u1ed1 \u0111\u00e3 x\u1ed5";
                break;
            case 458:
                s = "Mua s\u1ed1 00 - 99 (1 th\u1eafng 90)";
                break;
            case 459:
                s = "Mua s\u1ed1";
                break;
            case 460:
                s = "B\u1ea1n kh\u00f4ng th\u1ec3 mua nh\u1ecf h\u01a1n 500 win";
                break;
            case 461:
                s = "M\u1edbi x\u1ed5";
                break;
            case 462:
                s = "K\u1ebft qu\u1ea3";
                break;
            case 463:
                s = "Xem chi ti\u1ebft";
                break;
            case 464:
                s = "S\u1ed1 win mua (1 th\u1eafng 90)";
                break;
            case 465:
                s = "B\u1ea1n kh\u00f4ng \u0111\u1ee7 win";
                break;
            case 466:
                s = "S\u1ed1 Win mua:";
                break;
            case 467:
                s = "K\u1ebft qu\u1ea3 x\u1ed5: ";
                break;
            case 468:
                s = " B\u1ea1n c\u00f3 mu\u1ed1n mua ti\u1ebfp kh\u00f4ng?";
                break;
            case 469:
                s = "S\u1ed1 ";
                break;
            case 470:
                s = "Th\u1eddi gian";
                break;
            case 471:
                s = "STT";
                break;
            case 472:
                s = "Mua Lotto";
                break;
            case 473:
                s = "S\u1ed1 Win \u0111\u1ed5i($)";
                break;
            case 474:
                s = "B\u1ea1n c\u00f3: ";
                break;
            case 475:
                s = "T\u1ec9 l\u1ec7: ";
                break;
            case 476:
                s = "\u0110\u1ed5i Win ng ";
                break;
            case 477:
                s = "H\u1ec7 th\u1ed1ng game Playworld";
                break;
            case 478:
                s = "Phi\u00ean b\u1ea3n";
                break;
            case 479:
                s = "N\u1ea1p win";
                break;
            case 480:
                s = "Danh b\u1ea1";
                break;
            case 481:
                s = "Nh\u1eadp tin nh\u1eafn";
                break;
            case 482:
                s = "S\u1ed1 \u0111i\u1ec7n tho\u1ea1i";
                break;
            case 483:
                s = "Qu\u1ea3ng c\u00e1o";
                break;
            case 484:
                s = "Admin";
                break;
            case 485:
                s = "Ng\u01b0\u1eddi l\u1ea1";
                break;
            case 486:
                s = "H\u01b0\u1edbng d\u1eabn";
                break;
            case 487:
                s = "T\u1ed1";
                break;
            case 488:
                s = "N\u00e2ng";
                break;
            case 489:
                s = "Theo";
                break;
            case 490:
                s = "T\u1ed1 h\u1ebft";
                break;
            case 491:
                s = "\u00dap b\u1ecf";
                break;
            case 492:
                s = "B\u1ecf l\u01b0\u1ee3t t\u1ed1";
                break;
            case 493:
                s = "Ch\u1ecdn";
                break;
            case 494:
                s = "Ng\u1ed3i xem";
                break;
            case 495:
                s = "Ng\u1ed3i ch\u01a1i";
                break;
            case 496:
                s = "B\u1ea1n c\u00f3 mu\u1ed1n ng\u1ed3i xem kh\u00f4ng?";
                break;
            case 497:
                s = "Nh\u1eadp Win";
                break;
            case 498:
                s = "\u0110\u1eb7t Win c\u01b0\u1ee3c";
                break;
            case 499:
                s = "B\u1ea1n ph\u1ea3i \u0111\u1eb7t c\u01b0\u1ee3c t\u1ed1i thi\u1ec3u ";
                break;
            case 500:
                s = "\u0110\u1ed5i m\u1eadt kh\u1ea9u th\u00e0nh c\u00f4ng.";
                break;
            case 501:
                s = "\u0110\u1ed5i m\u1eadt kh\u1ea9u kh\u00f4ng th\u00e0nh c\u00f4ng.";
                break;
            case 502:
                s = "Kh\u00f4ng h\u1ed7 tr\u1ee3 ch\u1ee5p h\u00ecnh t\u1eeb thi\u1ebft b\u1ecb n\u00e0y.";
                break;
            case 503:
                s = "C\u00f3 l\u1ed7i khi m\u1edf m\u00e1y h\u00ecnh. Vui l\u00f2ng ki\u1ec3m tra m\u00e1y \u1ea3nh \u0111\u00e3 \u0111\u01b0\u1ee3c m\u1edf n\u1eafp \u0111\u1eady ch\u01b0a.";
                break;
            case 504:
                s = "Kh\u00f4ng th\u1ec3 truy c\u1eadp m\u00e1y ch\u1ee5p h\u00ecnh";
                break;
            case 505:
                s = "Kh\u00f4ng c\u00f3 v\u1eadt ph\u1ea9m tr\u01b0ng b\u00e0y";
                break;
            case 506:
                s = "V\u1eadt ph\u1ea9m s\u1edf h\u1eefu";
                break;
            case 507:
                s = "Ng\u00e0y sinh ph\u1ea3i nh\u1ecf h\u01a1n 31, th\u00e1ng ph\u1ea3i nh\u1ecf h\u01a1n 12, n\u0103m sinh ph\u1ea3i l\u1edbn h\u01a1n 1960 v\u00e0 nh\u1ecf h\u01a1n 2012.";
                break;
            case 508:
                s = "Gi\u1edd ch\u01a1i";
                break;
            case 509:
                s = "\u0110ang t\u1ea3i h\u00ecnh l\u00ean m\u00e1y ch\u1ee7.";
                break;
            case 510:
                s = "\u0110\u00e3 t\u1ea3i h\u00ecnh th\u00e0nh c\u00f4ng.";
                break;
            case 511:
                s = "Th\u01b0 m\u1ee5c \u1ea3nh";
                break;
            case 512:
                s = "\u0110i\u1ec7n tho\u1ea1i ch\u1ec9 h\u1ed7 tr\u1ee3 \u0111\u1ecbnh d\u1ea1ng png v\u00e0 jpg.";
                break;
            case 513:
                s = "\u0110i\u1ec7n tho\u1ea1i ch\u1ec9 h\u1ed7 tr\u1ee3 file h\u00ecnh d\u01b0\u1edbi 100kb.";
                break;
            case 514:
                s = "File browser";
                break;
            case 515:
                s = "M\u1edf";
                break;
            case 516:
                s = "L\u00e0m avatar";
                break;
            case 517:
                s = "Xem h\u00ecnh";
                break;
            case 518:
                s = "Hi\u1ec7n nay b\u00e0n kh\u00f4ng c\u00f3 ng\u01b0\u1eddi ch\u01a1i.";
                break;
            case 519:
                s = "S\u1ed1 ng\u01b0\u1eddi ch\u01a1i";
                break;
            case 520:
                s = "B\u1ea1n \u0111\u00e3 \u0111\u1ed5i avatar th\u00e0nh c\u00f4ng.";
                break;
            case 521:
                s = "H\u1ea1n d\u00f9ng";
                break;
            case 522:
                s = "B\u1ea1n \u0111\u00e3 x\u00f3a avatar th\u00e0nh c\u00f4ng.";
                break;
            case 523:
                s = "Hi\u1ec7n nay b\u1ea1n kh\u00f4ng c\u00f3 avatar n\u00e0o";
                break;
            case 524:
                s = "B\u1ea1n \u0111ang s\u1eed d\u1ee5ng avatar n\u00e0y.";
                break;
            case 525:
                s = "B\u1ea3ng x\u1ebfp h\u1ea1ng";
                break;
            // Ids 526 to 537 have cases only in this table, so English users are shown these
            // Vietnamese strings. Several of them contain the marker *b, which is returned as it
            // stands; nothing in this class replaces it.
            case 526:
                s = "Qu\u1ea3n l\u00fd";
                break;
            case 527:
                s = "Th\u00f4ng tin mua";
                break;
            case 528:
                s = "Tr\u1eadn \u0111\u1ea5u";
                break;
            case 529:
                s = "L\u1ecbch thi \u0111\u1ea5u";
                break;
            case 530:
                s = "Ch\u1ecdn \u0111\u1ed9i";
                break;
            case 531:
                s = "Nh\u1eadp *b";
                break;
            case 532:
                s = "\u0110\u00e3 mua";
                break;
            case 533:
                s = "T\u1ec9 l\u1ec7";
                break;
            case 534:
                s = "\u0110\u1ed9i mua";
                break;
            case 535:
                s = "Banh";
                break;
            case 536:
                s = "B\u1ea1n vui l\u00f2ng nh\u1eadp s\u1ed1 *b.";
                break;
            case 537:
                s = "H\u1ee7y mua";
                break;
            case 538:
                s = "Ng\u00f4n ng\u1eef";
                break;
            case 539:
                s = "\u0110\u1eb3ng c\u1ea5p";
                break;
            case 540:
                s = "Win";
                break;
            // Ids 541, 542 and 545 also carry *b and also have no English case, so, like 526 to
            // 537, they reach English users unchanged.
            case 541:
                s = "S\u1ed1 *b th\u1eafng";
                break;
            case 542:
                s = "S\u1ed1 *b thua";
                break;
            case 543:
                s = "Th\u1eafng";
                break;
            case 544:
                s = "Thua";
                break;
            case 545:
                s = "*b mua";
                break;
            case 546:
                s = "B\u1eadt";
                break;
            case 547:
                s = "T\u1eaft";
                break;
            case 548:
                s = "B\u1ea1n c\u00f3 mu\u1ed1n g\u1eedi tin nh\u1eafn SMS n\u00e0y kh\u00f4ng ?";
                break;
            case 549:
                s = "B\u1ea1n ch\u01b0a mua s\u1ed1 n\u00e0o !";
                break;
            case 550:
                s = "Ph\u00f3ng to";
                break;
            case 551:
                s = "Thu nh\u1ecf";
                break;
            case 552:
                s = "S\u1ed1 m\u1edbi x\u1ed5";
                break;
            case 553:
                s = "Ch\u1ea1m m\u00e0n h\u00ecnh \u0111\u1ec3 ti\u1ebfp t\u1ee5c.";
                break;
            // Some ids return exactly the same characters in both tables, for example 18, 44, 182,
            // 197, 241, 289, 293, 554 and 835. For these, the active language makes no visible
            // difference.
            case 554:
                s = "Poker";
                break;
            case 555:
                s = "H\u1ebft th\u1eddi gian ch\u1edd b\u1ea1n b\u1ecb kick kh\u1ecfi b\u00e0n";
                break;
            case 556:
                s = "T\u00ecm ki\u1ebfm";
                break;
            case 557:
                s = "Nh\u1eadp t\u00ean";
                break;
            case 558:
                s = "Chi \u0111\u1ea7u";
                break;
            case 559:
                s = "Chi gi\u1eefa";
                break;
            case 560:
                s = "Chi cu\u1ed1i";
                break;
            case 561:
                s = "X\u1ebfp b\u00e0i";
                break;
            case 562:
                s = "Theo n\u01b0\u1edbc";
                break;
            case 563:
                s = "Theo th\u1ee9 t\u1ef1";
                break;
            case 564:
                s = "B\u1ea7u Cua";
                break;
            case 565:
                s = "T\u1ef1 \u0111\u1ed9ng binh";
                break;
            case 567:
                s = "H\u1ee7y";
                break;
            case 568:
                s = "L\u1eafc";
                break;
            case 569:
                s = "ng\u01b0\u1eddi";
                break;
            case 570:
                s = "B\u1ea1n c\u00f3 mu\u1ed1n b\u1ecf \u0111\u1eb7t kh\u00f4ng ?";
                break;
            case 571:
                s = "l\u1ea7n";
                break;
            // Ids 572 to 599 have no case here either, so they come back empty in both languages.
            case 600:
                s = "C\u00e0o r\u00f9a";
                break;
            case 601:
                s = "5 ng\u01b0\u1eddi";
                break;
            case 602:
                s = "6 ng\u01b0\u1eddi";
                break;
            case 603:
                s = "M\u1eadu binh";
                break;
            case 604:
                s = "Chi";
                break;
            case 605:
                s = "M\u1eadu binh B\u1ed1n x\u00e1m chi";
                break;
            case 606:
                s = "M\u1eadu binh \u0110\u1ed3ng hoa 12 l\u00e1";
                break;
            case 607:
                s = "M\u1eadu binh \u0110\u1ed3ng hoa 13 l\u00e1";
                break;
            case 608:
                s = "M\u1eadu binh S\u00e1u \u0111\u00f4i";
                break;
            case 609:
                s = "M\u1eadu binh L\u1ee5c ph\u00e9 b\u00f4n";
                break;
            case 610:
                s = "M\u1eadu binh S\u1ea3nh r\u00f2ng";
                break;
            case 611:
                s = "M\u1eadu binh Ba chi th\u00f9ng";
                break;
            case 612:
                s = "M\u1eadu binh Ba chi s\u1ea3nh";
                break;
            case 613:
                s = "Chi \u0111\u1ea7u";
                break;
            case 614:
                s = "Chi gi\u1eefa";
                break;
            case 615:
                s = "Chi cu\u1ed1i";
                break;
            case 616:
                s = "C\u00f9 l\u1ee7";
                break;
            case 617:
                s = "M\u1eadu th\u1ea7u";
                break;
            case 618:
                s = "S\u1ea3nh";
                break;
            case 619:
                s = "Th\u00fa";
                break;
            case 620:
                s = "Th\u00f9ng";
                break;
            case 621:
                s = "Th\u00f9ng ph\u00e1 s\u1ea3nh";
                break;
            case 622:
                s = "T\u1ee9 qu\u00ed";
                break;
            case 623:
                s = "X\u00e1m chi";
                break;
            case 624:
                s = "Dz\u00e1ch";
                break;
            case 625:
                s = "L\u1ee7ng";
                break;
            case 626:
                s = "Xin ch\u1edd b\u1ea1n ch\u01a1i x\u1ebfp b\u00e0i.";
                break;
            case 627:
                s = "X\u1ebfp b\u00e0i";
                break;
            case 630:
                s = "Ch\u1ee7 b\u00e0n \u0111\u00e3 thay \u0111\u1ed5i Win c\u01b0\u1ee3c: ";
                break;
            case 631:
                s = "S\u1eadp h\u1ea7m";
                break;
            case 632:
                s = "Gi\u00e2y";
                break;
            case 633:
                s = "Hi\u1ec7n t\u1ea1i b\u1ea1n ch\u01b0a c\u00f3 b\u1ea1n !";
                break;
            case 634:
                s = "S\u1ed1 Serial";
                break;
            case 635:
                s = "M\u00e3 s\u1ed1";
                break;
            case 636:
                s = "Kh\u00f3a nick";
                break;
            case 637:
                s = "T\u1eb7ng c\u1ea3 b\u00e0n";
                break;
            case 638:
                s = "T\u1ed5ng c\u1ed9ng";
                break;
            case 639:
                s = "Mua Avatar kh\u00f4ng th\u00e0nh c\u00f4ng.";
                break;
            case 640:
                s = "\u0110\u00e3 mua th\u00e0nh c\u00f4ng v\u1eadt ph\u1ea9m.";
                break;
            case 641:
                s = "\u0110\u00e3 mua v\u1eadt ph\u1ea9m kh\u00f4ng th\u00e0nh c\u00f4ng.";
                break;
            case 642:
                s = "\u0110\u00e3 th\u00eam v\u1eadt ph\u1ea9m v\u00e0o gi\u1ecf h\u00e0ng.";
                break;
            case 643:
                s = "WIN FREE";
                break;
            case 644:
                s = "Hi\u1ec7n nay b\u1ea1n kh\u00f4ng c\u00f3 ng\u01b0\u1eddi b\u1ea1n n\u00e0o";
                break;
            case 645:
                s = "B\u1ea1n mu\u1ed1n \u0111\u0103ng xu\u1ea5t kh\u1ecfi tr\u00f2 ch\u01a1i?";
                break;
            case 646:
                s = "T\u00ednh n\u0103ng n\u00e0y \u0111ang \u0111\u01b0\u1ee3c x\u00e2y d\u1ef1ng v\u00e0 s\u1ebd \u0111\u01b0\u1ee3c ra m\u1eaft trong c\u00e1c phi\u00ean b\u1ea3n u.";
                break;
            case 647:
                s = "N\u1eb7n b\u00e0i";
                break;
            case 648:
                s = "N\u1eb7n ti\u1ebfp";
                break;
            case 649:
                s = "Danh s\u00e1ch ch\u1edd";
                break;
            // Ids 650 to 656 form a run of seven short labels, and 657 to 659 follow. None of
            // these ten ids has an English case, so English users get these strings through the
            // fallback.
            case 650:
                s = "Th\u1ee9 2";
                break;
            case 651:
                s = "Th\u1ee9 3";
                break;
            case 652:
                s = "Th\u1ee9 4";
                break;
            case 653:
                s = "Th\u1ee9 5";
                break;
            case 654:
                s = "Th\u1ee9 6";
                break;
            case 655:
                s = "Th\u1ee9 7";
                break;
            case 656:
                s = "CN";
                break;
            case 657:
                s = "Vui l\u00f2ng nh\u1eadp t\u00ean ng\u01b0\u1eddi g\u1eedi.";
                break;
            case 658:
                s = "Vui l\u00f2ng nh\u1eadp n\u1ed9i dung tin nh\u1eafn.";
                break;
            case 659:
                s = "Tin nh\u1eafn \u0111\u00e3 \u0111\u01b0\u1ee3c g\u1eedi \u0111i.";
                break;
            case 660:
                s = "Danh s\u00e1ch";
                break;
            case 661:
                s = "L\u1eddi m\u1eddi";
                break;
            case 662:
                s = "\u0110\u1ec1 ngh\u1ecb";
                break;
            case 663:
                s = "L\u1ecbch s\u1eed";
                break;
            case 664:
                s = "B\u1ea1n g\u1eedi cho ";
                break;
            case 665:
                s = " 1 l\u1eddi m\u1eddi k\u1ebft b\u1ea1n";
                break;
            case 666:
                s = " g\u1eedi cho b\u1ea1n 1 l\u1eddi m\u1eddi k\u1ebft b\u1ea1n";
                break;
            case 667:
                s = "\u00c2m thanh";
                break;
            case 668:
                s = "M\u1ea1ng x\u00e3 h\u1ed9i";
                break;
            case 669:
                s = "H\u00f4m nay";
                break;
            case 670:
                s = "H\u00f4m qua";
                break;
            case 671:
                s = "Nh\u1eadp n\u1ed9i dung tin nh\u1eafn";
                break;
            case 672:
                s = "T\u1eb7ng qu\u00e0 cho ng\u01b0\u1eddi b\u1ea1n";
                break;
            case 673:
                s = "X\u00f3a li\u00ean l\u1ea1c";
                break;
            case 674:
                s = "M\u00e1y ch\u01b0a k\u1ebft n\u1ed1i internet. B\u1ea1n c\u00f3 mu\u1ed1n thi\u1ebft l\u1eadp k\u1ebft n\u1ed1i kh\u00f4ng?";
                break;
            case 675:
                // Inclusive width test at 320: a 320-wide design gets the shorter text, and 321
                // and up get the longer. The English 675 returns one fixed text at every size.
                s = AbstractScreen.designWidth <= 320 ? "C\u1eadp nh\u1eadt" : "Th\u1ea3 ra \u0111\u1ec3 c\u1eadp nh\u1eadt";
                break;
            case 676:
                s = "Xin ch\u00fac m\u1eebng ! B\u1ea1n nh\u1eadn \u0111\u01b0\u1ee3c ";
                break;
            case 677:
                s = "C\u1edd \u00fap";
                break;
            case 678:
                s = "B\u1ea1n c\u00f3 mu\u1ed1n b\u1ecf n\u1ed9i dung tin nh\u1eafn hi\u1ec7n t\u1ea1i ?";
                break;
            case 679:
                s = "D\u1eb1n b\u00e0i";
                break;
            case 680:
                s = "Hu\u1ec1";
                break;
            case 681:
                s = "B\u00e0n \u0111ang ch\u01a1i ,vui l\u00f2ng ch\u1edd k\u1ebft th\u00fac v\u00e1n !";
                break;
            case 682:
                s = "B\u1ea1n c\u00f3 mu\u1ed1n so\u1ea1n tin \u0111\u1ec3 g\u1eedi kh\u00f4ng ?";
                break;
            case 683:
                s = "C\u1edd \u0103n \u0111\u01b0\u1ee3c";
                break;
            case 684:
                s = "S\u1ed1 b\u00e0n ho\u1eb7c s\u1ed1 ph\u00f2ng b\u1ea1n v\u1eeba nh\u1eadp kh\u00f4ng h\u1ee3p l\u1ec7 !";
                break;
            case 685:
                s = "\u0110ang xem";
                break;
            case 686:
                s = "Kh\u00f4ng th\u1ec3 \u0111\u0103ng nh\u1eadp b\u1eb1ng t\u00e0i kho\u1ea3n Facebook n\u00e0y ! H\u00e3y th\u1eed \u0111\u0103ng xu\u1ea5t Facebook tr\u00ean m\u00e1y c\u1ee7a b\u1ea1n !";
                break;
            case 687:
                s = "\u0110\u1eb7t \u0111\u1ec3 ch\u01a1i";
                break;
            case 688:
                s = "\u0110\u1eb7t Win t\u1ea9y";
                break;
            case 689:
                s = "M\u00ecnh th\u1eafng r\u1ed3i !";
                break;
            case 690:
                // A 320-wide design takes the first, shorter branch and a 480-wide design the
                // second. The threshold is inclusive on the short side, the same as for 693, 694,
                // 736 and 737 in this table.
                s = AbstractScreen.designWidth <= 320 ? "T\u00e0i kho\u1ea3n FACEBOOK" : "\u0110\u0103ng nh\u1eadp b\u1eb1ng FACEBOOK";
                break;
            case 691:
                s = "HO\u1eb6C";
                break;
            case 692:
                s = "B\u1ea3n quy\u1ec1n @ 2014 www.gamezone.example";
                break;
            case 693:
                // At designWidth 320 or less the sentence stops after the account word and drops
                // the identifier that the wider branch names. Both branches start with the same
                // words, so only the tail differs.
                s = AbstractScreen.designWidth <= 320 ? "B\u1ea1n c\u00f3 th\u1ec3 ch\u01a1i b\u1eb1ng t\u00e0i kho\u1ea3n"
                        : "B\u1ea1n c\u00f3 th\u1ec3 ch\u01a1i b\u1eb1ng t\u00e0i kho\u1ea3n id.netplay.example";
                break;
            case 694:
                s = AbstractScreen.designWidth <= 320 ? "Netplay ID" : "(T\u00ecm hi\u1ec3u Netplay ID l\u00e0 g\u00ec ?)";
                break;
            case 695:
                s = "B\u1ea1n c\u00f3 th\u1ec3 d\u00f9ng t\u00e0i kho\u1ea3n ID netplay.example \u0111\u1ec3 ch\u01a1i (Star Quest,Moon Castle,Sky Chess,Iron Lord,Jade Garden,Happy Farm,Netplay v.v...)";
                break;
            case 696:
                s = "M\u1eadt \u0111\u1ed9 cao";
                break;
            case 697:
                s = "M\u1eadt \u0111\u1ed9 trung b\u00ecnh";
                break;
            case 698:
                s = "M\u1eadt \u0111\u1ed9 th\u1ea5p";
                break;
            case 699:
                s = "Tr\u1ea1ng th\u00e1i";
                break;
            case 700:
                // Reads GameController.scale: 1.0 or more keeps both sentences on one line, and
                // anything below 1.0 puts a newline between them. At a scale of 0.8 the caller
                // gets two lines; at exactly 1.0 it gets one.
                s = GameController.scale >= 1.0F
                        ? "Ch\u01a1i hay kh\u00f4ng b\u1eb1ng hay ch\u01a1i. H\u1ea1nh ph\u00fac \u0111\u01a1n gi\u1ea3n \u0111\u00f4i khi ch\u1ec9 l\u00e0 \u0111\u01b0\u1ee3c ch\u01a1i."
                        : "Ch\u01a1i hay kh\u00f4ng b\u1eb1ng hay ch\u01a1i.\nH\u1ea1nh ph\u00fac \u0111\u01a1n gi\u1ea3n \u0111\u00f4i khi ch\u1ec9 l\u00e0 \u0111\u01b0\u1ee3c ch\u01a1i.";
                break;
            case 701:
                s = "\u0110ang t\u1ea3i";
                break;
            case 702:
                s = "T\u1ef1 \u0111\u1ed9ng \u0111\u0103ng nh\u1eadp";
                break;
            case 703:
                s = "Th\u00f4ng tin t\u00e0i kho\u1ea3n";
                break;
            case 704:
                s = "B\u1ea1n \u0111\u00e3 \u0111\u0103ng nh\u1eadp Facebook th\u00e0nh c\u00f4ng. Vui l\u00f2ng ho\u00e0n t\u1ea5t th\u00f4ng tin u \u0111\u1ec3 b\u1ea3o \u0111\u1ea3m quy\u1ec1n l\u1ee3i trong t\u01b0\u01a1ng lai. Xin c\u00e1m \u01a1n !";
                break;
            case 705:
                s = "\u0110\u1ed9 th\u0103ng c\u1ea5p";
                break;
            case 706:
                s = "Trong b\u1ed9 m\u00f4n : ";
                break;
            case 707:
                s = "H\u00f2a";
                break;
            case 708:
                s = "Ch\u1ecdn game \u0111\u1ec3 t\u00ecm cao th\u1ee7";
                break;
            case 709:
                s = "C\u1ed9ng \u0111\u1ed3ng";
                break;
            case 711:
                s = "\u0110\u1eb7t Win c\u01b0\u1ee3c";
                break;
            case 712:
                s = "Nh\u1eadp s\u1ed1 Win c\u01b0\u1ee3c";
                break;
            case 713:
                s = "\u0110\u1eb7t";
                break;
            case 714:
                s = "Th\u1eddi gian c\u00f2n l\u1ea1i \u0111\u1ec3 \u0111\u1eb7t c\u01b0\u1ee3c";
                break;
            case 715:
                s = "TLMN";
                break;
            case 716:
                s = "TLMB";
                break;
            case 717:
                s = "Kh\u00f4ng t\u00ecm th\u1ea5y b\u00e0n t\u01b0\u01a1ng \u1ee9ng ! Vui l\u00f2ng th\u1eed l\u1ea1i u !";
                break;
            case 718:
                s = "Nh\u1eadp n\u1ed9i dung";
                break;
            case 719:
                s = "B\u1ea1n kh\u00f4ng c\u00f3 giao d\u1ecbch n\u00e0o !";
                break;
            case 720:
                s = "Chuy\u1ec3n Win cho b\u1ea1n b\u00e8";
                break;
            case 721:
                s = "B\u1ea1n c\u00f3 mu\u1ed1n n\u1ea1p Win kh\u00f4ng?";
                break;
            case 722:
                s = "Ch\u1ecdn ch\u1ee9c n\u0103ng";
                break;
            case 723:
                s = "Xem th\u00f4ng tin";
                break;
            case 724:
                s = "Ch\u01a1i chung";
                break;
            case 725:
                s = "Ng\u01b0\u1eddi b\u1ea1n n\u00e0y \u0111ang \u1edf ph\u00f2ng ch\u1edd !";
                break;
            case 726:
                s = "L\u1ea7n cu\u1ed1i";
                break;
            case 727:
                s = "B.C\u00e0o";
                break;
            case 728:
                s = "C.R\u00f9a";
                break;
            case 729:
                s = "Binh";
                break;
            case 730:
                s = "X.D\u00e1ch";
                break;
            case 731:
                s = "C.T\u01b0\u1edbng";
                break;
            case 732:
                s = "C.Vua";
                break;
            case 733:
                s = "X.G\u1ea1ch";
                break;
            case 734:
                s = "C.\u00dap";
                break;
            case 735:
                s = "B.Cua";
                break;
            case 736:
                // Inclusive at 320: designWidth 320 yields the one-letter label and 321 the full
                // word. 737 just below uses the same test, so the two labels switch together.
                s = AbstractScreen.designWidth <= 320 ? "P" : "Ph\u00f2ng";
                break;
            case 737:
                s = AbstractScreen.designWidth <= 320 ? "B" : "B\u00e0n";
                break;
            case 738:
                s = "B\u1ea1n c\u00f3 mu\u1ed1n x\u00f3a l\u1ecbch s\u1eed chat v\u1edbi ng\u01b0\u1eddi b\u1ea1n n\u00e0y kh\u00f4ng ?";
                break;
            case 739:
                s = "Tu\u1ea7n tr\u01b0\u1edbc";
                break;
            case 740:
                s = "Th\u00e1ng tr\u01b0\u1edbc";
                break;
            case 741:
                s = "B\u1ea1n ch\u1ec9 c\u00f3 th\u1ec3 t\u1ea1o b\u00e0n t\u1ed1i \u0111a ";
                break;
            case 742:
                s = "T\u1ef1 \u0111\u1ed9ng \u0111\u0103ng nh\u1eadp";
                break;
            case 743:
                s = "Ng\u01b0\u1eddi n\u00e0y ch\u01b0a ph\u1ea3i l\u00e0 b\u1ea1n c\u1ee7a b\u1ea1n n\u00ean kh\u00f4ng th\u1ec3 chat ! B\u1ea1n c\u00f3 mu\u1ed1n k\u1ebft b\u1ea1n kh\u00f4ng ?";
                break;
            case 744:
                s = "T\u1ea1o ph\u1ecfm";
                break;
            case 745:
                s = "Nh\u1ea1c n\u1ec1n";
                break;
            case 746:
                s = "T\u1ef1 \u0111\u1ed9ng m\u1eddi ch\u01a1i";
                break;
            case 747:
                s = "C\u1ea5p b\u1eadc";
                break;
            case 748:
                s = "\u0110\u0103ng h\u00ecnh";
                break;
            case 749:
                s = "\u0110\u0103ng tr\u1ea1ng th\u00e1i";
                break;
            case 750:
                s = "l\u00ean Facebook";
                break;
            case 751:
                s = "Th\u00eam";
                break;
            case 752:
                s = "Tr\u00f2 chuy\u1ec7n";
                break;
            case 753:
                s = "T\u00ecm b\u1ea1n";
                break;
            case 754:
                s = "T\u00ecm ki\u1ebfm (t\u00ean t\u00e0i kho\u1ea3n)";
                break;
            case 755:
                s = "Ch\u01a1i ti\u1ebfp";
                break;
            case 756:
                s = "Chia s\u1ebb v\u1edbi b\u1ea1n b\u00e8";
                break;
            case 757:
                s = "M\u1eddi ch\u01a1i";
                break;
            case 758:
                s = "Ch\u1eb7n";
                break;
            case 759:
                // This test is strict, unlike the inclusive 320 tests around it. At designWidth
                // 320 this entry takes the long form while 736, 737, 806 and 807 take their short
                // forms. Only widths below 320, such as 240, get the short text here.
                s = AbstractScreen.designWidth < 320 ? "Tr\u00f2 chuy\u1ec7n" : "Danh s\u00e1ch tr\u00f2 chuy\u1ec7n";
                break;
            case 760:
                s = "T\u00ecm ki\u1ebfm b\u1ea1n b\u00e8";
                break;
            case 761:
                s = "N\u0103m tr\u01b0\u1edbc";
                break;
            case 762:
                s = "n\u0103m";
                break;
            case 763:
                s = "th\u00e1ng";
                break;
            case 764:
                s = "gi\u1edd";
                break;
            case 765:
                s = "ph\u00fat";
                break;
            case 766:
                s = "tr\u01b0\u1edbc";
                break;
            case 767:
                s = "Quanh \u0111\u00e2y";
                break;
            case 768:
                s = "T\u00ecm t\u00ean";
                break;
            case 769:
                s = "T\u00ecm";
                break;
            case 770:
                s = "B\u1ea1n \u0111\u01b0\u1ee3c gi\u1edbi thi\u1ec7u";
                break;
            case 771:
                s = "M\u1eddi c\u00f9ng ch\u01a1i";
                break;
            case 772:
                s = "So\u1ea1n tin nh\u1eafn";
                break;
            case 773:
                s = "X\u00f3a m\u1ee5c ch\u1ecdn";
                break;
            case 774:
                s = "B\u1ecf ch\u1ecdn t\u1ea5t c\u1ea3";
                break;
            case 775:
                s = "Ch\u1ecdn t\u1ea5t c\u1ea3";
                break;
            case 776:
                s = "B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n x\u00f3a h\u1ebft tin nh\u1eafn kh\u00f4ng ?";
                break;
            case 777:
                s = "R\u1ed7ng";
                break;
            case 778:
                s = "ho\u1eb7c \nCh\u1ea1m m\u00e0n h\u00ecnh";
                break;
            case 779:
                s = "Th\u00f4ng tin c\u01a1 b\u1ea3n";
                break;
            case 780:
                s = "Th\u00f4ng tin b\u1ed5 tr\u1ee3";
                break;
            case 781:
                s = "\u0110ang ch\u01a1i";
                break;
            case 782:
                s = "X\u00ec T\u1ed1";
                break;
            case 783:
                s = "B\u1ea1n \u0111\u00e3 h\u1ebft Win t\u1ea9y";
                break;
            case 784:
                s = "Ch\u1ecdn b\u00e0i m\u1edf";
                break;
            case 785:
                s = "M\u1edbi \u0111\u00e2y";
                break;
            case 786:
                s = "B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n x\u00f3a ";
                break;
            case 787:
                s = " ra kh\u1ecfi danh s\u00e1ch b\u1ea1n b\u00e8 kh\u00f4ng ?";
                break;
            case 788:
                s = "B\u00e0n n\u00e0y kh\u00f4ng t\u1ed3n t\u1ea1i";
                break;
            case 789:
                s = "B\u1ea1n c\u00f3 mu\u1ed1n \u0111\u1ed5i avatar kh\u00f4ng ?";
                break;
            case 790:
                s = "V\u00e0o ch\u01a1i";
                break;
            case 791:
                s = "B\u1ea1n b\u00e8 \u0111ang ch\u01a1i";
                break;
            case 792:
                s = "Kh\u00f4ng c\u00f3 ai \u0111ang ch\u01a1i";
                break;
            case 793:
                s = "\u0110\u01b0\u1ee3c khuy\u1ebfn kh\u00edch d\u00f9ng";
                break;
            case 794:
                s = "Tr\u1edf v\u1ec1";
                break;
            case 795:
                s = "Kh\u00f4ng th\u1ec3 th\u00eam b\u1ea1n ch\u00ednh m\u00ecnh";
                break;
            case 796:
                s = "B\u1ea1n mu\u1ed1n ch\u1eb7n ng\u01b0\u1eddi n\u00e0y ph\u1ea3i kh\u00f4ng ?";
                break;
            case 797:
                s = "L\u00fd do";
                break;
            case 798:
                s = "Tho\u00e1t kh\u1ecfi b\u00e0n";
                break;
            case 799:
                s = "Trang ch\u1ee7";
                break;
            case 800:
                s = "T\u1ea5t c\u1ea3";
                break;
            case 801:
                s = "T\u1ea1o b\u00e0n";
                break;
            case 802:
                s = "M\u1ee9c c\u01b0\u1ee3c";
                break;
            case 803:
                s = "Kh\u00f3a";
                break;
            case 804:
                s = "Win c\u01b0\u1ee3c";
                break;
            case 805:
                s = "T\u1ed1i \u0111a";
                break;
            case 806:
                // Abbreviated when designWidth is 320 or less: at 320 the caller gets the dotted
                // short form, and at 480 the full word. 807 just below follows the same rule.
                s = AbstractScreen.designWidth <= 320 ? "T.th\u00e1i" : "Tr\u1ea1ng th\u00e1i";
                break;
            case 807:
                s = AbstractScreen.designWidth <= 320 ? "Ng\u01b0\u1eddi" : "S\u1ed1 ng\u01b0\u1eddi";
                break;
            case 808:
                s = "Nh\u1eadp password";
                break;
            case 809:
                s = "Nh\u1eadp password \u0111\u1ec3 v\u00e0o b\u00e0n";
                break;
            case 810:
                s = "T\u1ea1o b\u00e0n m\u1edbi";
                break;
            case 811:
                s = "M\u1ee9c c\u01b0\u1ee3c";
                break;
            case 812:
                s = "S\u1ed1 ng\u01b0\u1eddi";
                break;
            case 813:
                s = "M\u1eadt kh\u1ea9u";
                break;
            case 814:
                s = "Ch\u01a1i ngay";
                break;
            case 815:
                s = "Ho\u00e0n t\u1ea5t";
                break;
            case 816:
                s = "Th\u1ebb \u01b0u \u0111\u00e3i";
                break;
            case 817:
                s = "Kh\u00f4ng t\u00ecm th\u1ea5y b\u00e0i l\u1edbn h\u01a1n. B\u1ea1n c\u00f3 mu\u1ed1n b\u1ecf l\u01b0\u1ee3t kh\u00f4ng?";
                break;
            case 818:
                s = "B\u1ea1n c\u00f3 mu\u1ed1n c\u1eadp nh\u1eadt th\u00eam nhi\u1ec1u game m\u1edbi kh\u00f4ng?";
                break;
            case 819:
                s = "Nh\u1eadp s\u1ed1 \u0111i\u1ec7n tho\u1ea1i";
                break;
            case 820:
                s = "Kh\u00f4ng c\u00f3 ai online.";
                break;
            case 821:
                s = "Kh\u00f4ng c\u00f3 d\u1eef li\u1ec7u";
                break;
            // Id 822 has no English case, so English lookups also end here through the fallback
            // and show this text.
            case 822:
                s = "Vui l\u00f2ng g\u1eafn th\u1ebb sim v\u00e0o m\u00e1y \u0111\u1ec3 th\u1ef1c hi\u1ec7n ch\u1ee9c n\u0103ng n\u00e0y";
                break;
            case 823:
                s = "Binh l\u1ea1i";
                break;
            case 824:
                s = "Thi\u1ebft b\u1ecb \u0111ang qu\u00e1 t\u1ea3i. Ch\u1ee9c n\u0103ng ch\u1ecdn h\u00ecnh/ ch\u1ee5p h\u00ecnh c\u00f3 th\u1ec3 l\u00e0m t\u1eaft game. M\u1edf ch\u1ee9c n\u0103ng kh\u00f4ng ?";
                break;
            case 825:
                s = "Kh\u00f4ng th\u1ec3 truy c\u1eadp v\u00e0o th\u01b0 m\u1ee5c h\u00ecnh c\u1ee7a m\u00e1y";
                break;
            case 826:
                s = "Thi\u1ebft b\u1ecb n\u00e0y kh\u00f4ng h\u1ed7 tr\u1ee3 ch\u1ee9c n\u0103ng g\u1ecdi \u0111i\u1ec7n tho\u1ea1i";
                break;
            case 827:
                s = "Kh\u00f4ng c\u00f3 danh b\u1ea1";
                break;
            case 828:
                s = "Nh\u1eafn tin t\u1edbi s\u1ed1:";
                break;
            case 829:
                s = "Kh\u00f4ng c\u00f3 s\u1ed1 \u0111i\u1ec7n tho\u1ea1i trong danh b\u1ea1 n\u00e0y";
                break;
            case 830:
                s = "Thi\u1ebft b\u1ecb n\u00e0y kh\u00f4ng h\u1ed5 tr\u1ee3 g\u1edfi tin nh\u1eafn";
                break;
            case 831:
                s = "H\u00e3y d\u00e1n n\u1ed9i dung n\u1ea1p win v\u00e0o tin nh\u1eafn";
                break;
            case 832:
                s = "N\u1ebfu b\u1ea1n \u0111ang \u1edf m\u00f4i tr\u01b0\u1eddng c\u00f4ng c\u1ed9ng th\u00ec kh\u00f4ng n\u00ean d\u00f9ng t\u00ednh n\u0103ng n\u00e0y";
                break;
            case 833:
                s = "T\u1ef1 \u0111\u1ed9ng b\u1ecf l\u01b0\u1ee3t th\u00f4ng minh.";
                break;
            case 834:
                s = "Th\u1ebb c\u00e0o";
                break;
            case 835:
                s = "SMS";
                break;
            case 836:
                s = "In-App";
                break;
            case 837:
                s = "Kh\u00e1c";
                break;
            case 838:
                s = "T\u00f4i \u0111\u00e3 v\u1ec1 nh\u1ea5t v\u00e1n b\u00e0i n\u00e0y!";
                break;
            case 839:
                s = "T\u00f4i \u0111\u00e3 v\u1ec1 nh\u00ec v\u00e1n b\u00e0i n\u00e0y!";
                break;
            case 840:
                s = "T\u00f4i \u0111\u00e3 v\u1ec1 ba v\u00e1n b\u00e0i n\u00e0y!";
                break;
            case 841:
                s = "T\u00f4i \u0111\u00e3 v\u1ec1 t\u01b0 v\u00e1n b\u00e0i n\u00e0y!";
                break;
            case 842:
                s = "T\u00f4i \u0111\u00e3 th\u1eafng v\u00e1n c\u1edd n\u00e0y!";
                break;
            case 843:
                s = "T\u00f4i \u0111\u00e3 thua v\u00e1n c\u1edd n\u00e0y!";
                break;
            case 844:
                s = "T\u00f4i \u0111\u00e3 h\u00f2a v\u00e1n c\u1edd n\u00e0y!";
                break;
            case 845:
                s = "T\u00f4i \u0111\u00e3 th\u1eafng v\u00e1n \u0111\u1ea5u n\u00e0y!";
                break;
            case 846:
                s = "T\u00f4i \u0111\u00e3 thua v\u00e1n \u0111\u1ea5u n\u00e0y!";
                break;
            // The escapes match 844 exactly, so 844 and 847 produce the same Vietnamese text, and
            // their English entries are identical too.
            case 847:
                s = "T\u00f4i \u0111\u00e3 h\u00f2a v\u00e1n c\u1edd n\u00e0y!";
                break;
            case 848:
                s = "Li\u00eang";
                break;
            case 849:
                s = "Vui l\u00f2ng so\u1ea1n c\u00fa ph\u00e1p \"%s\" g\u1eedi \u0111\u1ebfn %s";
                break;
            case 850:
                s = "\u0110ang x\u1eed l\u00ed h\u00ecnh \u1ea3nh";
                break;
            case 851:
                s = "Kh\u00f4ng l\u1ea5y h\u00ecnh \u0111\u01b0\u1ee3c!";
                break;
            case 852:
                s = "\u0110\u0103ng xu\u1ea5t Facebook";
                break;
            case 853:
                s = "Kh\u00f4ng c\u00f3 ai \u0111\u0103ng ch\u1edd !";
                break;
            case 854:
                s = "Ti\u1ebfp theo";
                break;
            case 855:
                s = "Nh\u1eadp s\u1ed1 \u0111i\u1ec7n tho\u1ea1i li\u00ean l\u1ea1c c\u1ee7a b\u1ea1n";
                break;
            case 856:
                s = "Ch\u00fa \u00fd : \u0110\u1ec3 \u0111\u1ea3m b\u1ea3o quy\u1ec1n l\u1ee3i x\u1ee9ng \u0111\u00e1ng c\u1ee7a b\u1ea1n trong th\u1eddi gian t\u1edbi . Vui l\u00f2ng nh\u1eadp ch\u00ednh x\u00e1c th\u00f4ng tin \u0111\u0103ng k\u00fd . Tr\u00e2n tr\u1ecdng c\u1ea3m \u01a1n !";
                break;
            case 857:
                s = "T\u00ean \u0111\u0103ng nh\u1eadp n\u00e0y \u0111\u00e3 \u0111\u01b0\u1ee3c ng\u01b0\u1eddi kh\u00e1c s\u1eed d\u1ee5ng.";
                break;
            case 858:
                s = "T\u00ean kh\u1ea3 d\u1ee5ng";
                break;
            // Returns the same English words as the English table, so this id reads the same in
            // both languages.
            case 859:
                s = "Title login answer question";
                break;
            case 860:
                s = "B\u1ea1n vui l\u00f2ng \u0111\u00e1nh gi\u00e1 v\u00e0 tham gia fan page c\u1ee7a ch\u00fang t\u00f4i";
                break;
            case 861:
                s = "T\u00ean";
                break;
            case 862:
                s = "N\u1ea1p\nWin";
                break;
            case 863:
                s = "CH\u00daC M\u1eeaNG !!!";
                break;
            case 864:
                s = "Tr\u1ea3 l\u1eddi c\u00e2u h\u1ecfi u \u0111\u1ec3 nh\u1eadn th\u01b0\u1edfng.";
                break;
            case 865:
                s = "\u0110\u1ed3ng \u00fd";
                break;
            case 866:
                s = "H\u01b0\u1edbng d\u1eabn";
                break;
            case 867:
                s = "BXH";
                break;
            case 868:
                s = "Tr\u00f2 n\u00e0y hay l\u1eafm ! V\u00e0o ch\u01a1i chung v\u1edbi m\u00ecnh nh\u00e9 !";
                break;
            case 869:
                s = "Win Mi\u1ec5n ph\u00ed";
                break;
            case 870:
                s = "Win\nMi\u1ec5n ph\u00ed";
                break;
            case 871:
                s = "G\u1eedi tin nh\u1eafn m\u1eddi ch\u01a1i";
                break;
            case 872:
                s = "\u0110\u00e3 g\u1eedi";
                break;
            case 873:
                s = "Xin qu\u00e0 t\u1eeb b\u1ea1n b\u00e8";
                break;
            case 874:
                s = "Xin ngay";
                break;
            case 875:
                s = "T\u1eb7ng qu\u00e0";
                break;
            case 876:
                s = "\u0110\u00e3 t\u1eb7ng qu\u00e0";
                break;
            case 877:
                s = "Kh\u00f4ng nh\u1eafc l\u1ea1i n\u1eefa";
                break;
            case 878:
                s = "B\u1ea1n kh\u00f4ng c\u00f3 b\u1ea1n tr\u00ean Facebook";
                break;
            case 879:
                s = "C\u1ea3nh b\u00e1o";
                break;
            case 880:
                s = "M\u1ecdi ng\u01b0\u1eddi \u0111ang ch\u1edd b\u1ea1n, tham gia li\u1ec1n nh\u00e9.";
                break;
            case 881:
                s = "Vui l\u00f2ng ch\u1ecdn \u00edt nh\u1ea5t 1 h\u1ed9p qu\u00e0";
                break;
            case 882:
                s = "Thi\u1ebft b\u1ecb c\u1ee7a b\u1ea1n kh\u00f4ng h\u1ed5 tr\u1ee3 \u0111\u1ecbnh v\u1ecb v\u1ecb tr\u00ed";
                break;
            case 883:
                s = "B\u1ecf qua";
                break;
            case 884:
                s = "H\u1ed9p qu\u00e0 c\u1ee7a b\u1ea1n";
                break;
            case 885:
                s = "\u0110\u00e3 g\u1eedi";
                break;
            case 886:
                s = "\u0110\u00e3 ch\u1ecdn";
                break;
            case 887:
                s = "%s ng\u01b0\u1eddi mu\u1ed1n xin tr\u1ee3 gi\u00fap t\u1eeb b\u1ea1n";
                break;
            case 888:
                s = "%s ng\u01b0\u1eddi \u0111\u00e3 t\u1eb7ng qu\u00e0 cho b\u1ea1n";
                break;
            case 889:
                s = "%s mu\u1ed1n xin tr\u1ee3 gi\u00fap t\u1eeb b\u1ea1n";
                break;
            case 890:
                s = "H\u00e3y ch\u1ecdn nh\u1eefng ng\u01b0\u1eddi b\u1ea1n mu\u1ed1n m\u1eddi ch\u01a1i , ch\u01b0\u01a1ng tr\u00ecnh s\u1ebd g\u1eedi ngay u khi b\u1ea1n tho\u00e1t kh\u1ecfi m\u00e0n h\u00ecnh n\u00e0y !";
                break;
            case 891:
                // Rebuilt on every call from getText(644) plus a suffix, so editing the text
                // behind id 644 changes this entry too. Id 644 must not lead back to 891 or 892,
                // or the lookup would recurse until the stack overflows.
                s = getText(644) + " t\u1eeb danh b\u1ea1";
                break;
            case 892:
                // Shares its prefix with 891 through getText(644); the same rule applies, and
                // only the suffix differs.
                s = getText(644) + " tr\u00ean Facebook";
                break;
            case 893:
                s = "Quanh \u0111\u00e2y kh\u00f4ng c\u00f3 ai \u0111ang online";
                break;
            case 894:
                s = "M\u1edf qu\u00e0";
                break;
            case 895:
                s = "B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n t\u1ea3i l\u1ea1i d\u1eef li\u1ec7u kh\u00f4ng ? Qu\u00e1 tr\u00ecnh n\u00e0y c\u00f3 th\u1ec3 m\u1ea5t m\u1ed9t kho\u1ea3ng th\u1eddi gian !";
                break;
            case 896:
                s = "Kh\u00f4ng t\u00ecm th\u1ea5y t\u00ean n\u00e0y";
                break;
            case 897:
                s = "\u1ee8ng d\u1ee5ng ch\u01b0a \u0111\u01b0\u1ee3c ph\u00e9p truy c\u1eadp danh b\u1ea1 ! Vui l\u00f2ng ch\u1ec9nh trong ph\u1ea7n C\u00e0i \u0111\u1eb7t c\u1ee7a \u0111i\u1ec7n tho\u1ea1i !";
                break;
            case 898:
                s = "\u0110\u0103ng l\u00ean t\u01b0\u1eddng th\u00e0nh c\u00f4ng !";
                break;
            case 900:
                s = "%s \u0111\u00e3 t\u1eb7ng qu\u00e0 cho b\u1ea1n";
                break;
            case 901:
                s = "B\u1ea1n c\u00f3 %s h\u1ed9p qu\u00e0 tr\u1ee3 gi\u00fap ch\u01b0a m\u1edf";
                break;
            case 902:
                s = "H\u00e0nh \u0111\u1ed9ng n\u00e0y s\u1ebd b\u1ecf qua t\u1ea5t c\u1ea3 h\u1ed9p qu\u00e0 c\u1ee7a b\u1ea1n. B\u1ea1n c\u00f3 ch\u1eafc kh\u00f4ng?";
                break;
            case 903:
                s = "G\u1eedi qu\u00e0 cho b\u1ea1n";
                break;
            case 904:
                s = "M\u00ecnh \u0111\u00e3 g\u1edfi cho b\u1ea1n m\u1ed9t m\u00f3n qu\u00e0! M\u1edf ngay b\u1ea1n nh\u00e9!";
                break;
            case 905:
                s = "G\u1eedi y\u00eau c\u1ea7u tr\u1ee3 gi\u00fap";
                break;
            case 906:
                s = "Tui h\u1ebft win \u00f9i! T\u1eb7ng qu\u00e0 tr\u1ee3 gi\u00fap \u0111i b\u1ea1n hi\u1ec1n.";
                break;
            case 907:
                s = "Ch\u1ea5p nh\u1eadn g\u1eedi qu\u00e0";
                break;
            case 908:
                s = "M\u00ecnh m\u1edbi g\u1eedi qu\u00e0 cho b\u1ea1n \u0111\u00f3, v\u00e0o Gamezone Arena xem nh\u00e9.";
                break;
            case 909:
                s = "\u0110\u1ed3ng \u00fd nh\u1eadn qu\u00e0";
                break;
            case 910:
                s = "M\u00ecnh nh\u1eadn \u0111\u01b0\u1ee3c r\u1ed3i nh\u00e9! C\u1ea3m \u01a1n nhi\u1ec1u.";
                break;
            case 911:
                s = "M\u1edf h\u1ed9p qu\u00e0";
                break;
            case 912:
                s = "B\u1ea1n ch\u1ec9 c\u00f2n %s l\u1ea7n m\u1edf qu\u00e0 trong ng\u00e0y";
                break;
            case 913:
                s = "C\u01b0\u1ee3c h\u1ebft";
                break;
            case 914:
                s = "B\u1ea1n \u0111\u00e3 h\u1ebft l\u01b0\u1ee3t m\u1edf qu\u00e0";
                break;
            case 915:
                s = "B\u1ea1n ch\u01b0a b\u1eadt GPS. B\u1ea1n c\u00f3 mu\u1ed1n b\u1eadt GPS hay kh\u00f4ng?";
                break;
            case 916:
                s = "Ti\u1ec1n win";
                break;
            case 917:
                s = "Th\u1eddi gian c\u00f2n: ";
                break;
            case 918:
                s = "Xin qu\u00e0";
                break;
            case 919:
                s = "Li\u00ean l\u1ea1c g\u1ea7n \u0111\u00e2y";
                break;
            case 920:
                s = "K\u00e9o xu\u1ed1ng \u0111\u1ec3 c\u1eadp nh\u1eadt";
                break;
            case 921:
                s = "K\u00e9o l\u00ean \u0111\u1ec3 t\u1ea3i th\u00eam";
                break;
            case 922:
                s = "M\u1edf qu\u00e0 \u0111\u1ec3 nh\u1eadn nh\u1eefng b\u1ea5t ng\u1edd b\u00ean trong.";
                break;
            case 923:
                s = "y";
                break;
            case 924:
                s = "m";
                break;
            case 925:
                s = "d";
                break;
            case 926:
                s = "h";
                break;
            case 927:
                s = "mi";
                break;
            case 928:
                s = "se";
                break;
            case 929:
                s = "Tr\u00f2 chuy\u1ec7n";
                break;
            case 930:
                s = "T\u1ea3i th\u00eam...";
                break;
            case 931:
                s = "T\u00f4i \u0111\u1ed3ng \u00fd c\u00e1c ";
                break;
            case 932:
                s = "\u0111i\u1ec1u kho\u1ea3n s\u1eed d\u1ee5ng ";
                break;
            case 933:
                s = "c\u1ee7a Gamezone";
                break;
            case 944:
                s = "S\u1ed1 \u0111i\u1ec7n tho\u1ea1i n\u00e0y l\u00e0 c\u01a1 s\u1edf \u0111\u1ec3 b\u1ea1n nh\u1eadn ph\u1ea7n th\u01b0\u1edfng t\u1eeb s\u1ef1 ki\u1ec7n game v\u00e0 b\u1ea3o \u0111\u1ea3m c\u00e1c quy\u1ec1n l\u1ee3i trong game. Vui l\u00f2ng nh\u1eadp ch\u00ednh x\u00e1c.";
                break;
            case 945:
                s = "- Ch\u00fa \u00fd :";
                break;
            case 946:
                s = "T\u1ea3i d\u1eef li\u1ec7u th\u1ea5t b\u1ea1i !";
                break;
            case 947:
                s = "\u0110\u00e3 xin qu\u00e0 th\u00e0nh c\u00f4ng !";
                break;
            case 948:
                s = "Chuy\u1ec3n Win th\u1ea5t b\u1ea1i ! Vui l\u00f2ng th\u1eed l\u1ea1i !";
                break;
            case 949:
                s = "Ch\u01a1i ngay t\u1ea1i http://gamezone.example/";
                break;
            case 950:
                s = "M\u1ecdi \u00fd ki\u1ebfn g\u00f3p \u00fd ,xin vui l\u00f2ng mail \u0111\u1ebfn \u0111\u1ecba ch\u1ec9 : % \nv\u1edbi ti\u00eau \u0111\u1ec1 :";
                break;
            case 951:
                s = "\u0111\u00e3 tr\u1ee3 gi\u00fap b\u1ea1n h\u1ed9p qu\u00e0";
                break;
            case 952:
                s = "L\u01b0\u1ee3t t\u1ed1 th\u1ee9: ";
                break;
            case 953:
                s = "T\u1ed1 cao nh\u1ea5t";
                break;
            case 954:
                s = "Kh\u00f4ng th\u1ec3 \u0111\u00e1nh b\u00e0i \u0103n \u0111\u01b0\u1ee3c!";
                break;
            case 955:
                s = "Kh\u00f4ng th\u1ec3 \u0111\u1ed5i ph\u1ecfm n\u00e0y!";
                break;
            case 956:
                s = "Kh\u00f4ng th\u1ec3 ph\u00e1 ph\u1ecfm n\u00e0y!";
                break;
            case 957:
                s = "\u00d9 Khan";
                break;
            case 958:
                s = "TLMN Solo";
                break;
            case 959:
                s = "B\u1ecf ch\u1ecdn";
                break;
            case 960:
                s = "Ch\u1ecdn nh\u00e2n v\u1eadt";
                break;
            case 961:
                s = "B\u1ea1n ch\u01b0a c\u00f3 nh\u00e2n v\u1eadt \u0111\u1ea1i di\u1ec7n n\u00e0o!";
                break;
            case 962:
                s = "T\u1ea1o nh\u00e2n v\u1eadt";
                break;
            case 963:
                s = "T\u00ean nh\u00e2n v\u1eadt";
                break;
            case 964:
                s = "B\u1ea1n c\u00f3 th\u1ec3 ch\u1ecdn h\u00ecnh \u0111\u1ea1i di\u1ec7n kh\u00e1c ho\u1eb7c \u0111\u1ec3 h\u00ecnh m\u1eb7c \u0111\u1ecbnh";
                break;
            case 965:
                s = "Ch\u1ecdn h\u00ecnh \u0111\u1ea1i di\u1ec7n";
                break;
            case 966:
                s = "Hi\u1ec7n t\u1ea1i kh\u00f4ng th\u1ec3 chia s\u1ebb l\u00ean Facebook. B\u1ea1n vui l\u00f2ng th\u1eed l\u1ea1i.";
                break;
            case 967:
                s = "B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n chia s\u1ebb";
                break;
            case 968:
                s = "X\u00e2m";
                break;
            case 969:
                s = "K\u1ebft qu\u1ea3";
                break;
            case 970:
                s = "B\u1ea1n c\u00f3 mu\u1ed1n b\u00e1o x\u00e2m kh\u00f4ng?";
                break;
            case 971:
                s = "B\u00e1o x\u00e2m";
                break;
            case 972:
                s = "Kh\u00f4ng th\u1ec3 g\u1eedi tin nh\u1eafn SMS tr\u00ean thi\u1ebft b\u1ecb c\u1ee7a b\u1ea1n!";
                break;
            case 973:
                s = "Kh\u00f4ng th\u1ec3 th\u1ef1c hi\u1ec7n cu\u1ed9c g\u1ecdi tr\u00ean thi\u1ebft b\u1ecb c\u1ee7a b\u1ea1n!";
                break;
            case 974:
                s = "C\u00e1c ph\u01b0\u01a1ng th\u1ee9c n\u1ea1p Win";
                break;
            case 975:
                s = "Th\u1ebb";
                break;
            case 976:
                // The middle word comes from getText(395) on each call. The trailing space
                // leaves room for the text the caller appends, and removing it would join the two
                // words.
                s = "N\u1ea1p " + getText(395) + " b\u1eb1ng ";
                break;
            case 977:
                s = "\u0110\u00e3 c\u1eadp nh\u1eadt th\u00e0nh c\u00f4ng th\u00eam %d tr\u00f2 ch\u01a1i kh\u00e1c!";
                break;
            case 978:
                s = "R\u1ea5t ti\u1ebfc! Kh\u00f4ng c\u00f3 tr\u00f2 ch\u01a1i \u0111\u1ec3 c\u1eadp nh\u1eadt ngay b\u00e2y gi\u1edd!";
                break;
            case 979:
                s = "B\u1ea1n c\u00f3 ch\u1eafc mu\u1ed1n xin thua kh\u00f4ng?";
                break;
            case 980:
                s = "C\u00e1t t\u00ea";
                break;
            case 981:
                s = "Gi\u00e1 tr\u1ecb n\u1ea1p";
                break;
            case 982:
                s = "Ch\u1ecdn lo\u1ea1i v\u1eadt ph\u1ea9m c\u1ea7n mua";
                break;
            case 983:
                s = "Thi\u1ec7p";
                break;
            case 984:
                s = "C\u01b0\u1ee3c Ch\u1ea5p";
                break;
            case 985:
                s = "C\u1ed5 phi\u1ebfu";
                break;
            case 986:
                s = "Ph\u00f2ng giao d\u1ecbch";
                break;
            case 987:
                s = "C\u1ed5 phi\u1ebfu c\u1ee7a t\u00f4i";
                break;
            case 988:
                s = "H\u1ec7 s\u1ed1";
                break;
            case 989:
                s = "Mua c\u1ed5 phi\u1ebfu";
                break;
            case 990:
                // Ids 990 and 994 to 996 share one rule: at designWidth 320 or less each returns
                // its dotted abbreviation, and above 320 the full word. A 320-wide design
                // therefore gets all four abbreviated at once.
                s = AbstractScreen.designWidth <= 320 ? "S.l\u01b0\u1ee3ng" : "S\u1ed1 l\u01b0\u1ee3ng";
                break;
            case 991:
                s = "c\u1ed5 phi\u1ebfu";
                break;
            // Two %s slots, matching the two in the English 992. They are filled in the order the
            // caller supplies them.
            case 992:
                s = "B\u1ea1n \u0111\u00e3 mua c\u1ed5 phi\u1ebfu %s %s!";
                break;
            case 993:
                s = "Th\u1ea5t b\u1ea1i";
                break;
            case 994:
                s = AbstractScreen.designWidth <= 320 ? "T\u1ed5ng g.tr\u1ecb" : "T\u1ed5ng gi\u00e1 tr\u1ecb";
                break;
            case 995:
                s = AbstractScreen.designWidth <= 320 ? "Q.gia" : "Qu\u1ed1c gia";
                break;
            case 996:
                s = AbstractScreen.designWidth <= 320 ? "G.tr\u1ecb" : "Gi\u00e1 tr\u1ecb";
                break;
            case 997:
                s = "C\u1ed5 t\u1ee9c";
                break;
            case 998:
                s = "Nh\u1eadn c\u1ed5 t\u1ee9c";
                break;
            case 999:
                s = "B\u1ecb lo\u1ea1i";
                break;
            case 1000:
                s = "C\u01b0\u1ee3c tr\u1eadn \u0111\u1ea5u";
                break;
            case 1001:
                s = "C\u01b0\u1ee3c c\u1ee7a t\u00f4i";
                break;
            case 1002:
                s = "CH\u1ee6";
                break;
            case 1003:
                s = "KH\u00c1CH";
                break;
            case 1004:
                s = "V\u00e9";
                break;
            case 1005:
                s = "K\u1ebft th\u00fac";
                break;
            case 1006:
                s = "B\u1ea1n \u0111\u1eb7t c\u01b0\u1ee3c";
                break;
            case 1007:
                s = "v\u00e9";
                break;
            case 1008:
                s = "Ch\u1edd KQ";
                break;
            case 1009:
                s = "B\u1ea1n ch\u1ec9 c\u00f3 th\u1ec3 mua t\u1ed1i \u0111a %d";
                break;
            case 1010:
                s = "H\u00f2a";
                break;
            case 1011:
                s = "\u0110\u00e3 nh\u1eadn";
                break;
            case 1012:
                s = "\u0110\u1eb7t sao";
                break;
            case 1013:
                s = "\u0110\u1ed5i avatar";
                break;
            case 1014:
                s = "L\u1eafc x\u00ed ng\u1ea7u l\u00e0m gi\u00e0u";
                break;
            case 1015:
                s = "B\u1ea1n c\u00f3 mu\u1ed1n mua avatar n\u00e0y kh\u00f4ng?";
                break;
            case 1016:
                s = "Mua avatar th\u00e0nh c\u00f4ng!";
                break;
            case 1017:
                s = "\u0103n";
                break;
            case 1018:
                s = "B\u1ea1n kh\u00f4ng c\u00f2n sao, b\u1ea1n c\u00f3 mu\u1ed1n nh\u1eadn th\u00eam kh\u00f4ng?";
                break;
            case 1019:
                s = "S\u1ed1 Win c\u1ee7a b\u1ea1n";
                break;
            case 1020:
                s = "B\u1ea1n \u0111\u00e3 h\u1ebft Win!";
                break;
            case 1021:
                s = "Kh\u00f4ng th\u1ec3 mua avatar khi game \u0111\u00e3 b\u1eaft \u0111\u1ea7u";
                break;
            case 1022:
                s = "Kh\u00f4ng th\u1ec3 mua avatar";
                break;
            case 1023:
                s = "\u0110\u0103ng nh\u1eadp v\u1edbi";
                break;
            case 1024:
                s = "C\u00f3 l\u1ed7i x\u1ea3y ra trong qu\u00e1 tr\u00ecnh x\u00e1c th\u1ef1c, b\u1ea1n c\u00f3 mu\u1ed1n th\u1eed l\u1ea1i kh\u00f4ng?";
                break;
            case 1025:
                s = "Nh\u1eadn th\u01b0\u1edfng";
                break;
            case 1026:
                s = "H\u1ed9p";
                break;
            case 1027:
                s = "B\u00e1nh";
                break;
            case 1028:
                s = "B\u1ea1n ch\u01b0a \u0111\u1ee7 \u0111i\u1ec1u ki\u1ec7n nh\u1eadn th\u01b0\u1edfng";
                break;
            case 1029:
                s = "\u0110\u00e3 nh\u1eadn";
                break;
            case 1030:
                s = "Xin ch\u1edd";
                break;
            case 1031:
                s = "H\u1ebft gi\u1edd";
                break;
            case 1032:
                s = "Ch\u00e0o m\u1eebng qu\u1ed1c kh\u00e1nh 2/9";
                break;
            case 1033:
                s = "S\u01b0u t\u1eadp \u0111\u1ee7 c\u1edd \u0111\u1ec3 nh\u1eadn ngay win th\u01b0\u1edfng";
                break;
            case 1034:
                s = "Ch\u00fac m\u1eebng b\u1ea1n !\nB\u1ea5m \u0111\u1ec3 nh\u1eadn th\u01b0\u1edfng";
                break;
            case 1035:
                s = "B\u1ea1n ch\u01b0a \u0111\u1ee7\n\u0111i\u1ec1u ki\u1ec7n nh\u1eadn c\u1edd !";
                break;
            // Reached for any id without a case, including negative ids and ids above 1035.
            // Returning an empty string rather than null lets callers concatenate or measure the
            // result without a null check. getText(-5) and getText(2000) both come back empty in
            // either language, because the English path reaches this branch through its fallback.
            default:
                s = "";
                break;
        }
        // The single exit of this table. The value is whatever the matched case assigned, or the
        // empty string from the default branch.
        return s;
    }
}
