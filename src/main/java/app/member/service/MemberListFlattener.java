package app.member.service;

import com.garrito.kiteworks.domain.entity.MemberEntity;

import java.util.List;

import k.a.p0.o_2;

public final class MemberListFlattener implements o_2<List<MemberEntity>, Iterable<MemberEntity>> {

    public static final MemberListFlattener INSTANCE = new MemberListFlattener();

    @Override
    public Iterable<MemberEntity> apply(List<MemberEntity> list) throws Exception {
        // Hands back the same list object as the iterable, without copying or filtering.
        return list;
    }
}
