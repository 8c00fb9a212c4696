/*
 * Builds an INDEPENDENCE_GET_MY_FLAGS message and sends it as JSON through GlobalService; nothing
 * is returned to the caller.
 */
package vn.quaratra.independence;

import iwin.vn.json.message.JsonMessage;

import vn.quaratra.network.GlobalService;

public final class IndependenceRequests {
	public static void requestMyFlags(){
		JsonMessage msg = new JsonMessage("INDEPENDENCE_GET_MY_FLAGS");
		GlobalService.sendJsonRequest(msg.toJson());
	}
}
