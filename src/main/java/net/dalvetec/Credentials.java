/*
 * Holds a name, token and secret string plus an expiry long, and converts them to and from
 * org.json objects and a field-tagged Protocol stream. The three strings are optional and use null
 * for absent; the long has no null state, so both writers always emit it, as 0 when it was never
 * set. A one-element flag array records whether an expiry was supplied by the four-argument
 * constructor or read from input, and setIsset lets callers change it. BatchResponse reads and
 * writes its item list as instances of this class.
 */
package net.dalvetec;

import org.json.JSONObject;

public class Credentials implements WireMessage {
  private static final StructDesc STRUCT_DESC = new StructDesc("");
  
  // Type codes: 0 ends the struct, 10 is a long, 11 a string.
  public static final FieldDesc NAME_FIELD = new FieldDesc("699CD20DD6F1923C48B7BD3138F2F9A0",
        (byte)11, (short)1, FieldMeta.instance());
  /**
   * Field id 1, written and compared first.
   */
  private String name;
  
  public static final FieldDesc TOKEN_FIELD = new FieldDesc("D02BABF267CA2A612B22FEBAA190AD1B",
        (byte)11, (short)2, FieldMeta.instance());
  private String token;
  
  public static final FieldDesc SECRET_FIELD = new FieldDesc("B2559B94A820ECCA2462B3EC07F84D58",
        (byte)11, (short)3, FieldMeta.instance());
  /**
   * Field id 3; written to both outputs whenever it is non-null.
   */
  private String secret;
  
  public static final FieldDesc EXPIRES_FIELD = new FieldDesc("4D198485EEE76BF4D00E9F50DEB84D99",
        (byte)10, (short)10, FieldMeta.instance());
  /**
   * Field id 10; defaults to 0, which isEqualTo treats as an ordinary value.
   */
  private long expiresAt;
  
  /**
   * Slot 0 is the only slot; it turns true when expiresAt comes from the four-argument
   * constructor, JSON or the stream, and within this class only setIsset(false) clears it.
   */
  private boolean[] __isset = new boolean[1];
  
  public boolean hasName() {
    return name != null;
  }
  
  public boolean hasToken() {
    return token != null;
  }
  
  public boolean hasSecret() {
    return secret != null;
  }
  
  public Credentials() {
    
  }
  
  public long getExpiresAt() {
    return expiresAt;
  }
  
  /**
   * Public, so callers can set or clear the flag; it touches slot 0 only.
   */
  public void setIsset(boolean value) {
    __isset[0] = value;
  }
  
  /**
   * Null string arguments leave the matching members absent, while the expiry is always marked
   * set, even when 0 is passed.
   */
  public Credentials(String name, String token, String secret,
      long expiresAt) {
    this();
    this.name = name;
    this.token = token;
    this.secret = secret;
    this.expiresAt = expiresAt;
    setIsset(true);
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj != null && obj instanceof Credentials) {
      return isEqualTo((Credentials)obj);
    }
    return false;
  }
  
  /**
   * Strings match when both are absent or both are equal; expiresAt is compared by value and the
   * flag plays no part, so an instance read without an expiry equals one built with expiresAt 0 if
   * the strings agree.
   */
  public boolean isEqualTo(Credentials thatInstance) {
    if (thatInstance == null)
      return false;
    
    boolean isNameEqual = false;
    boolean leftHasName = hasName();
    boolean rightHasName = thatInstance.hasName();
    
    if ((leftHasName == false && rightHasName == false) || 
        (leftHasName == true && rightHasName == true && 
        this.name.equals(thatInstance.name)))
      isNameEqual = true;
    
    if (isNameEqual == false)
      return false;
      
    boolean isTokenEqual = false;
    boolean leftHasToken = hasToken();
    boolean rightHasToken = thatInstance.hasToken();
    
    if ((leftHasToken == false && rightHasToken == false) || 
        (leftHasToken == true && rightHasToken == true && 
        this.token.equals(thatInstance.token)))
      isTokenEqual = true;
    
    if (isTokenEqual == false)
      return false;
      
    boolean isSecretEqual = false;
    boolean leftHasSecret = hasSecret();
    boolean rightHasSecret = thatInstance.hasSecret();
    
    if ((leftHasSecret == false && rightHasSecret == false) || 
        (leftHasSecret == true && rightHasSecret == true && 
        this.secret.equals(thatInstance.secret)))
      isSecretEqual = true;
    
    if (isSecretEqual == false)
      return false;
    
    boolean isExpiresAtEqual = false;
    if (this.expiresAt == thatInstance.expiresAt)
      isExpiresAtEqual = true;
    
    if (isExpiresAtEqual == false)
      return false;
    
    return true;
  }
  
  @Override
  public int hashCode() {
    // Constant for every instance, which keeps it consistent with isEqualTo.
    return 0;
  }
  
  @Override
  public void readJson(JSONObject data) throws ProtocolException {
    validate();
    
    try {
      if (data.has(NAME_FIELD.getName())) {
        this.name = data.optString(NAME_FIELD.getName());
      }
      if (data.has(TOKEN_FIELD.getName())) {
        this.token = data.optString(TOKEN_FIELD.getName());
      }
      if (data.has(SECRET_FIELD.getName())) {
        this.secret = data.optString(SECRET_FIELD.getName());
      }
      // optLong gives 0 for a value it cannot read as a number, yet the flag is still set, since
      // only the key's presence is checked.
      if (data.has(EXPIRES_FIELD.getName())) {
        this.expiresAt = data.optLong(EXPIRES_FIELD.getName());
        setIsset(true);
      }
    }
    catch (Exception e) {
      throw new ProtocolException(e);
    }
  }
  
  @Override
  public void readFields(Protocol iprot) throws ProtocolException {
    iprot.readStructBegin();
    
    while (true) {
      FieldDesc field = iprot.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
        case 1: {
          if (field.type == 11) {
            this.name = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        case 2: {
          if (field.type == 11) {
            this.token = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        case 3: {
          if (field.type == 11) {
            this.secret = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        // Only a type-10 field 10 sets expiresAt and the flag; a field 10 of another type is
        // skipped and leaves both alone.
        case 10: {
          if (field.type == 10) {
            this.expiresAt = iprot.readI64();
            setIsset(true);
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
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
  public void writeJson(JSONObject data) {
    validate();
    
    try {
      if (name != null) {
        data.put(NAME_FIELD.getName(), this.name);
      }
      
      if (this.token != null) {
        data.put(TOKEN_FIELD.getName(), this.token);
      }
      
      if (this.secret != null) {
        data.put(SECRET_FIELD.getName(), this.secret);
      }
      
      // Written even when never set, so a fresh instance yields this key with value 0, and
      // readJson on that output then sets the flag.
      data.put(EXPIRES_FIELD.getName(), this.expiresAt);
      
    }
    catch (Exception e) {
      // writeJson declares no checked exception, so sneakyThrow lets the wrapped ProtocolException
      // propagate even though the signature lists none.
      throw sneakyThrow(new ProtocolException(e));
    }
  }
  
  @Override
  public void writeFields(Protocol oprot) throws ProtocolException {
    validate();
    
    oprot.writeStructBegin(STRUCT_DESC);
    
    if (this.name != null) {
      oprot.writeFieldBegin(NAME_FIELD);
      oprot.writeString(this.name);
      oprot.writeFieldEnd();
    }
    
    if (this.token != null) {
      oprot.writeFieldBegin(TOKEN_FIELD);
      oprot.writeString(this.token);
      oprot.writeFieldEnd();
    }
    
    if (this.secret != null) {
      oprot.writeFieldBegin(SECRET_FIELD);
      oprot.writeString(this.secret);
      oprot.writeFieldEnd();
    }
    
    // Unlike the strings, field 10 has no presence test, so every struct written here carries it
    // just before the stop field.
    oprot.writeFieldBegin(EXPIRES_FIELD);
    oprot.writeI64(this.expiresAt);
    oprot.writeFieldEnd();
    
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
  
  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the Throwable is rethrown as it is; the
    // RuntimeException return type only lets callers write throw sneakyThrow(...) so the compiler
    // treats that path as ending.
    throw (T) thrown;
  }
}
