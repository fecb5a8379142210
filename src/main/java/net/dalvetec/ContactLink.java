/*
 * Carries four optional strings (label, url, target, title) and converts them to and from org.json
 * objects and a field-tagged Protocol stream. Each member is null until set, and null marks
 * absence everywhere: the has methods, isEqualTo, writeJson and writeFields all test it, so a
 * member never set is left out of both outputs. readFields matches fields by the numeric ids 1, 2,
 * 10 and 20, while readJson and writeJson key on each FieldDesc's getName, so both formats share
 * one set of field descriptors.
 */
package net.dalvetec;

import org.json.JSONObject;

public class ContactLink implements WireMessage {
  private static final StructDesc STRUCT_DESC = new StructDesc("");
  
  // Type codes: 0 ends the struct, 11 is a string.
  public static final FieldDesc LABEL_FIELD = new FieldDesc("46C261618942046B44BB47773C6D694C",
        (byte)11, (short)1, FieldMeta.instance());
  /**
   * Field id 1; an empty string is a set value distinct from null, so it is still written.
   */
  private String label;
  
  public static final FieldDesc URL_FIELD = new FieldDesc("98285FA9A712307F215AF9684D984B48",
        (byte)11, (short)2, FieldMeta.instance());
  /**
   * Field id 2, read from the stream only when typed as a string.
   */
  private String url;
  
  public static final FieldDesc TARGET_FIELD = new FieldDesc("B03BE7689CB3F0A2031CBE800EE09CA8",
        (byte)11, (short)10, FieldMeta.instance());
  /**
   * Field id 10; ids 3 to 9 have no member here, so stream fields with those ids are skipped when
   * read.
   */
  private String target;
  
  public static final FieldDesc TITLE_FIELD = new FieldDesc("C114AB50D79373FAB47CCCCA73C11C4D",
        (byte)11, (short)20, FieldMeta.instance());
  /**
   * Field id 20, the last member compared in isEqualTo and the last written.
   */
  private String title;
  
  public boolean hasLabel() {
    return label != null;
  }
  
  public boolean hasUrl() {
    return url != null;
  }
  
  public boolean hasTarget() {
    return target != null;
  }
  
  public boolean hasTitle() {
    return title != null;
  }
  
  public ContactLink() {
    
  }
  
  public String getLabel() {
    return label;
  }
  
  /**
   * Accepts null, which clears the member so it drops out of both writers.
   */
  public void setLabel(String label) {
    this.label = label;
  }
  
  public String getUrl() {
    return url;
  }
  
  public void setUrl(String url) {
    this.url = url;
  }
  
  public String getTarget() {
    return target;
  }
  
  public void setTarget(String target) {
    this.target = target;
  }
  
  public String getTitle() {
    return title;
  }
  
  public void setTitle(String title) {
    this.title = title;
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj != null && obj instanceof ContactLink) {
      return isEqualTo((ContactLink)obj);
    }
    return false;
  }
  
  /**
   * Checks label, url, target and title in that order and returns false at the first mismatch. Two
   * instances with every member null are equal; one with label "" and one with label null are not,
   * because presence differs. Strings compare with String.equals, so case matters.
   */
  public boolean isEqualTo(ContactLink thatInstance) {
    if (thatInstance == null)
      return false;
    
    boolean isLabelEqual = false;
    boolean leftHasLabel = hasLabel();
    boolean rightHasLabel = thatInstance.hasLabel();
    
    // The left string is dereferenced only once both sides are known present, so a null member
    // never reaches equals.
    if ((leftHasLabel == false && rightHasLabel == false) || 
        (leftHasLabel == true && rightHasLabel == true && 
        this.label.equals(thatInstance.label)))
      isLabelEqual = true;
    
    if (isLabelEqual == false)
      return false;
      
    boolean isUrlEqual = false;
    boolean leftHasUrl = hasUrl();
    boolean rightHasUrl = thatInstance.hasUrl();
    
    if ((leftHasUrl == false && rightHasUrl == false) || 
        (leftHasUrl == true && rightHasUrl == true && 
        this.url.equals(thatInstance.url)))
      isUrlEqual = true;
    
    if (isUrlEqual == false)
      return false;
      
    boolean isTargetEqual = false;
    boolean leftHasTarget = hasTarget();
    boolean rightHasTarget = thatInstance.hasTarget();
    
    if ((leftHasTarget == false && rightHasTarget == false) || 
        (leftHasTarget == true && rightHasTarget == true && 
        this.target.equals(thatInstance.target)))
      isTargetEqual = true;
    
    if (isTargetEqual == false)
      return false;
      
    boolean isTitleEqual = false;
    boolean leftHasTitle = hasTitle();
    boolean rightHasTitle = thatInstance.hasTitle();
    
    if ((leftHasTitle == false && rightHasTitle == false) || 
        (leftHasTitle == true && rightHasTitle == true && 
        this.title.equals(thatInstance.title)))
      isTitleEqual = true;
    
    if (isTitleEqual == false)
      return false;
    
    return true;
  }
  
  @Override
  public int hashCode() {
    // Constant for all instances, so it agrees with isEqualTo regardless of which strings are set.
    return 0;
  }
  
  @Override
  public void readJson(JSONObject data) throws ProtocolException {
    validate();
    
    try {
      // A key must be present for its member to change; absent keys keep what the instance already
      // held, and optString turns a non-string value such as 5 into its text "5".
      if (data.has(LABEL_FIELD.getName())) {
        this.label = data.optString(LABEL_FIELD.getName());
      }
      if (data.has(URL_FIELD.getName())) {
        this.url = data.optString(URL_FIELD.getName());
      }
      if (data.has(TARGET_FIELD.getName())) {
        this.target = data.optString(TARGET_FIELD.getName());
      }
      if (data.has(TITLE_FIELD.getName())) {
        this.title = data.optString(TITLE_FIELD.getName());
      }
    }
    catch (Exception e) {
      // Errors from org.json, including a null data object, come back as a ProtocolException.
      throw new ProtocolException(e);
    }
  }
  
  @Override
  public void readFields(Protocol iprot) throws ProtocolException {
    iprot.readStructBegin();
    
    while (true) {
      // Loops until the type-0 field; fields may arrive in any order, and a repeated id keeps the
      // last value read.
      FieldDesc field = iprot.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
        case 1: {
          // A field 1 whose type is not 11 goes to ProtocolUtil.skip and leaves label as it was;
          // ids 2, 10 and 20 follow the same rule.
          if (field.type == 11) {
            this.label = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        case 2: {
          if (field.type == 11) {
            this.url = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        case 10: {
          if (field.type == 11) {
            this.target = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        case 20: {
          if (field.type == 11) {
            this.title = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        // Unknown ids, for example 3, go to ProtocolUtil.skip with their type code.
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
      // Null members are left out rather than written as JSON null, so readJson on the result
      // leaves those members unchanged in the reader.
      if (label != null) {
        data.put(LABEL_FIELD.getName(), this.label);
      }
      
      if (this.url != null) {
        data.put(URL_FIELD.getName(), this.url);
      }
      
      if (this.target != null) {
        data.put(TARGET_FIELD.getName(), this.target);
      }
      
      if (title != null) {
        data.put(TITLE_FIELD.getName(), this.title);
      }
    }
    catch (Exception e) {
      throw new ProtocolException(e);
    }
  }
  
  @Override
  public void writeFields(Protocol oprot) throws ProtocolException {
    validate();
    
    // Fields go out in ascending id order 1, 2, 10, 20, each only when non-null; an instance with
    // nothing set writes just the struct begin, the stop field and the struct end.
    oprot.writeStructBegin(STRUCT_DESC);
    
    if (this.label != null) {
      oprot.writeFieldBegin(LABEL_FIELD);
      oprot.writeString(this.label);
      oprot.writeFieldEnd();
    }
    
    if (this.url != null) {
      oprot.writeFieldBegin(URL_FIELD);
      oprot.writeString(this.url);
      oprot.writeFieldEnd();
    }
    
    if (this.target != null) {
      oprot.writeFieldBegin(TARGET_FIELD);
      oprot.writeString(this.target);
      oprot.writeFieldEnd();
    }
    
    if (this.title != null) {
      oprot.writeFieldBegin(TITLE_FIELD);
      oprot.writeString(this.title);
      oprot.writeFieldEnd();
    }
    
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
