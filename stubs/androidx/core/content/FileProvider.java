// Stand-in for androidx.core's FileProvider (served only from Google's Maven, which is not reached
// here): just the call the SDK makes, turning a file into a content URI under the authority.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {

    /**
     * Unlike androidx, no configured paths are checked and nothing throws.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority)
                .path(file.getAbsolutePath()).build();
    }
}
