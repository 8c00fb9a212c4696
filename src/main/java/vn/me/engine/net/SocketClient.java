/*
 * Runs one TCP connection with length-prefixed frames. open connects, sends a nine-byte handshake,
 * and starts a writer thread and a reader thread. The writer drains a queue that send fills and
 * frames each packet; the reader rebuilds packets from frames and posts them, or a disconnect, to
 * the application thread. Both threads loop only while the socket is connected, and one cipher
 * built from the handshake seed serves both directions.
 */
package vn.me.engine.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.Socket;
import com.badlogic.gdx.utils.DataInput;
import com.badlogic.gdx.utils.DataOutput;

import java.io.IOException;
import java.util.Vector;

final class SocketClient {
    /**
     * Read by the posted tasks on the application thread; when it is null, nobody is told about
     * packets or disconnects.
     */
    protected ClientListener listener;
    protected TeaCipher cipher;
    
    Socket socket;
    DataOutput output;
    DataInput input;
    WriteLoop writer;
    ReadLoop reader;
    
    byte protocolVersion = 10;
    /**
     * Null, with port -1, once close has run; set only after open has finished.
     */
    public String host;
    public int port;
    
    final class ReadLoop implements Runnable {
        
        final SocketClient owner = SocketClient.this;
        
        @Override
        public final void run() {
            try {
                while (this.owner.isConnected()) {
                    Packet packet = null;
                    
                    // read packet size
                    int packetSize = this.owner.input.readInt();
                    // A size of zero or less, which sendPacket writes for an absent body, ends the
                    // loop without posting a disconnect.
                    if (packetSize <= 0) {
                        packet = null;
                    } else {
                        // read encrypted flag
                        byte encrypted = (byte) this.owner.input.read();
                        
                        // read packet data
                        byte[] data = new byte[packetSize - 1];
                        // The size counts the flag byte, so the body is packetSize - 1 bytes. One
                        // read may return fewer bytes, so the loop keeps reading until all have
                        // arrived or the stream returns -1.
                        int totalReadSize = 0, lastReadSize = 0;
                        while (lastReadSize != -1 && totalReadSize < packetSize - 1) {
                            lastReadSize = this.owner.input.read(data, totalReadSize, packetSize - 1 - totalReadSize);
                            if (lastReadSize > 0) {
                                totalReadSize += lastReadSize;
                            }
                        }
                        if (totalReadSize < packetSize - 1) {
                            throw new IOException("Stream ended before packet body was complete");
                        }
                        
                        // decrypt data
                        if (data.length == 0) {
                            packet = null;
                        } else if (encrypted == 1) {
                            TeaCipher cipher = this.owner.cipher;
                            byte[] plain;
                            // Accepts only bodies made of an odd number of four-byte words, the
                            // shape sendPacket produces: a plain length word followed by whole
                            // eight-byte blocks. A 10-byte payload arrives as 20 bytes, or 5
                            // words; after decryption word 0 holds 10, and intsToBytes copies 10
                            // bytes starting at word 1.
                            if (data.length % 4 == 0 && (data.length >> 2) % 2 == 1) {
                                int[] words = new int[data.length >> 2];
                                TeaCipher.bytesToInts(data, words, 0);
                                cipher.decrypt(words);
                                plain = TeaCipher.intsToBytes(words, 1, words[0]);
                            } else {
                                // With any other length plain stays null, and building a Packet
                                // from null throws, which the catch below turns into a disconnect.
                                plain = null;
                            }
                            packet = new Packet(plain);
                        } else {
                            packet = new Packet(data);
                        }
                    }
                    
                    if (packet != null) {
                        Gdx.app.postRunnable(new PacketDispatchTask(this, packet));
                    } else {
                        break;
                    }
                }
            } catch (Exception exception) {
                // Any read or parse failure, including one caused by close shutting the streams,
                // ends the loop and reports the disconnect on the application thread.
                Gdx.app.postRunnable(new DisconnectTask(this));
            }
        }
    }
    
    public final void open(String host, int port) throws IOException {
        Gdx.app.log("MobileClient", "Connecting to " + host + ":" + port);
        this.socket = Gdx.net.newClientSocket(Net.Protocol.TCP, host, port, null);
        this.input = new DataInput(this.socket.getInputStream());
        this.output = new DataOutput(this.socket.getOutputStream());
        Gdx.app.log("MobileClient", "Connected to " + host + ":" + port);
        
        // send protocol version and the seed of the session key
        long seed = System.currentTimeMillis();
        // The version byte comes first, then the eight seed bytes from most to least significant.
        byte[] buffer = new byte[]{this.protocolVersion, (byte) (seed >>> 56), (byte) (seed >>> 48), (byte) (seed >>> 40), (byte) (seed >>> 32), (byte) (seed >>> 24), (byte) (seed >>> 16), (byte) (seed >>> 8), (byte) (seed >>> 0)};
        this.output.write(buffer);
        this.output.flush();
        
        // The key is built from exactly the seed bytes just sent, so each session's key depends on
        // its connect time.
        this.cipher = new TeaCipher(seed);
        
        writer = new WriteLoop();
        reader = new ReadLoop();
        
        new Thread(this.writer).start();
        new Thread(this.reader).start();
        
        this.host = host;
        this.port = port;
    }
    
    /**
     * Each step is null-checked so that close can run several times, since DisconnectTask,
     * ConnectFailTask, ClientManager and the writer may all call it. Clearing the queue also wakes
     * a writer blocked in wait, which then finds no socket and exits.
     */
    public final void close() {
        try {
            if (this.host != null) {
                this.host = null;
            }
            if (this.port != -1) {
                this.port = -1;
            }
            if (this.output != null) {
                this.output.close();
                this.output = null;
            }
            if (this.input != null) {
                this.input.close();
                this.input = null;
            }
            if (this.socket != null) {
                this.socket.dispose();
                this.socket = null;
            }
            if (this.writer != null) {
                this.writer.clearQueue();
            }
            this.writer = null;
            this.reader = null;
        } catch (Exception ignored) {}
    }
    
    /**
     * Synchronized on the client so frames never interleave. A frame is an int size (body length +
     * 1), one flag byte (1 for encrypted, 0 for plain), and then the body.
     */
    private synchronized void sendPacket(Packet packet) throws IOException {
        int encrypted = 0;
        
        // get packet data
        byte[] data = packet.toByteArray();
        if (data != null) {
            // encrypt data: first word holds the plain length, then whole 8-byte blocks
            if (packet.encrypted) {
                TeaCipher cipher = this.cipher;
                int blocks = data.length >> 3;
                // One length word plus two words per eight-byte block, rounded up ('+' binds
                // before '<<'). For 10 bytes this gives ((1 + 1) << 1) + 1 = 5 words: words[0] =
                // 10, the bytes fill words 1 to 3, and word 4 stays zero as padding, so the body
                // is 20 bytes.
                int[] words = new int[((data.length % 8 == 0 ? 0 : 1) + blocks << 1) + 1];
                words[0] = data.length;
                TeaCipher.bytesToInts(data, words, 1);
                cipher.encrypt(words);
                data = TeaCipher.intsToBytes(words, 0, words.length << 2);
                encrypted = 1;
            }
            
            // write packet size
            this.output.writeInt(data.length + 1);
            // write encrypted flag
            this.output.writeByte(encrypted);
            // write packet data
            this.output.write(data);
        } else {
            // An absent body is sent as size 0, which ReadLoop treats as the end of input.
            this.output.writeInt(0);
        }
        
        this.output.flush();
        packet.close();
    }
    
    private final class WriteLoop implements Runnable {
        
        private final Vector<Packet> queue = new Vector<Packet>();
        private SocketClient owner = SocketClient.this;
        
        public final void clearQueue() {
            synchronized (this.queue) {
                this.queue.removeAllElements();
                this.queue.notifyAll();
            }
        }
        
        public final void enqueue(Packet packet) {
            synchronized (this.queue) {
                this.queue.addElement(packet);
                this.queue.notifyAll();
            }
        }
        
        @Override
        public final void run() {
            try {
                Packet packet;
                // Packets are written while the queue lock is held, so an enqueue from another
                // thread waits until the current batch has been sent.
                while (this.owner.isConnected()) {
                    synchronized (this.queue) {
                        while (this.queue.size() > 0) {
                            if (!this.owner.isConnected()) {
                                return;
                            }
                            
                            packet = this.queue.elementAt(0);
                            this.queue.removeElementAt(0);
                            this.owner.sendPacket(packet);
                        }
                        try {
                            // Woken by enqueue or clearQueue; after clearQueue, the outer
                            // isConnected check fails once close has dropped the socket.
                            this.queue.wait();
                        } catch (InterruptedException ignored) {}
                    }
                }
            } catch (IOException ignored) {
                // closing the connection makes the read loop report the disconnect
                this.owner.close();
            }
        }
    }
    
    public final void send(Packet packet) {
        // Read into a local so a concurrent close that nulls the field cannot strike between the
        // check and the call; after close, packets are dropped.
        WriteLoop writer = this.writer;
        if (writer != null) {
            writer.enqueue(packet);
        }
    }
    
    public final void setListener(ClientListener listener) {
        this.listener = listener;
    }
    
    /**
     * Both loops test this before each step, so disposing the socket stops them.
     */
    public final boolean isConnected() {
        return this.socket != null && this.socket.isConnected();
    }
}
