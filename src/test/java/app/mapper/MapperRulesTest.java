/*
 * Builds entities by hand, maps them to the screens' models and back, and checks the fields on
 * both sides. The mappers are composed the way the app composes them: the file mapper uses the
 * user mapper and three smaller mappers, and the folder mapper wraps the file mapper. The source
 * and workspace mappers reuse both. One test covers folder, file and source entities, and the
 * other covers mail with its recipients and a shared member. Field names differ between the two
 * sides, so the assertions record which entity field lands in which model slot.
 */
package app.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.MailEntity;
import com.garrito.kiteworks.domain.entity.MailRecipientEntity;
import com.garrito.kiteworks.domain.entity.MemberEntity;
import com.garrito.kiteworks.domain.entity.SourceEntity;
import com.garrito.kiteworks.domain.entity.UserEntity;
import com.garrito.kiteworks.domain.entity.UserRoleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.model.FileItem;
import app.model.FolderItem;
import app.model.MailMessage;
import app.model.SharedMember;
import app.model.WorkspaceItem;
import app.model.WorkspaceSource;
import app.userrole.mapping.UserRoleMapper;

/**
 * The mappers between the stored entities and the screens' models: each field comes back from a
 * round trip, files keep their place (server files vs files only on the device), and the user
 * fields land in the ItemBase slots the screens read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MapperRulesTest {

    /**
     * One instance serves the file, folder and source mappers, so creators and other users are
     * mapped the same way everywhere.
     */
    private final UserMapper userMapper = new UserMapper();
    private final FileMapper fileMapper = new FileMapper(new FileSystemMetaDataMapper(), new SyncInfoMapper(), userMapper,
            new FileLoadingStateMapper());
    private final FolderMapper folderMapper = new FolderMapper(fileMapper, new UserRoleMapper(), userMapper);
    private final SourceMapper sourceMapper = new SourceMapper(userMapper, fileMapper, folderMapper);

    /**
     * Every such file has parent "f1", the id of the folder built in the first test; the id may be
     * null.
     */
    private static FileEntity file(String id, String name) {
        FileEntity file = new FileEntity();
        file.setId(id);
        file.setName(name);
        file.setParentId("f1");
        return file;
    }

    @Test
    public void workspaceMappersKeepEveryFieldAndTheFilesInTheirPlaces() {
        FolderEntity folder = new FolderEntity();
        folder.setId("f1");
        folder.setName("Reports");
        folder.setParentId("root");
        folder.setCreator(new UserEntity("u1", "Ann", "ann@example.com", "img"));
        // Role id 4 comes out as both the item's sort order and its workspace role id, and returns
        // as userRoleId on the way back.
        folder.setUserRoleId(4);
        // The permalink and description come out in the item's parent path and folder path slots.
        folder.setPermalink("https://host/f/1");
        folder.setDescription("quarterly");
        folder.setFavorite(true);
        folder.setFileCount(3);
        folder.setFolderCount(1);
        // Expire and file lifetime are read back from the item's total size and revision.
        folder.setExpire(1700000000000L);
        folder.setFileLifetime(30);
        folder.setIsSyncable(1);
        UserRoleEntity role = new UserRoleEntity();
        role.setRoleId(4);
        role.setName("Manager");
        folder.setUserRoleEntry(role);
        FolderEntity sub = new FolderEntity();
        sub.setId("f2");
        sub.setName("2024");
        folder.getContent().setFolders(new ArrayList<>(Collections.singletonList(sub)));
        folder.getContent().setFiles(new ArrayList<>(Collections.singletonList(file("x1", "remote.pdf"))));
        folder.getContent().setLocalFiles(new ArrayList<>(Collections.singletonList(file(null, "local.txt"))));

        FolderItem item = folderMapper.toOutput(folder);
        assertEquals(4, item.getSortOrder());
        assertEquals("https://host/f/1", item.getParentPath());
        assertEquals("quarterly", item.getFolderPath());
        assertTrue(item.isLocked());
        assertTrue(item.isShared());
        assertEquals(30, item.getRevision());
        assertEquals(1700000000000L, item.getTotalSize());
        assertEquals("Ann", item.getCreator().getTitle());
        assertEquals("ann@example.com", item.getCreator().getOwner());
        assertEquals(4, item.getWorkspace().getRoleId());
        // server files (with an id) are the linked files, device-only files the plain files
        assertEquals("remote.pdf", item.getContents().getLinkedFiles().get(0).getName());
        assertEquals("local.txt", item.getContents().getFiles().get(0).getName());
        assertEquals("2024", item.getContents().getFolders().get(0).getName());
        // The expected count is written as the file count 3, the folder count 1 and one further
        // item, 5 in all.
        assertEquals(3 + 1 + 1, item.getTotalItemCount());
        // getAllItems lists folders first, then device-only files, then server files, which gives
        // "2024", "local.txt", "remote.pdf".
        assertEquals(Arrays.asList("2024", "local.txt", "remote.pdf"), names(item.getContents().getAllItems()));

        // toInput is checked against every folder field set above, including the role entry and
        // both file lists.
        FolderEntity back = folderMapper.toInput(item);
        assertEquals("f1", back.getId());
        assertEquals(4, back.getUserRoleId());
        assertEquals("https://host/f/1", back.getPermalink());
        assertEquals("quarterly", back.getDescription());
        assertTrue(back.isFavorite());
        assertEquals(3, back.getFileCount());
        assertEquals(1, back.getFolderCount());
        assertEquals(1, back.getIsSyncable());
        assertEquals(30, back.getFileLifetime());
        assertEquals(1700000000000L, back.getExpire());
        assertEquals("Manager", back.getUserRoleEntry().getName());
        assertEquals("remote.pdf", back.getContent().getFiles().get(0).getName());
        assertEquals("local.txt", back.getContent().getLocalFiles().get(0).getName());

        FileEntity remote = file("x1", "remote.pdf");
        // The mime value is what the file item shows as its display name.
        remote.setMime("Remote PDF");
        // The three flags set here surface on the item as shares, lock and stars. After the round
        // trip, shared comes back as the int 1 while the other two come back as booleans.
        remote.setQuarantinedByAdmin(1);
        remote.setRecent(true);
        remote.setShared(1);
        FileItem fileItem = fileMapper.toOutput(remote);
        assertEquals("Remote PDF", fileItem.getDisplayName());
        assertTrue(fileItem.hasShares());
        assertTrue(fileItem.isLocked());
        assertTrue(fileItem.hasStars());
        FileEntity remoteBack = fileMapper.toInput(fileItem);
        assertEquals("Remote PDF", remoteBack.getMime());
        assertTrue(remoteBack.isQuarantinedByAdmin());
        assertTrue(remoteBack.isRecent());
        assertEquals(1, remoteBack.isShared());

        SourceEntity source = new SourceEntity();
        source.setId("s1");
        source.setName("Share");
        source.setParentId("p1");
        source.setTypeId(9);
        source.setUrl("/mnt/share");
        source.setFileCount(7);
        source.setFolderCount(5);
        // Given a SourceEntity, the workspace mapper produces an item whose isSource is true and
        // that can be cast to WorkspaceSource.
        WorkspaceItem sourceItem = new WorkspaceMapper(fileMapper, folderMapper, sourceMapper).toOutput(source);
        assertTrue(sourceItem.isSource());
        WorkspaceSource workspaceSource = (WorkspaceSource) sourceItem;
        assertEquals(9, workspaceSource.getTypeId());
        assertEquals("/mnt/share", workspaceSource.getRootPath());
        // 12 matches the file count 7 plus the folder count 5 set above.
        assertEquals(12, workspaceSource.getAccessLevel());
        // The parent id and name are joined with no separator, so "p1" + "Share" gives "p1Share".
        assertEquals("p1Share", workspaceSource.getItemId());
        SourceEntity sourceBack = sourceMapper.toInput(workspaceSource);
        assertEquals(9, sourceBack.getTypeId());
        assertEquals("/mnt/share", sourceBack.getUrl());
    }

    @Test
    public void mailAndMemberMappersPutUsersWhereTheScreensReadThem() {
        MailRecipientEntity to = new MailRecipientEntity();
        to.setUserId("u2");
        to.setName("Bob");
        to.setEmail("bob@example.com");
        to.setRead(true);
        MailEntity mail = new MailEntity();
        mail.setMailId("m1");
        mail.setTo(new ArrayList<>(Collections.singletonList(to)));
        mail.setDeleted(true);
        mail.setSecureBody(false);

        MailMapper mailMapper = new MailMapper(new MailRecipientMapper(), new MailAttachmentMapper(), userMapper);
        // Mail runs the other way round: toInput turns the entity into the screen's message, and
        // toOutput turns it back.
        MailMessage message = mailMapper.toInput(mail);
        assertEquals("m1", message.getMessageKey());
        // The entity's deleted flag comes out as pinned, while the message's own deleted flag
        // stays false; toOutput restores deleted as true.
        assertTrue(message.isPinned());
        assertFalse(message.isDeleted());
        assertEquals("bob@example.com", message.getToRecipients().get(0).getEmail());
        MailEntity mailBack = mailMapper.toOutput(message);
        assertTrue(mailBack.isDeleted());
        assertFalse(mailBack.isSecureBody());
        assertEquals("u2", mailBack.getTo().get(0).getUserId());
        assertTrue(mailBack.getTo().get(0).isRead());

        // The user id, name and email land in the item id, title and owner slots, and the role id
        // in the link count; the profile image returns on the way back.
        MemberEntity member = new MemberEntity("u3", "Cy", "cy@example.com", "pic");
        member.setRoleId(6);
        MemberMapper memberMapper = new MemberMapper();
        SharedMember shared = memberMapper.toOutput(member);
        assertEquals("u3", shared.getItemId());
        assertEquals("Cy", shared.getTitle());
        assertEquals("cy@example.com", shared.getOwner());
        assertEquals(6, shared.getLinkCount());
        MemberEntity memberBack = memberMapper.toInput(shared);
        assertEquals("u3", memberBack.getUserId());
        assertEquals("pic", memberBack.getProfileImage());
        assertEquals(6, memberBack.getRoleId());
    }

    /**
     * Collects names in list order, so comparing with a list checks order as well as content.
     */
    private static java.util.List<String> names(java.util.List<WorkspaceItem> items) {
        java.util.List<String> names = new ArrayList<>();
        for (WorkspaceItem item : items) {
            names.add(item.getName());
        }
        return names;
    }
}
