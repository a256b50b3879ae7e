/*
 * Search query parameters whose base flag marks a refresh, which makes the search loader discard
 * its accumulated results.
 */
package app.search2;

import app.events.FileFilter;
import app.task.pagination.ResultFlag;
import com.garrito.kiteworks.domain.entity.FolderEntity;

public class SearchParams extends ResultFlag {

	public final String query;
	public final FileFilter item;
	public FolderEntity folder;
	/**
	 * Folder and includeFiles are each set by only one constructor but stay mutable. A null folder
	 * makes the loader search with no parent id, and includeFiles keeps only files whose
	 * permissions allow sending.
	 */
	public boolean includeFiles;

	public SearchParams(boolean refresh, String query, FileFilter item) {
		super(refresh);
		this.query = query;
		this.item = item;
	}

	public SearchParams(boolean refresh, String query, FileFilter item, boolean includeFiles) {
		super(refresh);
		this.query = query;
		this.item = item;
		this.includeFiles = includeFiles;
	}

	public SearchParams(boolean refresh, String query, FileFilter item, FolderEntity folder) {
		super(refresh);
		this.query = query;
		this.item = item;
		this.folder = folder;
	}
}
