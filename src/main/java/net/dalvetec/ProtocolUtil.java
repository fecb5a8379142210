package net.dalvetec;

public class ProtocolUtil
{
    /**
     * Reads past one value of the given type.
     */
    public static void skip(Protocol protocol, byte type) throws ProtocolException
    {
        switch (type)
        {
        case 2:
            protocol.readBool();
            break;
        case 8:
            protocol.readI32();
            break;
        case 10:
            protocol.readI64();
            break;
        case 11:
            protocol.readString();
            break;
        case 12:
            protocol.readStructBegin();
            while (true)
            {
                FieldDesc field = protocol.readFieldBegin();
                if (field.type == 0)
                    break;
                skip(protocol, field.type);
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            break;
        case 13:
            MapDesc map = protocol.readMapBegin();
            for (int i = 0; i < map.size; i++)
            {
                skip(protocol, map.keyType);
                skip(protocol, map.valueType);
            }
            protocol.readMapEnd();
            break;
        case 15:
            ListDesc list = protocol.readListBegin();
            for (int i = 0; i < list.size; i++)
                skip(protocol, list.elemType);
            protocol.readListEnd();
            break;
        default:
            throw new ProtocolException("unknown type " + type);
        }
    }
}
