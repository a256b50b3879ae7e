/*
 * Maps any workspace item or entity by dispatching on its entity type to the file, folder or
 * source mapper, so a mixed list can go through the inherited list methods. Each branch casts to
 * the concrete class, so an object whose getEntityType() does not match its class throws
 * ClassCastException.
 */
package app.mapper;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.SourceEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.model.FileItem;
import app.model.FolderItem;
import app.model.WorkspaceItem;
import app.model.WorkspaceSource;

public class WorkspaceMapper extends EntityMapper<WorkspaceEntity, WorkspaceItem> {
    public final FileMapper fileMapper;
    public final FolderMapper folderMapper;
    public final SourceMapper sourceMapper;

    public WorkspaceMapper(FileMapper fileMapper, FolderMapper folderMapper, SourceMapper sourceMapper) {
        this.fileMapper = fileMapper;
        this.folderMapper = folderMapper;
        this.sourceMapper = sourceMapper;
    }

    @Override
    public WorkspaceEntity toInput(WorkspaceItem input) {
        if (input == null) {
            return null;
        }
        // A null item returns null before the switch. A type outside FILE, FOLDER and SOURCE falls
        // through to the final null, while a null getEntityType() throws NullPointerException at
        // the switch.
        switch (input.getEntityType()) {
            case FILE:
                return fileMapper.toInput((FileItem) input);
            case FOLDER:
                return folderMapper.toInput((FolderItem) input);
            case SOURCE:
                return sourceMapper.toInput((WorkspaceSource) input);
        }
        return null;
    }

    @Override
    public WorkspaceItem toOutput(WorkspaceEntity input) {
        if (input == null) {
            return null;
        }
        // Uses the same dispatch as toInput, from the entity classes to their model counterparts.
        switch (input.getEntityType()) {
            case FILE:
                return fileMapper.toOutput((FileEntity) input);
            case FOLDER:
                return folderMapper.toOutput((FolderEntity) input);
            case SOURCE:
                return sourceMapper.toOutput((SourceEntity) input);
        }
        return null;
    }
}
