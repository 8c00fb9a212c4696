/*
 * Static entry points that turn server match-list messages into libGDX arrays and hand them to the
 * CuocChauScreen held by the screen manager. Each dispatch does nothing unless that screen is the
 * current one. Otherwise it copies the non-null entries in order and calls showMatches or
 * showMyMatches, which also end the list's refresh. getInstance lazily creates a single instance,
 * while both dispatch methods are static.
 */
package vn.quaratra.worldcup.cuocchaua;

import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.worldcup.cuocchaua.Match;
import iwin.vn.json.message.worldcup.cuocchaua.MatchList;
import iwin.vn.json.message.worldcup.cuocchaua.MyMatch;
import iwin.vn.json.message.worldcup.cuocchaua.MyMatchList;

import java.util.Iterator;

import vn.lanbevan.iwin.GameController;

public final class MatchListDispatcher {
   private static MatchListDispatcher instance;

   /**
    * The instance is created on the first call; the check is not synchronized.
    */
   public static MatchListDispatcher getInstance() {
      if (instance == null) {
         instance = new MatchListDispatcher();
      }

      return instance;
   }

   /**
    * A null message or an empty list still reaches showMatches as an empty array, which clears the
    * displayed rows.
    */
   public static void dispatchMatchList(MatchList matchList) {
      if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.cuocChapChauScreen) {
         Array<Match> matchListArray = new Array<>();
         if (matchList != null && matchList.getMatchList() != null && matchList.getMatchList().size() > 0) {
            Iterator iterator = matchList.getMatchList().iterator();

            while(iterator.hasNext()) {
               Match match = (Match)iterator.next();
               // Null entries are skipped, so rows never bind a null Match.
               if (match != null) {
                  matchListArray.add(match);
               }
            }
         }

         GameController.screenManager.cuocChapChauScreen.showMatches(matchListArray);
      }
   }

   /**
    * Uses the same screen check and null filtering as dispatchMatchList, but feeds the my-matches
    * tab.
    */
   public static void dispatchMyMatchList(MyMatchList myMatchList) {
      if (GameController.gameManager.getCurrentScreen() == GameController.screenManager.cuocChapChauScreen) {
         Array<MyMatch> matchListArray = new Array<>();
         if (myMatchList != null && myMatchList.getMatchList() != null && myMatchList.getMatchList().size() > 0) {
            Iterator iterator = myMatchList.getMatchList().iterator();

            while(iterator.hasNext()) {
               MyMatch match = (MyMatch)iterator.next();
               if (match != null) {
                  matchListArray.add(match);
               }
            }
         }

         GameController.screenManager.cuocChapChauScreen.showMyMatches(matchListArray);
      }
   }
}
