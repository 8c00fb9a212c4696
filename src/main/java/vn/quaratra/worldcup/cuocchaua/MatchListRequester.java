/*
 * Sends a GET_MATCH_LIST request; it is called on a pull refresh and after a successful bet.
 */
package vn.quaratra.worldcup.cuocchaua;

import iwin.vn.json.message.JsonMessage;

import vn.quaratra.network.GlobalService;

public final class MatchListRequester {
   public static void requestMatchList() {
      GlobalService.sendJsonRequest((new JsonMessage("GET_MATCH_LIST")).toJson());
   }
}
