// Stand-in for androidx.core.content.FileProvider (served only as an AAR): content:// URIs for files under the app's files and cache directories, and the provider that opens them.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends ContentProvider {
    public static Uri d(Context context, File file) { return getUriForFile(context, authority(context), file); }
    public static Uri getUriForFile(Context context, String authority, File file) { try { String path = file.getCanonicalPath(); for (String[] root : roots(context)) { if (path.startsWith(root[1] + "/")) return new Uri.Builder().scheme("content").authority(authority).appendPath(root[0]).appendEncodedPath(Uri.encode(path.substring(root[1].length() + 1), "/")).build(); } throw new IllegalArgumentException("Failed to find configured root that contains " + path); } catch (IOException e) { throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e); } }
    static String authority(Context context) { try { for (ProviderInfo provider : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) { if (FileProvider.class.getName().equals(provider.name)) return provider.authority; } } catch (PackageManager.NameNotFoundException | NullPointerException e) { throw new IllegalStateException("No FileProvider in the manifest", e); } throw new IllegalStateException("No FileProvider in the manifest"); }
    /**
     * The roots are fixed to the whole files and cache directories here, whereas AndroidX reads
     * its roots from the provider's XML paths meta-data.
     */
    static String[][] roots(Context context) throws IOException { return new String[][]{{"files", context.getFilesDir().getCanonicalPath()}, {"cache", context.getCacheDir().getCanonicalPath()}}; }
    File fileFor(Uri uri) { try { String root = uri.getPathSegments().get(0); for (String[] r : roots(getContext())) { if (r[0].equals(root)) { File file = new File(r[1], uri.getEncodedPath().substring(root.length() + 2)); file = new File(Uri.decode(file.getPath())).getCanonicalFile(); if (file.getPath().startsWith(r[1] + "/")) return file; } } } catch (IOException e) { return null; } throw new SecurityException("Failed to find configured root that contains " + uri); }
    /**
     * There is no exported or grantUriPermissions check here, which AndroidX makes in attachInfo.
     */
    @Override public boolean onCreate() { return true; }
    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException { File file = fileFor(uri); if (file == null) throw new FileNotFoundException(uri.toString()); return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode)); }
    @Override public String getType(Uri uri) { String name = uri.getLastPathSegment(); int dot = name == null ? -1 : name.lastIndexOf('.'); String mime = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1)); return mime != null ? mime : "application/octet-stream"; }
    /**
     * Throws here; AndroidX answers queries with the file's display name and size.
     */
    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { throw new UnsupportedOperationException("No external queries"); }
    @Override public Uri insert(Uri uri, ContentValues values) { throw new UnsupportedOperationException("No external inserts"); }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { throw new UnsupportedOperationException("No external updates"); }
    @Override public int delete(Uri uri, String selection, String[] selectionArgs) { File file = fileFor(uri); return file != null && file.delete() ? 1 : 0; }
}
