/*
 * Declares a message's four conversions: fields to and from a binary Protocol, and to and from a
 * JSONObject. Each one reports failure as a ProtocolException.
 */
package net.dalvetec;

import org.json.JSONObject;

/**
 * A message that writes and reads its fields through a binary Protocol and through JSON.
 */
public interface WireMessage
{
    void readFields(Protocol protocol) throws ProtocolException;

    void writeFields(Protocol protocol) throws ProtocolException;

    void readJson(JSONObject json) throws ProtocolException;

    void writeJson(JSONObject json) throws ProtocolException;
}
