/*
 * Holds a static table of timetable rows, one array of strings per row. The placeholder rows
 * contain only the text "null". Filled rows list time strings in segments, each closed by an entry
 * starting with ";". Entries are not normalized: some have leading or trailing spaces or extra
 * text after the time.
 */
package com.braritra.buscador.linhas;

public class Onibus {

    public static final String[][] Linhas = {
            {"null"},
            {"6:05 ", "6:55 - Reforço", "7:00", "7:33", "8:00", "8:30", "9:05", "9:35", "10:00", "10:30", "11:00", "11:30", "12:00", ";u",
                    "6:05", "7:00", "7:30", "8:00", "8:35", "9:05", "9:30", "10:00", "10:30", "11:10", "11:40", "12:10", "12:40 -Não vai Sofia", ";s",
                    "06:00 -Não vai Sofia", "07:00 -Não vai Sofia", "08:00 -Não vai Sofia", "09:00 -Não vai Sofia", " 10:00 -Não vai Sofia", "11:00 -Não vai Sofia", "12:00 -Não vai Sofia", "13:00 -Não vai Sofia", "14:00 -Não vai Sofia", "15:00 -Não vai Sofia", "16:00 -Não vai Sofia","17:00 -Não vai Sofia", "18:00 -Não vai Sofia", ";df"},


            {"null"},
            {"null"},
            {"null"},
            {"null"},
            {"null"},
            {"6:05 ", "6:55 - Reforço", "7:00", "7:33", "8:00", "8:30", "9:05", "9:35", "10:00", "10:30", "11:00", "11:30", "12:00", ";u"}


    };

}
