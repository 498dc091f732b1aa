/*
 * Feeds an expandable list whose groups are the strings in _listDataHeader and whose children are
 * the strings mapped to each group in _listDataChild. Group rows show the header as the financial
 * year with its assessment year fetched from DB_TaxSlab. Child rows show the child string beside
 * an arrow drawn with the icon font. Each header must be a key in the child map, because getChild
 * and getChildrenCount look the header up there and fail on a missing one. Recycled rows are
 * reused, but their views are looked up again on each bind.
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

public class Adapter_TaxSlab extends BaseExpandableListAdapter
{

   DB_TaxSlab dbTaxSlab;
   private Context _context;
   /**
    * Group order comes from this list, and each entry is both the group label and the key into
    * _listDataChild.
    */
   private List<String> _listDataHeader;
   Typeface iconTypeface;
   private HashMap<String, List<String>> _listDataChild;

   // constructor
   public Adapter_TaxSlab(Context context, List<String> listDataHeader,
                          HashMap<String, List<String>> listChildData)
   {
      this._context = context;
      this._listDataHeader = listDataHeader;
      this._listDataChild = listChildData;
      dbTaxSlab = new DB_TaxSlab(context);
      iconTypeface = Typeface.createFromAsset(context.getAssets(), "MaterialIcons-Regular.ttf");
   }

   @Override
   public Object getChild(int groupPosition, int childPosititon)
   {
      // Resolves the group's header, then indexes that header's child list; a header absent from
      // the map yields null and a NullPointerException.
      return this._listDataChild.get(this._listDataHeader.get(groupPosition))
            .get(childPosititon);
   }

   @Override
   public long getChildId(int groupPosition, int childPosition)
   {
      // Ids are plain positions, which matches hasStableIds returning false.
      return childPosition;
   }

   @Override
   public View getChildView(int groupPosition, final int childPosition,
                            boolean isLastChild, View convertView, ViewGroup parent)
   {

      final String childText = (String) getChild(groupPosition, childPosition);

      if (convertView == null)
      {
         // No holder is cached for child rows, so both TextViews are found again on every bind,
         // recycled or not.
         LayoutInflater infalInflater = (LayoutInflater) this._context
               .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         convertView = infalInflater.inflate(R.layout.list_item, null);
      }

      TextView txtListChild = convertView
            .findViewById(R.id.lblListItem);

      TextView tv_arrow=convertView.findViewById(R.id.list_taxslab_arow);
      txtListChild.setText(childText);
      tv_arrow.setTypeface(iconTypeface);
      return convertView;
   }

   @Override
   public int getChildrenCount(int groupPosition)
   {
      // A header mapped to a list of three strings reports 3 children; an unmapped header throws
      // instead of reporting 0.
      return this._listDataChild.get(this._listDataHeader.get(groupPosition))
            .size();
   }

   @Override
   public Object getGroup(int groupPosition)
   {
      return this._listDataHeader.get(groupPosition);
   }

   @Override
   public int getGroupCount()
   {
      return this._listDataHeader.size();
   }

   @Override
   public long getGroupId(int groupPosition)
   {
      return groupPosition;
   }

   @Override
   public View getGroupView(int groupPosition, boolean isExpanded,
                            View convertView, ViewGroup parent)
   {
      String headerTitle = (String) getGroup(groupPosition);

      if (convertView == null)
      {
         LayoutInflater infalInflater = (LayoutInflater) this._context
               .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         convertView = infalInflater.inflate(R.layout.list_group, null);
      }

      TextView lblListHeader = convertView
            .findViewById(R.id.lblListHeader);
      // A null family with BOLD selects the default typeface in bold style.
      lblListHeader.setTypeface(null, Typeface.BOLD);
      // The assessment year is queried from DB_TaxSlab with the header text on every group bind.
      lblListHeader.setText("F.Y. : " + headerTitle + ",  A.Y. : " + dbTaxSlab.getAssessmentYear(headerTitle));

      return convertView;
   }

   @Override
   public boolean hasStableIds()
   {
      return false;
   }

   @Override
   public boolean isChildSelectable(int groupPosition, int childPosition)
   {
      // Children report selectable so child-click listeners on the list receive taps.
      return true;
   }
}
