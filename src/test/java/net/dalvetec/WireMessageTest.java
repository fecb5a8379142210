package net.dalvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The wire library's jobs: binary round trip (W1), JSON round trip (W2), comparison (W3), and
 * the reading rules they rest on.
 */
public class WireMessageTest
{
    private static final String UTF = "\u00e4\u20ac\ud834\udd1e";
    private static final byte[] ABC = {'a', 'b', 'c'};

    /** Every message class with every member it writes set to a value of its own. */
    private static List<WireMessage> messages() throws Exception
    {
        List<WireMessage> all = new ArrayList<WireMessage>();
        all.add(new KeyValue("k" + UTF, "v"));

        ContactLink link = new ContactLink();
        link.setLabel("label");
        link.setUrl("url");
        link.setTarget("target");
        link.setTitle("");
        all.add(link);

        Credentials alice = new Credentials("alice", "token", "secret", 1L << 40);
        Credentials bob = new Credentials("bob", "t2", "s2", -7L);
        all.add(alice);

        UserProfile profile = new UserProfile();
        profile.setUserId("u1");
        profile.setEmail("e3");
        profile.setPhone("p4");
        profile.setAddress("a10");
        profile.setCity("c12");
        profile.setCountry("c13");
        profile.setZip("z15");
        profile.setAvatar("a17");
        profile.setWebsite("w18");
        profile.setBio("b20");
        all.add(fill(profile, UserProfile.NAME_FIELD, "n2"));

        UserProfile2 user = new UserProfile2();
        user.setName("n1");
        user.setCount(-2);
        user.setDescription("d3");
        user.setUrl("u4");
        user.setCreatedTime(5L << 33);
        user.setUpdatedTime(6L << 33);
        user.setToken("t7");
        user.setOwner("o8");
        user.setIcon("i9");
        user.setSummary("s10");
        user.setExpireTime(11L << 33);
        user.setRegion("r12");
        user.setStartTime(13L << 33);
        user.setEndTime(14L << 33);
        user.setLastSeenTime(15L << 33);
        user.setCategory("c16");
        user.setLabel("l17");
        user.setLevel(18);
        user.setAlias("a19");
        user.setHost("h20");
        user.setPort(21);
        user.setPath("p22");
        user.setStatus(23);
        user.setCode("c24");
        user.setMessage(UTF);
        user.setRetryCount(26);
        user.setVersion("v27");
        user.setSizeBytes(28L << 33);
        user.setNote("n29");
        user.setPriority(Integer.MIN_VALUE);
        user.setMode("m31");
        user.setLimit(Integer.MAX_VALUE);
        user.setKey("k33");
        all.add(user);

        SyncRecord2 sync = new SyncRecord2();
        sync.setName("n1");
        sync.setType("t2");
        sync.setDescription("d3");
        sync.setCount(-4);
        sync.setUrl("u5");
        sync.setCreatedAt(6L << 33);
        sync.setUpdatedAt(7L << 33);
        sync.setEmail("e8");
        sync.setHost("h9");
        sync.setPath("p10");
        sync.setToken("t11");
        sync.setRegion("r12");
        sync.setVersion("v13");
        sync.setTitle("t14");
        sync.setAuthor("a15");
        sync.setSummary("s16");
        sync.setOwner("o17");
        sync.setSource(UTF);
        sync.setTarget("t19");
        sync.setStartTime(20L << 33);
        sync.setTag("t21");
        sync.setGroup("g22");
        sync.setOffset(23L << 33);
        sync.setLimit(24L << 33);
        sync.setRank(25L << 33);
        sync.setScore(Long.MIN_VALUE);
        sync.setWeight(Long.MAX_VALUE);
        sync.setEnabled(true);
        sync.setMode("m29");
        sync.setPriority(30);
        sync.setLevel(31);
        all.add(sync);

        all.add(stats("first"));
        all.add(new Sample(-3, 1L << 40, (1L << 40) + 1, 7));
        all.add(new Span(1L << 35, 2L, 3L, -4));

        StringMap map = new StringMap();
        map.putEntry("a", "1");
        map.putEntry(UTF, "");
        all.add(map);

        all.add(fill(new TagLists(),
            TagLists.tagsField, new JSONArray(Arrays.asList("b", "a")),
            TagLists.categoriesField, new JSONArray(Arrays.asList(UTF))));

        Hashtable spans = new Hashtable();
        spans.put("s", new Span(1L, 1000L, 2000L, 4));
        SpanSet spanSet = new SpanSet(9L, 2L, spans);
        spanSet.putSpan("t", new Span(5L, 6L, 7L, 8));
        all.add(spanSet);

        Bundle2 bundle = new Bundle2();
        bundle.putSample("a", new Sample(3, 1000L, 2000L, 7));
        bundle.putSample("b", new Sample(4, 1L, 2L, 3));
        bundle.setSpanSet(spanSet);
        all.add(bundle);
        all.add(new Message2(new WireRecord(), bundle));

        BatchResponse batch = new BatchResponse();
        batch.setHeader(new WireRecord());
        batch.setItems(new Vector(Arrays.asList(alice, bob)));
        all.add(batch);

        ItemGroup group = new ItemGroup();
        group.setMetadata(new WireRecord());
        group.setItems(new Vector(Arrays.asList(stats("one"), stats("two"))));
        all.add(group);

        // empty collections and empty parts, which are present, not absent
        all.add(new SpanSet(1L, 2L, new Hashtable()));
        BatchResponse emptyBatch = new BatchResponse();
        emptyBatch.setItems(new Vector());
        all.add(emptyBatch);
        ItemGroup emptyGroup = new ItemGroup();
        emptyGroup.setItems(new Vector());
        all.add(emptyGroup);
        all.add(new Message2(null, new Bundle2()));
        return all;
    }

    /** ItemStats has no setters: its members are set the way the program sets them, by a read. */
    private static ItemStats stats(String title) throws Exception
    {
        return fill(new ItemStats(), ItemStats.titleField, title, ItemStats.subtitleField, UTF,
            ItemStats.createdAtField, 1L << 41, ItemStats.updatedAtField, 2L,
            ItemStats.hitsField, 3L, ItemStats.scoreField, -4L);
    }

    private static <T extends WireMessage> T fill(T message, Object... fieldsAndValues)
        throws Exception
    {
        JSONObject json = new JSONObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2)
            json.put(((FieldDesc) fieldsAndValues[i]).getName(), fieldsAndValues[i + 1]);
        message.readJson(json);
        return message;
    }

    private static WireMessage fresh(WireMessage like) throws Exception
    {
        return like.getClass().getConstructor().newInstance();
    }

    private static byte[] toBytes(WireMessage message) throws Exception
    {
        Protocol out = new Protocol();
        message.writeFields(out);
        return out.toByteArray();
    }

    private static WireMessage fromBytes(WireMessage like, byte[] bytes) throws Exception
    {
        WireMessage read = fresh(like);
        read.readFields(new Protocol(bytes));
        return read;
    }

    private static JSONObject toJson(WireMessage message) throws Exception
    {
        JSONObject json = new JSONObject();
        message.writeJson(json);
        return new JSONObject(json.toString());
    }

    private static WireMessage fromJson(WireMessage like, JSONObject json) throws Exception
    {
        WireMessage read = fresh(like);
        read.readJson(json);
        return read;
    }

    /** The public field descriptors of a message class. */
    private static List<FieldDesc> fields(WireMessage message) throws Exception
    {
        List<FieldDesc> all = new ArrayList<FieldDesc>();
        for (Field f : message.getClass().getFields())
            if (f.getType() == FieldDesc.class && Modifier.isStatic(f.getModifiers()))
                all.add((FieldDesc) f.get(null));
        return all;
    }

    private static FieldDesc field(int type, int id)
    {
        return new FieldDesc("", (byte) type, (short) id, FieldMeta.instance());
    }

    /** One field of every type the reader must skip, a struct, map and list nested among them. */
    private static void writeFieldsOfEveryType(Protocol p, int id) throws Exception
    {
        p.writeFieldBegin(field(2, id));
        p.writeBool(true);
        p.writeFieldBegin(field(8, id));
        p.writeI32(-1);
        p.writeFieldBegin(field(10, id));
        p.writeI64(Long.MIN_VALUE);
        p.writeFieldBegin(field(11, id));
        p.writeString(UTF);
        p.writeFieldBegin(field(12, id));
        p.writeFieldBegin(field(8, 1));
        p.writeI32(5);
        p.writeFieldBegin(field(15, 2));
        p.writeListBegin(new ListDesc((byte) 11, 2));
        p.writeString("x");
        p.writeString("y");
        p.writeFieldStop();
        p.writeFieldBegin(field(13, id));
        p.writeMapBegin(new MapDesc((byte) 11, (byte) 12, 2));
        for (String key : new String[] {"a", "b"})
        {
            p.writeString(key);
            p.writeFieldBegin(field(10, 1));
            p.writeI64(9L);
            p.writeFieldStop();
        }
        p.writeFieldBegin(field(15, id));
        p.writeListBegin(new ListDesc((byte) 13, 1));
        p.writeMapBegin(new MapDesc((byte) 8, (byte) 2, 1));
        p.writeI32(1);
        p.writeBool(false);
    }

    /** Fields of every type under an unknown id, then each known id under a type not its own. */
    private static void writeFieldsToSkip(Protocol p, WireMessage message) throws Exception
    {
        writeFieldsOfEveryType(p, 999);
        for (FieldDesc f : fields(message))
        {
            p.writeFieldBegin(field(f.type == 2 ? 8 : 2, f.id));
            if (f.type == 2)
                p.writeI32(1);
            else
                p.writeBool(true);
        }
    }

    // W1
    @Test
    public void everyMessageReadsBackEqualFromBytes() throws Exception
    {
        for (WireMessage message : messages())
            assertEquals(message, fromBytes(message, toBytes(message)));
    }

    @Test
    public void readSkipsUnknownIdsAndIdsOfAnotherType() throws Exception
    {
        for (WireMessage message : messages())
        {
            Protocol skippedOnly = new Protocol();
            writeFieldsToSkip(skippedOnly, message);
            skippedOnly.writeFieldStop();
            WireMessage untouched = fresh(message);
            untouched.readFields(new Protocol(skippedOnly.toByteArray()));
            assertEquals(fresh(message), untouched);

            Protocol p = new Protocol();
            writeFieldsToSkip(p, message);
            message.writeFields(p);
            assertEquals(message, fromBytes(message, p.toByteArray()));
        }

        // WireRecord passes over the fields of a header it is given
        Bundle2 bundle = new Bundle2();
        bundle.putSample("a", new Sample(1, 2L, 3L, 4));
        Protocol p = new Protocol();
        p.writeFieldBegin(Message2.HEADER_FIELD);
        writeFieldsOfEveryType(p, 1);
        p.writeFieldStop();
        new Message2(null, bundle).writeFields(p);
        assertEquals(new Message2(new WireRecord(), bundle),
            fromBytes(new Message2(), p.toByteArray()));
    }

    @Test
    public void truncatedOrMalformedInputIsProtocolException() throws Exception
    {
        for (WireMessage message : messages())
        {
            byte[] bytes = toBytes(message);
            for (int length = 0; length < bytes.length; length++)
            {
                byte[] cut = Arrays.copyOf(bytes, length);
                assertThrows(ProtocolException.class, () -> fromBytes(message, cut));
            }
        }

        // bad lengths and counts, before "abc": negative, or more than the input holds
        for (int count : new int[] {-1, 4, Integer.MAX_VALUE})
        {
            byte[] string = ByteBuffer.allocate(7).putInt(count).put(ABC).array();
            byte[] list = ByteBuffer.allocate(8).put((byte) 11).putInt(count).put(ABC).array();
            byte[] map = ByteBuffer.allocate(9).put((byte) 11).put((byte) 11).putInt(count)
                .put(ABC).array();
            assertThrows(ProtocolException.class, () -> new Protocol(string).readString());
            assertThrows(ProtocolException.class, () -> new Protocol(list).readListBegin());
            assertThrows(ProtocolException.class, () -> new Protocol(map).readMapBegin());
        }

        // a bool is 0 or 1
        assertThrows(ProtocolException.class, () -> new Protocol(new byte[] {2}).readBool());
        assertThrows(ProtocolException.class, () -> new Protocol(new byte[] {-1}).readBool());

        // skip knows types 2, 8, 10, 11, 12, 13 and 15 only
        for (int type = Byte.MIN_VALUE; type <= Byte.MAX_VALUE; type++)
        {
            if (Arrays.asList(2, 8, 10, 11, 12, 13, 15).contains(type))
                continue;
            byte unknown = (byte) type;
            assertThrows(ProtocolException.class,
                () -> ProtocolUtil.skip(new Protocol(new byte[16]), unknown));
        }
        // and a message meeting one in its input fails rather than misreads
        Protocol p = new Protocol();
        p.writeFieldBegin(field(7, 1));
        p.writeI32(0);
        p.writeFieldStop();
        byte[] unknownType = p.toByteArray();
        assertThrows(ProtocolException.class, () -> fromBytes(new KeyValue(), unknownType));
    }

    // W2
    @Test
    public void everyMessageReadsBackEqualFromJson() throws Exception
    {
        for (WireMessage message : messages())
            assertEquals(message, fromJson(message, toJson(message)));
    }

    @Test
    public void jsonKeyOfTheWrongKindIsProtocolException() throws Exception
    {
        List<Object[]> cases = new ArrayList<Object[]>();
        // a struct, map or list key holding a plain value
        for (WireMessage message : messages())
            for (FieldDesc f : fields(message))
                if (f.type == 12 || f.type == 13 || f.type == 15)
                    cases.add(new Object[] {message, f, "x"});
        // a map or list of structs holding a plain value
        JSONObject plainEntry = new JSONObject().put("a", 1);
        JSONArray plainElement = new JSONArray().put("x");
        cases.add(new Object[] {new Bundle2(), Bundle2.SAMPLES_FIELD, plainEntry});
        cases.add(new Object[] {new SpanSet(), SpanSet.SPANS_FIELD, plainEntry});
        cases.add(new Object[] {new BatchResponse(), BatchResponse.ITEMS_FIELD, plainElement});
        cases.add(new Object[] {new ItemGroup(), ItemGroup.itemsField, plainElement});

        for (Object[] c : cases)
        {
            WireMessage message = (WireMessage) c[0];
            JSONObject json = new JSONObject().put(((FieldDesc) c[1]).getName(), c[2]);
            assertThrows(message.getClass() + " " + json, ProtocolException.class,
                () -> fromJson(message, json));
        }
    }

    // W3
    @Test
    public void comparisonTellsEveryMemberAndAbsentFromPresent() throws Exception
    {
        List<WireMessage> messages = messages();
        List<WireMessage> sameValues = messages();
        for (int i = 0; i < messages.size(); i++)
        {
            WireMessage message = messages.get(i);
            assertEquals(message, sameValues.get(i));
            assertFalse(message.equals(null));
            assertFalse(message.equals(new Object()));

            // each member dropped in turn: absent equals only absent, and never present
            JSONObject json = toJson(message);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); )
            {
                JSONObject rest = new JSONObject(json.toString());
                rest.remove(keys.next());
                WireMessage part = fromJson(message, rest);
                assertNotEquals(message, part);
                assertNotEquals(part, message);
                assertEquals(part, fromJson(message, rest));
            }
        }
    }
}
