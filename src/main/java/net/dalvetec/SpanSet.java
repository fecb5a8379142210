/*
 * Holds an i64 id, an i64 version and an optional string-keyed table of Span records, encoded as
 * tagged Protocol fields and as JSON. id and version are always written, and their presence flags
 * are raised only by the constructors and readers. The spans table is written only when it is
 * non-null. Each Span entry is read and written by calling Span's own methods, and Bundle2 embeds
 * one SpanSet the same way. Equality compares id and version directly and the table through
 * Hashtable.equals, which reaches Span.sameAs for each key.
 */
package net.dalvetec;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONObject;

public class SpanSet implements WireMessage {
    /**
     * Slot 0 is id and slot 1 is version. spans has no slot and uses null to mean absent.
     */
    private boolean[] presence;
    private long id;
    private long version;
    /**
     * Maps String keys to Span values. It stays null until a reader, the three-argument
     * constructor or putSpan supplies one.
     */
    private Hashtable spans;

    private static final StructDesc STRUCT_DESC = new StructDesc("");

    // Wire type codes: 10 = i64, 11 = string, 12 = struct, 13 = map
    public static final FieldDesc ID_FIELD = new FieldDesc ("23A053964DB5DC0A9D3FA196D75E6B98", (byte) 10, (short) 1, FieldMeta.instance());
    public static final FieldDesc VERSION_FIELD = new FieldDesc ("83593045DBDA66559B64DFE6C0165218", (byte) 10, (short) 2, FieldMeta.instance());
    /**
     * Its name string is the same as Bundle2.SPAN_SET_FIELD's; the two appear in different JSON
     * objects.
     */
    public static final FieldDesc SPANS_FIELD = new FieldDesc ("1A940D7EFDF30176960D6C1D4BFA20A9", (byte) 13, (short) 3, FieldMeta.instance());

    public SpanSet() {
        presence = new boolean[2];
    }

    /**
     * The table is kept by reference, so later changes made through the caller's reference show up
     * here and in every encoding.
     */
    public SpanSet(long id, long version, Hashtable spans) {
        this();

        this.id = id;
        setIdSet(true);

        this.version = version;
        setVersionSet(true);

        this.spans = spans;
    }

    public void reset() {
    }

    @Override
    public void readFields(Protocol protocol) throws ProtocolException {
        protocol.readStructBegin();
        while (true) {
            // Reading stops at the type-0 header. A known id with the wrong type, or any unknown
            // id, is skipped.
            FieldDesc field = protocol.readFieldBegin();
            // type 0 marks the end of the struct
            if (field.type == 0) {
                break;
            }

            switch (field.id) {
            case 1: // ID
                if (field.type == 10) {
                    id = protocol.readI64();
                    setIdSet(true);
                } else {
                    ProtocolUtil.skip(protocol, field.type);
                }
                break;

            case 2: // VERSION
                if (field.type == 10) {
                    version = protocol.readI64();
                    setVersionSet(true);
                } else {
                    ProtocolUtil.skip(protocol, field.type);
                }
                break;

            case 3: // SPANS
                if (field.type == 13) {
                    MapDesc map = protocol.readMapBegin();
                    // Any earlier table is replaced rather than merged. A map of size 0 still
                    // gives an empty non-null table, so hasSpans becomes true.
                    spans = new Hashtable();
                    for (int i = 0; i < map.size; i++) {
                        // Each entry is a string key followed by one Span struct, matching the
                        // order writeFields uses.
                        String key = protocol.readString();

                        Span value = new Span();
                        value.readFields(protocol);

                        spans.put(key, value);
                    }
                    protocol.readMapEnd();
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

        // id and version go out even when never set, as zeros.
        protocol.writeFieldBegin(ID_FIELD);
        protocol.writeI64(id);
        protocol.writeFieldEnd();

        protocol.writeFieldBegin(VERSION_FIELD);
        protocol.writeI64(version);
        protocol.writeFieldEnd();

        if (spans != null) {
            protocol.writeFieldBegin(SPANS_FIELD);
            // The count must equal the pairs written below; for example, a table of 2 spans writes
            // size 2 and then exactly two key/struct pairs.
            protocol.writeMapBegin(new MapDesc((byte) 11, (byte) 12, spans.size()));
            // Hashtable order is unspecified, so equal sets may write their entries in different
            // orders.
            for (Enumeration en = spans.keys(); en.hasMoreElements();) {
                String key = (String) en.nextElement();
                protocol.writeString(key);

                Span value = (Span) spans.get(key);
                value.writeFields(protocol);
            }
            protocol.writeMapEnd();
            protocol.writeFieldEnd();
        }

        // This marker ends the field scan in readFields.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void readJson(JSONObject jobj) throws ProtocolException {
        reset();

        try {
            if (jobj.has(ID_FIELD.getName())) {
                // optLong keeps the full 64-bit value.
                id = jobj.optLong(ID_FIELD.getName());
                setIdSet(true);
            }

            if (jobj.has(VERSION_FIELD.getName())) {
                version = jobj.optLong(VERSION_FIELD.getName());
                setVersionSet(true);
            }

            if (jobj.has(SPANS_FIELD.getName())) {
                // If the value is not an object, map is null and map.length() throws. The catch
                // turns that into ProtocolException, while id and version, already assigned above,
                // stay set.
                JSONObject map = jobj.optJSONObject(SPANS_FIELD.getName());
                // Capacity is twice the key count, for example 4 entries give 8.
                spans = new Hashtable(map.length() * 2);
                for (Iterator i = map.keys(); i.hasNext();) {
                    String key = (String) i.next();

                    Span value = new Span();
                    value.readJson(map.optJSONObject(key));

                    spans.put(key, value);
                }
            }
        } catch (Exception ex) {
            throw new ProtocolException(ex);
        }
    }

    @Override
    public void writeJson(JSONObject jobj) throws ProtocolException {
        reset();

        try {
            // These two keys always appear, while the spans key is added only when the table
            // exists.
            jobj.put(ID_FIELD.getName(), id);
            jobj.put(VERSION_FIELD.getName(), version);
            if (spans != null) {
                JSONObject map = new JSONObject();

                for (Enumeration en = spans.keys(); en.hasMoreElements();) {
                    String key = (String) en.nextElement();

                    Span value = (Span) spans.get(key);
                    JSONObject jsub = new JSONObject();
                    value.writeJson(jsub);

                    map.put(key, jsub);
                }
                jobj.put(SPANS_FIELD.getName(), map);
            }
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
               ((that instanceof SpanSet) ?
                sameAs((SpanSet) that) :
                false);
    }

    public boolean hasSpans() {
        return spans != null;
    }

    public boolean sameAs(SpanSet that) {
        // Equal when id and version match and the spans tables are both absent or equal by
        // Hashtable.equals; an empty table does not equal an absent one.
        return (that == null) ?
           false :
           ((id == that.id) &&
            (version == that.version)) &&
           ((!hasSpans() && !that.hasSpans()) ||
            (hasSpans() && that.hasSpans() && spans.equals(that.spans)));
    }

    public void setIdSet(boolean value) {
        presence[0] = value;
    }

    public void setVersionSet(boolean value) {
        presence[1] = value;
    }

    public void putSpan(String key, Span span) {
        // The table is created on first use, so one putSpan call makes hasSpans true.
        if (spans == null) {
            spans = new Hashtable();
        }
        spans.put(key, span);
    }

}
