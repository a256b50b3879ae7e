/*
 * Picks camera output sizes, fits a TextureView to a preview ratio, and reads the rotation stored
 * in a JPEG's EXIF block. chooseOptimalSize filters the offered sizes by aspect ratio and ranks
 * them by area with SizeAreaComparator; chooseBestSize then caps that pick at a maximum.
 * getExifOrientation walks the JPEG segments, then the TIFF header and first IFD, using readBytes
 * for every multi-byte field. All methods are static and keep no state.
 */
package app.ui.common;

import android.util.Log;
import android.util.Size;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Camera 2 Utils.
 */
public class CameraUtils {

    /**
     * Orders sizes by pixel area only, so two sizes with equal area but different shapes compare
     * as equal.
     */
    public static class SizeAreaComparator implements Comparator<Size> {
        @Override
        public int compare(Size lhs, Size rhs) {
            // Widening to long before multiplying keeps large products from overflowing int;
            // signum reduces the difference to -1, 0 or 1.
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
        }
    }

    /**
     * Orientation is ignored: both the request and each choice are compared as shorter and longer
     * sides. For example, with a request of 1080x1920 and aspectRatio 0.5625, a 1920x1080 option
     * matches and is big enough, while 1280x720 matches but goes to the too-small list.
     */
    public static Size chooseOptimalSize(Size[] choices, int width, int height, float aspectRatio) {
        // Collect the supported resolutions that are at least as big as the preview Surface
        int inputShorter = Math.min(height, width);
        int inputLonger = Math.max(height, width);
        List<Size> bigEnough = new ArrayList<>();
        List<Size> notBigEnough = new ArrayList<>();
        for (Size option : choices) {
            int outputShorter = Math.min(option.getWidth(), option.getHeight());
            int outputLonger = Math.max(option.getWidth(), option.getHeight());
            // Only choices whose short-to-long ratio is within 0.1 of aspectRatio are kept at all.
            if (Math.abs((float) outputShorter / outputLonger - aspectRatio) < 0.1f) {
                if (outputShorter >= inputShorter && outputLonger >= inputLonger) {
                    bigEnough.add(option);
                } else {
                    notBigEnough.add(option);
                }
            }
        }

        // Pick the smallest of those, assuming we found any
        if (bigEnough.size() > 0) {
            // Smallest area that still covers the request on both sides.
            return Collections.min(bigEnough, new SizeAreaComparator());
        } else if (notBigEnough.size() > 0) {
            // Otherwise take the largest of the matching but too-small sizes.
            return Collections.max(notBigEnough, new SizeAreaComparator());
        } else {
            // With no ratio match the first choice is returned as is, so choices must not be
            // empty.
            return choices[0];
        }
    }

    /**
     * The area test uses int products; when the pick is larger than max, max itself is returned
     * even if its aspect ratio differs.
     */
    public static Size chooseBestSize(Size[] choices, int width, int height, float aspectRatio, Size max) {
        Size result = chooseOptimalSize(choices, width, height, aspectRatio);
        // Cap the size at the given maximum
        if (result.getWidth() * result.getHeight() > max.getWidth() * max.getHeight()) {
            result = max;
        }
        return result;
    }

    /**
     * The two orientation arguments are used only as a short and long side to form a ratio. One
     * axis is shrunk so the view shows that ratio, and the other is left at full scale.
     */
    public static void adjustAspectRatio(int textureW, int textureH, int sensorOrientation, int displayOrientation, TextureView textureView) {
        int previewShorter = Math.min(sensorOrientation, displayOrientation);
        int previewLonger = Math.max(sensorOrientation, displayOrientation);
        float ratio = (float) previewShorter / previewLonger;

        float scaleX;
        float scaleY;
        int vw = textureW;
        int vh = textureH;
        float gap = (float) vw / vh;
        // For example, with a 1080x1920 texture and inputs 480 and 640, ratio is 0.75 and gap is
        // 0.5625, so scaleX stays 1 and scaleY is (1080 / 0.75) / 1920 = 0.75.
        if (gap > ratio) {
            scaleX = (vh * ratio) / vw;
            scaleY = 1.0F;
        } else {
            scaleX = 1.0F;
            scaleY = (vw / ratio) / vh;
        }

        textureView.setScaleX(scaleX);
        textureView.setScaleY(scaleY);
    }

    // Reads the orientation tag from the EXIF data of a JPEG image
    public static int getExifOrientation(byte[] data) {
        // A null array yields 0, the same value used for "no rotation" and for every failure
        // below.
        if (data == null) {
            return 0;
        }

        int length = 0;

        int currentPosition = 0;
        int markerByte;
        // Each pass needs a 0xFF marker prefix and at least three more bytes; stopping on any
        // other byte ends the scan with length 0, which then reports no orientation.
        while (currentPosition + 3 < data.length && (0xFF & data[currentPosition++]) == 0xFF) {
            markerByte = (0xFF & data[currentPosition]);
            if (markerByte == 0xFF) {
                // The position is not advanced here, so the next pass treats this 0xFF as a new
                // marker prefix.
                continue; // padding
            }
            currentPosition++;
            // These two markers carry no length field, so the scan moves straight to the next
            // marker.
            if (markerByte == 0xD8 || markerByte == 0x01) {
                continue;
            }
            // The scan stops at either of these markers and does not look further into the file.
            if (markerByte == 0xD9 || markerByte == 0xDA) {
                break;
            }
            // The big-endian segment length counts its own two bytes, hence the lower bound of 2.
            length = readBytes(data, currentPosition, 2, false);
            if (length < 2 || currentPosition + length > data.length) {
                Log.e("CameraExif", "Invalid length");
                return 0;
            }
            // EXIF data is stored in the APP1 segment
            if (markerByte == 0xE1 && length >= 8 &&
                    readBytes(data, currentPosition + 2, 4, false) == 0x45786966 && //  "Exif"
                    readBytes(data, currentPosition + 6, 2, false) == 0) {
                // Skips the 2 length bytes, the 4 signature bytes and the 2 zero bytes, leaving
                // currentPosition at the TIFF header and length as the TIFF data size.
                currentPosition += 8;
                length -= 8;
                break;
            }
            currentPosition += length;
            // Resetting length means a scan that runs out without finding the APP1 block fails the
            // check below.
            length = 0;
        }

        // Anything not larger than the 8-byte TIFF header cannot hold an IFD.
        if (length <= 8) {
            Log.i("CameraExif", "Orientation not found");
            return 0;
        }

        // Big enough to have access to data[currentPosition to currentPosition+length]
        int tiffHeaderStart = currentPosition;
        // Read big-endian so that both byte-order marks can be compared as fixed values.
        int byteOrder = readBytes(data, tiffHeaderStart, 4, false);
        if (byteOrder != 0x49492A00 && byteOrder != 0x4D4D002A) { // "MM.*"
            Log.e("CameraExif", "Invalid byte order");
            return 0;
        }
        boolean littleEndian = (byteOrder == 0x49492A00);

        // The extra 2 moves past the IFD's 2-byte entry count, which is read back at offset - 2; a
        // result below 10 would point into the header itself.
        int firstIFDOffset = readBytes(data, tiffHeaderStart + 4, 4, littleEndian) + 2;
        if (firstIFDOffset < 10 || firstIFDOffset > length) {
            Log.e("CameraExif", "Invalid offset");
            return 0;
        }

        // Search entries in main IFD
        int offset = tiffHeaderStart + firstIFDOffset;
        int remainingLength = length - firstIFDOffset;
        int tagsNumber = readBytes(data, offset - 2, 2, littleEndian);
        // Each IFD entry is 12 bytes, and remainingLength stops the walk at the end of the segment
        // even if the entry count is larger.
        while (tagsNumber-- > 0 && remainingLength >= 12) {
            int tag = readBytes(data, offset, 2, littleEndian);
            if (tag == 0x0112) {
                // The 2-byte value sits 8 bytes into the entry, after the tag, type and count
                // fields.
                int value = readBytes(data, offset + 8, 2, littleEndian);
                switch (value) {
                    case 1:
                        return 0;
                    case 3:
                        return 180;
                    case 6:
                        return 90;
                    case 8:
                        return 270;
                }
                Log.i("CameraExif", "Unsupported orientation");
                return 0;
            }
            offset += 12;
            remainingLength -= 12;
        }

        Log.i("CameraExif", "Orientation not found");
        return 0;
    }

    /**
     * Builds an int from length bytes, first byte most significant unless littleEndian; bytes 0x12
     * 0x34 give 0x1234 big-endian and 0x3412 little-endian. More than 4 bytes would shift the
     * early ones out.
     */
    public static int readBytes(byte[] buffer, int currentPosition, int length, boolean littleEndian) {
        int value = 0;
        if (littleEndian) {
            for (int i = length - 1, offset = currentPosition + i; i >= 0; --i, --offset) {
                value = value << 8 | (buffer[offset] & 0xFF);
            }
        } else {
            for (int i = 0, offset = currentPosition; i < length; ++i, ++offset) {
                value = value << 8 | (buffer[offset] & 0xFF);
            }
        }
        return value;
    }

}
