package app.logs.task;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.ComposeMailDraftEntity;
import com.garrito.kiteworks.domain.entity.FileTransferInfoEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.presentation.android.App;

import app.api.remote.FileApi;
import app.api.remote.MailApi;
import app.compose.mail.ComposeMailBuilder;
import app.compose.mail.MailDraft;
import app.download.state.FileLoadingState;
import app.download.state.LoadingStatus;
import app.download.state.ProgressCallback;
import app.logging.AppLogger;
import app.logging.files.LogFileUtils;
import app.mail.attachments.ComposeMailDraftMapper;
import app.model.MailAttachment;
import app.model.MailRecipient;
import app.session.UserSession;
import app.storage.files2.FileStorage;
import app.task.oneshot.DefaultOneShotTask;
import app.ui.common.ApkUtils;
import app.ui.common.DeviceUtils;
import app.util.CancelFlag;
import app.util.result.Result;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends a support feedback mail that holds device details and, on request, a reference to an
 * uploaded log file. run first builds a list of info lines. If asked, it merges the logs into a
 * cache text file together with those lines and uploads it to the user's root folder. It then
 * builds the mail body from the same lines and creates a draft through the mail API, naming the
 * uploaded file's id as an attachment. Cancelling the task also cancels the upload's own flag.
 */
public class ComposeLogsTask extends DefaultOneShotTask<ComposeLogsTask.LogParams, Void> {
    public final FileStorage fileStore;
    public final FileApi uploader;
    public final app.session.prefs.UserSession fileInfo;
    public final MailApi mailApi;
    public final UserSession session;
    public final ComposeMailBuilder mailSender;
    public final ComposeMailDraftMapper mailSaver;

    /**
     * Created once per task and given to the upload call; cancel sets it along with the inherited
     * flag.
     */
    public final CancelFlag uploadTracker;

    public ComposeLogsTask(FileStorage fileStore, FileApi uploader, MailApi mailApi, app.session.prefs.UserSession fileInfo, UserSession session, ComposeMailBuilder mailSender, ComposeMailDraftMapper mailSaver) {
        this.fileStore = fileStore;
        this.uploader = uploader;
        this.mailApi = mailApi;
        this.fileInfo = fileInfo;
        this.session = session;
        uploadTracker = new CancelFlag();
        this.mailSender = mailSender;
        this.mailSaver = mailSaver;
    }

    @Override
    public void cancel() {
        super.cancel();
        uploadTracker.cancel();
    }

    /**
     * Immutable params: the email value becomes the Message line of the info, and uploadLogs asks
     * for the log upload.
     */
    public static class LogParams {
        public final String email;
        public final boolean uploadLogs;

        public LogParams(String email, boolean uploadLogs) {
            this.email = email;
            this.uploadLogs = uploadLogs;
        }

        public static String getEmail(LogParams params) {
            return params.email;
        }

        public static boolean isUploadLogs(LogParams params) {
            return params.uploadLogs;
        }
    }

    @Override
    public Void run(LogParams params) throws Exception {

        String[] logInfo = buildLogInfo(LogParams.getEmail(params));

        String fileId = null;
        // The log file is a .txt, so when that extension is excluded the upload is skipped; fileId
        // then stays null and the mail carries no attachment.
        if (LogParams.isUploadLogs(params) && !fileInfo.getExcludedFileExtensions().contains(".txt")) {
            // The same cache file name is reused on every run, and an empty file is created when
            // it is missing so the stream below can open it.
            File logSink = fileStore.getCacheFile("DeviceLogs.txt");
            if (!logSink.exists()) {
                //noinspection ResultOfMethodCallIgnored
                logSink.createNewFile();
            }
            // Opened here on the cache file and handed through uploadLogs to the upload call as
            // its content source.
            FileInputStream logSource = new FileInputStream(logSink);
            fileId = uploadLogs(App.getInstance().getLogDirectory(), logSource, logSink, logInfo);
        }

        // Runs whether or not an upload was made; a failing upload throws first, and then no mail
        // is sent.
        sendEmail(buildEmailBody(logInfo), fileId);

        return null;
    }

    /**
     * One line per device or session fact, and the trailing "\n" entry adds a blank line after
     * them. A null or empty email leaves out the Message line, so the array has seven entries
     * instead of eight.
     */
    public final String[] buildLogInfo(String email) {
        List<String> data = new ArrayList<>();
        data.add("Application version: " + ApkUtils.getVersionName(App.getInstance()));
        data.add("OS Name: Android " + Build.VERSION.RELEASE + " API " + Build.VERSION.SDK_INT);
        data.add("Device: " + DeviceUtils.getDeviceName());
        data.add("RAM: " + DeviceUtils.getMemoryInfo());
        data.add("Client Version: 8.10.0.44");
        data.add("Hostname: " + session.getTokenData().getServer());
        if (!TextUtils.isEmpty(email)) data.add("Message: " + email);
        data.add("\n");
        return data.toArray(new String[data.size()]);
    }

    /**
     * Fixed greeting, a blank line, then each info line with a newline; the same lines also go
     * into the merged log file.
     */
    @NonNull
    public final String buildEmailBody(String[] logData) {
        StringBuilder sb = new StringBuilder();
        sb.append("Dear Tech Support," +
                "\n" +
                "A user has sent you device logs. Please follow the link provided to obtain the logs." +
                "\n" +
                "\n" +
                "Thank you," +
                "\n" +
                "A Sharebox app" +
                "\n");
        sb.append('\n');
        // For lines A and B the output ends "A\nB\n", and the final "\n" entry adds two more
        // newlines.
        for (String key : logData) sb.append(key).append('\n');
        return sb.toString();
    }

    /**
     * Addresses the draft to one fixed support recipient with a fixed subject, and adds an
     * attachment entry only when fileId is not null.
     */
    public final void sendEmail(@NonNull String emailBody, @Nullable String fileId) throws ApiExceptionEntity {
        MailDraft draft = mailSender.newDraft();
        List<MailRecipient> recipients = new ArrayList<>();
        MailRecipient supportRecipient = new MailRecipient();
        supportRecipient.setEmail("support@vendor.example");
        recipients.add(supportRecipient);
        draft.setTo(recipients);
        draft.setMessage(emailBody);
        draft.setSubject("Mobile User Feedback - Android");
        List<MailAttachment> attachments = new ArrayList<>();
        if (fileId != null) {
            MailAttachment attachment = new MailAttachment();
            // The entry carries only the uploaded file's id as its name, with no file content.
            attachment.setName(fileId);
            attachments.add(attachment);
            draft.setRecipients(attachments);
        }

        try {
            // The mapper's result is unwrapped with Result.getValue and passed to
            // mailApi.createDraft, and blockingGet keeps the task's thread waiting until the draft
            // is created or fails.
            ComposeMailDraftEntity draftEntity = mailSaver.toDraftEntity(draft).map(Result::getValue)
                    .flatMap(mailApi::createDraft)
                    .blockingGet();
        } catch (Throwable e) {
            // An ApiExceptionEntity found as the cause is rethrown as itself, any other failure
            // as it came, so run fails either way.
            Throwable cause = e.getCause();
            if (cause instanceof ApiExceptionEntity) {
                throw (ApiExceptionEntity) cause;
            }
            throw e;
        }
    }

    /**
     * Merges the log files from logDir into logSink with the info lines, using the session's data
     * encryption key. It then uploads the stream into the user's root folder under the fixed name
     * and returns the new file id.
     */
    public final String uploadLogs(File logDir, FileInputStream logSource, File logSink, String[] logData) throws Exception {
        LogFileUtils.mergeEncryptedLogs(logDir, logSink, session.getDataEncryptionKey(), logData);

        String folderId = fileInfo.getRootFolder().getId();
        FileTransferInfoEntity result = uploader.uploadFile(
                folderId,
                "DeviceLogs.txt",
                logSource,
                new ProgressListener(),
                uploadTracker
        );
        AppLogger.info("Log file was uploaded successfully, id = " + result.getFileId());
        return result.getFileId();
    }

    /**
     * Ignores every progress and status update and reports a new PROCESSING state on each
     * getProgress call.
     */
    public static class ProgressListener implements ProgressCallback<FileLoadingState> {

        @Override
        public void onProgress(int percentage, long done, long remains) {
        }

        @Override
        public void onStatusChanged(LoadingStatus status) {
        }

        @Override
        public FileLoadingState getProgress() {
            return new FileLoadingState(LoadingStatus.PROCESSING, true);
        }
    }
}
