/*
 * Carries eleven optional profile strings and converts them to and from org.json objects and a
 * field-tagged Protocol stream. Each string is null until set, and null means absent everywhere:
 * the has methods, isEqualTo and both writers test it, so unset members never appear in output.
 * readFields dispatches on the numeric ids 1 to 4, 10, 12, 13, 15, 17, 18 and 20, all of string
 * type 11, while readJson and writeJson key on each FieldDesc's getName. There are setters for
 * every member except name, and no getters, so values leave an instance only through the two
 * writers or through equality.
 */
package net.dalvetec;

import org.json.JSONObject;

public class UserProfile implements WireMessage {
  private static final StructDesc STRUCT_DESC = new StructDesc("");
  
  // Type codes: 0 ends the struct, 11 is a string.
  public static final FieldDesc USER_ID_FIELD = new FieldDesc("C8F74E0C39ABC9B6848AA4E523E17CA4",
        (byte)11, (short)1, FieldMeta.instance());
  /**
   * Field id 1, the first written and the first compared.
   */
  private String userId;
  
  public static final FieldDesc NAME_FIELD = new FieldDesc("03B6BF2254501CF1FF74FA99D30746CB",
        (byte)11, (short)2, FieldMeta.instance());
  /**
   * Field id 2; with no setter, it gets a value only from readJson or readFields.
   */
  private String name;
  
  public static final FieldDesc EMAIL_FIELD = new FieldDesc("AF87FE8E09245672C52723E41460C457",
        (byte)11, (short)3, FieldMeta.instance());
  /**
   * Field id 3, typed 11 like every member of this class.
   */
  private String email;
  
  public static final FieldDesc PHONE_FIELD = new FieldDesc("9131067F5D54E4F651266FB933C0DE15",
        (byte)11, (short)4, FieldMeta.instance());
  /**
   * Field id 4; held as a string, so leading zeros and plus signs pass through unchanged.
   */
  private String phone;
  
  public static final FieldDesc ADDRESS_FIELD = new FieldDesc("C114AB50D79373FAB47CCCCA73C11C4D",
        (byte)11, (short)10, FieldMeta.instance());
  /**
   * Field id 10; ids 5 to 9 belong to no member here, so stream fields with those ids are skipped
   * on read.
   */
  private String address;
  
  public static final FieldDesc CITY_FIELD = new FieldDesc("372916A7B079E6107030F68BDE3EDE48",
        (byte)11, (short)12, FieldMeta.instance());
  /**
   * Field id 12; id 11 has no member here.
   */
  private String city;
  
  public static final FieldDesc COUNTRY_FIELD = new FieldDesc("3F92EB91C8620F17AC7E387771F4D43B",
        (byte)11, (short)13, FieldMeta.instance());
  /**
   * Field id 13, between city and zip in both id order and write order.
   */
  private String country;
  
  public static final FieldDesc ZIP_FIELD = new FieldDesc("59358FB92AAD460FC7D38C535683D7E0",
        (byte)11, (short)15, FieldMeta.instance());
  /**
   * Field id 15; id 14 has no member here.
   */
  private String zip;
  
  public static final FieldDesc AVATAR_FIELD = new FieldDesc("6756FEB4662E921B49299069F3CE5ACB",
        (byte)11, (short)17, FieldMeta.instance());
  /**
   * Field id 17; id 16 has no member here.
   */
  private String avatar;
  
  public static final FieldDesc WEBSITE_FIELD = new FieldDesc("AAD52E858395E3F1FF1062A95123D439",
        (byte)11, (short)18, FieldMeta.instance());
  /**
   * Field id 18, written right after avatar.
   */
  private String website;
  
  public static final FieldDesc BIO_FIELD = new FieldDesc("49C19088FE568FDD75045AAA045F4DEF",
        (byte)11, (short)20, FieldMeta.instance());
  /**
   * Field id 20, the highest id and the last member written before the stop field.
   */
  private String bio;
  
  /**
   * An empty string counts as present; only null reads as absent, and the other has methods follow
   * the same rule.
   */
  public boolean hasUserId() {
    return userId != null;
  }
  
  public boolean hasName() {
    return name != null;
  }
  
  public boolean hasEmail() {
    return email != null;
  }
  
  public boolean hasPhone() {
    return phone != null;
  }
  
  public boolean hasAddress() {
    return address != null;
  }
  
  public boolean hasCity() {
    return city != null;
  }
  
  public boolean hasCountry() {
    return country != null;
  }
  
  public boolean hasZip() {
    return zip != null;
  }
  
  public boolean hasAvatar() {
    return avatar != null;
  }
  
  public boolean hasWebsite() {
    return website != null;
  }
  
  public boolean hasBio() {
    return bio != null;
  }
  
  public UserProfile() {
    
  }
  
  /**
   * Passing null clears the member, which then drops out of both writers and counts as absent in
   * isEqualTo.
   */
  public void setUserId(String userId) {
    this.userId = userId;
  }
  
  public void setEmail(String email) {
    this.email = email;
  }
  
  public void setPhone(String phone) {
    this.phone = phone;
  }
  
  public void setAddress(String address) {
    this.address = address;
  }
  
  public void setCity(String city) {
    this.city = city;
  }
  
  public void setCountry(String country) {
    this.country = country;
  }
  
  public void setZip(String zip) {
    this.zip = zip;
  }
  
  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }
  
  public void setWebsite(String website) {
    this.website = website;
  }
  
  public void setBio(String bio) {
    this.bio = bio;
  }
  
  @Override
  public boolean equals(Object obj) {
    if (obj != null && obj instanceof UserProfile) {
      return isEqualTo((UserProfile)obj);
    }
    return false;
  }
  
  /**
   * Walks the eleven members in id order and returns false at the first mismatch. For each member,
   * both absent counts as equal, both present compares with String.equals, and one present alone
   * is a mismatch; for example, city "X" against city null makes the result false even when the
   * other ten members match. Empty and null therefore differ: email "" never equals an unset
   * email.
   */
  public boolean isEqualTo(UserProfile thatInstance) {
    if (thatInstance == null)
      return false;
    
    boolean isUserIdEqual = false;
    boolean leftHasUserId = hasUserId();
    boolean rightHasUserId = thatInstance.hasUserId();
    
    // The left value is dereferenced only once both sides are known present, so a null member
    // never reaches equals.
    if ((leftHasUserId == false && rightHasUserId == false) || 
        (leftHasUserId == true && rightHasUserId == true && 
        this.userId.equals(thatInstance.userId)))
      isUserIdEqual = true;
    
    if (isUserIdEqual == false)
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
      
    boolean isEmailEqual = false;
    boolean leftHasEmail = hasEmail();
    boolean rightHasEmail = thatInstance.hasEmail();
    
    if ((leftHasEmail == false && rightHasEmail == false) || 
        (leftHasEmail == true && rightHasEmail == true && 
        this.email.equals(thatInstance.email)))
      isEmailEqual = true;
    
    if (isEmailEqual == false)
      return false;
      
    boolean isPhoneEqual = false;
    boolean leftHasPhone = hasPhone();
    boolean rightHasPhone = thatInstance.hasPhone();
    
    if ((leftHasPhone == false && rightHasPhone == false) || 
        (leftHasPhone == true && rightHasPhone == true && 
        this.phone.equals(thatInstance.phone)))
      isPhoneEqual = true;
    
    if (isPhoneEqual == false)
      return false;
      
    boolean isAddressEqual = false;
    boolean leftHasAddress = hasAddress();
    boolean rightHasAddress = thatInstance.hasAddress();
    
    if ((leftHasAddress == false && rightHasAddress == false) || 
        (leftHasAddress == true && rightHasAddress == true && 
        this.address.equals(thatInstance.address)))
      isAddressEqual = true;
    
    if (isAddressEqual == false)
      return false;
      
    boolean isCityEqual = false;
    boolean leftHasCity = hasCity();
    boolean rightHasCity = thatInstance.hasCity();
    
    if ((leftHasCity == false && rightHasCity == false) || 
        (leftHasCity == true && rightHasCity == true && 
        this.city.equals(thatInstance.city)))
      isCityEqual = true;
    
    if (isCityEqual == false)
      return false;
      
    boolean isCountryEqual = false;
    boolean leftHasCountry = hasCountry();
    boolean rightHasCountry = thatInstance.hasCountry();
    
    if ((leftHasCountry == false && rightHasCountry == false) || 
        (leftHasCountry == true && rightHasCountry == true && 
        this.country.equals(thatInstance.country)))
      isCountryEqual = true;
    
    if (isCountryEqual == false)
      return false;
      
    boolean isZipEqual = false;
    boolean leftHasZip = hasZip();
    boolean rightHasZip = thatInstance.hasZip();
    
    if ((leftHasZip == false && rightHasZip == false) || 
        (leftHasZip == true && rightHasZip == true && 
        this.zip.equals(thatInstance.zip)))
      isZipEqual = true;
    
    if (isZipEqual == false)
      return false;
      
    boolean isAvatarEqual = false;
    boolean leftHasAvatar = hasAvatar();
    boolean rightHasAvatar = thatInstance.hasAvatar();
    
    if ((leftHasAvatar == false && rightHasAvatar == false) || 
        (leftHasAvatar == true && rightHasAvatar == true && 
        this.avatar.equals(thatInstance.avatar)))
      isAvatarEqual = true;
    
    if (isAvatarEqual == false)
      return false;
      
    boolean isWebsiteEqual = false;
    boolean leftHasWebsite = hasWebsite();
    boolean rightHasWebsite = thatInstance.hasWebsite();
    
    if ((leftHasWebsite == false && rightHasWebsite == false) || 
        (leftHasWebsite == true && rightHasWebsite == true && 
        this.website.equals(thatInstance.website)))
      isWebsiteEqual = true;
    
    if (isWebsiteEqual == false)
      return false;
      
    boolean isBioEqual = false;
    boolean leftHasBio = hasBio();
    boolean rightHasBio = thatInstance.hasBio();
    
    if ((leftHasBio == false && rightHasBio == false) || 
        (leftHasBio == true && rightHasBio == true && 
        this.bio.equals(thatInstance.bio)))
      isBioEqual = true;
    
    if (isBioEqual == false)
      return false;
    
    return true;
  }
  
  @Override
  public int hashCode() {
    // Same value for every instance, which keeps it consistent with isEqualTo whichever members
    // are set.
    return 0;
  }
  
  @Override
  public void readJson(JSONObject data) throws ProtocolException {
    validate();
    
    try {
      // Only keys present in data change a member; missing keys keep the current values, so
      // reading two partial objects in turn merges them, with the later one winning on shared
      // keys.
      if (data.has(USER_ID_FIELD.getName())) {
        this.userId = data.optString(USER_ID_FIELD.getName());
      }
      if (data.has(NAME_FIELD.getName())) {
        this.name = data.optString(NAME_FIELD.getName());
      }
      if (data.has(EMAIL_FIELD.getName())) {
        this.email = data.optString(EMAIL_FIELD.getName());
      }
      if (data.has(PHONE_FIELD.getName())) {
        this.phone = data.optString(PHONE_FIELD.getName());
      }
      if (data.has(ADDRESS_FIELD.getName())) {
        this.address = data.optString(ADDRESS_FIELD.getName());
      }
      if (data.has(CITY_FIELD.getName())) {
        this.city = data.optString(CITY_FIELD.getName());
      }
      if (data.has(COUNTRY_FIELD.getName())) {
        this.country = data.optString(COUNTRY_FIELD.getName());
      }
      if (data.has(ZIP_FIELD.getName())) {
        this.zip = data.optString(ZIP_FIELD.getName());
      }
      if (data.has(AVATAR_FIELD.getName())) {
        this.avatar = data.optString(AVATAR_FIELD.getName());
      }
      if (data.has(WEBSITE_FIELD.getName())) {
        this.website = data.optString(WEBSITE_FIELD.getName());
      }
      if (data.has(BIO_FIELD.getName())) {
        this.bio = data.optString(BIO_FIELD.getName());
      }
    }
    catch (Exception e) {
      // A null data object or any org.json error surfaces as a ProtocolException.
      throw new ProtocolException(e);
    }
  }
  
  @Override
  public void readFields(Protocol iprot) throws ProtocolException {
    iprot.readStructBegin();
    
    while (true) {
      // Runs until a type-0 field ends the struct; fields can come in any order, and a repeated id
      // keeps the last value read.
      FieldDesc field = iprot.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
        case 1: {
          // A field 1 with a type other than 11 goes to ProtocolUtil.skip and leaves userId
          // unchanged; every later case follows the same rule for its own member.
          if (field.type == 11) {
            this.userId = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        case 2: {
          if (field.type == 11) {
            this.name = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        case 3: {
          if (field.type == 11) {
            this.email = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        case 4: {
          if (field.type == 11) {
            this.phone = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        case 10: {
          // Ids jump from 4 to 10, so a field with id 7 falls through to the default branch.
          if (field.type == 11) {
            this.address = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        case 12: {
          if (field.type == 11) {
            this.city = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        case 13: {
          if (field.type == 11) {
            this.country = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        // Field 15 fills zip; a value arriving as field 14 reaches the default branch instead and
        // never lands in a member.
        case 15: {
          if (field.type == 11) {
            this.zip = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        case 17: {
          if (field.type == 11) {
            this.avatar = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        case 18: {
          if (field.type == 11) {
            this.website = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        case 20: {
          if (field.type == 11) {
            this.bio = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
        }
        
        // Unknown ids are handed to ProtocolUtil.skip together with their type code.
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
      // Each member goes under the same getName key that readJson looks up, and only when
      // non-null, so absent members add no key at all.
      if (this.userId != null) {
        data.put(USER_ID_FIELD.getName(), this.userId);
      }
      
      if (name != null) {
        data.put(NAME_FIELD.getName(), this.name);
      }
      
      if (this.email != null) {
        data.put(EMAIL_FIELD.getName(), this.email);
      }
      
      if (phone != null) {
        data.put(PHONE_FIELD.getName(), this.phone);
      }
      
      if (this.address != null) {
        data.put(ADDRESS_FIELD.getName(), this.address);
      }
      
      if (city != null) {
        data.put(CITY_FIELD.getName(), this.city);
      }
      
      if (country != null) {
        data.put(COUNTRY_FIELD.getName(), this.country);
      }
      
      if (this.zip != null) {
        data.put(ZIP_FIELD.getName(), this.zip);
      }
      
      if (this.avatar != null) {
        data.put(AVATAR_FIELD.getName(), this.avatar);
      }
      
      if (website != null) {
        data.put(WEBSITE_FIELD.getName(), this.website);
      }
      
      if (bio != null) {
        data.put(BIO_FIELD.getName(), this.bio);
      }
    }
    catch (Exception e) {
      throw new ProtocolException(e);
    }
  }
  
  @Override
  public void writeFields(Protocol oprot) throws ProtocolException {
    validate();
    
    // Emits the non-null members in ascending id order, then the stop field; with only userId and
    // bio set, the output is field 1, field 20, stop.
    oprot.writeStructBegin(STRUCT_DESC);
    
    if (this.userId != null) {
      oprot.writeFieldBegin(USER_ID_FIELD);
      oprot.writeString(this.userId);
      oprot.writeFieldEnd();
    }
    
    if (this.name != null) {
      oprot.writeFieldBegin(NAME_FIELD);
      oprot.writeString(this.name);
      oprot.writeFieldEnd();
    }
    
    if (this.email != null) {
      oprot.writeFieldBegin(EMAIL_FIELD);
      oprot.writeString(this.email);
      oprot.writeFieldEnd();
    }
    
    if (this.phone != null) {
      oprot.writeFieldBegin(PHONE_FIELD);
      oprot.writeString(this.phone);
      oprot.writeFieldEnd();
    }
    
    if (this.address != null) {
      oprot.writeFieldBegin(ADDRESS_FIELD);
      oprot.writeString(this.address);
      oprot.writeFieldEnd();
    }
    
    if (this.city != null) {
      oprot.writeFieldBegin(CITY_FIELD);
      oprot.writeString(this.city);
      oprot.writeFieldEnd();
    }
    
    if (this.country != null) {
      oprot.writeFieldBegin(COUNTRY_FIELD);
      oprot.writeString(this.country);
      oprot.writeFieldEnd();
    }
    
    if (this.zip != null) {
      oprot.writeFieldBegin(ZIP_FIELD);
      oprot.writeString(this.zip);
      oprot.writeFieldEnd();
    }
    
    if (this.avatar != null) {
      oprot.writeFieldBegin(AVATAR_FIELD);
      oprot.writeString(this.avatar);
      oprot.writeFieldEnd();
    }
    
    if (this.website != null) {
      oprot.writeFieldBegin(WEBSITE_FIELD);
      oprot.writeString(this.website);
      oprot.writeFieldEnd();
    }
    
    if (this.bio != null) {
      oprot.writeFieldBegin(BIO_FIELD);
      oprot.writeString(this.bio);
      oprot.writeFieldEnd();
    }
    
    // readFields ends its loop at the type-0 field that closes this sequence.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
