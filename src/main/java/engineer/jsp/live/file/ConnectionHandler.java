/*
 * Serves one accepted client connection on a pool thread. It opens the socket's output stream,
 * builds a session from a fresh buffer, and runs session steps until the socket closes. However
 * the loop ends, both streams and the socket are closed and the connection is removed from the
 * server's registry.
 */
package engineer.jsp.live.file;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

final class ConnectionHandler implements Runnable {
    private SocketAcceptor acceptor;
    private final InputStream input;
    private final Socket socket;

    ConnectionHandler(SocketAcceptor acceptor, InputStream stream, Socket socket) {
        this.acceptor = acceptor;
        this.input = stream;
        this.socket = socket;
    }

    @Override
    public final void run() {
        OutputStream stream = null;
        try {
            stream = socket.getOutputStream();
            HttpServer.SessionBuffer buffer = acceptor.server.bufferFactory.create();
            //构造会话
            HttpServer.HttpSession session = new HttpServer.HttpSession(acceptor.server, buffer, input, stream, socket.getInetAddress());
            // The loop ends only when the socket reports closed or execute throws.
            while (!socket.isClosed()) {
                session.execute();
            }
        } catch (Exception e) {
            // A SocketException with exactly this message is not printed; every other exception
            // is.
            if (!(e instanceof SocketException && "NanoHttpd Shutdown".equals(e.getMessage()))) {
                e.printStackTrace();
            }
        } finally {
            HttpServer.closeQuietly(stream);
            HttpServer.closeQuietly(this.input);
            HttpServer.closeSocket(socket);
            acceptor.server.unregisterConnection(socket);
        }
    }
}
