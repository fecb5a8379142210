package net.dalvetec;

import org.json.JSONObject;

/**
 * A pair of optional strings. A null member is left out of both the wire and JSON output.
 */
public class KeyValue implements WireMessage
{
    // field names, type code 11 is a string
    public static final FieldDesc keyField = new FieldDesc( "EC5C452B2F72F1AA7A837C94079EDE95", (byte) 11, (short) 1, FieldMeta.instance() );
    public static final FieldDesc valueField = new FieldDesc( "0698F682A1107F4BFF02D60E41DCA1E8", (byte) 11, (short) 2, FieldMeta.instance() );

    /** data / state members */
    private String key;
    private String value;

    /** contructor / clear */
    public KeyValue()
    {}
    public void clear()
    {}
    
    /** Construct instance initializing key,value members.
    
        @param iKey in key.
        @param iValue in value.
    */
    public KeyValue(String iKey, String iValue)
    {
        // Runs the no-argument constructor first, then sets both members.
        this();           
        key = iKey;
        value = iValue;
    }
    
    /** Does tKeyvValue contain a valid 'value' entry.
    @return true if this instance has 'value' data, else false.
    */
    public boolean hasValue()
    {
        // Only null counts as absent; an empty string is a present value.
        return (value != null);
    }

    public String getKey()
    {
        return key;
    }
    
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
        iProt.readStructBegin();
        while (true) 
        {
            FieldDesc fieldDesc = iProt.readFieldBegin();
    
            // type code 0 ends the struct
            if (fieldDesc.type == 0) { 
                break;
            }
            
            switch (fieldDesc.id)
            {
                case 1:
                    // A field with id 1 but a non-string type is skipped, and key keeps its
                    // previous value.
                    if (fieldDesc.type == 11) {
                        key = iProt.readString();
                    } else {
                        ProtocolUtil.skip( iProt, fieldDesc.type);
                    }
                    break;
                case 2:
                    if (fieldDesc.type == 11) {
                        value = iProt.readString();
                    } else {
                        ProtocolUtil.skip( iProt, fieldDesc.type);
                    }
                    break;
                default:
                    ProtocolUtil.skip( iProt, fieldDesc.type);
                    break;
            }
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
            if (iJsonData.has(keyField.getName())) {
                // optString converts non-string values to their text, e.g. true becomes "true".
                key = iJsonData.optString(keyField.getName());
            }
            if (iJsonData.has(valueField.getName())) {
                value = iJsonData.optString(valueField.getName());
            }
            
        } catch (Exception ex) {
            throw new ProtocolException(ex);
        }
    }
    
    
    
    /**
     * Returns true if the both this instance of KeyValue and supplied Object have matching values for all members, else false.
     * 
     * @return true if matching.
     */
    public boolean matches(KeyValue o)
    {
        if (o != null) {
    
            boolean hasKey = hasKey();
            boolean oHasKey = o.hasKey();
    
            if (!(hasKey == false && oHasKey == false)) {
                // Absent matches only absent. Present values are compared with String.equals, so
                // case matters.
                if (!(hasKey == true && oHasKey == true && this.key.equals( o.key ))) {
                    return false;
                }
            }
    
            boolean hasValue = hasValue();
            boolean oHasValue = o.hasValue();
    
            if (!(hasValue == false && oHasValue == false)) {
                if (!(hasValue == true && oHasValue == true && this.value.equals( o.value ))) {
                    return false;
                }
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

        // Null members are not written, so a reader keeps whatever value it held for them.
        if ((key != null)) {
            oProt.writeFieldBegin( keyField);
            oProt.writeString(key);
            oProt.writeFieldEnd();
        }

        if ((value != null)) {
            oProt.writeFieldBegin( valueField);
            oProt.writeString(value);
            oProt.writeFieldEnd();
        }
        oProt.writeFieldStop();
        oProt.writeStructEnd();
    }
    
    
    /** Set json data using the member fields data values.
     *
     * @param oJsonData out json
     */
    @Override
    public void writeJson(JSONObject oJsonData)
    	throws ProtocolException
    {
        clear();

        try {
            if ((key != null)) {
                oJsonData.put(keyField.getName(), key);
            }

            if ((value != null)) {
                oJsonData.put(valueField.getName(), value);
            }
            
        }catch ( Exception ex ) {
            throw new ProtocolException(ex);
        }
    }

    
    public boolean hasKey()
    {
        return (key != null);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            if (obj instanceof KeyValue) {
                return matches( (KeyValue) obj);
            }
        }
    
        return false;
    }

    public String getValue()
    {
        return value;
    }
    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals; every instance shares one bucket.
        return 0;
    }

    
}
