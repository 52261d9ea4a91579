/*
 * SimpleDateFormat that parses and formats in the conference time zone instead of the device
 * default. Schedule strings therefore map to the same instants on every device.
 */
package ru.ixretec.app.schedule;

import java.text.SimpleDateFormat;

import ru.ixretec.app.ConferenceApplication;

public class ConferenceDateFormat extends SimpleDateFormat {

    public ConferenceDateFormat(String pattern) {
        super(pattern);

        setTimeZone(ConferenceApplication.CONFERENCE_TIMEZONE);

    }

}
