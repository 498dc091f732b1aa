/*
 * Binds Model_Person entries to list_person rows showing the person id, name and PAN, with the
 * icon font loaded once in the constructor applied to each row's arrow view. Child views are
 * cached in a holder kept in the row's tag, so recycled rows skip the findViewById lookups. Unlike
 * the other list adapters here, no background is set per position, so rows keep the layout's own
 * background.
 */
package com.peldato.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldato.Model.Model_Person;
import com.peldato.R;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Person extends BaseAdapter {

    Activity activity;
    private List<Model_Person> person;
    Typeface iconTypeface;

    public Adapter_Person(Activity activity, ArrayList<Model_Person> person) {
        this.activity = activity;
        this.person = person;
        iconTypeface = Typeface.createFromAsset(activity.getAssets(),
                "MaterialIcons-Regular.ttf");

    }

    @Override
    public int getCount() {
        return person.size();
    }

    @Override
    public Object getItem(int position) {
        return person.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflaterr = activity.getLayoutInflater();

        if (convertView == null) {
            convertView = inflaterr.inflate(R.layout.list_person, null);
            holder = new ViewHolder();

            holder.idText = convertView
                    .findViewById(R.id.tv_listperson_id);

            holder.personNameText = convertView
                    .findViewById(R.id.tv_listperson_personname);

            holder.panText = convertView
                    .findViewById(R.id.tv_listperson_pan);

            holder.arrowIcon = convertView
                    .findViewById(R.id.list_person_arow);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Appending "" makes the id a String, so setText shows it as text rather than resolving a
        // resource id.
        holder.idText.setText(person.get(position).getPersonID() + "");
        // The name and the PAN go through toString, so a null in either throws
        // NullPointerException while the row is bound.
        holder.personNameText.setText(person.get(position).getPersonName()
                .toString());
        holder.panText.setText(person.get(position).getPan().toString());
        holder.arrowIcon.setTypeface(iconTypeface);

        return convertView;
    }

    private class ViewHolder {
        TextView idText;
        TextView personNameText;
        TextView panText;
        TextView arrowIcon;
    }
}
