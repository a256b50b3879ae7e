/*
 * Manages folder members remotely: list them, set a role given as an int, remove one member, or
 * update several at once. observeMembers returns the list as a Single, while the other calls block
 * and throw ApiExceptionEntity.
 */
package app.api.remote;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.MemberEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;

import java.util.List;

import io.reactivex.Single;

public interface MemberApi {
    List<MemberEntity> getMembers(String folderId) throws ApiExceptionEntity;

    void setMemberRole(String folderId, String memberId, int role) throws ApiExceptionEntity;

    void removeMember(String folderId, String memberId) throws ApiExceptionEntity;

    void updateMembers(String folderId, String[] memberIds, String[] notify, int role, boolean allowNewTransfers) throws ApiExceptionEntity;

    Single<List<MemberEntity>> observeMembers(@NonNull String folderId);
}
