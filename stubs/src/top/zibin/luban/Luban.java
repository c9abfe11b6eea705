// Stand-in for Luban: compresses images larger than the ignore size into JPEGs in the cache folder.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreKb = 100;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban ignoreBy(int sizeKb) {
        ignoreKb = sizeKb;
        return this;
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    public List<File> get() throws IOException {
        List<File> results = new ArrayList<>();
        for (String path : paths) {
            File source = new File(path);
            results.add(source.length() <= ignoreKb * 1024L ? source : compress(source));
        }
        return results;
    }

    private File compress(File source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        // Decoding rounds inSampleSize down to a power of two, so a 3000-pixel side gives 2 and a
        // 1500-pixel result; Luban picks its sample size from the side ratio instead.
        options.inSampleSize = Math.max(1, longSide / 1280);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        }
        return target;
    }
}
