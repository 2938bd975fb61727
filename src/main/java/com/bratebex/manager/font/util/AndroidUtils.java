/*
 * Static helpers for an Android app: MD5 hashing and hex encoding, object serialization to files,
 * reading line lists from plain or XOR-decoded assets, toasts, package checks and launching, APK
 * install intents, an HTTP Last-Modified lookup, storage and picture directory lookup, and text
 * highlighting. Most methods swallow exceptions and report failure through a null, false, -1 or
 * empty return instead of throwing. readEncryptedAssetLines chains decryptStream into readLines,
 * every toast goes through showToastWithDuration, which places it using dpToPx, and
 * getPicturesFile builds on getPicturesDir. The only shared state is the main-thread Handler,
 * created on first use.
 */
package com.bratebex.manager.font.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.jumobile.module.smartutils.SmartUtils;
import com.bratebex.manager.font.f.HttpClientHolder;

import okhttp3.Request;
import okhttp3.Response;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.SyncFailedException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AndroidUtils {
  /**
   * Used only by the error log in copyAssetToFile.
   */
  private static final String logTag = "k";

  /**
   * Created by the first getMainHandler call and returned by every later one.
   */
  private static Handler mainHandler;

  /**
   * Returns the 16-byte digest, or null if the MD5 algorithm cannot be obtained; each call gets
   * its own MessageDigest, so no digest state is shared between calls.
   */
  public static byte[] md5(byte[] data) {
    MessageDigest digester = null;
    try {
      digester = MessageDigest.getInstance("MD5");
    } catch (Exception ignored) {}
    if (digester != null) {
      digester.update(data);
      return digester.digest();
    }
    return null;
  }

  /**
   * getBytes() uses the platform default charset, so the hash of non-ASCII text depends on that
   * charset; null input gives null.
   */
  public static String md5HexOfString(String data) {
    if (data == null) {
      return null;
    }
    return toHex(md5(data.getBytes()));
  }

  /**
   * Gives 32 uppercase hex characters, or null only when md5 returns null.
   */
  public static String md5Hex(byte[] data) {
    return toHex(md5(data));
  }

  /**
   * The name an image is cached under: the hex MD5 of its URL.
   */
  public static String toCacheFileName(String url) {
    return md5HexOfString(url);
  }

  /**
   * Returns null for a missing file, an unreadable stream or an unknown class, so a stored null
   * cannot be told apart from a failure; pairs with writeObjectToFile.
   */
  public static Object readObjectFromFile(String fileName) {
    Object result = null;
    ObjectInputStream in = null;
    try {
      in = new ObjectInputStream(new FileInputStream(new File(fileName)));
      result = in.readObject();
    } catch (Exception e) {
    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (Exception ignored) {
        }
      }
    }
    return result;
  }

  /**
   * Append mode keeps the existing contents, and sync asks the OS to push data already written to
   * that file out to storage; every error is ignored.
   */
  public static void syncFile(String fileName) {
    OutputStream out = null;
    try {
      out = new FileOutputStream(fileName, true);
      ((FileOutputStream) out).getFD().sync();
    } catch (FileNotFoundException ex) {
    } catch (SyncFailedException ex) {
    } catch (IOException ex) {
    } catch (RuntimeException ex) {
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException | RuntimeException ignored) {
        }
      }
    }
  }

  /**
   * The asset name also keys the decoding; returns null when decryptStream yields nothing or
   * anything throws, otherwise the list from readLines, while try-with-resources closes the raw
   * asset stream.
   */
  public static List<String> readEncryptedAssetLines(Context context, String assetName) {
    List<String> contents = null;
    try (InputStream asset = context.getAssets().open(assetName)) {
      InputStream in = decryptStream(asset, assetName);
      if (in != null) {
        contents = readLines(new InputStreamReader(in));
      }
    } catch (Exception ignored) {
    }
    return contents;
  }

  public static void showToast(Context context, String message) {
    showToastWithDuration(context, message, Toast.LENGTH_SHORT);
  }

  /**
   * Each byte becomes its high nibble then its low one, and the & 0xF masks undo sign extension:
   * byte -1 shifted right by 4 is still -1, masked gives 15, so the pair is "FF".
   */
  public static String toHex(byte[] data) {
    if (data == null) {
      return null;
    }
    final String HEX_DIGITS = "0123456789ABCDEF";
    StringBuilder hex = new StringBuilder(2 * data.length);
    for (int i = 0; i < data.length; ++i) {
      hex.append(HEX_DIGITS.charAt((data[i] >> 4) & 0xF))
          .append(HEX_DIGITS.charAt(data[i] & 0xF));
    }
    return hex.toString();
  }

  /**
   * An absent package makes getPackageInfo throw, which lands in the catch and gives false.
   */
  public static boolean isPackageInstalled(Context context, String packageName) {
    try {
      PackageManager pm = context.getPackageManager();
      if (pm == null) {
        return false;
      }
      PackageInfo pi = pm.getPackageInfo(packageName, 0);
      return pi != null;
    } catch (Exception ignored) {
    }
    return false;
  }

  /**
   * Returns the header as epoch milliseconds, or -1 for a non-200 status, a missing header, a
   * parse failure or any network error.
   */
  public static long getRemoteLastModified(Context context, String url) {
    long result = -1;
    try {
      Request.Builder builder = new Request.Builder();
      builder.url(url);
      Request request = builder.build();
      Response response = HttpClientHolder.getInstance().getClient().newCall(request).execute();
      // Only the status and the headers are read, so the body is closed at once.
      response.close();
      if (response.code() != HttpURLConnection.HTTP_OK) {
        return result;
      }
      String lastModifiedStamp = response.header("Last-Modified");
      // The pattern reads the HTTP-date form (weekday, day, month name, year, time, zone);
      // Locale.US lets English day and month names parse whatever the device locale.
      SimpleDateFormat httpDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
      result = httpDateFormat.parse(lastModifiedStamp).getTime();
    } catch (Exception ignored) {
    }
    return result;
  }

  /**
   * Runs getprop for the property in the command and answers true when its first output line is
   * non-empty; an unreadable or empty result gives false.
   */
  public static boolean isMiui() {
    boolean isMiui = false;
    try {
      BufferedReader reader = null;
      String line = null;
      try {
        java.lang.Process process = Runtime.getRuntime().exec(
            "getprop ro.miui.ui.version.code");
        reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);

        line = reader.readLine();
      } catch (Exception ignored) {
      } finally {
        if (reader != null) {
          try {
            reader.close();
          } catch (Exception ignored) {
          }
        }
      }

      if (!TextUtils.isEmpty(line)) {
        isMiui = true;
      }
    } catch (Exception ignored) {
    }
    return isMiui;
  }

  /**
   * Any failure to resolve or start the launch intent is silently ignored.
   */
  public static void launchApp(Context context, String packageName) {
    try {
      Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
      context.startActivity(launchIntent);
    } catch (Exception e) {
    }
  }

  /**
   * Returns null if the asset cannot be opened, otherwise readLines, which closes the stream
   * through its reader.
   */
  public static List<String> readAssetLines(Context context, String assetName) {
    InputStream in;
    try {
      in = context.getAssets().open(assetName);
    } catch (IOException e) {
      return null;
    }
    return readLines(new InputStreamReader(in));
  }

  /**
   * From Android N, a file: URI may not be handed to another app, so a FileProvider content URI
   * with a read grant is used; older releases get a plain file URI.
   */
  public static void installApk(Context context, String filePath) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Uri uri = null;
      File file = new File(filePath);
      try {
        uri = FileProvider.getUriForFile(context, "com.bratebex.manager.font.fileprovider", file);
      } catch (Exception ignored) {
      }
      // getUriForFile throws when the path lies outside the provider's configured roots, so the
      // APK is copied to a fixed cache path, overwritten on each call, and shared from there.
      if (uri == null) {
        // fall back to a copy inside the app's cache directory
        file = new File(context.getCacheDir().getPath() + "/apk_file/intermediate_install_file.apk");
        if (!file.getParentFile().exists()) {
          file.getParentFile().mkdirs();
        }
        // A URI is built only if FileUtils.copyFile reports success.
        if (FileUtils.copyFile(filePath, file.getPath())) {
          uri = FileProvider.getUriForFile(context, "com.bratebex.manager.font.fileprovider", file);
        }
      }
      if (uri != null) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
          context.startActivity(intent);
        } catch (Exception ignored) {
        }
      } else {
        // Reached only when neither the original path nor the cache copy produced a URI.
        showToast(context, "failed");
      }
    } else {
      Uri uri = Uri.fromFile(new File(filePath));
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {
        context.startActivity(intent);
      } catch (Exception ignored) {
      }
    }
  }


  /**
   * FileOutputStream truncates the target before writeObject runs, so a non-Serializable object
   * leaves an empty or partial file, and the exception is swallowed.
   */
  public static void writeObjectToFile(String fileName, Object object) {
    ObjectOutputStream out = null;
    try {
      out = new ObjectOutputStream(new FileOutputStream(new File(
          fileName)));
      out.writeObject(object);
    } catch (Exception ignored) {
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (Exception ignored) {
        }
      }
    }
  }

  /**
   * Only Build.BRAND is lowercased, so the argument must already be lowercase to match; it is a
   * substring test, not equality.
   */
  public static boolean isBrandContains(String brand) {
    boolean result = false;
    try {
      if (!TextUtils.isEmpty(Build.BRAND)
          && Build.BRAND.toLowerCase().contains(brand)) {
        result = true;
      }
    } catch (Exception ignored) {
    }
    return result;
  }

  /**
   * Below one MiB the size is shown in KB, else MB, with at most two decimals and locale grouping:
   * 1536 gives "1.5KB", 500 gives "0.49KB", 3145728 gives "3MB".
   */
  public static String formatSize(long size) {
    NumberFormat format = NumberFormat.getInstance();
    format.setMaximumFractionDigits(2);
    if (size == 0) {
      return "0KB";
    }
    if (size < 1024 * 1024) {
      return format.format(size/1024f) + "KB";
    } else {
      return format.format(size/1024f/1024f) + "MB";
    }
  }

  /**
   * Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.625 is 26.25 +
   * 0.5 = 26.75, cast to 26.
   */
  public static int dpToPx(Context context, float dipValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dipValue * scale + 0.5f);
  }

  /**
   * Never returns null; a read error discards lines already read and returns an empty list, and
   * the reader, and with it the given Reader, is closed in finally.
   */
  public static List<String> readLines(Reader s) {
    BufferedReader reader = null;
    List<String> lines = new ArrayList<>();
    try {
      try {
        reader = new BufferedReader(s, 1024);
        while (true) {
          String line = reader.readLine();
          // Reading stops at the first empty line as well as at end of stream, so anything after a
          // blank line is dropped.
          if (TextUtils.isEmpty(line)) {
            break;
          } else if (!line.startsWith("#")) {
            lines.add(line.trim());
          }
        }
      } catch (Exception ignored) {
        return new ArrayList<>(0);
      }
      if (lines.size() > 0) {
        return lines;
      }
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (Exception ignored) {
      }
    }
    return new ArrayList<>(0);
  }


  public static void showToastResource(Context context, int resId) {
    showToastResourceWithDuration(context, resId, Toast.LENGTH_SHORT);
  }

  public static Handler getMainHandler() {
    if (mainHandler == null) {
      mainHandler = new Handler(Looper.getMainLooper()) {};
    }
    return mainHandler;
  }

  /**
   * Returns null when SmartUtils is not loaded or anything throws; the key comes from SmartUtils
   * applied to the given string, and the whole stream is buffered in memory without closing the
   * input.
   */
  public static InputStream decryptStream(InputStream inputStream, String string) {
    try {
      if (!SmartUtils.isLoaded()) {
        return null;
      }
      int count;
      byte KEY[] = SmartUtils.getBytes(SmartUtils.getString(string).getBytes("UTF-8"));
      int p = 0;
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      while ((count = inputStream.read(buffer)) >= 0) {
        for (int i = 0; i < count; i++) {
          // p runs across all chunks, so the key position carries over from one 1024-byte read to
          // the next instead of restarting at each buffer.
          buffer[i] = (byte) (buffer[i] ^ KEY[p++ % KEY.length]);
        }
        baos.write(buffer, 0, count);
      }
      return new ByteArrayInputStream(baos.toByteArray());
    } catch (Exception ignored) {
    }
    return null;
  }

  /**
   * Each format argument is then colored where it appears in the formatted text; an explicit null
   * args array returns the unformatted template.
   */
  public static SpannableStringBuilder buildHighlightedString(Context context, int templateId,
      int colorResourceId,
      String... args) {
    if (args == null) {
      return new SpannableStringBuilder(context.getString(templateId));
    }
    return highlightText(
        context, context.getString(templateId, args), colorResourceId, args);
  }

  /**
   * Slices are searched in order, each starting after the previous match ends, so a repeated slice
   * marks successive occurrences: in "a b a" the slices "a","a" color offsets 0 and 4. The loop
   * stops at the first null slice or the first slice not found.
   */
  public static SpannableStringBuilder highlightText(Context context, String text,
      int colorResourceId,
      String... slices) {
    if (slices == null) {
      return new SpannableStringBuilder(text);
    }
    SpannableStringBuilder style = new SpannableStringBuilder(text);
    int color = context.getResources().getColor(colorResourceId);
    int sliceIndexes[] = new int[slices.length];
    int cursor = 0;
    for (int i = 0; i < sliceIndexes.length && slices[i] != null; i++) {
      sliceIndexes[i] = text.indexOf(slices[i], cursor);
      if (-1 == sliceIndexes[i]) {
        break;
      }
      cursor = sliceIndexes[i] + slices[i].length();
      style.setSpan(new ForegroundColorSpan(color),
          sliceIndexes[i], sliceIndexes[i] + slices[i].length(),
          Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }
    return style;
  }

  /**
   * Overwrites the file and returns false if opening or writing throws; closing in finally flushes
   * the 512-char buffer.
   */
  public static boolean writeTextFile(String filePath, String data) {
    File file = new File(filePath);
    boolean r;
    BufferedWriter writer = null;
    try {
      writer = new BufferedWriter(new FileWriter(file), 512);
      writer.write(data);
      r = true;
    } catch (Exception ignored) {
      r = false;
    } finally {
      try {
        writer.close();
      } catch (Exception ignored) {
      }
    }
    return r;
  }


  public static void showToastResourceWithDuration(Context context, int resId, int type) {
    showToastWithDuration(context, context.getString(resId), type);
  }

  public static void showToastWithDuration(Context context, String message, int type) {
    Toast toast = Toast.makeText(context, message, type);
    // Centered horizontally and lifted 120dp above the bottom edge.
    toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, dpToPx(context, 120));
    toast.show();
  }

  /**
   * On Ice Cream Sandwich and later, the non-public StorageManager.getVolumePaths is called by
   * reflection, and any failure leaves the list empty; older releases use the primary external
   * storage plus matching /proc/mounts entries.
   */
  public static ArrayList<String> getStorageVolumePaths(Context context) {
    ArrayList<String> volumes = new ArrayList<>();
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      try {
        Object storageManager = context.getSystemService(Context.STORAGE_SERVICE);
        Class<?>[] paramClasses = {};
        Method getVolumePathsMethod = Class.forName("android.os.storage.StorageManager").getMethod(
            "getVolumePaths", paramClasses);
        String[] paths = (String[]) getVolumePathsMethod.invoke(storageManager);
        Collections.addAll(volumes, paths);
      } catch (Exception ignored) {
      }
    } else {
      try {
        String externalStorage = Environment.getExternalStorageDirectory().getPath();
        if (!TextUtils.isEmpty(externalStorage)) {
          volumes.add(externalStorage);
        }

        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File("/proc/mounts"))));
        String line;
        while ((line = reader.readLine()) != null) {
          // The second space-separated field of a mounts line is the mount point, kept only for
          // lines matching the filter strings and not yet in the list.
          if (line.contains("uid=1000") && line.contains("gid=1015") && !line.contains("asec")) {
            String parts[] = line.split(" ");
            if (parts.length >= 4) {
              String path = parts[1];
              if (!volumes.contains(path)) {
                volumes.add(path);
              }
            }
          }
        }
        reader.close();
      } catch (Exception ignored) {
      }
    }
    return volumes;
  }

  /**
   * Every line gets a trailing '\n', so \r\n endings become \n and non-empty text ends in a
   * newline; returns null on a read error, and the resource try closes the reader.
   */
  public static String readRawText(Context context, int rawId) {
    InputStream inputStream = context.getResources().openRawResource(rawId);
    InputStreamReader streamReader = new InputStreamReader(inputStream);
    BufferedReader bufferedReader = new BufferedReader(streamReader);
    String line;
    StringBuilder builder = new StringBuilder();
    try (bufferedReader) {
      while((line = bufferedReader.readLine()) != null) {
        builder.append(line);
        builder.append('\n');
      }
    } catch (Exception e) {
      return null;
    }
    return builder.toString();
  }

  /**
   * Stops once read returns 0 or less, which is -1 at end of stream; flushes but closes neither
   * stream, leaving that to the caller.
   */
  public static void copyStream(InputStream from, OutputStream to) throws IOException {
    int r;
    byte buf[] = new byte[1024 * 4];
    while ((r = from.read(buf)) > 0) {
      to.write(buf, 0, r);
    }
    to.flush();
  }

  //返回是否成功
  public static boolean copyAssetToFile(Context context, String assetId, String filePath) {
    InputStream inputStream = null;
    OutputStream out = null;
    try {
      // FileOutputStream truncates an existing file, so a failed copy can leave it partial; the
      // error is logged and both streams are closed in finally.
      inputStream = context.getAssets().open(assetId);
      out = new FileOutputStream(filePath);
      copyStream(inputStream, out);
      return true;
    } catch (Exception e) {
      Log.e(logTag, "copyAssetsTo failed ", e);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (Exception ignored) {
        }
      }
      if (out != null) {
        try {
          out.close();
        } catch (Exception ignored) {
        }
      }
    }
    return false;
  }

  /**
   * The test is strict, so data exactly equal to the free space fails: 4096-byte blocks times 1000
   * free blocks allows only up to 4095999 bytes.
   */
  public static boolean hasEnoughSpace(long dataSize, String moveTo) {
    StatFs stat = new StatFs(moveTo);
    long blockSize = stat.getBlockSize();

    return dataSize < (blockSize * stat.getAvailableBlocks());
  }

  /**
   * Null-safe, and only dismisses a dialog that is currently showing.
   */
  public static void dismissDialog(Dialog dialog) {
    if (null != dialog && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  /**
   * Prefers the public Pictures directory, creating it when absent, and falls back to the external
   * storage root when it is null or cannot be created.
   */
  public static File getPicturesDir() {
    File pictureDir;
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
      pictureDir = Environment.getExternalStorageDirectory();
    } else {
      pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }
    if (pictureDir == null) {
      //backup
      return Environment.getExternalStorageDirectory();
    }
    if (pictureDir.exists()) {
      return pictureDir;
    }
    if (pictureDir.isFile()) {
      pictureDir.delete();
    }
    if (pictureDir.mkdirs()) {
      return pictureDir;
    } else {
      //backup
      return Environment.getExternalStorageDirectory();
    }
  }

  /**
   * Returns null when no existing directory is available; the File is only a path, nothing is
   * created.
   */
  public static File getPicturesFile(String name) {
    File dir = getPicturesDir();
    if (dir == null || !dir.exists()) {
      return null;
    }
    return new File(dir, name);
  }
}
