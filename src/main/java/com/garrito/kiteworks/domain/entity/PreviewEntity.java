/*
 * Immutable holder for a preview's link, PDF and view URL strings plus a processing State; with no
 * setters, the four-argument constructor is the only way to fill it, and the no-argument
 * constructor leaves every field null.
 */
package com.garrito.kiteworks.domain.entity;

public class PreviewEntity {

    private String link;

    private String pdf;

    private String viewURL;

    private State state;

    public PreviewEntity() {
    }

    public PreviewEntity(String link, String pdf, String viewURL, State state) {
        this.link = link;
        this.pdf = pdf;
        this.viewURL = viewURL;
        this.state = state;
    }

    public String getLink() {
        return link;
    }

    public String getPdf() {
        return pdf;
    }

    public State getState() {
        return state;
    }

    public String getViewURL() {
        return viewURL;
    }

    @Override public String toString() {
        return "PreviewEntity{" +
            "link='" + link + '\'' +
            ", pdf='" + pdf + '\'' +
            ", viewURL='" + viewURL + '\'' +
            ", state='" + state + '\'' +
            '}';
    }

    /**
     * The constants carry no custom text, so toString prints the bare constant name, for example
     * state='READY'.
     */
    public enum State {
        PREVIEW,
        THUMB,
        PDF,
        PROCESSING,
        RASTERIZED,
        NOT_SUPPORTED,
        FAILED,
        PAGE,
        READY,
    }

}
