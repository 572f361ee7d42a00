/*
 * Shows a selectable list of TV series, collects table keys for the chosen ones and hands them to
 * GameActivity. onCreate picks the series set from the "database" preference or the device locale,
 * fills a ListViewAdapter from getSeries and registers a row-tap listener. Both the row tap and
 * each row's checkbox toggle a CustomListView's selected flag and add or remove its rename() key
 * in the static tables list. The start button passes tables as the "tables" extra, and back
 * returns to MainActivity.
 */
package com.fenteria.android.serien_quiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenteria.android.serien_quiz.utils.CustomListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChooserActivity extends Activity implements View.OnClickListener {

    /**
     * Holds the keys of the selected series as produced by rename(). It is static so the adapter's
     * checkbox listeners and the row listener update one list, and it is reset to empty in every
     * onCreate.
     */
    private static ArrayList<String> tables;
    private String database;
    private TextView btStart;

    /*
    * Diese Methode wird beim Start der ChooserActivity ausgelöst. Hier wird die Datenbank ausgewählt in
    * der nacher gesucht werden muss.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooser);

        // "-1" marks a missing preference; any stored value other than "de" later gets the
        // three-entry English list in getSeries.
        database = PreferenceManager.getDefaultSharedPreferences(this).getString("database", "-1");

        if(database.equals("-1")) {
            if(Locale.getDefault().getLanguage().equals("de")) {
                database = "de";
            }else {
                database = "en";
            }
        }

        ListView lv = (ListView) findViewById(R.id.mylist);
        btStart = (TextView) findViewById(R.id.btStartGame);
        btStart.setOnClickListener(this);
        final ArrayAdapter<CustomListView> adapter = new ListViewAdapter(this, getSeries());
        lv.setAdapter(adapter);
        tables = new ArrayList<String>();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The tag was set by the adapter's getView, so every row passed here carries a
                // ViewHolder.
                ViewHolder holder = (ViewHolder) v.getTag();
                CustomListView element = adapter.getItem(position);
                element.setSelected(!element.isSelected());
                if(element.isSelected()) {
                    // Passing v as convertView makes getView rebind and return v itself, so the
                    // color is applied to the tapped row.
                    adapter.getView(position, v, parent).setBackgroundColor(
                            getResources().getColor(R.color.darkred));
                }else {
                    adapter.getView(position, v, parent).setBackgroundColor(getResources().getColor(
                            android.R.color.transparent));
                }
                // The box is synced to the flag first, and the list change below follows the box.
                // A tap that selects adds the key; a tap that deselects removes the first matching
                // copy.
                holder.chkTick.setChecked(element.isSelected());
                if (holder.chkTick.isChecked()) {
                    tables.add(rename(element.getTable()));
                }else {
                    tables.remove(rename(element.getTable()));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btStartGame: {
                // An empty selection stops the start with a toast; otherwise the collected keys go
                // to GameActivity as a string list extra.
                if(tables.isEmpty()) Toast.makeText(this, "Bitte wählen Sie mindestens eine Serie!",
                        Toast.LENGTH_LONG).show();
                else {
                    Intent n = new Intent(this, GameActivity.class);
                    n.putStringArrayListExtra("tables", tables);
                    startActivity(n);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    // This screen closes once the game screen has been started.
                    finish();
                }
                break;
            }
        }
    }

    /*
    * Diese Methode packt alle Serien in eine Arraylist und gibt die Liste wieder zurück.
     */
    private ArrayList<CustomListView> getSeries() {
        // Titles here must match the strings rename() checks, or the raw title itself becomes the
        // key. For example, "Dexter" yields "dexter" and "Vamipre Diaries" yields
        // "vampirediaries".
        ArrayList<CustomListView> list = new ArrayList<CustomListView>();
        if(database.equals("de")) {
            list.add(new CustomListView("Berlin Tag und Nacht"));
            list.add(new CustomListView("Desperate Housewives"));
            list.add(new CustomListView("Dexter"));
            list.add(new CustomListView("Die Simpsons"));
            list.add(new CustomListView("How I Met Your Mother"));
            list.add(new CustomListView("Prison Break"));
            list.add(new CustomListView("Scrubs - Die Anfänger"));
            list.add(new CustomListView("South Park"));
            list.add(new CustomListView("The Big Bang Theory"));
            list.add(new CustomListView("Two and a Half Men"));
            list.add(new CustomListView("Vamipre Diaries"));
        }else {
            list.add(new CustomListView("How I Met Your Mother"));
            list.add(new CustomListView("The Big Bang Theory"));
            list.add(new CustomListView("Vamipre Diaries"));
        }
        return list;
    }

    /*
    * Diese Methode renamed Strings aus dem Text der Listviews.
     */
    private String rename(String item) {
        // Each known title maps to a short key; a title with no match falls through and is
        // returned unchanged.
        if(item.equals("How I Met Your Mother")) item = "himym";
        else if(item.equals("Scrubs - Die Anfänger")) item = "scrubs";
        else if(item.equals("The Big Bang Theory")) item = "tbbt";
        else if(item.equals("Two and a Half Men")) item = "taahm";
        else if(item.equals("Die Simpsons")) item = "simpsons";
        else if(item.equals("Dexter")) item = "dexter";
        else if(item.equals("Desperate Housewives")) item = "housewifes";
        else if(item.equals("Prison Break")) item = "prisonbreak";
        else if(item.equals("South Park")) item = "southpark";
        else if(item.equals("Vamipre Diaries")) item = "vampirediaries";
        else if(item.equals("Berlin Tag und Nacht")) item = "btun";
        return item;
    }

    @Override
    protected void onDestroy() {
        // onClick() and onBackPressed() close the activity with finish(); the system then calls this
        // once, and the finish() here has nothing left to do.
        finish();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity explicitly with the reverse slide and closes this screen, rather
        // than relying on the default back behavior.
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        finish();
    }

    /*
    *  Holder Klasse für die Objekte einer Listview.
    *  Wird benutzt um mehrere Objekte in einer Liste zu sammeln.
     */
    static class ViewHolder {
        TextView tableName;
        CheckBox chkTick;
    }

    /*
    * Adapter Klasse um mehrere Objekte per Listview anzuzeigen.
    * Benutzt die holder Klasse als Objektgruppe.
     */
    public class ListViewAdapter extends ArrayAdapter<CustomListView> {

        /**
         * This is the same list object handed to the ArrayAdapter constructor, so flag changes
         * made through adapter.getItem in the row listener are seen here too.
         */
        public List<CustomListView> list;
        private LayoutInflater inflater;
        private Context mContext;

        public ListViewAdapter(Context context, List<CustomListView> list) {
            super(context, R.layout.tablelist, list);
            this.list = list;
            mContext = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                // Wenn konvertView null ist, inflate (erstelle) das Layout und den Holder
                convertView = inflater.inflate(R.layout.tablelist, null);

                final ViewHolder holder = new ViewHolder();
                holder.tableName = (TextView) convertView
                        .findViewById(R.id.tableName);
                holder.chkTick = (CheckBox) convertView
                        .findViewById(R.id.check);

                // The listener is created once per inflated row and reads the element from the
                // checkbox tag at click time, so it follows whichever item the recycled row
                // currently shows.
                holder.chkTick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomListView element = (CustomListView) holder.chkTick.getTag();
                        CheckBox cb = (CheckBox) v;
                        // The box changes the element's flag and tables, as a tap on the row does.
                        element.setSelected(cb.isChecked());
                        if (cb.isChecked()) tables.add(rename(element.getTable()));
                        else tables.remove(rename(element.getTable()));
                    }
                });

                convertView.setTag(holder);
                // The tag is set in both branches so that a recycled row's box points at the
                // element for this position, not the one it showed before.
                holder.chkTick.setTag(list.get(position));
            } else {
                ViewHolder holder = (ViewHolder) convertView.getTag();
                holder.chkTick.setTag(list.get(position));
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.tableName.setText(list.get(position).getTable());
            // Recycled rows keep the previous item's check state, so the box is reset from this
            // element's flag on every bind.
            holder.chkTick.setChecked(list.get(position).isSelected());
            // The background follows the element too, for the same reason.
            convertView.setBackgroundColor(getResources().getColor(list.get(position).isSelected()
                    ? R.color.darkred : android.R.color.transparent));
            return convertView;
        }
    }
}
