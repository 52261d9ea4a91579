/*
 * Builds a Day from one JSON object whose id, date and title are all required.
 */
package ru.ixretec.app.schedule.parser.item;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ixretec.app.schedule.item.Day;
import ru.ixretec.app.schedule.parser.ParserException;

public class DayParser extends ItemParser<Day> {

    @Override
    public Day fromJSON(JSONObject jsonObject) throws ParserException {
        Day day = new Day();
        try {
            // A setter here declares ParseException, so a value it can't parse fails the item just
            // as a missing key does. Both are wrapped as ParserException with their source named.
            day.setId(jsonObject.getInt("id"));
            day.setDate(jsonObject.getString("date"));
            day.setTitle(jsonObject.getString("title"));
        } catch (JSONException e) {
            throw new ParserException("DayParser JSONException: " + e.getMessage());
        } catch (ParseException e) {
            throw new ParserException("DayParser ParseException: " + e.getMessage());
        }
        return day;
    }
}
