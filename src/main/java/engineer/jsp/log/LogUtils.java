/*
 * Static helpers send each message to Android logcat at the matching priority and also append it
 * to a log file, each channel behind its own flag. log picks a helper from a numeric level, and
 * the Throwable variants turn the stack trace into text first. Every file write resolves the path,
 * opens the file in append mode, writes one entry and closes it.
 */
package engineer.jsp.log;

import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import engineer.jsp.live.file.HttpServer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 类描述：日志类
 */
public class LogUtils {

    private final static String LOG_FILE_NAME = "log.txt";
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Joined with LOG_FILE_NAME through createFilePath on every write to find the target file.
     */
    private static final String LOG_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "rmt.online" + ".log";

    /**
     * 错误
     */
    public static final int ERROR = 1;

    /**
     * 警告
     */
    public static final int WARN = 2;

    /**
     * 信息
     */
    public static final int INFO = 3;

    /**
     * 调试
     */
    public static final int DEBUG = 4;

    /**
     * These levels only choose a helper in log(); they filter nothing.
     */
    public static final int VERBOSE = 5;

    /**
     * 控制日志开关
     */
    private static boolean fileLogEnabled = true;

    /**
     * Both flags start true, so output is on until setLogEnabled(false).
     */
    private static boolean logcatEnabled = true;

    public static void d(String tagName, String msg) {
        if (logcatEnabled) {
            Log.d(tagName, msg);
        }
        if (fileLogEnabled) {
            write(tagName, msg);
        }
    }

    public static void e(String tagName, String msg) {
        if (logcatEnabled) {
            Log.e(tagName, msg);
        }
        if (fileLogEnabled) {
            write(tagName, msg);
        }
    }

    public static void i(String tagName, String msg) {
        if (logcatEnabled) {
            Log.i(tagName, msg);
        }
        if (fileLogEnabled) {
            write(tagName, msg);
        }
    }

    /**
     * A level outside 1 to 5 matches no case and the message is dropped; for example, log(tag,
     * msg, 0) does nothing.
     */
    public static void log(String tagName, String msg, int level) {
        switch (level) {
            case INFO:
                i(tagName, msg);
                break;
            case DEBUG:
                d(tagName, msg);
                break;
            case ERROR:
                e(tagName, msg);
                break;
            case VERBOSE:
                v(tagName, msg);
                break;
            case WARN:
                w(tagName, msg);
                break;
        }
    }

    /**
     * Log Exception.
     */
    public static void log(String tagName, Throwable tr, int level) {
        String msg = stackTraceToString(tr);
        log(tagName, msg, level);
    }

    /**
     * Enable log to file and LogCat. Default is enabled.
     */
    public static void setLogEnabled(boolean flag) {
        LogUtils.fileLogEnabled = flag;
        logcatEnabled = flag;
    }

    /**
     * The PrintWriter is closed before reading so all of the trace is in the StringWriter.
     */
    private static String stackTraceToString(Throwable ex) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter pw = new PrintWriter(stringWriter);
        ex.printStackTrace(pw);
        pw.close();
        return stringWriter.toString();
    }

    public static void v(String tagName, String msg) {
        if (logcatEnabled) {
            Log.v(tagName, msg);
        }
        if (fileLogEnabled) {
            write(tagName, msg);
        }
    }

    public static void w(String tagName, String msg) {
        if (logcatEnabled) {
            Log.w(tagName, msg);
        }
        if (fileLogEnabled) {
            write(tagName, msg);
        }
    }

    /**
     * Runs on every logging call while file logging is on, reopening the file each time. A failed
     * write is printed and swallowed, but an empty path throws a RuntimeException to the caller.
     */
    public static void write(String tagName, String msg) {
        String logPath = HttpServer.HttpSession.createFilePath(LOG_PATH, LOG_FILE_NAME);
        if (TextUtils.isEmpty(logPath)) {
            throw new RuntimeException("路径为空");
        }
        CharSequence time = DateFormat.format(DATE_PATTERN, System.currentTimeMillis());
        // For tag "A" and message "x" this gives "<time>\nA  ========>>  x\n\n", and newLine then
        // adds one more line separator.
        String content = time + "\n" + tagName + "  ========>>  " + msg + "\n\n";
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(logPath, true));
            bw.write(content);
            bw.newLine();
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses an empty tag, so the entry line begins with the separator marker.
     */
    public static void write(Throwable e) {
        String str = stackTraceToString(e);
        write("", str);
    }
}
