package net.dalvetec;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

// Items with metadata
public class ItemGroup implements WireMessage
{
    // field names, type code 12 is a struct and 15 a list
    public static final FieldDesc metadataField = new FieldDesc( "B67ED3D2B436D98B18062D2FDA77F4CE", (byte) 12, (short) 1, FieldMeta.instance() );
    /**
     * Id 20 must stay equal to the case label in read. Ids need not be consecutive.
     */
    public static final FieldDesc itemsField = new FieldDesc( "034C6A8113E7A1988807E898E03D68C8", (byte) 15, (short) 20, FieldMeta.instance() );

    /** data / state members */
    private WireRecord metadata; 
    private Vector items; /* Vector of ItemStats */ 

    /** contructor / clear */
    public ItemGroup()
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
                    if ((fieldDesc.type == 12)) {
                        // A new WireRecord is made for each occurrence, so a repeated id 1
                        // replaces the earlier metadata.
                        metadata = new WireRecord();
                        metadata.readFields(iProt);
                    } else {
                        ProtocolUtil.skip( iProt, fieldDesc.type);
                    }
                    break;
                case 20:
                    if ((fieldDesc.type == 15)) {
                        ListDesc listDesc0 = iProt.readListBegin();
                        items = new Vector();
                        ItemStats temp;
                        int i2;
                        for (i2 = 0; i2 < listDesc0.size; ++i2) {
                            // Each element is a nested struct that ItemStats.readFields consumes up to
                            // its own stop field, so the next element starts right after it.
                            temp = new ItemStats();
                            temp.readFields(iProt);
                            items.addElement( temp );
                        }
                        iProt.readListEnd();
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
            if (iJsonData.has(metadataField.getName())) {
                metadata = new WireRecord();
                metadata.readJson(iJsonData.optJSONObject(metadataField.getName()));
            }
            if (iJsonData.has(itemsField.getName())) {
                JSONArray jsonArray0 = iJsonData.optJSONArray(itemsField.getName() );
                items = new Vector(jsonArray0.length());
                ItemStats temp = null;
                for (int i1 = 0; i1 < jsonArray0.length(); ++i1) {
                    temp = new ItemStats();
                    // A non-object element gives null here, so ItemStats.readJson fails and the
                    // whole call ends in a ProtocolException.
                    temp.readJson(jsonArray0.optJSONObject(i1));
                    items.addElement(temp);
                }
            }
            
        } catch (Exception ex) {
            throw new ProtocolException(ex);
        }
    }
    
    
    public boolean hasMetadata()
    {
        return (metadata != null);
    }

    public void setMetadata(WireRecord newValue)
    {
        metadata = newValue;
    }
    
    /**
     * Returns true if the both this instance of ItemGroup and supplied Object have matching values for all members, else false.
     * 
     * @return true if matching.
     */
    public boolean matches(ItemGroup o)
    {
        if (o != null) {
    
            boolean hasMetadata = hasMetadata();
            boolean oHasMetadata = o.hasMetadata();
    
            if (!(hasMetadata == false && oHasMetadata == false)) {
                // metadata is compared through isEqualTo. items are compared through
                // Vector.equals, which calls ItemStats.equals on each pair in order.
                if (!(hasMetadata == true && oHasMetadata == true && this.metadata.isEqualTo( o.metadata ))) {
                    return false;
                }
            }
    
            boolean hasItems = hasItems();
            boolean oHasItems = o.hasItems();
    
            if (!(hasItems == false && oHasItems == false)) {
                if (!(hasItems == true && oHasItems == true && this.items.equals( o.items ))) {
                    return false;
                }
            }
    
            return true;
        } else {
            return false;
        }
    }
    
    
    
    /**
     * Keeps the caller's Vector itself, so later changes by the caller show here. Elements must be
     * ItemStats, or writeFields and writeJson throw ClassCastException.
     */
    public void setItems(Vector newValue)
    {
        items = newValue;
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

        if ((metadata != null)) {
            oProt.writeFieldBegin( metadataField);
            metadata.writeFields( oProt );
            oProt.writeFieldEnd();
        }

        if ((items != null)) {
            oProt.writeFieldBegin( itemsField);
            // Element type 12 tells the reader that each entry is a struct. The count comes from
            // size() before the loop and must match the items written.
            oProt.writeListBegin( new ListDesc((byte) 12,items.size()));
            ItemStats temp;
            Enumeration enumObject2=items.elements();
            while(enumObject2.hasMoreElements()) {
                temp=(ItemStats)(enumObject2.nextElement());

                temp.writeFields(oProt);
            }
            oProt.writeListEnd();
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
            if ((metadata != null)) {
                JSONObject jsonObject0 = new JSONObject();
                metadata.writeJson( jsonObject0 );
                oJsonData.put(metadataField.getName(), jsonObject0);
            }

            if ((items != null)) {
                JSONArray jsonArray0 = new JSONArray();
                ItemStats temp;
                Enumeration enumObject2=items.elements();
                while(enumObject2.hasMoreElements()) {
                    temp=(ItemStats) (enumObject2.nextElement());

                    // Each item gets its own JSONObject, nested as one element of the array.
                    JSONObject jsonObject = new JSONObject();
                    temp.writeJson(jsonObject);
                    jsonArray0.put(jsonObject);
                }
                oJsonData.put(itemsField.getName(), jsonArray0);
            }
            
        }catch ( Exception ex ) {
            throw new ProtocolException(ex);
        }
    }

    

    public boolean hasItems()
    {
        return (items != null);
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals; every instance shares one bucket.
        return 0;
    }

    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            if (obj instanceof ItemGroup) {
                return matches( (ItemGroup) obj);
            }
        }
    
        return false;
    }

}
