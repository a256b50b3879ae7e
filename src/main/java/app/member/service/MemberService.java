/*
 * Contract for a folder's members: removing one, adding or updating several by user id or email
 * with a permission and notify flag, setting a role, and fetching member lists as Singles.
 */
package app.member.service;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.MemberEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;

import java.util.List;

import io.reactivex.Single;

public interface MemberService {
    void removeMember(String folderId, String memberId) throws ApiExceptionEntity;

    Single<List<MemberEntity>> observeMembers(String folderId);

    void updateMembers(String folderId, String[] userIds, String[] emails, int permission, boolean notify) throws ApiExceptionEntity;

    Single<List<MemberEntity>> observeUsers(@NonNull String pathUrl);

    void setMemberRole(String folderId, String userId, int permissions) throws ApiExceptionEntity;
}
