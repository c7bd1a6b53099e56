/*
 * Unpacks a pack asset, an encrypted zip, into the activity's cache location, and keeps an
 * encrypted index of the files it wrote. Binary layers are copied as they are. Vector and bitmap
 * layers are decoded through a pipe thread, scaled to display-dependent sizes and handed to
 * background write threads. isUnpacked reads the index to decide whether unpack must run again.
 * cleanStaleFiles removes files from other pack versions before extraction. unpackImage decodes
 * one layer straight into a Bitmap without writing files. A pack must be set, through the
 * constructor or setPack, before either unpack method is called; the listener, if set, gets
 * onLoaded, per-element callbacks and finally onPackLoaded.
 */
package com.galnotia.games.library.texture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;

import com.galnotia.ads.core.AdsUtils;
import com.galnotia.util.log.ExceptionLogger;
import com.galnotia.crypto.CryptoUtils;
import com.galnotia.games.library.activity.AbstractGalnotiaGameActivity;
import com.galnotia.games.library.activity.GameActivityBase;
import com.galnotia.games.library.scaling.Dimensions;
import com.galnotia.games.library.scaling.ImageScaler;
import com.galnotia.games.pack.AssetType;
import com.galnotia.games.pack.PackLayer;
import com.galnotia.games.pack.PackSpec;
import com.galnotia.games.pack.PackUtils;
import com.galnotia.games.pack.QualityLevel;
import com.galnotia.games.asset.RasterAsset;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * An instance holds the activity, whose display size and cache location steer file names and
 * destinations, plus a pack and a listener that the setters can replace.
 */
public final class PackUnpacker {
    public static final CacheLocation defaultLocation;
    private final AbstractGalnotiaGameActivity activity;
    private PackListener listener;
    private PackSpec pack;

    static {
        // Callers may pass this through resolveLocation, which swaps it for INTERNAL when external
        // storage is not mounted.
        defaultLocation = CacheLocation.EXTERNAL_CACHE;
    }

    public PackUnpacker(AbstractGalnotiaGameActivity activity) {
        this(activity, null);
    }

    public PackUnpacker(AbstractGalnotiaGameActivity activity, PackSpec pack) {
        this.activity = activity;
        this.pack = pack;
    }

    public static CacheLocation resolveLocation(CacheLocation location) {
        // Only EXTERNAL_CACHE is ever replaced, and only when the storage state is not "mounted";
        // every other value, null included, is returned unchanged.
        return (CacheLocation.EXTERNAL_CACHE.equals(location) && !Environment.getExternalStorageState().equals("mounted")) ? CacheLocation.INTERNAL : location;
    }

    public static File getPackFile(CacheLocation location, Activity activity, PackSpec spec, PackLayer layer) {
        // The activity must be a GameActivityBase or the cast throws ClassCastException; the name
        // comes from the layer's width- and height-based naming, the same call unpack uses for
        // each entry.
        return resolveFile(location, activity, layer.getFileName(((GameActivityBase) activity).getDisplayHelper().getWidth(), ((GameActivityBase) activity).getDisplayHelper().getHeight(), spec));
    }

    private static File resolveFile(CacheLocation location, Activity activity, String name) {
        // Any location other than INTERNAL or EXTERNAL_CACHE, null included, leaves this null.
        File file = null;
        if (CacheLocation.INTERNAL.equals(location)) {
            file = new File(activity.getFilesDir(), name);
        } else if (CacheLocation.EXTERNAL_CACHE.equals(location)) {
            file = new File(activity.getExternalCacheDir(), name);
        }
        return file;
    }

    private final String getPackageKey() {
        // Both writing the index in unpack and reading it in isUnpacked derive the key from the
        // package name, so an index only decrypts under the same package.
        return AdsUtils.encodeWithKeyAlt(this.activity.getPackageName());
    }

    public static String getActivityKey(Activity activity) {
        // Derived from the activity's local class name rather than from the package name.
        return AdsUtils.encodeWithKeyAlt(activity.getLocalClassName());
    }

    private final CacheLocation getLocation() {
        // Read from the activity on every call, so all reads and writes follow whatever location
        // the activity reports at that moment.
        return this.activity.getCacheLocation();
    }

    // Matches file names ending with the pack version, an underscore and at most one digit
    private static Pattern buildPackPattern(PackSpec spec) {
        // For version 3 the pattern is ".*3\_[0-9]{0,1}$", which matches "bg3_" and "bg3_1" but
        // not "bg3_12"; because of the leading ".*" a name ending in "13_1" also matches.
        return Pattern.compile(".*" + Integer.toString(spec.getVersion()) + "\\_[0-9]{0,1}$");
    }

    private final Dimensions getPackInfo() {
        // Width and height from this helper feed every PackLayer.getFileName call, so a different
        // display size yields different file names.
        return this.activity.getDisplayHelper();
    }

    /**
     * True when some layer of the current pack produces exactly this name for the current display
     * size; every layer's name is rebuilt on each call.
     */
    private boolean matchesAnyElement(String name) {
        boolean found = false;
        PackLayer[] layers = this.pack.getLayers();
        int count = layers.length;
        for (int i = 0; i < count; i++) {
            if (layers[i].getFileName(getPackInfo().getWidth(), getPackInfo().getHeight(), this.pack).equals(name)) {
                found = true;
                break;
            }
        }
        return found;
    }

    private OutputStream openPackStream(String name) throws IOException {
        // The index file goes through the same openOutput path as the element files, so it lands
        // in the same location.
        return openOutput(getLocation(), name);
    }

    private String getFileName() {
        // Each pack gets its own index file, named by a hash of the pack name.
        return AdsUtils.hashString(this.pack.getName());
    }

    // The pack file holds the encrypted, ';'-separated names of the already unpacked files
    private boolean isUnpacked() {
        // Each early return hands back this false, so any read, decrypt or missing-file problem
        // makes unpack extract again.
        boolean result = false;
        Pattern pattern = buildPackPattern(this.pack);
        File hashFile = resolveFile(getLocation(), this.activity, getFileName());
        // Cleared when the index disagrees with the pack, but the loop keeps going, so stray
        // listed files are still deleted.
        boolean valid = true;
        // Without an index file the pack counts as not unpacked.
        if (hashFile.exists()) {
            StringBuilder content = new StringBuilder();
            try {
                FileReader fr = new FileReader(hashFile);
                try {
                    BufferedReader br = new BufferedReader(fr);
                    while (true) {
                        String line = br.readLine();
                        if (line == null) {
                            break;
                        }
                        // Lines are joined with no separator, so the hex text is rebuilt whole
                        // even if it was split across lines.
                        content.append(line);
                    }
                } finally {
                    fr.close();
                }
            } catch (FileNotFoundException e) {
                ExceptionLogger.logException(e);
                return result;
            } catch (IOException e) {
                ExceptionLogger.logException(e);
                return result;
            }
            String buffer;
            try {
                // Any decryption failure is logged and treated as not unpacked.
                buffer = CryptoUtils.decryptString(getPackageKey(), content.toString());
            } catch (Exception e) {
                ExceptionLogger.logException(e);
                return result;
            }
            // split drops trailing empty strings, so an index of "a;b;" yields two names.
            String[] names = buffer.split(";");
            if (names != null && names.length != 0) {
                // A count that differs from the layer count marks the index invalid, for example
                // after layers were added to the pack.
                if (this.pack.getLayers().length != names.length) {
                    valid = false;
                }
                int i = names.length;
                // Walks the names from last to first.
                while (--i >= 0) {
                    File file = resolveFile(getLocation(), this.activity, names[i]);
                    // A listed file that is missing or empty ends the check at once with false,
                    // and the remaining names are not examined.
                    if (!file.exists() || file.length() <= 0) {
                        return result;
                    }
                    // A name is kept only if it carries the current version suffix and is still
                    // the name of a current layer at this display size.
                    if (pattern.matcher(names[i]).matches() && matchesAnyElement(names[i])) {
                        continue;
                    }
                    // Names that fail that test are deleted from whichever location is active, and
                    // the index is marked invalid.
                    if (CacheLocation.INTERNAL.equals(getLocation())) {
                        this.activity.deleteFile(names[i]);
                        valid = false;
                        continue;
                    }
                    if (CacheLocation.EXTERNAL_CACHE.equals(getLocation())) {
                        file.delete();
                        valid = false;
                        continue;
                    }
                    valid = false;
                }
                // True only when the counts match and every listed name passed both tests.
                return valid;
            }
        }
        return result;
    }

    /**
     * INTERNAL is checked by scanning the app's file list, EXTERNAL_CACHE by testing the file; any
     * other location gives false.
     */
    private boolean existsInCache(String cachedName) {
        boolean exists = false;
        if (CacheLocation.INTERNAL.equals(getLocation())) {
            String[] files = this.activity.fileList();
            if (files != null) {
                for (String name : files) {
                    if (cachedName.equals(name)) {
                        return true;
                    }
                }
            }
        }
        if (CacheLocation.EXTERNAL_CACHE.equals(getLocation())) {
            exists = new File(this.activity.getExternalCacheDir(), cachedName).exists();
        }
        return exists;
    }

    private void cleanStaleFiles() {
        // Files that start with this pack's prefix but lack the current version suffix are old
        // versions of the same pack and are deleted.
        Pattern duplicates = Pattern.compile("^" + PackUtils.packPrefix(this.pack) + ".*");
        Pattern thisPack = buildPackPattern(this.pack);
        if (CacheLocation.INTERNAL.equals(getLocation())) {
            String[] files = this.activity.fileList();
            if (files != null) {
                int i = files.length;
                while (true) {
                    i--;
                    if (i < 0) {
                        return;
                    }
                    if (duplicates.matcher(files[i]).matches() && !thisPack.matcher(files[i]).matches()) {
                        this.activity.deleteFile(files[i]);
                    }
                }
            }
        } else if (CacheLocation.EXTERNAL_CACHE.equals(getLocation())) {
            // The directory is created first so that list() has a directory to read.
            if (!this.activity.getExternalCacheDir().exists()) {
                this.activity.getExternalCacheDir().mkdirs();
            }
            String[] files = this.activity.getExternalCacheDir().list();
            if (files != null) {
                int i = files.length;
                while (true) {
                    i--;
                    if (i < 0) {
                        break;
                    } else if (duplicates.matcher(files[i]).matches() && !thisPack.matcher(files[i]).matches()) {
                        new File(this.activity.getExternalCacheDir(), files[i]).delete();
                    }
                }
            }
        }
    }

    /**
     * Returns the elapsed milliseconds of a full extraction, or 0 when the pack was already
     * unpacked, when any element was reused from cache, or when any element failed; for example, a
     * start at 1000 and an end at 1450 gives 450.
     */
    public final long unpack(String password) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Passed to TextureUtils.getBitmapConfig to pick the bitmap config for each image layer.
        boolean lowRamDevice = this.activity.isLowRamDevice2();
        long time = System.currentTimeMillis();
        ImageScaler scaler = TextureUtils.createBitmapTexture(this.activity, this.pack, true);
        // The scaler and zip are opened before the try, so the finally below closes the zip and
        // calls onPackLoaded even when isUnpacked returns early.
        ZipInputStream zis = PackUtils.openEncryptedZip(this.activity.getAssets().open(this.pack.getName()), password);
        StringBuilder builder = new StringBuilder();
        // This 2048-byte buffer is used for binary copies and is also handed to each pipe-feeder
        // thread.
        byte[] buffer = new byte[2048];
        int width = getPackInfo().getWidth();
        int height = getPackInfo().getHeight();
        Bitmap tmpBitmap = null;
        OutputStream fos = null;
        // Holds the previous write thread; joining it before the next one starts keeps at most one
        // bitmap write pending.
        BitmapWriteThread oldBmp = null;
        PackLayer element = null;
        try {
            if (this.listener != null) {
                this.listener.onLoaded(this.pack);
            }
            // A valid index skips extraction completely and returns 0.
            if (isUnpacked()) {
                return 0L;
            }
            // Old-version files are removed only once extraction is known to be needed.
            cleanStaleFiles();
            new StringBuilder(String.valueOf(PackUnpacker.class.getSimpleName())).append(" => Unpack ").append(this.pack.getName()).toString();
            try {
                while (true) {
                    ZipEntry zipentry = zis.getNextEntry();
                    if (zipentry == null) {
                        break;
                    }
                    try {
                        // Entry names are decimal layer indices; a non-numeric name throws
                        // NumberFormatException out of unpack, after the finally blocks close the
                        // entry, join the writer and write the index built so far.
                        int index = Integer.parseInt(zipentry.getName());
                        element = this.pack.getLayer(index);
                        String fileName = element.getFileName(width, height, this.pack);
                        new StringBuilder(String.valueOf(PackUnpacker.class.getSimpleName())).append(" ---> Unpack(").append(zipentry.getName()).append(")\t= ").append(element.getIndex()).toString();
                        if (this.listener != null) {
                            this.listener.onElementLoading(element);
                        }
                        // A file already present is listed in the index without being rewritten,
                        // and the timing is zeroed.
                        if (existsInCache(fileName)) {
                            time = 0;
                            builder.append(fileName);
                            builder.append(";");
                        } else {
                            try {
                                if (AssetType.BINARY.equals(element.getFormat())) {
                                    try {
                                        fos = openElementStream(fileName);
                                        while (true) {
                                            // ZipInputStream returns -1 at the end of the current
                                            // entry, so this copies just one layer.
                                            int readBytes = zis.read(buffer);
                                            if (readBytes < 0) {
                                                break;
                                            }
                                            fos.write(buffer, 0, readBytes);
                                        }
                                    } finally {
                                        fos.close();
                                    }
                                } else if (element.getFormat().isVectorBased() || element.getFormat().isBitmapBased()) {
                                    // The entry is fed through a pipe by a separate thread while it is decoded here
                                    PipedInputStream extractionInput = new PipedInputStream();
                                    // The feeder thread gets the pipe's writing end, the zip
                                    // stream and the buffer, while this thread decodes from the
                                    // reading end.
                                    new Thread(new ZipPipeFeeder(this, new PipedOutputStream(extractionInput), zis, buffer, extractionInput)).start();
                                    OwnerNotifyingStream imageSource = new OwnerNotifyingStream(this, extractionInput);
                                    // The config depends on the low-RAM flag and on the layer's
                                    // raster asset.
                                    org.andengine.opengl.c.b.a rgba8888 = TextureUtils.getBitmapConfig(lowRamDevice, (RasterAsset) element.getAsset());
                                    // The target size comes from the scaler built at the start of
                                    // unpack.
                                    Dimensions targetSize = scaler.scaleFor((RasterAsset) element.getAsset());
                                    if (element.getFormat().isVectorBased()) {
                                        org.andengine.d.a.a.b drawnSvg = org.andengine.d.a.b_2.a(imageSource);
                                        try {
                                            // If allocation runs out of memory, one retry is made
                                            // after System.gc().
                                            tmpBitmap = Bitmap.createBitmap(targetSize.getWidth(), targetSize.getHeight(), rgba8888.a());
                                        } catch (OutOfMemoryError e) {
                                            if (tmpBitmap != null) {
                                                tmpBitmap.recycle();
                                            }
                                            try {
                                                System.gc();
                                                tmpBitmap = Bitmap.createBitmap(targetSize.getWidth(), targetSize.getHeight(), rgba8888.a());
                                            } catch (OutOfMemoryError e2) {
                                            }
                                        }
                                        Canvas tmp = new Canvas(tmpBitmap);
                                        // The canvas is scaled from base to target size, e.g. base
                                        // 1024x512 with target 512x256 gives 0.5 on both axes, so
                                        // drawing in base coordinates fills the bitmap.
                                        tmp.scale((float) targetSize.getWidth() / ((RasterAsset) element.getAsset()).getBaseWidth(), (float) targetSize.getHeight() / ((RasterAsset) element.getAsset()).getBaseHeight());
                                        drawnSvg.a().draw(tmp);
                                    } else {
                                        BitmapFactory.Options opts = new BitmapFactory.Options();
                                        opts.inJustDecodeBounds = false;
                                        opts.inPreferredConfig = rgba8888.a();
                                        // The sample size is computed from the base and target
                                        // sizes so the decode is reduced early, and
                                        // createScaledBitmap then sets the exact target size.
                                        opts.inSampleSize = TextureUtils.calculateInSampleSize(((RasterAsset) element.getAsset()).getBaseWidth(), ((RasterAsset) element.getAsset()).getBaseHeight(), targetSize.getWidth(), targetSize.getHeight());
                                        try {
                                            System.gc();
                                            tmpBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(imageSource, null, opts), targetSize.getWidth(), targetSize.getHeight(), true);
                                        } catch (OutOfMemoryError e) {
                                        }
                                    }
                                    if (oldBmp != null) {
                                        // The previous bitmap must finish writing before another
                                        // write thread starts, which caps how many decoded bitmaps
                                        // are held at once.
                                        oldBmp.join();
                                    }
                                    oldBmp = new BitmapWriteThread(this, element, fileName, tmpBitmap);
                                    // 1 equals Thread.MIN_PRIORITY, so writing yields to decoding.
                                    oldBmp.setPriority(1);
                                    oldBmp.start();
                                    // The bitmap now belongs to the write thread; clearing the
                                    // local keeps the recycle in the allocation retry away from a
                                    // bitmap the writer still holds.
                                    tmpBitmap = null;
                                }
                                // The name is recorded as soon as the write is handed off; the
                                // join in the outer finally makes sure it is on disk before the
                                // index is written.
                                builder.append(fileName);
                                builder.append(";");
                            } catch (Exception e) {
                                // A failed element is left out of the index and zeroes the timing,
                                // and extraction goes on with the next entry.
                                time = 0;
                                e.printStackTrace();
                            }
                        }
                    } finally {
                        // closeEntry moves the zip past any unread data of this entry before the
                        // next getNextEntry call.
                        zis.closeEntry();
                        if (this.listener != null) {
                            this.listener.onElementLoaded(element);
                        }
                    }
                }
            } finally {
                // The last write thread is joined too, so that the index lists only written files.
                if (oldBmp != null) {
                    try {
                        oldBmp.join();
                    } catch (InterruptedException e) {
                        ExceptionLogger.logException(e);
                    }
                }
                // Turns the start timestamp into a duration only if nothing zeroed it.
                if (time != 0) {
                    time = System.currentTimeMillis() - time;
                }
                // The index is rewritten with every name gathered, cached ones included, as
                // encrypted hex under the package key.
                OutputStream hashStream = openPackStream(getFileName());
                try {
                    hashStream.write(CryptoUtils.encryptToHex(getPackageKey(), builder.toString()).getBytes());
                } finally {
                    hashStream.close();
                }
            }
            return time;
        } finally {
            if (zis != null) {
                zis.close();
            }
            if (this.listener != null) {
                this.listener.onPackLoaded();
            }
        }
    }

    /**
     * Decodes only the layer whose index matches element into a Bitmap of the target size times
     * textureScale, writing no files; it returns null if no entry matches, and throws
     * MissingElementException for layers that are neither vector nor bitmap based.
     */
    public final Bitmap unpackImage(PackLayer element, String password, float textureScale, boolean mini) throws MissingElementException, IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        Bitmap tmpBitmap = null;
        ImageScaler scaler = TextureUtils.createBitmapTexture(this.activity, this.pack, mini);
        ZipInputStream zis = PackUtils.openEncryptedZip(this.activity.getAssets().open(this.pack.getName()), password);
        byte[] buffer = new byte[2048];
        try {
            if (this.listener != null) {
                this.listener.onLoaded(this.pack);
            }
            // The format check runs before any entry is read, so a non-image layer fails without
            // scanning the zip.
            if (!element.getFormat().isVectorBased() && !element.getFormat().isBitmapBased()) {
                throw new MissingElementException(element, this.pack);
            }
            while (true) {
                ZipEntry zipentry = zis.getNextEntry();
                if (zipentry == null) {
                    break;
                }
                try {
                    int index = Integer.parseInt(zipentry.getName());
                    // Scanning goes on to the end of the zip, so if two entries share the index
                    // the later one's bitmap is returned.
                    if (element.getIndex() == index) {
                        try {
                            if (this.listener != null) {
                                this.listener.onElementLoading(element);
                            }
                            new StringBuilder(String.valueOf(PackUnpacker.class.getSimpleName())).append(" ---> Unpack Image PackElement(").append(element.toString()).append(")\t= ").append(element.getIndex()).toString();
                            boolean lqBmp = this.activity.isLowRamDevice2();
                            RasterAsset imageConfig = (RasterAsset) element.getAsset();
                            PipedInputStream extractionInput = new PipedInputStream();
                            new Thread(new ZipPipeCopier(this, new PipedOutputStream(extractionInput), zis, buffer, extractionInput)).start();
                            NotifyingInputStream imageSource = new NotifyingInputStream(this, extractionInput);
                            Dimensions targetSize = scaler.scaleFor((RasterAsset) element.getAsset());
                            // With a target of 200x100 and textureScale 1.5, Math.round gives
                            // 300x150.
                            int scaledWidth = Math.round(targetSize.getWidth() * textureScale);
                            int scaledHeight = Math.round(targetSize.getHeight() * textureScale);
                            if (element.getFormat().isVectorBased()) {
                                org.andengine.d.a.a.b drawnSvg = org.andengine.d.a.b_2.a(imageSource);
                                // ARGB_8888 is used when the device is not low on RAM and quality
                                // is HIGH_QUALITY; otherwise dynamic assets get ARGB_4444 and
                                // static ones RGB_565.
                                tmpBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, imageConfig.isDynamic()
                                        ? !lqBmp && imageConfig.getQuality().equals(QualityLevel.HIGH_QUALITY) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ARGB_4444
                                        : !lqBmp && imageConfig.getQuality().equals(QualityLevel.HIGH_QUALITY) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                                Canvas tmp = new Canvas(tmpBitmap);
                                tmp.scale((float) scaledWidth / ((RasterAsset) element.getAsset()).getBaseWidth(), (float) scaledHeight / ((RasterAsset) element.getAsset()).getBaseHeight());
                                drawnSvg.a().draw(tmp);
                            } else {
                                BitmapFactory.Options opts = new BitmapFactory.Options();
                                opts.inJustDecodeBounds = false;
                                // Unlike unpack, no inPreferredConfig is set, so BitmapFactory
                                // picks its default config for the decode.
                                opts.inSampleSize = TextureUtils.calculateInSampleSize(((RasterAsset) element.getAsset()).getBaseWidth(), ((RasterAsset) element.getAsset()).getBaseHeight(), scaledWidth, scaledHeight);
                                tmpBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(imageSource, null, opts), scaledWidth, scaledHeight, true);
                            }
                        } finally {
                            if (this.listener != null) {
                                this.listener.onElementLoaded(element);
                            }
                        }
                    }
                } finally {
                    zis.closeEntry();
                }
            }
            return tmpBitmap;
        } finally {
            if (zis != null) {
                zis.close();
            }
            if (this.listener != null) {
                this.listener.onPackLoaded();
            }
        }
    }

    /**
     * INTERNAL opens through openFileOutput in mode 0, the private mode, and EXTERNAL_CACHE
     * creates the directory and file first; both open a fresh file that replaces old content, and
     * any other location returns null.
     */
    public final OutputStream openOutput(CacheLocation location, String name) throws IOException {
        FileOutputStream stream = null;
        if (CacheLocation.INTERNAL.equals(location)) {
            stream = this.activity.openFileOutput(name, 0);
        }
        if (CacheLocation.EXTERNAL_CACHE.equals(location)) {
            if (!this.activity.getExternalCacheDir().exists()) {
                this.activity.getExternalCacheDir().mkdirs();
            }
            File ext = new File(this.activity.getExternalCacheDir(), name);
            if (!ext.exists()) {
                ext.createNewFile();
            }
            stream = new FileOutputStream(ext);
        }
        return stream;
    }

    public final void setPack(PackSpec pack) {
        // Replaces the pack used by later calls; it is needed before unpack when the
        // single-argument constructor was used.
        this.pack = pack;
    }

    public final void setListener(PackListener listener) {
        this.listener = listener;
    }

    public final OutputStream openElementStream(String name) throws IOException {
        // Element files use the same location as the index, so isUnpacked can find both.
        return openOutput(getLocation(), name);
    }
}
