/*
 * Backs a list of one person's returns: each Model_Return becomes a row showing its return ID, a
 * financial-year label looked up through DB_GetID, and its net tax payable passed through
 * Utility_CurrencyFormat. The constructor creates the database helper and loads the icon font
 * once. getView then reuses rows through a ViewHolder stored as the view's tag, so inflation and
 * findViewById run only for rows that have not been built yet.
 */
package com.peldato.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldato.DBHelper.DB_GetID;
import com.peldato.Model.Model_Return;
import com.peldato.R;
import com.peldato.Utility.Utility_CurrencyFormat;

import java.util.ArrayList;
import java.util.List;

public class Adapter_ReturnByPerson extends BaseAdapter
{

   /**
    * Held by reference, not copied, so getCount and the rows follow later changes to the caller's
    * list once the list redraws.
    */
   private List<Model_Return> itreturnbyperson;
   Activity activity;
   DB_GetID dbGetId;
Typeface iconTypeface;

   public Adapter_ReturnByPerson(Activity activity, ArrayList<Model_Return> itreturnbyperson)
   {
      super();
      this.activity = activity;
      this.itreturnbyperson = itreturnbyperson;
      dbGetId = new DB_GetID(activity);
      iconTypeface = Typeface.createFromAsset(activity.getAssets(), "MaterialIcons-Regular.ttf");

   }

   @Override
   public int getCount()
   {
      return itreturnbyperson.size();
   }

   @Override
   public Object getItem(int position)
   {
      return itreturnbyperson.get(position);
   }

   @Override
   public long getItemId(int position)
   {
      // Every position reports id 0, so the list gets no per-row identity from this adapter.
      return 0;
   }

   @Override
   public View getView(int position, View convertview, ViewGroup parent)
   {
      LayoutInflater layoutInflater = activity.getLayoutInflater();
      ViewHolder viewHolder;
      // A recycled row already carries its ViewHolder in its tag, so only a null convertview needs
      // inflating and its views looked up.
      if(convertview == null)
      {
         convertview = layoutInflater.inflate(R.layout.list_returnbyperson, null);
         viewHolder = new ViewHolder();

         viewHolder.id = convertview.findViewById(R.id.tv_listreturnbyperson_id);
         viewHolder.assessmentYear = convertview.findViewById(R.id.tv_listreturnbyperson_assementyear);
         viewHolder.tax = convertview.findViewById(R.id.tv_listreturnbyperson_tax);
         viewHolder.arrow = convertview.findViewById(R.id.list_listreturnbyperson_arow);
         convertview.setTag(viewHolder);
      }
      else
      {
         viewHolder = (ViewHolder) convertview.getTag();
      }

      // Concatenating with an empty string turns the numeric return ID into text.
      viewHolder.id.setText(itreturnbyperson.get(position).getReturnID() + "");
      // The year ID is resolved through DB_GetID on every bind, so each row drawn costs one
      // lookup.
      viewHolder.assessmentYear.setText("F.Y.  " + dbGetId.getYearFromId(itreturnbyperson.get(position).getYearID()));
      viewHolder.tax.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat(itreturnbyperson.get(position).getNetTaxPayable() + ""));
      // Applied on every bind, the icon typeface makes the arrow's text draw with the font loaded
      // in the constructor.
      viewHolder.arrow.setTypeface(iconTypeface);


      return convertview;
   }

   private class ViewHolder
   {
      TextView id;
      TextView assessmentYear;
      TextView tax;
      TextView arrow;
   }
}
