/*
 * Renders tax slab rows from Model_TaxSlab. Each row shows the from and to amounts formatted
 * through Utility_CurrencyFormat and the tax percentage and surcharge each followed by a percent
 * sign, on a background that alternates by position. Rows are recycled through a ViewHolder kept
 * in the view's tag. Every bind rewrites both text and background, so nothing from a previous row
 * lingers.
 */
package com.peldato.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldato.Model.Model_TaxSlab;
import com.peldato.R;
import com.peldato.Utility.Utility_CurrencyFormat;

import java.util.ArrayList;
import java.util.List;

public class Adaptor_TaxSlabData extends BaseAdapter
{
   private List<Model_TaxSlab> taxslabdata;
   Activity activity;

   public Adaptor_TaxSlabData(Activity activity, ArrayList<Model_TaxSlab> taxslabdata)
   {
      super();
      this.activity = activity;
      this.taxslabdata = taxslabdata;
   }

   @Override
   public int getCount()
   {
      return taxslabdata.size();
   }

   @Override
   public Object getItem(int position)
   {
      return taxslabdata.get(position);
   }

   @Override
   public long getItemId(int position)
   {
      return 0;
   }

   @Override
   public View getView(int position, View convertview, ViewGroup parent)
   {
      LayoutInflater layoutInflater = activity.getLayoutInflater();
      ViewHolder viewHolder;
      if(convertview == null)
      {
         convertview = layoutInflater.inflate(R.layout.list_taxslabdata, null);
         viewHolder = new ViewHolder();
         viewHolder.slabRange = convertview.findViewById(R.id.tv_listtaxslabdata_slabrange);
         viewHolder.toSlabRange = convertview.findViewById(R.id.tv_listtaxslabdata_toslabrange);
         viewHolder.taxPercentage = convertview.findViewById(R.id.tv_listtaxslabdata_taxpercentage);
         viewHolder.surcharge = convertview.findViewById(R.id.tv_listtaxslabdata_surcharge);

         convertview.setTag(viewHolder);
      }
      else
      {
         viewHolder = (ViewHolder) convertview.getTag();
      }
      viewHolder.slabRange.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat(taxslabdata.get(position).getFromAmount()+""));
      viewHolder.toSlabRange.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat(taxslabdata.get(position).getToAmount()+""));
      viewHolder.taxPercentage.setText(taxslabdata.get(position).getTaxPercentage()+"%");
      viewHolder.surcharge.setText(taxslabdata.get(position).getSurcharge()+"%");

      // A to-amount of -1 marks a slab with no upper bound. Its formatted text, already set above,
      // is replaced by "onwards", so this check must stay after the amount is written.
      if (taxslabdata.get(position).getToAmount()==-1)
      {
         viewHolder.toSlabRange.setText("onwards");
      }
      // Position parity picks the colour: row 0 is white, row 1 step_background, row 2 white
      // again. Both branches must set a colour because a recycled row keeps its previous
      // background.
      if (position%2 == 0)
         convertview.setBackgroundColor(activity.getResources().getColor(R.color.white));
     else
         convertview.setBackgroundColor(activity.getResources().getColor(R.color.step_background));

      return convertview;
   }

   private class ViewHolder
   {
      TextView slabRange;
      TextView toSlabRange;
      TextView taxPercentage;
      TextView surcharge;
   }
}
