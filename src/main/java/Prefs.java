/*
 * Keeps two five-entry high-score tables, a difficulty and four saved game values in memory, and
 * persists them all as record 1 of the record store "Jcvd". The constructor loads that record,
 * creating it and filling default scores on an empty store, and getInstance returns the result.
 * add_score and top_score work on the table selected by diff 0 or 1. save serialises the counts,
 * tables, difficulty and game values back into record 1 in the order load reads them.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Prefs {

    private MIDlet _midlet;

    private static Prefs _prefs;

    /**
     * Size of each score table.
     */
    private final byte top = 5;

    /**
     * Number of filled slots in the first table: entries sit in slots 0 to players1 - 1, and later
     * names stay null. players2 does the same for the second table.
     */
    private byte players1 = 0;

    private byte players2 = 0;

    boolean load = false;

    byte enemy = 0;

    int final_total = 0;

    byte mypower = 0;

    byte fin_level = 0;

    byte difficulty = 0;

    String[] player_name1 = new String[top];

    String[] player_name2 = new String[top];

    int[] score1 = new int[top];

    int[] score2 = new int[top];


    public static synchronized Prefs getInstance(MIDlet midlet)
            throws IOException, RecordStoreException {
        // Each call loads a new instance and replaces the static reference.
        _prefs = new Prefs(midlet);
        return _prefs;
    }


    /**
     * On an empty store the first load adds an empty record 1 and fills default scores in memory.
     * The second load reads that empty record, gets null and keeps the defaults, which are written
     * only by save. A store that can't be read is ignored, and the instance keeps what was read.
     */
    private Prefs(MIDlet midlet) throws IOException, RecordStoreException {

        _midlet = midlet;
        try {
            load();
            if (load) {
                load();
                load = false;
            }
        } catch (Exception e) {
        }


    } //Prefs


    private synchronized void load() throws IOException, RecordStoreException {

        RecordStore rs = null;

        DataInputStream in = null;


        try {
            //Open recordstore

            rs = RecordStore.openRecordStore("Jcvd", true /* create */);

            //Get number of records, if zero write the default scores

            if (rs.getNumRecords() == 0) {
                //Premiere Writing to recordstore

                rs.addRecord(null, 0, 0);

                load = true;

                // Defaults pass through add_score, so each table ends with five entries and its
                // count set.
                add_score(new String("Player1"), 1400, 0);

                add_score(new String("Player2"), 1300, 0);

                add_score(new String("Player3"), 1200, 0);

                add_score(new String("Player4"), 1100, 0);

                add_score(new String("Player5"), 1000, 0);

                add_score(new String("Player1"), 950, 1);

                add_score(new String("Player2"), 950, 1);

                add_score(new String("Player3"), 900, 1);

                add_score(new String("Player4"), 850, 1);

                add_score(new String("Player5"), 800, 1);


            } else {
                //Loading Preferences...

                byte[] b = rs.getRecord(1);
                if (b != null) {
                    ByteArrayInputStream bin = new ByteArrayInputStream(b);
                    in = new DataInputStream(bin);

                    // Record layout: two int counts, then name and decimal-score string pairs for
                    // each table, the difficulty as a decimal string, then four ints.
                    players1 = (byte) in.readInt();

                    players2 = (byte) in.readInt();

                    for (byte i = 0; i < players1; i++) {

                        player_name1[i] = in.readUTF();

                        score1[i] = Integer.parseInt(in.readUTF());


                    }

                    for (byte i = 0; i < players2; i++) {

                        player_name2[i] = in.readUTF();

                        score2[i] = Integer.parseInt(in.readUTF());


                    }

                    difficulty = (byte) Integer.parseInt(in.readUTF());
                    // The four trailing ints have their own try, so a record that ends after the
                    // difficulty keeps their current values and the scores still load.
                    try {

                        enemy = (byte) in.readInt();

                        final_total = in.readInt();

                        mypower = (byte) in.readInt();

                        fin_level = (byte) in.readInt();


                    } catch (Exception ee) {
                    }


                }

            } //we have records

        } finally {
            // This close runs even when parsing throws, so the store is not left open.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignore) {
                }

            }

            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (Exception ignore) {
                }

            }

        }


    } //load


    public synchronized void save(boolean record) throws IOException, RecordStoreException {

        RecordStore rs = null;

        ByteArrayOutputStream bout = new ByteArrayOutputStream();

        DataOutputStream out = new DataOutputStream(bout);

        try {

            out.writeInt(players1);

            out.writeInt(players2);

            // Writes every non-null slot; add_score fills slots from 0 without gaps, so the pairs
            // written match the counts above.
            for (byte i = 0; i < top; i++) {

                if (player_name1[i] != null) {

                    String s = player_name1[i];

                    String t = Integer.toString(score1[i]);

                    out.writeUTF(s);

                    out.writeUTF(t);

                }

            }


            for (byte i = 0; i < top; i++) {

                if (player_name2[i] != null) {

                    String s = player_name2[i];

                    String t = Integer.toString(score2[i]);

                    out.writeUTF(s);

                    out.writeUTF(t);

                }

            }

            out.writeUTF(Integer.toString(difficulty));

            out.writeInt(enemy);

            out.writeInt(final_total);

            out.writeInt(mypower);

            out.writeInt(fin_level);


            //Save recordstore

            byte[] b = bout.toByteArray();

            // The store is opened without create, and setRecord replaces record 1, so save throws
            // if the store or that record is missing; load creates both.
            rs = RecordStore.openRecordStore("Jcvd", false);

            rs.setRecord(1, b, 0, b.length);


        } finally {

            try {

                out.close();

            } catch (Exception ee) {
            }

            if (rs != null) {

                try {

                    rs.closeRecordStore();

                } catch (Exception ignore) {
                }

            }

        }


    } //save


    public void add_score(String key, int value, int diff) {

        // diff 0 or 1 selects the table.
        String[] player_name = player_name1;

        int[] score = score1;

        if (diff == 0) {

            player_name = player_name1;

            score = score1;


        } else if (diff == 1) {

            player_name = player_name2;

            score = score2;


        }

        byte i = 0;

        // Counts the filled slots, stopping at 5.
        while (player_name[i] != null) {

            i++;

            if (i == top) break;

        }

        byte j, k;

        // Exchange sort of the filled slots into descending score, moving names with their scores:
        // 900, 1000 becomes 1000, 900. On an empty table i - 1 is -1, so the loop is skipped.
        for (k = 0; k < ((byte) (i - 1)); k++) {

            for (j = (byte) (k + 1); j < i; j++) {

                if (score[j] > score[k]) {

                    int t = score[k];

                    score[k] = score[j];

                    score[j] = t;

                    String ts = player_name[k];

                    player_name[k] = player_name[j];

                    player_name[j] = ts;

                }

            }

        }

        // A full table replaces its last slot only for a strictly higher score, and is not
        // re-sorted until the next call: 1400, 1300, 1200, 1100, 1000 plus 1200 gives 1400, 1300,
        // 1200, 1100, 1200.
        if (i == top && value > score[top - 1]) {

            player_name[top - 1] = key;

            score[top - 1] = value;

        } else if (i < top) {

            // While there is room, an entry matching an existing one in both name and score is
            // dropped; the same name with another score is added.
            boolean dup = false;

            for (k = 0; k < top; k++) {

                String ts = player_name[k];

                if ((ts != null) && (ts.equals(key))) {

                    if (score[k] == value) {

                        dup = true;

                        break;

                    }

                }

            }

            if (dup == false) {

                player_name[i] = key;

                score[i] = value;

                i++;

            }

        }

        // A count is stored only for diff 0 or 1.
        if (diff == 0)

            players1 = i;

        else if (diff == 1)

            players2 = i;


    } //add_score


    /**
     * True when the table has a free slot or the value beats its lowest score, which need not be
     * in the last slot. With a full table whose lowest is 1000, 1000 gives false and 1001 true.
     */
    public boolean top_score(int value, int diff) {

        String[] player_name = player_name1;

        int[] score = score1;

        if (diff == 0) {

            player_name = player_name1;

            score = score1;


        } else if (diff == 1) {

            player_name = player_name2;

            score = score2;


        }

        byte i = 0;

        while (player_name[i] != null) {

            i++;

            if (i == top) break;

        }

        // On an empty table i is 0, and the result is true whatever lowest holds.
        int lowest = score[0];

        for (byte k = 1; k < i; k++) {

            if (score[k] < lowest) lowest = score[k];

        }

        if (i == top && value <= lowest)

            return false;

        else

            return true;


    }

    /**
     * Kept in memory only; save writes it as a decimal string.
     */
    public synchronized void settings(byte level) {
        difficulty = level;

    }

} //Prefs
