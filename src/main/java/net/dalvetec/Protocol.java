package net.dalvetec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A binary protocol over bytes. new Protocol() writes, and toByteArray() gives what was written;
 * new Protocol(bytes) reads them back. A field is its type byte and its id; type 0 is the stop
 * that ends a struct. Strings are UTF-8 after their length; lists carry their element type and
 * count, maps their key type, value type and count. Numbers are big-endian.
 */
public class Protocol
{
    private static final FieldDesc STOP = new FieldDesc("", (byte) 0, (short) 0, FieldMeta.instance());

    private final ByteBuffer in;
    private final ByteArrayOutputStream out;

    public Protocol()
    {
        this.in = null;
        this.out = new ByteArrayOutputStream();
    }

    public Protocol(byte[] data)
    {
        this.in = ByteBuffer.wrap(data);
        this.out = null;
    }

    public byte[] toByteArray()
    {
        return this.out.toByteArray();
    }

    // write

    public void writeStructBegin(StructDesc struct)
    {
    }

    public void writeStructEnd()
    {
    }

    public void writeFieldBegin(FieldDesc field)
    {
        write(field.type, 1);
        write(field.id, 2);
    }

    public void writeFieldEnd()
    {
    }

    public void writeFieldStop()
    {
        write(0, 1);
    }

    public void writeListBegin(ListDesc list)
    {
        write(list.elemType, 1);
        write(list.size, 4);
    }

    public void writeListEnd()
    {
    }

    public void writeMapBegin(MapDesc map)
    {
        write(map.keyType, 1);
        write(map.valueType, 1);
        write(map.size, 4);
    }

    public void writeMapEnd()
    {
    }

    public void writeBool(boolean value)
    {
        write(value ? 1 : 0, 1);
    }

    public void writeI32(int value)
    {
        write(value, 4);
    }

    public void writeI64(long value)
    {
        write(value, 8);
    }

    public void writeString(String value)
    {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        write(utf8.length, 4);
        this.out.write(utf8, 0, utf8.length);
    }

    private void write(long value, int size)
    {
        for (int shift = 8 * (size - 1); shift >= 0; shift -= 8)
            this.out.write((int) (value >>> shift));
    }

    // read

    public void readStructBegin()
    {
    }

    public void readStructEnd()
    {
    }

    public FieldDesc readFieldBegin() throws ProtocolException
    {
        byte type = readByte();
        if (type == 0)
            return STOP;
        need(2);
        return new FieldDesc("", type, this.in.getShort(), FieldMeta.instance());
    }

    public void readFieldEnd()
    {
    }

    public ListDesc readListBegin() throws ProtocolException
    {
        byte elemType = readByte();
        return new ListDesc(elemType, readCount());
    }

    public void readListEnd()
    {
    }

    public MapDesc readMapBegin() throws ProtocolException
    {
        byte keyType = readByte();
        byte valueType = readByte();
        return new MapDesc(keyType, valueType, readCount());
    }

    public void readMapEnd()
    {
    }

    public boolean readBool() throws ProtocolException
    {
        byte value = readByte();
        if (value != 0 && value != 1)
            throw new ProtocolException("bad bool " + value);
        return value == 1;
    }

    public int readI32() throws ProtocolException
    {
        need(4);
        return this.in.getInt();
    }

    public long readI64() throws ProtocolException
    {
        need(8);
        return this.in.getLong();
    }

    public String readString() throws ProtocolException
    {
        byte[] utf8 = new byte[readCount()];
        this.in.get(utf8);
        return new String(utf8, StandardCharsets.UTF_8);
    }

    private byte readByte() throws ProtocolException
    {
        need(1);
        return this.in.get();
    }

    private void need(int size) throws ProtocolException
    {
        if (this.in.remaining() < size)
            throw new ProtocolException("input ends early");
    }

    /**
     * A length or count: each unit takes at least one byte, so one beyond the input left is
     * malformed.
     */
    private int readCount() throws ProtocolException
    {
        int count = readI32();
        if (count < 0 || count > this.in.remaining())
            throw new ProtocolException("bad length " + count);
        return count;
    }
}
