/*
 * Fixed record of four numbers: two i32 values (count, level) and two i64 times, plus a per-field
 * presence flag array. It is serialized to tagged Protocol fields and to JSON. The constructors
 * and both readers raise the flag for each field they assign. The writers never consult the flags
 * and emit all four values, so an unset field goes out as zero. Bundle2 keeps Samples as map
 * values and relies on equals/sameAs when it compares tables.
 */
package net.dalvetec;

import org.json.JSONObject;

public class Sample implements WireMessage {
    /**
     * Slot 0 is count, 1 startTime, 2 endTime and 3 level, matching the four setters at the end of
     * the class. The no-arg constructor fixes the length at 4.
     */
    private boolean[] presence;
    private int count;
    private long startTime;
    private long endTime;
    private int level;

    private static final StructDesc STRUCT_DESC = new StructDesc("");

    // Wire type codes: 8 = i32, 10 = i64
    public static final FieldDesc COUNT_FIELD = new FieldDesc ("425C53ABD982ACC2A9EE5BD2AA98B2F9", (byte) 8, (short) 1, FieldMeta.instance());
    public static final FieldDesc START_TIME_FIELD = new FieldDesc ("2C2BA23B74EEE82C0EC4D87EDA1E786B", (byte) 10, (short) 2, FieldMeta.instance());
    public static final FieldDesc END_TIME_FIELD = new FieldDesc ("9CBFB9C8E9BC44C7DAFFCA69547A2925", (byte) 10, (short) 3, FieldMeta.instance());
    public static final FieldDesc LEVEL_FIELD = new FieldDesc ("B29DDA7B96C7A356D47DF129878D6CAA", (byte) 8, (short) 4, FieldMeta.instance());

    /**
     * The other constructor chains here, so presence exists before any setter writes into it.
     */
    public Sample() {
        presence = new boolean[4];
    }

    /**
     * When it returns, all four flags are true.
     */
    public Sample(int count, long startTime, long endTime, int level) {
        this();

        this.count = count;
        setCountSet(true);

        this.startTime = startTime;
        setStartTimeSet(true);

        this.endTime = endTime;
        setEndTimeSet(true);

        this.level = level;
        setLevelSet(true);
    }

    public void reset() {
    }

    @Override
    public void readFields(Protocol protocol) throws ProtocolException {
        protocol.readStructBegin();
        while (true) {
            // Field ids 1 to 4 must carry types 8, 10, 10 and 8 in that order. Any other type is
            // skipped, and that field's value and flag stay as they were.
            FieldDesc field = protocol.readFieldBegin();
            // type 0 marks the end of the struct
            if (field.type == 0) {
                break;
            }

            switch (field.id) {
            case 1: // COUNT
                if (field.type == 8) {
                    count = protocol.readI32();
                    // The flag is raised only after the read succeeds, so an exception from
                    // readI32 leaves presence[0] unchanged.
                    setCountSet(true);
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

            case 4: // LEVEL
                if (field.type == 8) {
                    level = protocol.readI32();
                    setLevelSet(true);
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

        // There is no presence check: a Sample made with the no-arg constructor writes count 0,
        // both times 0 and level 0.
        protocol.writeFieldBegin(COUNT_FIELD);
        protocol.writeI32(count);
        protocol.writeFieldEnd();

        protocol.writeFieldBegin(START_TIME_FIELD);
        protocol.writeI64(startTime);
        protocol.writeFieldEnd();

        protocol.writeFieldBegin(END_TIME_FIELD);
        protocol.writeI64(endTime);
        protocol.writeFieldEnd();

        protocol.writeFieldBegin(LEVEL_FIELD);
        protocol.writeI32(level);
        protocol.writeFieldEnd();

        // readFields on the receiving side stops at this marker.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void readJson(JSONObject jobj) throws ProtocolException {
        reset();

        try {
            if (jobj.has(COUNT_FIELD.getName())) {
                // Once has() is true the flag is set even if the value cannot be read as a number,
                // in which case optInt gives 0.
                count = jobj.optInt(COUNT_FIELD.getName());
                setCountSet(true);
            }

            if (jobj.has(START_TIME_FIELD.getName())) {
                // Read as long, so values past the int range, such as 5000000000, are kept whole.
                startTime = jobj.optLong(START_TIME_FIELD.getName());
                setStartTimeSet(true);
            }

            if (jobj.has(END_TIME_FIELD.getName())) {
                endTime = jobj.optLong(END_TIME_FIELD.getName());
                setEndTimeSet(true);
            }

            if (jobj.has(LEVEL_FIELD.getName())) {
                level = jobj.optInt(LEVEL_FIELD.getName());
                setLevelSet(true);
            }
        } catch (Exception ex) {
            throw new ProtocolException(ex);
        }
    }

    @Override
    public void writeJson(JSONObject jobj) throws ProtocolException {
        reset();

        try {
            // Keys come from each descriptor's getName(), so readJson finds them only if both sides
            // share these descriptors.
            jobj.put(COUNT_FIELD.getName(), count);
            jobj.put(START_TIME_FIELD.getName(), startTime);
            jobj.put(END_TIME_FIELD.getName(), endTime);
            jobj.put(LEVEL_FIELD.getName(), level);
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
               ((that instanceof Sample) ?
                sameAs((Sample) that) :
                false);
    }

    public boolean sameAs(Sample that) {
        // Only the four values are compared and the presence flags are ignored, so a Sample whose
        // count was set to 0 equals one whose count was never set.
        return (that == null) ?
           false :
           (count == that.count) &&
           (startTime == that.startTime) &&
           (endTime == that.endTime) &&
           (level == that.level);
    }

    public void setCountSet(boolean value) {
        // The slot index must match the order noted on presence; the four setters together fill
        // slots 0 to 3.
        presence[0] = value;
    }

    public void setStartTimeSet(boolean value) {
        presence[1] = value;
    }

    public void setEndTimeSet(boolean value) {
        presence[2] = value;
    }

    public void setLevelSet(boolean value) {
        presence[3] = value;
    }

}
