// Stand-in for Matisse (com.zhihu.matisse.Matisse; no registry serves it). from(activity).choose(...)
// builds the request that the system picker serves (see SelectionCreator); obtainResult and
// obtainPathResult read what the picker returned. The system picker cannot cap how many items are
// picked, so reading keeps at most the number the request allowed. A content: uri has no file path,
// so its stream is copied to a file in the app's cache dir, whose path is returned for upload.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /** Application context of the last from(...), to read content: uris with. */
    private static Context context;
    /** maxSelectable of the last request handed to the picker. */
    static int maxSelectable = Integer.MAX_VALUE;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        context = activity.getApplicationContext();
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            // The cap is the one from the last forResult, not necessarily from the request this
            // result answers.
            for (int i = 0; i < clipData.getItemCount() && uris.size() < maxSelectable; i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            if ("file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
            } else {
                // A uri that cannot be read is dropped, so there may be fewer paths than uris.
                String path = copyToCache(uri);
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    private static String copyToCache(Uri uri) {
        File dir = new File(context.getCacheDir(), "matisse");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getPath();
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }
}
