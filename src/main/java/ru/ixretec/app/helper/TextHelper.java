/*
 * Chooses one of three noun forms for a count. If the last two digits are 5 to 20 it picks index
 * 2. Otherwise a last digit of 1 picks index 0, and 2 to 4 picks index 1, e.g. 21 gives 0, 12
 * gives 2, 23 gives 1. Negative counts fall to index 2.
 */
package ru.ixretec.app.helper;

public class TextHelper {
    public static <T> T declensions(int number, T[] declensions) {
        T value;
        number = number % 100;
        if (number >= 5 && number <= 20) {
            value = declensions[2];
        } else {
            number = number % 10;
            if (number == 1) {
                value = declensions[0];
            } else if (number >= 2 && number <= 4) {
                value = declensions[1];
            } else {
                value = declensions[2];
            }
        }
        return value;
    }
}
