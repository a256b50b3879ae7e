/*
 * Body contract used by BodyApiClient; toString is final and returns the content, which is the
 * text that gets written.
 */
package app.api.client.body;

public abstract class RequestBody {

    public abstract String getContentType();
    public abstract String getContent();

    @Override
    public final String toString() {
        return getContent();
    }
}
