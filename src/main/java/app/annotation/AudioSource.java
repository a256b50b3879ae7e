package app.annotation;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.j0;

/**
 * A sound annotation: the audio that the audio mode records into or plays back from.
 */
public class AudioSource extends Annotation {

    public AudioSource(@NonNull j0 properties, boolean importedFromNative) {
        super(properties, importedFromNative);
    }

    @NonNull
    @Override
    public AnnotationType getType() {
        return AnnotationType.SOUND;
    }
}
