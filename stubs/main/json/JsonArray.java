// Stand-in for the JSON library's array: hands each call on to the org.json.JSONArray that Android
// ships (get(i) gives the element as org.json holds it, so its toString() is the element's JSON text,
// or a string element's own text), its errors as the unchecked JsonException.
package json;

import org.json.JSONArray;

public class JsonArray {
    final JSONArray array;

    public JsonArray() {
        this.array = new JSONArray();
    }

    public JsonArray(String text) {
        this.array = JsonException.call(() -> new JSONArray(text));
    }

    JsonArray(JSONArray array) {
        this.array = array;
    }

    public int length() {
        return array.length();
    }

    /**
     * The name GameScreen uses for length.
     */
    public int size() {
        return length();
    }

    public Object get(int index) {
        return JsonException.call(() -> array.get(index));
    }

    public JsonObject getJsonObject(int index) {
        return new JsonObject(JsonException.call(() -> array.getJSONObject(index)));
    }

    /**
     * The name GameScreen uses for getJsonObject.
     */
    public JsonObject getObject(int index) {
        return getJsonObject(index);
    }

    public JsonArray getArray(int index) {
        return new JsonArray(JsonException.call(() -> array.getJSONArray(index)));
    }

    public void put(JsonObject value) {
        array.put(value.object);
    }

    /**
     * The name GameScreen uses for put.
     */
    public void add(JsonObject value) {
        put(value);
    }

    public void add(JsonArray value) {
        array.put(value.array);
    }

    @Override
    public String toString() {
        return array.toString();
    }
}
