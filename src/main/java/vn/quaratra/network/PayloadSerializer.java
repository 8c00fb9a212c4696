package vn.quaratra.network;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Deserializes only the read side: command as a string and data kept as a raw JsonValue. The
 * command is read from "command", or from "type" when a message names it that way.
 */
class PayloadSerializer implements Json.Serializer<JsonMessageWrapper.Payload> {
	final JsonMessageWrapper wrapper;

	PayloadSerializer(JsonMessageWrapper wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public JsonMessageWrapper.Payload read(Json json, JsonValue value, Class type) {
		JsonMessageWrapper.Payload payload = new JsonMessageWrapper.Payload();
		payload.type = value.getString("command", value.getString("type", null));
		// The data node is left unparsed, so one wrapper can later read it as whichever class the
		// command needs.
		payload.data = value.get("data");
		return payload;
	}

	public void write(Json json, JsonMessageWrapper.Payload payload, Class type) {
	}
}
