package vn.quaratra.network;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import vn.me.engine.util.Log2;

/**
 * Splits a message into its command string and its raw "data" node. readAs decodes that node later
 * into whatever class the caller asks for.
 */
public final class JsonMessageWrapper {
	private Payload payload;
	private static Json json ;
	
	static class Payload {
		public String type;
		public JsonValue data;

		public Payload() {
		}
	}
	
	@SuppressWarnings("unchecked")
	public JsonMessageWrapper(String msg) {
		// One Json instance is built on the first construction and shared by every wrapper after
		// that.
		if (json == null) {
			json = new Json();
			json.setIgnoreUnknownFields(true);
			json.setSerializer(Payload.class, new PayloadSerializer(this));
		} 
		
		try {
			// If parsing throws, the exception is printed and payload is left empty.
			payload = json.fromJson(Payload.class, msg);
			Log2.logInfo("JSONMessageWrapper", "parse succes");
		} catch (Exception e) {
			e.printStackTrace();
			payload = new Payload();
		}
	}
	
	
	public <T> T readAs (Class<T> type) {
		return json.readValue(type, payload.data);
	}
	
	public String getType() {
		return payload.type;
	}
}
