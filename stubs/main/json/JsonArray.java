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

    public Object get(int index) {
        return JsonException.call(() -> array.get(index));
    }

    public JsonObject getJsonObject(int index) {
        return new JsonObject(JsonException.call(() -> array.getJSONObject(index)));
    }

    public JsonArray getJsonArray(int index) {
        return new JsonArray(JsonException.call(() -> array.getJSONArray(index)));
    }

    public void put(JsonObject value) {
        array.put(value.object);
    }

    public void put(JsonArray value) {
        array.put(value.array);
    }

    @Override
    public String toString() {
        return array.toString();
    }
}
