package net.dalvetec;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.BufferUnderflowException;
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
    private static final FieldDesc STOP = new FieldDesc("", (byte) 0, (short) 0, FieldMeta.defaultMeta());

    private final ByteBuffer in;
    private final ByteArrayOutputStream bytes;
    private final DataOutputStream out;

    public Protocol()
    {
        this.in = null;
        this.bytes = new ByteArrayOutputStream();
        this.out = new DataOutputStream(this.bytes);
    }

    public Protocol(byte[] data)
    {
        this.in = ByteBuffer.wrap(data);
        this.bytes = null;
        this.out = null;
    }

    public byte[] toByteArray()
    {
        return this.bytes.toByteArray();
    }

    // write

    public void writeStructBegin(StructDesc struct)
    {
    }

    public void writeStructEnd()
    {
    }

    public void writeFieldBegin(FieldDesc field) throws ProtocolException
    {
        try
        {
            this.out.writeByte(field.type);
            this.out.writeShort(field.id);
        }
        catch (IOException e)
        {
            throw new ProtocolException(e);
        }
    }

    public void writeFieldEnd()
    {
    }

    public void writeFieldStop() throws ProtocolException
    {
        writeByte((byte) 0);
    }

    public void writeListBegin(ListDesc list) throws ProtocolException
    {
        writeByte(list.elemType);
        writeI32(list.size);
    }

    public void writeListEnd()
    {
    }

    public void writeMapBegin(MapDesc map) throws ProtocolException
    {
        writeByte(map.keyType);
        writeByte(map.valueType);
        writeI32(map.size);
    }

    public void writeMapEnd()
    {
    }

    public void writeBool(boolean value) throws ProtocolException
    {
        writeByte((byte) (value ? 1 : 0));
    }

    public void writeI32(int value) throws ProtocolException
    {
        try
        {
            this.out.writeInt(value);
        }
        catch (IOException e)
        {
            throw new ProtocolException(e);
        }
    }

    public void writeI64(long value) throws ProtocolException
    {
        try
        {
            this.out.writeLong(value);
        }
        catch (IOException e)
        {
            throw new ProtocolException(e);
        }
    }

    public void writeLong(long value) throws ProtocolException
    {
        writeI64(value);
    }

    public void writeString(String value) throws ProtocolException
    {
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        writeI32(utf8.length);
        try
        {
            this.out.write(utf8);
        }
        catch (IOException e)
        {
            throw new ProtocolException(e);
        }
    }

    private void writeByte(byte value) throws ProtocolException
    {
        try
        {
            this.out.writeByte(value);
        }
        catch (IOException e)
        {
            throw new ProtocolException(e);
        }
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
        return new FieldDesc("", type, readI16(), FieldMeta.defaultMeta());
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
        try
        {
            return this.in.getInt();
        }
        catch (BufferUnderflowException e)
        {
            throw new ProtocolException(e);
        }
    }

    public long readI64() throws ProtocolException
    {
        try
        {
            return this.in.getLong();
        }
        catch (BufferUnderflowException e)
        {
            throw new ProtocolException(e);
        }
    }

    public long readLong() throws ProtocolException
    {
        return readI64();
    }

    public String readString() throws ProtocolException
    {
        byte[] utf8 = new byte[readCount()];
        this.in.get(utf8);
        return new String(utf8, StandardCharsets.UTF_8);
    }

    private byte readByte() throws ProtocolException
    {
        try
        {
            return this.in.get();
        }
        catch (BufferUnderflowException e)
        {
            throw new ProtocolException(e);
        }
    }

    private short readI16() throws ProtocolException
    {
        try
        {
            return this.in.getShort();
        }
        catch (BufferUnderflowException e)
        {
            throw new ProtocolException(e);
        }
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
