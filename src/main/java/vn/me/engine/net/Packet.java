/*
 * Builds and parses message bodies as big-endian binary. An outgoing packet starts with its type
 * as a two-byte short and grows through the write methods into an in-memory buffer that
 * toByteArray returns. An incoming packet wraps the received bytes and reads the same short as its
 * type, after which the read methods walk the rest in order. Write errors are swallowed, and a
 * read throws IOException when the bytes run out.
 */
package vn.me.engine.net;

import com.badlogic.gdx.utils.DataInput;
import com.badlogic.gdx.utils.DataOutput;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Packet {
    
    private DataOutput out;
    private DataInputStream in;
    private ByteArrayOutputStream byteArrayOutputStream;
    
    public int type;
    /**
     * Tells SocketClient.sendPacket whether to encrypt this packet's bytes before sending.
     */
    public boolean encrypted = true;
    
    public Packet(int type) {
        this(type, true);
    }
    
    public Packet(int type, boolean encrypted) {
        this.type = type;
        this.encrypted = encrypted;
        
        // The type is always the first field, so a packet of type 5 followed by writeInt2(7)
        // serializes to the six bytes 00 05 00 00 00 07.
        this.writeShort2(this.type);
    }
    
    public Packet(byte[] data) throws IOException {
        in = new DataInput(new ByteArrayInputStream(data));
        // Consumes the leading short that the sender wrote as the type, which leaves the input at
        // the first payload field.
        type = in.readShort();
    }
    
    /**
     * The buffer is created lazily on the first write, so a packet built from received bytes has
     * no output buffer unless something is written to it.
     */
    private DataOutputStream getOutput() {
        if (byteArrayOutputStream == null) {
            byteArrayOutputStream = new ByteArrayOutputStream();
            out = new DataOutput(byteArrayOutputStream);
        }
        return out;
    }
    
    public final void writeDouble2(double value) {
        try {
            getOutput().writeDouble(value);
        } catch (IOException ignored) {}
    }
    
    public final void writeByte2(int value) {
        try {
            getOutput().writeByte(value);
        } catch (IOException ignored) {}
    }
    
    /** Same as writeByte2. */
    public final void writeByte(int value) {
        writeByte2(value);
    }

    /** Writes one byte, as writeByte2. */
    public final void write(int value) {
        writeByte2(value);
    }

    /** Same as writeInt2. */
    public final void writeInt(int value) {
        writeInt2(value);
    }

    /**
     * Uses modified UTF-8 with a two-byte length prefix, the format that readString reads back.
     */
    public final void writeString(String value) {
        try {
            getOutput().writeUTF(value);
        } catch (IOException ignored) {}
    }
    
    public final void writeBoolean2(boolean value) {
        try {
            getOutput().writeBoolean(value);
        } catch (IOException ignored) {}
    }
    
    public final void readBytes(byte[] b) throws IOException {
        in.read(b);
    }
    
    /**
     * Returns everything written so far, type included; SocketClient.sendPacket calls it once and
     * then closes the packet.
     */
    public final byte[] toByteArray() {
        return byteArrayOutputStream.toByteArray();
    }
    
    public final int readInt() throws IOException {
        return in.readInt();
    }
    
    public final void writeInt2(int value) {
        try {
            getOutput().writeInt(value);
        } catch (IOException ignored) {}
    }
    
    public final long readLong() throws IOException {
        return in.readLong();
    }
    
    public final void writeShort2(int value) {
        try {
            getOutput().writeShort(value);
        } catch (IOException ignored) {}
    }
    
    public final short readShort() throws IOException {
        return in.readShort();
    }
    
    public final byte readByte() throws IOException {
        return in.readByte();
    }
    
    public final boolean readBoolean() throws IOException {
        return in.readBoolean();
    }
    
    public final String readString() throws IOException {
        return in.readUTF();
    }
    
    public final void close() {
        try {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        } catch (IOException ignored) {}
    }
}
