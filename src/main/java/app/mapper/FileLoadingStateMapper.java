/*
 * Converts loading progress in both directions, field by field. Each result is built through the
 * two-argument constructor for status and upload direction, and then gets percent, byte counts,
 * start time and scan status through setters.
 */
package app.mapper;

import app.download.state.FileLoadingState;

/**
 * Copies loading progress between the download layer's FileLoadingState and the model's
 * FileLoadingState; a null on either side maps to null.
 */
public class FileLoadingStateMapper extends EntityMapper<FileLoadingState, app.model.FileLoadingState>{
    @Override
    public FileLoadingState toInput(app.model.FileLoadingState input) {
        if (input == null) {
            return null;
        }
        // Status and the uploading flag go through the constructor and the other five values
        // through setters, so a field added to either class must be copied in both methods.
        FileLoadingState loadingState = new FileLoadingState(input.getLoadingStatus(), input.isUploading());
        loadingState.setPercent(input.getPercent());
        loadingState.setBytesCount(input.getBytesCount());
        loadingState.setBytesSize(input.getBytesSize());
        loadingState.setStartLoadingTime(input.getStartLoadingTime());
        loadingState.setFileScanStatus(input.getFileStatus());
        return loadingState;
    }

    @Override
    public app.model.FileLoadingState toOutput(FileLoadingState input) {
        if (input == null) {
            return null;
        }

        app.model.FileLoadingState fileLoadingState = new app.model.FileLoadingState(input.getLoadingStatus(), input.isUploading());
        fileLoadingState.setPercent(input.getPercent());
        fileLoadingState.setBytesCount(input.getBytesCount());
        fileLoadingState.setBytesSize(input.getBytesSize());
        fileLoadingState.setStartLoadingTime(input.getStartLoadingTime());
        // The download layer's fileScanStatus is copied into the model's fileStatus, the reverse
        // of the pairing in toInput.
        fileLoadingState.setFileStatus(input.getFileScanStatus());
        return fileLoadingState;
    }
}
