/*
 * Holds a record of 31 values (19 strings, 3 ints, 8 longs and one boolean) and converts it to and
 * from two forms: a field-by-field stream through Protocol, keyed by the numeric ids 1 to 31, and
 * a JSONObject keyed by each FieldDesc's name. The static FieldDesc constants are the schema both
 * forms share, so writeFields and readFields, and writeJson and readJson, must agree on every id,
 * type code and name. Strings mark absence with null and are left out when null, while the 12
 * primitives are always emitted. A parallel presenceFlags array records which primitives were set
 * through a setter or read from input, and equals delegates to isSameAs, which compares all 31
 * values.
 */
package net.dalvetec;

import org.json.JSONObject;

/**
 * The overridden writeFields, readFields, writeJson and readJson are the serialization entry
 * points; the public setters, has and mark methods are how callers fill or inspect the record
 * between those calls.
 */
public class SyncRecord2 implements WireMessage {
  /**
   * Treated like every other string field even though it is declared apart from them: id 10,
   * written only when non-null, and hasPath tests it for null.
   */
  private String path;
  // set-flags of the primitive fields, in field order
  private boolean presenceFlags[] = new boolean[12];
  /**
   * Passed to writeStructBegin only; readFields calls readStructBegin without checking any struct
   * name.
   */
  private static final StructDesc structDesc = new StructDesc("");
  /**
   * Type codes used in these descriptors are 11 for string, 8 for 32-bit int, 10 for 64-bit int
   * and 2 for boolean, matching the write and read calls. Ids 1 to 31 must stay in step with the
   * cases in readFields.
   */
  public static final FieldDesc nameField = new FieldDesc("A08BFADAA1B554562E272ADC4A0ED06A", (byte) 11, (short) 1, FieldMeta.instance());
  /**
   * Shares id 2 with defaultTypeField below, but only this descriptor, with type code 11, is
   * written or matched when reading.
   */
  public static final FieldDesc typeField = new FieldDesc("A58E2CAFF9DD92424E27E45D0472068F", (byte) 11, (short) 2, FieldMeta.instance());
  /**
   * Never written or read by the serializers; its name is used only as the initial value of the
   * type field.
   */
  private static final FieldDesc defaultTypeField = new FieldDesc("B7EEED1A214C8DBDEFCCB04DABE67A58", (byte) 0, (short) 2, FieldMeta.instance());
  public static final FieldDesc descriptionField = new FieldDesc("936AFDFE3ECBA3300E0B2827FAD97929", (byte) 11, (short) 3, FieldMeta.instance());
  /**
   * Descriptors with type code 8, 10 or 2 belong to primitive fields, which writeFields and
   * writeJson emit on every call whether or not a value was ever set.
   */
  public static final FieldDesc countField = new FieldDesc("43F42678FCEAEA4F1B6FFCBB660384D6", (byte) 8, (short) 4, FieldMeta.instance());
  public static final FieldDesc urlField = new FieldDesc("3F2B3828AE50A92C626B85ED94E549C9", (byte) 11, (short) 5, FieldMeta.instance());
  public static final FieldDesc createdAtField = new FieldDesc("8E36CA49B547405848644CD9F4B87281", (byte) 10, (short) 6, FieldMeta.instance());
  public static final FieldDesc updatedAtField = new FieldDesc("8A2B1E0EB913501A840A2E53B7FCAABB", (byte) 10, (short) 7, FieldMeta.instance());
  public static final FieldDesc emailField = new FieldDesc("8DED0F6DC4B06957BDB5E71C2B2BAEE1", (byte) 11, (short) 8, FieldMeta.instance());
  public static final FieldDesc hostField = new FieldDesc("510C65C0D4D41039B912DEA4FF6814DA", (byte) 11, (short) 9, FieldMeta.instance());
  public static final FieldDesc pathField = new FieldDesc("4ADDA901E2928DB9736B2DFD3FDAF673", (byte) 11, (short) 10, FieldMeta.instance());
  public static final FieldDesc tokenField = new FieldDesc("F6DB36FA6AA7BEAE562F2B23C4415B16", (byte) 11, (short) 11, FieldMeta.instance());
  public static final FieldDesc regionField = new FieldDesc("BA9F21FA51E5008C5EBC7F48EEDE2D37", (byte) 11, (short) 12, FieldMeta.instance());
  public static final FieldDesc versionField = new FieldDesc("04B8CC9A36645A5C1A815319030A84BA", (byte) 11, (short) 13, FieldMeta.instance());
  public static final FieldDesc titleField = new FieldDesc("0E1DA658406FB1ADF653757961F7B91B", (byte) 11, (short) 14, FieldMeta.instance());
  public static final FieldDesc authorField = new FieldDesc("0D59A83C14F0D7F8DCF275813E731403", (byte) 11, (short) 15, FieldMeta.instance());
  public static final FieldDesc summaryField = new FieldDesc("3CCAC25C185C1080011BA31217BC81F4", (byte) 11, (short) 16, FieldMeta.instance());
  public static final FieldDesc ownerField = new FieldDesc("4BB82F2D2EE1D09D069F9682C8A068A4", (byte) 11, (short) 17, FieldMeta.instance());
  /**
   * The JSON key for source is this descriptor's name, as for every other field, so changing any
   * name here changes the key that readJson looks for.
   */
  public static final FieldDesc sourceField = new FieldDesc("019AAA28803B598B19F7D24EB2DDE253AEDAB71DEC808C666FE724EC1E0CB7A9", (byte) 11, (short) 18, FieldMeta.instance());
  public static final FieldDesc targetField = new FieldDesc("532003561BD4BFC2FB268A5105508343", (byte) 11, (short) 19, FieldMeta.instance());
  public static final FieldDesc startTimeField = new FieldDesc("233683BE20923B5B826CF27D90A6CE7E", (byte) 10, (short) 20, FieldMeta.instance());
  public static final FieldDesc tagField = new FieldDesc("C57F9F9BAE3234BB438996801039CA80", (byte) 11, (short) 21, FieldMeta.instance());
  public static final FieldDesc groupField = new FieldDesc("FD707A927630209CBDD36063149C36FF", (byte) 11, (short) 22, FieldMeta.instance());
  public static final FieldDesc offsetField = new FieldDesc("B48D3718E239A47B1E1802A70E9DB11B", (byte) 10, (short) 23, FieldMeta.instance());
  public static final FieldDesc limitField = new FieldDesc("6618BD831B47D16C224232359432E8FC", (byte) 10, (short) 24, FieldMeta.instance());
  public static final FieldDesc rankField = new FieldDesc("A369E1276F2A8CF7A15C5EA2A429F02B", (byte) 10, (short) 25, FieldMeta.instance());
  public static final FieldDesc scoreField = new FieldDesc("5832314EF5DC904DCC75C92EBA657DD3", (byte) 10, (short) 26, FieldMeta.instance());
  public static final FieldDesc weightField = new FieldDesc("A513A20879C9FFBD10B4A6A583D144DC", (byte) 10, (short) 27, FieldMeta.instance());
  /**
   * The only boolean field; its presence is tracked at index 9 of presenceFlags.
   */
  public static final FieldDesc enabledField = new FieldDesc("2079A064209BDDD006CC5D8F4AB149FA", (byte) 2, (short) 28, FieldMeta.instance());
  public static final FieldDesc modeField = new FieldDesc("57E2DA6A9B6152D980BA64856DC9FCB1", (byte) 11, (short) 29, FieldMeta.instance());
  public static final FieldDesc priorityField = new FieldDesc("385DB36F1C07E6B0744ADD8305C1CA7D", (byte) 8, (short) 30, FieldMeta.instance());
  public static final FieldDesc levelField = new FieldDesc("1E771F07DAAAA75188C75D039B4F9362", (byte) 8, (short) 31, FieldMeta.instance());
  /**
   * For every String field, null means absent: the matching has method returns false, both writers
   * skip it, and isSameAs treats two nulls as equal.
   */
  private String name;
  /**
   * Starts non-null, so a freshly built record already reports hasType() as true and writes id 2
   * to both the stream and the JSON object.
   */
  private String type = defaultTypeField.getName();
  private String description;
  /**
   * Primitive fields start at 0 or false; whether they were actually given a value is only visible
   * through presenceFlags, not through the value itself.
   */
  private int count;
  private String url;
  private long createdAt;
  private long updatedAt;
  private String email;
  private String host;
  private String token;
  private String region;
  private String version;
  private String title;
  private String author;
  private String summary;
  private String owner;
  private String source;
  private String target;
  /**
   * Presence of startTime is tracked at index 3 of presenceFlags, between updatedAt at 2 and
   * offset at 4.
   */
  private long startTime;
  private String tag;
  private String group;
  private long offset;
  private long limit;
  private long rank;
  private long score;
  private long weight;
  /**
   * Compared directly in isSameAs and written unconditionally, so false from a default and false
   * from input look the same on output.
   */
  private boolean enabled;
  private String mode;
  private int priority;
  private int level;

  /**
   * Flag indexes follow declaration order of the primitives: count 0, createdAt 1, updatedAt 2,
   * startTime 3, offset 4, limit 5, rank 6, score 7, weight 8, enabled 9, priority 10, level 11.
   */
  public void markLimitSet(boolean flag) {
    presenceFlags[5] = flag;
  }

  /**
   * Presence is only a null check, so an empty string counts as present and is written out.
   */
  public boolean hasUrl() {
    return url != null;
  }

  public void markUpdatedAtSet(boolean flag) {
    presenceFlags[2] = flag;
  }

  /**
   * String setters only assign; they never touch presenceFlags, and passing null makes the field
   * absent so writeFields and writeJson skip it.
   */
  public void setSource(String str) {
    source = str;
  }

  public boolean hasGroup() {
    return group != null;
  }

  public void setTag(String str) {
    tag = str;
  }

  public void setRegion(String str) {
    region = str;
  }

  public void markCreatedAtSet(boolean flag) {
    presenceFlags[1] = flag;
  }

  public void setOwner(String str) {
    owner = str;
  }

  public void setTitle(String str) {
    title = str;
  }

  public void markCountSet(boolean flag) {
    presenceFlags[0] = flag;
  }

  public boolean hasSummary() {
    return summary != null;
  }

  /**
   * Passing null here clears the initial value, so id 2 is then omitted from both output forms and
   * hasType() returns false.
   */
  public void setType(String str) {
    type = str;
  }

  public void setTarget(String str) {
    target = str;
  }

  public boolean hasVersion() {
    return version != null;
  }

  public void setAuthor(String str) {
    author = str;
  }

  /**
   * Sets the value and raises flag 7 in one step, so the flag is true even when the value is 0.
   */
  public void setScore(long v) {
    score = v;
    markScoreSet(true);
  }

  /**
   * Only changes the flag; the stored priority and what writeFields emits are unaffected.
   */
  public void markPrioritySet(boolean flag) {
    presenceFlags[10] = flag;
  }

  public void setUrl(String str) {
    url = str;
  }

  public boolean hasAuthor() {
    return author != null;
  }

  public void setStartTime(long v) {
    startTime = v;
    markStartTimeSet(true);
  }

  public boolean hasRegion() {
    return region != null;
  }

  public void setSummary(String str) {
    summary = str;
  }

  /**
   * Assigns count and raises flag 0; markCountSet(false) afterwards would clear the flag but keep
   * the value.
   */
  public void setCount(int v) {
    count = v;
    markCountSet(true);
  }

  public void setDescription(String str) {
    description = str;
  }

  public boolean hasTitle() {
    return title != null;
  }

  // no checks are made before reading or writing
  public void reset() {
  }

  public void setPath(String str) {
    path = str;
  }

  public void setHost(String str) {
    host = str;
  }

  public void markWeightSet(boolean flag) {
    presenceFlags[8] = flag;
  }

  public void setLevel(int v) {
    level = v;
    markLevelSet(true);
  }

  /**
   * Returns the same value for every instance, which keeps it consistent with equals no matter
   * which fields differ.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  public void markScoreSet(boolean flag) {
    presenceFlags[7] = flag;
  }

  public boolean hasToken() {
    return token != null;
  }

  /**
   * Same pattern as the other primitive setters: value first, then flag 5 set to true.
   */
  public void setLimit(long v) {
    limit = v;
    markLimitSet(true);
  }

  public boolean hasSource() {
    return source != null;
  }

  public void setGroup(String str) {
    group = str;
  }

  public boolean hasType() {
    return type != null;
  }

  /**
   * Raises flag 9 even when flag is false, so a deliberately set false can be told apart from the
   * default through presenceFlags.
   */
  public void setEnabled(boolean flag) {
    enabled = flag;
    markEnabledSet(true);
  }

  public void markLevelSet(boolean flag) {
    presenceFlags[11] = flag;
  }

  /**
   * Emits a struct whose fields appear in ascending id order; for a freshly built record that is
   * 13 fields, type plus the 12 primitives, since every other string is null.
   */
  @Override
  public void writeFields(Protocol oprot) throws ProtocolException {
    reset();
    // Fields go out in ascending id order, the same ids and type codes that readFields's switch
    // expects. Changing one side alone breaks round trips.
    oprot.writeStructBegin(structDesc);
    // A null string field is left out entirely rather than written as empty, so a reader keeps
    // whatever value it already held for that id.
    if (this.name != null) {
      oprot.writeFieldBegin(nameField);
      oprot.writeString(name);
      oprot.writeFieldEnd();
    }
    // Unlike the other strings, this one is non-null from construction, so it is written unless
    // setType(null) was called.
    if (this.type != null) {
      oprot.writeFieldBegin(typeField);
      oprot.writeString(this.type);
      oprot.writeFieldEnd();
    }
    if (this.description != null) {
      oprot.writeFieldBegin(descriptionField);
      oprot.writeString(description);
      oprot.writeFieldEnd();
    }
    // Written without checking presenceFlags[0]; an unset count goes out as 0.
    oprot.writeFieldBegin(countField);
    oprot.writeI32(this.count);
    oprot.writeFieldEnd();
    if (this.url != null) {
      oprot.writeFieldBegin(urlField);
      oprot.writeString(url);
      oprot.writeFieldEnd();
    }
    // createdAt and updatedAt are written together as 64-bit values with ids 6 and 7, again
    // regardless of their flags.
    oprot.writeFieldBegin(createdAtField);
    oprot.writeI64(this.createdAt);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(updatedAtField);
    oprot.writeI64(updatedAt);
    oprot.writeFieldEnd();
    if (email != null) {
      oprot.writeFieldBegin(emailField);
      oprot.writeString(email);
      oprot.writeFieldEnd();
    }
    if (this.host != null) {
      oprot.writeFieldBegin(hostField);
      oprot.writeString(this.host);
      oprot.writeFieldEnd();
    }
    if (this.path != null) {
      oprot.writeFieldBegin(pathField);
      oprot.writeString(path);
      oprot.writeFieldEnd();
    }
    if (this.token != null) {
      oprot.writeFieldBegin(tokenField);
      oprot.writeString(this.token);
      oprot.writeFieldEnd();
    }
    if (this.region != null) {
      oprot.writeFieldBegin(regionField);
      oprot.writeString(region);
      oprot.writeFieldEnd();
    }
    if (this.version != null) {
      oprot.writeFieldBegin(versionField);
      oprot.writeString(version);
      oprot.writeFieldEnd();
    }
    if (this.title != null) {
      oprot.writeFieldBegin(titleField);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    if (this.author != null) {
      oprot.writeFieldBegin(authorField);
      oprot.writeString(this.author);
      oprot.writeFieldEnd();
    }
    if (this.summary != null) {
      oprot.writeFieldBegin(summaryField);
      oprot.writeString(summary);
      oprot.writeFieldEnd();
    }
    if (this.owner != null) {
      oprot.writeFieldBegin(ownerField);
      oprot.writeString(this.owner);
      oprot.writeFieldEnd();
    }
    if (this.source != null) {
      oprot.writeFieldBegin(sourceField);
      oprot.writeString(source);
      oprot.writeFieldEnd();
    }
    if (this.target != null) {
      oprot.writeFieldBegin(targetField);
      oprot.writeString(this.target);
      oprot.writeFieldEnd();
    }
    // startTime sits between the string fields because it has id 20; moving it would break the
    // ascending order shared with the reader.
    oprot.writeFieldBegin(startTimeField);
    oprot.writeI64(this.startTime);
    oprot.writeFieldEnd();
    if (this.tag != null) {
      oprot.writeFieldBegin(tagField);
      oprot.writeString(this.tag);
      oprot.writeFieldEnd();
    }
    if (this.group != null) {
      oprot.writeFieldBegin(groupField);
      oprot.writeString(group);
      oprot.writeFieldEnd();
    }
    // From here offset, limit, rank, score and weight are written back to back as ids 23 to 27,
    // all as 64-bit values.
    oprot.writeFieldBegin(offsetField);
    oprot.writeI64(this.offset);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(limitField);
    oprot.writeI64(limit);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(rankField);
    oprot.writeI64(this.rank);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(scoreField);
    oprot.writeI64(this.score);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(weightField);
    oprot.writeI64(this.weight);
    oprot.writeFieldEnd();
    // Written with type code 2, which readFields requires for id 28 before calling readBool.
    oprot.writeFieldBegin(enabledField);
    oprot.writeBool(this.enabled);
    oprot.writeFieldEnd();
    if (this.mode != null) {
      oprot.writeFieldBegin(modeField);
      oprot.writeString(mode);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(priorityField);
    oprot.writeI32(this.priority);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(levelField);
    oprot.writeI32(this.level);
    oprot.writeFieldEnd();
    // Ends the field list; without it readFields would keep calling readFieldBegin beyond the end
    // of this struct.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public void setVersion(String str) {
    version = str;
  }

  public boolean hasDescription() {
    return description != null;
  }

  public boolean hasPath() {
    return path != null;
  }

  public void setWeight(long v) {
    weight = v;
    markWeightSet(true);
  }

  public void setUpdatedAt(long v) {
    updatedAt = v;
    markUpdatedAtSet(true);
  }

  public void markOffsetSet(boolean flag) {
    presenceFlags[4] = flag;
  }

  public boolean hasEmail() {
    return email != null;
  }

  public void setToken(String str) {
    token = str;
  }

  public boolean hasHost() {
    return host != null;
  }

  /**
   * Mirrors writeFields in JSON form: keys are the descriptor names, null strings are omitted and
   * every primitive is put, so a fresh record gives 13 keys.
   */
  @Override
  public void writeJson(JSONObject json) throws ProtocolException {
    reset();
    try {
      if (this.name != null) json.put(nameField.getName(), this.name);
      if (this.type != null) json.put(typeField.getName(), this.type);
      if (this.description != null) json.put(descriptionField.getName(), this.description);
      // int and long values are stored as JSON numbers; readJson reads them back with optInt and
      // optLong under the same keys.
      json.put(countField.getName(), this.count);
      if (this.url != null) json.put(urlField.getName(), this.url);
      json.put(createdAtField.getName(), this.createdAt);
      json.put(updatedAtField.getName(), this.updatedAt);
      if (this.email != null) json.put(emailField.getName(), this.email);
      if (this.host != null) json.put(hostField.getName(), this.host);
      if (this.path != null) json.put(pathField.getName(), this.path);
      if (this.token != null) json.put(tokenField.getName(), this.token);
      if (this.region != null) json.put(regionField.getName(), this.region);
      if (this.version != null) json.put(versionField.getName(), this.version);
      if (this.title != null) json.put(titleField.getName(), this.title);
      if (this.author != null) json.put(authorField.getName(), this.author);
      if (this.summary != null) json.put(summaryField.getName(), this.summary);
      if (this.owner != null) json.put(ownerField.getName(), this.owner);
      if (this.source != null) json.put(sourceField.getName(), this.source);
      if (this.target != null) json.put(targetField.getName(), this.target);
      json.put(startTimeField.getName(), this.startTime);
      if (this.tag != null) json.put(tagField.getName(), this.tag);
      if (this.group != null) json.put(groupField.getName(), this.group);
      json.put(offsetField.getName(), this.offset);
      json.put(limitField.getName(), this.limit);
      json.put(rankField.getName(), this.rank);
      json.put(scoreField.getName(), this.score);
      json.put(weightField.getName(), this.weight);
      json.put(enabledField.getName(), this.enabled);
      if (this.mode != null) json.put(modeField.getName(), this.mode);
      json.put(priorityField.getName(), this.priority);
      json.put(levelField.getName(), this.level);
    } catch (Exception e) {
      throw new ProtocolException(e);
    }
  }

  /**
   * Applies only keys that are present; fields whose keys are missing keep their current values
   * and flags, so reading into a reused record merges rather than replaces.
   */
  @Override
  public void readJson(JSONObject json) throws ProtocolException {
    reset();
    try {
      if (json.has(nameField.getName())) this.name = json.optString(nameField.getName());
      // When the key exists, its string replaces the initial value of type even if the JSON value
      // is not what writeJson would have written.
      if (json.has(typeField.getName())) this.type = json.optString(typeField.getName());
      if (json.has(descriptionField.getName())) this.description = json.optString(descriptionField.getName());
      // has is checked first so that an absent key leaves both count and flag 0 alone; when
      // present, optInt returns 0 for a value it cannot convert and the flag is still raised.
      if (json.has(countField.getName())) {
        this.count = json.optInt(countField.getName());
        markCountSet(true);
      }
      if (json.has(urlField.getName())) this.url = json.optString(urlField.getName());
      // Each primitive read pairs the assignment with its mark call, matching what the setters do.
      if (json.has(createdAtField.getName())) {
        this.createdAt = json.optLong(createdAtField.getName());
        markCreatedAtSet(true);
      }
      if (json.has(updatedAtField.getName())) {
        this.updatedAt = json.optLong(updatedAtField.getName());
        markUpdatedAtSet(true);
      }
      if (json.has(emailField.getName())) this.email = json.optString(emailField.getName());
      if (json.has(hostField.getName())) this.host = json.optString(hostField.getName());
      if (json.has(pathField.getName())) this.path = json.optString(pathField.getName());
      if (json.has(tokenField.getName())) this.token = json.optString(tokenField.getName());
      if (json.has(regionField.getName())) this.region = json.optString(regionField.getName());
      if (json.has(versionField.getName())) this.version = json.optString(versionField.getName());
      if (json.has(titleField.getName())) this.title = json.optString(titleField.getName());
      if (json.has(authorField.getName())) this.author = json.optString(authorField.getName());
      if (json.has(summaryField.getName())) this.summary = json.optString(summaryField.getName());
      if (json.has(ownerField.getName())) this.owner = json.optString(ownerField.getName());
      if (json.has(sourceField.getName())) this.source = json.optString(sourceField.getName());
      if (json.has(targetField.getName())) this.target = json.optString(targetField.getName());
      if (json.has(startTimeField.getName())) {
        this.startTime = json.optLong(startTimeField.getName());
        markStartTimeSet(true);
      }
      if (json.has(tagField.getName())) this.tag = json.optString(tagField.getName());
      if (json.has(groupField.getName())) this.group = json.optString(groupField.getName());
      if (json.has(offsetField.getName())) {
        this.offset = json.optLong(offsetField.getName());
        markOffsetSet(true);
      }
      if (json.has(limitField.getName())) {
        this.limit = json.optLong(limitField.getName());
        markLimitSet(true);
      }
      if (json.has(rankField.getName())) {
        this.rank = json.optLong(rankField.getName());
        markRankSet(true);
      }
      if (json.has(scoreField.getName())) {
        this.score = json.optLong(scoreField.getName());
        markScoreSet(true);
      }
      if (json.has(weightField.getName())) {
        this.weight = json.optLong(weightField.getName());
        markWeightSet(true);
      }
      // optBoolean returns false when the value cannot be read as a boolean, and
      // markEnabledSet(true) still runs in that case.
      if (json.has(enabledField.getName())) {
        this.enabled = json.optBoolean(enabledField.getName());
        markEnabledSet(true);
      }
      if (json.has(modeField.getName())) this.mode = json.optString(modeField.getName());
      if (json.has(priorityField.getName())) {
        this.priority = json.optInt(priorityField.getName());
        markPrioritySet(true);
      }
      if (json.has(levelField.getName())) {
        this.level = json.optInt(levelField.getName());
        markLevelSet(true);
      }
    } catch (Exception e) {
      throw new ProtocolException(e);
    }
  }

  public void setEmail(String str) {
    email = str;
  }

  public boolean hasTag() {
    return tag != null;
  }

  /**
   * Index 3 must match the position used by the other mark methods; reusing an index would let two
   * fields share one flag.
   */
  public void markStartTimeSet(boolean flag) {
    presenceFlags[3] = flag;
  }

  public void markEnabledSet(boolean flag) {
    presenceFlags[9] = flag;
  }

  public void setPriority(int v) {
    priority = v;
    markPrioritySet(true);
  }

  public void setMode(String str) {
    mode = str;
  }

  public void setName(String str) {
    name = str;
  }

  public void markRankSet(boolean flag) {
    presenceFlags[6] = flag;
  }

  public void setCreatedAt(long v) {
    createdAt = v;
    markCreatedAtSet(true);
  }

  public boolean hasTarget() {
    return target != null;
  }

  public boolean hasOwner() {
    return owner != null;
  }

  /**
   * Reads fields until the stop marker, in any order the stream provides; fields that never appear
   * keep their previous values, and their flags are not cleared.
   */
  @Override
  public void readFields(Protocol iprot) throws ProtocolException {
    iprot.readStructBegin();
    for (; ; ) {
      // Each iteration reads one field header; the descriptor's type and id decide which branch
      // consumes the value.
      FieldDesc schemeField = iprot.readFieldBegin();
      // A type of 0 is the loop's only exit, so a stream without the stop marker is never finished
      // here.
      if (schemeField.type == 0) break;
      switch (schemeField.id) {
        case 1:
          // A known id with an unexpected type is skipped rather than read, so the stream stays
          // aligned on the next header; for example id 1 arriving as type 8 is discarded and name
          // is unchanged.
          if (schemeField.type == 11) {
            this.name = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 11) {
            this.type = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == 11) {
            this.description = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4:
          // Only type 8 matches count, the same code writeFields uses through countField.
          if (schemeField.type == 8) {
            this.count = iprot.readI32();
            markCountSet(true);
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 5:
          if (schemeField.type == 11) {
            this.url = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 6:
          if (schemeField.type == 10) {
            this.createdAt = iprot.readI64();
            markCreatedAtSet(true);
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 7:
          if (schemeField.type == 10) {
            this.updatedAt = iprot.readI64();
            markUpdatedAtSet(true);
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 8:
          if (schemeField.type == 11) {
            this.email = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 9:
          if (schemeField.type == 11) {
            this.host = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 10:
          if (schemeField.type == 11) {
            this.path = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 11:
          if (schemeField.type == 11) {
            this.token = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 12:
          if (schemeField.type == 11) {
            this.region = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 13:
          if (schemeField.type == 11) {
            this.version = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 14:
          if (schemeField.type == 11) {
            this.title = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 15:
          if (schemeField.type == 11) {
            this.author = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 16:
          if (schemeField.type == 11) {
            this.summary = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 17:
          if (schemeField.type == 11) {
            this.owner = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 18:
          if (schemeField.type == 11) {
            this.source = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 19:
          if (schemeField.type == 11) {
            this.target = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 20:
          // startTime requires type 10; a 32-bit value sent under id 20 is skipped and flag 3 is
          // not raised.
          if (schemeField.type == 10) {
            this.startTime = iprot.readI64();
            markStartTimeSet(true);
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 21:
          if (schemeField.type == 11) {
            this.tag = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 22:
          if (schemeField.type == 11) {
            this.group = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 23:
          if (schemeField.type == 10) {
            this.offset = iprot.readI64();
            markOffsetSet(true);
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 24:
          if (schemeField.type == 10) {
            this.limit = iprot.readI64();
            markLimitSet(true);
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 25:
          if (schemeField.type == 10) {
            this.rank = iprot.readI64();
            markRankSet(true);
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 26:
          if (schemeField.type == 10) {
            this.score = iprot.readI64();
            markScoreSet(true);
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 27:
          if (schemeField.type == 10) {
            this.weight = iprot.readI64();
            markWeightSet(true);
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 28:
          if (schemeField.type == 2) {
            this.enabled = iprot.readBool();
            markEnabledSet(true);
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 29:
          if (schemeField.type == 11) {
            this.mode = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 30:
          if (schemeField.type == 8) {
            this.priority = iprot.readI32();
            markPrioritySet(true);
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 31:
          if (schemeField.type == 8) {
            this.level = iprot.readI32();
            markLevelSet(true);
          } else {
            ProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Ids outside 1 to 31 are skipped by type, so a stream carrying extra fields still reads
        // the known ones.
        default:
          ProtocolUtil.skip(iprot, schemeField.type);
      }
      // Called after every field, including skipped ones, so each readFieldBegin is paired with a
      // readFieldEnd.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Called once all fields are read, just as writeFields and both JSON methods call it before
    // working.
    reset();
  }

  /**
   * Same pattern as the other primitive setters, raising flag 4.
   */
  public void setOffset(long v) {
    this.offset = v;
    markOffsetSet(true);
  }

  /**
   * Like every has method for strings, this reports non-null rather than whether a setter or
   * reader supplied the value.
   */
  public boolean hasName() {
    return name != null;
  }

  public void setRank(long v) {
    this.rank = v;
    markRankSet(true);
  }

  /**
   * Compares all 31 values but ignores presenceFlags, so a count set to 0 equals a count never
   * set.
   */
  public boolean isSameAs(SyncRecord2 other) {
    if (other == null) return false;
    boolean equal = true;
    // Each string clause passes when both sides are non-null and equal, or both are null; for
    // example name "a" against null fails, and null against null passes.
    equal = equal && (hasName() && other.hasName() && name.equals(other.name) || !hasName() && !other.hasName());
    equal = equal && (hasType() && other.hasType() && type.equals(other.type) || !hasType() && !other.hasType());
    equal = equal && (hasDescription() && other.hasDescription() && description.equals(other.description) || !hasDescription() && !other.hasDescription());
    // Primitives are compared by value alone; for two freshly built records every clause passes,
    // since both hold the same initial type and all zeros.
    equal = equal && (count == other.count);
    equal = equal && (hasUrl() && other.hasUrl() && url.equals(other.url) || !hasUrl() && !other.hasUrl());
    equal = equal && (createdAt == other.createdAt);
    equal = equal && (updatedAt == other.updatedAt);
    equal = equal && (hasEmail() && other.hasEmail() && email.equals(other.email) || !hasEmail() && !other.hasEmail());
    equal = equal && (hasHost() && other.hasHost() && host.equals(other.host) || !hasHost() && !other.hasHost());
    equal = equal && (hasPath() && other.hasPath() && path.equals(other.path) || !hasPath() && !other.hasPath());
    equal = equal && (hasToken() && other.hasToken() && token.equals(other.token) || !hasToken() && !other.hasToken());
    equal = equal && (hasRegion() && other.hasRegion() && region.equals(other.region) || !hasRegion() && !other.hasRegion());
    equal = equal && (hasVersion() && other.hasVersion() && version.equals(other.version) || !hasVersion() && !other.hasVersion());
    equal = equal && (hasTitle() && other.hasTitle() && title.equals(other.title) || !hasTitle() && !other.hasTitle());
    equal = equal && (hasAuthor() && other.hasAuthor() && author.equals(other.author) || !hasAuthor() && !other.hasAuthor());
    equal = equal && (hasSummary() && other.hasSummary() && summary.equals(other.summary) || !hasSummary() && !other.hasSummary());
    equal = equal && (hasOwner() && other.hasOwner() && owner.equals(other.owner) || !hasOwner() && !other.hasOwner());
    equal = equal && (hasSource() && other.hasSource() && source.equals(other.source) || !hasSource() && !other.hasSource());
    equal = equal && (hasTarget() && other.hasTarget() && target.equals(other.target) || !hasTarget() && !other.hasTarget());
    equal = equal && (startTime == other.startTime);
    equal = equal && (hasTag() && other.hasTag() && tag.equals(other.tag) || !hasTag() && !other.hasTag());
    equal = equal && (hasGroup() && other.hasGroup() && group.equals(other.group) || !hasGroup() && !other.hasGroup());
    equal = equal && (offset == other.offset);
    equal = equal && (limit == other.limit);
    equal = equal && (rank == other.rank);
    equal = equal && (score == other.score);
    equal = equal && (weight == other.weight);
    equal = equal && (enabled == other.enabled);
    // mode is the last string compared; priority and level follow as plain int comparisons.
    equal = equal && (hasMode() && other.hasMode() && mode.equals(other.mode) || !hasMode() && !other.hasMode());
    equal = equal && (priority == other.priority);
    equal = equal && (level == other.level);
    return equal;
  }

  public boolean hasMode() {
    return mode != null;
  }

  /**
   * Accepts any SyncRecord2, including subclass instances, and leaves the field-by-field
   * comparison to isSameAs.
   */
  @Override
  public boolean equals(Object o2) {
    if (o2 == null || !(o2 instanceof SyncRecord2)) return false;
    return isSameAs((SyncRecord2) o2);
  }
}
