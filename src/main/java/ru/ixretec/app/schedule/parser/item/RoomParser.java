/*
 * Builds a Room from one JSON object with an integer id and a title. If either key is absent or of
 * the wrong type, the item fails as a ParserException.
 */
package ru.ixretec.app.schedule.parser.item;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ixretec.app.schedule.item.Room;
import ru.ixretec.app.schedule.parser.ParserException;

public class RoomParser extends ItemParser<Room> {
    @Override
    public Room fromJSON(JSONObject jsonObject) throws ParserException {
        Room room = new Room();
        try {
            room.setId(jsonObject.getInt("id"));
            room.setTitle(jsonObject.getString("title"));
        } catch (JSONException e) {
            throw new ParserException("RoomParser JSONException: " + e.getMessage());
        }
        return room;
    }
}
