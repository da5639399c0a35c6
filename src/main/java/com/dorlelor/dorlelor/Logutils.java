/*
 * Writes each error line to logcat and, once init has set the file, appends it with a timestamp to
 * that file too. The file is static state shared by every caller, so lines logged before init
 * reach logcat only.
 */
package com.dorlelor.dorlelor;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs to logcat and appends the same line to log.txt in the app's files folder.
 */
public class Logutils {
    private static File file;

    public static void init(Context context) {
        file = new File(context.getFilesDir(), "log.txt");
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        if (file == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // Append mode opens and closes the file for each line, so earlier lines survive restarts;
        // a failed write is reported to logcat only.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e("Logutils", "cannot write " + file, e);
        }
    }
}
