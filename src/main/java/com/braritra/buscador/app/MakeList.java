/*
 * Builds the entries for the bus-line, day and time spinners from the static `linhas` names and
 * the `FragmentOne.names` records. `make` gives each line name an icon, `makeforday` supplies
 * fixed day labels, and `makefortime` picks one schedule string by day label and splits it into
 * times. The `lista` field is shared: `makefortime` clears it, then `PreparaLista` appends to it,
 * so the returned list is the same static object and is refilled on every call.
 */
package com.braritra.buscador.app;

import com.braritra.buscador.model.SpinnerItem;

import java.util.ArrayList;
import java.util.List;

public class MakeList {

    /**
     * Line names shown by `make`, in display order; each is trimmed before matching against record
     * names.
     */
    public static ArrayList<String> linhas = new ArrayList<String>();
    static int dnumber;
    static String blinhas;
    static String nlinhas;
    static int in;
    public static int j;
    public static List<String> lista = new ArrayList<String>();




    /**
     * Appends one item per entry of `linhas` to `itens` and returns the same list; `dnumber` ends
     * equal to `linhas.size()`. Only the first record with a matching name is checked. For
     * example, if line "A" matches a record with latitude "0", it gets the `bus` icon; a latitude
     * such as "-22.9" gives `gbus`.
     */
    public static  List<SpinnerItem> make(List<SpinnerItem> itens) {
        dnumber = 0;
        boolean find = false;

            for (int i = 0; i < linhas.size(); i++) {
                for (int j = 0; j < FragmentOne.names.size(); j++) {
                    blinhas = linhas.get(i).trim();
                    nlinhas = FragmentOne.names.get(j).getName().trim();
                    if (nlinhas.equals(blinhas)) {

                        String lats = FragmentOne.names.get(j).getLat();


                        // A latitude other than "0" means the line can be tracked
                        if (!lats.trim().equals("0")) {
                            find = true;
                        }
                        break;
                    }

                }
                if (find) {
                   itens.add(new SpinnerItem(R.drawable.gbus, linhas.get(i)));
                    dnumber = dnumber + 1;

                    // Reset so the next line name starts unmatched.
                    find = false;
                } else {
                    itens.add(new SpinnerItem(R.drawable.bus, linhas.get(i)));
                    dnumber = dnumber + 1;
                    find = false;
                }
            }

        return itens;
        }

    /**
     * The first item is a prompt, so the day labels sit at positions 1 to 3. These labels must
     * match the strings tested in `makefortime` exactly, accents included.
     */
    public static  List<SpinnerItem> makeforday(List<SpinnerItem> dayitens,String busname) {


        dayitens.add(new SpinnerItem(R.drawable.ic_action_search, "Escolha um horário"));

        dayitens.add(new SpinnerItem(R.drawable.ic_action_search, "Dias Úteis"));
        dayitens.add(new SpinnerItem(R.drawable.ic_action_search, "Sábados"));
        dayitens.add(new SpinnerItem(R.drawable.ic_action_search, "Domingos/Feriados"));



        return dayitens;
    }

    /**
     * Stops at the first record whose trimmed name equals the trimmed `busname`. An unknown day
     * label or an unmatched name returns `lista` empty.
     */
    public static List<String> makefortime(String busname,String dayname) {
        lista.clear();



        for (int i=0; i < FragmentOne.names.size(); i++){
            String nomebus = FragmentOne.names.get(i).getName().trim();
            busname = busname.trim();

            if (busname.equals(nomebus)) {
                if("Dias Úteis".equals(dayname)){
                 String busline = FragmentOne.names.get(i).getScheduleWeek();
                    PreparaLista(busline);
                } else if("Sábados".equals(dayname)){
                    String busline = FragmentOne.names.get(i).getScheduleEndweek();
                    PreparaLista(busline);

                }else if ("Domingos/Feriados".equals(dayname)){
                    String busline = FragmentOne.names.get(i).getScheduleMonday();
                    PreparaLista(busline);


                }
            break;}

        }
        return lista;
    }


    /**
     * Turns CRLF line breaks into commas, then appends every comma-separated piece to `lista`. For
     * example, "6:00\r\n7:00,8:00" adds "6:00", "7:00", "8:00". `split` drops trailing empty
     * pieces but keeps leading or middle ones.
     */
    public static String PreparaLista(String linha) {
        String busline = linha;
        busline = busline.replaceAll("\r\n",",");
        String[] parts = busline.split(",");

        for (int r=0; r < parts.length;r++){
            lista.add(parts[r]);

        }

        return busline;

    }










}
