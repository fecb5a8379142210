/*
 * Holds two optional strings (title, subtitle) and four long counters, and moves them to and from
 * a field-tagged protocol and JSON. readFields reads field headers until one with type code 0,
 * stores a value only when both the id and the type code match, and passes everything else to
 * ProtocolUtil.skip. readJson copies only the keys that are present. A null string means absent
 * and is left out of both outputs, while the four longs have no absent state and are always
 * written. The mark*Set methods record in setFlags which longs a read supplied, and equals
 * delegates to matches.
 */
package net.dalvetec;

import org.json.JSONObject;

// STATS
public class ItemStats implements WireMessage
{
    // field names, type code 11 is a string and 10 a long
    public static final FieldDesc titleField = new FieldDesc( "5E5FCEF3E4B34418C1D529DF486837AC", (byte) 11, (short) 1, FieldMeta.instance() );
    /**
     * Ids 1 to 6 must stay equal to the case labels in readFields, and code 10 to the long checks there.
     */
    public static final FieldDesc subtitleField = new FieldDesc( "7DD1DA27BDD47BEB8E496CC46C2749A5", (byte) 11, (short) 2, FieldMeta.instance() );
    public static final FieldDesc createdAtField = new FieldDesc( "5D546423B3964529223CD58C772A9A11", (byte) 10, (short) 3, FieldMeta.instance() );
    public static final FieldDesc updatedAtField = new FieldDesc( "83593045DBDA66559B64DFE6C0165218", (byte) 10, (short) 4, FieldMeta.instance() );
    public static final FieldDesc hitsField = new FieldDesc( "9F21767AE9BA877CC68AB9B19FF8D80D", (byte) 10, (short) 5, FieldMeta.instance() );
    public static final FieldDesc scoreField = new FieldDesc( "F7B7850DD1813B997472B2D0EF7E363F", (byte) 10, (short) 6, FieldMeta.instance() );

    /** data / state members */
    private String title;
    private String subtitle;
    /**
     * The longs default to 0 and cannot be null, so writeFields and writeJson always emit them and
     * matches compares them directly; whether a read actually supplied one is kept apart in
     * setFlags.
     */
    private long createdAt;
    private long updatedAt;
    private long hits;
    private long score;

    // field set flags
    private boolean setFlags[] = new boolean[4];

    /** contructor / clear */
    public ItemStats()
    {}
    public void clear()
    {}
    
    // serialize
    private static final StructDesc structDesc = new StructDesc("");
    
    /** Read data from a protocl and use this instance's data values as the content.

        @throws ProtocolException if a protocol usage error

        @param iProt in protocol
     */
    @Override
    public void readFields(Protocol iProt)
        throws ProtocolException
    {
        // readStructBegin must come first. Each field is then framed by readFieldBegin and
        // readFieldEnd until the stop field.
        iProt.readStructBegin();
        while (true) 
        {
            FieldDesc fieldDesc = iProt.readFieldBegin();
    
            // type code 0 ends the struct
            if (fieldDesc.type == 0) { 
                break;
            }
            
            // A matching id with the wrong type code is skipped, not stored. For example, id 3
            // arriving with type 11 leaves createdAt and setFlags[0] as they were.
            switch (fieldDesc.id)
            {
                case 1:
                    if (fieldDesc.type == 11) {
                        // Nothing resets the members before reading, so a field missing from the
                        // input keeps whatever value this instance already held.
                        title = iProt.readString();
                    } else {
                        ProtocolUtil.skip( iProt, fieldDesc.type);
                    }
                    break;
                case 2:
                    if (fieldDesc.type == 11) {
                        subtitle = iProt.readString();
                    } else {
                        ProtocolUtil.skip( iProt, fieldDesc.type);
                    }
                    break;
                case 3:
                    if (fieldDesc.type == 10) {
                        createdAt = iProt.readI64();
                        // The flag is marked only after readI64 succeeds, so setFlags[0] is true
                        // only when id 3 arrived with type code 10.
                        markCreatedAtSet( true );
                    } else {
                        ProtocolUtil.skip( iProt, fieldDesc.type);
                    }
                    break;
                case 4:
                    if (fieldDesc.type == 10) {
                        updatedAt = iProt.readI64();
                        markUpdatedAtSet( true );
                    } else {
                        ProtocolUtil.skip( iProt, fieldDesc.type);
                    }
                    break;
                case 5:
                    if (fieldDesc.type == 10) {
                        hits = iProt.readI64();
                        markHitsSet( true );
                    } else {
                        ProtocolUtil.skip( iProt, fieldDesc.type);
                    }
                    break;
                case 6:
                    if (fieldDesc.type == 10) {
                        score = iProt.readI64();
                        markScoreSet( true );
                    } else {
                        ProtocolUtil.skip( iProt, fieldDesc.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped by their type code, so a sender with extra fields
                    // can still be read.
                    ProtocolUtil.skip( iProt, fieldDesc.type);
                    break;
            }
            // readFieldEnd runs after every field, whether it was stored or skipped, so framing
            // stays in step with readFieldBegin.
            iProt.readFieldEnd();				}
    
        iProt.readStructEnd();
        clear();
    }
    
    /** Set this instances data values using json data.

        @throws ProtocolException if json formatted incorrectly

        @param iJsonData in json
     */
    @Override
    public void readJson(JSONObject iJsonData)
        throws ProtocolException
    {
        clear();
        try {
            if (iJsonData.has(titleField.getName())) {
                title = iJsonData.optString(titleField.getName());
            }
            if (iJsonData.has(subtitleField.getName())) {
                subtitle = iJsonData.optString(subtitleField.getName());
            }
            if (iJsonData.has(createdAtField.getName())) {
                // has only checks that the key exists. If the value is not a number, for example
                // "abc", optLong gives 0 and the flag is still marked.
                createdAt = iJsonData.optLong(createdAtField.getName());
                markCreatedAtSet( true );
            }
            if (iJsonData.has(updatedAtField.getName())) {
                updatedAt = iJsonData.optLong(updatedAtField.getName());
                markUpdatedAtSet( true );
            }
            if (iJsonData.has(hitsField.getName())) {
                hits = iJsonData.optLong(hitsField.getName());
                markHitsSet( true );
            }
            if (iJsonData.has(scoreField.getName())) {
                score = iJsonData.optLong(scoreField.getName());
                markScoreSet( true );
            }
            
        } catch (Exception ex) {
            // Any runtime failure ends up wrapped here as a ProtocolException; for example, a null
            // iJsonData makes has throw NullPointerException.
            throw new ProtocolException(ex);
        }
    }
    
    
    public void markCreatedAtSet(boolean flag)
    {
        // The setFlags indexes are fixed: 0 is createdAt, 1 is updatedAt, 2 is hits and 3 is
        // score.
        setFlags[0] = flag;
    }
    
    public boolean hasTitle()
    {
        return (title != null);
    }

    /**
     * Returns true if the both this instance of ItemStats and supplied Object have matching values for all members, else false.
     * 
     * @return true if matching.
     */
    public boolean matches(ItemStats o)
    {
        if (o != null) {
    
            boolean hasTitle = hasTitle();
            boolean oHasTitle = o.hasTitle();
    
            // Both absent passes, exactly one absent fails, and both present compares with
            // String.equals. For example, null against "a" returns false.
            if (!(hasTitle == false && oHasTitle == false)) {
                if (!(hasTitle == true && oHasTitle == true && this.title.equals( o.title ))) {
                    return false;
                }
            }
    
            boolean hasSubtitle = hasSubtitle();
            boolean oHasSubtitle = o.hasSubtitle();
    
            if (!(hasSubtitle == false && oHasSubtitle == false)) {
                if (!(hasSubtitle == true && oHasSubtitle == true && this.subtitle.equals( o.subtitle ))) {
                    return false;
                }
            }
    
            // The longs are compared by value only, and setFlags is not consulted, so an unset 0
            // matches an explicitly read 0.
            if (!(this.createdAt == o.createdAt)) {
                return false;
            }
    
            if (!(this.updatedAt == o.updatedAt)) {
                return false;
            }
    
            if (!(this.hits == o.hits)) {
                return false;
            }
    
            if (!(this.score == o.score)) {
                return false;
            }
    
            return true;
        } else {
            return false;
        }
    }
    
    
    
    
    
    /** write to the supplied protocol
     *
     * @param oProt out protocol
     */
    @Override
    public void writeFields( Protocol oProt )
      throws ProtocolException
    {
        clear();
        oProt.writeStructBegin( structDesc );

        if ((title != null)) {
            oProt.writeFieldBegin( titleField);
            oProt.writeString(title);
            oProt.writeFieldEnd();
        }

        if ((subtitle != null)) {
            oProt.writeFieldBegin( subtitleField);
            oProt.writeString(subtitle);
            oProt.writeFieldEnd();
        }

        // Written unconditionally, unlike the strings, so a reader always receives ids 3 to 6.
        oProt.writeFieldBegin( createdAtField);
        oProt.writeI64(createdAt);
        oProt.writeFieldEnd();

        oProt.writeFieldBegin( updatedAtField);
        oProt.writeI64(updatedAt);
        oProt.writeFieldEnd();

        oProt.writeFieldBegin( hitsField);
        oProt.writeI64(hits);
        oProt.writeFieldEnd();

        oProt.writeFieldBegin( scoreField);
        oProt.writeI64(score);
        oProt.writeFieldEnd();
        // The stop field carries type code 0, which is what ends the loop in readFields on the
        // reading side.
        oProt.writeFieldStop();
        oProt.writeStructEnd();
    }
    
    
    /** Set json data using the member fields data values.
     *
     * @param oJsonData out json
     */
    @Override
    public void writeJson(JSONObject oJsonData)
    {
        clear();

        try {
            if ((title != null)) {
                oJsonData.put(titleField.getName(), title);
            }

            if ((subtitle != null)) {
                oJsonData.put(subtitleField.getName(), subtitle);
            }

            // Emitted on every call, as in writeFields, so the JSON output carries 0 for longs that were
            // never set.
            oJsonData.put(createdAtField.getName(), createdAt);
            oJsonData.put(updatedAtField.getName(), updatedAt);
            oJsonData.put(hitsField.getName(), hits);
            oJsonData.put(scoreField.getName(), score);
            
        }catch ( Exception ex ) {
            // This writeJson declares no checked exception, so sneakyThrow raises the
            // ProtocolException without a declaration. Callers still receive it as a
            // ProtocolException.
            throw sneakyThrow(new ProtocolException(ex));
        }
    }

    public void markUpdatedAtSet(boolean flag)
    {
        setFlags[1] = flag;
    }
    
    public boolean hasSubtitle()
    {
        return (subtitle != null);
    }

    /**
     * Returning one constant keeps hashCode consistent with equals, since any two instances that
     * match share it.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            // Any ItemStats, including a subclass instance, goes to matches; every other type
            // returns false.
            if (obj instanceof ItemStats) {
                return matches( (ItemStats) obj);
            }
        }
    
        return false;
    }

    public void markHitsSet(boolean flag)
    {
        setFlags[2] = flag;
    }
    
    public void markScoreSet(boolean flag)
    {
        setFlags[3] = flag;
    }
    
    // throws the given exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is rethrown unchanged.
        // The RuntimeException return type lets callers write "throw sneakyThrow(...)" to end the
        // method.
        throw (T) thrown;
    }
    
}
