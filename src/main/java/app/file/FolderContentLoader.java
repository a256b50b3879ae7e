/*
 * Loads one folder's children for a paginated task and maps them to workspace items. The
 * includeRemote flag selects the folder repository, and the load mode selects which fetch call
 * runs and which check sets the more-loaded flag. The result may then be reduced to folders only,
 * and each remaining file is decorated with the state of any matching transfer task from the
 * upload/download manager. The output also carries the remote item count.
 */
package app.file;

import app.events.FileSortOrder;
import app.events.WorkspaceHandlerProvider;
import app.events.folder.FolderRepository;
import app.file.core.FileUploadDownloadManager;
import app.mapper.FileLoadingStateMapper;
import app.mapper.WorkspaceMapper;
import app.model.FileItem;
import app.model.WorkspaceItem;
import app.task.pagination.PaginationOutput;
import app.task.pagination.PaginationTask;
import app.task.pagination.ResultFlag;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

// A task that retrieves folders and files, and converts these to local objects
public class FolderContentLoader extends PaginationTask<FolderContentLoader.Params, WorkspaceItem> {

	public final WorkspaceHandlerProvider contentLoaderRepo;
	public final WorkspaceMapper itemMapper;
	public final FileUploadDownloadManager folderRepo;
	// Translates task state to content state
	public FileLoadingStateMapper mapper = new FileLoadingStateMapper();

	/**
	 * The base result flag is true only for REFRESH mode.
	 */
	public static class Params extends ResultFlag {

		public boolean foldersOnly;
		public FileSortOrder sort;
		public LoadMode mode;
		public boolean includeRemote;
		public String folderId;

		public Params(LoadMode mode, FileSortOrder sort, String folderId, boolean includeRemote, boolean foldersOnly) {
			super(mode == LoadMode.REFRESH);
			this.mode = mode;
			this.sort = sort;
			this.folderId = folderId;
			this.includeRemote = includeRemote;
			this.foldersOnly = foldersOnly;
		}
	}

	public FolderContentLoader(WorkspaceHandlerProvider contentLoaderRepo,
							   WorkspaceMapper itemMapper,
							   FileUploadDownloadManager folderRepo) {
		this.contentLoaderRepo = contentLoaderRepo;
		this.itemMapper = itemMapper;
		this.folderRepo = folderRepo;
	}

	public static Params createParams(LoadMode mode, FileSortOrder sort, String folderId, boolean includeRemote, boolean foldersOnly) {
		return new Params(mode, sort, folderId, includeRemote, foldersOnly);
	}

	// Decorates file items with their current task state
	public final void applyLinks(List<WorkspaceItem> items) {
		// A transfer task is matched by the file's parent id plus its name, not by file id; a file
		// with no matching task keeps the loading state the mapper gave it.
		for (WorkspaceItem entity : items) {
			if (!(entity instanceof FileItem)) // Only files have progress
				continue;

			// Get file state (changes)
			FileItem uiItem = (FileItem) entity;
			app.file.core.FileItem fileProgress = folderRepo.findTaskInfoByName(uiItem.getParentId(), uiItem.getName());
			if (fileProgress != null) // in progress
				uiItem.setLoadingState(mapper.toOutput(fileProgress.getResult()));
		}
	}

	@Override
	public PaginationOutput<WorkspaceItem> run(Params params) throws Exception {

		FolderEntity.Content content = null;
		// Chosen once from includeRemote; the pagination checks below ask the provider again with
		// the same flag.
		FolderRepository contentRepo = contentLoaderRepo.getWorkspaceHandlerFor(params.includeRemote);
		boolean moreLoaded = false;
		switch (params.mode) {

			// REFRESH and CONTENT set the flag from hasAllRemoteChildren and CACHE from
			// hasMorePages; the load types set are 1, 4 and 2 respectively.
			case REFRESH:
				getConfig().setLoadType(1);
				content = contentRepo.fetchFolderContentRemote(params.folderId, params.sort);
				moreLoaded = contentLoaderRepo.getWorkspaceHandlerFor(params.includeRemote).hasAllRemoteChildren(content);
				break;
			case CACHE:
				getConfig().setLoadType(4);
				content = contentRepo.loadFolderContent(params.folderId, params.sort);
				moreLoaded = contentLoaderRepo.getWorkspaceHandlerFor(params.includeRemote).hasMorePages(content);
				break;
			case CONTENT:
				getConfig().setLoadType(2);
				content = contentRepo.fetchFolderContent(params.folderId, params.sort);
				moreLoaded = contentLoaderRepo.getWorkspaceHandlerFor(params.includeRemote).hasAllRemoteChildren(content);
				break;
		}
		List<WorkspaceItem> outputItems = null;
		// Stays -1 when no content was loaded, and the output then carries -1 as its total.
		int total = -1;
		// A null content yields an immutable empty list, which the folder filter below never tries
		// to modify because it has no items.
		if (content != null) {
			outputItems = itemMapper.toOutputList(content.getAllChildren());
			total = content.getRemoteItemsCount();
		} else
			outputItems = Collections.emptyList();

		// Drop files when only folders are requested
		if (params.foldersOnly) {
			// Removing through the iterator requires the mapper's list to support removal. Any
			// removed file forces moreLoaded to true; for example, a page of 3 folders and 2 files
			// returns the 3 folders with the flag set, whatever the repository check said.
			Iterator<WorkspaceItem> iterator = outputItems.iterator();
			while (iterator.hasNext()) {
				WorkspaceItem item = iterator.next();
				if (item.getEntityType() == WorkspaceEntity.EntityType.FILE) {
					iterator.remove();
					moreLoaded = true;
				}
			}
		}

		// Link the result to any file progress state
		applyLinks(outputItems);

		// Total is the repository's remote item count, not the size of the filtered list, and
		// linking above ran after filtering, so only surviving files were looked up.
		return new PaginationOutput<>(moreLoaded, outputItems, total);
	}
}
