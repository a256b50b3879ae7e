package app.audio.encoding;

/**
 * This class describes various encodings of audio bytes.
 */
public enum AudioEncoding {
    /**
     * Represents a raw sound stream like ".raw" file.
     */
    RAW,
    /**
     * Specifies the type to be some kind of signed integer.
     */
    SIGNED,
    /**
     * Specifies 8-bit u-law encoded data.
     */
    MULAW,
    /**
     * Specifies 8-bit A-law encoded data.
     */
    ALAW
}
