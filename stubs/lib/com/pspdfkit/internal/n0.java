/* Stand-in for the unserved PDF SDK (com.pspdfkit): plain code with only the members the app calls. */
package com.pspdfkit.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.annotation.Annotation;
import app.annotation.action.Action;

/**
 * The document-side handle of an annotation. The stand-in keeps everything in memory: the
 * property map, the quadrilaterals (key 6), the action (key 1000), extra string data and the
 * property listeners.
 */
public class n0 {

    private final Annotation annotation;
    private final j0 properties;
    private final Map<String, String> additionalData = new HashMap<>();
    private final List<fh> listeners = new CopyOnWriteArrayList<>();

    public n0(Annotation annotation, j0 properties) {
        this.annotation = annotation;
        this.properties = properties;
    }

    public j0 getProperties() {
        return properties;
    }

    /**
     * A copy is a new annotation: it belongs to no document until it is added to one.
     */
    public void prepareForCopy() {
        annotation.document = null;
        annotation.objectNumber = Integer.MIN_VALUE;
    }

    public List<a8> getQuadrilaterals() {
        List quads = properties.a(6, List.class);
        return quads == null ? null : new ArrayList<a8>(quads);
    }

    public void setQuadrilaterals(List<a8> quads) {
        set(6, new ArrayList<>(quads));
    }

    public Action getAction() {
        return properties.a(1000, Action.class);
    }

    public void setAction(Action action) {
        set(1000, action);
    }

    public synchronized String getAdditionalData(String key) {
        return additionalData.get(key);
    }

    public synchronized void setAdditionalData(String key, String value, boolean notify) {
        additionalData.put(key, value);
    }

    /**
     * The stand-in resolves no annotation resources (embedded files, form fields).
     */
    public void setAnnotationResource(Object resource) {
    }


    /**
     * The stand-in has no native object to write to: the values already live in the property map.
     */
    public void synchronizeToNativeObjectIfAttached(boolean force, boolean notify) {
    }

    public void addOnAnnotationPropertyChangeListener(fh listener) {
        listeners.add(listener);
    }

    public void removeOnAnnotationPropertyChangeListener(fh listener) {
        listeners.remove(listener);
    }

    private void set(int key, Object value) {
        Object old = properties.a(key, Object.class);
        properties.a(key, value);
        for (fh listener : listeners) {
            listener.onAnnotationPropertyChange(annotation, key, old, value);
        }
    }
}
