package engineer.jsp.live.file;

import fi.iki.elonen.NanoHTTPD;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The small HTTP server of the library: SocketAcceptor takes the connections, each runs in a
 * ConnectionHandler on its own thread, and an HttpSession (NanoHTTPD's request parser) reads each
 * request and writes the answer of serve(). Subclasses answer requests by overriding
 * NanoHTTPD.serve(IHTTPSession). Uploaded bodies go to TempFileBuffer files.
 */
public abstract class HttpServer extends NanoHTTPD {

    private final String hostname;
    private final int port;
    volatile ServerSocket serverSocket;
    final Runner asyncRunner = new Runner();
    final BufferFactory bufferFactory = new BufferFactory();
    private final Set<Socket> connections = Collections.synchronizedSet(new HashSet<Socket>());
    private Thread acceptThread;

    /** hostname null: every address of the host; port 0: any free port. */
    public HttpServer(String hostname, int port) {
        super(hostname, port);
        this.hostname = hostname;
        this.port = port;
    }

    @Override
    public void start() throws IOException {
        serverSocket = new ServerSocket();
        try {
            serverSocket.setReuseAddress(true);
            serverSocket.bind(hostname == null ? new InetSocketAddress(port) : new InetSocketAddress(hostname, port));
        } catch (IOException e) {
            closeQuietly(serverSocket);
            serverSocket = null;
            throw e;
        }
        acceptThread = new Thread(new SocketAcceptor(this), "HttpServer " + serverSocket.getLocalPort());
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /** The port the server listens on (after start). */
    public int getPort() {
        return serverSocket == null ? -1 : serverSocket.getLocalPort();
    }

    @Override
    public void stop() {
        closeQuietly(serverSocket);
        synchronized (connections) {
            for (Socket s : new ArrayList<>(connections)) {
                closeSocket(s);
            }
        }
        if (acceptThread != null) {
            try {
                acceptThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    final void registerConnection(Socket socket) {
        connections.add(socket);
    }

    final void unregisterConnection(Socket socket) {
        connections.remove(socket);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeSocket(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Runs each connection on a thread of its own. */
    static final class Runner {
        private long count;

        void exec(Runnable handler) {
            Thread t = new Thread(handler, "HttpServer request " + ++count);
            t.setDaemon(true);
            t.start();
        }
    }

    static final class BufferFactory {
        SessionBuffer create() {
            return new SessionBuffer(System.getProperty("java.io.tmpdir"));
        }
    }

    /** The temporary files of one connection; cleared after each request. */
    public static final class SessionBuffer implements NanoHTTPD.TempFileManager {
        private final String dir;
        private final List<TempFileBuffer> files = new ArrayList<>();

        SessionBuffer(String dir) {
            this.dir = dir;
        }

        @Override
        public NanoHTTPD.TempFile createTempFile(String hint) throws Exception {
            final TempFileBuffer buffer = new TempFileBuffer(dir);
            files.add(buffer);
            return new NanoHTTPD.TempFile() {
                @Override
                public void delete() {
                    buffer.discard();
                }

                @Override
                public String getName() {
                    return buffer.getPath();
                }

                @Override
                public OutputStream open() {
                    return buffer.getStream();
                }
            };
        }

        @Override
        public void clear() {
            for (TempFileBuffer file : files) {
                file.discard();
            }
            files.clear();
        }
    }

    /** One connection's request reader (NanoHTTPD's), answering through the server's serve(). */
    public static final class HttpSession {
        private final NanoHTTPD.HTTPSession session;

        HttpSession(HttpServer server, SessionBuffer buffer, InputStream in, OutputStream out, InetAddress address) {
            session = server.new HTTPSession(buffer, in, out, address);
        }

        /** Reads one request and writes its answer. */
        public void execute() throws IOException {
            session.execute();
        }

        /** dir/name, creating dir when missing; "" when dir cannot be created. */
        public static String createFilePath(String dir, String name) {
            File folder = new File(dir);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return "";
            }
            return new File(folder, name).getAbsolutePath();
        }
    }
}
