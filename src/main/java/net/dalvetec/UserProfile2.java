/*
 * Holds a record of 33 optional values, 19 strings and 14 numbers, and converts it to and from two
 * forms: a field stream through Protocol and a JSONObject. Values come in through the setters or
 * through readFields and readJson, which overwrite only the fields found in the input and leave
 * the rest as they were, so reading twice into one instance merges both inputs. writeFields and
 * writeJson emit each string only when non-null and each number on every call, in ascending field
 * id order. isEqualTo compares strings by presence and content and numbers by value. reset runs at
 * the start of each write and of readJson, and at the end of readFields.
 */
package net.dalvetec;

import org.json.JSONObject;

/**
 * Fulfils WireMessage through four paired operations: writeFields with readFields for the field
 * stream, and writeJson with readJson for JSON. It also overrides equals and hashCode so that
 * instances can be compared after a round trip.
 */
public class UserProfile2 implements WireMessage{
    /**
     * One descriptor shared by every instance and handed to writeStructBegin on each write.
     * readFields never looks at it; it reads the struct header through readStructBegin alone.
     */
    private static final StructDesc STRUCT_DESC=new StructDesc("");

    /**
     * Field ids 1 to 33 follow declaration order, and readFields switches on them. The type byte
     * must match the check in that case: 11 for strings, 8 for int and 10 for long. Otherwise the
     * value is skipped on read. Changing an id or type byte leaves data already written unreadable
     * into that field.
     */
    public final static FieldDesc NAME_FIELD=new FieldDesc("C8F74E0C39ABC9B6848AA4E523E17CA4",(byte) 11,(short) 1, FieldMeta.instance());

    /**
     * COUNT_FIELD is the first numeric descriptor. Every numeric descriptor is written by
     * writeFields on each call, so its id appears in every stream this class produces, even for a
     * fresh instance.
     */
    public final static FieldDesc COUNT_FIELD=new FieldDesc("49C19088FE568FDD75045AAA045F4DEF",(byte) 8,(short) 2, FieldMeta.instance());

    public final static FieldDesc DESCRIPTION_FIELD=new FieldDesc("A599D8632A6364052FF867D6B15BFED5",(byte) 11,(short) 3, FieldMeta.instance());

    public final static FieldDesc URL_FIELD=new FieldDesc("E641B32301FD08781DAD8488A8666AC7",(byte) 11,(short) 4, FieldMeta.instance());

    public final static FieldDesc CREATED_TIME_FIELD=new FieldDesc("60C71A680BEE025D9FA92684DC4C3AD8",(byte) 10,(short) 5, FieldMeta.instance());

    public final static FieldDesc UPDATED_TIME_FIELD=new FieldDesc("EA618E634490417998B530CFACD74D2F",(byte) 10,(short) 6, FieldMeta.instance());

    public final static FieldDesc TOKEN_FIELD=new FieldDesc("AF87FE8E09245672C52723E41460C457",(byte) 11,(short) 7, FieldMeta.instance());

    public final static FieldDesc OWNER_FIELD=new FieldDesc("2D447ED20F26F0671006C4E463BF9242",(byte) 11,(short) 8, FieldMeta.instance());

    public final static FieldDesc ICON_FIELD=new FieldDesc("D32789CE8C87B6DCEF9735539C1142F86637961D4AE50CA1D72B3E2A838B059D",(byte) 11,(short) 9, FieldMeta.instance());

    public final static FieldDesc SUMMARY_FIELD=new FieldDesc("AAD52E858395E3F1FF1062A95123D439",(byte) 11,(short) 10, FieldMeta.instance());

    public final static FieldDesc EXPIRE_TIME_FIELD=new FieldDesc("124B1CA473BECFCAD094DE3592EB2C42",(byte) 10,(short) 11, FieldMeta.instance());

    public final static FieldDesc REGION_FIELD=new FieldDesc("64202B9034B32829B843C1C6B6EC5F1A",(byte) 11,(short) 12, FieldMeta.instance());

    public final static FieldDesc START_TIME_FIELD=new FieldDesc("E3EE78A4A4F86AB0E11F24091528BA6C",(byte) 10,(short) 13, FieldMeta.instance());

    public final static FieldDesc END_TIME_FIELD=new FieldDesc("67AE183BE03793CA317AB060DD0C6DC4",(byte) 10,(short) 14, FieldMeta.instance());

    public final static FieldDesc LAST_SEEN_TIME_FIELD=new FieldDesc("4D35A8151FDF6945DBDF67856BE2D69E",(byte) 10,(short) 15, FieldMeta.instance());

    public final static FieldDesc CATEGORY_FIELD=new FieldDesc("4A50D81E0637A4D4EB750229546F1518",(byte) 11,(short) 16, FieldMeta.instance());

    public final static FieldDesc LABEL_FIELD=new FieldDesc("BE3DEB9518EA29A5022BD085460A62FA",(byte) 11,(short) 17, FieldMeta.instance());

    public final static FieldDesc LEVEL_FIELD=new FieldDesc("448AB3629F3876FA6A0E9B7FEBAE4280",(byte) 8,(short) 18, FieldMeta.instance());

    public final static FieldDesc ALIAS_FIELD=new FieldDesc("8ABC2C263D263E74A20F858330FC9364",(byte) 11,(short) 19, FieldMeta.instance());

    public final static FieldDesc HOST_FIELD=new FieldDesc("74A17A3D79730506DB1E8D4DD23F9892",(byte) 11,(short) 20, FieldMeta.instance());

    public final static FieldDesc PORT_FIELD=new FieldDesc("4B0DA52D1E8A75F37104C33045F459C2",(byte) 8,(short) 21, FieldMeta.instance());

    public final static FieldDesc PATH_FIELD=new FieldDesc("2DC6B93534D54E827749A85ADACEF682",(byte) 11,(short) 22, FieldMeta.instance());

    public final static FieldDesc STATUS_FIELD=new FieldDesc("05318EF33EB0885F68CCD3141843E496",(byte) 8,(short) 23, FieldMeta.instance());

    public final static FieldDesc CODE_FIELD=new FieldDesc("2ED6D656F677D37B76CAC1A5AF3B08DE",(byte) 11,(short) 24, FieldMeta.instance());

    public final static FieldDesc MESSAGE_FIELD=new FieldDesc("74930AD9D565FFCA65F3EEF0FB062DA74D0D2569B848F6A1031FCB72DCE513AA",(byte) 11,(short) 25, FieldMeta.instance());

    public final static FieldDesc RETRY_COUNT_FIELD=new FieldDesc("9B5041624BAF9FD3632321127A03CC95",(byte) 8,(short) 26, FieldMeta.instance());

    public final static FieldDesc VERSION_FIELD=new FieldDesc("42480DB7880F8DC1B61E30631D8DA0D0",(byte) 11,(short) 27, FieldMeta.instance());

    public final static FieldDesc SIZE_BYTES_FIELD=new FieldDesc("4D198485EEE76BF4D00E9F50DEB84D99",(byte) 10,(short) 28, FieldMeta.instance());

    public final static FieldDesc NOTE_FIELD=new FieldDesc("2781D99961027C96975EA6DB7D098CA6",(byte) 11,(short) 29, FieldMeta.instance());

    public final static FieldDesc PRIORITY_FIELD=new FieldDesc("D05B1AD353492C726B9E873CF878F605",(byte) 8,(short) 30, FieldMeta.instance());

    public final static FieldDesc MODE_FIELD=new FieldDesc("7247D7DA4BA259579AFF72360DE1A6EF",(byte) 11,(short) 31, FieldMeta.instance());

    public final static FieldDesc LIMIT_FIELD=new FieldDesc("4A813011BFD16D34FF2D509E5DF2784C",(byte) 8,(short) 32, FieldMeta.instance());

    public final static FieldDesc KEY_FIELD=new FieldDesc("AA48A19C2840E930ABF0837A1E1AEF9C",(byte) 11,(short) 33, FieldMeta.instance());

    /**
     * A null string means absent: hasName tests only this field, and writeFields, writeJson and
     * isEqualTo all go through hasName. The same holds for every String field below.
     */
    private String name;

    /**
     * Starts at 0. The field is written even when no setter or read has touched it, so a reader
     * cannot tell 0 from never set. The same applies to every int and long field below.
     */
    private int count;

    private String description;

    private String url;

    /**
     * Written with writeI64 and read with readI64 under type byte 10. The JSON form puts it as a
     * long and reads it back with optLong.
     */
    private long createdTime;

    private long updatedTime;

    private String token;

    private String owner;

    private String icon;

    private String summary;

    private long expireTime;

    private String region;

    private long startTime;

    private long endTime;

    private long lastSeenTime;

    private String category;

    private String label;

    private int level;

    private String alias;

    private String host;

    private int port;

    private String path;

    private int status;

    private String code;

    private String message;

    private int retryCount;

    private String version;

    private long sizeBytes;

    private String note;

    private int priority;

    private String mode;

    private int limit;

    private String key;

    /**
     * One flag per numeric field, indexed 0 to 13 in declaration order: count 0, createdTime 1,
     * updatedTime 2, expireTime 3, startTime 4, endTime 5, lastSeenTime 6, level 7, port 8, status
     * 9, retryCount 10, sizeBytes 11, priority 12, limit 13. Each numeric setter and the matching
     * readFields case raise the flag. setXPresent can lower it without changing the value.
     */
    private boolean[] presence = new boolean[14];

    /**
     * Only null counts as absent, so an empty string is present. writeFields sends it as an empty
     * string field, and writeJson puts it under the name key.
     */
    public boolean hasName() {
        return name != null;
    }

    /**
     * Passing null clears the field, so it is left out of both writeFields and writeJson and matches
     * another instance whose name is null.
     */
    public void setName(String value){
        name = value;
    }

    /**
     * Any value raises flag 0, including 0 itself. Calling setCountPresent(false) afterwards
     * clears the flag but leaves count unchanged.
     */
    public void setCount(int value){
        this.count = value;
        setCountPresent(true);
    }

    /**
     * Touches only presence[0]. Neither writeFields nor isEqualTo reads it, so count is still
     * written and compared whatever this flag holds.
     */
    public void setCountPresent(boolean value){
        presence[0] = value;
    }

    public boolean hasDescription() {
        return description != null;
    }

    /**
     * Null clears description. It is then left out of both writes, and only another null
     * description matches it in isEqualTo.
     */
    public void setDescription(String value){
        description = value;
    }

    public boolean hasUrl() {
        return url != null;
    }

    public void setUrl(String value){
        this.url = value;
    }

    /**
     * Stores the long as given, with no range check. Negative values pass through unchanged to
     * writeI64 and to JSON.
     */
    public void setCreatedTime(long value){
        this.createdTime = value;
        setCreatedTimePresent(true);
    }

    /**
     * Index 1 of presence, the second numeric field in declaration order.
     */
    public void setCreatedTimePresent(boolean value){
        presence[1] = value;
    }

    /**
     * Raises presence[2] through setUpdatedTimePresent. readFields sets the same flag when it
     * reads id 6 with type 10.
     */
    public void setUpdatedTime(long value){
        updatedTime = value;
        setUpdatedTimePresent(true);
    }

    public void setUpdatedTimePresent(boolean value){
        presence[2] = value;
    }

    public boolean hasToken() {
        return token != null;
    }

    public void setToken(String value){
        token = value;
    }

    public boolean hasOwner() {
        return owner != null;
    }

    public void setOwner(String value){
        this.owner = value;
    }

    public boolean hasIcon() {
        return icon != null;
    }

    public void setIcon(String value){
        this.icon = value;
    }

    public boolean hasSummary() {
        return summary != null;
    }

    public void setSummary(String value){
        this.summary = value;
    }

    /**
     * Pairs with presence[3]. readJson calls this setter whenever the expire key exists, so any
     * value optLong returns for that key also marks the flag.
     */
    public void setExpireTime(long value){
        this.expireTime = value;
        setExpireTimePresent(true);
    }

    public void setExpireTimePresent(boolean value){
        presence[3] = value;
    }

    public boolean hasRegion() {
        return region != null;
    }

    public void setRegion(String value){
        this.region = value;
    }

    /**
     * startTime, endTime and lastSeenTime use flags 4, 5 and 6, in the same order as their field
     * ids 13, 14 and 15.
     */
    public void setStartTime(long value){
        startTime = value;
        setStartTimePresent(true);
    }

    public void setStartTimePresent(boolean value){
        presence[4] = value;
    }

    public void setEndTime(long value){
        endTime = value;
        setEndTimePresent(true);
    }

    public void setEndTimePresent(boolean value){
        presence[5] = value;
    }

    public void setLastSeenTime(long value){
        lastSeenTime = value;
        setLastSeenTimePresent(true);
    }

    public void setLastSeenTimePresent(boolean value){
        presence[6] = value;
    }

    public boolean hasCategory() {
        return category != null;
    }

    public void setCategory(String value){
        category = value;
    }

    public boolean hasLabel() {
        return label != null;
    }

    public void setLabel(String value){
        label = value;
    }

    /**
     * Flag 7. level keeps its int value even if setLevelPresent(false) is called later.
     */
    public void setLevel(int value){
        level = value;
        setLevelPresent(true);
    }

    public void setLevelPresent(boolean value){
        presence[7] = value;
    }

    public boolean hasAlias() {
        return alias != null;
    }

    public void setAlias(String value){
        this.alias = value;
    }

    public boolean hasHost() {
        return host != null;
    }

    public void setHost(String value){
        this.host = value;
    }

    /**
     * Accepts any int, negatives and values above 65535 included. The value goes to writeI32
     * unchanged.
     */
    public void setPort(int value){
        this.port = value;
        setPortPresent(true);
    }

    public void setPortPresent(boolean value){
        presence[8] = value;
    }

    public boolean hasPath() {
        return path != null;
    }

    public void setPath(String value){
        path = value;
    }

    /**
     * Flag 9. readFields sets it only when id 23 arrives with type 8. An id 23 sent with another
     * type is passed to ProtocolUtil.skip and leaves both status and its flag untouched.
     */
    public void setStatus(int value){
        status = value;
        setStatusPresent(true);
    }

    public void setStatusPresent(boolean value){
        presence[9] = value;
    }

    public boolean hasCode() {
        return code != null;
    }

    public void setCode(String value){
        this.code = value;
    }

    public boolean hasMessage() {
        return message != null;
    }

    public void setMessage(String value){
        this.message = value;
    }

    /**
     * Flag 10, the retryCount slot. It is written and read under id 26.
     */
    public void setRetryCount(int value){
        this.retryCount = value;
        setRetryCountPresent(true);
    }

    public void setRetryCountPresent(boolean value){
        presence[10] = value;
    }

    public boolean hasVersion() {
        return version != null;
    }

    public void setVersion(String value){
        this.version = value;
    }

    /**
     * Flag 11. sizeBytes is a long, so it travels under type 10 with readI64 and writeI64, not
     * readI32.
     */
    public void setSizeBytes(long value){
        this.sizeBytes = value;
        setSizeBytesPresent(true);
    }

    public void setSizeBytesPresent(boolean value){
        presence[11] = value;
    }

    public boolean hasNote() {
        return note != null;
    }

    public void setNote(String value){
        note = value;
    }

    /**
     * Flags 12 and 13 belong to priority and limit, the last two numeric fields. presence has
     * length 14, so index 13 is its last slot.
     */
    public void setPriority(int value){
        this.priority = value;
        setPriorityPresent(true);
    }

    public void setPriorityPresent(boolean value){
        presence[12] = value;
    }

    public boolean hasMode() {
        return mode != null;
    }

    public void setMode(String value){
        this.mode = value;
    }

    public void setLimit(int value){
        this.limit = value;
        setLimitPresent(true);
    }

    public void setLimitPresent(boolean value){
        presence[13] = value;
    }

    public boolean hasKey() {
        return key != null;
    }

    /**
     * Last of the string setters. key is field id 33, the highest id, so readFields treats any id
     * above 33 as unknown.
     */
    public void setKey(String value){
        this.key = value;
    }

    // Hook run before writing and after reading; it does nothing.
    public void reset(){
    }

    /**
     * Emits STRUCT_DESC, then each field as writeFieldBegin, the value, writeFieldEnd, in ids 1 to
     * 33 order. String ids appear only when their value is non-null. For example, a fresh instance
     * with only setName("x") writes id 1 as a string and then all 14 numeric ids with value 0.
     */
    @Override
    public void writeFields(Protocol _oprot) throws ProtocolException{
        // Runs before anything is sent. reset has no body, so no field changes here.
        reset();
        // Opens the struct. writeStructEnd at the bottom must pair with it, and every field must
        // fall between the two calls.
        _oprot.writeStructBegin(STRUCT_DESC);
        if (hasName()){
            _oprot.writeFieldBegin(NAME_FIELD);
            _oprot.writeString(name);
            _oprot.writeFieldEnd();
        }
        // No hasCount check: count is written on every call, 0 included, as an i32 under id 2.
        _oprot.writeFieldBegin(COUNT_FIELD);
        _oprot.writeI32(count);
        _oprot.writeFieldEnd();
        // Same pattern for every string: a null value writes no field at all. On read that id is
        // then missing, and the receiving instance keeps whatever it held before.
        if (hasDescription()){
            _oprot.writeFieldBegin(DESCRIPTION_FIELD);
            _oprot.writeString(description);
            _oprot.writeFieldEnd();
        }
        if (hasUrl()){
            _oprot.writeFieldBegin(URL_FIELD);
            _oprot.writeString(url);
            _oprot.writeFieldEnd();
        }
        // createdTime and updatedTime go out as consecutive i64 fields with ids 5 and 6.
        _oprot.writeFieldBegin(CREATED_TIME_FIELD);
        _oprot.writeI64(createdTime);
        _oprot.writeFieldEnd();
        _oprot.writeFieldBegin(UPDATED_TIME_FIELD);
        _oprot.writeI64(updatedTime);
        _oprot.writeFieldEnd();
        if (hasToken()){
            _oprot.writeFieldBegin(TOKEN_FIELD);
            _oprot.writeString(token);
            _oprot.writeFieldEnd();
        }
        if (hasOwner()){
            _oprot.writeFieldBegin(OWNER_FIELD);
            _oprot.writeString(owner);
            _oprot.writeFieldEnd();
        }
        if (hasIcon()){
            _oprot.writeFieldBegin(ICON_FIELD);
            _oprot.writeString(icon);
            _oprot.writeFieldEnd();
        }
        if (hasSummary()){
            _oprot.writeFieldBegin(SUMMARY_FIELD);
            _oprot.writeString(summary);
            _oprot.writeFieldEnd();
        }
        // expireTime sits between summary (id 10) and region (id 12), which keeps the ids
        // ascending.
        _oprot.writeFieldBegin(EXPIRE_TIME_FIELD);
        _oprot.writeI64(expireTime);
        _oprot.writeFieldEnd();
        if (hasRegion()){
            _oprot.writeFieldBegin(REGION_FIELD);
            _oprot.writeString(region);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(START_TIME_FIELD);
        _oprot.writeI64(startTime);
        _oprot.writeFieldEnd();
        _oprot.writeFieldBegin(END_TIME_FIELD);
        _oprot.writeI64(endTime);
        _oprot.writeFieldEnd();
        _oprot.writeFieldBegin(LAST_SEEN_TIME_FIELD);
        _oprot.writeI64(lastSeenTime);
        _oprot.writeFieldEnd();
        if (hasCategory()){
            _oprot.writeFieldBegin(CATEGORY_FIELD);
            _oprot.writeString(category);
            _oprot.writeFieldEnd();
        }
        if (hasLabel()){
            _oprot.writeFieldBegin(LABEL_FIELD);
            _oprot.writeString(label);
            _oprot.writeFieldEnd();
        }
        // level is an i32 under id 18. readFields accepts it only when the type byte is 8.
        _oprot.writeFieldBegin(LEVEL_FIELD);
        _oprot.writeI32(level);
        _oprot.writeFieldEnd();
        if (hasAlias()){
            _oprot.writeFieldBegin(ALIAS_FIELD);
            _oprot.writeString(alias);
            _oprot.writeFieldEnd();
        }
        if (hasHost()){
            _oprot.writeFieldBegin(HOST_FIELD);
            _oprot.writeString(host);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(PORT_FIELD);
        _oprot.writeI32(port);
        _oprot.writeFieldEnd();
        if (hasPath()){
            _oprot.writeFieldBegin(PATH_FIELD);
            _oprot.writeString(path);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(STATUS_FIELD);
        _oprot.writeI32(status);
        _oprot.writeFieldEnd();
        if (hasCode()){
            _oprot.writeFieldBegin(CODE_FIELD);
            _oprot.writeString(code);
            _oprot.writeFieldEnd();
        }
        if (hasMessage()){
            _oprot.writeFieldBegin(MESSAGE_FIELD);
            _oprot.writeString(message);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(RETRY_COUNT_FIELD);
        _oprot.writeI32(retryCount);
        _oprot.writeFieldEnd();
        if (hasVersion()){
            _oprot.writeFieldBegin(VERSION_FIELD);
            _oprot.writeString(version);
            _oprot.writeFieldEnd();
        }
        // sizeBytes is the only long after lastSeenTime and is written under id 28.
        _oprot.writeFieldBegin(SIZE_BYTES_FIELD);
        _oprot.writeI64(sizeBytes);
        _oprot.writeFieldEnd();
        if (hasNote()){
            _oprot.writeFieldBegin(NOTE_FIELD);
            _oprot.writeString(note);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(PRIORITY_FIELD);
        _oprot.writeI32(priority);
        _oprot.writeFieldEnd();
        if (hasMode()){
            _oprot.writeFieldBegin(MODE_FIELD);
            _oprot.writeString(mode);
            _oprot.writeFieldEnd();
        }
        _oprot.writeFieldBegin(LIMIT_FIELD);
        _oprot.writeI32(limit);
        _oprot.writeFieldEnd();
        // key is the last field. When it is null, the struct ends right after limit.
        if (hasKey()){
            _oprot.writeFieldBegin(KEY_FIELD);
            _oprot.writeString(key);
            _oprot.writeFieldEnd();
        }
        // Ends the field list. readFields keeps reading fields until it meets type 0, so a struct
        // written without this gives the reader no point to stop.
        _oprot.writeFieldStop();
        // Closes the struct. It comes after writeFieldStop so that the stop marker stays inside
        // the struct.
        _oprot.writeStructEnd();
    }

    /**
     * Mirrors writeFields. String keys appear only when non-null, and all 14 numeric keys are always
     * put, 0 where never set. A failure part way through is rethrown as ProtocolException, and
     * keys already put stay in _json.
     */
    @Override
    public void writeJson(JSONObject _json) throws ProtocolException{
        // Called first, as in writeFields. It has no effect on the fields.
        reset();
        // Every put is inside one try, so the first failure ends the method. Keys that come later
        // in declaration order are then never put.
        try {
            if (hasName()){
                // The key is whatever NAME_FIELD.getName() returns, the same lookup readJson uses,
                // so the two stay in step as long as the descriptor is unchanged.
                _json.put(NAME_FIELD.getName(),name);
            }
            // Put as an int even when 0, so readJson on this output finds the key and sets count
            // along with its presence flag.
            _json.put(COUNT_FIELD.getName(),count);
            if (hasDescription()){
                _json.put(DESCRIPTION_FIELD.getName(),description);
            }
            if (this.hasUrl()){
                _json.put(URL_FIELD.getName(),this.url);
            }
            // Long values go into JSONObject as Java longs. readJson reads them back with optLong.
            _json.put(CREATED_TIME_FIELD.getName(),createdTime);
            _json.put(UPDATED_TIME_FIELD.getName(),updatedTime);
            if (this.hasToken()){
                _json.put(TOKEN_FIELD.getName(),token);
            }
            if (this.hasOwner()){
                _json.put(OWNER_FIELD.getName(),this.owner);
            }
            if (this.hasIcon()){
                _json.put(ICON_FIELD.getName(),this.icon);
            }
            if (this.hasSummary()){
                _json.put(SUMMARY_FIELD.getName(),this.summary);
            }
            // Always put, alongside the other 13 numbers.
            _json.put(EXPIRE_TIME_FIELD.getName(),expireTime);
            if (this.hasRegion()){
                _json.put(REGION_FIELD.getName(),this.region);
            }
            _json.put(START_TIME_FIELD.getName(),startTime);
            _json.put(END_TIME_FIELD.getName(),endTime);
            _json.put(LAST_SEEN_TIME_FIELD.getName(),lastSeenTime);
            if (this.hasCategory()){
                _json.put(CATEGORY_FIELD.getName(),category);
            }
            if (hasLabel()){
                _json.put(LABEL_FIELD.getName(),label);
            }
            _json.put(LEVEL_FIELD.getName(),level);
            if (this.hasAlias()){
                _json.put(ALIAS_FIELD.getName(),this.alias);
            }
            if (this.hasHost()){
                _json.put(HOST_FIELD.getName(),this.host);
            }
            _json.put(PORT_FIELD.getName(),port);
            if (this.hasPath()){
                _json.put(PATH_FIELD.getName(),this.path);
            }
            _json.put(STATUS_FIELD.getName(),status);
            if (this.hasCode()){
                _json.put(CODE_FIELD.getName(),this.code);
            }
            if (this.hasMessage()){
                _json.put(MESSAGE_FIELD.getName(),this.message);
            }
            _json.put(RETRY_COUNT_FIELD.getName(),retryCount);
            if (this.hasVersion()){
                _json.put(VERSION_FIELD.getName(),this.version);
            }
            _json.put(SIZE_BYTES_FIELD.getName(),sizeBytes);
            if (this.hasNote()){
                _json.put(NOTE_FIELD.getName(),this.note);
            }
            _json.put(PRIORITY_FIELD.getName(),priority);
            if (this.hasMode()){
                _json.put(MODE_FIELD.getName(),this.mode);
            }
            _json.put(LIMIT_FIELD.getName(),limit);
            if (this.hasKey()){
                // The last put. After it, _json holds at most 33 keys from this class, plus any it
                // already had, since nothing is removed from it.
                _json.put(KEY_FIELD.getName(),this.key);
            }
        } catch (Exception ex){
            // Wraps whatever put threw, so callers only ever see ProtocolException from this
            // method.
            throw new ProtocolException(ex);
        }
    }

    /**
     * Reads fields until the stop marker and dispatches on each field id. A field is stored only
     * when its type byte matches the expected one; otherwise it goes to ProtocolUtil.skip. Fields
     * that never appear keep their previous values. If an id appears twice, the later value wins,
     * since each case simply assigns.
     */
    @Override
    public void readFields(Protocol _iprot) throws ProtocolException{
        // Must pair with readStructEnd after the loop, mirroring writeStructBegin and
        // writeStructEnd.
        _iprot.readStructBegin();

        // Exits only on type 0 or when a protocol call throws. There is no count limit, so a
        // stream without a stop marker keeps the loop reading.
        while (true) {
            // Each iteration starts with a fresh descriptor read from the stream. Only its type
            // and id are used.
            FieldDesc _field = _iprot.readFieldBegin();
            if (_field.type == 0) {
                break;
            }
            // Ids 1 to 33 match the static descriptors. Each case checks the type byte before
            // reading so the stream stays aligned: reading an i32 where a string was sent would
            // misread every field after it.
            switch (_field.id) {
                case 1:
                    // Type 11 marks a string. With any other type the value is skipped and name
                    // keeps its old content, null for a fresh instance.
                    if (_field.type == 11) {
                        name = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 2:
                    if (_field.type == 8) {
                        // readI32 fills count and the next line raises presence[0], the same
                        // effect as calling setCount.
                        count = _iprot.readI32();
                        setCountPresent(true);
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 3:
                    if (_field.type == 11) {
                        description = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 4:
                    if (_field.type == 11) {
                        url = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 5:
                    if (_field.type == 10) {
                        // Type 10, the i64 case. createdTime is read and flag 1 is raised.
                        createdTime = _iprot.readI64();
                        setCreatedTimePresent(true);
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 6:
                    if (_field.type == 10) {
                        updatedTime = _iprot.readI64();
                        setUpdatedTimePresent(true);
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 7:
                    if (_field.type == 11) {
                        token = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 8:
                    if (_field.type == 11) {
                        owner = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 9:
                    if (_field.type == 11) {
                        icon = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                // Like every string case: the value is stored directly, without setSummary, and no
                // presence flag is involved because strings have none.
                case 10:
                    if (_field.type == 11) {
                        summary = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 11:
                    if (_field.type == 10) {
                        expireTime = _iprot.readI64();
                        setExpireTimePresent(true);
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 12:
                    if (_field.type == 11) {
                        region = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 13:
                    if (_field.type == 10) {
                        startTime = _iprot.readI64();
                        setStartTimePresent(true);
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 14:
                    if (_field.type == 10) {
                        endTime = _iprot.readI64();
                        setEndTimePresent(true);
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 15:
                    if (_field.type == 10) {
                        lastSeenTime = _iprot.readI64();
                        setLastSeenTimePresent(true);
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 16:
                    if (_field.type == 11) {
                        category = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 17:
                    if (_field.type == 11) {
                        label = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 18:
                    if (_field.type == 8) {
                        level = _iprot.readI32();
                        setLevelPresent(true);
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 19:
                    if (_field.type == 11) {
                        alias = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 20:
                    if (_field.type == 11) {
                        host = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 21:
                    if (_field.type == 8) {
                        port = _iprot.readI32();
                        setPortPresent(true);
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 22:
                    if (_field.type == 11) {
                        path = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 23:
                    if (_field.type == 8) {
                        status = _iprot.readI32();
                        setStatusPresent(true);
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 24:
                    if (_field.type == 11) {
                        code = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 25:
                    if (_field.type == 11) {
                        message = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 26:
                    if (_field.type == 8) {
                        retryCount = _iprot.readI32();
                        setRetryCountPresent(true);
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 27:
                    if (_field.type == 11) {
                        version = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                // sizeBytes needs type 10. An i32 sent under id 28 is skipped rather than widened.
                case 28:
                    if (_field.type == 10) {
                        sizeBytes = _iprot.readI64();
                        setSizeBytesPresent(true);
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 29:
                    if (_field.type == 11) {
                        note = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 30:
                    if (_field.type == 8) {
                        priority = _iprot.readI32();
                        setPriorityPresent(true);
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 31:
                    if (_field.type == 11) {
                        mode = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 32:
                    if (_field.type == 8) {
                        limit = _iprot.readI32();
                        setLimitPresent(true);
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                case 33:
                    if (_field.type == 11) {
                        key = _iprot.readString();
                    } else {
                        ProtocolUtil.skip(_iprot,_field.type);
                    }
                    break;

                // Ids outside 1 to 33, id 0 included, fall here. They are skipped, so data written
                // with extra field ids still reads without error.
                default:
                    ProtocolUtil.skip(_iprot, _field.type);
                    break;
            }
            // Called after every field, whether it was stored or skipped, to match writeFieldEnd
            // on the writing side.
            _iprot.readFieldEnd();
        }
        // Reached only after the type 0 field ends the loop.
        _iprot.readStructEnd();
        // Runs after all fields are in place. It currently leaves them unchanged.
        reset();
    }

    /**
     * Same merge rule as readFields: a missing key leaves that field as it was. Any exception raised
     * while reading the object is rethrown as ProtocolException.
     */
    @Override
    public void readJson(JSONObject _json) throws ProtocolException{
        // Runs before any key is read. It does not clear fields, so readJson merges into the
        // current state.
        reset();
        try {
            // optString is only called once has() reports the key, so val is null only when the
            // key is missing. A number stored under the key comes back as its text: 5 becomes "5"
            // and is then stored as name.
            String val = ( _json.has(NAME_FIELD.getName()) )? _json.optString(NAME_FIELD.getName()):null;
            if (val!=null){
            setName(val);
            }
            // optInt converts what it can and falls back to 0. A key holding "12" gives 12; a key
            // holding "abc" gives 0. In both cases setCount runs, so flag 0 is raised.
            if (_json.has(COUNT_FIELD.getName())){
            setCount(_json.optInt(COUNT_FIELD.getName()));
            }
            String d = ( _json.has(DESCRIPTION_FIELD.getName()) )? _json.optString(DESCRIPTION_FIELD.getName()):null;
            if (d!=null){
            setDescription(d);
            }
            String u = ( _json.has(URL_FIELD.getName()) )? _json.optString(URL_FIELD.getName()):null;
            if (u!=null) {
            setUrl(u);
            }
            if (_json.has(CREATED_TIME_FIELD.getName())){
            // optLong works the same way for longs. The key alone decides whether the setter runs,
            // so a present but unconvertible value stores 0.
            setCreatedTime(_json.optLong(CREATED_TIME_FIELD.getName()));
            }
            if (_json.has(UPDATED_TIME_FIELD.getName())){
            setUpdatedTime(_json.optLong(UPDATED_TIME_FIELD.getName()));
            }
            String t = ( _json.has(TOKEN_FIELD.getName()) )? _json.optString(TOKEN_FIELD.getName()):null;
            if (t!=null){
            setToken(t);
            }
            String ow = ( _json.has(OWNER_FIELD.getName()) )? _json.optString(OWNER_FIELD.getName()):null;
            if (ow!=null){
            setOwner(ow);
            }
            // This local shares the field's name. The value reaches the field only through
            // setIcon.
            String icon = ( _json.has(ICON_FIELD.getName()) )? _json.optString(ICON_FIELD.getName()):null;
            if (icon!=null){
            setIcon(icon);
            }
            String sm = ( _json.has(SUMMARY_FIELD.getName()) )? _json.optString(SUMMARY_FIELD.getName()):null;
            if (sm!=null){
            setSummary(sm);
            }
            if (_json.has(EXPIRE_TIME_FIELD.getName())){
            setExpireTime(_json.optLong(EXPIRE_TIME_FIELD.getName()));
            }
            // region, label, path, code and key below also use locals named after their fields.
            // Each is stored through its setter.
            String region =( _json.has(REGION_FIELD.getName()) )? _json.optString(REGION_FIELD.getName()):null;
            if (region!=null){
            setRegion(region);
            }
            if (_json.has(START_TIME_FIELD.getName())){
            setStartTime(_json.optLong(START_TIME_FIELD.getName()));
            }
            if (_json.has(END_TIME_FIELD.getName())){
            setEndTime(_json.optLong(END_TIME_FIELD.getName()));
            }
            if (_json.has(LAST_SEEN_TIME_FIELD.getName())){
            setLastSeenTime(_json.optLong(LAST_SEEN_TIME_FIELD.getName()));
            }
            String cat = ( _json.has(CATEGORY_FIELD.getName()) )? _json.optString(CATEGORY_FIELD.getName()):null;
            if (cat!=null){
            setCategory(cat);
            }
            String label = ( _json.has(LABEL_FIELD.getName()) )? _json.optString(LABEL_FIELD.getName()):null;
            if (label!=null){
            setLabel(label);
            }
            // level follows the count pattern: the setter runs whenever the key exists.
            if (_json.has(LEVEL_FIELD.getName())){
            setLevel(_json.optInt(LEVEL_FIELD.getName()));
            }
            String al = ( _json.has(ALIAS_FIELD.getName()) )? _json.optString(ALIAS_FIELD.getName()):null;
            if (al!=null){
            setAlias(al);
            }
            String h = ( _json.has(HOST_FIELD.getName()) )? _json.optString(HOST_FIELD.getName()):null;
            if (h!=null){
            setHost(h);
            }
            // port is read with optInt, so a key holding a long past the int range does not keep
            // its exact value.
            if (_json.has(PORT_FIELD.getName())){
            setPort(_json.optInt(PORT_FIELD.getName()));
            }
            String path = ( _json.has(PATH_FIELD.getName()) )? _json.optString(PATH_FIELD.getName()):null;
            if (path!=null){
            setPath(path);
            }
            if (_json.has(STATUS_FIELD.getName())){
            setStatus(_json.optInt(STATUS_FIELD.getName()));
            }
            String code = ( _json.has(CODE_FIELD.getName()) )? _json.optString(CODE_FIELD.getName()):null;
            if (code!=null){
            setCode(code);
            }
            String m = ( _json.has(MESSAGE_FIELD.getName()) )? _json.optString(MESSAGE_FIELD.getName()):null;
            if (m!=null){
            setMessage(m);
            }
            if (_json.has(RETRY_COUNT_FIELD.getName())){
            setRetryCount(_json.optInt(RETRY_COUNT_FIELD.getName()));
            }
            String v2 = ( _json.has(VERSION_FIELD.getName()) )? _json.optString(VERSION_FIELD.getName()):null;
            if (v2!=null){
            setVersion(v2);
            }
            if (_json.has(SIZE_BYTES_FIELD.getName())){
            setSizeBytes(_json.optLong(SIZE_BYTES_FIELD.getName()));
            }
            String n = ( _json.has(NOTE_FIELD.getName()) )? _json.optString(NOTE_FIELD.getName()):null;
            if (n!=null){
            setNote(n);
            }
            if (_json.has(PRIORITY_FIELD.getName())){
            setPriority(_json.optInt(PRIORITY_FIELD.getName()));
            }
            String modei = ( _json.has(MODE_FIELD.getName()) )? _json.optString(MODE_FIELD.getName()):null;
            if (modei!=null){
            setMode(modei);
            }
            if (_json.has(LIMIT_FIELD.getName())){
            setLimit(_json.optInt(LIMIT_FIELD.getName()));
            }
            // The last key read. The order of the checks has no effect on the result because each
            // key sets its own field.
            String key = ( _json.has(KEY_FIELD.getName()) )? _json.optString(KEY_FIELD.getName()):null;
            if (key!=null){
            setKey(key);
            }
        } catch (Exception ex){
            // Wraps any failure while reading keys. Fields set before the failure keep their new
            // values.
            throw new ProtocolException(ex);
        }
    }

    @Override
    public int hashCode(){
        // Returns 0 for every instance. Equal instances therefore always share a hash code,
        // whatever their fields hold.
        return 0;
    }

    @Override
    public boolean equals(Object that){
        // Delegates to isEqualTo for any UserProfile2, subclasses included. Null and other types
        // give false.
        return (that!=null && (that instanceof UserProfile2))?isEqualTo((UserProfile2) that):false;
    }

    /**
     * Compares field by field in declaration order and returns false at the first difference. The
     * numeric presence flags are not compared, so a count set to 0 matches a count never set.
     */
    public boolean isEqualTo(UserProfile2 _other){
        if (_other != null){
            boolean this_hasName = hasName();
            boolean _other_hasName = _other.hasName();

            // If either side has the string, both must have it and the two values must match. If
            // neither has it, the field is skipped. For example, name "a" against null is false,
            // and null against null passes.
            if ((this_hasName || _other_hasName)){
                if (!(this_hasName && _other_hasName))
                    return false;
                // Reached only when both names are non-null, so equals cannot be called on null.
                // The comparison is case-sensitive: "a" against "A" is false.
                if (!(name.equals(_other.name)))
                    return false;
            }
            // A plain value comparison. The presence flag and the means by which the value was set
            // are ignored.
            if (!(count == _other.count))
                return false;

            boolean this_hasDescription = hasDescription();
            boolean _other_hasDescription = _other.hasDescription();

            if ((this_hasDescription || _other_hasDescription)){
                if (!(this_hasDescription && _other_hasDescription))
                    return false;
                if (!(description.equals(_other.description)))
                    return false;
            }
            boolean this_hasUrl = hasUrl();
            boolean _other_hasUrl = _other.hasUrl();

            if ((this_hasUrl || _other_hasUrl)){
                if (!(this_hasUrl && _other_hasUrl))
                    return false;
                if (!(url.equals(_other.url)))
                    return false;
            }
            // Longs are compared with ==, so two values equal only when identical.
            if (!(createdTime == _other.createdTime))
                return false;

            if (!(updatedTime == _other.updatedTime))
                return false;

            boolean this_hasToken = hasToken();
            boolean _other_hasToken = _other.hasToken();

            if ((this_hasToken || _other_hasToken)){
                if (!(this_hasToken && _other_hasToken))
                    return false;
                if (!(token.equals(_other.token)))
                    return false;
            }

            boolean this_hasOwner = hasOwner();
            boolean _other_hasOwner = _other.hasOwner();

            if ((this_hasOwner || _other_hasOwner)){
                if (!(this_hasOwner && _other_hasOwner))
                    return false;
                if (!(owner.equals(_other.owner)))
                    return false;
            }

            boolean this_hasIcon = hasIcon();
            boolean _other_hasIcon = _other.hasIcon();

            if ((this_hasIcon || _other_hasIcon)){
                if (!(this_hasIcon && _other_hasIcon))
                    return false;
                if (!(icon.equals(_other.icon)))
                    return false;
            }

            boolean this_hasSummary = hasSummary();
            boolean _other_hasSummary = _other.hasSummary();

            if ((this_hasSummary || _other_hasSummary)){
                if (!(this_hasSummary && _other_hasSummary))
                    return false;
                if (!(summary.equals(_other.summary)))
                    return false;
            }
            if (!(expireTime == _other.expireTime))
                return false;

            boolean this_hasRegion = hasRegion();
            boolean _other_hasRegion = _other.hasRegion();

            if ((this_hasRegion || _other_hasRegion)){
                if (!(this_hasRegion && _other_hasRegion))
                    return false;
                if (!(region.equals(_other.region)))
                    return false;
            }
            if (!(startTime == _other.startTime))
                return false;

            if (!(endTime == _other.endTime))
                return false;

            if (!(lastSeenTime == _other.lastSeenTime))
                return false;

            boolean this_hasCategory = hasCategory();
            boolean _other_hasCategory = _other.hasCategory();

            if ((this_hasCategory || _other_hasCategory)){
                if (!(this_hasCategory && _other_hasCategory))
                    return false;
                if (!(category.equals(_other.category)))
                    return false;
            }
            boolean this_hasLabel = hasLabel();
            boolean _other_hasLabel = _other.hasLabel();

            if ((this_hasLabel || _other_hasLabel)){
                if (!(this_hasLabel && _other_hasLabel))
                    return false;
                if (!(label.equals(_other.label)))
                    return false;
            }

            if (!(level == _other.level))
                return false;

            boolean this_hasAlias = hasAlias();
            boolean _other_hasAlias = _other.hasAlias();

            if ((this_hasAlias || _other_hasAlias)){
                if (!(this_hasAlias && _other_hasAlias))
                    return false;
                if (!(alias.equals(_other.alias)))
                    return false;
            }
            boolean this_hasHost = hasHost();
            boolean _other_hasHost = _other.hasHost();

            if ((this_hasHost || _other_hasHost)){
                if (!(this_hasHost && _other_hasHost))
                    return false;
                if (!(host.equals(_other.host)))
                    return false;
            }
            if (!(port == _other.port))
                return false;

            boolean this_hasPath = hasPath();
            boolean _other_hasPath = _other.hasPath();

            if ((this_hasPath || _other_hasPath)){
                if (!(this_hasPath && _other_hasPath))
                    return false;
                if (!(path.equals(_other.path)))
                    return false;
            }
            if (!(status == _other.status))
                return false;

            boolean this_hasCode = hasCode();
            boolean _other_hasCode = _other.hasCode();

            if ((this_hasCode || _other_hasCode)){
                if (!(this_hasCode && _other_hasCode))
                    return false;
                if (!(code.equals(_other.code)))
                    return false;
            }
            boolean this_hasMessage = hasMessage();
            boolean _other_hasMessage = _other.hasMessage();

            if ((this_hasMessage || _other_hasMessage)){
                if (!(this_hasMessage && _other_hasMessage))
                    return false;
                if (!(message.equals(_other.message)))
                    return false;
            }
            if (!(retryCount == _other.retryCount))
                return false;

            boolean this_hasVersion = hasVersion();
            boolean _other_hasVersion = _other.hasVersion();

            if ((this_hasVersion || _other_hasVersion)){
                if (!(this_hasVersion && _other_hasVersion))
                    return false;
                if (!(version.equals(_other.version)))
                    return false;
            }
            if (!(sizeBytes == _other.sizeBytes))
                return false;

            boolean this_hasNote = hasNote();
            boolean _other_hasNote = _other.hasNote();

            if ((this_hasNote || _other_hasNote)){
                if (!(this_hasNote && _other_hasNote))
                    return false;
                if (!(note.equals(_other.note)))
                    return false;
            }
            if (!(priority == _other.priority))
                return false;

            boolean this_hasMode = hasMode();
            boolean _other_hasMode = _other.hasMode();

            if ((this_hasMode || _other_hasMode)){
                if (!(this_hasMode && _other_hasMode))
                    return false;
                if (!(mode.equals(_other.mode)))
                    return false;
            }
            if (!(limit == _other.limit))
                return false;

            boolean this_hasKey = hasKey();
            boolean _other_hasKey = _other.hasKey();

            if ((this_hasKey || _other_hasKey)){
                if (!(this_hasKey && _other_hasKey))
                    return false;
                if (!(key.equals(_other.key)))
                    return false;
            }
            // Reached only when all 33 fields match under the rules above.
            return true;

        }else
            return false;

    }
}
