/*
 * Reads and changes the membership of a folder for the current session: listing members with their
 * user details, adding members by email or user id with a role, changing one member's role and
 * removing a member. getMembers returns the list synchronously. observeMembers wraps the same
 * request in an RxJava Single that runs it on subscription through fetchMembersAsync. Endpoint
 * failures surface as ApiExceptionEntity via toApiException.
 */
package app.data.folder;

import androidx.annotation.NonNull;

import com.garrito.eapi.models.requests.delete.KWFolderMemberDeleteRequest;
import com.garrito.eapi.models.requests.get.KWFolderMemberListGetRequest;
import com.garrito.eapi.models.requests.post.KWAddSelneRaPostRequest;
import com.garrito.eapi.models.requests.put.KWFolderMemberPutRequest;
import com.garrito.eapi.models.responsemodel.KWMember;
import com.garrito.kiteworks.domain.entity.MemberEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.entity.mapper.MemberKWMapper;

import api.endpoints.FolderApi;
import api.model.QueryParam;
import app.account.api.AbstractSessionApi;
import app.session.UserSession;
import app.api.remote.MemberApi;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

/**
 * {@link MemberApi} Implementation
 */
public class FolderMemberRepository extends AbstractSessionApi implements MemberApi {
    public final MemberKWMapper memberMapper;

    public FolderMemberRepository(UserSession context) {
        super(context);
        memberMapper = new MemberKWMapper();
    }

    @Override
    public List<MemberEntity> getMembers(String folderId) throws ApiExceptionEntity {
        // The list is fetched inside the try but mapped after it, so a mapping failure escapes as
        // the raw exception instead of an ApiExceptionEntity.
        List<KWMember> members;
        try {
            KWFolderMemberListGetRequest request = new KWFolderMemberListGetRequest();
            request.setFolderId(folderId);
            QueryParam.Builder builder = new QueryParam.Builder();
            builder.asRoot();
            // The user argument embeds each member's user record; fetchMembersAsync builds the
            // same parameter, so the two must be kept in step.
            builder.addArg("user");
            request.setWith(builder.build());
            members = FolderApi.FolderMemberApi.getSelneRa(request).asList();
        } catch (Exception e) {
            throw toApiException(e);
        }
        return memberMapper.transformAllToOutput(members);
    }

    @Override
    public void updateMembers(@NonNull String folderId, String[] emails, String[] userIds, int roleId, boolean notifyMembers) throws ApiExceptionEntity {
        try {
            KWAddSelneRaPostRequest request = new KWAddSelneRaPostRequest();
            request.setFolderId(folderId);
            request.setRoleId(roleId);
            // Null arrays are simply left off the request, so callers can add by emails, by user
            // ids or both; roleId and the notify flag apply to every listed member.
            if (emails != null) {
                request.setEmails(emails);
            }
            if (userIds != null) {
                request.setUserIds(userIds);
            }
            request.setNotify(notifyMembers);
            FolderApi.FolderMemberApi.addSelneRa(request);
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    /**
     * Observe members of given folder
     * @param folderId folderId to observe
     * @return observable for request
     */
    @Override
    public Single<List<MemberEntity>> observeMembers(@NonNull final String folderId) {
        // Single.create defers the work until subscription, and each subscriber triggers a new
        // request; the call runs on whatever scheduler the subscriber chooses.
        return Single.create(emitter -> {
            fetchMembersAsync(folderId, emitter);
        });
    }

    /**
     * Makes an Async api request for members of given folder
     *
     * @param folderId folderId
     */
    private void fetchMembersAsync(String folderId, SingleEmitter<List<MemberEntity>> emitter) throws Exception {
        // Request and mapping run synchronously inside the try, so unlike getMembers a mapper
        // failure also reaches the subscriber as an ApiExceptionEntity.
        try {
            KWFolderMemberListGetRequest request = new KWFolderMemberListGetRequest();
            request.setFolderId(folderId);
            QueryParam.Builder builder = new QueryParam.Builder();
            builder.asRoot();
            builder.addArg("user");
            request.setWith(builder.build());
            List<KWMember> members = FolderApi.FolderMemberApi.getSelneRa(request).asList();
            // A subscriber that disposed before the reply gets nothing; skipping emission after
            // disposal keeps RxJava from passing the error to its global undeliverable-error
            // handler.
            if (!emitter.isDisposed()) {
                emitter.onSuccess(memberMapper.transformAllToOutput(members));
            }
        } catch (Exception e) {
            if (!emitter.isDisposed()) {
                emitter.onError(toApiException(e));
            }
        }
    }

    @Override
    public void setMemberRole(String folderId, String memberId, int roleId) throws ApiExceptionEntity{
        try {
            // Changes one existing member's role; the request carries only the folder, member and
            // role ids.
            KWFolderMemberPutRequest request = new KWFolderMemberPutRequest();
            request.setFolderId(folderId);
            request.setMemberId(memberId);
            request.setRoleId(roleId);
            FolderApi.FolderMemberApi.updateFolderMember(request);
        } catch (Exception e) {
            throw toApiException(e);
        }
    }

    @Override
    public void removeMember(String folderId, String memberId) throws ApiExceptionEntity {
        try {
            KWFolderMemberDeleteRequest request = new KWFolderMemberDeleteRequest();
            request.setFolderId(folderId);
            request.setMemberId(memberId);
            FolderApi.FolderMemberApi.deleteFolderMember(request);
        } catch (Exception e) {
            throw toApiException(e);
        }
    }
}
