// Stand-in for the JSON library's exception: unchecked, as its callers require; it wraps the checked
// org.json.JSONException of the org.json that Android ships.
package json;

import org.json.JSONException;

public class JsonException extends RuntimeException {
    public JsonException(JSONException cause) {
        super(cause.getMessage(), cause);
    }

    /**
     * One org.json call that may throw its checked exception.
     */
    interface Call<T> {
        T run() throws JSONException;
    }

    /**
     * Runs the call, turning org.json's checked exception into this unchecked one.
     */
    static <T> T call(Call<T> call) {
        try {
            return call.run();
        } catch (JSONException e) {
            throw new JsonException(e);
        }
    }
}
