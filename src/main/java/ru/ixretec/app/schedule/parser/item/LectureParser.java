/*
 * Builds a Lecture from one JSON object: its id, title and description, the ids of its day,
 * section and speaker, and start and end times given as strings.
 */
package ru.ixretec.app.schedule.parser.item;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ixretec.app.schedule.item.Lecture;
import ru.ixretec.app.schedule.parser.ParserException;

public class LectureParser extends ItemParser<Lecture> {


    @Override
    public Lecture fromJSON(JSONObject jsonObject) throws ParserException {
        Lecture lecture = new Lecture();
        try {
            lecture.setId(jsonObject.getInt("id"));
            lecture.setTitle(jsonObject.getString("title"));
            lecture.setDescription(jsonObject.getString("description"));
            // day_id, section_id and speaker_id are only stored, and nothing here checks them
            // against the parsed days, sections or speakers.
            lecture.setDayId(jsonObject.getInt("day_id"));
            lecture.setSectionId(jsonObject.getInt("section_id"));
            lecture.setSpeakerId(jsonObject.getInt("speaker_id"));
            // A setter declares ParseException, so a value it can't parse fails the lecture as a
            // ParserException, the same as a missing key does.
            lecture.setTimeStart(jsonObject.getString("time_start"));
            lecture.setTimeEnd(jsonObject.getString("time_end"));
        } catch (JSONException e) {
            throw new ParserException("LectureParser JSONException: " + e.getMessage());
        } catch (ParseException e) {
            throw new ParserException("LectureParser ParseException: " + e.getMessage());
        }
        return lecture;
    }
}
