/*
 * Implements WireMessage for a record with no fields. A binary read skips the whole value, a write
 * emits only a begin, a stop and an end, and JSON carries nothing.
 */
package net.dalvetec;

import org.json.JSONObject;

/**
 * The shared header struct. It has no fields of its own: a read passes over every field it
 * finds, a write gives an empty struct.
 */
public class WireRecord implements WireMessage
{
    private static final StructDesc STRUCT_DESC = new StructDesc("");

    @Override
    public void readFields(Protocol protocol) throws ProtocolException
    {
        // Nothing is stored from the stream; the whole value is passed to ProtocolUtil.skip.
        ProtocolUtil.skip(protocol, (byte) 12);
    }

    @Override
    public void writeFields(Protocol protocol) throws ProtocolException
    {
        protocol.writeStructBegin(STRUCT_DESC);
        // With no fields written first, the stop marker comes straight after the begin, so the
        // struct is empty.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void readJson(JSONObject json) throws ProtocolException
    {
        // Only null is rejected; any object is accepted and its keys are ignored.
        if (json == null)
            throw new ProtocolException("not an object");
    }

    @Override
    public void writeJson(JSONObject json)
    {
    }

    public boolean isEqualTo(WireRecord other)
    {
        // With no fields to compare, any non-null record counts as equal.
        return other != null;
    }
}
