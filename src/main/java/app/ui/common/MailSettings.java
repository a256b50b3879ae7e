package app.ui.common;

import android.text.TextUtils;

import com.garrito.kiteworks.domain.entity.exception.ApiErrorEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;

import java.util.regex.Pattern;

/**
 * Checks the names given to files and folders before they are created, renamed or uploaded. A name
 * is rejected when it is blank or holds a character that can't stand in a file name
 * (\ / : * ? " < > | or a control character). A rejected name fails with an ApiExceptionEntity
 * coded ERR_INVALID_REQUEST, the code the server gives for such a name, so the callers' error
 * parsers show the same "wrong symbols" text either way.
 */
public class MailSettings {

    private static final Pattern FORBIDDEN = Pattern.compile("[\\\\/:*?\"<>|\\p{Cntrl}]");

    public boolean isValidFileName(String name) {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim()) && !FORBIDDEN.matcher(name).find();
    }

    public void validateName(String name) throws ApiExceptionEntity {
        if (!isValidFileName(name)) {
            String message = "Invalid name: " + name;
            throw new ApiExceptionEntity(message, new ApiErrorEntity(ApiErrorEntity.ERR_INVALID_REQUEST, message));
        }
    }

    public void validateFileName(String name) throws ApiExceptionEntity {
        validateName(name);
    }

    public void validateFolderName(String name) throws ApiExceptionEntity {
        validateName(name);
    }

    /**
     * Replaces every forbidden character with an underscore, for names that come from elsewhere
     * (a shared or picked file) and are stored as they are otherwise.
     */
    public String sanitizeFileName(String name) {
        return name == null ? null : FORBIDDEN.matcher(name).replaceAll("_");
    }
}
