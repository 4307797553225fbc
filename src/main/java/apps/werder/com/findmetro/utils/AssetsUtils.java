/*
 * Reads a bundled asset into a String.
 */
package apps.werder.com.findmetro.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetsUtils {

    /**
     * The asset's whole text as UTF-8. The assets ship with the app, so a missing one is a fault
     * of the build and throws.
     */
    public static String getStringFromFile(@NonNull Context context, @NonNull String fileName) {
        // Try-with-resources closes the asset stream both on success and when a read throws.
        try (InputStream input = context.getAssets().open(fileName)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at the end of the stream; a short read writes just the bytes
            // received.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            // Decoding once at the end avoids splitting a multi-byte UTF-8 character across two 8
            // KB chunks.
            return output.toString("UTF-8");
        } catch (IOException exception) {
            throw new IllegalStateException("asset " + fileName + " can't be read", exception);
        }
    }
}
