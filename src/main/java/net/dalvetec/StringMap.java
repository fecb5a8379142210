package net.dalvetec;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONObject;

// map for storing string key and string values
public class StringMap implements WireMessage
{
    // field names, type code 13 is a map
    public static final FieldDesc entriesField = new FieldDesc( "02BF93B0DB67CA0C87CB73C70E4B4DD3", (byte) 13, (short) 1, FieldMeta.instance() );

    /** data / state members */
    private Hashtable entries; 

    /** contructor / clear */
    public StringMap()
    {}
    /** constructor that copies the supplied instance into this instance.
    
        @param iStringMap in string map instance to copy.
    */
    public StringMap(StringMap iStringMap)
    {
        // copy memebers
        if (iStringMap.hasEntries()) {
            // Keys and values are Strings, so copying the references gives a table independent of
            // the source. A source with no table leaves entries null, and a null argument throws
            // NullPointerException.
            Hashtable memberObject0 = new Hashtable();
            Enumeration enumObject1 = iStringMap.entries.keys();
            String element1;
            while(enumObject1.hasMoreElements()) {
                element1=(String)(enumObject1.nextElement());
                memberObject0.put(element1,iStringMap.entries.get(element1));
            }
            this.entries =memberObject0;
        }
    
    }
    
    
    public void clear()
    {}
    // accessor / mutator methods
    
    /** Returns reference to Hashtable entries.
    
        @return this string map's entries.
    */
    public Hashtable getEntries()
    {
        // Returns the live table, so changes through it affect this map. The result is null when
        // no entries were ever set.
        return entries;
    }
    
    /** Adds a new entry to string map if entry's are null a new table is created.
    
        @param iKey string entry key value
        @param iValue string entry value
    */
    public void putEntry(String iKey, String iValue)
    {
        if (entries == null) {
            entries = new Hashtable();
        }
    
        // Hashtable rejects a null key or value with NullPointerException. An existing key has its
        // value replaced.
        entries.put(iKey, iValue);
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
                    if ((fieldDesc.type == 13)) {
                        MapDesc mapDesc0 = iProt.readMapBegin();
                        // A new table is made for each occurrence. Within one map, a duplicate key
                        // keeps the later value.
                        entries = new Hashtable();
                        String key1, val1;
                        int i2;
                        for (i2 = 0; i2 < mapDesc0.size; ++i2) {
                            key1 = iProt.readString();
                            val1 = iProt.readString();
                            entries.put( key1, val1);
                        }
                        iProt.readMapEnd();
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
            if (iJsonData.has(entriesField.getName())) {
                // A value that is not an object gives null, so length() throws and surfaces as a
                // ProtocolException.
                JSONObject jsonObject0 = iJsonData.optJSONObject(entriesField.getName());
                // Capacity is twice the key count: e.g. 6 keys give 12 slots, which at Hashtable's
                // 0.75 load factor hold 9 entries before a rehash.
                entries = new Hashtable( (2 * jsonObject0.length()) );
                Iterator<String> iterator1 = jsonObject0.keys();
                String key2;
                while (iterator1.hasNext() ) {
                    key2 = iterator1.next();
                    entries.put(key2, jsonObject0.optString(key2));
                }
            }
            
        } catch (Exception ex) {
            throw new ProtocolException(ex);
        }
    }
    
    
    
    /**
     * Returns true if the both this instance of StringMap and supplied Object have matching values for all members, else false.
     * 
     * @return true if matching.
     */
    public boolean matches(StringMap o)
    {
        if (o != null) {
    
            boolean hasEntries = hasEntries();
            boolean oHasEntries = o.hasEntries();
    
            if (!(hasEntries == false && oHasEntries == false)) {
                // Hashtable.equals compares the mappings regardless of order.
                if (!(hasEntries == true && oHasEntries == true && this.entries.equals( o.entries ))) {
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

        if ((entries != null)) {
            oProt.writeFieldBegin( entriesField);
            // key and value type code 11 is a string
            oProt.writeMapBegin(new MapDesc((byte) 11, (byte) 11, entries.size() ));
            String key1, val1;
            Enumeration enumObject2;
            for (enumObject2 = entries.keys(); enumObject2.hasMoreElements(); ) {
                key1=(String)(enumObject2.nextElement());
                val1=(String)entries.get(key1);
                oProt.writeString( key1 );
                oProt.writeString( val1 );
            }
            oProt.writeMapEnd();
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
    {
        clear();
    
        try {
            if ((entries != null)) {
                JSONObject jsonObject0 = new JSONObject();
                String key1;
                Enumeration enumObject2 = entries.keys();
                while(enumObject2.hasMoreElements()) {
                    key1=(String)(enumObject2.nextElement());
                    jsonObject0.put( key1, (String)(entries.get(key1)) );
                }
                oJsonData.put(entriesField.getName(), jsonObject0);
            }
            
        }
        catch (Exception ex) {
            // This writeJson declares no checked exception, so sneakyThrow raises the
            // ProtocolException without a declaration.
            throw sneakyThrow(new ProtocolException(ex));
        }
    }
    
    public boolean hasEntries()
    {
        return (entries != null);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            if (obj instanceof StringMap) {
                return matches( (StringMap) obj);
            }
        }
    
        return false;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals; every instance shares one bucket.
        return 0;
    }

    // throws the given exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
}
