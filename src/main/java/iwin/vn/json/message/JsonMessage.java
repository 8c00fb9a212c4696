/*
 * Wraps a command name and an optional payload object into one message, which toJson turns into a
 * JSON string through the single shared libGDX Json instance. The public constructors allow an
 * empty message, a command only, or a command with data.
 */
package iwin.vn.json.message;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

public class JsonMessage {
	/**
	 * OutputType.json makes the writer emit strict JSON with quoted field names; the instance is
	 * static, so every message shares these settings.
	 */
	public static final Json GSON = new Json(JsonWriter.OutputType.json);

	String command;
	Object data;

	public JsonMessage() {
	}

	public JsonMessage(String command) {
		this.command = command;
	}

	public JsonMessage(String command, Object data) {
		this.command = command;
		this.data = data;
	}

	public final String toJson() {
		return GSON.toJson(this);
	}

	public final void setData(Object data) {
		this.data = data;
	}
}
