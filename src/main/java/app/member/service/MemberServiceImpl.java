/*
 * Forwards member changes straight to MemberApi, and wraps member lookups in RxJava Singles. Both
 * lookup paths keep only members whose user id is not null: observeMembers uses a blocking fetch
 * inside Single.create, while observeUsers filters the API's own Single stream.
 */
package app.member.service;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.MemberEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;

import app.api.remote.MemberApi;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class MemberServiceImpl implements MemberService {
    public MemberApi api;

    public MemberServiceImpl(MemberApi api) {
        this.api = api;
    }

    //region Public
    @Override
    public void removeMember(String folderId, String memberId) throws ApiExceptionEntity {
        api.removeMember(folderId, memberId);
    }

    @Override
    public Single<List<MemberEntity>> observeMembers(String folderId) {
        // Nothing is fetched until the Single is subscribed, and each subscription fetches again.
        return Single.create(emitter -> fetchMembersInto(folderId, emitter));
    }

    @Override
    public void updateMembers(String folderId, String[] userIds, String[] emails, int permission, boolean notify) throws ApiExceptionEntity {
        api.updateMembers(folderId, userIds, emails, permission, notify);
    }

    @Override
    public Single<List<MemberEntity>> observeUsers(@NonNull String pathUrl) {
        // Flattens the list, drops members with a null user id, then collects the rest back into
        // one list, which is empty if none remain.
        return api.observeMembers(pathUrl)
                .flattenAsObservable(MemberListFlattener.INSTANCE)
                .filter(member -> member.getUserId() != null)
                .toList();
    }

    @Override
    public void setMemberRole(String folderId, String memberId, int role) throws ApiExceptionEntity {
        api.setMemberRole(folderId, memberId, role);
    }
    //endregion

    private void fetchMembersInto(String folderId, SingleEmitter<List<MemberEntity>> emitter) throws Exception {
        try {
            List<MemberEntity> member = fetchUsers(folderId);
            emitter.onSuccess(member);
        } catch (ApiExceptionEntity e) {
            emitter.onError(e);
        }
    }

    // Keeps only members that belong to a user
    public List<MemberEntity> fetchUsers(String folderId) throws ApiExceptionEntity {
        List<MemberEntity> memberList = api.getMembers(folderId);

        List<MemberEntity> trueUsers = new ArrayList<>();
        // A member with a null user id is dropped, e.g. three members with one null user id give a
        // list of two.
        for (MemberEntity user : memberList) {
            if (user.getUserId() != null) {
                trueUsers.add(user);
            }
        }

        return trueUsers;
    }
}
