/*
 * Supplies an expandable list whose groups are financial-year strings; each group's children are
 * the string list the map holds under that same key. Child rows show the two parts of each child
 * string in separate text views, plus an icon-font arrow. Group headers pair the financial year
 * with an assessment year fetched through DB_TaxSlab each time a header is bound. Rows reuse
 * convertView but look up their child views on each bind.
 */
package com.peldato.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.peldato.DBHelper.DB_TaxSlab;
import com.peldato.R;

import java.util.HashMap;
import java.util.List;

public class Adapter_CapitalGainNew extends BaseExpandableListAdapter {

    private Context _context;
    private List<String> _listDataHeader;
    private HashMap<String, List<String>> _listDataChild;
    DB_TaxSlab taxSlabDb;

    Typeface iconTypeface;

    public Adapter_CapitalGainNew(Context context, List<String> listDataHeader,
                                  HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        taxSlabDb=new DB_TaxSlab(context);
        iconTypeface = Typeface.createFromAsset(context.getAssets(),
                "MaterialIcons-Regular.ttf");

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // A header missing from the map makes the first get return null, so this line and
        // getChildrenCount throw NullPointerException for that group.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }

        TextView txtListChild = convertView
                .findViewById(R.id.lblListItem);

        TextView slabidtv=convertView.findViewById(R.id.tv_listslab_slabid);
        TextView arrow=convertView.findViewById(R.id.list_taxslab_arow);

        // child entries are stored as "slabId=label"
        String[] listdata=childText.split("=");

        // Index 1 must exist: "7=Sample" shows "Sample" with id 7, but a string without "=" or
        // with nothing after it splits to one element and throws ArrayIndexOutOfBoundsException.
        // Any text after a second "=" is dropped.
        txtListChild.setText(listdata[1]);
        slabidtv.setText(listdata[0]);
        arrow.setTypeface(iconTypeface);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = convertView
                .findViewById(R.id.lblListHeader);
        // A null typeface keeps the default family and applies only the bold style.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        // For a group "X" this shows "F.Y. : X,  A.Y. : " followed by the lookup result; the
        // separate " " literal and the leading space of " A.Y." leave two spaces after the comma.
        lblListHeader.setText("F.Y. : "+headerTitle+", "+" A.Y. : "+taxSlabDb.getAssessmentYear(headerTitle));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
