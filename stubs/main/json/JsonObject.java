// Stand-in for the JSON library's object: hands each call on to the org.json.JSONObject that Android
// ships (unparsable text and a missing key throw, put(key, null) drops the key, getString of a number
// gives its text, getInt of a float truncates), its errors as the unchecked JsonException.
package json;

import org.json.JSONObject;

public class JsonObject {
    final JSONObject object;

    public JsonObject() {
        this.object = new JSONObject();
    }

    public JsonObject(String text) {
        this.object = JsonException.call(() -> new JSONObject(text));
    }

    JsonObject(JSONObject object) {
        this.object = object;
    }

    public boolean has(String key) {
        return object.has(key);
    }

    public String getString(String key) {
        return JsonException.call(() -> object.getString(key));
    }

    public boolean getBoolean(String key) {
        return JsonException.call(() -> object.getBoolean(key));
    }

    public int getInt(String key) {
        return JsonException.call(() -> object.getInt(key));
    }

    public JsonObject getJsonObject(String key) {
        return new JsonObject(JsonException.call(() -> object.getJSONObject(key)));
    }

    public JsonArray getJsonArray(String key) {
        return new JsonArray(JsonException.call(() -> object.getJSONArray(key)));
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, Object value) {
        JsonException.call(() -> object.put(key, value));
    }

    public void putBoolean(String key, boolean value) {
        JsonException.call(() -> object.put(key, value));
    }

    public void putInt(String key, int value) {
        JsonException.call(() -> object.put(key, value));
    }

    public void putFloat(String key, float value) {
        JsonException.call(() -> object.put(key, (double) value));
    }

    public void putNumber(String key, Number value) {
        JsonException.call(() -> object.put(key, value));
    }

    public void putArray(String key, JsonArray value) {
        JsonException.call(() -> object.put(key, value.array));
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
