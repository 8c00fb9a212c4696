package vn.quaratra.network;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Deserializes only the read side: command as a string and data kept as a raw JsonValue.
 */
class JSONMessageWrapper$1 implements Json.Serializer<JSONMessageWrapper.Payload> {
	final JSONMessageWrapper wrapper;

	JSONMessageWrapper$1(JSONMessageWrapper wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public JSONMessageWrapper.Payload read(Json json, JsonValue value, Class type) {
		JSONMessageWrapper.Payload payload = new JSONMessageWrapper.Payload();
		payload.command = value.getString("command");
		// The data node is left unparsed, so one wrapper can later read it as whichever class the
		// command needs.
		payload.data = value.get("data");
		return payload;
	}

	public void write(Json json, JSONMessageWrapper.Payload payload, Class type) {
	}
}
