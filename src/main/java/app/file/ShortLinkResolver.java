/*
 * Resolves a short-link id in two steps: it fetches the short link, then dispatches on its entity
 * type id to load a file or folder, a mail message or a mail entry. Each is wrapped in a Resolved
 * holding either a workspace item or a mail message. The short link itself is attached to any
 * non-null result so callers can read it back, and unsupported types give a null result.
 */
package app.file;

import app.api.remote.ShortLinkApi;
import app.events.FileHandlerProvider;
import app.events.WorkspaceHandlerProvider;
import app.logging.AppLogger;
import app.mail.service.MailService;
import app.mapper.MailMapper;
import app.mapper.WorkspaceMapper;
import app.model.MailMessage;
import app.model.WorkspaceItem;
import app.task.oneshot.DefaultOneShotTask;
import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.MailEntity;
import com.garrito.kiteworks.domain.entity.ShortLinkEntity;
import com.garrito.kiteworks.domain.service.mail.BoxType;

import java.util.List;

// Resolves a short-link id to the file, folder or mail it points to
public class ShortLinkResolver extends DefaultOneShotTask<String, ShortLinkResolver.Resolved> {

	public final MailMapper mailMapper;
	public WorkspaceHandlerProvider folderService;
	public WorkspaceMapper mapper;
	public FileHandlerProvider fileService;
	public ShortLinkApi shortLinkService;
	public MailService mailService;

	/**
	 * The resolve methods set at most one of item and mailItem; shortLink is filled in afterwards
	 * by run, so it is null until then.
	 */
	public static class Resolved {

		public ShortLinkEntity shortLink;
		public WorkspaceItem item; // UI file/folder item
		public MailMessage mailItem; // Mail message

		public Resolved(WorkspaceItem item, MailMessage mailItem) {
			this.item = item;
			this.mailItem = mailItem;
		}

		public MailMessage getMailItem() {
			return mailItem;
		}

		public ShortLinkEntity getShortLink() {
			return shortLink;
		}

		public WorkspaceItem getItem() {
			return item;
		}

		public void setShortLink(ShortLinkEntity shortLink) {
			this.shortLink = shortLink;
		}
	}

	public ShortLinkResolver(ShortLinkApi shortLinkService,
							 WorkspaceHandlerProvider folderService,
							 FileHandlerProvider fileService,
							 MailService mailService,
							 WorkspaceMapper mapper,
							 MailMapper mailMapper) {
		this.shortLinkService = shortLinkService;
		this.folderService = folderService;
		this.fileService = fileService;
		this.mailService = mailService;
		this.mapper = mapper;
		this.mailMapper = mailMapper;
	}

	@Override
	public Resolved run(String id) throws Exception {
		Resolved linkedItem = null;

		ShortLinkEntity shortLink = shortLinkService.getShortLink(id);
		// String.valueOf turns the entity id into the string the lookups below expect.
		String entityId = String.valueOf(shortLink.getEntityId());
		int type = shortLink.getEntityTypeId();

		// Resolve by the entity type id of the short link
		switch (type) {
			// Type 1 tries a file first and falls back to a folder; types 2 and 4 share the inbox
			// message search.
			case 1:
				linkedItem = resolveFile(entityId);
				break;

			case 2:
			case 4:
				linkedItem = resolveMailMessage(entityId);
				break;

			// Type 12 yields a result with neither item nor mail, so the caller receives only the
			// short link.
			case 12:
				linkedItem = new Resolved(null, null);
				break;

			case 15:
				linkedItem = resolveMailBox(entityId);
				break;

			// Any other type leaves linkedItem null, so run returns null and the fetched short
			// link is not handed back.
			default:
				break; // Not supported
		}

		if (linkedItem == null)
			return null;

		// Include the shortlink reference, for the caller to reference
		linkedItem.setShortLink(shortLink);
		return linkedItem;
	}

	/**
	 * Any exception loading the id as a file, or a null file, leads to a folder lookup with the
	 * same id; errors from that lookup propagate to the caller.
	 */
	public final Resolved resolveFile(String entityId) throws Exception {
		FileEntity file = null;
		try {
			file = fileService.getFileHandlerFor(false).loadFile(false, entityId);
		} catch (Exception err) {
			AppLogger.logException(err);
			// The entity id is probably a folder
		}

		if (file != null)
			return new Resolved(mapper.toOutput(file), null);

		// Get folder reference
		FolderEntity folder = folderService.getWorkspaceHandlerFor(false).getFolder(entityId, false);
		return new Resolved(mapper.toOutput(folder), null);
	}

	public final Resolved resolveMailMessage(String entityId) throws Exception {

		// Only the first inbox match is used; when nothing matches, null is passed to the mail
		// mapper.
		List<MailEntity> results = mailService.findMails(BoxType.INBOX, entityId);
		MailEntity mailMessage = results.isEmpty() ? null : results.get(0);
		return new Resolved(null, mailMapper.toInput(mailMessage));
	}

	public final Resolved resolveMailBox(String entityId) throws Exception {
		// Fetches the entry directly by id from the inbox instead of searching, passing true to
		// the mail service.
		MailEntity mailMessage = mailService.getMailAt(BoxType.INBOX, entityId, true);
		return new Resolved(null, mailMapper.toInput(mailMessage));
	}
}
