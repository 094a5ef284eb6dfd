/*
 * Installs a process-wide uncaught-exception handler. For each crash it writes the stack trace,
 * preceded by device build fields, into a timestamped text file under external storage, then
 * creates a private lock file to mark the crash. install must run first: it records the context
 * and package name, deletes any old lock file and keeps the previous default handler so
 * uncaughtException can pass the throwable on. hasPendingCrash reports whether that lock file
 * exists, so it stays true from a crash until the next install.
 */
package com.wellebex.winner.helper;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class CrashHandler
  implements UncaughtExceptionHandler
{
  private static UncaughtExceptionHandler defaultHandler;
  /**
   * Mode 1 passes the crash on to the saved default handler after logging. Mode 0 kills the
   * process instead, but only when the crash happened on the main looper's thread. Any other value
   * does neither.
   */
  private static int handlerMode = 1;
  private static String lockFileName = "lock";
  /**
   * Stays empty unless external storage was mounted at install time, in which case crash files
   * land directly in the external storage root rather than in a per-package folder.
   */
  private static String appName = "";
  private static Context context = null;
  private static String crashDir = null;

  public static void install(Context ctx)
  {
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      appName = ctx.getPackageName();
    }
    context = ctx;

    File lockFile = ctx.getFileStreamPath(lockFileName);
    lockFile.delete();
    // Only the first install captures the earlier handler, so a second install does not make the
    // chain forward to another CrashHandler.
    if (defaultHandler == null)
      defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
  }

  @Override
  public final void uncaughtException(Thread thread, Throwable ex) {
    ex.printStackTrace();
    // The path is rebuilt on every crash from the storage root and appName, and the folder is
    // created if absent.
    crashDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + appName;
    File logsDir = new File(crashDir);
    if (!logsDir.exists()) logsDir.mkdirs();
    if (crashDir != null) {
      String fileFormat = "yyyy-MM-dd-HH-mm-ss";
      SimpleDateFormat sdf = new SimpleDateFormat(fileFormat, Locale.getDefault());
      String timeStr = sdf.format(Calendar.getInstance().getTime());
      String fileName = "crash--" + timeStr+ ".txt";
      // The trace is first printed into this temp file and then read back line by line, so each
      // trace line gets a CRLF ending and is appended after the build-info header. The finally
      // block deletes the temp file whether or not the copy succeeded.
      File tempFile = new File(crashDir
          + File.separator + "temp");
      if (tempFile.exists()) tempFile.delete();
      try
      {
        File file = new File(crashDir + File.separator + fileName);
        FileOutputStream outPutStream = new FileOutputStream(tempFile);
        PrintWriter printWriter = new PrintWriter(outPutStream);
        ex.printStackTrace(printWriter);
        printWriter.close();
        try {
          outPutStream.flush();
          outPutStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
        FileInputStream inStream = new FileInputStream(tempFile);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
        FileOutputStream out = new FileOutputStream(file);
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));
        // Each field goes on its own CRLF-separated line, and the header ends with CRLF so the
        // trace starts on a fresh line.
        String baseInfo = "Product: " + Build.PRODUCT;//手机产品信息名。
        baseInfo = baseInfo + "\r\n, CPU_ABI: " + Build.CPU_ABI ;// 手机cpu信息。
        baseInfo = baseInfo + "\r\n, TAGS: " + Build.TAGS ;// 配置描述
        baseInfo = baseInfo + "\r\n, VERSION_CODES.BASE: " +  Build.VERSION_CODES.BASE;
        baseInfo = baseInfo + "\r\n, MODEL: " + Build.MODEL;
        baseInfo = baseInfo + "\r\n, SDK: " + Build.VERSION.SDK;
        baseInfo = baseInfo + "\r\n, VERSION.RELEASE: " + Build.VERSION.RELEASE;
        baseInfo = baseInfo + "\r\n, DEVICE: " + Build.DEVICE;
        baseInfo = baseInfo + "\r\n, DISPLAY: " + Build.DISPLAY;// 编号或者内部版本。
        baseInfo = baseInfo + "\r\n, BRAND: " + Build.BRAND;
        baseInfo = baseInfo + "\r\n, BOARD: " + Build.BOARD;// 硬件名。
        baseInfo = baseInfo + "\r\n, FINGERPRINT: " + Build.FINGERPRINT;// 硬件识别号。
        baseInfo = baseInfo + "\r\n, ID: " + Build.ID;// 编号或者内部版本。
        baseInfo = baseInfo + "\r\n, MANUFACTURER: " + Build.MANUFACTURER ;// 设备制造商。
        baseInfo = baseInfo + "\r\n, USER: " + Build.USER + "\r\n" ;
        StringBuffer buffer = new StringBuffer();
        buffer.append(baseInfo);
        String str = "";
        while ((str = reader.readLine()) != null) {
          str = str + "\r\n";
          buffer.append(str);
        }
        baseInfo = buffer.toString();
        // The whole report passes through ResourceUtils.encode, so the crash file holds whatever
        // encode returns rather than the raw text.
        writer.write(ResourceUtils.encode(baseInfo));
        writer.close();
        reader.close();
        inStream.close();
        out.close();
      }
      catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
      finally {
        try {
          tempFile.delete();
        }
        catch (Exception e) {
        }
      }
    }
    try {
      // This empty lock file is what hasPendingCrash detects later. It is created even when
      // writing the crash file failed.
      context.openFileOutput(lockFileName, Context.MODE_PRIVATE).close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    if ((handlerMode == 0) && (Looper.myLooper() == Looper.getMainLooper()))
    {
      Process.killProcess(Process.myPid());
    }
    if ((handlerMode == 1) && (defaultHandler != null))
      defaultHandler.uncaughtException(thread, ex);
  }

  /**
   * True only between a crash being handled and the next install, which deletes the lock file.
   */
  public static boolean hasPendingCrash(Context context)
  {
    return context.getFileStreamPath(lockFileName).exists();
  }
}
