/*
 * Checked error the schedule parsers throw, carrying only a message.
 */
package ru.ixretec.app.schedule.parser;

public class ParserException extends Exception {
    public ParserException() {
        super();
    }

    public ParserException(String message) {
        super(message);
    }
}
