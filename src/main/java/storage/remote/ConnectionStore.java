/*
 * Keeps network connections in a private SharedPreferences file, one entry per connection. Each
 * entry's key is the connection's id as a string and its value is the connection as a JSON string.
 * save assigns or checks ids and writes through toJson, and getAll reads every entry back through
 * fromJson. Both are synchronized on the class, so an id is picked and written without a
 * concurrent save in between. save calls getAll while holding that lock, which Java's reentrant
 * monitors allow.
 */
package storage.remote;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import connection.NetworkConnection;
import net.dalvetec.ErrorLogger;

/**
 * The saved network connections, one JSON entry each under its id, in SharedPreferences.
 */
public class ConnectionStore
{
    private static final String PREFS = "network_connections";

    /**
     * Mode 0 adds the connection as a new entry and gives it an id; any other mode replaces the
     * entry with the connection's id. False when there is no such entry or the write fails.
     */
    public static synchronized boolean save(Context context, NetworkConnection connection, int mode)
    {
        SharedPreferences prefs = prefs(context);
        if (mode == 0)
        {
            // The new id is one more than the largest saved id. With ids 1, 2 and 5 the new id is
            // 6, and an empty store gives 1.
            int id = 0;
            for (NetworkConnection saved : getAll(context))
                id = Math.max(id, saved.id);
            // The caller's object takes the new id before the write, and it keeps that id even
            // when commit fails.
            connection.id = id + 1;
        }
        else if (!prefs.contains(String.valueOf(connection.id)))
        {
            return false;
        }
        try
        {
            // commit writes synchronously and returns whether the write succeeded, which becomes
            // save's result.
            return prefs.edit().putString(String.valueOf(connection.id), toJson(connection)).commit();
        }
        catch (JSONException e)
        {
            ErrorLogger.log(e);
            return false;
        }
    }

    /**
     * All saved connections, in the order they were added.
     */
    public static synchronized List<NetworkConnection> getAll(Context context)
    {
        List<NetworkConnection> all = new ArrayList<>();
        for (Object value : prefs(context).getAll().values())
        {
            try
            {
                // An entry that fails to parse, for example one without an id, is logged and left
                // out, so one bad entry doesn't hide the others.
                all.add(fromJson((String) value));
            }
            catch (JSONException e)
            {
                ErrorLogger.log(e);
            }
        }
        // Sorts by id because SharedPreferences.getAll has no defined order. Ids only grow, so
        // this is also the order of adding.
        Collections.sort(all, Comparator.comparingInt(c -> c.id));
        return all;
    }

    private static SharedPreferences prefs(Context context)
    {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String toJson(NetworkConnection connection) throws JSONException
    {
        return new JSONObject()
                .put("id", connection.id)
                .put("name", connection.name)
                .put("host", connection.host)
                .put("port", connection.port)
                .put("userName", connection.userName)
                .put("password", connection.password)
                .toString();
    }

    private static NetworkConnection fromJson(String json) throws JSONException
    {
        JSONObject object = new JSONObject(json);
        NetworkConnection connection = new NetworkConnection();
        // getInt makes the id required: a missing or non-numeric id throws and the entry is
        // skipped.
        connection.id = object.getInt("id");
        // Absent text fields become null, not empty strings.
        connection.name = object.optString("name", null);
        connection.host = object.optString("host", null);
        // A missing port reads as 0.
        connection.port = object.optInt("port");
        connection.userName = object.optString("userName", null);
        connection.password = object.optString("password", null);
        return connection;
    }
}
