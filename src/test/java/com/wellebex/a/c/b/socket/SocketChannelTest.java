package com.wellebex.a.c.b.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.wellebex.connection.Connection;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.net.connection.ServerAddress;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.connection.MessageHandler;
import com.wellebex.sdk.net.api.message.ProtocolMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A gateway connection over a local socket, begun behind the licence check: the test's own calls put
 * the channel in the state an accepted licence reply leaves (ReceiveThread.receiveOnce after
 * Connection.authenticate), then requests travel framed and replies are matched by tag 11.
 */
public class SocketChannelTest {
    private ServerSocket server;
    private Socket peer;
    private Connection connection;
    private final BlockingQueue<ProtocolMessage> replies = new LinkedBlockingQueue<ProtocolMessage>();
    private final MessageHandler handler = new MessageHandler() {
        @Override
        public void handleMessage(ProtocolMessage message) {
            replies.add(message);
        }
    };

    @Before
    public void setUp() throws IOException {
        server = bindLocal();
    }

    @After
    public void tearDown() throws IOException {
        if (connection != null) {
            connection.disconnect();
        }
        if (peer != null) {
            peer.close();
        }
        server.close();
        ConnectionManager.getInstance().setSessionKey(null);
    }

    @Test
    public void framedRequestGetsTheReplyWithItsSequence() throws Exception {
        openBehindLicence();
        MessagePacket request = new MessagePacket();
        request.setResponse(query("10086"));
        connection.sendWithHandler(request, handler);

        MessagePacket got = readFrame(peer.getInputStream());
        int seq = got.getRetryCount();
        assertEquals(request.getRetryCount(), seq);
        assertEquals(103, got.getSystemId());
        assertEquals(403, got.getFunctionId());
        assertEquals("mk-7", got.getName());
        ResponsePacket sent = new ResponsePacket(got.getPayload());
        sent.setRowIndex(0);
        assertEquals("10086", sent.getString("fund_account"));

        OutputStream out = peer.getOutputStream();
        writeFrame(out, answer(seq + 1000, "999"), true); // nobody waits for this sequence
        writeFrame(out, answer(seq, "300"), true);

        ProtocolMessage reply = replies.poll(5, TimeUnit.SECONDS);
        assertNotNull(reply);
        assertEquals(seq, reply.getRetryCount());
        ResponsePacket rows = new ResponsePacket(reply.getPayload());
        rows.setRowIndex(0);
        assertEquals("300", rows.getString("current_amount"));
        assertTrue(replies.isEmpty());
    }

    @Test
    public void frameWithBadCheckByteDropsTheLinkAndFailsThePendingRequest() throws Exception {
        openBehindLicence();
        MessagePacket request = new MessagePacket();
        request.setResponse(query("10086"));
        connection.sendWithHandler(request, handler);
        int seq = readFrame(peer.getInputStream()).getRetryCount();

        writeFrame(peer.getOutputStream(), answer(seq, "300"), false);

        // the reader refuses the header; reconnecting meets the licence check again, which does not
        // pass here, so the request fails instead of taking the answer
        ProtocolMessage reply = replies.poll(10, TimeUnit.SECONDS);
        assertNotNull(reply);
        assertEquals(seq, reply.getRetryCount());
        assertEquals("-10500", reply.getPayloadText());
    }

    private void openBehindLicence() throws IOException {
        connection = new Connection();
        // type 1 with no address yet: connect() makes the socket transport without starting it
        connection.connect();
        SocketChannel channel = (SocketChannel) connection.getTransport();
        channel.setPrimaryAddress(new ServerAddress("127.0.0.1:" + server.getLocalPort() + ":" + server.getLocalPort()));
        assertTrue(channel.connect());
        // what an accepted licence reply leaves: state 0, the session key, the channel connected
        connection.markConnected();
        ConnectionManager.getInstance().setSessionKey("mk-7");
        channel.disconnected = false;
        connection.setConnected(true);
        peer = server.accept();
        peer.setSoTimeout(5000);
    }

    private static ResponsePacket query(String account) {
        ResponsePacket body = new ResponsePacket(103, 403);
        DatasetImpl ds = body.getDataSet();
        ds.addColumn("fund_account");
        ds.appendRow();
        ds.updateString("fund_account", account);
        return body;
    }

    private static byte[] answer(int seq, String amount) throws IOException {
        ResponsePacket body = new ResponsePacket(103, 403);
        DatasetImpl ds = body.getDataSet();
        ds.addColumn("current_amount");
        ds.appendRow();
        ds.updateString("current_amount", amount);
        MessagePacket answer = new MessagePacket();
        answer.setResponse(body);
        answer.setFlags(1);
        answer.setType(0);
        answer.setInt("11", seq);
        return answer.toBytes();
    }

    /** Reads one frame as the gateway does: check byte, 24-bit big-endian length, tag=value body. */
    static MessagePacket readFrame(InputStream in) throws IOException {
        byte[] head = readFully(in, 4);
        assertEquals(head[0], (byte) (head[1] ^ head[2] ^ head[3]));
        int length = ((head[1] & 0xFF) << 16) | ((head[2] & 0xFF) << 8) | (head[3] & 0xFF);
        MessagePacket packet = new MessagePacket();
        packet.parse(readFully(in, length), 0);
        return packet;
    }

    static void writeFrame(OutputStream out, byte[] body, boolean goodCheckByte) throws IOException {
        byte b1 = (byte) (body.length >> 16);
        byte b2 = (byte) (body.length >> 8);
        byte b3 = (byte) body.length;
        byte check = (byte) (b1 ^ b2 ^ b3 ^ (goodCheckByte ? 0 : 0x5A));
        out.write(new byte[] {check, b1, b2, b3});
        out.write(body);
        out.flush();
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] buffer = new byte[length];
        int done = 0;
        while (done < length) {
            int n = in.read(buffer, done, length - done);
            if (n < 0) {
                throw new IOException("closed after " + done + " of " + length + " bytes");
            }
            done += n;
        }
        return buffer;
    }

    /** ServerAddress reads ports as shorts, so the port stays below 32768. */
    static ServerSocket bindLocal() throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        for (int port = 20000 + new Random().nextInt(10000); port < 32768; port++) {
            try {
                return new ServerSocket(port, 50, local);
            } catch (BindException e) {
                // taken, try the next one
            }
        }
        throw new IOException("no free port below 32768");
    }
}
