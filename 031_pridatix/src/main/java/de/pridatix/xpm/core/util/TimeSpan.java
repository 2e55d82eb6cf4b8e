/*
 * Holds an inclusive span between two Day values, each storing day, 1-based month and year, either
 * parsed from "yyyy-MM-dd" text through one shared formatter or taken from a Calendar. getFirst
 * and getLast rebuild GregorianCalendars from those fields, and equals and compareTo(Quartal) both
 * work on the rebuilt calendars.
 */
package de.pridatix.xpm.core.util;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeSpan implements Serializable {

    private static final long serialVersionUID = 207L;
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
    private Day first;
    private Day last;

    public TimeSpan(Day first, Day last) {
        this.first = first;
        this.last = last;
    }

    public TimeSpan(String first, String last) throws ParseException {
        this.first = new Day(first);
        this.last = new Day(last);
    }

    // expects "yyyy-MM-dd..yyyy-MM-dd"
    public TimeSpan(String timeSpan) throws ParseException {
        // Characters 0 to 9 hold the first date, 10 and 11 the two dots and 12 to 21 the last
        // date; a string shorter than 22 characters throws StringIndexOutOfBoundsException.
        first = new Day(timeSpan.substring(0, 10));
        last = new Day(timeSpan.substring(12, 22));
    }

    public boolean equals(Object o) {
        if (o == null) return false;
        if (this == o) return true;
        if (o instanceof TimeSpan) {
            TimeSpan target = (TimeSpan) o;
            return (this.getFirst().equals(target.getFirst()) && this.getLast().equals(target.getLast()));
        }
        return false;
    }

    /**
     * Returns -1 when the quartal compares below the first day's instant, 1 when it compares above
     * the last day's, and otherwise 0; the first test wins.
     */
    public int compareTo(Quartal quartal) {
        if (quartal.compareTo(this.getFirst().getTime()) < 0) return -1;
		if (quartal.compareTo(this.getLast().getTime()) > 0) return 1;
        return 0;
    }

    public String toString() {
        // Day.toString does not zero-pad, so a month or day below 10 gives text shorter than the
        // 22 characters the single-string constructor reads.
        return first.toString() + ".." + last.toString();
    }

    protected int getFirstDay() {
        return first.getDay();
    }

    protected int getLastDay() {
        return last.getDay();
    }

    protected int getFirstMonth() {
        return first.getMonth();
    }

    public int getLastMonth() {
        return last.getMonth();
    }

    protected int getFirstYear() {
        return first.getYear();
    }

    protected int getLastYear() {
        return last.getYear();
    }

    public Calendar getFirst() {
        // Day keeps 1-based months while Calendar months start at 0, hence the minus one; month 3
        // becomes Calendar value 2.
        return new GregorianCalendar(getFirstYear(), getFirstMonth() - 1, getFirstDay());
    }

    public Calendar getLast() {
        return new GregorianCalendar(getLastYear(), getLastMonth() - 1, getLastDay());
    }

    protected class Day implements Serializable {

        private static final long serialVersionUID = 207L;

        // month is 1-based
        protected int day, month, year;

        protected Day(Calendar cal) {
            day = cal.get(Calendar.DAY_OF_MONTH);
            // Converts Calendar's 0-based month to the 1-based month this class stores.
            month = cal.get(Calendar.MONTH) + 1;
            year = cal.get(Calendar.YEAR);
        }

        protected Day(String datum) throws ParseException {
            Calendar cal = Calendar.getInstance();
            // The parsed Date is read back through a default-zone Calendar, so the stored fields
            // come from the date the formatter produced.
            cal.setTime(dateFormat.parse(datum));

            day = cal.get(Calendar.DAY_OF_MONTH);
            month = cal.get(Calendar.MONTH) + 1;
            year = cal.get(Calendar.YEAR);
        }

        public int getDay() {
            return day;
        }

        public void setDay(int inp) {
            day = inp;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int inp) {
            month = inp;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int inp) {
            year = inp;
        }

        public boolean equals(Object o) {
            if (o == null) return false;
            if (this == o) return true;
            if (o instanceof Day) {
                Day target = (Day) o;
                return (this.year == target.year && this.month == target.month && this.day == target.day);
            }
            return false;
        }

        public int compareTo(Day inp) {
            // The order is descending: a later Day returns -1, so a Day in year 5 compared with
            // one in year 3 gives -1.
            if (this.year > inp.year) return -1;
            if (this.year < inp.year) return 1;
            if (this.month > inp.month) return -1;
            if (this.month < inp.month) return 1;
            if (this.day > inp.day) return -1;
            if (this.day < inp.day) return 1;
            return 0;
        }

        public String toString() {
            return String.valueOf(year) + "-" + month + "-" + day;
        }

    }

}
