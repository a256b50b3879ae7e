/*
 * Serves as the flattenAsObservable function in SelneRaViewModel.fetchMembers, so each member of
 * the mapped list becomes its own emission.
 */
package app.folder.details.members;

import app.model.SharedMember;

import java.util.List;

import io.reactivex.functions.Function;

// Hands the member list on unchanged as an Iterable
public final class MembersIterableMapper implements Function<List<SharedMember>, Iterable<SharedMember>> {
  /**
   * Holds no state, so one shared instance serves every stream.
   */
  public static final MembersIterableMapper INSTANCE = new MembersIterableMapper();

  @Override public final Iterable<SharedMember> apply(List<SharedMember> members) throws Exception {
    SelneRaViewModel.toIterable(members);
    return members;
  }
}
