/*
 * Maps an API preview record into a PreviewEntity, passing the link, PDF and view URL through and
 * turning the status string into a PreviewEntity.State.
 */
package com.garrito.kiteworks.domain.entity.mapper;

import com.garrito.eapi.models.responsemodel.KWPreview;
import com.garrito.kiteworks.domain.entity.PreviewEntity;

public class KWPreviewMapper extends DomainMapper<KWPreview, PreviewEntity> {
    /**
     * These are the strings that getPreviewState matches against; they are non-final instance
     * fields, so each mapper instance holds its own copies.
     */
    public  String PREVIEW = "preview";
    public  String THUMB = "thumb";
    public  String PDF = "pdf";
    public  String PROCESSING = "processing";
    public  String RASTERIZED = "rasterized";
    public  String NOT_SUPPORTED = "not_supported";
    public  String FAILED = "failed";
    public  String PAGE = "page";
    public  String READY = "ready";

    /**
     * Compares against each string in turn with an exact, case-sensitive match; any unknown
     * status, for example "Ready" with a capital letter, falls through to FAILED.
     */
    private PreviewEntity.State getPreviewState(String viewStatus) {
        if (viewStatus.equals(PREVIEW)) {
            return PreviewEntity.State.PREVIEW;
        } else if (viewStatus.equals(THUMB)) {
            return PreviewEntity.State.THUMB;
        } else if (viewStatus.equals(PDF)) {
            return PreviewEntity.State.PDF;
        } else if (viewStatus.equals(PROCESSING)) {
            return PreviewEntity.State.PROCESSING;
        } else if (viewStatus.equals(RASTERIZED)) {
            return PreviewEntity.State.RASTERIZED;
        } else if (viewStatus.equals(NOT_SUPPORTED)) {
            return PreviewEntity.State.NOT_SUPPORTED;
        } else if (viewStatus.equals(FAILED)) {
            return PreviewEntity.State.FAILED;
        } else if (viewStatus.equals(PAGE)) {
            return PreviewEntity.State.PAGE;
        } else if (viewStatus.equals(READY)) {
            return PreviewEntity.State.READY;
        }
        return PreviewEntity.State.FAILED;
    }

    @Override
    public PreviewEntity transform(KWPreview inputData) {
        // Arguments go in the order link, pdf, viewUrl, state, matching PreviewEntity's
        // constructor.
        return new PreviewEntity(
                inputData.getLink(),
                inputData.getPdf(),
                inputData.getViewUrl(),
                getPreviewState(inputData.getStatus())
        );
    }

}
