/*
 * Record of an i64 startId, two i64 times and an i32 count, with a four-slot presence array,
 * serialized as tagged Protocol fields and as JSON. SpanSet stores Spans as values in its
 * string-keyed table and decodes each one by calling readFields or readJson on a new instance. The
 * constructors and readers raise the presence flag for each field they assign, but sameAs compares
 * the values alone and ignores the flags.
 */
package net.dalvetec;

import org.json.JSONObject;

public class Span implements WireMessage {
    /**
     * Slot 0 is startId, 1 startTime, 2 endTime and 3 count.
     */
    private boolean[] presence;
    private long startId;
    private long startTime;
    private long endTime;
    private int count;

    private static final StructDesc STRUCT_DESC = new StructDesc("");

    // Wire type codes: 8 = i32, 10 = i64
    public static final FieldDesc START_ID_FIELD = new FieldDesc ("23A053964DB5DC0A9D3FA196D75E6B98", (byte) 10, (short) 1, FieldMeta.instance());
    public static final FieldDesc START_TIME_FIELD = new FieldDesc ("83593045DBDA66559B64DFE6C0165218", (byte) 10, (short) 2, FieldMeta.instance());
    public static final FieldDesc END_TIME_FIELD = new FieldDesc ("C3775D7BEB80D8F27F3FC96A337A5415", (byte) 10, (short) 3, FieldMeta.instance());
    public static final FieldDesc COUNT_FIELD = new FieldDesc ("64202B9034B32829B843C1C6B6EC5F1A", (byte) 8, (short) 4, FieldMeta.instance());

    public Span() {
        presence = new boolean[4];
    }

    /**
     * All four fields are assigned and all four flags end true.
     */
    public Span(long startId, long startTime, long endTime, int count) {
        this();

        this.startId = startId;
        setStartIdSet(true);

        this.startTime = startTime;
        setStartTimeSet(true);

        this.endTime = endTime;
        setEndTimeSet(true);

        this.count = count;
        setCountSet(true);
    }

    public void reset() {
    }

    @Override
    public void readFields(Protocol protocol) throws ProtocolException {
        protocol.readStructBegin();
        while (true) {
            // This loop works like the other structs': it stops at type 0, dispatches on id, and
            // skips unknown ids and type mismatches.
            FieldDesc field = protocol.readFieldBegin();
            // type 0 marks the end of the struct
            if (field.type == 0) {
                break;
            }

            switch (field.id) {
            case 1: // START_ID
                // startId travels as type 10 (i64), while count at id 4 must be type 8 (i32).
                if (field.type == 10) {
                    startId = protocol.readI64();
                    setStartIdSet(true);
                } else {
                    ProtocolUtil.skip(protocol, field.type);
                }
                break;

            case 2: // START_TIME
                if (field.type == 10) {
                    startTime = protocol.readI64();
                    setStartTimeSet(true);
                } else {
                    ProtocolUtil.skip(protocol, field.type);
                }
                break;

            case 3: // END_TIME
                if (field.type == 10) {
                    endTime = protocol.readI64();
                    setEndTimeSet(true);
                } else {
                    ProtocolUtil.skip(protocol, field.type);
                }
                break;

            case 4: // COUNT
                if (field.type == 8) {
                    // A count sent as type 10 would be skipped rather than narrowed to int.
                    count = protocol.readI32();
                    setCountSet(true);
                } else {
                    ProtocolUtil.skip(protocol, field.type);
                }
                break;
            default:
                ProtocolUtil.skip(protocol, field.type);
            }

            protocol.readFieldEnd();
        }
        protocol.readStructEnd();

        reset();
    }

    @Override
    public void writeFields(Protocol protocol) throws ProtocolException {
        reset();

        protocol.writeStructBegin(STRUCT_DESC);

        // Output order is ids 1, 2, 3, 4; readFields accepts them in any order.
        protocol.writeFieldBegin(START_ID_FIELD);
        protocol.writeI64(startId);
        protocol.writeFieldEnd();

        protocol.writeFieldBegin(START_TIME_FIELD);
        protocol.writeI64(startTime);
        protocol.writeFieldEnd();

        protocol.writeFieldBegin(END_TIME_FIELD);
        protocol.writeI64(endTime);
        protocol.writeFieldEnd();

        protocol.writeFieldBegin(COUNT_FIELD);
        protocol.writeI32(count);
        protocol.writeFieldEnd();

        // This marker ends the field scan in readFields.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void readJson(JSONObject jobj) throws ProtocolException {
        reset();

        try {
            if (jobj.has(START_ID_FIELD.getName())) {
                // A missing key leaves the current value and flag untouched, so calling readJson
                // on an existing Span merges into it rather than clearing it.
                startId = jobj.optLong(START_ID_FIELD.getName());
                setStartIdSet(true);
            }

            if (jobj.has(START_TIME_FIELD.getName())) {
                startTime = jobj.optLong(START_TIME_FIELD.getName());
                setStartTimeSet(true);
            }

            if (jobj.has(END_TIME_FIELD.getName())) {
                endTime = jobj.optLong(END_TIME_FIELD.getName());
                setEndTimeSet(true);
            }

            if (jobj.has(COUNT_FIELD.getName())) {
                // If the value cannot be read as a number, optInt gives 0 and the flag is still
                // raised.
                count = jobj.optInt(COUNT_FIELD.getName());
                setCountSet(true);
            }
        } catch (Exception ex) {
            throw new ProtocolException(ex);
        }
    }

    @Override
    public void writeJson(JSONObject jobj) throws ProtocolException {
        reset();

        try {
            // Every field is put as a number, whether or not it was set.
            jobj.put(START_ID_FIELD.getName(), startId);
            jobj.put(START_TIME_FIELD.getName(), startTime);
            jobj.put(END_TIME_FIELD.getName(), endTime);
            jobj.put(COUNT_FIELD.getName(), count);
        } catch (Exception ex) {
            throw new ProtocolException(ex);
        }
    }

    @Override
    public int hashCode() {
        // A constant value stays consistent with the value-based equals.
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        return that == null ?
               false :
               ((that instanceof Span) ?
                sameAs((Span) that) :
                false);
    }

    public boolean sameAs(Span that) {
        // All four values must match exactly; the presence flags play no part.
        return (that == null) ?
           false :
           (startId == that.startId) &&
           (startTime == that.startTime) &&
           (endTime == that.endTime) &&
           (count == that.count);
    }

    public void setStartIdSet(boolean value) {
        // The index must follow the slot order noted on presence.
        presence[0] = value;
    }

    public void setStartTimeSet(boolean value) {
        presence[1] = value;
    }

    public void setEndTimeSet(boolean value) {
        presence[2] = value;
    }

    public void setCountSet(boolean value) {
        presence[3] = value;
    }

}
