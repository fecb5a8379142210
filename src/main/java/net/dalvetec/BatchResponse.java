/*
 * Holds an optional header record and an optional list of Credentials, and moves them between Java
 * objects, org.json objects and a field-tagged Protocol stream. readFields and readJson fill the
 * two members from input, and writeFields and writeJson emit only the members that are non-null,
 * so presence and absence survive a round trip. Null means "not set" throughout: the has methods,
 * isEqualTo and both writers test for null, not for emptiness. Items sit in a raw Vector and are
 * cast to Credentials when written, so every element placed there must be one.
 */
package net.dalvetec;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class BatchResponse implements WireMessage {
  /**
   * Shared by every instance and handed to writeStructBegin each time writeFields runs.
   */
  private static final StructDesc STRUCT_DESC = new StructDesc("");
  
  // Type codes: 0 ends the struct, 12 is a struct, 15 a list.
  public static final FieldDesc HEADER_FIELD = new FieldDesc("B67ED3D2B436D98B18062D2FDA77F4CE",
        (byte)12, (short)1, FieldMeta.instance());
  /**
   * Field id 1 on the wire, typed as a struct by HEADER_FIELD; stays null when the input carried
   * no such field and nothing was set.
   */
  private WireRecord header;
  
  /**
   * Declares field id 10 as a list; the key from getName is also the JSON key that readJson and
   * writeJson use for the same member.
   */
  public static final FieldDesc ITEMS_FIELD = new FieldDesc("6D0903C8FD002798867A2216D5F667A1",
        (byte)15, (short)10, FieldMeta.instance());
  /**
   * Null and an empty Vector differ: an empty one is still written, as a list of length zero,
   * while null is left out.
   */
  private Vector items;
  
  public boolean hasHeader() {
    return header != null;
  }
  
  public boolean hasItems() {
    return items != null;
  }
  
  public BatchResponse() {
    
  }
  
  public void setHeader(WireRecord header) {
    this.header = header;
  }
  
  /**
   * Keeps the caller's Vector itself, so later changes the caller makes to it show up in what this
   * object writes.
   */
  public void setItems(Vector items) {
    this.items = items;
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj != null && obj instanceof BatchResponse) {
      return isEqualTo((BatchResponse)obj);
    }
    return false;
  }
  
  /**
   * Compares member by member and stops at the first difference; a member matches when both sides
   * lack it or both hold equal values. Items go through Vector.equals, which compares elements
   * pairwise in order, so the same Credentials in another order make the result false.
   */
  public boolean isEqualTo(BatchResponse thatInstance) {
    if (thatInstance == null)
      return false;
    
    boolean isHeaderEqual = false;
    boolean leftHasHeader = hasHeader();
    boolean rightHasHeader = thatInstance.hasHeader();
    
    if ((leftHasHeader == false && rightHasHeader == false) || 
        (leftHasHeader == true && rightHasHeader == true && 
        this.header.isEqualTo(thatInstance.header)))
      isHeaderEqual = true;
    
    if (isHeaderEqual == false)
      return false;
      
    boolean isItemsEqual = false;
    boolean leftHasItems = hasItems();
    boolean rightHasItems = thatInstance.hasItems();
    
    if ((leftHasItems == false && rightHasItems == false) || 
        (leftHasItems == true && rightHasItems == true && 
        this.items.equals(thatInstance.items)))
      isItemsEqual = true;
    
    if (isItemsEqual == false)
      return false;
    
    return true;
  }
  
  @Override
  public int hashCode() {
    // Gives every instance the same value, which stays consistent with isEqualTo whatever members
    // are set.
    return 0;
  }
  
  @Override
  public void readJson(JSONObject data) throws ProtocolException {
    validate();
    
    try {
      // Keys absent from data leave the member untouched, so reading into a used instance keeps
      // its earlier values for them.
      if (data.has(HEADER_FIELD.getName())) {
        this.header = new WireRecord();
        this.header.readJson(data.optJSONObject(HEADER_FIELD.getName()));
      }
      if (data.has(ITEMS_FIELD.getName())) {
        // If the value under this key is not a JSON array, optJSONArray gives null and the length
        // call below fails; the catch turns that into a ProtocolException.
        JSONArray jsonItemsArray = data.optJSONArray(ITEMS_FIELD.getName());
        this.items = new Vector(jsonItemsArray.length());
        
        for (int i = 0; i < jsonItemsArray.length(); i++) {
          
          // A non-object entry reaches Credentials.readJson as null, and its failure comes back
          // wrapped in a ProtocolException.
          Credentials itemsEntry = new Credentials();
          itemsEntry.readJson(jsonItemsArray.optJSONObject(i));
          this.items.addElement(itemsEntry);
        }
      }
    }
    catch (Exception e) {
      // Any failure while reading, including a ProtocolException from a nested readJson, is
      // wrapped so callers see one exception type.
      throw new ProtocolException(e);
    }
  }
  
  @Override
  public void readFields(Protocol iprot) throws ProtocolException {
    iprot.readStructBegin();
    
    while (true) {
      // Fields may arrive in any order until one of type 0; a repeated id overwrites the value
      // read earlier.
      FieldDesc field = iprot.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
        case 1: {
          // Only a struct-typed field 1 becomes the header; any other type under that id is handed
          // to ProtocolUtil.skip instead.
          if (field.type == 12) {
              this.header = new WireRecord();
              this.header.readFields(iprot);
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        case 10: {
          if (field.type == 15) {
            ListDesc list = iprot.readListBegin();
            // A negative size from the stream makes this Vector constructor throw
            // IllegalArgumentException.
            this.items = new Vector(list.size);
            for (int i = 0; i < list.size; i++) {
              
              Credentials itemsEntry = new Credentials();
              itemsEntry.readFields(iprot);
              this.items.addElement(itemsEntry);
            }
            iprot.readListEnd();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        // Ids this class does not map, such as 5, are handed to ProtocolUtil.skip with their type.
        default: {
          ProtocolUtil.skip(iprot, field.type);
        }
        
        break;
      }
      
      iprot.readFieldEnd();
    }
    
    iprot.readStructEnd();
    
    validate();
  }
  
  public void validate() {
    
  }
  
  @Override
  public void writeJson(JSONObject data) throws ProtocolException {
    validate();
    
    try {
      // The header writes into a fresh JSONObject that is then stored under its key, so data gets
      // a nested object rather than the header's keys mixed in.
      if (this.header != null) {
        JSONObject headerHeaderJSON = new JSONObject();
        this.header.writeJson(headerHeaderJSON);
        data.put(HEADER_FIELD.getName(),
            headerHeaderJSON);
      }
      
      if (this.items != null) {
        JSONArray jsonItemsArray = new JSONArray();
        
        Enumeration itemsElements = this.items.elements();
        while (itemsElements.hasMoreElements()) {
          
          // Throws ClassCastException for any element that is not Credentials; the catch below
          // wraps it in a ProtocolException.
          Credentials itemsEntry = (Credentials)itemsElements.nextElement();
          JSONObject jsonItemsArrayEntry = new JSONObject();
          itemsEntry.writeJson(jsonItemsArrayEntry);
          jsonItemsArray.put(jsonItemsArrayEntry);
        }
        data.put(ITEMS_FIELD.getName(), jsonItemsArray);
      }
    }
    catch (Exception e) {
      throw new ProtocolException(e);
    }
  }
  
  @Override
  public void writeFields(Protocol oprot) throws ProtocolException {
    validate();
    
    oprot.writeStructBegin(STRUCT_DESC);
    
    if (this.header != null) {
      oprot.writeFieldBegin(HEADER_FIELD);
      this.header.writeFields(oprot);
      oprot.writeFieldEnd();
    }
    
    if (this.items != null) {
      oprot.writeFieldBegin(ITEMS_FIELD);
      // Element type 12 marks each entry as a struct; with three Credentials this writes a list
      // header of (12, 3) followed by three structs.
      oprot.writeListBegin(new ListDesc((byte)12, this.items.size()));
      
      Enumeration itemsElements = this.items.elements();
      while (itemsElements.hasMoreElements()) {
        ((Credentials)itemsElements.nextElement()).writeFields(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    
    // Closes the field sequence; readFields on the reading side stops at a field of type 0.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
