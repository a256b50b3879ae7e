package api.endpoints;

import app.api.parse.IdentityMapper;
import app.api.parse.ModelMapper;
import com.garrito.eapi.models.base.KWModelCollection;
import com.garrito.eapi.models.requestmodel.get.KWMailAttachmentContentGetRequest;
import com.garrito.eapi.models.requests.delete.KWMailsDeleteRequest;
import com.garrito.eapi.models.requests.get.KWMailAttachmentPreviewGetRequest;
import com.garrito.eapi.models.requests.get.KWMailAttachmentTrackGetRequest;
import com.garrito.eapi.models.requests.get.KWMailGetRequest;
import com.garrito.eapi.models.requests.get.KWMailListGetRequest;
import com.garrito.eapi.models.requests.patch.KWMailsReadPatchRequest;
import com.garrito.eapi.models.requests.patch.KWMailsUnreadPatchRequest;
import com.garrito.eapi.models.requests.post.KWMailSendFilePostRequest;
import com.garrito.eapi.models.requests.post.KWMailWithdrawAttachmentsPostRequest;
import com.garrito.eapi.models.requests.post.KWMailttachmentSavePostRequest;
import com.garrito.eapi.models.requests.put.KWMailSendFilePutRequest;
import com.garrito.eapi.models.responsemodel.KWFile;
import com.garrito.eapi.models.responsemodel.KWMail;
import com.garrito.eapi.models.responsemodel.KWMailTrack;
import com.garrito.eapi.models.responsemodel.KWPreview;
import com.garrito.eapi.network.resultparser.CollectionResultParser;
import api.model.ApiException;

/**
 * Represents the APIs related to a user's mail.
 */
public abstract class MailApi {

    /**
     * Delete mails currently belonging to the user provided by the request.
     *
     * @param kwMailsDeleteRequest request
     * @throws ApiException
     */
    public static void deleteMails(KWMailsDeleteRequest kwMailsDeleteRequest) throws Exception {
        // The path "mail" is shared with getMailList. The factory method alone decides whether
        // mails are listed or deleted.
        ApiFactory.deleteBuilder()
                .setApiEndpoint("mail")
                .fromModel(kwMailsDeleteRequest).build().execute();
    }

    /**
     * Get mail data from server
     *
     * @param kwMailGetRequest request
     * @return mail data
     * @throws ApiException
     */
    public static KWMail getMail(KWMailGetRequest kwMailGetRequest) throws Exception {
        // Mail reads go through jsonFetchBuilder(), like getMailList, not through jsonGetBuilder() as the other reads in these
        // files do.
        return ApiFactory.jsonFetchBuilder()
                .setApiEndpoint("mail/{id}")
                .fromModel(kwMailGetRequest).build().executeWith(new ModelMapper<>(KWMail.class));
    }

    /**
     * Get mail list from server
     *
     * @param kwMailListGetRequest request
     * @return mail collection
     * @throws ApiException
     */
    public static KWModelCollection<KWMail> getMailList(KWMailListGetRequest kwMailListGetRequest) throws Exception {
        return ApiFactory.jsonFetchBuilder()
                .setApiEndpoint("mail")
                .fromModel(kwMailListGetRequest).build().executeWith(new CollectionResultParser<>(KWMail.class));

    }

    /**
     * Mark mails as read currently belonging to the user provided by the request.
     *
     * @param kwMailsReadPatchRequest request
     * @throws ApiException
     */
    public static void markMailsRead(KWMailsReadPatchRequest kwMailsReadPatchRequest) throws Exception {
        ApiFactory.patchBuilder()
                .setApiEndpoint("mail/actions/read")
                .fromModel(kwMailsReadPatchRequest).build().execute();
    }

    /**
     * Send file
     *
     * @param request request
     * @return Mail model
     * @throws ApiException
     */
    public static KWMail sendFile(KWMailSendFilePostRequest request) throws ApiException {
        // This method declares only ApiException, so the whole chain compiles only while it throws
        // no other checked exception. The return entity is requested so the response can be mapped
        // into the returned KWMail.
        return ApiFactory.postBodyBuilder()
                .setApiEndpoint("mail/actions/sendFile")
                .withRequest(request).withReturnEntity(true).build()
                .executeWith(new ModelMapper<>(KWMail.class));
    }

    /**
     * Mark mails as unread currently belonging to the user provided by the request.
     *
     * @param kwMailsUnreadPatchRequest request
     * @throws ApiException
     */
    public static void markMailsUnread(KWMailsUnreadPatchRequest kwMailsUnreadPatchRequest) throws Exception {
        ApiFactory.patchBuilder()
                .setApiEndpoint("mail/actions/unread")
                .fromModel(kwMailsUnreadPatchRequest).build().execute();
    }

    /**
     * Update a send-file mail
     *
     * @param request request
     * @throws ApiException
     */
    public static void updateMailSendFile(KWMailSendFilePutRequest request) throws Exception {
        // The {id} placeholder here is the mail id, used on the sendFile action path.
        ApiFactory.putBodyBuilder()
                .setApiEndpoint("mail/{id}/actions/sendFile")
                .withRequest(request).build().execute();
    }

    /**
     * Withdraw a mail's attachments from all recipients.
     *
     * @param kwMailWithdrawAttachmentsPostRequest request
     * @throws ApiException
     */
    public static void withdrawAttachments(KWMailWithdrawAttachmentsPostRequest kwMailWithdrawAttachmentsPostRequest) throws Exception {
        // The placeholder is {mail_id}. The request is passed with withRequest, as for the other
        // postBodyBuilder() calls.
        ApiFactory.postBodyBuilder()
                .setApiEndpoint("mail/{mail_id}/actions/withdrawFiles")
                .withRequest(kwMailWithdrawAttachmentsPostRequest).build().execute();
    }


    /**
     * APIs for download attachment, retrieve attachment report
     */
    public static class MailAttachmentApi {

        /**
         * Download the content of the specified attachment of the specified mail.
         *
         * @param impl impl
         * @return result of the download
         * @throws ApiException
         */
        public static Long getAttachmentContent(KWMailAttachmentContentGetRequest impl) throws Exception {
            // The built call's result is passed through IdentityMapper and returned as is, so its
            // type has to match Long.
            return ApiFactory.downloadBuilder()
                    .setApiEndpoint("mail/{id}/attachments/{attachment_id}/content")
                    .withRequest(impl).build().executeWith(new IdentityMapper<>());
        }

        /**
         * Downloads the tracking report of the specified mail attachment.
         *
         * @param request request
         * @return Mail tracking model
         * @throws ApiException
         */
        public static KWMailTrack getAttachmentTrack(KWMailAttachmentTrackGetRequest request) throws Exception {
            // The path names only the mail through {mail_id}. No attachment id appears in it.
            return ApiFactory.jsonGetBuilder()
                    .setApiEndpoint("mail/{mail_id}/attachments/report")
                    .fromModel(request)
                    .build().executeWith(new ModelMapper<>(KWMailTrack.class));
        }

        /**
         * Copy the attachments of a mail to files.
         *
         * @param request request
         * @return A collection of file models
         * @throws ApiException
         */
        public static KWModelCollection<KWFile> saveAttachments(KWMailttachmentSavePostRequest request) throws Exception {
            // The return entity is requested because the copied files are parsed into a KWFile
            // collection.
            return ApiFactory.postBodyBuilder()
                    .setApiEndpoint("mail/{mail_id}/actions/copy")
                    .withRequest(request).withReturnEntity(true).build()
                    .executeWith(new CollectionResultParser<>(KWFile.class));

        }


        /**
         * APIs for retrieve mail attachment preview
         */
        public static class MailAttachmentPreviewApi {

            /**
             * Get info to display file preview.
             *
             * @param kwMailAttachmentPreviewGetRequest request
             * @return mail attachment preview
             * @throws ApiException
             */
            public static KWPreview getAttachmentPreview(KWMailAttachmentPreviewGetRequest kwMailAttachmentPreviewGetRequest) throws Exception {
                // Both {id} for the mail and {attachment_id} have to be supplied by the request.
                return ApiFactory.jsonGetBuilder()
                        .setApiEndpoint("mail/{id}/attachments/{attachment_id}/preview")
                        .fromModel(kwMailAttachmentPreviewGetRequest)
                        .build().executeWith(new ModelMapper<>(KWPreview.class));
            }
        }
    }


    /**
     * Mail status
     */
    public enum MailStatus {
        SENT,   //Mail successfully sent
        DRAFT,  //Mail is saved as draft but not sent yet
        QUEUED, //Mail is queued to be sent
        ERROR,  //Error occurred
        SELF_SEND;
        // SelfSend mail

        @Override
        public String toString() {
            // Lower-cases the constant name, so SENT gives "sent" and SELF_SEND gives "self_send".
            // Renaming a constant changes that string.
            return this.name().toLowerCase();
        }
    }

}
