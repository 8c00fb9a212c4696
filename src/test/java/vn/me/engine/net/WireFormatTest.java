/*
 * Drives SocketClient against a loopback ServerSocket that the test answers itself, to check the
 * wire format in both directions. After connecting, the client sends a byte 10 and a long, which
 * the test turns into a TeaCipher session key. Each packet then travels as an int size, a byte 1
 * and TEA-encrypted words. The test decrypts one outgoing packet and reads its fields back. It
 * then echoes the same frame to the client and checks what the listener receives.
 */
package vn.me.engine.net;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.NetJavaSocketImpl;
import com.badlogic.gdx.net.SocketHints;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class WireFormatTest {
    /**
     * Holds packets handed over by the listener; they are read with a timeout, so a lost reply
     * fails the test instead of hanging it.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();

    private final ClientListener listener = new ClientListener() {
        public void onPacket(Packet packet) { events.add(packet); }
        public void onConnected() {}
        public void onConnectFailed() {}
        public void onDisconnected() {}
    };

    private final SocketClient client = new SocketClient();

    @After
    public void disconnect() {
        client.close();
    }

    @Test
    public void packetCrossesTheSocketEncryptedAndDecryptsBack() throws Exception {
        Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Application.class}, (proxy, method, args) -> {
            if (method.getName().equals("postRunnable")) ((Runnable) args[0]).run();
            return null;
        });
        Gdx.net = (Net) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Net.class}, (proxy, method, args) ->
                method.getName().equals("newClientSocket") ? new NetJavaSocketImpl((Net.Protocol) args[0], (String) args[1], (Integer) args[2], (SocketHints) args[3]) : null);
        // Port 0 picks any free port; a backlog of 1 is enough for the single client.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            client.setListener(listener);
            client.open("127.0.0.1", server.getLocalPort());
            Socket socket = server.accept();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            assertEquals(10, in.readByte());
            TeaCipher cipher = new TeaCipher(in.readLong());

            Packet sent = new Packet(1234);
            sent.writeString("tài khoản");
            sent.writeInt2(-7);
            sent.writeBoolean2(true);
            client.send(sent);

            int size = in.readInt();
            assertEquals(1, in.readByte());
            // The size includes the leading 1 byte, so the encrypted body is size - 1 bytes.
            byte[] data = new byte[size - 1];
            in.readFully(data);
            // Four bytes make one int word.
            int[] words = new int[data.length >> 2];
            TeaCipher.bytesToInts(data, words, 0);
            cipher.decrypt(words);
            // The plain packet bytes start at the second word, with words[0] passed as their
            // length.
            Packet atServer = new Packet(TeaCipher.intsToBytes(words, 1, words[0]));
            assertEquals(1234, atServer.type);
            assertEquals("tài khoản", atServer.readString());
            assertEquals(-7, atServer.readInt());

            // the same frame sent back is decrypted by the client's reader with the same session key
            out.writeInt(size);
            out.writeByte(1);
            out.write(data);
            out.flush();
            // poll returns null after 5 seconds, and the next line then fails.
            Packet atClient = (Packet) events.poll(5, TimeUnit.SECONDS);
            assertEquals(1234, atClient.type);
            assertEquals("tài khoản", atClient.readString());
            assertEquals(-7, atClient.readInt());
            assertEquals(true, atClient.readBoolean());
        }
    }
}
