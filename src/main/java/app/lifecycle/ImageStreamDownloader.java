/*
 * Serves images to Universal Image Loader by downloading profile pictures through an API source
 * picked by version, rather than by reading the image URI, which goes unused. The SessionProfile
 * passed as the display extra supplies the token and the user to fetch.
 */
package app.lifecycle;

import android.content.Context;

import app.account.api.ApiVersionRouter;
import app.model.SessionProfile;
import app.session.UserSession;

import java.io.IOException;
import java.io.InputStream;

public class ImageStreamDownloader extends com.nostra13.universalimageloader.core.download.BaseImageDownloader {

    public final ApiVersionRouter apiFactory;

    public ImageStreamDownloader(Context context, ApiVersionRouter apiFactory) {
        super(context);
        this.apiFactory = apiFactory;
    }

    @Override
    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
        // A missing or non-SessionProfile extra fails with IOException, which the loader reports
        // as a failed load.
        if (!(extra instanceof SessionProfile)) {
            throw new IOException(
                    "StreamImageDownloader.getStreamFromNetwork receive ImageModel as extras");
        }

        SessionProfile model = (SessionProfile) extra;
        UserSession session = model.getSession();
        // Both branches pick the source from the token's API version; the current user's id and
        // image come from the session, others' from the profile.
        if (model.isCurrentUser()) {
            return apiFactory.selectSource(session.getTokenData().getApiVersion())
                    .downloadProfileImage(session.getTokenData(),
                            session.getUser().getUserId(),
                            session.getUser().getProfileImage());
        }
        return apiFactory.selectSource(session.getTokenData().getApiVersion())
                .downloadProfileImage(session.getTokenData(), model.getUserId(), model.getProfileImage());
    }
}
