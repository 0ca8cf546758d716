/*
 * Accepts client connections on the server's socket until that socket is closed. Each connection
 * is registered, given a 5-second read timeout and handed to the server's async runner as a
 * ConnectionHandler. Accept failures are ignored, so the loop just re-checks whether the socket is
 * closed and tries again.
 */
package engineer.jsp.live.file;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * 连接器 - 获取满足连接Socket，并封装成 会话(HttpSession)，提交给 线程池
 */
final class SocketAcceptor implements Runnable {

    final HttpServer server;

    SocketAcceptor(HttpServer server) {
        this.server = server;
    }

    @Override
    public final void run() {
        do {
            try {
                //连接器 - 完成三次握手，得到满足条件的Socket连接
                final Socket socket = server.serverSocket.accept();

                //连接器 - 添加Socket到Sockets列表中，并设置连接5s超时，然后启动线程任务交由线程池处理
                server.registerConnection(socket);
                socket.setSoTimeout(5000);
                final InputStream inputStream = socket.getInputStream();
                if (inputStream != null) {
                    server.asyncRunner.exec(new ConnectionHandler(this, inputStream, socket));
                } else {
                    HttpServer.closeSocket(socket);
                    server.unregisterConnection(socket);
                }
            } catch (IOException ignored) {
            }
        } while (!server.serverSocket.isClosed());
    }
}
