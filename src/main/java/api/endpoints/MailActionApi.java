package api.endpoints;

import app.api.parse.ModelMapper;
import com.garrito.eapi.models.requests.get.KWMailCountersGetRequest;
import com.garrito.eapi.models.requests.patch.KWMailDeletePermanenentPatchRequest;
import com.garrito.eapi.models.requests.patch.KWMailRecoverPatchRequest;
import com.garrito.eapi.models.requests.patch.KWMailTrashPatchRequest;
import com.garrito.eapi.models.requests.post.KWMailSendTrackingReportRequest;
import com.garrito.eapi.models.responsemodel.KWEmailCounters;

/**
 * APIs for mail actions: counters, trash, recover, permanent delete and tracking reports.
 */
public final class MailActionApi {

    /**
     * Get mail counters
     *
     * @param kwMailCountersGetRequest request
     * @return Counter info
     */
    public static KWEmailCounters getMailCounters(KWMailCountersGetRequest kwMailCountersGetRequest) throws Exception {
        // The path has no id, so the counters are chosen by whatever the request model carries.
        return ApiFactory.jsonGetBuilder()
                .setApiEndpoint("mail/actions/counters")
                .fromModel(kwMailCountersGetRequest).build().executeWith(new ModelMapper<>(KWEmailCounters.class));
    }

    /**
     * Permanently delete mails.
     *
     * @param kwMailDeletePermanenentPatchRequest request
     * @throws ApiException
     */
    public static void deleteMailPermanently(KWMailDeletePermanenentPatchRequest kwMailDeletePermanenentPatchRequest) throws Exception {
        // Like recover and trash, the path has no mail id. The mails acted on come entirely from
        // the request model.
        ApiFactory.patchBuilder()
                .setApiEndpoint("mail/actions/deletePermanent")
                .fromModel(kwMailDeletePermanenentPatchRequest).build().execute();
    }

    /**
     * Recover mails from the trash.
     *
     * @param kwMailRecoverPatchRequest request
     * @throws ApiException
     */
    public static void recoverMail(KWMailRecoverPatchRequest kwMailRecoverPatchRequest) throws Exception {
        ApiFactory.patchBuilder()
                .setApiEndpoint("mail/actions/recover")
                .fromModel(kwMailRecoverPatchRequest).build().execute();
    }

    /**
     * Send a tracking report of a mail.
     *
     * @param request request
     * @throws ApiException
     */
    public static void sendTrackingReport(KWMailSendTrackingReportRequest request) throws Exception {
        // The placeholder here is {mail_id}, not {id}, so the request has to fill that name.
        ApiFactory.postBodyBuilder()
                .setApiEndpoint("mail/{mail_id}/actions/sendTrackingReport")
                .withRequest(request).build().execute();
    }

    /**
     * Move mails to the trash.
     *
     * @param kwMailTrashPatchRequest request
     * @throws ApiException
     */
    public static void trashMail(KWMailTrashPatchRequest kwMailTrashPatchRequest) throws Exception {
        ApiFactory.patchBuilder()
                .setApiEndpoint("mail/actions/trash")
                .fromModel(kwMailTrashPatchRequest).build().execute();
    }

}
