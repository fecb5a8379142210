/*
 * Holds a string-keyed table of Sample structs and an optional SpanSet, and moves both through two
 * encodings: tagged Protocol fields (readFields/writeFields) and org.json objects
 * (readJson/writeJson). Both fields start null and stay null until a reader finds them or a caller
 * sets them. Every writer and sameAs treat null as absent, which is not the same as empty. Nested
 * values are handled by calling the same read and write methods on Sample and SpanSet, so the
 * whole tree is walked depth-first through one Protocol or one JSONObject.
 */
package net.dalvetec;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONObject;

public class Bundle2 implements WireMessage {
    /**
     * Keys are String and values Sample. readFields, readJson and putSample create it on first
     * need, so null means the field never appeared, while an empty table means it appeared with no
     * entries.
     */
    private Hashtable samples;
    private SpanSet spanSet;

    private static final StructDesc STRUCT_DESC = new StructDesc("");

    // Wire type codes: 11 = string, 12 = struct, 13 = map
    public static final FieldDesc SAMPLES_FIELD = new FieldDesc ("48C7CCBDCA5E1FCC31FEEB326D0554CF", (byte) 13, (short) 1, FieldMeta.instance());
    public static final FieldDesc SPAN_SET_FIELD = new FieldDesc ("1A940D7EFDF30176960D6C1D4BFA20A9", (byte) 12, (short) 2, FieldMeta.instance());

    public Bundle2() {
    }

    public void reset() {
    }

    public boolean hasSpanSet() {
        return spanSet != null;
    }

    public int sampleCount() {
        // Null counts as zero entries, so a result of 0 cannot tell absent from empty; hasSamples
        // can.
        return samples == null ? 0 : samples.size();
    }

    @Override
    public void readFields(Protocol protocol) throws ProtocolException {
        protocol.readStructBegin();
        while (true) {
            // Field headers are read until the type-0 stop, so fields may arrive in any order and
            // a repeated id overwrites the earlier value.
            FieldDesc field = protocol.readFieldBegin();
            // type 0 marks the end of the struct
            if (field.type == 0) {
                break;
            }

            switch (field.id) {
            case 1: // SAMPLES
                // A known id that arrives with the wrong wire type is skipped rather than
                // rejected, the same as an unknown id at default.
                if (field.type == 13) {
                    MapDesc map = protocol.readMapBegin();
                    // A fresh table replaces any earlier one, so a second SAMPLES field discards
                    // the first one's entries; duplicate keys within one map keep the last value
                    // read.
                    samples = new Hashtable();
                    // map.size drives the loop; each entry is a string key followed by a whole
                    // Sample struct, read in that order.
                    for (int i = 0; i < map.size; i++) {
                        String key = protocol.readString();

                        Sample value = new Sample();
                        value.readFields(protocol);

                        samples.put(key, value);
                    }
                    protocol.readMapEnd();
                } else {
                    ProtocolUtil.skip(protocol, field.type);
                }
                break;

            case 2: // SPAN_SET
                if (field.type == 12) {
                    spanSet = new SpanSet();
                    spanSet.readFields(protocol);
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

        if (samples != null) {
            protocol.writeFieldBegin(SAMPLES_FIELD);
            // The header declares string keys (11), struct values (12) and the entry count, which
            // must equal the number of pairs written below or the reader's loop in readFields goes
            // out of step.
            protocol.writeMapBegin(new MapDesc((byte) 11, (byte) 12, samples.size()));
            // Hashtable enumeration order is unspecified, so two equal bundles may write their
            // entries in different orders.
            for (Enumeration en = samples.keys(); en.hasMoreElements();) {
                String key = (String) en.nextElement();
                protocol.writeString(key);

                Sample value = (Sample) samples.get(key);
                value.writeFields(protocol);
            }
            protocol.writeMapEnd();
            protocol.writeFieldEnd();
        }

        if (spanSet != null) {
            protocol.writeFieldBegin(SPAN_SET_FIELD);
            spanSet.writeFields(protocol);
            protocol.writeFieldEnd();
        }

        // readFields keeps reading field headers until it meets this type-0 stop.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public void readJson(JSONObject jobj) throws ProtocolException {
        reset();

        try {
            if (jobj.has(SAMPLES_FIELD.getName())) {
                JSONObject map = jobj.optJSONObject(SAMPLES_FIELD.getName());
                // Capacity is twice the JSON key count, for example 3 entries give an initial
                // capacity of 6. If the value under the key is not a JSON object, optJSONObject
                // returns null and the exception from map.length() is wrapped as ProtocolException
                // by the catch below.
                samples = new Hashtable(map.length() * 2);
                for (Iterator i = map.keys(); i.hasNext();) {
                    String key = (String) i.next();

                    Sample value = new Sample();
                    // A non-object entry hands null to Sample.readJson; the exception this causes
                    // also surfaces as ProtocolException.
                    value.readJson(map.optJSONObject(key));

                    samples.put(key, value);
                }
            }

            if (jobj.has(SPAN_SET_FIELD.getName())) {
                spanSet = new SpanSet();
                spanSet.readJson(jobj.optJSONObject(SPAN_SET_FIELD.getName()));
            }
        } catch (Exception ex) {
            throw new ProtocolException(ex);
        }
    }

    public Hashtable getSamples() {
        return samples;
    }

    public void setSpanSet(SpanSet spans) {
        spanSet = spans;
    }

    @Override
    public void writeJson(JSONObject jobj) throws ProtocolException {
        reset();

        try {
            if (samples != null) {
                JSONObject map = new JSONObject();

                for (Enumeration en = samples.keys(); en.hasMoreElements();) {
                    String key = (String) en.nextElement();

                    Sample value = (Sample) samples.get(key);
                    JSONObject jsub = new JSONObject();
                    value.writeJson(jsub);

                    map.put(key, jsub);
                }
                // The map is attached only after every entry is built, so a failure partway
                // through leaves jobj without this key.
                jobj.put(SAMPLES_FIELD.getName(), map);
            }

            if (spanSet != null) {

                JSONObject jsub = new JSONObject();
                spanSet.writeJson(jsub);

                jobj.put(SPAN_SET_FIELD.getName(), jsub);
            }
        } catch (Exception ex) {
            throw new ProtocolException(ex);
        }
    }

    public SpanSet getSpanSet() {
        return spanSet;
    }

    @Override
    public int hashCode() {
        // A constant value keeps hashCode consistent with the value-based equals below.
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        return (that == null) ? false :
               ((that instanceof Bundle2) ?
                sameAs((Bundle2) that) : false);
    }

    public boolean hasSamples() {
        return samples != null;
    }

    public boolean sameAs(Bundle2 that) {
        // Each field matches when both sides lack it or both have it and it compares equal. The
        // samples test uses Hashtable.equals, which reaches Sample.equals and so Sample.sameAs for
        // each key.
        return (that == null) ?
               false :
               (((!hasSamples() && !that.hasSamples())
                  || (hasSamples() && that.hasSamples() && samples.equals(that.samples)))
                  && ((!hasSpanSet() && !that.hasSpanSet())
                  || (hasSpanSet() && that.hasSpanSet() && spanSet.sameAs(that.spanSet))));
    }

    public void putSample(String key, Sample sample) {
        // The table is created on first use, so adding one sample makes hasSamples true.
        if (samples == null) {
            samples = new Hashtable();
        }
        samples.put(key, sample);
    }

}
