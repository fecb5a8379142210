/*
 * Top-level envelope that pairs an optional WireRecord header (field id 1) with an optional
 * Bundle2 (field id 10), encoded either as tagged Protocol fields or as a JSON object. Each read
 * and write method passes the nested struct to its own class and leaves out whichever member is
 * null, so a round trip keeps a missing member missing. Equality checks the same two members
 * through hasHeader and hasBundle, then through the nested comparisons.
 */
package net.dalvetec;

import org.json.JSONObject;

public class Message2 implements WireMessage {
    private WireRecord header;
    private Bundle2 bundle;

    private static final StructDesc STRUCT_DESC = new StructDesc("");

    // Wire type code 12 = struct
    public static final FieldDesc HEADER_FIELD = new FieldDesc ("B67ED3D2B436D98B18062D2FDA77F4CE", (byte) 12, (short) 1, FieldMeta.instance());
    /**
     * Its name string is the same as Bundle2.SAMPLES_FIELD's. JSON keys only need to be unique
     * within one object, and these two sit at different nesting levels.
     */
    public static final FieldDesc BUNDLE_FIELD = new FieldDesc ("48C7CCBDCA5E1FCC31FEEB326D0554CF", (byte) 12, (short) 10, FieldMeta.instance());

    public Message2() {
    }

    /**
     * The given references are stored as they are; passing null for either leaves that field out
     * of every encoding.
     */
    public Message2(WireRecord header, Bundle2 bundle) {
        this();

        this.header = header;
        this.bundle = bundle;
    }

    public void reset() {
    }

    @Override
    public void readFields(Protocol protocol) throws ProtocolException {
        protocol.readStructBegin();
        while (true) {
            // The loop ends at a type-0 header. Ids other than 1 and 10, or those ids with a
            // non-struct type, are skipped, so input carrying extra fields still decodes.
            FieldDesc field = protocol.readFieldBegin();
            // type 0 marks the end of the struct
            if (field.type == 0) {
                break;
            }

            switch (field.id) {
            case 1: // HEADER
                if (field.type == 12) {
                    // Each occurrence builds a new object, so if the id repeats only the last one
                    // is kept.
                    header = new WireRecord();
                    header.readFields(protocol);
                } else {
                    ProtocolUtil.skip(protocol, field.type);
                }
                break;

            case 10: // BUNDLE
                if (field.type == 12) {
                    bundle = new Bundle2();
                    bundle.readFields(protocol);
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

        if (header != null) {
            protocol.writeFieldBegin(HEADER_FIELD);
            header.writeFields(protocol);
            protocol.writeFieldEnd();
        }

        if (bundle != null) {
            protocol.writeFieldBegin(BUNDLE_FIELD);
            bundle.writeFields(protocol);
            protocol.writeFieldEnd();
        }

        // This stop marker is the end that readFields scans for.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void readJson(JSONObject jobj) throws ProtocolException {
        reset();

        try {
            if (jobj.has(HEADER_FIELD.getName())) {
                header = new WireRecord();
                // Only the key's presence is checked. A non-object value reaches
                // WireRecord.readJson as null, and any exception from that call is rewrapped
                // below.
                header.readJson(jobj.optJSONObject(HEADER_FIELD.getName()));
            }

            if (jobj.has(BUNDLE_FIELD.getName())) {
                bundle = new Bundle2();
                bundle.readJson(jobj.optJSONObject(BUNDLE_FIELD.getName()));
            }
        } catch (Exception ex) {
            throw new ProtocolException(ex);
        }
    }

    @Override
    public void writeJson(JSONObject jobj) throws ProtocolException {
        reset();

        try {
            if (header != null) {
                JSONObject jsub = new JSONObject();
                header.writeJson(jsub);

                jobj.put(HEADER_FIELD.getName(), jsub);
            }

            if (bundle != null) {
                JSONObject jsub = new JSONObject();
                bundle.writeJson(jsub);

                jobj.put(BUNDLE_FIELD.getName(), jsub);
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
               ((that instanceof Message2) ?
                sameAs((Message2) that) :
                false);
    }

    public boolean hasHeader() {
        return header != null;
    }

    public boolean sameAs(Message2 that) {
        // The header is compared through WireRecord.isEqualTo and the bundle through
        // Bundle2.sameAs; a member missing on both sides counts as equal.
        return (that == null) ?
           false :
           ((!hasHeader() && !that.hasHeader()) ||
            (hasHeader() && that.hasHeader() && header.isEqualTo(that.header))) &&
           ((!hasBundle() && !that.hasBundle()) ||
            (hasBundle() && that.hasBundle() && bundle.sameAs(that.bundle)));
    }

    public boolean hasBundle() {
        return bundle != null;
    }
}
