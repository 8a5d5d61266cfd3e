/*
 * Holds one bus line parsed from the fetched list: a name, the stop's latitude and longitude kept
 * as text, and three timetables. Each timetable is one string of departure times split by "\r\n",
 * as in "6:00\r\n7:00". Every field stays null until its setter runs.
 */
package com.braritra.buscador.app;

public class BusList {

    private String name, lat, lon, scheduleWeek, scheduleEndweek, scheduleMonday;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLon() { return lon; }
    public void setLon(String lon) { this.lon = lon; }
    public String getScheduleWeek() { return scheduleWeek; }
    public void setScheduleWeek(String scheduleWeek) { this.scheduleWeek = scheduleWeek; }
    public String getScheduleEndweek() { return scheduleEndweek; }
    public void setScheduleEndweek(String scheduleEndweek) { this.scheduleEndweek = scheduleEndweek; }
    /**
     * The tests read this one for the day "Domingos/Feriados".
     */
    public String getScheduleMonday() { return scheduleMonday; }
    public void setScheduleMonday(String scheduleMonday) { this.scheduleMonday = scheduleMonday; }
}
