/*
 * Loads a list of folders through the folder browser according to a load mode and maps them to
 * folder items for a paginated task. The mode picks both the repository call and the load type set
 * on the task config. The pagination flag in the output comes from the browser's isAllLoaded state
 * after the fetch.
 */
package app.file;

import app.events.FileSortOrder;
import app.folder.browse.FolderBrowser;
import app.mapper.FolderMapper;
import app.model.FolderItem;
import app.task.pagination.PaginationOutput;
import app.task.pagination.PaginationTask;
import app.task.pagination.ResultFlag;
import com.garrito.kiteworks.domain.entity.FolderEntity;

import java.util.ArrayList;
import java.util.List;

// A task that loads folders and converts them to local objects
public class ContentLoader extends PaginationTask<ContentLoader.Params, FolderItem> {

	public FolderBrowser contentRepository;
	public FolderMapper itemMapper;

	/**
	 * The base result flag is true only in REFRESH mode.
	 */
	public static class Params extends ResultFlag {

		public LoadMode mode;
		public FileSortOrder sort;

		public Params(LoadMode mode, FileSortOrder sort) {
			super(mode == LoadMode.REFRESH);
			this.mode = mode;
			this.sort = sort;
		}
	}

	public ContentLoader(FolderBrowser contentRepository,
						 FolderMapper itemMapper) {
		this.contentRepository = contentRepository;
		this.itemMapper = itemMapper;
	}

	public static Params createParams(LoadMode mode, FileSortOrder sort) {
		return new Params(mode, sort);
	}

	@Override
	public PaginationOutput<FolderItem> run(Params params) throws Exception {

		List<FolderEntity> items = new ArrayList<>();
		// REFRESH and CACHE both call loadFolders and differ only in the boolean they pass;
		// CONTENT asks the browser for its next page instead.
		switch (params.mode) {
			case REFRESH:
				getConfig().setLoadType(1);
				items = contentRepository.loadFolders(true, params.sort);
				break;
			case CACHE:
				getConfig().setLoadType(4);
				items = contentRepository.loadFolders(false, params.sort);
				break;
			case CONTENT:
				getConfig().setLoadType(2);
				items = contentRepository.loadNextPage(params.sort);
				break;
		}
		// Read after the fetch, so it reflects the browser's state once this call's items are
		// loaded.
		boolean moreLoaded = contentRepository.isAllLoaded();
		return new PaginationOutput<>(moreLoaded, itemMapper.toOutputList(items));
	}
}
