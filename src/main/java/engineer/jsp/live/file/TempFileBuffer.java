/*
 * Creates a uniquely named temporary file in the given directory and keeps an output stream open
 * on it. discard closes the stream and deletes the file, and getPath gives its absolute path.
 */
package engineer.jsp.live.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 缓存文件的处理
 */
public final class TempFileBuffer {

    private File file;

    private OutputStream stream;

    public TempFileBuffer(String str) throws IOException {
        this.file = File.createTempFile("NanoHTTPD-", "", new File(str));
        this.stream = new FileOutputStream(this.file);
    }

    public final OutputStream getStream() {
        return this.stream;
    }

    public final void discard() {
        HttpServer.closeQuietly(this.stream);
        this.file.delete();
    }

    public final String getPath() {
        return this.file.getAbsolutePath();
    }
}
