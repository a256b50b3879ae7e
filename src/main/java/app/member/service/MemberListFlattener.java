/*
 * An RxJava function that hands back the same member list as an Iterable, so a Single of a list
 * can be flattened into its elements.
 */
package app.member.service;

import com.garrito.kiteworks.domain.entity.MemberEntity;

import java.util.List;

import io.reactivex.functions.Function;

public final class MemberListFlattener implements Function<List<MemberEntity>, Iterable<MemberEntity>> {

    public static final MemberListFlattener INSTANCE = new MemberListFlattener();

    @Override
    public Iterable<MemberEntity> apply(List<MemberEntity> list) throws Exception {
        return list;
    }
}
