/*
 * Runs a UDP discovery and messaging service on port 2425. One shared instance binds a socket and
 * starts a thread that loops on receive. That thread parses each datagram into a MultiCastMessage
 * and, by message type, calls back the registered LiveListener objects. Outgoing online, offline,
 * text and verification messages are built as MultiCastMessage packet strings, GBK-encoded and
 * sent through the same socket, but only while running is true and the active network is connected
 * Wi-Fi. connectSocket4 must run before any send can succeed; stopListening clears running and
 * closes the socket, which ends the receive loop.
 */
package engineer.jsp.multicast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import engineer.jsp.live.listener.LiveListener;
import engineer.jsp.log.LogUtils;
import engineer.jsp.multicast.MulticastManager.DeviceType;
import engineer.jsp.multicast.MulticastManager.MultiCastIpItem;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * <p>
 * UDP组播IP辅助工具
 * 通过UDP端口2425广播上线/下线消息，接收协议报并回调监听对象
 * 每次receive后，重置接收数据包的长度
 * </p>
 */
final class MultiCastIpHelper implements Runnable {

    /**
     * Largest payload read per receive; DatagramSocket cuts longer datagrams to this many bytes,
     * and run resets the packet length to this value after each datagram.
     */
    private static final int bufferSize = 1024;                             // 字节缓冲区大小
    /**
     * Created lazily by the first getInstance call, so the Context passed on that first call is
     * the one kept for good.
     */
    private static MultiCastIpHelper instance = null;                       // 实例
    private static String logTag = "MultiCstIpHelper";                      // 日志标签
    /**
     * Static and overwritten on every getInstance call, so all outgoing messages carry the type
     * given by the most recent caller.
     */
    private static DeviceType deviceType = null;                            // 设备类型(手机、设备)

    private Context context = null;                                         // 上下文
    private DatagramSocket socket = null;                                   // UDP套接字

    private Vector<LiveListener> listeners;                                 // 监听对象集合

    /**
     * Read by the receive loop and by the send methods, written by connectSocket4, stopListening
     * and run's error path; volatile so a change made on one thread is seen by the other.
     */
    private volatile boolean running = false;                               // 保证UDP服务线程一次运行完整周期
    private boolean discoverable = false;                                   // 是否允许其它客户端发现本客户端
    private Thread listenThread = null;                                     // 线程句柄

    private DatagramPacket sendPacket = null;                               // 发送用的UDP数据包
    /**
     * Wraps receiveBuffer and is reused for every receive, so run decodes straight from
     * receiveBuffer using this packet's length.
     */
    private DatagramPacket receivePacket = null;                            // 接收用的UDP数据包

    private byte[] receiveBuffer = new byte[bufferSize];                    // UDP数据包的字节缓冲区
    /**
     * Replaced on every send; only the latest encoded message is held here.
     */
    private byte[] sendBytes = null;                                        // 发送UDP数据报文字节缓冲区

    /**
     * <p>
     * 创建新的监听Socket广播ip辅助工具
     * </p>
     *
     * @param context,上下文
     */
    private MultiCastIpHelper(Context context) {
        this.context = context;
        listeners = new Vector<LiveListener>();                                 // 新建监听对象集合

        if (deviceType == DeviceType.device) {
            discoverable = false;
        }
    }

    /**
     * <p>
     * 获取实例化的对象
     * 同时设置设备类型
     * </p>
     */
    public static MultiCastIpHelper getInstance(Context context, DeviceType deviceType) {
        // Set before the instance check, so a later call with another type also changes the type
        // of the existing instance.
        MultiCastIpHelper.deviceType = deviceType;

        if (instance == null) {
            instance = new MultiCastIpHelper(context);
        }

        return instance;
    }

    /**
     * <p>
     * 将DatagramPacket中的接收缓冲区的原始数据以GBK编码转换为字符串
     * </p>
     *
     * @param byteBuffer 接收缓冲区数组
     * @param length     接收缓冲区数组中有效的字节长度
     * @return String 接收到的实际数据
     */
    private static String GetString(byte[] byteBuffer, int length) {
        // Decodes only the first length bytes, so bytes left in the reused buffer by an earlier,
        // longer datagram are ignored.
        String strBuffer = null;

        try {
            strBuffer = new String(byteBuffer, 0, length,
                    "gbk");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils
                    .e(logTag,
                            "run() >>> 接收数据时，系统不支持GBK编码");
            // An empty string, not null, is returned when GBK is missing; MultiCastMessage then
            // parses an empty packet.
            return "";
        }

        return strBuffer;
    }

    /**
     * <p>
     * 处理设备上线
     * </p>
     *
     * @param multiCastMessage 组播网络数据报文
     */
    private synchronized void handleOnline(MultiCastMessage multiCastMessage) {
        // Reads the sender IP from receivePacket, so it must be called from run while that packet
        // still holds the datagram being handled.
        if (multiCastMessage != null) {
            // Peers that report the phone type are not announced; only other device types reach
            // onIpOnline.
            if (!multiCastMessage.getDeviceType().equals(DeviceType.phone.toString())) {
                String ip = receivePacket.getAddress().getHostAddress();           // 发送UDP数据的设备IP地址
                String imei = multiCastMessage.getImei();                             // IMEI号

                // Messages carrying this device's own IMEI are skipped, so a device never
                // announces itself to its own listeners.
                if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(imei)
                        && !imei.equals(MultiCastMessage.getLocalImei(context))) {
                    MultiCastIpItem multiCastIpItem = new MultiCastIpItem();       // 新建网络客户端信息项
                    multiCastIpItem.ip = ip;
                    multiCastIpItem.imei = imei;

                    // Indexes the Vector directly; each get is synchronized on its own, so another
                    // thread may add or remove listeners between calls.
                    for (int index = 0; index < listeners.size(); index++) {       // 遍历监听对象集合
                        LiveListener liveListener = listeners.get(index);
                        if (liveListener != null) {
                            liveListener.onIpOnline(imei, multiCastIpItem); // 回调监听对象ip上线函数
                        }
                    }
                }
            }
        }
    }

    /**
     * <p>
     * 通过UDP套接字发送UDP数据报
     * </p>
     *
     * @param strData，发送的字符串数据
     * @param destAddress，目的IP地址
     * @param port，目的端口号
     */
    private synchronized void sendUdpData2(String strData, InetAddress destAddress, int port) {
        // Drops the data with only a log line when the service is stopped or the active network is
        // not connected Wi-Fi; callers get no error back.
        boolean isWifiConnected = false;                                        // WiFi连接标志

        if (!running) {
            LogUtils
                    .e(logTag,
                            "sendUdpData() >>> 线程已停止工作，无法发送消息");
            return;
        }

        // 获取系统连接管理器及连接状态
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A network counts only if it is of Wi-Fi type, in CONNECTED state and isConnected
            // reports true, all three together.
            if (networkInfo != null
                    && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                    && networkInfo.getState() == NetworkInfo.State.CONNECTED
                    && networkInfo.isConnected()) {
                isWifiConnected = true;
            }
        }

        if (!isWifiConnected) {
            LogUtils
                    .e(logTag,
                            "sendUdpData() >>> wifi已断开，无法发送消息");
            return;
        }

        try {
            // GBK encoding matches GetString, which decodes received bytes the same way.
            sendBytes = strData.getBytes("gbk");
            sendPacket = new DatagramPacket(sendBytes, sendBytes.length,
                    destAddress, port);                                 // 新建发送数据报文
            // Copies the field to a local, so run's cleanup nulling socket between the check and
            // the send cannot cause a NullPointerException here; a closed socket raises
            // IOException instead.
            DatagramSocket sendSocket = socket;
            if (sendSocket != null) {
                sendSocket.send(sendPacket);
            }
            sendPacket = null;                                                     // 置空发送用数据报文，以便后续回收后新申请的
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtils
                    .e(logTag,
                            "sendUdpData() >>> 系统不支持GBK编码");
        } catch (IOException e) {
            e.printStackTrace();
            // A failed send only logs; running and the socket are left as they are.
            sendPacket = null;
            LogUtils.e(logTag,
                    "sendUdpData() >>> 发送UDP数据包失败 :" + e.toString());
        }

    }

    /**
     * <p>
     * 处理设备下线
     * </p>
     *
     * @param multiCastMessage, 组播网络数据报文
     */
    private synchronized void handleOffline(MultiCastMessage multiCastMessage) {
        // Same filters as handleOnline: no message, a phone sender or this device's own IMEI
        // produce no callback.
        if (multiCastMessage == null) {
            return;
        }

        if (multiCastMessage.getDeviceType().equals(DeviceType.phone.toString())) {
            return;
        }

        String imei = multiCastMessage.getImei();

        if (!TextUtils.isEmpty(imei)
                && !imei.equals(MultiCastMessage.getLocalImei(context))) {
            for (int index = 0; index < listeners.size(); index++) {        // 遍历监听对象集合
                LiveListener liveListener = listeners.get(index);            // 获取监听对象
                if (liveListener != null)
                    liveListener.onIpOffline(imei);                         // 回调监听对象ip下线函数
            }
        }
    }

    /**
     * <p>
     * 通过中断线程停止UDP数据接收服务
     * </p>
     *
     */
    private void stopThread2() {
        // Only interrupts the thread and fires onDisconnectSocket; running and the socket are left
        // unchanged.
        if (listenThread != null) {
            listenThread.interrupt(); // 唤醒阻塞状态下的线程
        }

        LogUtils.i(logTag,
                "stopThread() >>> 停止监听UDP数据");

        for (int index = 0; index < listeners.size(); index++) {            // 遍历监听对象集合
            LiveListener liveListener = listeners.get(index);
            if (liveListener != null)
                liveListener.onDisconnectSocket();                      // 执行监听对象中的socket断开回调
        }
    }

    /**
     * <p>
     * 通过线程方式启动UDP数据接收服务
     * </p>
     *
     */
    private void startThread2() {
        // Starts a thread only when none exists; run's loop keeps going only if running is already
        // true.
        if (listenThread == null) {
            listenThread = new Thread(this);
            listenThread.start();

            LogUtils
                    .i(logTag,
                            "startThread() >>> 正在监听UDP数据");
        }
    }

    /**
     * <p>
     * 是否已连接WiFi
     * </p>
     *
     */
    private boolean isWifiConnected() {
        // 获取系统连接管理器及连接状态
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Same three-part Wi-Fi test as in sendUdpData2, returned as a value instead of used to
        // stop a send.
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null
                    && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                    && networkInfo.getState() == NetworkInfo.State.CONNECTED
                    && networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * <p>
     * 广播ip上线
     * </p>
     *
     */
    public final void broadcastOnline() {
        MultiCastMessage multiCastMessage = new MultiCastMessage(context);
        multiCastMessage.setDeviceType(deviceType.toString());                                 // 设置设备类型
        multiCastMessage.setMessageType(101);                       // 设置消息类型：上线

        try {
            // A literal dotted address is parsed without a name lookup, so the catch below covers
            // only a malformed literal.
            InetAddress update_broadAddress = InetAddress
                    .getByName("255.255.255.255");
            sendUdpData2(multiCastMessage.toPacketString(), update_broadAddress, 2425);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            LogUtils
                    .e(logTag,
                            "IpOnline() >>> 广播地址有误");
        }
    }

    /**
     * <p>
     * 增加UDP数据监听对象
     * 可收到UDP数据
     * 将回调对象加入广播监听回调列表
     * </p>
     *
     * @param udpListener,UDP消息监听对象
     */
    public final void addListener(LiveListener udpListener) {
        // The contains check keeps duplicates out, so each listener gets every callback once.
        if (!listeners.contains(udpListener)) {
            listeners.add(udpListener);
        }
    }

    /**
     * <p>
     * 向指定IP地址的主机发送验证请求
     * 注意，实际上是对具体主机的udp端口发送协议报
     * 验证请求通过发送一个message的index=105的协议报来验证连接状态，收到报文reindex标志是106
     * 客户端收取到reindex==106时，需要回调已经验证连接 的函数
     * </p>
     *
     * @param address 目的IP地址
     */
    public final void sendVerificationRequest(InetAddress address) {
        // Sends type 105 to one host. That host answers with type 106 to this socket, and run then
        // fires onVerificationSuccess on every listener here.
        MultiCastMessage multiCastMessage = new MultiCastMessage(context);
        multiCastMessage.setDeviceType(deviceType.toString());    // 设置设备类型
        multiCastMessage.setMessageType(105);
        sendUdpData2(multiCastMessage.toPacketString(), address, 2425);
    }

    /**
     * <p>
     * 发送广播信息
     * 构造设备间消息，发送信息给指定IP
     * </p>
     *
     * @param address 目的IP地址
     * @param message 消息
     */
    public final void sendBroadcastMsg(InetAddress address, String message) {
        // Type 103 carries the text; the receiver passes it to onRecvBroadCastMsg. It is sent only
        // to the given address, which may itself be a broadcast address.
        MultiCastMessage multiCastMessage = new MultiCastMessage(context);
        multiCastMessage.setDeviceType(deviceType.toString());
        multiCastMessage.setMessageType(103);       // 消息
        multiCastMessage.setMessage(message);
        sendUdpData2(multiCastMessage.toPacketString(), address, 2425);
    }

    /**
     * <p>
     * 广播ip下线
     * </p>
     *
     */
    public final void broadcastOffline() {
        // Type 102 broadcast; each receiver that passes handleOffline's filters calls onIpOffline
        // with this device's IMEI.
        MultiCastMessage multiCastMessage = new MultiCastMessage(context);

        multiCastMessage.setDeviceType(deviceType.toString());            // 设置设备类型
        multiCastMessage.setMessageType(102);

        try {
            InetAddress update_broadAddress = InetAddress
                    .getByName("255.255.255.255");
            sendUdpData2(multiCastMessage.toPacketString(), update_broadAddress, 2425);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            LogUtils
                    .e(logTag,
                            "IpOffline() >>> 广播地址有误");
        }
    }

    /**
     * <p>
     * 移除UDP数据监听对象
     * </p>
     *
     * @param udpListener,UDP消息监听对象
     */
    public final void removeListener(LiveListener udpListener) {
        // Removal uses equals, as contains does, so the object removed may be an equal one rather
        // than the same instance.
        if (listeners.contains(udpListener)) {
            listeners.remove(udpListener);
        }
    }

    /**
     * <p>
     * 刷新IP列表
     * </p>
     */
    public final void refreshIpList() {
        // Checked here so the refresh logs its own message; sendUdpData2 also checks running and
        // Wi-Fi.
        if (!running) {
            LogUtils
                    .e(logTag,
                            "updateMultiCastIpList() >>> 线程已停止工作，无法发送消息");
            return;
        }

        // 更新IP组列表广播消息
        broadcastOnline();
    }

    /**
     * <p>
     * 连接UDP套接字
     * 包括发送数据报文、接收数据报文的对象
     * 端口号：2425
     * 成功：true
     * 失败：false
     * </p>
     *
     * @return boolean 连接成功/失败
     */
    public final boolean connectSocket4() {

        try {
            // Binding to fixed port 2425 for both sending and receiving means replies addressed to
            // the sender's port reach this same socket and its receive loop.
            if (socket == null) {                                               // 尚未绑定socket
                socket = new DatagramSocket(2425);                       // 设置UDP端口
                LogUtils
                        .i(logTag,
                                "connectSocket() >>> 绑定UDP端口 2425 成功");
            }

            // Built once around receiveBuffer; run sets it to null on failure, so a later call
            // builds it again.
            if (receivePacket == null)// 尚未初始化的接收UDP数据包
                receivePacket = new DatagramPacket(receiveBuffer,
                        bufferSize);

            // Set before the thread starts; otherwise run would find running false and exit at
            // once.
            running = true;                                                     // Socket启动
            /** 启动UDP数据接收服务线程 */
            if (listenThread == null) {
                listenThread = new Thread(this);
                listenThread.start();
                LogUtils
                        .i(logTag,
                                "startThread() >>> 正在监听UDP数据");
            }

        } catch (SocketException e) {
            e.printStackTrace();
            // On a bind failure, stopListening also fires onDisconnectSocket before false is
            // returned.
            stopListening();
            LogUtils
                    .e(logTag,
                            "connectSocket() >>> 绑定UDP端口 2425 失败");
            return false;
        }

        // Fires on every successful call, including calls where the socket and thread already
        // existed.
        for (int index = 0; index < listeners.size(); index++) {            // 遍历监听对象集合
            LiveListener liveListener = listeners.get(index);                // 获取监听对象
            if (liveListener != null)
                liveListener.onConnectSocket();                         // 执行监听对象中的socket连接回调
        }

        return true;
    }

    /**
     * <p>
     * 停止整个服务
     * </p>
     *
     */
    public final void stopListening() {
        // Cleared first so that the loop ends even if receive returns a datagram instead of
        // throwing.
        running = false;

        if (listenThread != null) {
            listenThread.interrupt(); // 唤醒阻塞状态下的线程
        }

        DatagramSocket listenSocket = socket;
        if (listenSocket != null) {
            // Closing makes a blocked receive throw SocketException, an IOException; run's handler
            // then nulls the packet, socket and thread and leaves the loop.
            listenSocket.close();                                           // 关闭套接字以解除receive阻塞
        }

        LogUtils.i(logTag,
                "stopThread() >>> 停止监听UDP数据");

        // Listeners are told of the disconnect at once, without waiting for the receive thread to
        // finish.
        for (int index = 0; index < listeners.size(); index++) {            // 遍历监听对象集合
            LiveListener liveListener = listeners.get(index); // 获取监听对象
            if (liveListener != null)
                liveListener.onDisconnectSocket();                      // 执行监听对象中的socket断开回调
        }
    }

    /**
     * <p>
     * 监听UDP数据报的服务线程
     * 解析数据到组网协议报中
     * 对不同的index进行相应的处理后回调函数
     * </p>
     */
    @Override
    public final void run() {

        // Checked once per datagram; stopListening ends the loop either here or by making receive
        // throw.
        while (running) {
            try {
                socket.receive(receivePacket);
            } catch (IOException e) {
                // Clears every piece of state so connectSocket4 can rebuild the socket, packet and
                // thread from scratch.
                running = false;
                if (receivePacket != null) {
                    receivePacket = null;
                }
                if (socket != null) {
                    socket.close();
                    socket = null;
                }
                listenThread = null;
                LogUtils
                        .e(logTag,
                                "run() >>> UDP数据包接收失败！线程停止");
                break;
            }

            // An empty datagram is skipped before parsing; continue goes straight back to receive.
            if ((receivePacket.getLength() == 0)) {
                LogUtils
                        .e(logTag,
                                "run() >>> 无法接收UDP数据或者接收到的UDP数据为空");
                continue;
            }

            // 组播协议报使用文本格式记录操作
            String strReceive = GetString(receiveBuffer,
                    receivePacket.getLength());                             // 接收到的字符串

            // Used only in the log line for packets that fail to parse.
            String receiveIp = receivePacket.getAddress().getHostAddress();// 接收到组播用户的ip

            MultiCastMessage multiCastMessage = new MultiCastMessage(strReceive);// 接收到的报文

            if (multiCastMessage.isValid()) {
                switch (multiCastMessage.getMessageType()) {
                    case 101:                                          // 客户端上线
                        // The type 104 reply is sent whether or not handleOnline announced the
                        // sender, so a phone sender still learns about this device.
                        handleOnline(multiCastMessage);

                        // 回复自己
                        MultiCastMessage replyMessage = new MultiCastMessage(context);
                        replyMessage.setDeviceType(deviceType.toString());                             // 设置设备类型
                        replyMessage.setMessageType(104);
                        // Replies go to the sender's own address and port instead of the broadcast
                        // address, so only the new peer gets the 104.
                        sendUdpData2(replyMessage.toPacketString(), receivePacket.getAddress(), receivePacket.getPort());
                        break;

                    case 104:                                     // 回复上线
                        // A 104 is only reported, never answered, so an exchange ends after one
                        // 101 and its 104 replies.
                        handleOnline(multiCastMessage);
                        break;

                    case 102:                                         // 客户端下线
                        handleOffline(multiCastMessage);
                        break;

                    case 103:                                         // 广播消息
                        String sBroadcast = multiCastMessage.getMessage();
                        // Iterates a snapshot array, so listeners added or removed inside a
                        // callback do not disturb this loop.
                        for (LiveListener liveListener : listeners.toArray(new LiveListener[0])) {
                            if (liveListener != null)
                                liveListener.onRecvBroadCastMsg(sBroadcast);
                        }
                        break;

                    case 105:
                        //验证其他设备连接时候接收的消息
                        //当发现收到接收到105的index的组播消息时，发送106报文，接收方可以认为连接良好，回调函数
                        MultiCastMessage returnMulticastMessage = new MultiCastMessage(context);
                        returnMulticastMessage.setDeviceType(deviceType.toString());    // 设置设备类型
                        returnMulticastMessage.setMessageType(106);
                        // The 106 goes back to the requesting socket, where its own run fires
                        // onVerificationSuccess.
                        sendUdpData2(returnMulticastMessage.toPacketString(), receivePacket.getAddress(), receivePacket.getPort());
                        break;

                    case 106:
                        // 当发现收到接收到106的消息时候，表明验证连接正常
                        for (int index = 0; index < listeners.size(); index++) {
                            LiveListener liveListener = listeners.get(index);
                            if (liveListener != null)
                                liveListener.onVerificationSuccess();
                        }
                        break;

                    default:
                        break;
                }
            } else
                LogUtils
                        .v(logTag,
                                "run() >>> 接收到 " + receiveIp
                                        + " UDP的数据内容为无效的协议报！\n报内容："
                                        + strReceive);

            if (receivePacket != null) {
                // receive shrinks the packet length to the last datagram's size. Without this
                // reset, after a 40-byte datagram the next 200-byte one would be cut to 40 bytes.
                receivePacket.setLength(bufferSize);                            // 重置接收长度
            }

        }

        // 停止服务，检测资源并分别停止
        if (receivePacket != null) {
            receivePacket = null;
        }

        if (socket != null) {
            socket.close();
            socket = null;
        }

        // Cleared last so connectSocket4 can start a new receive thread later.
        listenThread = null;
    }

}
