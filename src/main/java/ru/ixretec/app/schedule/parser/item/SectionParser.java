package ru.ixretec.app.schedule.parser.item;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ixretec.app.schedule.item.Section;
import ru.ixretec.app.schedule.parser.ParserException;

public class SectionParser extends ItemParser<Section> {

    @Override
    public Section fromJSON(JSONObject jsonObject) throws ParserException {
        Section section = new Section();
        try {
            section.setId(jsonObject.getInt("id"));
            section.setTitle(jsonObject.getString("title"));
            // The color string is parsed to a color int. room_id is only an id and is not checked
            // against the parsed rooms.
            section.setColor(jsonObject.getString("color"));
            section.setRoomId(jsonObject.getInt("room_id"));
        } catch (JSONException e) {
            throw new ParserException("SectionParser JSONException: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new ParserException("SectionParser IllegalArgumentException: " + e.getMessage());
        }
        return section;
    }
}
