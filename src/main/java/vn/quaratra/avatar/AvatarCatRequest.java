/*
 * Sends a GET_AVA_CAT JSON request that asks the server for avatar categories.
 */
package vn.quaratra.avatar;

import iwin.vn.json.message.JsonMessage;

import vn.quaratra.network.GlobalService;

public final class AvatarCatRequest {
	public static void requestAvatarCats() {
		GlobalService.sendJsonRequest(new JsonMessage("GET_AVA_CAT").toJson());
	}
}
