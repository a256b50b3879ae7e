package app.search2;

import app.analytics2.AnalyticsTracker;
import app.events.WorkspaceHandlerProvider;
import app.session.prefs.UserSession;
import app.task.pagination.PaginationOutput;
import app.task.pagination.PaginationTask;
import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.SearchResultEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Loads a page of search results and appends it to the results loaded so far
public class SearchLoader extends PaginationTask<SearchParams, WorkspaceEntity> {
	/**
	 * folders and files hold every page loaded so far. They are emptied only when a refresh
	 * request arrives.
	 */
	public final WorkspaceHandlerProvider workspaces;
	public final AnalyticsTracker eventLogger;
	public final UserSession folderSearch;
	public final Collection<FolderEntity> folders;
	public final Collection<FileEntity> files;
	private int returnedCount;

	public SearchLoader(WorkspaceHandlerProvider personalFolders,
						AnalyticsTracker eventLogger,
						UserSession folderSearch) {
		this.workspaces = personalFolders;
		this.eventLogger = eventLogger;
		this.folderSearch = folderSearch;
		this.folders = new ArrayList<>();
		this.files = new ArrayList<>();
	}

	@Override
	public PaginationOutput<WorkspaceEntity> run(SearchParams params) throws Exception {
		// The refresh flag comes from the ResultFlag base that SearchParams extends.
		if (params.getValue()) {
			// A refresh starts a new search
			folders.clear();
			files.clear();
			returnedCount = 0;
		}
		List<WorkspaceEntity> combined = getCombinedResults();
		// The next page starts after the results the server has returned so far. With 20 folders
		// and 20 files returned, offset is 40.
		int offset = returnedCount;
		int limit = 20;

		// Configure loading state
		boolean moreLoaded = false;
		// Later pages use loading state 2. The first page uses 1 and is the only one that records
		// a search event.
		if (!combined.isEmpty()) {
			getConfig().setLoadType(2);
			notifyCallback();
		} else {
			getConfig().setLoadType(1);

			// Track folder search event
			FolderEntity source = params.folder != null ?
					params.folder :
					folderSearch.getSource();
			// With no role entry, the event is tracked with a null role name.
			String roleName = source.getUserRoleEntry() == null ? null : source.getUserRoleEntry().getName();

			eventLogger.trackFolderEvent("file_ops_search",
					source.getId(),
					roleName);
		}

		// Run query on folders and files
		String parentId = params.folder != null ? params.folder.getId() :
				null; // Use current folder id only
		SearchResultEntity result = workspaces.getPersonalWorkspaceHandler()
				.search(parentId, params.query, params.item, offset, limit);

		// Optionally keep only the files that may be sent
		Collection<FileEntity> filteredFileEntities = params.includeFiles ?
				filterSendable(result.getFileEntities()) :
				result.getFileEntities();

		folders.addAll(result.getFolderEntities());
		files.addAll(filteredFileEntities);
		returnedCount += result.getFolderEntities().size() + result.getFileEntities().size();

		// A full page of folders or files means the server may have more results
		if (result.getFolderEntities().size() >= limit || result.getFileEntities().size() >= limit)
			moreLoaded = false;
		else {
			moreLoaded = true;
		}

		return new PaginationOutput<>(moreLoaded, getCombinedResults());
	}

	public final Collection<FileEntity> filterSendable(Collection<FileEntity> fileEntities) {
		Collection<FileEntity> filesWithEnabledSend = new ArrayList<>();
		for (FileEntity file : fileEntities) {
			if (file.getPermissionsEnabled().canSend())
				filesWithEnabledSend.add(file);
		}
		return filesWithEnabledSend;
	}

	/**
	 * Builds a new list on each call, with folders first and files after.
	 */
	public final List<WorkspaceEntity> getCombinedResults() {
		ArrayList<WorkspaceEntity> results = new ArrayList<>();
		results.addAll(folders); // folders first
		results.addAll(files);
		return results;
	}
}
