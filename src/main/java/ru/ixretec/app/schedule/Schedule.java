/*
 * Holds the whole conference schedule as one process-wide instance. load reads the stored JSON
 * file, and Parser turns it into days, companies, rooms, sections, speakers and lectures. Each
 * type is kept in its own map keyed by item id. Query methods then filter or sort these maps,
 * mostly by scanning every lecture, and lectures by section are cached until the next reload. All
 * instance methods synchronize on the instance, so a reload through init cannot interleave with a
 * query. Item classes resolve related ids through getSchedule() lookups such as getDay and
 * getSection.
 */
package ru.ixretec.app.schedule;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import ru.ixretec.app.ConferenceApplication;
import ru.ixretec.app.helper.LogHelper;
import ru.ixretec.app.schedule.item.Company;
import ru.ixretec.app.schedule.item.Day;
import ru.ixretec.app.schedule.item.Item;
import ru.ixretec.app.schedule.item.Lecture;
import ru.ixretec.app.schedule.item.Room;
import ru.ixretec.app.schedule.item.Section;
import ru.ixretec.app.schedule.item.Speaker;
import ru.ixretec.app.schedule.item.TimeHelper;
import ru.ixretec.app.schedule.parser.Parser;
import ru.ixretec.app.schedule.parser.ParserException;

public class Schedule {

    /**
     * Each map is keyed by the item's getId(), so a lookup by id costs one hash probe.
     */
    private final HashMap<Integer, Day> days = new HashMap<>();
    private final HashMap<Integer, Company> companies = new HashMap<>();
    private final HashMap<Integer, Lecture> lectures = new HashMap<>();
    private final HashMap<Integer, Room> rooms = new HashMap<>();
    private final HashMap<Integer, Section> sections = new HashMap<>();
    private final HashMap<Integer, Speaker> speakers = new HashMap<>();

    /**
     * Cache of sorted lecture arrays per section id, filled lazily by getLecturesBySection and
     * emptied by clear.
     */
    private final HashMap<Integer, Lecture[]> lecturesBySectionIndex = new HashMap<>();

    private static Schedule instance;

    /**
     * Return instance of Schedule
     *
     * @return Schedule instance
     */
    public static synchronized Schedule getInstance() {
        // Lazy creation, guarded by the class lock, so concurrent first callers build and load
        // only one instance.
        if (instance == null) {
            instance = new Schedule(ConferenceApplication.getContext());
        }

        return instance;
    }

    /**
     * Initialize static schedule instance from stored file,
     * or reload the existing one
     */
    public static synchronized void init() {
        // The first call loads through the constructor, and later calls re-read the file into the
        // same instance, so references already handed out see the new data.
        if (instance == null) {
            Schedule.getInstance();
        } else {
            instance.load(ConferenceApplication.getContext());
        }
    }

    private Schedule(Context context) {
        load(context);
    }

    /**
     * Any failure, whether a missing file, a bad encoding or a parser error, is rethrown
     * unchecked. Because clear runs first, the maps are then left empty or partly filled.
     */
    private synchronized void load(Context context) {

        try {

            // Clearing first keeps items that vanished from the new file from surviving the
            // reload.
            clear();

            FileInputStream inputStream = context.openFileInput(ConferenceApplication.SCHEDULE_FILENAME);

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, ConferenceApplication.SCHEDULE_FILE_ENCODING);

            BufferedReader reader = new BufferedReader(inputStreamReader);

            String buffer;
            StringBuilder result = new StringBuilder();

            // readLine strips line terminators, so the lines are joined with no separator. That is
            // harmless for JSON, where newlines are only whitespace.
            while ((buffer = reader.readLine()) != null) {
                result.append(buffer);
            }

            reader.close();

            String json = result.toString();

            parse(json);

            LogHelper.d("Schedule instance loaded from file");

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    private void clear() {

        days.clear();
        companies.clear();
        rooms.clear();
        sections.clear();
        speakers.clear();
        lectures.clear();
        // The cache is derived from lectures, so it must be dropped with them or stale arrays
        // would be returned after a reload.
        lecturesBySectionIndex.clear();

    }

    private void parse(String json) throws ParserException {
        Parser parser = new Parser(json);

        map(days, parser.getDays());
        map(companies, parser.getCompanies());
        map(rooms, parser.getRooms());
        map(sections, parser.getSections());
        map(speakers, parser.getSpeakers());
        map(lectures, parser.getLectures());
    }

    /**
     * A repeated id overwrites the earlier item, so the last one in the parsed list wins.
     */
    private <T extends Item> void map(HashMap<Integer, T> itemMap, ArrayList<T> itemArray) {
        for (T item : itemArray) {
            itemMap.put(item.getId(), item);
        }
    }

    /**
     * Get days from schedule
     *
     * @return array of day items
     */
    public synchronized Day[] getDays() {
        // The TreeSet sorts by Day.compareTo, that is by date. Two days with the same date compare
        // equal, and only one of them is kept.
        Set<Day> days = new TreeSet<>(this.days.values());

        return days.toArray(new Day[days.size()]);
    }

    public synchronized Day getDay(int id) {
        return days.get(id);
    }

    public synchronized Section getSection(int id) {
        return sections.get(id);
    }

    public synchronized Room getRoom(int id) {
        return rooms.get(id);
    }

    public synchronized Speaker getSpeaker(int id) {
        return speakers.get(id);
    }

    public synchronized Company getCompany(int id) {
        return companies.get(id);
    }

    public synchronized Lecture getLecture(int id) {
        return lectures.get(id);
    }

    /**
     * The first call for a section scans all lectures and sorts them by combined start time. Later
     * calls return the same cached array instance until the next load.
     */
    public synchronized Lecture[] getLecturesBySection(int sectionId) {
        Lecture[] lecturesBySection;

        if (lecturesBySectionIndex.containsKey(sectionId)) {
            lecturesBySection = lecturesBySectionIndex.get(sectionId);
        } else {
            Set<Lecture> lectures = new TreeSet<>();

            for (Lecture lecture : this.lectures.values()) {
                if (lecture.getSectionId() == sectionId) {
                    lectures.add(lecture);
                }
            }

            lecturesBySection = lectures.toArray(new Lecture[lectures.size()]);

            lecturesBySectionIndex.put(sectionId, lecturesBySection);
        }

        return lecturesBySection;
    }

    /**
     * This is not cached, unlike the by-section query, so every call rescans all lectures.
     */
    public synchronized Lecture[] getLecturesBySpeaker(int speakerId) {
        Set<Lecture> lectures = new TreeSet<>();

        for (Lecture lecture : this.lectures.values()) {
            if (lecture.getSpeakerId() == speakerId) {
                lectures.add(lecture);
            }
        }

        return lectures.toArray(new Lecture[lectures.size()]);
    }

    /**
     * Get speakers from schedule
     *
     * @return array of speaker items
     */
    public synchronized Speaker[] getSpeakers() {
        Collection<Speaker> speakers = this.speakers.values();

        Speaker[] speakerArray = speakers.toArray(new Speaker[speakers.size()]);

        // Sorted by Speaker's natural ordering, which is defined in Speaker.
        Arrays.sort(speakerArray);

        return speakerArray;
    }

    public synchronized Speaker[] getSpeakersByCompany(int companyId) {

        // Works on a copy, so removing through the iterator never touches the speakers map. The
        // result keeps HashMap order and is not sorted.
        ArrayList<Speaker> speakerList = new ArrayList<>(speakers.values());

        Iterator<Speaker> speakerIterator = speakerList.iterator();
        while (speakerIterator.hasNext()) {
            Speaker speaker = speakerIterator.next();
            if (speaker.getCompanyId() != companyId) {
                speakerIterator.remove();
            }
        }

        return speakerList.toArray(new Speaker[speakerList.size()]);

    }

    /**
     * Get companies from schedule
     *
     * @return array of company items
     */
    public synchronized Company[] getCompanies() {
        Collection<Company> companies = this.companies.values();

        Company[] companyArray = companies.toArray(new Company[companies.size()]);

        Arrays.sort(companyArray);

        return companyArray;
    }

    /**
     * Get sections of the day
     *
     * @param dayId of day
     * @return section array
     */
    public synchronized Section[] getSectionsByDay(int dayId) {
        // Sections are found through that day's lectures, so a section with no lecture on the day
        // is left out. Each section appears once, ordered by id through Section.compareTo.
        Set<Section> sections = new TreeSet<>();

        for (Lecture lecture : lectures.values()) {
            if (lecture.getDayId() == dayId) {
                sections.add(lecture.getSection());
            }
        }

        return sections.toArray(new Section[sections.size()]);
    }

    /**
     * Finds the earliest combined start over all lectures and reports whether now is strictly
     * after it.
     */
    public synchronized boolean isStarted() {
        Date now = TimeHelper.getLocalDate();

        Date first = null;
        for (Lecture lecture : lectures.values()) {
            if (first == null || lecture.getTimeStart().before(first)) {
                first = lecture.getTimeStart();
            }
        }

        return now.after(first);
    }

    /**
     * Finds the latest combined end over all lectures and reports whether now is strictly after
     * it.
     */
    public synchronized boolean isEnded() {
        Date now = TimeHelper.getLocalDate();

        Date last = null;
        for (Lecture lecture : lectures.values()) {
            if (last == null || lecture.getTimeEnd().after(last)) {
                last = lecture.getTimeEnd();
            }
        }

        return now.after(last);
    }

    /**
     * Get current day from schedule
     *
     * @return day
     */
    public synchronized Day getCurrentDay() {
        Day[] days = getDays();

        Calendar now = TimeHelper.getLocalCalendar();

        for (Day day : days) {
            Calendar dayCalendar = day.getCalendar();

            // Both calendars use the conference time zone, so year and day of year are compared as
            // conference-local dates. For example, 23:30 on the device's previous day can already
            // match the next conference day.
            if (now.get(Calendar.YEAR) == dayCalendar.get(Calendar.YEAR)
                    && now.get(Calendar.DAY_OF_YEAR) == dayCalendar.get(Calendar.DAY_OF_YEAR)) {
                return day;
            }
        }

        return null;
    }

}
