/*
 * Loads a folder's shared members and keeps them in membersLiveData. observeMembers remembers the
 * folder, then either sets an empty list or starts one load through subscribeMembers; refresh
 * drops the held load and calls observeMembers again. A load reads avatarSource's role map, maps
 * the service's users to SharedMember, gives each a Permission, sorts the list in place and passes
 * it to setValue, with applySchedulers given the io scheduler and errors sent to onError3.
 * membersDisposable is the shared state that decides whether a new load may start.
 */
package app.folder.details.members;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.avatar.AvatarSource;
import h.a.b.g.e.k.sort.ComparatorChain;
import h.a.b.g.e.k.sort.UserNameComparator;
import app.mapper.MemberMapper;
import app.member.service.MemberService;
import app.model.FolderItem;
import app.model.Permission;
import app.model.SharedMember;
import app.platform.NetworkMonitor;
import app.rateapp.StatefulViewModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SelneRaViewModel extends StatefulViewModel {

  public final MemberService memberService;
  public final AvatarSource avatarSource;
  public final MemberMapper memberMapper;
  /**
   * Null means no load is held. observeMembers sets it and only refresh clears it, so a load that
   * has already finished still blocks a new one until refresh runs.
   */
  @Nullable public Disposable membersDisposable;
  /**
   * The last folder passed to observeMembers; refresh does nothing while it is null.
   */
  @Nullable public FolderItem folder;
  public MutableLiveData<List<SharedMember>> membersLiveData;

  public SelneRaViewModel(
      NetworkMonitor networkMonitor,
      MemberService memberService,
      AvatarSource avatarSource,
      MemberMapper memberMapper) {
    super(networkMonitor);

    this.memberService = memberService;
    this.avatarSource = avatarSource;
    this.memberMapper = memberMapper;
    membersLiveData = new MutableLiveData<>();
  }

  /**
   * Users for the folder id go through memberMapper::toOutputList and MembersIterableMapper, then each
   * member gets the Permission found in roleMap under its link count. A link count missing from
   * the map gives setPermission(null).
   */
  private SingleSource<List<SharedMember>> fetchMembers(FolderItem folder, Map roleMap) throws Exception {
    return memberService.observeUsers(folder.getId())
        .map(memberMapper::toOutputList)
        .flattenAsObservable(MembersIterableMapper.INSTANCE)
        .doOnNext(member -> member.setPermission((Permission) roleMap.get(member.getLinkCount())))
        .toList();
  }

  /**
   * Sorts the list passed in by the chain built from MemberComparator, then UserNameComparator,
   * and returns that same list object rather than a copy.
   */
  public final List<SharedMember> sortMembers(List<SharedMember> users) {
    SharedMember.MemberComparator statusComparator = new SharedMember.MemberComparator();
    UserNameComparator userNameComparator = new UserNameComparator();

    ComparatorChain.Builder chainBuilder = new ComparatorChain.Builder<>();
    chainBuilder.add(statusComparator);
    chainBuilder.add(userNameComparator);

    // Collections.sort reorders the list itself and throws on an unmodifiable list.
    Collections.sort(users, chainBuilder.build());

    return users;
  }

  /**
   * Enterprise-source folders and folders that deny viewing members get an empty list without a request.
   * Otherwise a load starts only when none is held, so repeated calls share one.
   */
  public LiveData<List<SharedMember>> observeMembers(@NonNull FolderItem folder) {
    this.folder = folder;

    // The empty list is set synchronously, so observers see it at once. In this branch a load that
    // is already held keeps running.
    if (folder.isEnterprise() || !folder.getPermissionChecker().canViewMembers()) {
      membersLiveData.setValue(Collections.<SharedMember>emptyList());
    } else {
      if (membersDisposable == null) {
        membersDisposable = subscribeMembers(folder);
      }
    }
    return membersLiveData;
  }

  public final Disposable subscribeMembers(@NonNull FolderItem folder) {
    // Single.fromCallable defers getRoleMap until subscription, so the role map is read for each
    // load rather than when the chain is built.
    return getRxTransformers().subscribe(
        io.reactivex.Single.fromCallable(avatarSource::getRoleMap)
            .flatMap(roleMap -> fetchMembers(folder, roleMap))
            .doOnSuccess(list -> sortMembers(list))
            .compose(getRxTransformers().applySchedulers(Schedulers.io())),
        membersLiveData::setValue,
        this::onError3);
  }

  public void refresh() {
    if (folder == null) return;

    // Disposing keeps a load still in flight from delivering its list after the new one; setting
    // the field to null is what lets observeMembers start a new load.
    if (membersDisposable != null) {
      if (!membersDisposable.isDisposed()) {
        membersDisposable.dispose();
      }
      membersDisposable = null;
    }
    // Re-applies the enterprise and permission checks to the remembered folder, so a refresh can
    // also end in an empty list.
    observeMembers(folder);
  }

  /**
   * Returns its argument unchanged, typed as an Iterable.
   */
  public static Iterable toIterable(List list) throws Exception {
    return list;
  }
}
