/*
 * Runs one upload: it reads the target path, overwrite flag, MIME type and stream from a Params
 * object and passes them to a FileUploader. It then returns a Result built from the request item,
 * name and MIME type. Params is a plain mutable holder whose static getters each read one field of
 * the instance given.
 */
package app.task.upload;

import app.events.FileUploader;
import app.model.FolderItem;
import app.task.oneshot.DefaultOneShotTask;

import java.io.InputStream;

/**
 * Uploads a file from a stream
 */
public class UploadTask extends DefaultOneShotTask<UploadTask.Params, UploadTask.Result> {

    /**
     * Set in the constructor; run uses it for every upload.
     */
    public FileUploader uploader;

    //---------------------------------------------------------------------------------------------

    public UploadTask(final FileUploader pUloader) {
        uploader = pUloader;
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public Result run(final Params params) throws Exception {
        // The stream is taken from params and handed over as is, and the final false argument is
        // passed unchanged to addFileFromStream.
        final InputStream stream = Params.getStream(params);
        uploader.addFileFromStream(Params.getPath(params), Params.getOverwrite(params), Params.getMimeType(params),
                stream, false);
        // Built only after addFileFromStream returns; an exception from the upload leaves run
        // instead.
        return new Result(Params.getRequest(params), Params.getName(params), Params.getMimeType(params));
    }

    //---------------------------------------------------------------------------------------------

    public static class Params {
        /**
         * Folder item passed through to the Result constructor.
         */
        public FolderItem request;
        /**
         * Destination path given to the uploader; the name is not sent to it, only to Result.
         */
        public String path;
        public String name;
        public InputStream stream;
        public String mimeType;
        /**
         * Boxed Boolean, passed to the uploader as is.
         */
        public Boolean overwrite;

        public Params(FolderItem request, String path, String name, Boolean overwrite, String mimeType, InputStream stream) {
            this.request = request;
            this.path = path;
            this.name = name;
            this.overwrite = overwrite;
            this.mimeType = mimeType;
            this.stream = stream;
        }

        public static String getPath(Params pParams) {
            return pParams.path;
        }

        public static Boolean getOverwrite(Params pParams) {
            return pParams.overwrite;
        }

        public static String getMimeType(Params pParams) {
            return pParams.mimeType;
        }

        public static InputStream getStream(Params pParams) {
            return pParams.stream;
        }

        public static FolderItem getRequest(Params pParams) {
            return pParams.request;
        }

        public static String getName(Params pParams) {
            return pParams.name;
        }
    }

    //---------------------------------------------------------------------------------------------

    public static class Result {
        public Result(FolderItem request, String name, String mimeType) {

        }
    }
}
