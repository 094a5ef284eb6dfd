package com.wellebex.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.net.connection.ServerAddress;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.connection.MessageHandler;
import com.wellebex.sdk.net.api.message.ProtocolMessage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every connect runs the licence check first; a gateway that refuses it (as the stand-in always does)
 * leaves the connection unauthenticated: nothing but the licence request reaches the gateway, and the
 * request waiting for the link fails. The app's raw licence file is not in the build, so the test's
 * context hands LicenseRequest placeholder bytes (no licence) to send, which the gateway refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LicenceRefusedTest {
    private static final int LICENCE_FILE_ID = 0x7f0b7777;
    private ServerSocket server;
    private Connection connection;

    @After
    public void tearDown() throws IOException {
        if (connection != null) {
            connection.disconnect();
        }
        if (server != null) {
            server.close();
        }
        ConnectionManager.getInstance().setContext(null);
    }

    @Test
    public void refusedLicenceKeepsRequestsFromTheGateway() throws Exception {
        server = bindLocal();
        final AtomicInteger accepted = new AtomicInteger();
        final List<Integer> functionsSeen = new CopyOnWriteArrayList<Integer>();
        Thread gateway = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        Socket socket = server.accept();
                        accepted.incrementAndGet();
                        serve(socket, functionsSeen);
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            }
        });
        gateway.setDaemon(true);
        gateway.start();

        ConnectionManager.getInstance().setContext(withPlaceholderLicenceFile(RuntimeEnvironment.getApplication()));
        ConnectionManager.getInstance().setSessionKey(null);
        int port = server.getLocalPort();
        connection = new Connection();
        connection.addAddress(new ServerAddress("127.0.0.1:" + port + ":" + port + ":" + port + ":" + port));
        final BlockingQueue<ProtocolMessage> replies = new LinkedBlockingQueue<ProtocolMessage>();
        connection.setConnectionType(1);
        connection.connect();
        MessagePacket request = new MessagePacket();
        request.setResponse(query());
        connection.sendWithHandler(request, new MessageHandler() {
            @Override
            public void handleMessage(ProtocolMessage message) {
                replies.add(message);
            }
        });

        ProtocolMessage reply = replies.poll(20, TimeUnit.SECONDS);
        assertNotNull("the request waiting for the link must fail", reply);
        assertEquals(request.getRetryCount(), reply.getRetryCount());
        assertTrue(!"0".equals(reply.getPayloadText()));
        assertTrue("the client must have connected", accepted.get() >= 1);
        assertTrue("the licence request must reach the gateway", functionsSeen.size() >= 1);
        for (Integer function : functionsSeen) {
            assertEquals("only the licence request may reach the gateway", Integer.valueOf(32), function);
        }
        assertNull(ConnectionManager.getInstance().getSessionKey());
    }

    private static Context withPlaceholderLicenceFile(Context app) {
        Resources real = app.getResources();
        final Resources resources = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String defPackage) {
                return "client_license_unlimit".equals(name) && "raw".equals(type) ? LICENCE_FILE_ID
                        : super.getIdentifier(name, type, defPackage);
            }

            @Override
            public InputStream openRawResource(int id) {
                return id == LICENCE_FILE_ID ? new ByteArrayInputStream("no licence".getBytes())
                        : super.openRawResource(id);
            }
        };
        return new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    /** Reads frames until the client closes; refuses the licence request (function 32) as the stand-in does. */
    private static void serve(Socket socket, List<Integer> functionsSeen) {
        try {
            socket.setSoTimeout(20000);
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            while (true) {
                byte[] head = readFully(in, 4);
                int length = ((head[1] & 0xFF) << 16) | ((head[2] & 0xFF) << 8) | (head[3] & 0xFF);
                MessagePacket frame = new MessagePacket();
                frame.parse(readFully(in, length), 0);
                functionsSeen.add(frame.getFunctionId());
                if (frame.getFunctionId() == 32) {
                    MessagePacket refused = new MessagePacket();
                    refused.setFlags(1);
                    refused.setInt("5", 32);
                    refused.setInt("7", -1);
                    refused.setInt("11", frame.getRetryCount());
                    refused.setString("19", "-106");
                    refused.setString("20", "licence refused");
                    byte[] body = refused.toBytes();
                    byte b1 = (byte) (body.length >> 16);
                    byte b2 = (byte) (body.length >> 8);
                    byte b3 = (byte) body.length;
                    out.write(new byte[] {(byte) (b1 ^ b2 ^ b3), b1, b2, b3});
                    out.write(body);
                    out.flush();
                }
            }
        } catch (IOException closed) {
            // client gone
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static ResponsePacket query() {
        ResponsePacket body = new ResponsePacket(103, 403);
        DatasetImpl ds = body.getDataSet();
        ds.addColumn("fund_account");
        ds.appendRow();
        ds.updateString("fund_account", "10086");
        return body;
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] buffer = new byte[length];
        int done = 0;
        while (done < length) {
            int n = in.read(buffer, done, length - done);
            if (n < 0) {
                throw new IOException("closed");
            }
            done += n;
        }
        return buffer;
    }

    /** ServerAddress reads ports as shorts, so the port stays below 32768. */
    private static ServerSocket bindLocal() throws IOException {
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
