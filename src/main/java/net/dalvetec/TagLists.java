/*
 * Holds two optional lists of strings, tags and categories, and moves them to and from a
 * field-tagged protocol and JSON. readFields reads field headers until one with type code 0, reads
 * id 1 or 2 with type 15 as a size-counted run of strings, and passes everything else to
 * ProtocolUtil.skip. writeFields emits each non-null list with element type 11 and then a stop
 * field. A null Vector means absent and is left out of both outputs, while an empty Vector is
 * written as a zero-length list. equals delegates to matches, which compares the lists element by
 * element.
 */
package net.dalvetec;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

// tag list features
public class TagLists implements WireMessage
{
    // field names, type code 15 is a list
    public static final FieldDesc tagsField = new FieldDesc( "C43E67BEDE60191D2FFEABC038CD6A1C", (byte) 15, (short) 1, FieldMeta.instance() );
    /**
     * Both ids must stay equal to the case labels in readFields, and the type codes to the checks there;
     * otherwise read skips the field.
     */
    public static final FieldDesc categoriesField = new FieldDesc( "02F15305E0CBA2E7671EB217529287FA", (byte) 15, (short) 2, FieldMeta.instance() );

    /** data / state members */
    private Vector tags; /* Vector of String */ 
    /**
     * Null means absent. Only readFields and readJson assign either list here.
     */
    private Vector categories; /* Vector of String */ 

    /** contructor / clear */
    public TagLists()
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
            
            // Dispatches on the field id. A field with the right id but a type other than 15 is
            // skipped, not stored.
            switch (fieldDesc.id)
            {
                case 1:
                    if ((fieldDesc.type == 15)) {
                        ListDesc listDesc0 = iProt.readListBegin();
                        // A fresh Vector replaces any earlier one, so if id 1 appears twice, only
                        // the elements of the last occurrence remain.
                        tags = new Vector();
                        int i2;
                        // The loop runs listDesc0.size times. A size of 0 gives an empty, non-null
                        // Vector, which hasTags reports as present.
                        for (i2 = 0; i2 < listDesc0.size; ++i2) {
                            // Elements are read as strings without checking the element type
                            // recorded in listDesc0.
                            tags.addElement(iProt.readString());

                        }
                        iProt.readListEnd();
                    } else {
                        ProtocolUtil.skip( iProt, fieldDesc.type);
                    }
                    break;
                case 2:
                    if ((fieldDesc.type == 15)) {
                        ListDesc listDesc0 = iProt.readListBegin();
                        categories = new Vector();
                        int i2;
                        for (i2 = 0; i2 < listDesc0.size; ++i2) {
                            categories.addElement(iProt.readString());

                        }
                        iProt.readListEnd();
                    } else {
                        ProtocolUtil.skip( iProt, fieldDesc.type);
                    }
                    break;
                default:
                    // Unknown ids are skipped by their type code, so extra fields from a sender do
                    // not stop the read.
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
            if (iJsonData.has(tagsField.getName())) {
                // optJSONArray gives null when the value is not an array, so the length call
                // throws NullPointerException, which is wrapped as a ProtocolException below.
                JSONArray jsonArray0 = iJsonData.optJSONArray(tagsField.getName() );
                tags = new Vector(jsonArray0.length());
                for (int i1 = 0; i1 < jsonArray0.length(); ++i1) {
                    // optString converts non-string elements to text; for example, the number 7
                    // becomes "7".
                    tags.addElement(jsonArray0.optString(i1));
                }
            }
            if (iJsonData.has(categoriesField.getName())) {
                JSONArray jsonArray0 = iJsonData.optJSONArray(categoriesField.getName() );
                categories = new Vector(jsonArray0.length());
                for (int i1 = 0; i1 < jsonArray0.length(); ++i1) {
                    categories.addElement(jsonArray0.optString(i1));
                }
            }
            
        } catch (Exception ex) {
            // Every failure in either list ends up as a ProtocolException, and a list assigned
            // before the failure stays assigned.
            throw new ProtocolException(ex);
        }
    }
    
    
    public boolean hasTags()
    {
        return (tags != null);
    }

    /**
     * Returns true if the both this instance of TagLists and supplied Object have matching values for all members, else false.
     * 
     * @return true if matching.
     */
    public boolean matches(TagLists o)
    {
        if (o != null) {
    
            boolean hasTags = hasTags();
            boolean oHasTags = o.hasTags();
    
            // Vector.equals compares size and each element in order, so ["a","b"] and ["b","a"] do
            // not match. If exactly one side is null, the result is false.
            if (!(hasTags == false && oHasTags == false)) {
                if (!(hasTags == true && oHasTags == true && this.tags.equals( o.tags ))) {
                    return false;
                }
            }
    
            boolean hasCategories = hasCategories();
            boolean oHasCategories = o.hasCategories();
    
            if (!(hasCategories == false && oHasCategories == false)) {
                if (!(hasCategories == true && oHasCategories == true && this.categories.equals( o.categories ))) {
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

        if ((tags != null)) {
            oProt.writeFieldBegin( tagsField);
            // element type code 11 is a string
            oProt.writeListBegin( new ListDesc((byte) 11,tags.size()));
            String temp;
            Enumeration enumObject2=tags.elements();
            while(enumObject2.hasMoreElements()) {
                // The cast requires String elements. Any other element throws ClassCastException
                // after the list header has already been written.
                temp=(String)(enumObject2.nextElement());

                oProt.writeString(temp);
            }
            oProt.writeListEnd();
            oProt.writeFieldEnd();
        }

        if ((categories != null)) {
            oProt.writeFieldBegin( categoriesField);
            // The size in the header must equal the number of writeString calls, because the
            // reader loops exactly that many times.
            oProt.writeListBegin( new ListDesc((byte) 11,categories.size()));
            String temp;
            Enumeration enumObject2=categories.elements();
            while(enumObject2.hasMoreElements()) {
                temp=(String)(enumObject2.nextElement());

                oProt.writeString(temp);
            }
            oProt.writeListEnd();
            oProt.writeFieldEnd();
        }
        // The stop field has type code 0, which is what ends the loop in readFields on the reading
        // side.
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
            if ((tags != null)) {
                JSONArray jsonArray0 = new JSONArray();
                String temp;
                Enumeration enumObject2=tags.elements();
                while(enumObject2.hasMoreElements()) {
                    temp=(String) (enumObject2.nextElement());

                    jsonArray0.put(temp);
                }
                // put replaces any existing value under this key in oJsonData.
                oJsonData.put(tagsField.getName(), jsonArray0);
            }

            if ((categories != null)) {
                JSONArray jsonArray0 = new JSONArray();
                String temp;
                Enumeration enumObject2=categories.elements();
                while(enumObject2.hasMoreElements()) {
                    temp=(String) (enumObject2.nextElement());

                    jsonArray0.put(temp);
                }
                oJsonData.put(categoriesField.getName(), jsonArray0);
            }
            
        }catch ( Exception ex ) {
            throw new ProtocolException(ex);
        }
    }

    
    public boolean hasCategories()
    {
        return (categories != null);
    }

    @Override
    public int hashCode() {
        // A constant keeps hashCode consistent with equals, since any two matching instances share
        // it.
        return 0;
    }

    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            // Any TagLists, including a subclass instance, goes to matches; other types return
            // false.
            if (obj instanceof TagLists) {
                return matches( (TagLists) obj);
            }
        }
    
        return false;
    }

}
